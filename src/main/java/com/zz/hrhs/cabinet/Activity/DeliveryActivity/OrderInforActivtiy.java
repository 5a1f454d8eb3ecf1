/*
 * Shows one order's sender, receiver, box and timing details. initData takes the list row passed
 * under "orderId" and asks the presenter for that order by its id. setData then fills the views
 * from the reply, mixing server fields with the name and checkCode of the passed row.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderInforBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderListBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.OrderInforPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.OrderInforView;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.NowTimeUtils;

public class OrderInforActivtiy extends BaseMVPActivity<OrderInforView, OrderInforPresenter> implements OrderInforView {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.tv_shoujian_name)
    TextView tv_shoujian_name;
    @ViewInject(R.id.tv_shoujian_tel)
    TextView tv_shoujian_tel;
    @ViewInject(R.id.tv_shoujian_address)
    TextView tv_shoujian_address;
    @ViewInject(R.id.tv_jijian_name)
    TextView tv_jijian_name;
    @ViewInject(R.id.tv_jijian_tel)
    TextView tv_jijian_tel;
    @ViewInject(R.id.tv_jijian_address)
    TextView tv_jijian_address;
    @ViewInject(R.id.tv_orderId)
    TextView tv_orderId;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.tv_cabinet)
    TextView tv_cabinet;
    @ViewInject(R.id.tv_delivery)
    TextView tv_delivery;
    @ViewInject(R.id.tv_creatTime)
    TextView tv_creatTime;
    /**
     * Row passed from OrderListActivity. setData reads name and checkCode from it, so it must be
     * set before the reply is shown.
     */
    private OrderListBean.RowsBean orderbean;

    @Override
    public OrderInforPresenter initPresenter() {
        return new OrderInforPresenter();
    }

    @Override
    public OrderInforView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activtiy_order_infor;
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
        tv_title.setText("订单详情");
        orderbean = (OrderListBean.RowsBean) getIntent().getSerializableExtra("orderId");

        // When the extra is missing no request is sent, and the screen keeps only its title.
        if (orderbean != null) {
            String orderId = orderbean.orderId;
            mPresenter.getData(OrderInforActivtiy.this, orderId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void setData(OrderInforBean orderInforBean) {
        // A null reply or null rows leave every detail view empty.
        if (orderInforBean == null) {
            return;
        }
        try {
            OrderInforBean.RowsBean rows = orderInforBean.rows;
        if (rows != null) {
            // The same createTime fills two fields in two formats, getDayFormat and getMinuteFormat.
            long createTime = rows.createTime;
            String dateToString = NowTimeUtils.getDayFormat(createTime);
            tv_time.setText(dateToString);
            tv_cabinet.setText(rows.boxName);
            tv_creatTime.setText(NowTimeUtils.getMinuteFormat(createTime));
            // These two values come from the list row, not from the reply; the request is only
            // sent when that row was non-null.
            tv_delivery.setText(orderbean.name);
            // Appending "" turns checkCode into a String before it reaches setText.
            tv_orderId.setText(orderbean.checkCode +"");
            tv_shoujian_address.setText(rows.receiveAddress);
            tv_shoujian_name.setText(rows.receiveName);
            tv_shoujian_tel.setText(rows.receiveTel);
            tv_jijian_name.setText(rows.expressName);
            tv_jijian_tel.setText(rows.expressTel);
            tv_jijian_address.setText(rows.expressAddress);
        }
        }catch (Exception e){

        }
    }

    @Override
    public void setFailStatus() {

    }
}
