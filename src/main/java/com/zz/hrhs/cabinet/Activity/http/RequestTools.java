/*
 * Wraps a request body in the standard envelope and serialises it to JSON through GsonTools. The
 * head holds the current time in milliseconds as text, call code 1 and source android, alongside
 * the stored token, the stored user id and the given body object.
 */
package com.zz.hrhs.cabinet.Activity.http;

import android.content.Context;

import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Utils.SwitchSp;
import com.zz.hrhs.cabinet.beans.Request.RequestBean;
import com.zz.hrhs.cabinet.beans.Request.RequestHead;

public class RequestTools {


    public static String getRes(Object obj,Context context) {
        // 获取token
        String token= SwitchSp.getInstance(context).getString("token",null);
        // 获取uid
        String Userid= SwitchSp.getInstance(context).getString("Userid",null);
        LogUtils.i(Userid);


        RequestBean bean = new RequestBean();
        RequestHead head = new RequestHead();
        head.setCallTime(System.currentTimeMillis() + "");
        head.setCallCode(1);
        head.setCallSource("android");
        bean.setHead(head);
        bean.setToken(token);
        bean.setuid(Userid);
        bean.setBody(obj);
        return GsonTools.getJsonByGson(bean);
    }
}
