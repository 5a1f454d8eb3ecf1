/*
 * Adds or edits a receiver address. UpLoadAddress copies its arguments into a ReqInsertAddress and
 * has RequestTools turn it into a JSON string. That string is posted as the form field json to
 * BaseURL.AddAddressUrl. The reply body goes through ParseJson.parse and reaches the listener as a
 * String, after UpLoadAddress has already returned.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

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

/**
 * 添加/编辑收件人地址 (id -1 为添加)
 */
public class InsertAddressModel {

    public interface OnLoadingListener {
        void onSuccess(String bean);

        void onFail(String error);
    }

    public void UpLoadAddress(final Context context, int id, String userName, String tel, String address,
                              String detailAddress, int status, final OnLoadingListener listener) {
        ReqInsertAddress request = new ReqInsertAddress();
        request.id = id;
        request.userName = userName;
        request.tel = tel;
        request.address = address;
        request.detailAddress = detailAddress;
        request.status = status;
        // The request object is built before encoding, so every argument must be set by this
        // point; fields left unset would go out as their defaults.
        String json = RequestTools.getRes(request, context);
        HttpParams params = new HttpParams();
        params.put("json", json);
        LogUtils.i(json);
        OkGo.post(BaseURL.AddAddressUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        LogUtils.i(body);
                        // The listener gets whatever String ParseJson.parse makes of the raw body;
                        // nothing else here inspects the reply.
                        listener.onSuccess(ParseJson.parse(body, context));
                    }
                });
    }

    class ReqInsertAddress {
        public int id;
        public String userName;
        public String tel;
        public String address;
        public String detailAddress;
        public int status;
    }
}
