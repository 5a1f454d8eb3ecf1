/*
 * Connects the address-adding view to ReqGetAreaModel. Each public method starts one model request
 * and sends that request's listener callbacks on to the attached view. An area lookup gives a
 * ResAreaBean to setData(ResAreaBean), while both address uploads give their reply string to
 * setData(String), and every failure message becomes a toast. initModel creates the model, so it
 * must run before any of these methods.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.four.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.model.ReqGetAreaModel;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.model.ResAreaBean;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.view.GetAreaView;

public class GetAreaPresenter extends BasePresenter<GetAreaView> {
    /**
     * Null until initModel runs. All three request methods go through this one instance.
     */
    private ReqGetAreaModel reqGetAreaModel;

    @Override
    public void initModel() {
        reqGetAreaModel = new ReqGetAreaModel();
    }

    /**
     * id is the area id picked in the address picker. The community list that comes back replaces
     * the view's list.
     */
    public void GetAreaData(Context context,String id) {
        reqGetAreaModel.getArea(context,id, new ReqGetAreaModel.OnLoadingListener() {
            @Override
            public void onSuccess(ResAreaBean areaBean) {
                mView.setData(areaBean);
            }

            // Area lookups act only on the bean reply, so a plain string reply is dropped here.
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFail(String msg) {
                mView.showToast(msg);
            }
        });
    }
    /**
     * The reply string goes to setData(String), which reads a boxid from it. communityRowId and
     * communityName are passed exactly as the caller gives them.
     */
    public void UpLoadAdress(Context context,String name,String adress,String communityRowId,String communityName){
        reqGetAreaModel.upLoadAdress(context,name, adress, communityRowId,communityName,new ReqGetAreaModel.OnLoadingListener() {
            // Uploads answer with a string carrying the box id, so a bean reply is dropped here.
            @Override
            public void onSuccess(ResAreaBean areaBean) {

            }

            @Override
            public void onSuccess(String msg) {
                mView.setData(msg);
            }

            @Override
            public void onFail(String msg) {
                mView.showToast(msg);
            }
        });
    }

    /**
     * Reply handling is the same as UpLoadAdress, but there is no community row id or community name.
     */
    public void UpLoadWuAddress(Context context, String name, String address, String countyId) {
        reqGetAreaModel.UpLoadWuAddress(context,name, address, countyId,new ReqGetAreaModel.OnLoadingListener() {
            @Override
            public void onSuccess(ResAreaBean areaBean) {

            }

            @Override
            public void onSuccess(String msg) {
                mView.setData(msg);
            }

            @Override
            public void onFail(String msg) {
                mView.showToast(msg);
            }
        });
    }
}
