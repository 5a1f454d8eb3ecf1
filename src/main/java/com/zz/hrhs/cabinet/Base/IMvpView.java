/*
 * View contract for loading indicators and success or error callbacks.
 */
package com.zz.hrhs.cabinet.Base;

public interface IMvpView {

    void showLoading();

    void hideLoading();

    void onSuccess();

    void onError(String errorId, String errorMsg);
}
