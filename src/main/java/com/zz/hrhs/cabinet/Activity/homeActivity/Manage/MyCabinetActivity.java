/*
 * Screen for one cabinet the user owns. It shows the owner's fingerprint state and the users the
 * cabinet is shared with, and lets the owner enrol or delete fingerprints, remove a shared user or
 * delete the cabinet. initData reads the cabinet row from the launching intent and asks the
 * presenter for share data, which comes back through setData(MyShareCabinetBean) and rebuilds the
 * list. A click on a list row first stores that row's position and ids in fields, and a later
 * confirm-button click sends the request using those fields. Fingerprint enrolment steps and share
 * removal arrive as broadcasts to MyReceiver, which updates popups and the list.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.Manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model.MyShareCabinetBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.presenter.MyShareCabinetPresenter;
import com.zz.hrhs.cabinet.Activity.homeActivity.Manage.view.MyShareCabinetView;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.MineCabinetDetailActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.Adapter.mMyShareCabinetAdapter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Receiver.ReceiverUtils;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Utils.PopupWindowUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCabinetActivity extends BaseMVPActivity<MyShareCabinetView,MyShareCabinetPresenter> implements MyShareCabinetView{
    @Override
    public MyShareCabinetPresenter initPresenter() {
        return new MyShareCabinetPresenter();
    }

    @Override
    public MyShareCabinetView attachView() {
        return this;
    }

    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.lv_cabinet)
    private ListView lv_cabinet;
    @ViewInject(R.id.iv_mydelete)
    ImageView iv_mydelete;
    @ViewInject(R.id.ll_mydelete)
    LinearLayout ll_mydelete;
    @ViewInject(R.id.tv_cabinet_name)
    TextView tv_cabinet_name;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_you)
    private TextView  tv_you;
    private PopupWindowUtils popupWindowUtils;
    private mMyShareCabinetAdapter mMyShareCabinetAdapter;
    ArrayList<MyShareCabinetBean.RowsBean> userList;
    @ViewInject(R.id.iv_my_finger)
    ImageView iv_my_finger;
    /**
     * Stays -1 until the first share response arrives, so taps on the owner's fingerprint icon are
     * ignored before then. Afterwards 0 means the owner has no fingerprint, and any other value is
     * sent as the fingerprint to delete.
     */
    int myFinger = -1;
    /**
     * Row index of the last shared user whose delete icon or layout was clicked; the WEBSOCKET_8
     * broadcast removes this row from userList.
     */
    private int position;
    /**
     * Row index stored by the iv_finger click and read back when btn_ok confirms the fingerprint
     * action for that shared user.
     */
    private int fingerPosition;
    /**
     * Share record id of the row chosen for deletion, sent when btn_deleteShare is clicked.
     */
    private int id ;
    private String dev;
    private mineCabinetBean.RowsBean rowsBean2;
   private String fingerName;
   /**
    * Id of this cabinet, used to load share data, to delete the cabinet and to open the detail
    * screen.
    */
   int myId;
   private int myUid;
   String name;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mycabinet;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        iv_my_finger.setOnClickListener(this);
        // Only these seven websocket actions reach MyReceiver; broadcasts with any other action
        // are filtered out.
        IntentFilter intentFilter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.WEBSOCKET_3, Resource.WEBSOCKET_7, Resource.WEBSOCKET_6,Resource.WEBSOCKET_8, Resource.WEBSOCKET_13, Resource.WEBSOCKET_12, Resource.WEBSOCKET_10);
        receiver = new MyReceiver();
        // On API 33 and above the receiver is registered as not exported, so other apps cannot
        // deliver broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        iv_back.setOnClickListener(this);
        iv_mydelete.setOnClickListener(this);
        tv_you.setOnClickListener(this);
        ll_mydelete.setOnClickListener(this);
    }
    private  MyReceiver receiver;
      @Override
      protected void onDestroy() {
          super.onDestroy();
          // Pairs with the registration in initListener so the receiver does not outlive the
          // activity.
          unregisterReceiver(receiver);
      }

      @Override
    protected void initData() {
        popupWindowUtils = new PopupWindowUtils();
          // The launching intent must carry a "rowsBean" extra; if it is missing, rowsBean2 is
          // null and the next line throws.
          rowsBean2 =(mineCabinetBean.RowsBean ) getIntent().getSerializableExtra("rowsBean");
          fingerName = rowsBean2.name;
          dev = rowsBean2.dev;
         myId = rowsBean2.id;
         myUid= rowsBean2.uid;
        tv_you.setText("开关箱子记录");
          LogUtils.i(fingerName+" "+id);
        tv_cabinet_name.setText("我的："+fingerName);
        tv_title.setText("管理箱子");
        // The response arrives in setData(MyShareCabinetBean), which fills the list and sets
        // myFinger.
        mPresenter.getShareCabinetData(this,myId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_my_finger:
                if (myFinger==-1){
                    return;
                }
                // The same popup serves both actions and only the prompt differs: enrol when the
                // owner has no fingerprint, delete otherwise.
                if (myFinger==0){
                    popupWindowUtils.showMyFinger(this,"请为其录入指纹",this,width,height,this);
                }else {
                    popupWindowUtils.showMyFinger(this,"确定删除指纹？",this,width,height,this);
                }
                break;
            case R.id.btn_my_ok:
                // Owner confirm. The owner path passes "1" as the last argument, while the
                // shared-user path under btn_ok passes "2"; deleteFinger receives myFinger as the
                // stored fingerprint.
                if (myFinger==0){
                    fingerName = rowsBean2.name;
                    mPresenter.addFinger(this,dev,myUid+"","1");
                }else {
                    mPresenter.deleteFinger(this,dev,myUid+"",myFinger+"","1");
                }
                break;
            // The icon and its surrounding layout open the same delete-cabinet confirmation, which
            // btn_ensure confirms.
            case R.id.iv_mydelete:
                popupWindowUtils.deleteReceiveCabinet(this,rowsBean2.name,this,width,height,this);
                break;
            case R.id.ll_mydelete:
                popupWindowUtils.deleteReceiveCabinet(this,rowsBean2.name,this,width,height,this);
                break;
            case R.id.tv_you:
                Intent intent = new Intent(this, MineCabinetDetailActivity.class);
                intent.putExtra("id",myId);
                startActivity(intent);
                LogUtils.i("详情");
                showToast("详情");
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_delete:
                // getPositionForView finds the row that contains the clicked icon. The row's id,
                // uid and fingerprint go into fields because the request is only sent later, when
                // btn_deleteShare is clicked; position is also kept for the WEBSOCKET_8 broadcast
                // that removes the row.
                position = lv_cabinet.getPositionForView(v);
                MyShareCabinetBean.RowsBean rowsBean = (MyShareCabinetBean.RowsBean) mMyShareCabinetAdapter.getItem(position);
                id = rowsBean.id;
                uid=rowsBean.uid+"";
                fingerprint=rowsBean.fingerprint+"";
                popupWindowUtils.DeleteShareCabinet(this,dev,rowsBean.name,this,width,height,this);
                break;
            // Same as iv_delete, for a tap on the row's delete layout.
            case R.id.ll_delete:
                position = lv_cabinet.getPositionForView(v);
                MyShareCabinetBean.RowsBean rowsBeen = (MyShareCabinetBean.RowsBean) mMyShareCabinetAdapter.getItem(position);
                id = rowsBeen.id;
                uid=rowsBeen.uid+"";
                fingerprint=rowsBeen.fingerprint+"";
                popupWindowUtils.DeleteShareCabinet(this,dev,rowsBeen.name,this,width,height,this);
                break;
            case R.id.btn_deleteShare:
                popupWindowUtils.DissmissPW();
                // Sends the id, uid and fingerprint stored by the last row delete click, so that
                // click must come first.
                mPresenter.getDeleteCabinetData(this,id,dev,uid,fingerprint,"3");
                break;
            case R.id.btn_ensure:
                popupWindowUtils.DissmissPW();
                // Deletes the whole cabinet by myId, then resets the window alpha to fully opaque.
                mPresenter.deleteCabinetData(this,myId);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                break;
            case R.id.iv_finger:
                // Stores the row index so btn_ok acts on the same shared user after the popup.
                fingerPosition = lv_cabinet.getPositionForView(v);
                MyShareCabinetBean.RowsBean fingerRow = userList.get(fingerPosition);
                int fingerprint1 = fingerRow.fingerprint;
                if (fingerprint1==0){
                    popupWindowUtils.showFinger(this,"请为其录入指纹",this,width,height,this);
                }else {
                    popupWindowUtils.showFinger(this,"确定删除指纹？",this,width,height,this);
                }
                break;
            case R.id.btn_ok: {

                // Reuses the rowsBeen variable declared in the ll_delete case, which is in scope
                // for the whole switch. The local uid and fingerprint shadow the fields, so the
                // values stored for share deletion are left untouched.
                rowsBeen = (MyShareCabinetBean.RowsBean) mMyShareCabinetAdapter.getItem(fingerPosition);
                int uid = rowsBeen.uid;
                int fingerprint = rowsBeen.fingerprint;
                if (fingerprint==0){
                    // fingerName is switched to the shared user's name so the WEBSOCKET_3 confirmation
                    // names the person being enrolled. The owner branch sets it back to the
                    // owner's name.
                    fingerName = rowsBeen.name;
                    mPresenter.addFinger(this,dev,uid+"","2");
                }else {
                    mPresenter.deleteFinger(this,dev,uid+"",fingerprint+"","2");
                }

                break;
            }

        }
    }

    // Reacts to cabinet events pushed over the websocket (fingerprint enrolment steps, share removal, refresh).
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (Resource.WEBSOCKET_3.equals(action)) {
                // WEBSOCKET_3 shows a confirmation naming fingerName, then reloads the list so the
                // new fingerprint state appears.
                popupWindowUtils.showEnsureFinger(MyCabinetActivity.this,width,fingerName,height,MyCabinetActivity.this,MyCabinetActivity.this);
                mPresenter.getShareCabinetData(MyCabinetActivity.this,myId);
            }else if(Resource.WEBSOCKET_6.equals(action)){
                finishThis();
            }else if(Resource.WEBSOCKET_7.equals(action)){
                mPresenter.getShareCabinetData(MyCabinetActivity.this,myId);
            }else if(Resource.WEBSOCKET_8.equals(action)){
                // Relies on position from the last row delete click. The name is read before the
                // row is removed, and the adapter is then notified so the list redraws.
                String name = userList.get(position).name;
                popupWindowUtils.enSureDeleteShareCabinet(MyCabinetActivity.this,dev,name,MyCabinetActivity.this,width,height);
                userList.remove(position);
                mMyShareCabinetAdapter.notifyDataSetChanged();
            }else if (Resource.WEBSOCKET_12.equals(action)){
                // WEBSOCKET_12 and WEBSOCKET_13 prompt for the second and third scan, and
                // WEBSOCKET_10 asks the user to start over after a failed enrolment.
                popupWindowUtils.showEnsureFigner(MyCabinetActivity.this,width,height,"请第二次为其录入指纹");
            }else if (Resource.WEBSOCKET_13.equals(action)){
                popupWindowUtils.showEnsureFigner(MyCabinetActivity.this,width,height,"请第三次为其录入指纹");
            }else if (Resource.WEBSOCKET_10.equals(action)){
                popupWindowUtils.showEnsureFigner(MyCabinetActivity.this,width,height,"录入失败，请重新录入");
            }

        }

    }

    public void finishThis(){
        Intent i = new Intent(this, ManageActivity.class);
        // RESGOTONEXT is what the caller receives whenever this screen closes because the
        // cabinet or this share is gone. finishThis and setDelete both use it.
        this.setResult(ManageActivity.RESGOTONEXT,i);
        this.finish();
    }

    @Override
    public void setData(MyShareCabinetBean myShareCabinetBean) {
        try {
            // The list and its adapter are rebuilt on every refresh, so an empty response empties
            // the ListView.
            userList = new ArrayList<MyShareCabinetBean.RowsBean>();
            // The cast expects rows to be an ArrayList. Any exception here, including a null rows,
            // is swallowed by the catch, and the ListView keeps its previous adapter.
            ArrayList<MyShareCabinetBean.RowsBean> list = (ArrayList<MyShareCabinetBean.RowsBean>) myShareCabinetBean.rows;
            // Owner fingerprint state: 0 shows the grey icon, any other value shows the normal
            // icon.
            myFinger = myShareCabinetBean.fingerprint;
            if (myFinger==0){
                iv_my_finger.setBackgroundResource(R.mipmap.finger_hui);
            }else {
                iv_my_finger.setBackgroundResource(R.mipmap.finger);
            }
            if (list.size()>0){
                userList.addAll(list);
                LogUtils.i(list.get(0).name);
            }
            // A new adapter is built on each refresh, and the field must be replaced too because
            // the click handlers read rows through it.
            mMyShareCabinetAdapter = new mMyShareCabinetAdapter(userList,this,this);
            lv_cabinet.setAdapter(mMyShareCabinetAdapter);
        }catch (Exception e){

        }

    }

    @Override
    public void setData(String string) {
        try {
            LogUtils.i(position+"");
            LogUtils.i(string);
            // Runs before the null check, so the popup closes and opacity is restored even when
            // there is no response body.
            popupWindowUtils.DissmissPW();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
            if (string==null){
                return;
            }
            try {
                // Expects an object whose "head" field holds the header. If the string is not such
                // an object or has no head, getString or the constructor throws JSONException, and
                // the catch parses the whole string as the header.
                JSONObject object = new JSONObject(string);
                String head = object.getString("head");
                ResultModel.HeadBean headBean = GsonTools.getObj(head, ResultModel.HeadBean.class);
                LogUtils.i(headBean.resMessage);
            } catch (JSONException e) {
                e.printStackTrace();
                ResultModel.HeadBean headBean = GsonTools.getObj(string, ResultModel.HeadBean.class);
                LogUtils.i(headBean.resMessage);
            }
        }catch (Exception e){

        }
    }
    String uid;
    String fingerprint;

    @Override
    public void setDelete(String string) {
        try {
            LogUtils.i(string);
            // A null response leaves the screen open and shows no message.
            if (string!=null){
                try {
                    JSONObject object = new JSONObject(string);
                    String head = object.getString("head");
                    ResultModel.HeadBean headBean = GsonTools.getObj(head, ResultModel.HeadBean.class);
                    LogUtils.i(headBean.resMessage);
                    showToast(headBean.resMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResultModel.HeadBean headBean = GsonTools.getObj(string, ResultModel.HeadBean.class);
                    LogUtils.i(headBean.resMessage);
                    showToast(headBean.resMessage);
                }
                try {
                    // Blocks for one second before returning RESGOTONEXT and closing.
                    Thread.sleep(1000);
                    Intent intent = new Intent(MyCabinetActivity.this, ManageActivity.class);
                    this.setResult(ManageActivity.RESGOTONEXT,intent);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }catch (Exception e){

        }

    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public void setFingerData(String string) {

        // A null response returns before the popup is dismissed, so the popup stays open.
        if (string==null){
            return;
        }
        try {
        String head;
        ResultModel.HeadBean headBean ;
        String resCode;
        try {
            JSONObject object = new JSONObject(string);
            head = object.getString("head");
            headBean = GsonTools.getObj(head, ResultModel.HeadBean.class);
            resCode = headBean.resCode;
            popupWindowUtils.DissmissPW();

            // "100000" is treated as success and shows nothing; any other code shows the server's
            // message. For example, a resCode of "100001" shows resMessage as a toast.
            if (!resCode.equals("100000")){
                showToast(headBean.resMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            headBean = GsonTools.getObj(string, ResultModel.HeadBean.class);
            resCode = headBean.resCode;
            popupWindowUtils.DissmissPW();
            if (!resCode.equals("100000")){
                showToast(headBean.resMessage);
            }
        }
        // Reached after either parse path; restores full window opacity once the popup has closed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
        }catch (Exception e){

        }
    }

    private class myOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }
}
