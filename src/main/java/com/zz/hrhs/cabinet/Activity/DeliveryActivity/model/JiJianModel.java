/*
 * Wraps two POST calls for the JiJian address list: getAddressData sends a query and reports a
 * parsed JiJianBean, and deleteAddress sends an id and reports whatever ParseJson.parse returns.
 * Both build a small request object, turn it into a string with RequestTools.getRes, and send that
 * string as the single form field json. Results come back through OnLoadingListener from the OkGo
 * callback, so they arrive after the method has already returned.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.ParseJson;
import com.zz.hrhs.cabinet.Activity.ParseJsonObj;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class JiJianModel {

    /**
     * Which onSuccess overload runs is fixed at compile time by the static type of the argument: a
     * JiJianBean for the list, and the parse result for a delete.
     */
    public interface OnLoadingListener {
        void onSuccess(JiJianBean bean);

        void onSuccess(String msg);

        void onFail(String msg);
    }

    public void getAddressData(Context context, String query, final OnLoadingListener listener) {
        reqGetAddress request = new reqGetAddress();
        request.setQuery(query);
        String json = RequestTools.getRes(request, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        // The query travels only inside the json field; no other form fields are added.
        OkGo.post(BaseURL.GetJiJianAddressUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LogUtils.i(body);
                        // The cast accepts null, so a null parse result reaches the listener as
                        // null; a result of any other type would throw ClassCastException here.
                        JiJianBean jiJianBean = (JiJianBean) ParseJsonObj.ParseJson(body, context, JiJianBean.class);
                        listener.onSuccess(jiJianBean);
                    }
                });
    }

    public void deleteAddress(Context context,int id, final OnLoadingListener listener){
        reqDeleteAddress request=new reqDeleteAddress();
        request.setId(id);
        String json = RequestTools.getRes(request, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        // Posts to DeleteJiJianAddressUrl, while ShouJianModel sends the same kind of payload to
        // DeleteAddressUrl.
        OkGo.post(BaseURL.DeleteJiJianAddressUrl)
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(s);
                listener.onSuccess(ParseJson.parse(s,context));
            }
        });
    }

    /**
     * Payload for deleteAddress; the id set by the caller is its only data.
     */
    class reqDeleteAddress{
        public int id ;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Payload for getAddressData, holding the search text passed in by the caller.
     */
    class reqGetAddress {
        private String query;

        public String getQuery() {
            return query;

        }

        public void setQuery(String query) {
            this.query = query;
        }
    }


}
