/*
 * Fetches the order list through an OrderListModel created in initModel, passing an OrderListBean
 * to setData or the error text to showToast. The model field is null until initModel runs.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderListBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderListModel;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.OrderListView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class OrderListPresenter extends BasePresenter<OrderListView> {
    private OrderListModel orderListModel;
    @Override
    public void initModel() {
        orderListModel = new OrderListModel();
    }

    /**
     * Each call passes only the context to the model, with no filter or page argument, and no
     * loading state is shown.
     */
    public void getData(Context context){
        orderListModel.getData(context, new OrderListModel.OnLoadingListener() {
            @Override
            public void onSuccess(OrderListBean bean) {
                mView.setData(bean);
            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
            }
        });
    }
}
