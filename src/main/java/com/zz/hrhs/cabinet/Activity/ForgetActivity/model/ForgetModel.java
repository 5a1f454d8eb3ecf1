/*
 * Contract for sending a reset request; ForgetImpl implements it and reports back through
 * ForgetListener.
 */
package com.zz.hrhs.cabinet.Activity.ForgetActivity.model;

import android.content.Context;

public interface ForgetModel {
    void Forget(String userName,String psd,String sms,Context context,ForgetListener forgetListener);
}
