/*
 * Lists the current user's orders and opens OrderInforActivtiy for a tapped row. initData asks the
 * presenter for the list. setData builds the adapter and click listener only when rows are
 * present, and the listener passes the whole row to the detail screen.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderListBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.OrderListPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.OrderListView;
import com.zz.hrhs.cabinet.Adapter.OrderAdapter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;
import java.util.Comparator;

public class OrderListActivity extends BaseMVPActivity<OrderListView, OrderListPresenter> implements OrderListView {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.lv_order)
    ListView lv_order;
    private OrderAdapter orderAdapter;
    /**
     * Rows of the last non-empty reply; the adapter reads from this same list.
     */
    ArrayList<OrderListBean.RowsBean> orderlist;

    @Override
    public OrderListPresenter initPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public OrderListView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_orderlist;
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
        tv_title.setText("我的订单");
        mPresenter.getData(OrderListActivity.this);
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
    public void setData(OrderListBean orderListBean) {
        try {
        orderlist = (ArrayList<OrderListBean.RowsBean>) orderListBean.rows;
        // With an empty list no adapter or click listener is set, so the list shows nothing and
        // taps do nothing.
        if (orderlist.size() > 0) {
            orderAdapter = new OrderAdapter(orderlist, OrderListActivity.this);
            lv_order.setAdapter(orderAdapter);
            lv_order.setOnItemClickListener(new MyOnItemClickListner());
        }
        }catch (Exception e){

        }
    }

    @Override
    public void setFailStatus() {

    }

    class MyOnItemClickListner implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OrderListBean.RowsBean rowsBean = (OrderListBean.RowsBean) orderAdapter.getItem(position);
            String orderId = rowsBean.orderId;
            Intent intent = new Intent(OrderListActivity.this, OrderInforActivtiy.class);
            // The whole row goes under "orderId", not just its id. OrderInforActivtiy reads it
            // back as a RowsBean and needs its name and checkCode.
            intent.putExtra("orderId", rowsBean);
            startActivity(intent);


        }
    }

    class HistoryBean1 implements Comparator<OrderListBean.RowsBean> {
        @Override
        public int compare(OrderListBean.RowsBean o1, OrderListBean.RowsBean o2) {
            // 按创建时间降序排列
            if (o1.createTime != o2.createTime) {
                // Example: o1 at 1000 and o2 at 3000 gives 2000, a positive result, so o2 sorts
                // ahead of o1 and the newer order comes first.
                return (int) (o2.createTime - o1.createTime);
            }
            // 创建时间相同则按状态降序排列
            return o2.status - o1.status;
        }

    }

}
