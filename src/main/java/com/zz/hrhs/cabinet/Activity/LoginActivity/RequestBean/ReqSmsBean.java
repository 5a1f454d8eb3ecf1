/*
 * Request for an SMS code to the number in tel, carrying sign and an int type as set.
 */
package com.zz.hrhs.cabinet.Activity.LoginActivity.RequestBean;

/**
 * 获取短信验证码请求实体
 */
public class ReqSmsBean {

    public String sign;
    public String tel;
    public int type;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
