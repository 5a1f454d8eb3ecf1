/*
 * Callbacks a presenter uses to hand loaded data or a load failure to the screen.
 */
package com.zz.hrhs.cabinet.Fragment.PayFragment.view;

import com.zz.hrhs.cabinet.BaseMvp.BaseView;
import com.zz.hrhs.cabinet.Fragment.PayFragment.model.aboutUsBean;

public interface aboutUsView extends BaseView {
    void setData(aboutUsBean aboutUsBean);

    void setFailStatus();
}
