/*
 * Fetches a single order's details: getData wraps the id in ReqOrderInforBean, converts it with
 * RequestTools.getRes, and posts it as the form field json to OrderInforUrl. When the reply
 * arrives, the OkGo callback logs the body, parses it as OrderInforBean and passes it to
 * OnLoadingListener.onSuccess.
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

public class OrderInforModel {

    public interface OnLoadingListener {
        void onSuccess(OrderInforBean bean);

        void onFail(String msg);
    }

    //获取订单详情
    public void getData(Context context,String id, final OnLoadingListener listener) {
        // The id stays a String here, matching the type of the ReqOrderInforBean field.
        ReqOrderInforBean reqOrderInforBean = new ReqOrderInforBean();
        reqOrderInforBean.setId(id);
        String json = RequestTools.getRes(reqOrderInforBean, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.OrderInforUrl)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LogUtils.i(body);
                        // A null parse result passes the cast and reaches the listener as null.
                        OrderInforBean orderInforBean = (OrderInforBean) ParseJsonObj.ParseJson(body, context, OrderInforBean.class);
                        listener.onSuccess(orderInforBean);
                    }


                });
    }

    /**
     * Payload for getData, holding only the order id.
     */
    class ReqOrderInforBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }


}
