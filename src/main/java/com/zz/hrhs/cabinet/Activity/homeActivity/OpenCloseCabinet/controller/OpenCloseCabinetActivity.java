/*
 * Screen for one cabinet that shows its state and lets the user open it. It reads the RowsBean
 * passed in the "rowsBean" extra, asks mineCabinetImpl for the status, and paints the switch image
 * and background from that number. Tapping the switch while the cabinet is closed sends an open
 * command and shows a progress dialog. The dialog is dismissed by a broadcast matching the
 * WEBSOCKET_2 filter, which also re-queries the status, or by onError. The receiver is registered
 * in initData and unregistered in onDestroy.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetImpl;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetListener;
import com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.model.StatusBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.view.statusListener;
import com.zz.hrhs.cabinet.Base.BaseActivity;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Receiver.ReceiverUtils;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Utils.PdUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenCloseCabinetActivity extends BaseActivity implements
        mineCabinetListener,
        statusListener {

    @ViewInject(R.id.ll_back)
    LinearLayout ll_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.iv_kaiguan)
    ImageView iv_kaiguan;
    @ViewInject(R.id.ll)
    LinearLayout ll;

    private MyReceiver receiver;
    private mineCabinetImpl mineCabinet;
    private mineCabinetBean.RowsBean cabinet;
    private int id;
    /**
     * Starts at -1, so initState changes nothing and taps on the switch do nothing until a status
     * reply arrives.
     */
    private int type = -1;//柜子状态 1打开，2关闭，3离线
    private String devStr;
    private long exitTime = 0;

    @Override

    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        iv_kaiguan.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The receiver ends the progress dialog and refreshes the status when a matching broadcast
        // arrives.
        IntentFilter intentFilter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.WEBSOCKET_2);
        receiver = new MyReceiver();
        registerReceiver(receiver, intentFilter);
        mineCabinet = new mineCabinetImpl();
        // The extra must be present: cabinet.bid is read next, so a missing extra throws a
        // NullPointerException.
        cabinet = (mineCabinetBean.RowsBean) getIntent().getSerializableExtra("rowsBean");
        id = cabinet.bid;
        // The status is looked up by bid, while open commands are addressed by dev.
        mineCabinet.getCabinetStatus(this, id + "", this);
        devStr = cabinet.dev;
        tv_title.setText(cabinet.name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(receiver);
    }

    private void initState() {
        // Any state other than 1, 2 or 3, including the initial -1, leaves the image and
        // background as they were.
        if (type == 1) {
            iv_kaiguan.setImageResource(R.mipmap.kai);
            ll.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_kai));
        } else if (type == 2) {
            iv_kaiguan.setImageResource(R.mipmap.guan);
            ll.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_guan));
        } else if (type == 3) {
            iv_kaiguan.setImageResource(R.mipmap.offline);
            ll.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_guan));
        }

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_open_close;
    }

    @Override
    public void init() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_kaiguan:
                // State 1 only shows a message, and state 2 sends the open command with type 1.
                // State 3 and -1 do nothing, so the switch never sends a close.
                if (type == 1) {
                    showToast("请先关闭箱子");
                } else if (type == 2) {
                    PdUtils.showProgressBar(this, this, "正在打开，请稍后...");
                    // The reply arrives in onSuccess(String) or in onError.
                    mineCabinet.OpenCabinet(this, devStr, 1, this);

                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(mineCabinetBean mCabinetBean) {

    }

    @Override
    public void onSuccess(String result) {
        // A non-null reply leaves the progress dialog showing; only the broadcast receiver or
        // onError dismisses it in that case.
        if (result != null) {
            try {
                JSONObject jsonObject = null;
                try {
                    // The "head" object is read first. Any exception, such as a null headBean, is
                    // swallowed by the outer catch.
                    jsonObject = new JSONObject(result);
                    String head = jsonObject.getString("head");
                    ResultModel.HeadBean headBean = GsonTools.getObj(head, ResultModel.HeadBean.class);
                    if (headBean.resCode.equals("100000")) {

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // When the reply is not a JSON object or has no "head" key, the whole string
                    // is parsed as the head itself.
                    ResultModel.HeadBean headBean = GsonTools.getObj(result, ResultModel.HeadBean.class);
                    if (headBean.resCode.equals("100000")) {

                    }

                }
            } catch (Exception e) {
            }
        } else {
            // The open was refused and ParseJson has shown why, so no head 2 will end the wait.
            PdUtils.dismissProgressBar();
        }
    }

    @Override
    public void onError(String error) {
        PdUtils.dismissProgressBar();
        showToast(error);
    }

    @Override
    public void onSuccess(StatusBean statusBean) {
        // rows holds the state number. A null statusBean throws inside the try and is ignored,
        // leaving type and the view unchanged.
        try {
            type = statusBean.rows;
            LogUtils.i(type + "");
            initState();
        } catch (Exception e) {
        }
    }

    /**
     * Any broadcast matching the filter ends the wait and re-queries the status, so the switch
     * shows the state after the open.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PdUtils.dismissProgressBar();
            mineCabinet.getCabinetStatus(OpenCloseCabinetActivity.this, id + "", OpenCloseCabinetActivity.this);
        }
    }
}
