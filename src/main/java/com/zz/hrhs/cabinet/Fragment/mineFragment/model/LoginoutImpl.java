/*
 * Sends a logout request for a token and reports the outcome to a RegisterListener. The token is
 * wrapped in ReqLoginoutBean and turned into a payload string by RequestTools.getRes. That string
 * is posted as the form field json to BaseURL.LoginOutUrl, and the reply body is passed through
 * ParseJson.parse before reaching onSuccess.
 */
package com.zz.hrhs.cabinet.Fragment.mineFragment.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.ParseJson;
import com.zz.hrhs.cabinet.Activity.RegisterActivity.model.RegisterListener;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;
import com.zz.hrhs.cabinet.Fragment.mineFragment.RequestBean.ReqLoginoutBean;

import okhttp3.Call;
import okhttp3.Response;

public class LoginoutImpl implements LoginoutModel {
    @Override
    public void loginout(String token, final Context context, final RegisterListener listener) {
        ReqLoginoutBean bean = new ReqLoginoutBean();
        bean.setToken(token);
        String s = RequestTools.getRes(bean, context);
        HttpParams params = new HttpParams();
        params.put("json", s);
        LogUtils.i(s);
        // The call returns at once; results arrive later through the callback.
        OkGo.post(BaseURL.LoginOutUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(BaseURL.LoginOutUrl + "==接口返回参数==" + s);
                        // The listener gets the result of ParseJson.parse, not the raw body s.
                        listener.onSuccess(ParseJson.parse(s, context));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // response is null when the request never reached the server
                        listener.onError(response != null ? response.toString() : String.valueOf(e));
                    }
                });
    }
}
