/*
 * Outcome of a reset request: the ParseJson result, or the response message, which may be null.
 */
package com.zz.hrhs.cabinet.Activity.ForgetActivity.model;

public interface ForgetListener {
    void onSuccess(String string);
    void onError(String msg);
}
