/*
 * Screen callbacks for a company lookup: setData takes a CompanyBean, and setFailStatus reports
 * failure.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.view;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.CompanyBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface GetCompnanyView extends BaseView{
    void setData(CompanyBean companyBean);

    void setFailStatus();

}
