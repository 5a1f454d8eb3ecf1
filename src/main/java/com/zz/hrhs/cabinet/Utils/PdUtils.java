package com.zz.hrhs.cabinet.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One app-wide "please wait" progress dialog.
 */
public class PdUtils {

    private static ProgressDialog progressDialog;

    /**
     * Replaces any dialog still showing. Nothing is shown for a finishing activity.
     */
    public static void showProgressBar(Context context, Activity activity, String msg) {
        dismissProgressBar();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog is showing.
     */
    public static void dismissProgressBar() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // The dialog's window may already be gone with its activity.
            }
            progressDialog = null;
        }
    }
}
