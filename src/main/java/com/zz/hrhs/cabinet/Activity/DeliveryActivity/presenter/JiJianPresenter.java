/*
 * Loads and deletes addresses for a JiJianView through one JiJianModel built in initModel. The
 * model's listener has two success overloads. getJiJianAddress forwards only the JiJianBean and
 * shows failures as a toast. deleteAddress forwards only the String reply, together with the id it
 * was called with. Both calls need initModel to have run first.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.JiJianBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.JiJianModel;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.JiJianView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class JiJianPresenter extends BasePresenter<JiJianView> {
    private JiJianModel jiJianModel;
    @Override
    public void initModel() {
        jiJianModel = new JiJianModel();
    }
    /**
     * query goes to the model unchanged, and a String success on this path is ignored.
     */
    public void getJiJianAddress(Context context,String query){
        jiJianModel.getAddressData(context, query, new JiJianModel.OnLoadingListener() {
            @Override
            public void onSuccess(JiJianBean jiJianBean) {
                mView.setData(jiJianBean);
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
        jiJianModel.deleteAddress(context, addressId, new JiJianModel.OnLoadingListener() {
            @Override
            public void onSuccess(JiJianBean jiJianBean) {

            }

            @Override
            public void onSuccess(String bean) {
                mView.setData(bean, addressId);
            }

            // A failed delete produces no view call, so the view hears only of successful
            // deletions.
            @Override
            public void onFail(String error) {

            }
        });
    }
}
