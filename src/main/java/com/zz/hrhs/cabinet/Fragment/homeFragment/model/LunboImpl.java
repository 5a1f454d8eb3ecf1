/*
 * Fetches home-screen data from the server: banners, the pickup process text, the latest version
 * and agreement text. Every method follows the same path. It builds a payload with
 * RequestTools.getRes and sends it as the form field json in an OkGo POST to a BaseURL endpoint.
 * It then parses the reply body with ParseJsonObj.ParseJson into a bean class and passes that bean
 * to the LunboListener overload for its type. Failures on any request go to the single onError
 * callback. Calls return at once and results arrive later, and the class keeps no fields, so
 * requests share no state.
 */
package com.zz.hrhs.cabinet.Fragment.homeFragment.model;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.AgreementActivity.model.AgreeBean;
import com.zz.hrhs.cabinet.Activity.ParseJsonObj;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页banner实现类
 */

public class LunboImpl implements LunboModel{


    @Override
    public void getLunBo(final Context context, final LunboListener listener) {
        // Banner and process requests carry no request object, so getRes gets null.
        String res = RequestTools.getRes(null, context);
        HttpParams params=new HttpParams();
        params.put("json",res);
        LogUtils.i(res);
        OkGo.post(BaseURL.LunBoUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        // The cast fixes the static type, which makes Java pick
                        // onSuccess(LunBoBean) at compile time; even a null result would go to
                        // that overload.
                        LunBoBean bean = (LunBoBean) ParseJsonObj.ParseJson(s,context,LunBoBean.class);
                        listener.onSuccess(bean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Runs OkGo's default error handling before the listener is told.
                        super.onError(call, response, e);
                        // When there is no HTTP response, for example when the connection failed,
                        // the exception's text is reported instead; String.valueOf turns a null
                        // exception into the text null rather than throwing.
                        listener.onError(response != null ? response.toString() : String.valueOf(e));
                    }
                });
    }

    @Override
    public void getProcess(final Context context, final LunboListener listener) {
        String res = RequestTools.getRes(null, context);
        HttpParams params=new HttpParams();
        params.put("json",res);
        LogUtils.i(res);
        OkGo.post(BaseURL.ProcessUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ProcessBean bean = (ProcessBean) ParseJsonObj.ParseJson(s,context,ProcessBean.class);
                        listener.onSuccess(bean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onError(response != null ? response.toString() : String.valueOf(e));
                    }
                });
    }

    @Override
    public void getVersion(final Context context, String versionCode, final LunboListener listener) {
        // The request type is fixed to "1"; only versionCode comes from the caller.
        getVersion re=new getVersion("1",versionCode);
        String res = RequestTools.getRes(re, context);
        HttpParams params=new HttpParams();
        params.put("json",res);
        LogUtils.i(res);
        OkGo.post(BaseURL.UPDATAVERSION)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        VersionBean bean = (VersionBean) ParseJsonObj.ParseJson(s,context,VersionBean.class);
                        listener.onSuccess(bean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onError(response != null ? response.toString() : String.valueOf(e));
                    }
                });
    }

    /**
     * Not part of LunboModel, so callers need a LunboImpl reference; the byte array is placed in a
     * getAgreement payload object and the reply is parsed as AgreeBean.
     */
    public void getData(final Context context,byte[]type,final LunboListener listener){
        getAgreement gr=new getAgreement();
        gr.setType(type);
        String res = RequestTools.getRes(gr, context);
        HttpParams params=new HttpParams();
        params.put("json",res);
        LogUtils.i(res);
        OkGo.post(BaseURL.GETAGREEMENTURL)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        AgreeBean bean = (AgreeBean) ParseJsonObj.ParseJson(s,context,AgreeBean.class);
                        listener.onSuccess(bean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onError(response != null ? response.toString() : String.valueOf(e));
                    }
                });
    }
    /**
     * Declares success and failure callbacks for agreement data; the requests in this class report
     * through LunboListener instead.
     */
    public interface OnLoadingListener {
        void onSuccess(AgreeBean data);
        void onFail(String status);
    }
    /**
     * Payload for getVersion; as an inner class, each instance also keeps a reference to its
     * LunboImpl.
     */
    class getVersion{
        public getVersion(String type,String versionCode){
            this.type=type;
            this.versionCode=versionCode;
        }
        String type;
        String versionCode;
    }
    /**
     * Payload for getData, holding the agreement types array set through setType.
     */
    class getAgreement{
        byte[] types;
        public void setType(byte[] types){
            this.types=types;
        }
    }
}
