/*
 * Loads one shared cabinet's detail and deletes a cabinet, both by id, reporting through its own
 * four-method OnLoadingListener. Each call builds a request bean and serialises it with
 * RequestTools.getRes. It then posts the result as the form field "json" via OkGo and returns
 * before the reply arrives. Detail replies are parsed into MyShareCabinetBean, while delete
 * replies are handed over as the raw body.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.ParseJsonObj;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model.ReqMineCabinetDetailBean;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class MyShareCabinetModel {
    public void  getData(Context context,int id, OnLoadingListener listener){
        ReqMineCabinetDetailBean reqMineCabinetDetailBean = new ReqMineCabinetDetailBean();
        // The detail request reuses the MineCabinet detail bean, with the cabinet id carried as
        // its bid.
        reqMineCabinetDetailBean.setBid(id);
        String json = RequestTools.getRes(reqMineCabinetDetailBean,context);
        HttpParams params = new HttpParams();
        params.put("json",json);
        LogUtils.i(json);
        OkGo.post(BaseURL.ShareCabinetDetailUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                LogUtils.i(result);
                // The cast relies on ParseJsonObj.ParseJson building an instance of the class
                // passed in; the result is forwarded to the listener without a null check.
                MyShareCabinetBean myShareCabinetBean = (MyShareCabinetBean) ParseJsonObj.ParseJson(result,context,MyShareCabinetBean.class);
                listener.onSuccess(myShareCabinetBean);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFail("网络异常");
            }
        });
    }
    public void  deleteMyCabinet(Context context,int id, OnLoadingListener listener){
        ReqDeleteShareCabinetBean reqDeleteShareCabinetBean = new ReqDeleteShareCabinetBean();
        // Only the id is set here, as a string; dev, uid, fingerprint and type stay unset, unlike
        // DeleteShareCabinetModel.getData.
        reqDeleteShareCabinetBean.setId(""+id);
        String json = RequestTools.getRes(reqDeleteShareCabinetBean,context);
        HttpParams params = new HttpParams();
        params.put("json",json);
        LogUtils.i(json);
        OkGo.post(BaseURL.DeleteMyCabinetUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                LogUtils.i( BaseURL.DeleteMyCabinetUrl+"==接口返回参数=="+result);
                // The raw response text is passed through unparsed, so the caller must interpret
                // it.
                listener.onSuccessDelete(result);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFail("网络异常");
            }
        });
    }
    public interface OnLoadingListener{
        void onSuccess(MyShareCabinetBean list);
        void onSuccess(String list);
        void onFail(String errorMessage);
        void onSuccessDelete(String delete);
    }

}
