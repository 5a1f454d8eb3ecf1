/*
 * Callback pair that receives the outcome of an asynchronous registration request.
 */
package com.zz.hrhs.cabinet.Activity.RegisterActivity.model;

public interface RegisterListener {
    void onSuccess(String s);
    void onError(String r);
}
