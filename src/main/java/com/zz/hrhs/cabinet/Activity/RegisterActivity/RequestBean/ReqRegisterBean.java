/*
 * Registration request with the same four String fields as the login request (userName, pass,
 * smsCode and type), each filled through its own setter.
 */
package com.zz.hrhs.cabinet.Activity.RegisterActivity.RequestBean;

/**
 * 注册请求实体
 */
public class ReqRegisterBean {

    public String userName;
    public String pass;
    public String smsCode;
    public String type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
