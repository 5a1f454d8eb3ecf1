/*
 * Holds the session token that is sent as the body of a logout request.
 */
package com.zz.hrhs.cabinet.Fragment.mineFragment.RequestBean;

/**
 * 退出登录请求实体
 */
public class ReqLoginoutBean {

    public String token;

    public void setToken(String token) {
        this.token = token;
    }
}
