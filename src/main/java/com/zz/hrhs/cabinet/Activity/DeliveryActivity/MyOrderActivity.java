package com.zz.hrhs.cabinet.Activity.DeliveryActivity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyOrderBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.MyOrderPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.MyOrderView;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.R;

/**
 * Shows the my-order screen. Views are injected and initData only sets the title. setData, init
 * and onClick leave the screen as it is, and no request is made here, so the list shows nothing.
 */
public class MyOrderActivity extends BaseMVPActivity<MyOrderView, MyOrderPresenter> implements
        MyOrderView {

    /**
     * No adapter is set on this list anywhere in the class.
     */
    @ViewInject(R.id.lv_myorder)
    ListView lv_myorder;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @Override
    public void setData(MyOrderBean dataBean) {
    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public MyOrderPresenter initPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    public MyOrderView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tv_title.setText("我的订单");

    }


    @Override
    public void init() {
    }


    @Override
    public void onClick(View v) {
    }
}
