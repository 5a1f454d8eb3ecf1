/*
 * Shows two lists of boxes, the user's own and those shared with them, and lets the user share,
 * open or close a box from its row. mineCabinetImpl.getMyCabinet fills both lists, once in
 * initData and again on every broadcast matching the WEBSOCKET_2 filter. Clicks on row buttons
 * reach onClick, which finds the row by view position. The share button stores the box id for
 * OKOnClickListener. The info buttons set flag so the command reply in onSuccess(String) refreshes
 * the matching adapter. Tapping a row opens MineCabinetDetailActivity with that row's id.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.MineCabinetDetailActivity;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetImpl;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetListener;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.shareCabinetActivity.model.ShareCabinetImpl;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.shareCabinetActivity.model.shareCabinetListner;
import com.zz.hrhs.cabinet.Adapter.mMyCabinetAdapter;
import com.zz.hrhs.cabinet.Adapter.mMyCabinetAdapter1;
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

/**
 * 我的箱子
 */
public class MineCabinetActivity extends BaseActivity implements mineCabinetListener, shareCabinetListner, PopupWindowUtils.ShareClickListner {

    /**
     * Both lists are replaced on every load; onClick and the item listeners index them by row
     * position, so they must stay the lists the adapters hold.
     */
    ArrayList<mineCabinetBean.RowsBean> myCabinetList = new ArrayList<>();
    ArrayList<mineCabinetBean.RowsBean> myShareList = new ArrayList<>();
    /**
     * Both adapters stay null until a load returns a non-empty list; a notifyDataSetChanged on a
     * null adapter throws and is swallowed by onSuccess(String)'s outer catch.
     */
    private mMyCabinetAdapter myCabinetadapter;
    private mMyCabinetAdapter1 myShareBaseAdapter;
    @ViewInject(R.id.lv_mine_cabinet)
    private ListView lv_mine_cabinet;
    @ViewInject(R.id.lv_share_cabinet)
    private ListView lv_share_cabinet;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * The back control; its click reaches onClick under ll_back and finishes the screen.
     */
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    private mineCabinetImpl mineCabinet;
    private PopupWindowUtils popupWindowUtils;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_cabinet;
    }

    @Override
    protected void initView() {
        // Fills every @ViewInject field; initListener dereferences iv_back, which stays null until
        // this injection runs.
        ViewUtils.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void init() {

    }

    /**
     * Adapters and item listeners are attached only for a non-empty list; a reload that comes back
     * empty takes the old adapter and its rows off the list. A null mybox or sharebox makes size()
     * throw, and the catch ends the update without notice.
     */
    @Override
    public void onSuccess(mineCabinetBean mCabinetBean) {
        try {
            // The raw casts take the bean's own lists; a list that is not an ArrayList throws
            // ClassCastException into the silent catch.
            myCabinetList = (ArrayList) mCabinetBean.mybox;
            myShareList = (ArrayList) mCabinetBean.sharebox;
            if (myCabinetList.size() > 0) {
                myCabinetadapter = new mMyCabinetAdapter(myCabinetList, this, this, this);
                lv_mine_cabinet.setAdapter(myCabinetadapter);
                lv_mine_cabinet.setOnItemClickListener(new MyOnItemClickListener());
            } else {
                // Clearing the adapter removes rows left from an earlier load; myCabinetadapter
                // itself is not reset.
                lv_mine_cabinet.setAdapter(null);
            }
            if (myShareList.size() > 0) {
                myShareBaseAdapter = new mMyCabinetAdapter1(myShareList, this, this, this);
                lv_share_cabinet.setAdapter(myShareBaseAdapter);
                lv_share_cabinet.setOnItemClickListener(new MyShareOnItemClickListener());
            } else {
                lv_share_cabinet.setAdapter(null);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(String str) {
        // Handles the reply to an open or close command, sent after an info button click set flag.
        if (str == null) {
            return;
        }
        try {
            try {
                // The reply is first read as an object with a "head" entry; getString returns the
                // head's JSON text for GsonTools to parse.
                JSONObject jsonObject = new JSONObject(str);
                String head = jsonObject.getString("head");
                ResultModel.HeadBean headBean = GsonTools.getObj(head, ResultModel.HeadBean.class);
                // Only resCode "100000" refreshes. For example, flag 2 from an iv_info1 click
                // redraws the shared list. The list contents are not changed here;
                // notifyDataSetChanged only redraws the current rows.
                if (headBean.resCode.equals("100000")) {
                    if (flag == 1) {
                        myCabinetadapter.notifyDataSetChanged();
                    } else if (flag == 2) {
                        myShareBaseAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that is not an object with "head", such as a bare head object, is parsed
                // whole as the head.
                ResultModel.HeadBean headBean = GsonTools.getObj(str, ResultModel.HeadBean.class);
                if (headBean.resCode.equals("100000")) {
                    if (flag == 1) {
                        myCabinetadapter.notifyDataSetChanged();
                    } else if (flag == 2) {
                        myShareBaseAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccessShare(String str) {
        if (str == null) {
            return;
        }
        try {
            try {
                JSONObject jsonObject = new JSONObject(str);
                String head = jsonObject.getString("head");
                ResultModel.HeadBean headBean = GsonTools.getObj(head, ResultModel.HeadBean.class);
                showToast(headBean.resMessage);

            } catch (JSONException e) {
                e.printStackTrace();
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
    public void OKOnClickListener(String username) {
        LogUtils.i(username + " username");
        ShareCabinetImpl shareCabinet = new ShareCabinetImpl();
        shareCabinet.getMyShare(this, id, username, this);
        popupWindowUtils.DissmissPW();
    }

    @Override
    protected void initData() {
        // Created before any row exists, so the share case in onClick always finds it.
        popupWindowUtils = new PopupWindowUtils();
        tv_title.setText("我的箱子");

        mineCabinet = new mineCabinetImpl();
        // The first load; its result arrives in onSuccess(mineCabinetBean).
        mineCabinet.getMyCabinet(this, this);
        IntentFilter intentFilter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.WEBSOCKET_2);
        receiver = new MyReceiver();
        // Registered here and unregistered in onDestroy, so the pair spans the activity's life.
        registerReceiver(receiver, intentFilter);
    }

    private MyReceiver receiver;
    /**
     * Box id chosen by the latest tv_share click, read later by OKOnClickListener.
     */
    private int id;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Ignores the intent's contents and reloads both lists for every matching broadcast.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mineCabinet.getMyCabinet(MineCabinetActivity.this, MineCabinetActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        String dev;
        int position;
        switch (v.getId()) {
            case R.id.tv_share:
                // getPositionForView finds the list row that contains the clicked button, which
                // then indexes the backing list.
                position = lv_mine_cabinet.getPositionForView(v);
                LogUtils.i("" + myCabinetList.size());
                id = myCabinetList.get(position).id;
                dev = myCabinetList.get(position).dev;
                popupWindowUtils.showShare(this, dev, this, width, height, this);
                break;
            case R.id.iv_info:
                // Set before sending the command so the reply refreshes the own-box adapter.
                flag = 1;
                position = lv_mine_cabinet.getPositionForView(v);
                mineCabinetBean.RowsBean cabinet = myCabinetList.get(position);
                dev = cabinet.dev;

                // Type 1 shows the toast and sends CloseCabinet with 2, type 2 sends OpenCabinet
                // with 1, and any other type sends nothing.
                if (cabinet.type == 1) {
                    showToast("请先关闭箱子");
                    mineCabinet.CloseCabinet(this, dev, 2, this);
                } else if (cabinet.type == 2) {
                    mineCabinet.OpenCabinet(this, dev, 1, this);
                }
                break;
            case R.id.iv_info1:

                // Same command rules as the own-box case, but on the shared list, with flag 2 so
                // the reply refreshes the shared adapter.
                flag = 2;
                position = lv_share_cabinet.getPositionForView(v);
                mineCabinetBean.RowsBean cabinet1 = myShareList.get(position);
                dev = cabinet1.dev;

                if (cabinet1.type == 1) {
                    showToast("请先关闭箱子");
                    mineCabinet.CloseCabinet(this, dev, 2, this);
                } else if (cabinet1.type == 2) {
                    mineCabinet.OpenCabinet(this, dev, 1, this);
                }

                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * 0 until the first info click, then 1 for the own list or 2 for the shared list; a reply
     * handled while it is 0 refreshes nothing.
     */
    private int flag;

    /**
     * Opens the detail screen for an own-box row, passing the row's int id as the "id" extra. The
     * long id parameter shadows the activity's id field, which this listener leaves untouched.
     */
    private class MyOnItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(MineCabinetActivity.this, MineCabinetDetailActivity.class);
            intent.putExtra("id", myCabinetList.get(position).id);
            startActivity(intent);
            LogUtils.i("详情");
            showToast("详情");
        }
    }

    /**
     * Uses the shared list's position, so it must be attached only to lv_share_cabinet, whose
     * adapter holds myShareList.
     */
    private class MyShareOnItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // As in the own-box list, the row id travels as the "id" extra.
            Intent intent = new Intent(MineCabinetActivity.this, MineCabinetDetailActivity.class);
            intent.putExtra("id", myShareList.get(position).id);
            startActivity(intent);
        }
    }
}
