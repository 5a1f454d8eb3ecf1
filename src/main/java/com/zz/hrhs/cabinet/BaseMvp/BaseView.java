/*
 * Minimal view contract: show and hide loading, plus a toast.
 */
package com.zz.hrhs.cabinet.BaseMvp;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);
}
