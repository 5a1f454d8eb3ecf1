/*
 * Callbacks from GetAreaPresenter: a community list, an upload reply string and a failure status.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.four.view;

import com.zz.hrhs.cabinet.BaseMvp.BaseView;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.model.ResAreaBean;

public interface GetAreaView extends BaseView {

    void setData(ResAreaBean areaBean);

    void setData(String msg);

    void setFailStatus();
}
