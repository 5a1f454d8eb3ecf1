/*
 * Sends a share request for one cabinet. getMyShare puts the id into bid and the username into a
 * ReqShareCabinetBean, serialises it with RequestTools.getRes, and posts it as the "json" form
 * field to ShareCabinetUrl. It then passes the String from ParseJson.parse to onSuccessShare.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.shareCabinetActivity.model;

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

public class ShareCabinetImpl implements shareCabinetModel {

    @Override
    public void getMyShare(final Context context, int id, String username, final shareCabinetListner listner) {
        ReqShareCabinetBean shareCabinetBean = new ReqShareCabinetBean();
        shareCabinetBean.setBid(id);
        shareCabinetBean.setUsername(username);
        String json = RequestTools.getRes(shareCabinetBean, context);
        //联网请求数据
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        // Only success is handled: with no onError override, this method never calls the
        // listener's onError.
        OkGo.post(BaseURL.ShareCabinetUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(BaseURL.RegisterUrl + "==接口返回参数==" + s);
                listner.onSuccessShare(ParseJson.parse(s, context));
            }
        });
    }
}
