/*
 * Presenter that loads data through aboutUsModel and passes the outcome to the attached view.
 * initModel has to run before getData, because getData uses the model that initModel creates. Of
 * the listener's callbacks, only the aboutUsBean success and the failure reach the view.
 */
package com.zz.hrhs.cabinet.Fragment.PayFragment.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderDetailBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.WxPayBean;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.model.aboutUsBean;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.model.aboutUsModel;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.view.aboutUsView;

public class aboutUsPresenter  extends BasePresenter<aboutUsView> {
    private aboutUsModel aboutUsModel;

    @Override
    public void initModel() {
        aboutUsModel = new aboutUsModel();
    }

    public void getData(Context context){
        // The listener lives only for this request and reports to whichever view mView holds when
        // the model calls back.
        aboutUsModel.getData(context, new aboutUsModel.OnLoadingListener() {
            @Override
            public void onSuccess(aboutUsBean aboutUsBean) {
                mView.setData(aboutUsBean);
            }

            // Order, WeChat and check-pay replies are ignored, so those results cause no view
            // update here.
            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
            }

            @Override
            public void onSuccess(WxPayBean wxPayBean) {
            }

            @Override
            public void onSuccess(ResCheckPayBean resCheckPayBean) {
            }

            @Override
            public void onFail(String errorMsg) {
                // The error message is dropped, and the view only learns that loading failed.
                mView.setFailStatus();
            }
        });
    }
}
