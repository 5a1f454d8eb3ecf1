/*
 * Sends three cabinet-sharing and fingerprint requests to the server and reports each outcome
 * through OnLoadingListener. Every method fills a request bean and turns it into a JSON string
 * with RequestTools.getRes. It posts that string as the single form field "json" to its own
 * BaseURL endpoint with OkGo, and returns before any reply arrives. The listener is called later
 * from the OkGo callback: on success with the string that ParseJson.parse derives from the body,
 * on error with a fixed network-error message. No state is kept between calls, so the methods can
 * be called in any order.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.ParseJson;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class DeleteShareCabinetModel {
    /**
     * Posts the delete-share request to DeleteShareCabinetUrl; the numeric id is sent as a string,
     * so 12 becomes "12".
     */
    public void  getData(Context context,int id,String dev,String uid,String fingerprint,String type, OnLoadingListener listener){
        ReqDeleteShareCabinetBean reqDeleteShareCabinetBean = new ReqDeleteShareCabinetBean();
        reqDeleteShareCabinetBean.setId(""+id);
        reqDeleteShareCabinetBean.setDev(dev);
        reqDeleteShareCabinetBean.setUid(uid);
        reqDeleteShareCabinetBean.setFingerprint(fingerprint);
        reqDeleteShareCabinetBean.setType(type);
        String json = RequestTools.getRes(reqDeleteShareCabinetBean,context);
        HttpParams params = new HttpParams();
        params.put("json",json);
        LogUtils.i(json);
        OkGo.post(BaseURL.DeleteShareCabinetUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The listener receives ParseJson's result, not the raw body, so callers see only
                // what that parser extracts.
                listener.onSuccess(ParseJson.parse(result,context));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Whatever the exception e was, the caller gets the same fixed message; e itself
                // is not passed on.
                super.onError(call, response, e);
                listener.onFail("网络异常");
            }
        });
    }

    /**
     * Posts uid, dev and type to AddFingerUrl; unlike deleteFinger it sets no fingerprint on the
     * bean.
     */
    public void  addFinger(Context context,String dev,String uid,String type, OnLoadingListener listener){
        ReqAddFingerBean reqAddFingerBean = new ReqAddFingerBean();
        reqAddFingerBean.setUid(uid);
        reqAddFingerBean.setDev(dev);
        reqAddFingerBean.setType(type);
        String json = RequestTools.getRes(reqAddFingerBean,context);
        HttpParams params = new HttpParams();
        params.put("json",json);
        LogUtils.i(json);
        OkGo.post(BaseURL.AddFingerUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                listener.onSuccess(ParseJson.parse(result,context));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFail("网络异常");
            }
        });
    }

    public void  deleteFinger(Context context,String dev,String uid,String fingerprint,String type, OnLoadingListener listener){
        // Reuses the add-finger bean type, with the fingerprint field filled in as the only extra
        // value.
        ReqAddFingerBean reqAddFingerBean = new ReqAddFingerBean();
        reqAddFingerBean.setUid(uid);
        reqAddFingerBean.setDev(dev);
        reqAddFingerBean.setType(type);
        reqAddFingerBean.setFingerprint(fingerprint);
        String json = RequestTools.getRes(reqAddFingerBean,context);
        HttpParams params = new HttpParams();
        params.put("json",json);
        LogUtils.i(json);
        OkGo.post(BaseURL.DeleteFingerUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                listener.onSuccess(ParseJson.parse(result,context));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFail("网络异常");
            }
        });
    }
    /**
     * Callback pair shared by all three requests: onSuccess carries the parsed string, onFail the
     * fixed error text.
     */
    public interface OnLoadingListener{
        void onSuccess(String list);
        void onFail(String errorMessage);
    }

}
