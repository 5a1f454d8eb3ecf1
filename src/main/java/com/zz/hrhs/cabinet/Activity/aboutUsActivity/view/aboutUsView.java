/*
 * Callbacks driven by aboutUsPresenter: one setData overload per reply bean type, chosen at
 * compile time by the argument's static type, plus setFailStatus for a failed page load.
 */
package com.zz.hrhs.cabinet.Activity.aboutUsActivity.view;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderDetailBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.WxPayBean;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.model.aboutUsBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface aboutUsView extends BaseView {
    void setData(aboutUsBean aboutUsBean);
    void setData(OrderDetailBean bean);
    void setData(ResCheckPayBean bean);
    void setData(WxPayBean bean);
    void setFailStatus();
}
