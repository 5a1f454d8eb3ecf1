/*
 * Presenter bound to rolloverView whose initModel is empty, so it sets up no model.
 */
package com.zz.hrhs.cabinet.Activity.RemindActivity.presenter;

import com.zz.hrhs.cabinet.Activity.RemindActivity.view.rolloverView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class RolloverPresenter extends BasePresenter<rolloverView> {
    @Override
    public void initModel() {

    }
}
