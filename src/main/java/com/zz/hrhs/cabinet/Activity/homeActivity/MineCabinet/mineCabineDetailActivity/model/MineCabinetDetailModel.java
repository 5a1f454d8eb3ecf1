/*
 * Fetches the operation history of one box record. getData wraps the id in a
 * ReqMineCabinetDetailBean and turns it into the request text through RequestTools. It posts that
 * text with OkGo and hands the parsed MineCabinetDetailBean, or a failure message, back through
 * OnLoadingListener. The presenter supplies that listener.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model;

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

public class MineCabinetDetailModel {

    /**
     * The callback side of getData: a parsed bean goes to onSuccess, and a parse failure or
     * network error goes to onFail with a ready-to-show message.
     */
    public interface OnLoadingListener {
        void onSuccess(MineCabinetDetailBean mineCabinetDetailBean);

        void onFail(String str);
    }

    /**
     * Posts the record id as bid to the detail endpoint. onSuccess runs only when the reply parses
     * to a non-null bean; a null parse calls onFail.
     */
    public void getData(final Context context, int id, final OnLoadingListener listener) {
        ReqMineCabinetDetailBean reqMineCabinetDetailBean = new ReqMineCabinetDetailBean();
        reqMineCabinetDetailBean.setBid(id);
        // The serialized request is sent as the single form field "json", not as a raw request
        // body.
        String s = RequestTools.getRes(reqMineCabinetDetailBean, context);
        HttpParams params = new HttpParams();
        params.put("json", s);
        LogUtils.i(s);
        OkGo.post(BaseURL.MineCabinetDetailUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(BaseURL.MineCabinetDetailUrl + "==接口返回参数==" + s);
                        MineCabinetDetailBean mineCabinetDetailBean = (MineCabinetDetailBean) ParseJsonObj.ParseJson(s, context, MineCabinetDetailBean.class);
                        if (mineCabinetDetailBean != null) {
                            listener.onSuccess(mineCabinetDetailBean);
                        } else {
                            listener.onFail("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base handler runs first, then the listener gets the fixed
                        // network-error text whatever the exception was.
                        super.onError(call, response, e);
                        listener.onFail("网络异常");
                    }
                });
    }
}
