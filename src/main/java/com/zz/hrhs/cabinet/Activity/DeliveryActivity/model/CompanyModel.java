/*
 * Fetches the express company list. getData posts the JSON from RequestTools as the form field
 * json to BaseURL.GetCompanyUrl and returns at once. When the server answers, the body is parsed
 * into a CompanyBean and handed to the listener.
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

public class CompanyModel {

    public interface OnLoadingListener {
        void onSuccess(CompanyBean companyBean);

        void onFail(String error);
    }

    //获取快递公司列表
    public void getData(final Context context, final OnLoadingListener listener) {
        String json = RequestTools.getRes(null, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.GetCompanyUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LogUtils.i(body);
                        // The target class is passed to ParseJsonObj, and its result is cast and
                        // forwarded unchanged to the listener.
                        CompanyBean companyBean = (CompanyBean) ParseJsonObj.ParseJson(body, context, CompanyBean.class);
                        listener.onSuccess(companyBean);
                    }
                });
    }
}
