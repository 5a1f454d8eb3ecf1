/*
 * Contract the notify presenter uses to push loaded data or a failure state to its screen.
 */
package com.zz.hrhs.cabinet.Activity.NotifyActivity.view;

import com.zz.hrhs.cabinet.Activity.NotifyActivity.model.notifyBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface notifyView extends BaseView {
    void setData(notifyBean bean);

    void setFailStatus();

}
