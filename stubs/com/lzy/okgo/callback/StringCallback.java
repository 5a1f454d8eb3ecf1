// Stand-in for OkGo 2.x StringCallback: gets the answer body as a String on the Android main
// looper; onError gets the failure (response is null when no answer arrived).
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed", e);
    }
}
