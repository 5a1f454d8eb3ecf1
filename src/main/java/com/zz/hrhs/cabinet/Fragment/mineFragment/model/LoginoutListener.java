/*
 * Two callbacks for a logout result; LoginoutImpl reports through RegisterListener instead.
 */
package com.zz.hrhs.cabinet.Fragment.mineFragment.model;

/**
 *  登出监听
 */

public interface LoginoutListener {
    void onSuccess(String data);
    void onError(String err);
}
