/*
 * Declares the logout request: the token goes in the payload, results go to a RegisterListener.
 */
package com.zz.hrhs.cabinet.Fragment.mineFragment.model;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.RegisterActivity.model.RegisterListener;

/**
 * 登出
 */

public interface LoginoutModel {
    void loginout(String token, Context context, RegisterListener listener);
}
