/*
 * Request body for resetting a password: the account name, the new password and the SMS code, each
 * a String set through its own setter.
 */
package com.zz.hrhs.cabinet.Activity.ForgetActivity.RequestBean;

/**
 * 修改密码请求实体
 */
public class ReqForgetBean {

    public String userName;
    public String pass;
    public String smsCode;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
