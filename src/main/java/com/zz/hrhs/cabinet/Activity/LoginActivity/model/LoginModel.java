package com.zz.hrhs.cabinet.Activity.LoginActivity.model;

import android.content.Context;

public interface LoginModel {
    /**
     *
     * @param userName
     * @param psd
     * @param type 1.密码登录  2.验证码登录
     * @param context
     * @param loginListener
     */
    void Login(String userName, String psd, String sms,int type, Context context, LoginListener loginListener);


}
