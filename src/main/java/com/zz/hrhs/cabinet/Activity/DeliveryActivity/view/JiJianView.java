/*
 * Screen callbacks for the JiJian flow: a JiJianBean result, a second setData overload taking a
 * String and an int, or a failure signal.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.view;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.JiJianBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface JiJianView extends BaseView{
    void setData(JiJianBean bean);

    void setData(String string, int id);

    void setFailStatus();

}
