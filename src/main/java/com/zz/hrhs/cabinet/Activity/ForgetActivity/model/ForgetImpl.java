/*
 * Sends a password-reset request. The phone number, new password and SMS code go into a
 * ReqForgetBean, and RequestTools turns it into a JSON string. That string is sent as the single
 * "json" parameter of a GET to ChangePsdUrl. The raw reply is logged, run through ParseJson and
 * passed to onSuccess; request failures go to onError.
 */
package com.zz.hrhs.cabinet.Activity.ForgetActivity.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.ForgetActivity.RequestBean.ReqForgetBean;
import com.zz.hrhs.cabinet.Activity.ParseJson;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetImpl implements ForgetModel {
    /**
     * Returns at once; the outcome comes later through forgetListener. Context is used both to
     * build the request and to parse the reply.
     */
    public void Forget(String userName, String psd, String sms, final Context context, final ForgetListener forgetListener){
        ReqForgetBean reqForgetBean=new ReqForgetBean();
        reqForgetBean.setUserName(userName);
        reqForgetBean.setPass(psd);
        reqForgetBean.setSmsCode(sms);
        String json = RequestTools.getRes(reqForgetBean, context);
        HttpParams params=new HttpParams();
        params.put("json",json);
        OkGo.get(BaseURL.ChangePsdUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(BaseURL.ChangePsdUrl+"=="+"接口返回参数=="+s);
                forgetListener.onSuccess(ParseJson.parse(s,context));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // response is null when the request fails before the server answers
                forgetListener.onError(response != null ? response.message() : null);
            }
        });
    }
}
