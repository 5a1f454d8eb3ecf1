/*
 * Sends form POST requests through OkGo and reduces the server's JSON envelope to one of two
 * callback outcomes. Both HttpPost overloads parse the reply as a JSON object, read its head with
 * Gson, and pass the head's resCode to parseCode. For code 100000, parseCode hands the body text,
 * or else the head text, to httpSuccess. Any other code may show a toast for known values and then
 * calls httpFail with the raw reply. Network errors, and replies that are not JSON or lack a head
 * field, also end in httpFail.
 */
package com.zz.hrhs.cabinet.Activity.http;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Utils.ToastUtils;

import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    private static String TAG = HttpRequest.class
            .getSimpleName();

    /**
     * 连接网络，不需要token
     *
     * @param context  上下文
     * @param url      连接的地址
     * @param map      地址的参数
     * @param callback 连接成功或失败的回调
     */
    public static void HttpPost(final Context context, String url, Map<String, String> map, final HttpCallback callback) {
        // Logs every parameter as key and value before sending; a null map throws
        // NullPointerException here.
        Set keys = map.keySet();
        for (Object key : keys) {
            LogUtils.i(key + " " + map.get(key));
        }
        PostRequest request = OkGo.post(url);
        // Each map entry is sent as its own form field, unlike the String overload, which sends a
        // single field.
        request.params(map);
        // This try only covers exceptions thrown while the request is being started; results and
        // network failures arrive later through the callback.
        try {
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String result, Call call, Response response) {
                    LogUtils.i(result);
                    JSONObject obj;
                    try {
                        obj = new JSONObject(result);
                        String head = obj.getString("head");
                        Gson gson = new Gson();
                        ResultModel.HeadBean headBean = gson.fromJson(head, ResultModel.HeadBean.class);
                        parseCode(headBean.resCode, obj, callback, context, result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.httpFail(result);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // 网络失败时没有 response
                    callback.httpFail(response != null ? response.toString() : String.valueOf(e));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接网络
     *
     * @param context  上下文
     * @param url      连接地址
     * @param jsonstr  连接的参数
     * @param callback 连接成功或失败后的回调
     */
    public static void HttpPost(final Context context, String url, String jsonstr, final HttpCallback callback) {
        // An empty jsonstr is replaced with null before it is sent; a null jsonstr throws
        // NullPointerException on this equals call.
        if (jsonstr.equals("")) {
            jsonstr = null;
        }
        PostRequest request = OkGo.post(url);
        // The whole payload goes in one form field named json.
        request.params("json", jsonstr);
        // This overload has no surrounding try, so any exception thrown while starting the request
        // reaches the caller.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                LogUtils.i(result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String head = obj.getString("head");
                    Gson gson = new Gson();
                    ResultModel.HeadBean headBean = gson.fromJson(head, ResultModel.HeadBean.class);
                    parseCode(headBean.resCode, obj, callback, context, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.httpFail(result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // 网络失败时没有 response
                callback.httpFail(response != null ? response.toString() : String.valueOf(e));
            }
        });

    }

    /**
     * 处理错误码
     *
     * @param resCode  code
     * @param obj      响应的JSON对象
     * @param callback callback
     * @param context  上下文
     * @param result   响应的原始字符串
     */
    public static void parseCode(String resCode, JSONObject obj, HttpCallback callback, Context context, String result) {
        // A null resCode throws NullPointerException at this switch. Worked case: a reply with
        // resCode 100000 whose raw text contains "body" sends the body field's text to
        // httpSuccess; the same code without that text sends the head text.
        switch (resCode) {
            case "100000":
                try {
                    String data, head;
                    if (result.contains("body")) {
                        LogUtils.i("body______________");
                        data = obj.getString("body");
                        head = obj.getString("head");
                        if (data != null) {
                            callback.httpSuccess(data);
                        } else if (head != null) {
                            callback.httpSuccess(head);
                        }
                    } else {
                        head = obj.getString("head");
                        callback.httpSuccess(head);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "-1301":
                ToastUtils.showToast(context, "电话号码格式不对");
                break;
            case "-1302":
                ToastUtils.showToast(context, "电话号码已存在");
                break;
            case "1002":
                ToastUtils.showToast(context, "请求参数不正确");
                break;
            case "1003":
                ToastUtils.showToast(context, "请输入手机号");
                break;
            case "1004":
                ToastUtils.showToast(context, "请输入密码");
                break;
            case "1005":
                ToastUtils.showToast(context, "用户名或密码错误");
                break;
            case "1006":
                ToastUtils.showToast(context, "请输入验证码");
                break;
            case "1007":
                ToastUtils.showToast(context, "注册时手机号已存在");
                break;
            case "1008":
                ToastUtils.showToast(context, "验证码不正确");
                break;
            case "1009":
                ToastUtils.showToast(context, "请输入6-16位密码");
                break;
            case "1010":
                ToastUtils.showToast(context, "Sign未通过验证");
                break;
            case "1011":
                ToastUtils.showToast(context, "请输入正确的手机号");
                break;
            case "1402":
                ToastUtils.showToast(context, "用户名或密码错误");
                break;
            case "100003":
                ToastUtils.showToast(context, "服务器错误");
                break;
            // Codes not listed here show no toast but still reach httpFail below.
            default:
                break;
        }
        // Runs after the switch for every code other than 100000, so codes that showed a toast
        // also report failure; for example, 1005 shows the login error and then calls httpFail
        // with the raw reply.
        if (!"100000".equals(resCode)) {
            callback.httpFail(result);
        }
    }

    /**
     * 请求的回调
     */
    public interface HttpCallback {
        /**
         * httpSuccess receives the body text, or the head text when there is no body; httpFail
         * receives the raw reply, a description of the response, or the exception's text.
         */
        void httpSuccess(String s);

        void httpFail(String s);
    }
}
