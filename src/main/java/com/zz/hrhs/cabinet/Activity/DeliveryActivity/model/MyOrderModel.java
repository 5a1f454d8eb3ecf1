/*
 * Declares the listener contract for an order result, which is a MyOrderBean on success or a
 * message on failure, plus a GetData entry point that takes a context and that listener.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

import android.content.Context;

public class MyOrderModel {


    public interface OnLoadingListener {
        void onSuccess(MyOrderBean bean);

        void onFail(String msg);
    }

    public void GetData(Context context,final OnLoadingListener listener) {
    }
}
