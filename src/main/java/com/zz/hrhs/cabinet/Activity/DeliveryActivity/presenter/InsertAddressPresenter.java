/*
 * Passes an address form from the view to InsertAddressModel and reports the outcome through the
 * view held by BasePresenter. initModel creates the model, so it must have run before
 * insertAddress, or the call meets a null field.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.InsertAddressModel;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.InsertAddressView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

/**
 * Sends one address to InsertAddressModel.UpLoadAddress and hands the model's string reply, or its
 * error text, to the view.
 */
public class InsertAddressPresenter extends BasePresenter<InsertAddressView> {
    private InsertAddressModel insertAddressModel;
    @Override
    public void initModel() {
        insertAddressModel = new InsertAddressModel();
    }
    /**
     * No loading state is shown here. The seven values go to the model in the order they arrive,
     * with isDefault last before the listener, and addressId is passed through unchanged.
     */
    public void insertAddress(Context context,int addressId,String username,String phone,
                              String address,String detailAddress,int isDefault){
        insertAddressModel.UpLoadAddress(context, addressId, username,
                phone, address, detailAddress,
                isDefault, new InsertAddressModel.OnLoadingListener() {
                    @Override
                    public void onSuccess(String bean) {
                        mView.setData(bean);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.showToast(error);
                    }
                });

    }
}
