/*
 * Unwraps a server reply made of a head and an optional body, and reacts to the head's result
 * code. parse reads the head, maps it to ResultModel.HeadBean and passes its code to parseCode. On
 * code 100000 it returns the body string, or the head string when the text has no "body". On any
 * other code a toast is shown and null is returned; for 100016 the saved login data is also
 * cleared and LoginActivity is opened. A JSON error also yields null.
 */
package com.zz.hrhs.cabinet.Activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.LoginActivity.controller.LoginActivity;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.Manager.AppManager;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Utils.SwitchSp;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {
    public static String parse(String jsonStr, Context context){
        LogUtils.i(jsonStr);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws JSONException when there is no head key, and the catch below turns
            // that into a null result.
            String headstr = jsonObject.getString("head");
            Gson gson = new Gson();
            ResultModel.HeadBean head = gson.fromJson(headstr, ResultModel.HeadBean.class);
            return parseCode(head.resCode,headstr,jsonObject,context,jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String parseCode(String resCode, String headstr, JSONObject jsonObject, Context context, String jsonStr) {
        if (resCode.equals("100000")){
            try {
            // contains searches the raw text, not just the keys. If "body" appears but there is no
            // body key, getString throws and the method falls through to return null.
            if(jsonStr.contains("body")){
                LogUtils.i("body______________");
                String bodystr = jsonObject.getString("body");
                String headValue = jsonObject.getString("head");
                if (bodystr!=null){
                    return bodystr;
                }else if (headValue!=null){
                    return headValue;
                }
            }else{
                return jsonObject.getString("head");
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (resCode.equals("100016")){
            Toast.makeText(context,"你的设备在其他设备登录，如非本人操作，请立即修改密码！",Toast.LENGTH_SHORT).show();
            AppManager.getAppManager().finishActivity();
            SwitchSp.getInstance(context).clearOne("token");
            SwitchSp.getInstance(context).clearOne("username");
            SwitchSp.getInstance(context).clearOne("password");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }else if (resCode.equals("100003")){
            Toast.makeText(context,"服务器错误！",Toast.LENGTH_SHORT).show();
        }else {
            // For any other code the head's own resMessage becomes the toast text.
            ResultModel.HeadBean headBean = GsonTools.getObj(headstr, ResultModel.HeadBean.class);
            Toast.makeText(context,headBean.resMessage,Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
