/*
 * Shows short toasts through one cached Toast, so a new message replaces the text of the current
 * one instead of queueing another.
 */
package com.zz.hrhs.cabinet.Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast = null;

    public static void showToast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }
}
