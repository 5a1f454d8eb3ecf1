/*
 * Callback pair through which SmsImpl reports the parsed reply text or an error text.
 */
package com.zz.hrhs.cabinet.Activity.LoginActivity.model;

public interface SmsListener {
    void onSuccess(String string);
    void onError(String string);
}
