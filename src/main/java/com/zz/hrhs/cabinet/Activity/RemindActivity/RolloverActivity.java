/*
 * Screen titled "续租" where the user picks one of two payment options, Alipay or WeChat Pay, with a
 * back button that closes it. The view fields stay null until ViewUtils.inject runs in initView,
 * so the listener setup and the title text depend on it. The click handler keeps the two radio
 * buttons exclusive by hand and records the choice in flag. The presenter it creates sets up no
 * model, and both view callbacks are empty.
 */
package com.zz.hrhs.cabinet.Activity.RemindActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.RemindActivity.presenter.RolloverPresenter;
import com.zz.hrhs.cabinet.Activity.RemindActivity.view.rolloverView;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.R;

public class RolloverActivity extends BaseMVPActivity<rolloverView, RolloverPresenter> implements rolloverView {
    /**
     * Selected option, set in onClick: 0 after tapping Alipay, 1 after WeChat Pay. It starts at
     * the int default 0, which agrees with Alipay being checked in initListener.
     */
    int flag;
    @ViewInject(R.id.ll_back)
    LinearLayout ll_back;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.rb_alipay)
    RadioButton rb_alipay;

    @ViewInject(R.id.rb_wxPay)
    RadioButton rb_wxPay;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_rollover;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
     ll_back.setOnClickListener(this);
        rb_alipay.setOnClickListener(this);
        rb_wxPay.setOnClickListener(this);
        rb_alipay.setChecked(true);
    }

    @Override
    protected void initData() {
        tv_title.setText("续租");
    }

    @Override
    public void setData() {

    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public RolloverPresenter initPresenter() {
        return new RolloverPresenter();
    }

    @Override
    public rolloverView attachView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:finish();break;
            // Both buttons are set on every tap, so only one stays checked however the layout
            // groups them.
            case R.id.rb_alipay:flag=0;
                rb_alipay.setChecked(true);
                rb_wxPay.setChecked(false);
                break;
            case R.id.rb_wxPay:flag=1;
                rb_alipay.setChecked(false);
                rb_wxPay.setChecked(true);
                break;
        }
    }


}
