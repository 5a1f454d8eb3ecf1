/*
 * Screen callbacks for the detail load: the row list on success, and a failure state after the
 * presenter's toast.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.view;

import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model.MineCabinetDetailBean;
import com.zz.hrhs.cabinet.BaseMvp.BaseView;

import java.util.ArrayList;

public interface MineCabinetView extends BaseView {
    void setData(ArrayList<MineCabinetDetailBean.RowsBean> rowsBeanArrayList);

    void setFailStatus();
}
