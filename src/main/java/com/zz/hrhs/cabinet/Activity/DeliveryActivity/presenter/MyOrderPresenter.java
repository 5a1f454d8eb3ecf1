/*
 * Fetches orders for a MyOrderView through a MyOrderModel that initModel creates and that must
 * exist before GetMyOrderData runs.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyOrderBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyOrderModel;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.MyOrderView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class MyOrderPresenter extends BasePresenter<MyOrderView> {
    private MyOrderModel myOrderModel;
    @Override
    public void initModel() {
        myOrderModel = new MyOrderModel();
    }
    /**
     * Shows loading before the request. On failure it hides the loading indicator and then shows
     * the error text. On success the bean goes to setData, and this method does not touch the
     * indicator.
     */
    public void GetMyOrderData(Context context){
        mView.showLoading();
        myOrderModel.GetData(context, new MyOrderModel.OnLoadingListener() {
            @Override
            public void onSuccess(MyOrderBean bean) {
                mView.setData(bean);
            }

            @Override
            public void onFail(String error) {
                mView.hideLoading();
                mView.showToast(error);
            }
        });

    }
}
