/*
 * Builds a registration request from the user name, password and SMS code, turns it into a string
 * with RequestTools.getRes, and posts it as the single form field "json" to BaseURL.RegisterUrl.
 * The call is asynchronous. register returns at once, and the outcome reaches the caller only
 * through the RegisterListener passed in: onSuccess with the reply after ParseJson.parse, or
 * onError with text describing the failure.
 */
package com.zz.hrhs.cabinet.Activity.RegisterActivity.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.ParseJson;
import com.zz.hrhs.cabinet.Activity.RegisterActivity.RequestBean.ReqRegisterBean;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterImpl implements RegisterModel {
    @Override
    public void register(String userName, String pass, String smsCode, final Context context, final RegisterListener listener) {
        ReqRegisterBean reg=new ReqRegisterBean();
        reg.setUserName(userName);
        reg.setPass(pass);
        reg.setSmsCode(smsCode);
        // Fixed to "1" for every request built here; the caller cannot choose it.
        reg.setType("1");
        // context is final because the success callback below still needs it to parse the reply
        // after register has returned.
        final String json = RequestTools.getRes(reg, context);
        HttpParams httpParams = new HttpParams();
        httpParams.put("json",json);
        LogUtils.i(json);
        OkGo.post(BaseURL.RegisterUrl)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(BaseURL.RegisterUrl+"==接口返回参数=="+s);
                        // The raw body is logged before parsing, and the listener gets the string
                        // ParseJson.parse returns, not s itself.
                        listener.onSuccess(ParseJson.parse(s,context));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // 网络失败时没有 response
                        listener.onError(response != null ? response.toString() : String.valueOf(e));
                    }
                });
    }
}
