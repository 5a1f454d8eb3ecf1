package com.zz.hrhs.cabinet.Fragment.PayFragment.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;
import com.zz.hrhs.cabinet.Fragment.PayFragment.model.aboutUsBean;
import com.zz.hrhs.cabinet.Fragment.PayFragment.model.aboutUsModel;
import com.zz.hrhs.cabinet.Fragment.PayFragment.view.aboutUsView;

public class aboutUsPresenter  extends BasePresenter<aboutUsView> {
    private aboutUsModel aboutUsModel;

    @Override
    public void initModel() {
        aboutUsModel = new aboutUsModel();
    }

    public void getData(Context context){
        aboutUsModel.getData(context, new aboutUsModel.OnLoadingListener() {
            @Override
            public void onSuccess(aboutUsBean aboutUsBean) {
                mView.setData(aboutUsBean);
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }
}
