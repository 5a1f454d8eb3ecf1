/*
 * Handles an order's detail and payment steps for an OrderDetailView through one OrderDetailModel.
 * The model's listener has three success overloads, and each method forwards only its own type:
 * the OrderDetailBean for getOrderDetailInfo, the ResCheckPayBean for selectOrder and the
 * WxPayBean for getWxOrder. The other overloads are ignored, and every failure goes to showToast.
 * initModel creates the model and must run before these calls.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderDetailBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderDetailModel;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.WxPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.OrderDetailView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    private OrderDetailModel orderDetailModel;
    @Override
    public void initModel() {
        orderDetailModel = new OrderDetailModel();
    }
    /**
     * All five strings, including price and kuaidiId, go to the model in the order received. Three
     * of them are declared final, but the listener reads none of them.
     */
    public void getOrderDetailInfo(Context context, final String bid, final String experssId,
                                   final String receiveId, String price,
                                   String kuaidiId){
        orderDetailModel.getOrderInfor(context, bid, experssId, receiveId, price, kuaidiId,
                 new OrderDetailModel.OnLoadingListener() {

                     @Override
                     public void onSuccess(OrderDetailBean bean) {
                         mView.setData(bean);
                     }

                     @Override
                     public void onSuccess(ResCheckPayBean resCheckPayBean) {

                     }

                     @Override
                     public void onSuccess(WxPayBean bean) {

                     }

                     @Override
                     public void onFail(String error) {
                         mView.showToast(error);
                     }
                 });
    }
    /**
     * oid goes to the model unchanged. Only the ResCheckPayBean overload reaches the view, so any
     * other bean type returned for this lookup is dropped without notice.
     */
    public void selectOrder(Context context,String oid){
        orderDetailModel.selectOrder(context, oid, new OrderDetailModel.OnLoadingListener() {
            @Override
            public void onSuccess(OrderDetailBean bean) {

            }

            @Override
            public void onSuccess(ResCheckPayBean bean) {
                mView.setData(bean);
            }

            @Override
            public void onSuccess(WxPayBean bean) {

            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
            }
        });

    }
    /**
     * Takes the same five order fields as getOrderDetailInfo, in the same order, but only a
     * WxPayBean from the model is passed to setData.
     */
    public void getWxOrder(Context context,String bid ,String experssId,String receiveId,
                           String price,String  kuaidiId){
        orderDetailModel.getWxOrder(context, bid, experssId, receiveId, price, kuaidiId, new OrderDetailModel.OnLoadingListener() {
            @Override
            public void onSuccess(OrderDetailBean bean) {

            }

            @Override
            public void onSuccess(ResCheckPayBean bean) {

            }

            @Override
            public void onSuccess(WxPayBean bean) {
                mView.setData(bean);
            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
            }
        });

    }
}
