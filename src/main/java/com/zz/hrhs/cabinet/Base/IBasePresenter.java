/*
 * Presenter contract with hooks named after Android lifecycle stages, from onCreate to destroy,
 * plus Bundle-based saving and restoring of state.
 */
package com.zz.hrhs.cabinet.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface IBasePresenter {
    void init();

    void start();

    void resume();

    void pause();

    void stop();

    void destroy();
    void onCreate(@Nullable Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
