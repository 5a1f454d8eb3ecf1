/*
 * View callbacks for delivered data and for failure, implemented by RolloverActivity.
 */
package com.zz.hrhs.cabinet.Activity.RemindActivity.view;

import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface rolloverView extends BaseView {

    void setData();

    void setFailStatus();
}
