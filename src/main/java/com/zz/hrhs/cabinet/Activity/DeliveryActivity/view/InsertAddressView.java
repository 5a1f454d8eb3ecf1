/*
 * Screen callbacks for inserting an address: setData gets the result as a String, and
 * setFailStatus reports failure.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.view;

import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface InsertAddressView extends BaseView{
    void setData(String  data);

    void setFailStatus();

}
