/*
 * Confirms a payment by showing the order code from the "orderId" extra, padded to four digits.
 * The confirm button opens the order list and closes this screen; the back button only closes it.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Base.BaseActivity;
import com.zz.hrhs.cabinet.R;

public class PaySuccessActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.tv_orderId)
    TextView tv_orderId;
    @ViewInject(R.id.btn_ensure)
    Button btn_ensure;

    @Override
    public void init() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_paysuccess;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        btn_ensure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("支付订单");
        String orderId = getIntent().getStringExtra("orderId");
        // getFour returns null for a missing extra, and the check below then leaves the view
        // untouched.
        orderId = getFour(orderId);
        if (orderId != null) {
            tv_orderId.setText(orderId);
        }
    }

    /**
     * Left-pads codes of one to three characters with zeros up to four: "7" becomes "0007" and
     * "42" becomes "0042". Codes of any other length come back unchanged.
     */
    public String getFour(String orderId) {
        if (orderId == null) {
            return null;
        }
        if (orderId.length() == 3) {
            return "0" + orderId;
        }
        if (orderId.length() == 2) {
            return "00" + orderId;
        }
        if (orderId.length() == 1) {
            return "000" + orderId;
        }
        return orderId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ensure:
                Intent intent = new Intent(PaySuccessActivity.this,OrderListActivity.class);
                startActivity(intent);
                // Finishing keeps this screen off the back stack, so going back from the order
                // list does not return here.
                finish();
                break;
        }
    }
}
