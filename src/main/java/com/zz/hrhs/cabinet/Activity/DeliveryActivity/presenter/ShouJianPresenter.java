/*
 * Loads and deletes addresses for a ShouJianView through one ShouJianModel built in initModel. The
 * model's listener has two success overloads. getShouJianAddress forwards only the ShouJianBean
 * and shows failures as a toast. deleteAddress forwards only the String reply, paired with the id
 * it was called with. initModel must run before either call.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ShouJianBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ShouJianModel;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.ShouJianView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class ShouJianPresenter extends BasePresenter<ShouJianView> {
    private ShouJianModel shouJianModel;
    @Override
    public void initModel() {
        shouJianModel = new ShouJianModel();
    }
    /**
     * query is handed to the model unchanged. A String success on this path is ignored, so only a
     * ShouJianBean updates the view.
     */
    public void getShouJianAddress(Context context,String query){
        shouJianModel.getAddressData(context, query, new ShouJianModel.OnLoadingListener() {
            @Override
            public void onSuccess(ShouJianBean shouJianBean) {
                mView.setData(shouJianBean);
            }

            @Override
            public void onSuccess(String bean) {

            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
            }
        });
    }
    public void deleteAddress(Context context,final int addressId){
        // Only the String reply reaches the view, through the setData overload that takes a
        // String, with the id of the address this reply is for.
        shouJianModel.deleteAddress(context, addressId, new ShouJianModel.OnLoadingListener() {
            @Override
            public void onSuccess(ShouJianBean shouJianBean) {

            }

            @Override
            public void onSuccess(String bean) {
                mView.setData(bean, addressId);
            }

            // A failed delete produces no view call and no toast, so the view hears only of
            // deletions that succeed.
            @Override
            public void onFail(String error) {

            }
        });
    }
}
