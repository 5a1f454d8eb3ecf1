/*
 * Sends three server requests for the add flow: an area lookup by county, an address upload with a
 * community, and an address upload without one. Each method fills a request bean, turns it into a
 * string with RequestTools.getRes, and posts it through OkGo as the single form field "json".
 * Results come back through OnLoadingListener. The lookup parses its reply into a ResAreaBean,
 * while the uploads pass on the result of ParseJson.parse as a string. A network error in any
 * method becomes onFail with a fixed message.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.four.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.ParseJson;
import com.zz.hrhs.cabinet.Activity.ParseJsonObj;
import com.zz.hrhs.cabinet.Activity.addCabinetActivity.model.WuFuWuBean;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class ReqGetAreaModel {
    public void getArea(final Context context, String countyId, final OnLoadingListener listener) {
        GetModelBean getModelBean = new GetModelBean();
        getModelBean.setCountyId(countyId);
        String res = RequestTools.getRes(getModelBean, context);

        HttpParams params = new HttpParams();
        params.put("json", res);
        LogUtils.i(res);
        OkGo.post(BaseURL.GetAreaUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(s);
                // If parsing yields null, no listener method is called, so the caller gets neither
                // a success nor a failure.
                ResAreaBean resAreaBean = (ResAreaBean) ParseJsonObj.ParseJson(s, context, ResAreaBean.class);
                if (resAreaBean != null) {
                    listener.onSuccess(resAreaBean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // All three methods report errors with this same fixed message and do not pass on
                // the exception.
                listener.onFail("网络异常");
            }
        });
    }

    public void upLoadAdress(final Context context, String name, String address, String pdauid, String communityName, final OnLoadingListener listener) {
        ReqUploadAdressBean reqUploadAdressBean = new ReqUploadAdressBean();
        reqUploadAdressBean.setName(name);
        reqUploadAdressBean.setAddress(address);
        reqUploadAdressBean.setPdauid(pdauid);
        reqUploadAdressBean.setCommunityName(communityName);
        String res = RequestTools.getRes(reqUploadAdressBean, context);

        HttpParams params = new HttpParams();
        params.put("json", res);
        LogUtils.i(res);
        OkGo.post(BaseURL.UploadAddressUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(s);
                // Unlike getArea, this passes on whatever ParseJson.parse returns without a null
                // check.
                listener.onSuccess(ParseJson.parse(s, context));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFail("网络异常");
            }
        });
    }

    public void UpLoadWuAddress(final Context context, String name, String address, String countyId, final OnLoadingListener listener) {
        WuFuWuBean wuFuWuBean = new WuFuWuBean();
        wuFuWuBean.setName(name);
        wuFuWuBean.setAddress(address);
        wuFuWuBean.setCountyId(countyId);
        String res = RequestTools.getRes(wuFuWuBean, context);

        HttpParams params = new HttpParams();
        params.put("json", res);
        LogUtils.i(res);
        // Builds the same request as upLoadAdress, but sends a county id instead of a pdauid and
        // community name, and posts to a separate endpoint.
        OkGo.post(BaseURL.NoCOMMUNITYURL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(s);
                listener.onSuccess(ParseJson.parse(s, context));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFail("网络异常");
            }
        });
    }

    /**
     * Callers implement both onSuccess overloads: getArea calls the ResAreaBean one, and the two
     * upload methods call the String one.
     */
    public interface OnLoadingListener {

        void onSuccess(ResAreaBean areaBean);

        void onSuccess(String json);

        void onFail(String error);
    }
}
