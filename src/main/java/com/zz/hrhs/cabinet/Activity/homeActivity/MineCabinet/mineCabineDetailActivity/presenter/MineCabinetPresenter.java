/*
 * Connects MineCabinetView to MineCabinetDetailModel for one detail load. getMinCabinetDetailData
 * shows the loading state and then starts the request. On success it passes the rows to the view;
 * on failure it shows the message and then sets the failure status. cabinetDetailModel is set only
 * in initModel, so initModel must run before any load.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model.MineCabinetDetailBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model.MineCabinetDetailModel;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.view.MineCabinetView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

import java.util.ArrayList;

public class MineCabinetPresenter extends BasePresenter<MineCabinetView> {
    private MineCabinetDetailModel cabinetDetailModel;

    @Override
    public void initModel() {
        cabinetDetailModel = new MineCabinetDetailModel();
    }

    public void getMinCabinetDetailData(Context context, int id) {
        mView.showLoading();
        cabinetDetailModel.getData(context, id, new MineCabinetDetailModel.OnLoadingListener() {
            @Override
            public void onSuccess(MineCabinetDetailBean mineCabinetDetailBean) {
                // The cast works only when the parser built rows as an ArrayList; a reply with no
                // rows passes null to setData.
                mView.setData((ArrayList<MineCabinetDetailBean.RowsBean>) mineCabinetDetailBean.rows);
            }

            @Override
            public void onFail(String str) {
                mView.showToast(str);
                mView.setFailStatus();
            }
        });
    }
}
