/*
 * Connects MyShareCabinetView to the two share-cabinet models: each public method starts one
 * request and translates the model callback into view calls. initModel must run before any request
 * method, since it creates both models and they are null until then. Results reach the view only
 * through the BasePresenter field mView, so a view must be attached when a reply arrives. The
 * three methods backed by DeleteShareCabinetModel call hideLoading before every result or error
 * they pass on.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.Manage.presenter;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model.DeleteShareCabinetModel;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model.MyShareCabinetBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model.MyShareCabinetModel;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.view.MyShareCabinetView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class MyShareCabinetPresenter extends BasePresenter<MyShareCabinetView> {
    private MyShareCabinetModel myShareCabinetModel;
    private DeleteShareCabinetModel deleteShareCabinetModel;
    @Override
    public void initModel() {
        myShareCabinetModel = new MyShareCabinetModel();
        deleteShareCabinetModel = new DeleteShareCabinetModel();
    }
    /**
     * Fetches the detail for cabinet id; only the bean form of onSuccess and onFail reach the
     * view, as a setData call or a toast.
     */
    public void getShareCabinetData(Context context, int  id){
        myShareCabinetModel.getData(context,id, new MyShareCabinetModel.OnLoadingListener() {
            @Override
            public void onSuccess(MyShareCabinetBean myShareCabinetBean) {
                mView.setData(myShareCabinetBean);
            }

            @Override
            public void onSuccess(String list) {

            }
            @Override
            public void onFail(String errorMessage) {
                mView.showToast(errorMessage);
            }

            @Override
            public void onSuccessDelete(String delete) {

            }
        });
    }
    /**
     * Deletes cabinet id and hands the raw reply text to setDelete; failures become a toast with
     * the model's fixed message.
     */
    public void deleteCabinetData(Context context, int  id){
        myShareCabinetModel.deleteMyCabinet(context,id, new MyShareCabinetModel.OnLoadingListener() {
            @Override
            public void onSuccess(MyShareCabinetBean myCabinetBean) {

            }

            @Override
            public void onSuccess(String list) {

            }
            @Override
            public void onFail(String errorMessage) {
                mView.showToast(errorMessage);
            }

            @Override
            public void onSuccessDelete(String delete) {
                mView.setDelete(delete);
            }
        });
    }
    /**
     * Removes a share entry; the parsed reply goes to the String overload of setData, distinct
     * from the bean overload used by getShareCabinetData.
     */
    public void getDeleteCabinetData(Context context, int id,String dev,String uid,String fingerprint,String type){
        deleteShareCabinetModel.getData(context, id, dev, uid, fingerprint, type, new DeleteShareCabinetModel.OnLoadingListener() {
            @Override
            public void onSuccess(String list) {
                mView.hideLoading();
                mView.setData(list);
            }

            @Override
            public void onFail(String errorMessage) {
                mView.hideLoading();
                mView.showToast(errorMessage);
            }
        });
    }
    /**
     * Both fingerprint requests report success through setFingerData, so the view cannot tell from
     * the callback alone whether an add or a delete finished.
     */
    public void addFinger(Context context, String dev,String uid,String type){
        deleteShareCabinetModel.addFinger(context,dev,uid,type, new DeleteShareCabinetModel.OnLoadingListener() {
            @Override
            public void onSuccess(String list) {
                mView.hideLoading();
                mView.setFingerData(list);
            }

            @Override
            public void onFail(String errorMessage) {
                mView.hideLoading();
                mView.showToast(errorMessage);
            }
        });
    }
    public void deleteFinger(Context context, String dev,String uid,String fingerprint,String type){
        deleteShareCabinetModel.deleteFinger(context,dev,uid,fingerprint,type, new DeleteShareCabinetModel.OnLoadingListener() {
            @Override
            public void onSuccess(String list) {
                mView.hideLoading();
                mView.setFingerData(list);
            }

            @Override
            public void onFail(String errorMessage) {
                mView.hideLoading();
                mView.showToast(errorMessage);
            }
        });
    }
}
