/*
 * Presenter for the notify screen: initModel creates a notifyModel, and getData asks it to load
 * with a context and forwards any loaded notifyBean to the attached view's setData.
 */
package com.zz.hrhs.cabinet.Activity.NotifyActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.NotifyActivity.model.notifyBean;
import com.zz.hrhs.cabinet.Activity.NotifyActivity.model.notifyModel;
import com.zz.hrhs.cabinet.Activity.NotifyActivity.view.notifyView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class notifyPresenter extends BasePresenter<notifyView> {
    private notifyModel notifyModel;

    @Override
    public void initModel() {
        // notifyModel stays null until this runs, so getData depends on initModel having been
        // called first.
        this.notifyModel=new notifyModel();
    }

    public  void getData(Context context){
        notifyModel.getData(context, new notifyModel.OnLoadingListener() {
            @Override
            public void onSuccess(notifyBean notifyBean) {
                mView.setData(notifyBean);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
