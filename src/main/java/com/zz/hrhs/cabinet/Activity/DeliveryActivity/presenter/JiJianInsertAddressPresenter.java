/*
 * Submits one address with an identity field through JiJianInsertAddressModel and hands the
 * model's string reply, or its error text, to the view. The model is built in initModel and the
 * field is null before that, so initModel must run first.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.JiJianInsertAddressModel;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.JiJianInsertAddressView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class JiJianInsertAddressPresenter extends BasePresenter<JiJianInsertAddressView> {
    private JiJianInsertAddressModel insertAddressModel;
    @Override
    public void initModel() {
        insertAddressModel = new JiJianInsertAddressModel();
    }
    /**
     * This model takes the default flag before the idCard, unlike InsertAddressModel. Keep this
     * order when editing either call.
     */
    public void insertAddress(Context context,int addressId,String username,String phone,
                              int isDefault,String idCard){
        // The reply string is passed to setData as is, and this presenter shows no loading state
        // around the request.
        insertAddressModel.UpLoadAddress(context, addressId, username,
                phone, isDefault, idCard, new JiJianInsertAddressModel.OnLoadingListener() {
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
