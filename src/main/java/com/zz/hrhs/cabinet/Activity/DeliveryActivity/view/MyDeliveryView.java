/*
 * Screen callbacks for three result types, each with its own setData overload chosen at compile
 * time by argument type; one setFailStatus serves all of them.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.view;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.CompanyBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyDeliverBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface MyDeliveryView extends BaseView{
    void setData(CompanyBean companyBean);
    void setData(MyDeliverBean myDeliverBean);
    void setData(ResCheckPayBean resCheckPayBean);
    void setFailStatus();

}
