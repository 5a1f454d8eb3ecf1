/*
 * Runs the order and payment steps as three independent POST calls. getOrderInfor sends bid,
 * experssId, receiveId, price and kuaidiId to CreateOrderUrl and returns an OrderDetailBean.
 * getWxOrder sends the same five fields to WXOrderInforUrl and returns a WxPayBean. selectOrder
 * sends one orderId to AppCheckUrl and returns a ResCheckPayBean. Each call wraps its arguments in
 * a private request object, passes it through RequestTools.getRes and sends the result as the form
 * field json. Unlike the other models here, each call also turns a failed request into onFail.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.WxPayBean;
import com.zz.hrhs.cabinet.Activity.ParseJsonObj;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailModel {

    /**
     * Three onSuccess overloads, one per response bean; the compiler picks the overload from the
     * static type of the parsed bean in each callback.
     */
    public interface OnLoadingListener {
        void onSuccess(OrderDetailBean bean);

        void onSuccess(WxPayBean bean);

        void onSuccess(ResCheckPayBean bean);

        void onFail(String msg);
    }

    /**
     * The parameter order differs from the order of the setter calls, but each value goes to its
     * own named field, so the order of the setters has no effect.
     */
    public void getOrderInfor(Context context,String bid, String experssId, String receiveId, String price, String kuaidiId, final OnLoadingListener listener) {
        ReqInfo reqInfo = new ReqInfo();
        reqInfo.setBid(bid);
        reqInfo.setExperssId(experssId);
        reqInfo.setKuaidiId(kuaidiId);
        reqInfo.setReceiveId(receiveId);
        reqInfo.setPrice(price);
        String json = RequestTools.getRes(reqInfo, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        // Apart from the URL and the response type, this request is built exactly like the one in
        // getWxOrder.
        OkGo.post(BaseURL.CreateOrderUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The body is parsed without being logged first, unlike the callbacks of
                        // the other two calls.
                        OrderDetailBean orderDetailBean = (OrderDetailBean) ParseJsonObj.ParseJson(body, context, OrderDetailBean.class);
                        listener.onSuccess(orderDetailBean);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base handling runs first, and then the listener gets one fixed
                        // network-error message, so the text of the message cannot tell a caller
                        // which failure happened.
                        super.onError(call, response, e);
                        listener.onFail("网络异常");
                    }
                });

   }


    public void selectOrder(Context context,String orderId, final OnLoadingListener listener) {
        ReqSelectOrder reqSelectOrder = new ReqSelectOrder();
        // The orderId is the only value this check sends.
        reqSelectOrder.setOrderId(orderId);
        String json = RequestTools.getRes(reqSelectOrder, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.AppCheckUrl)
                .params(params)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LogUtils.i(body);
                        ResCheckPayBean resCheckPayBean = (ResCheckPayBean) ParseJsonObj.ParseJson(body, context, ResCheckPayBean.class);
                        listener.onSuccess(resCheckPayBean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The same fixed error text is used for every call in this class.
                        super.onError(call, response, e);
                        listener.onFail("网络异常");
                    }
                });

   }


    public void getWxOrder(Context context,String bid, String experssId, String receiveId, String price, String kuaidiId, final OnLoadingListener listener) {
        ReqInfo reqInfo = new ReqInfo();
        reqInfo.setBid(bid);
        reqInfo.setExperssId(experssId);
        reqInfo.setKuaidiId(kuaidiId);
        reqInfo.setReceiveId(receiveId);
        reqInfo.setPrice(price);
        String json = RequestTools.getRes(reqInfo, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.WXOrderInforUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LogUtils.i(body);
                        // A null parse result passes the cast and reaches the listener as null; a
                        // result of another type would throw ClassCastException.
                        WxPayBean wxPayBean = (WxPayBean) ParseJsonObj.ParseJson(body, context, WxPayBean.class);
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
     * Five-field payload shared by getOrderInfor and getWxOrder; both methods set all five fields.
     */
    private class ReqInfo {
        String bid ;
        String experssId;
        String kuaidiId;
        String price;
        String receiveId;

        public String getExperssId() {
            return experssId;
        }

        public void setExperssId(String experssId) {
            this.experssId = experssId;
        }

        public String getKuaidiId() {
            return kuaidiId;
        }

        public void setKuaidiId(String kuaidiId) {
            this.kuaidiId = kuaidiId;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }
    }

    /**
     * Payload for selectOrder, holding only orderId.
     */
    private class ReqSelectOrder {
        String orderId ;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }


}
