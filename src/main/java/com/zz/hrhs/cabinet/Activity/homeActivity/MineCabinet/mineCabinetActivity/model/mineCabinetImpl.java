/*
 * Sends cabinet requests to the server through OkGo and reports the results to a listener. Each
 * method builds a request object and turns it into a JSON string with RequestTools.getRes. It puts
 * that string under the single form field "json", posts it to a BaseURL endpoint, then logs the
 * reply in the asynchronous callback and hands it on. The list query parses into mineCabinetBean,
 * the delete, open and close calls pass the String from ParseJson.parse to onSuccess(String), and
 * the status query parses into StatusBean for a statusListener. Where an onError override exists,
 * it reports a fixed network-error message, not the exception.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.ParseJson;
import com.zz.hrhs.cabinet.Activity.ParseJsonObj;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model.ReqDeleteShareCabinetBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.RequestBean.ReqOpenCabinet;
import com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.model.StatusBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.view.statusListener;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

public class mineCabinetImpl implements mineCabinetModel {

    @Override
    public void getMyCabinet(final Context context, final mineCabinetListener cabinetListener) {

        // getRes gets null because the list query sends no object of its own.
        String json = RequestTools.getRes(null, context);
        //联网请求数据
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.MineCabinetUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(BaseURL.MineCabinetUrl + "==接口返回参数==" + s);
                // ParseJson runs once as a null check and again for the value. When it yields
                // null, neither onSuccess nor onError is called, so the caller gets no reply at
                // all.
                if (ParseJsonObj.ParseJson(s, context, mineCabinetBean.class) != null) {
                    mineCabinetBean mCabineBean = (mineCabinetBean) ParseJsonObj.ParseJson(s, context, mineCabinetBean.class);
                    cabinetListener.onSuccess(mCabineBean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // super.onError runs first for the library's own handling, then the listener
                // receives the fixed message text.
                super.onError(call, response, e);
                cabinetListener.onError("网络异常");
            }
        });
    }

    @Override
    public void deleteMyCabinet(final Context context, int id, final mineCabinetListener cabinetListener) {
        ReqDeleteShareCabinetBean reqDeleteShareCabinetBean = new ReqDeleteShareCabinetBean();
        // The id is sent as text, so 42 becomes "42".
        reqDeleteShareCabinetBean.setId(id + "");
        String json = RequestTools.getRes(reqDeleteShareCabinetBean, context);
        //联网请求数据
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.DeleteMyCabinetUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(BaseURL.DeleteMyCabinetUrl + "==接口返回参数==" + s);
                // ParseJson.parse yields a String, so this picks the String overload of onSuccess,
                // not the mineCabinetBean one.
                cabinetListener.onSuccess(ParseJson.parse(s, context));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                cabinetListener.onError("网络异常");
            }
        });
    }

    @Override
    public void deleteShareCabinet(final Context context, int id, String dev, String uid, String fingerprint, String type, final mineCabinetListener cabinetListener) {
        // Unlike deleteMyCabinet, this body also carries the type, uid, dev and fingerprint, all
        // as strings supplied by the caller.
        ReqDeleteShareCabinetBean reqDeleteShareCabinetBean = new ReqDeleteShareCabinetBean();
        reqDeleteShareCabinetBean.setId(id + "");
        reqDeleteShareCabinetBean.setType(type);
        reqDeleteShareCabinetBean.setUid(uid);
        reqDeleteShareCabinetBean.setDev(dev);
        reqDeleteShareCabinetBean.setFingerprint(fingerprint);
        String json = RequestTools.getRes(reqDeleteShareCabinetBean, context);
        //联网请求数据
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.DeleteShareCabinetUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(BaseURL.DeleteShareCabinetUrl + "==接口返回参数==" + s);
                cabinetListener.onSuccess(ParseJson.parse(s, context));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                cabinetListener.onError("网络异常");
            }
        });
    }

    @Override
    public void CloseCabinet(final Context context, String dev, int type, final mineCabinetListener cabinetListener) {
        // CloseCabinet and OpenCabinet build the same ReqOpenCabinet body (type as text, e.g. 2
        // becomes "2", plus dev) and differ only in the endpoint they post to.
        ReqOpenCabinet reqOpenCabinet = new ReqOpenCabinet();
        reqOpenCabinet.setType(type + "");
        reqOpenCabinet.setDev(dev);
        String json = RequestTools.getRes(reqOpenCabinet, context);
        //联网请求数据
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.CloseUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(BaseURL.DeleteShareCabinetUrl + "==接口返回参数==" + s);
                cabinetListener.onSuccess(ParseJson.parse(s, context));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                cabinetListener.onError("网络异常");
            }
        });
    }


    @Override
    public void OpenCabinet(final Context context, String dev, int type, final mineCabinetListener cabinetListener) {
        // Same body as CloseCabinet; only the endpoint, OpenUrl, differs.
        ReqOpenCabinet reqOpenCabinet = new ReqOpenCabinet();
        reqOpenCabinet.setType(type + "");
        reqOpenCabinet.setDev(dev);
        String json = RequestTools.getRes(reqOpenCabinet, context);
        //联网请求数据
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.OpenUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(BaseURL.DeleteShareCabinetUrl + "==接口返回参数==" + s);
                cabinetListener.onSuccess(ParseJson.parse(s, context));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                cabinetListener.onError("网络异常");
            }
        });
    }

    @Override
    public void getCabinetStatus(final Context context, String id, final statusListener statusListener) {
        // The inner requestStatus holder makes the JSON carry just the id string as given.
        requestStatus request = new requestStatus();
        request.setId(id);
        String json = RequestTools.getRes(request, context);
        //联网请求数据
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        // There is no onError override here, so the statusListener hears only about replies that
        // arrive.
        OkGo.post(BaseURL.BOXSTATUSURL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Parsing happens before logging, and the result goes to the listener as it is,
                // null included.
                StatusBean statusBean = (StatusBean) ParseJsonObj.ParseJson(s, context, StatusBean.class);
                LogUtils.i(BaseURL.BOXSTATUSURL + "==接口返回参数==" + s);
                statusListener.onSuccess(statusBean);
            }
        });
    }

    /**
     * Request body holding only the id sent by getCabinetStatus.
     */
    class requestStatus {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
