/*
 * Screen callbacks for an order query: a MyOrderBean result or a failure signal.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.view;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyOrderBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface MyOrderView extends BaseView{
    void setData(MyOrderBean bean);

    void setFailStatus();

}
