/*
 * Callback pair through which LoginImpl reports a parsed user or an error text.
 */
package com.zz.hrhs.cabinet.Activity.LoginActivity.model;

public interface LoginListener {
    void onSuccess(UserInfoBean loginbean);
    void onError(String msg);
}
