/*
 * Contract for sending a registration request; the result arrives later through the given
 * RegisterListener.
 */
package com.zz.hrhs.cabinet.Activity.RegisterActivity.model;

import android.content.Context;

public interface RegisterModel {
    void register(String userName,String pass,String smscCode, Context context, RegisterListener listener);
}
