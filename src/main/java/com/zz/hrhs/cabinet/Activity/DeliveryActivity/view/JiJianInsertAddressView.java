/*
 * Same contract as InsertAddressView for the JiJian flow: a String result or a failure signal.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.view;

import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface JiJianInsertAddressView extends BaseView {
    void setData(String data);

    void setFailStatus();
}
