/*
 * Screen callbacks for order information: an OrderInforBean result or a failure signal.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.view;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderInforBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface OrderInforView extends BaseView{
    void setData(OrderInforBean bean);

    void setFailStatus();

}
