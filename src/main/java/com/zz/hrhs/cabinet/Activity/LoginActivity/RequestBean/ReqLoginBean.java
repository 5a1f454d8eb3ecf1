/*
 * Login request: userName plus the credential that type selects, either pass or smsCode; all four
 * fields are Strings set one at a time.
 */
package com.zz.hrhs.cabinet.Activity.LoginActivity.RequestBean;

/**
 * 登录请求实体 (type "1" 密码登录, "2" 短信登录)
 */
public class ReqLoginBean {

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
