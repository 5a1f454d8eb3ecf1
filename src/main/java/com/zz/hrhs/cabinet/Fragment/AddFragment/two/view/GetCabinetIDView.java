package com.zz.hrhs.cabinet.Fragment.AddFragment.two.view;

import com.zz.hrhs.cabinet.BaseMvp.BaseView;
import com.zz.hrhs.cabinet.Fragment.AddFragment.two.model.ResCabinetIDBean;

/**
 * Gets the box id fetched by GetCabinetIDPresenter.
 */
public interface GetCabinetIDView extends BaseView {

    void setData(ResCabinetIDBean resCabinetIDBean);
}
