/*
 * Screen callbacks for order details and payment: separate setData overloads for OrderDetailBean,
 * WxPayBean and ResCheckPayBean, chosen by argument type, with one setFailStatus for every
 * failure.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.view;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderDetailBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.WxPayBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface OrderDetailView extends BaseView{
    void setData(OrderDetailBean bean);
    void setData(WxPayBean bean);
    void setData(ResCheckPayBean resCheckPayBean);

    void setFailStatus();

}
