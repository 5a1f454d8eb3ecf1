/*
 * Fetches the order list. getData builds the request JSON through RequestTools from a null request
 * and posts it as the form field json to BaseURL.OrderListUrl. When the server answers, the body
 * is parsed into an OrderListBean for the listener; nothing is returned directly.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.ParseJsonObj;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class OrderListModel {

    public interface OnLoadingListener {
        void onSuccess(OrderListBean bean);

        void onFail(String error);
    }

    //获取订单列表
    public void getData(final Context context, final OnLoadingListener listener) {
        String json = RequestTools.getRes(null, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.OrderListUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LogUtils.i(body);
                        // ParseJsonObj is told the target class, and its result is cast and
                        // forwarded as is.
                        OrderListBean orderListBean = (OrderListBean) ParseJsonObj.ParseJson(body, context, OrderListBean.class);
                        listener.onSuccess(orderListBean);
                    }
                });
    }
}
