/*
 * View contract supplying a context, exit, showing, hiding and querying a dialog, and toast
 * display.
 */
package com.zz.hrhs.cabinet.Base;

import android.content.Context;

public interface IBaseView {

    Context getContext();

    void exit();

    void showDialog();

    void showDialog(String msg);

    void dissmissDialog();

    boolean dialogIsShowing();

    void  showToast(String msg);
}
