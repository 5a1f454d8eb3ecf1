/*
 * Screen callbacks for the ShouJian flow, mirroring JiJianView: a ShouJianBean result, a
 * String-and-int overload, or a failure signal.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.view;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ShouJianBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface ShouJianView extends BaseView {
    void setData(ShouJianBean bean);

    void setData(String string, int id);

    void setFailStatus();
}
