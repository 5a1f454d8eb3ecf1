/*
 * Shows the operation records of one cabinet in a list and opens a photo screen for a tapped
 * record. initData reads the cabinet id from the launching intent and asks MineCabinetPresenter
 * for the records. The presenter answers through setData, which builds a fresh adapter. A
 * broadcast receiver registered in initData repeats the same request whenever the WEBSOCKET_9
 * action arrives, so the list is refreshed from the server rather than patched locally. The
 * receiver lives until onDestroy, which unregisters it.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model.MineCabinetDetailBean;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.presenter.MineCabinetPresenter;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.view.MineCabinetView;
import com.zz.hrhs.cabinet.Adapter.mMyCabinetDetailAdapter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Receiver.ReceiverUtils;

import java.util.ArrayList;

public class MineCabinetDetailActivity extends BaseMVPActivity<MineCabinetView, MineCabinetPresenter> implements MineCabinetView {

    @ViewInject(R.id.lv_myCabinet_detail)
    private ListView lv_myCabinet_detail;
    @ViewInject(R.id.ll_back)
    private LinearLayout iv_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    private mMyCabinetDetailAdapter adapter;
    MyReceiver receiver;
    /**
     * -1 marks that no cabinet id was supplied; the receiver re-requests with whatever value is
     * stored here.
     */
    int id = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mycabinet_detail;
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData so the receiver stops getting broadcasts after
        // the screen closes.
        unregisterReceiver(receiver);
    }

    @Override
    protected void initData() {
        tv_title.setText("我的箱子");
        id = getIntent().getIntExtra("id", -1);
        // Without an id neither the first request nor the item click handler is set up, but the
        // receiver below is still registered.
        if (id != -1) {
            mPresenter.getMinCabinetDetailData(this, id);
            lv_myCabinet_detail.setOnItemClickListener(new MyOnItemClickListner());
        }
        IntentFilter intentFilter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.WEBSOCKET_9);
        receiver = new MyReceiver();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public MineCabinetPresenter initPresenter() {
        return new MineCabinetPresenter();
    }

    @Override
    public MineCabinetView attachView() {
        return this;
    }

    @Override
    public void setData(ArrayList<MineCabinetDetailBean.RowsBean> detailModels) {
        // A null list throws at size(), which the empty catch absorbs, so the screen keeps its
        // previous content with no message.
        try {
            LogUtils.i("集合大小" + detailModels.size());
            // An empty result shows a no-records toast and leaves the current adapter in place.
            if (detailModels.size() > 0) {
                adapter = new mMyCabinetDetailAdapter(detailModels, this);
                lv_myCabinet_detail.setAdapter(adapter);
            } else {
                showToast("没有操作记录");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setFailStatus() {

    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Resource.WEBSOCKET_9)) {
                mPresenter.getMinCabinetDetailData(MineCabinetDetailActivity.this, id);
            }

        }
    }

    class MyOnItemClickListner implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent(MineCabinetDetailActivity.this, PhotoActivity.class);
            // The row object itself is passed as an extra; PhotoActivity reads it back with
            // getSerializableExtra, so both sides must agree on the Serializable form.
            intent.putExtra("rowsBean", (MineCabinetDetailBean.RowsBean) adapterView.getItemAtPosition(i));
            startActivity(intent);
        }
    }
}
