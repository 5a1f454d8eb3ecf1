/*
 * Loads one order's information by orderId through an OrderInforModel built in initModel. An
 * OrderInforBean goes to the view's setData and an error text goes to showToast. initModel has to
 * run first, or getData meets a null model field.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderInforBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderInforModel;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.OrderInforView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class OrderInforPresenter extends BasePresenter<OrderInforView> {
    private OrderInforModel orderInforModel;
    @Override
    public void initModel() {
        orderInforModel = new OrderInforModel();
    }
    /**
     * No loading state is shown, and orderId is passed through unchanged.
     */
    public void getData(Context context,String orderId){
        orderInforModel.getData(context, orderId, new OrderInforModel.OnLoadingListener() {
            @Override
            public void onSuccess(OrderInforBean bean) {
                mView.setData(bean);
            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
            }
        });
    }
}
