/*
 * Asks GetCabinetModel for a cabinet box id and passes the parsed bean to the attached view's
 * setData. initModel creates the model, so it must run before getCabinetID.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.two.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;
import com.zz.hrhs.cabinet.Fragment.AddFragment.two.model.GetCabinetModel;
import com.zz.hrhs.cabinet.Fragment.AddFragment.two.model.ResCabinetIDBean;
import com.zz.hrhs.cabinet.Fragment.AddFragment.two.view.GetCabinetIDView;

public class GetCabinetIDPresenter extends BasePresenter<GetCabinetIDView> {
    private GetCabinetModel getCabinetModel;

    @Override
    public void initModel() {
        getCabinetModel = new GetCabinetModel();
    }

    public void getCabinetID(Context context) {
        // Each call sends a new request. A reply reaches the view only through onSuccess.
        getCabinetModel.getId(context, new GetCabinetModel.OnLoadingListener() {
            @Override
            public void onSuccess(ResCabinetIDBean resCabinetIDBean) {
                mView.setData(resCabinetIDBean);
            }

            @Override
            public void onFail(String msg) {
                
            }
        });
    }
}
