/*
 * Requests an SMS verification code. It packs sign, tel and type into a ReqSmsBean, converts it
 * with RequestTools.getRes and posts it as the form field "json" to BaseURL.GetSmsUrl. The reply
 * string passes through ParseJson.parse before it reaches SmsListener.onSuccess, and failures
 * reach onError as text.
 */
package com.zz.hrhs.cabinet.Activity.LoginActivity.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.LoginActivity.RequestBean.ReqSmsBean;
import com.zz.hrhs.cabinet.Activity.ParseJson;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class SmsImpl {
    public void getSms(final Context context,String sign, String tel, int type, final SmsListener listener) {
        ReqSmsBean reqSmsBean = new ReqSmsBean();
        reqSmsBean.setSign(sign);
        reqSmsBean.setTel(tel);
        reqSmsBean.setType(type);
        String s = RequestTools.getRes(reqSmsBean, context);
        HttpParams params = new HttpParams();
        params.put("json", s);
        OkGo.post(BaseURL.GetSmsUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
              LogUtils.i(s);
              // The listener receives whatever string ParseJson.parse returns; LoginActivity reads
              // it as a result head.
              listener.onSuccess(ParseJson.parse(s, context));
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
