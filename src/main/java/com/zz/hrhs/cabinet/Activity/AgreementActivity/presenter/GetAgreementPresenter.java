/*
 * Connects the agreement screen to AgreeModel. initModel must create the model before getData is
 * called. getData forwards the model's result to the attached view: the parsed bean goes to
 * setData, and on failure the view shows the error and then gets setFailStatus.
 */
package com.zz.hrhs.cabinet.Activity.AgreementActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.AgreementActivity.model.AgreeBean;
import com.zz.hrhs.cabinet.Activity.AgreementActivity.model.AgreeModel;
import com.zz.hrhs.cabinet.Activity.AgreementActivity.view.GetAgreementView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class GetAgreementPresenter extends BasePresenter<GetAgreementView> {
    private AgreeModel agreeModel;
    @Override
    public void initModel() {
        agreeModel = new AgreeModel();
    }

    public void getData(Context context,byte[] types){
        agreeModel.getData(context, types, new AgreeModel.OnLoadingListener() {
            @Override
            public void onSuccess(AgreeBean agreeBean) {
                // agreeBean may be null here when the server answered with a non-success code.
                mView.setData(agreeBean);
            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
                mView.setFailStatus();
            }
        });
    }
}
