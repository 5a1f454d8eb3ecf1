/*
 * Loads company data for a GetCompnanyView. getCompanyData shows the loading state and asks a
 * CompanyModel to fetch, then sends a CompanyBean to setData or the error text to showToast. The
 * model is created in initModel, and the field is null until then, so initModel must run before
 * getCompanyData.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.CompanyBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.CompanyModel;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.GetCompnanyView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class GetCompanyPresenter extends BasePresenter<GetCompnanyView> {
    private CompanyModel companyModel;
    @Override
    public void initModel() {
        companyModel = new CompanyModel();
    }

    public void getCompanyData(Context context){
        mView.showLoading();
        companyModel.getData(context, new CompanyModel.OnLoadingListener() {
            @Override
            public void onSuccess(CompanyBean companyBean) {
                mView.setData(companyBean);
            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
            }
        });
    }

}
