/*
 * Sends the requested agreement types to the server and passes the parsed result back through a
 * listener. getData wraps the byte array in a getAgreement holder and turns it into a request
 * string with RequestTools. It posts that string under the form field "json". On success the reply
 * goes through ParseJsonObj before onSuccess is called; on a network error onFail gets a fixed
 * message.
 */
package com.zz.hrhs.cabinet.Activity.AgreementActivity.model;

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

public class AgreeModel {
    public void getData(final Context context, byte[] types, final OnLoadingListener listener){
        getAgreement agreement = new getAgreement();
        agreement.setType(types);
        String res = RequestTools.getRes(agreement, context);
        HttpParams params = new HttpParams();
        params.put("json",res);
        LogUtils.i(res);
        OkGo.post(BaseURL.GETAGREEMENTURL)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        // ParseJsonObj returns null when the head code is not the success code or
                        // the JSON cannot be read, so onSuccess can receive null.
                        AgreeBean agreeBean = (AgreeBean) ParseJsonObj.ParseJson(s, context, AgreeBean.class);
                        listener.onSuccess(agreeBean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFail("网络异常");
                    }
                });
    }

    public interface OnLoadingListener{
        void onSuccess(AgreeBean agreeBean);
        void onFail(String error);
    }


    /**
     * Holder whose types array is handed to RequestTools.getRes to build the request string.
     */
    class getAgreement{
        byte [] types ;

        public byte[] getType() {
            return types;
        }

        public void setType(byte[] type) {
            this.types = type;
        }
    }
}
