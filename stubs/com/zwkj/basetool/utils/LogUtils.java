// Stand-in for the basetool LogUtils: writes the app's log lines to android.util.Log.
package com.zwkj.basetool.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        // Log refuses a null message, and callers log values that may be unset.
        Log.i(TAG, String.valueOf(msg));
    }
}
