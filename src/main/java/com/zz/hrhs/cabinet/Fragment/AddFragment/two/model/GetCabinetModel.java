/*
 * Fetches a cabinet box id. getId posts the string from RequestTools.getRes as a single form field
 * named json to BaseURL.FindIdUrl, then parses the reply into a ResCabinetIDBean with ParseJsonObj
 * and passes it to the listener. getId calls only onSuccess, and only from the network success
 * callback. A request that fails therefore leaves the listener uncalled.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.two.model;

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

public class GetCabinetModel {


    public void getId(final Context context, final OnLoadingListener listener) {
        String res = RequestTools.getRes(null, context);
        HttpParams httpParams = new HttpParams();
        httpParams.put("json", res);
        LogUtils.i(res);
        OkGo.post(BaseURL.FindIdUrl).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(s);
                // Whatever ParseJsonObj returns for this class goes to the listener unchanged.
                ResCabinetIDBean resCabinetIDBean = (ResCabinetIDBean) ParseJsonObj.ParseJson(s, context, ResCabinetIDBean.class);
                listener.onSuccess(resCabinetIDBean);
            }
        });
    }

    public interface OnLoadingListener {
        void onSuccess(ResCabinetIDBean resGetCabinetBoxIDBean);

        void onFail(String msg);
    }
}
