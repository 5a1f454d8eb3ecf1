/*
 * Callbacks the share-cabinet presenter uses to push results to the screen: the detail bean,
 * parsed or raw reply strings, and fingerprint replies.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.Manage.view;

import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model.MyShareCabinetBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface MyShareCabinetView extends BaseView {
    void setData(MyShareCabinetBean detailModels);
    void setData(String data);
    void setDelete(String data);
    void setFingerData(String data);
    void setFailStatus();
}
