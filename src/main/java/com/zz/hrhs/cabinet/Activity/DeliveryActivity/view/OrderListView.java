/*
 * Screen callbacks for an order list: an OrderListBean result or a failure signal.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.view;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderListBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface OrderListView extends BaseView{
    void setData(OrderListBean bean);

    void setFailStatus();

}
