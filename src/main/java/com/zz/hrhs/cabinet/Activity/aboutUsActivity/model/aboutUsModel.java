/*
 * Sends four kinds of POST request, to BaseURL.ABOUT_US, CreateOrderUrlV1, WXOrderInforUrlV1 and
 * AppCheckUrlV1, and builds each one the same way. A request object (or null) is turned into a
 * string by RequestTools.getRes and sent as the form field "json". Each reply is parsed by
 * ParseJsonObj.ParseJson into that endpoint's bean class and delivered through one
 * OnLoadingListener, whose onSuccess overload is chosen by the bean's type. Every network error is
 * reported identically, as onFail with the fixed text "网络异常", so a caller cannot tell from the
 * message which request failed or why.
 */
package com.zz.hrhs.cabinet.Activity.aboutUsActivity.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderDetailBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.WxPayBean;
import com.zz.hrhs.cabinet.Activity.ParseJsonObj;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class aboutUsModel {
    /**
     * One listener type serves all four requests. A caller must implement every overload but
     * receives only the one matching the request it made.
     */
    public interface OnLoadingListener {

        void onSuccess(aboutUsBean aboutUsBean);
        void onSuccess(OrderDetailBean orderDetailBean);
        void onSuccess(WxPayBean wxPayBean);
        void onSuccess(ResCheckPayBean resCheckPayBean);

        void onFail(String reason);
    }

    public void getData(final Context context, final OnLoadingListener listener) {
        HttpParams httpParams = new HttpParams();
        // No request object is passed for this call; the string getRes returns is still sent under
        // "json".
        String json = RequestTools.getRes(null,context);
        httpParams.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.ABOUT_US)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The cast relies on ParseJsonObj.ParseJson returning an object of the
                        // class passed as its third argument; any other type would throw
                        // ClassCastException here.
                        aboutUsBean bean = (aboutUsBean) ParseJsonObj.ParseJson(s, context, aboutUsBean.class);
                        listener.onSuccess(bean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The response and exception are dropped; only the fixed message reaches
                        // the listener.
                        listener.onFail("网络异常");
                    }
                });
    }

    /**
     * Posts the price to CreateOrderUrlV1 and hands the parsed OrderDetailBean to
     * onSuccess(OrderDetailBean).
     */
    public void getResCheckPay(final Context context, String price, final OnLoadingListener listener) {
        ReqInfo reqInfo = new ReqInfo();
        reqInfo.setPrice(price);
        String json = RequestTools.getRes(reqInfo, context);
        HttpParams httpParams = new HttpParams();
        httpParams.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.CreateOrderUrlV1)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OrderDetailBean orderDetailBean=(OrderDetailBean) ParseJsonObj.ParseJson(s,context,OrderDetailBean.class);
                        listener.onSuccess(orderDetailBean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFail("网络异常");
                    }
                });
    }
    /**
     * Sends the same body as getResCheckPay, a ReqInfo holding only price, but to
     * WXOrderInforUrlV1; it logs the raw reply and parses it as WxPayBean.
     */
    public void getWxOrder(final Context context, String price, final OnLoadingListener listener) {
        ReqInfo reqInfo = new ReqInfo();
        reqInfo.setPrice(price);
        String json = RequestTools.getRes(reqInfo, context);
        HttpParams httpParams = new HttpParams();
        httpParams.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.WXOrderInforUrlV1)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        WxPayBean wxPayBean=(WxPayBean) ParseJsonObj.ParseJson(s,context,WxPayBean.class);
                        listener.onSuccess(wxPayBean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFail("网络异常");
                    }
                });
    }
    /**
     * Sends the order id to AppCheckUrlV1 and delivers the reply parsed as ResCheckPayBean.
     */
    public void selectOrder(final Context context, String orderId, final OnLoadingListener listener) {
        ReqSelectOrder reqInfo = new ReqSelectOrder();
        reqInfo.setOrderId(orderId);
        String json = RequestTools.getRes(reqInfo, context);
        HttpParams httpParams = new HttpParams();
        httpParams.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.AppCheckUrlV1)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        ResCheckPayBean resCheckPayBean=(ResCheckPayBean) ParseJsonObj.ParseJson(s,context,ResCheckPayBean.class);
                        listener.onSuccess(resCheckPayBean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFail("网络异常");
                    }
                });
    }
    /**
     * Request body with a single price field, shared by getResCheckPay and getWxOrder. price stays
     * a string and is passed through unchanged.
     */
    private class ReqInfo {
        String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
    /**
     * Request body holding only the order id, used by selectOrder.
     */
    private class ReqSelectOrder {
        String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
