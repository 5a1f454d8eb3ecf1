/*
 * Sends a login request to the server and reports the parsed user back through LoginListener. The
 * type number picks the request body: 1 sets the password and 2 sets the SMS code, each with the
 * matching type string. Any other value sends nothing and calls no listener method. The body is
 * turned into a string by RequestTools.getRes and posted as the single form field "json" to
 * BaseURL.LoginUrl. ParseJsonObj parses the reply into a UserInfoBean.
 */
package com.zz.hrhs.cabinet.Activity.LoginActivity.model;

import android.content.Context;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.LoginActivity.RequestBean.ReqLoginBean;
import com.zz.hrhs.cabinet.Activity.ParseJsonObj;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class LoginImpl implements LoginModel {


    @Override
    public void Login(String userName, String psd, String sms, int type, final Context context, final LoginListener loginListener) {
        // Password login; the sms argument is not used on this path.
        if (type == 1) {
            ReqLoginBean reqLoginBean = new ReqLoginBean();
            reqLoginBean.setUserName(userName);
            reqLoginBean.setPass(psd);
            reqLoginBean.setType("1");
            String s = RequestTools.getRes(reqLoginBean, context);
            HttpParams params = new HttpParams();
            params.put("json", s);
            LogUtils.i(s);
            OkGo.post(BaseURL.LoginUrl).params(params).execute(new StringCallback() {


                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtils.i(BaseURL.LoginUrl + "==接口返回参数==" + s);
                    UserInfoBean loginbean = (UserInfoBean) ParseJsonObj.ParseJson(s, context, UserInfoBean.class);
                    // A null parse result calls neither listener method, so the caller hears
                    // nothing for that reply.
                    if (loginbean != null) {
                        loginListener.onSuccess(loginbean);
                    }


                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Network or server failure: the user sees a toast, and the listener receives
                    // the same text.
                    super.onError(call, response, e);
                    Toast.makeText(context, "服务器错误", Toast.LENGTH_SHORT).show();
                    loginListener.onError("服务器错误");
                }
            });
        } else if (type == 2) {

            // Code login; psd is not used here. The body and reply handling otherwise match type
            // 1.
            ReqLoginBean reqLoginBean = new ReqLoginBean();
            reqLoginBean.setUserName(userName);
            reqLoginBean.setSmsCode(sms);
            reqLoginBean.setType("2");
            String s = RequestTools.getRes(reqLoginBean, context);
            HttpParams params = new HttpParams();
            params.put("json", s);
            LogUtils.i(s);
            OkGo.post(BaseURL.LoginUrl).params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtils.i(BaseURL.LoginUrl + "==接口返回参数==" + s);
                    UserInfoBean loginbean = (UserInfoBean) ParseJsonObj.ParseJson(s, context, UserInfoBean.class);
                    if (loginbean != null) {
                        loginListener.onSuccess(loginbean);
                    }
                }


                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(context, "服务器错误", Toast.LENGTH_SHORT).show();
                    loginListener.onError("服务器错误");
                }
            });
        }
    }
}
