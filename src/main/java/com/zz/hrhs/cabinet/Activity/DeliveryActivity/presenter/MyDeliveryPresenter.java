/*
 * Drives a MyDeliveryView through one MyDeliverModel: it fetches default data, fetches company
 * data for a bid, and creates an order. Each call passes one listener with three success
 * overloads. Each method forwards just the bean type it expects (MyDeliverBean, CompanyBean or
 * ResCheckPayBean) to the matching setData and ignores the other two. Failures on every path go to
 * showToast. The model is created in initModel, so that must run before any of these calls.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.CompanyBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyDeliverBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyDeliverModel;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.MyDeliveryView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class MyDeliveryPresenter extends BasePresenter<MyDeliveryView> {
    private MyDeliverModel myDeliverModel;
    @Override
    public void initModel() {
        myDeliverModel = new MyDeliverModel();
    }
    public void getDefaultData(Context context){
        myDeliverModel.getDefaultData(context, new MyDeliverModel.OnLoadingListener() {
            @Override
            public void onSuccess(MyDeliverBean myDeliverBean) {
                // Any exception thrown while the view applies the default data is caught and
                // dropped, so it does not propagate back into the model's callback.
                try {
                    mView.setData(myDeliverBean);
                }catch (Exception e){

                }
            }

            @Override
            public void onSuccess(CompanyBean companyBean) {

            }

            @Override
            public void onSuccess(ResCheckPayBean resCheckPayBean) {

            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
            }
        });

    }
    public void getCompanyData(Context context,String bid){
        // Forwards only the CompanyBean result; bid is handed to the model unchanged.
        myDeliverModel.getData(context, bid, new MyDeliverModel.OnLoadingListener() {
            @Override
            public void onSuccess(MyDeliverBean myDeliverBean) {

            }

            @Override
            public void onSuccess(CompanyBean companyBean) {
                mView.setData(companyBean);
            }

            @Override
            public void onSuccess(ResCheckPayBean resCheckPayBean) {

            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
            }
        });
    }
    /**
     * The four ids go to the model in this order. The ResCheckPayBean returned for the new order
     * is the only result that reaches the view.
     */
    public void creatOrder(Context context,String bid,String expressId, String receiveId,
                           String kuaidiId ){
        myDeliverModel.creatOrder(context, bid, expressId, receiveId, kuaidiId, new MyDeliverModel.OnLoadingListener() {
            @Override
            public void onSuccess(MyDeliverBean myDeliverBean) {

            }

            @Override
            public void onSuccess(CompanyBean companyBean) {

            }

            @Override
            public void onSuccess(ResCheckPayBean resCheckPayBean) {
                mView.setData(resCheckPayBean);
            }

            @Override
            public void onFail(String error) {
                mView.showToast(error);
            }
        });
    }

}
