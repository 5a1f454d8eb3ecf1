package com.zz.hrhs.cabinet.Activity.NotifyActivity.model;

import android.content.Context;

/**
 * 平台通知. BaseURL names no notice endpoint and notifyBean carries no fields, so there is nothing
 * to fetch: getData answers at once with an empty notifyBean.
 */
public class notifyModel {

    public interface OnLoadingListener {
        void onSuccess(notifyBean notifyBean);

        void onFail(String msg);
    }

    public void getData(Context context, OnLoadingListener listener) {
        listener.onSuccess(new notifyBean());
    }
}
