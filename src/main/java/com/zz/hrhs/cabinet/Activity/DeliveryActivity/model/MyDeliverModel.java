/*
 * Backs the delivery screen with three POST calls: default data parsed as MyDeliverBean, a
 * CompanyBean list for a given id, and order creation parsed as ResCheckPayBean. Each call wraps
 * its arguments in a private request object, converts it with RequestTools.getRes, and sends the
 * result as the form field json. The parsed bean goes to the matching OnLoadingListener.onSuccess
 * overload from the OkGo callback. The calls are independent and finish asynchronously, so a
 * caller that starts several cannot rely on the order in which their results arrive.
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

public class MyDeliverModel {

    /**
     * There is one onSuccess overload per response bean; each callback picks its overload through
     * the static type of the bean it has just parsed.
     */
    public interface OnLoadingListener {
        void onSuccess(MyDeliverBean myDeliverBean);

        void onSuccess(ResCheckPayBean bean);

        void onSuccess(CompanyBean beans);


        void onFail(String msg);
    }

    //获取默认数据
    public void getDefaultData(Context context,final OnLoadingListener listener) {
        // Passes null instead of a request object, unlike the other calls here, so this request
        // carries no caller-supplied fields.
        String json = RequestTools.getRes(null, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.DefaultMessageUrl)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LogUtils.i(body);
                        // A null parse result passes the cast and reaches the listener as null; a
                        // result of another type would throw ClassCastException.
                        MyDeliverBean myDeliverBean = (MyDeliverBean) ParseJsonObj.ParseJson(body, context, MyDeliverBean.class);
                        listener.onSuccess(myDeliverBean);
                    }
                });
    }

    //获取快递数据
    public void getData(Context context,String  id, final OnLoadingListener listener) {
        // The id is kept as a String and wrapped in ReqCompany before conversion.
        ReqCompany reqCompany = new ReqCompany();
        reqCompany.setId(id);
        String json = RequestTools.getRes(reqCompany, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.GETKUAIDIURL)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // Unlike the other two callbacks in this class, the body is parsed without
                        // being logged first.
                        CompanyBean companyBean = (CompanyBean) ParseJsonObj.ParseJson(body, context, CompanyBean.class);

                        listener.onSuccess(companyBean);
                    }


                    // Only the base StringCallback error handling runs here; no listener method is
                    // called, so a caller waiting for onSuccess gets no signal when the request
                    // fails.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    //创建订单
    public void creatOrder(Context context,String bid, String experssId, String receiveId, String kuaidiId, final OnLoadingListener listener) {
        // price is never set here, so the ReqInfo posted to CreateOrderUrl1 keeps a null price
        // field, whereas OrderDetailModel.getOrderInfor sets price before posting to
        // CreateOrderUrl.
        ReqInfo reqInfo = new ReqInfo();
        reqInfo.setBid(bid);
        reqInfo.setExperssId(experssId);
        reqInfo.setKuaidiId(kuaidiId);
        reqInfo.setReceiveId(receiveId);
        String json = RequestTools.getRes(reqInfo, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.CreateOrderUrl1)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LogUtils.i(body);
                        // This is the same ResCheckPayBean type that OrderDetailModel.selectOrder
                        // parses, with code and rows both held as strings.
                        ResCheckPayBean resCheckPayBean = (ResCheckPayBean) ParseJsonObj.ParseJson(body, context, ResCheckPayBean.class);
                        listener.onSuccess(resCheckPayBean);
                    }
                });

    }

    /**
     * Payload for getData, holding only the id.
     */
    private class ReqCompany {


        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Order payload with five fields, four of which creatOrder fills in.
     */
    private class ReqInfo {
        String bid;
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
}
