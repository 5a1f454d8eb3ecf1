/*
 * Shows the user's own boxes and the boxes shared with them in two lists, and lets a row of either
 * kind be deleted. mineCabinetImpl loads both lists into onSuccess(mineCabinetBean), with this
 * activity as the listener for loads and deletes. A delete starts in the adapters, which call
 * ondeleteClick to remember the row and open a confirm popup; the popup's button comes back to
 * onClick. The lists reload on three websocket broadcasts and when MyCabinetActivity returns
 * RESGOTONEXT.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.Manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetImpl;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetListener;
import com.zz.hrhs.cabinet.Adapter.mMyShareAdapter;
import com.zz.hrhs.cabinet.Base.BaseActivity;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Receiver.ReceiverUtils;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Utils.PopupWindowUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageActivity extends BaseActivity implements mineCabinetListener, mMyShareAdapter.onDeleteListner {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.lv_share_cabinet)
    private ListView lv_share_cabinet;
    @ViewInject(R.id.lv_mine_cabinet)
    private ListView lv_mine_cabinet;
    public static final int REQGOTONEXT = 17;
    public static final int RESGOTONEXT = 18;
    private PopupWindowUtils popupWindowUtils;
    private MyReceiver receiver;
    /**
     * type and position record the row chosen in ondeleteClick: type 1 indexes myCabinetList and
     * type 2 indexes myShareList. The confirm button reads them.
     */
    private int type;
    private int position;
    /**
     * Both lists are replaced by each successful load, and the saved position indexes whichever
     * list is current when the confirm button is pressed.
     */
    ArrayList<mineCabinetBean.RowsBean> myShareList = new ArrayList();
    ArrayList<mineCabinetBean.RowsBean> myCabinetList = new ArrayList();
    /**
     * Created in initData before the receiver is registered, so broadcasts always find it set.
     */
    private mineCabinetImpl mineCabinet;
    private mMyShareAdapter myAdapter;
    private mMyShareAdapter myShareBaseAdapter;


    @Override
    public void init() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_manage;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("我的箱子");
        mineCabinet = new mineCabinetImpl();
        mineCabinet.getMyCabinet(this, this);
        popupWindowUtils = new PopupWindowUtils();
        // Three websocket actions trigger a reload; the receiver is unregistered in onDestroy.
        IntentFilter intentFilter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.WEBSOCKET_1, Resource.WEBSOCKET_6, Resource.WEBSOCKET_8);
        receiver = new MyReceiver();
        registerReceiver(receiver, intentFilter);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ensure:
                if (type == 1) {
                    // The popup is dismissed first, so it closes even when the row is refused
                    // below.
                    popupWindowUtils.DissmissPW();

                    int id = myCabinetList.get(position).id;
                    int state = myCabinetList.get(position).type;
                    // Rows of type 3 are not deleted and a toast is shown instead; the alpha reset
                    // is repeated here because the early return skips the one after the delete
                    // call.
                    if(state==3){
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);

                        showToast("箱子不在线");
                        return;
                    }
                    // The lists are not changed here; they change only on a later reload from a
                    // broadcast or an activity result.
                    mineCabinet.deleteMyCabinet(this, id, this);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                } else if (type == 2) {
                    popupWindowUtils.DissmissPW();
                    int id = myShareList.get(position).id;
                    int state = myShareList.get(position).type;
                    String dev = myShareList.get(position).dev;
                    // Appending "" gives the string form of uid and fingerprint, which
                    // deleteShareCabinet takes as strings along with dev and the literal "3".
                    String uid = myShareList.get(position).uid + "";
                    String fingerprint = myShareList.get(position).fingerprint + "";
                    if(state==3){
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);

                        showToast("箱子不在线");
                        return;
                    }
                    mineCabinet.deleteShareCabinet(this, id, dev, uid, fingerprint, "3", this);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
                break;
        }
    }

    @Override
    public void onSuccess(mineCabinetBean mCabinetBean) {
        try {
            // If a cast fails or a list is null, the empty catch ends the method silently, keeping
            // any views already updated and leaving the rest as they were.
            myCabinetList = (ArrayList<mineCabinetBean.RowsBean>) mCabinetBean.mybox;
            myShareList = (ArrayList<mineCabinetBean.RowsBean>) mCabinetBean.sharebox;

            // An empty list hides its ListView instead of setting an empty adapter; a list with
            // rows shows it again.
            if (myCabinetList.size() > 0) {
                // A new adapter and item listener are set on each load because the list object
                // itself is new.
                myAdapter = new mMyShareAdapter(myCabinetList, this, 1, this);
                lv_mine_cabinet.setAdapter(myAdapter);
                lv_mine_cabinet.setVisibility(View.VISIBLE);
                lv_mine_cabinet.setOnItemClickListener(new myMineCabinetOnItemClickListener());


            } else {
                lv_mine_cabinet.setVisibility(View.GONE);
            }
            if (myShareList.size() > 0) {
                myShareBaseAdapter = new mMyShareAdapter(myShareList, this, 2, this);
                lv_share_cabinet.setAdapter(myShareBaseAdapter);
                lv_share_cabinet.setVisibility(View.VISIBLE);
                lv_share_cabinet.setOnItemClickListener(new myShareCabinetOnItemClickListener());
            } else {
                lv_share_cabinet.setVisibility(View.GONE);

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onSuccess(String str) {
        if (str == null) {
            return;
        }

        // The outer catch swallows failures of the fallback parse, such as a null bean, so no
        // toast appears in that case.
        try {
            try {
                JSONObject jsonObject = new JSONObject(str);
                // getString throws when there is no head key, before str is reassigned, so the
                // fallback below parses the original response.
                str = jsonObject.getString("head");
                ResultModel.HeadBean headBean = GsonTools.getObj(str, ResultModel.HeadBean.class);
                showToast(headBean.resMessage);
            } catch (JSONException e) {
                e.printStackTrace();
                // the response may be a bare head object
                ResultModel.HeadBean headBean = GsonTools.getObj(str, ResultModel.HeadBean.class);
                showToast(headBean.resMessage);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String str) {

    }

    @Override
    public void ondeleteClick(int type, int position) {
        // The row is stored before the popup opens because the confirm click arrives later in
        // onClick with no row information of its own.
        this.type = type;
        this.position = position;

        if (type == 1) {
            String name = myCabinetList.get(position).name;
            // This activity is passed to the popup, and the btn_ensure case in onClick handles the
            // confirmation.
            popupWindowUtils.deleteReceiveCabinet(this, name, this, width, height, this);
        } else if (type == 2) {
            String name = myShareList.get(position).name;
            popupWindowUtils.deleteReceiveCabinet(this, name, this, width, height, this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any return carrying RESGOTONEXT reloads both lists,
        // whatever the request code.
        if (resultCode == RESGOTONEXT) {
            LogUtils.i("----------------");
            mineCabinet.getMyCabinet(this, this);

        }
    }

    private class myMineCabinetOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position comes from lv_mine_cabinet, whose adapter was built from myCabinetList, so
            // it indexes that list; the whole row goes to MyCabinetActivity as the rowsBean extra.
            mineCabinetBean.RowsBean rowsBean = myCabinetList.get(position);
            Intent intent = new Intent(ManageActivity.this, MyCabinetActivity.class);
            intent.putExtra("rowsBean", rowsBean);
            startActivityForResult(intent, REQGOTONEXT);

        }
    }

    private class myShareCabinetOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Each of the three actions triggers the same full reload of both lists.
            if (action.equals(Resource.WEBSOCKET_1)) {
                mineCabinet.getMyCabinet(ManageActivity.this, ManageActivity.this);
            } else if (action.equals(Resource.WEBSOCKET_6)) {
                // A box was deleted, here or in MyCabinetActivity: the saved type and position may
                // no longer point at it, so the lists are reloaded.
                mineCabinet.getMyCabinet(ManageActivity.this, ManageActivity.this);
            } else if (action.equals(Resource.WEBSOCKET_8)) {
                mineCabinet.getMyCabinet(ManageActivity.this, ManageActivity.this);
            }
        }
    }
}
