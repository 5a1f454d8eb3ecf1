/*
 * Connects the about-us screen's four requests to aboutUsModel and hands each reply back to
 * aboutUsView. Every request passes a listener with one onSuccess overload per bean type, and in
 * each listener only one overload does anything; the other three are empty. The model field is
 * null until initModel runs, so that call has to come before any request. A failed page-data load
 * sets the view's fail status, while the order and payment calls show the error text as a toast.
 */
package com.zz.hrhs.cabinet.Activity.aboutUsActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderDetailBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.WxPayBean;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.model.aboutUsBean;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.model.aboutUsModel;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.view.aboutUsView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class aboutUsPresenter extends BasePresenter<aboutUsView> {
    /**
     * This field shares its name with its class. It stays null until initModel runs, so calling a
     * request method before that throws a NullPointerException.
     */
    private aboutUsModel aboutUsModel;

    @Override
    public void initModel() {
        // This is the only place the model is created.
        aboutUsModel=new aboutUsModel();
    }

    /**
     * 关于我们页面
     * @param context
     */
        public void getData(Context context) {
            // Only the aboutUsBean result reaches the view. A failure only sets the view's fail
            // status.
            aboutUsModel.getData(context, new aboutUsModel.OnLoadingListener() {
                @Override
                public void onSuccess(aboutUsBean bean) {
                    // Any exception the view throws while showing the data is caught and dropped,
                    // so the screen stays as it was.
                    try {
                        mView.setData(bean);
                    }catch (Exception e){

                    }
                }

                @Override
                public void onSuccess(OrderDetailBean bean) {

                }

                @Override
                public void onSuccess(ResCheckPayBean bean) {

                }

                @Override
                public void onSuccess(WxPayBean bean) {

                }

                @Override
                public void onFail(String error) {
                    mView.setFailStatus();
                }
            });
        }

    /**
     * 查询订单
     */
    public void selectOrder(Context context,String orderId) {
        // Shows its failure text as a toast, as the order and payment requests below do.
        aboutUsModel.selectOrder(context,orderId, new aboutUsModel.OnLoadingListener() {
            @Override
            public void onSuccess(aboutUsBean bean) {

            }

            @Override
            public void onSuccess(OrderDetailBean bean) {

            }

            @Override
            public void onSuccess(ResCheckPayBean bean) {
                // The order query is shown to the view as a ResCheckPayBean.
                try {
                    mView.setData(bean);
                }catch (Exception e){

                }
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
     * Passes the price string on unchanged. The only reply forwarded to the view is an
     * OrderDetailBean, and a ResCheckPayBean reply is dropped.
     */
    public void getResCheckPay(Context context,String price) {
        aboutUsModel.getResCheckPay(context,price, new aboutUsModel.OnLoadingListener() {
            @Override
            public void onSuccess(aboutUsBean bean) {

            }

            @Override
            public void onSuccess(OrderDetailBean bean) {
                try {
                    mView.setData(bean);
                }catch (Exception e){

                }

            }

            @Override
            public void onSuccess(ResCheckPayBean bean) {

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
     * 微信支付
     */
    public void getWxOrder(Context context,String price) {
        // This uses the same price handoff as getResCheckPay, but only a WxPayBean reply reaches
        // the view.
        aboutUsModel.getWxOrder(context,price, new aboutUsModel.OnLoadingListener() {
            @Override
            public void onSuccess(aboutUsBean aboutUsBean) {

            }

            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {

            }

            @Override
            public void onSuccess(ResCheckPayBean resCheckPayBean) {

            }

            @Override
            public void onSuccess(WxPayBean bean) {
              // This handler has no try/catch, so an exception from the view is not caught here.
              mView.setData(bean);
            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
            }
        });
    }
}
