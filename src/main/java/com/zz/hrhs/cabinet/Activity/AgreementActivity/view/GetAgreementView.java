/*
 * Callbacks the agreement presenter calls: setData with the parsed result, and setFailStatus after
 * a network failure.
 */
package com.zz.hrhs.cabinet.Activity.AgreementActivity.view;

import com.zz.hrhs.cabinet.Activity.AgreementActivity.model.AgreeBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface GetAgreementView extends BaseView {
    void setData(AgreeBean agreeBean);
    void setFailStatus();
}
