/*
 * Shows the My Express screen inside the MVP setup: the fragment creates a MyDeliveryPresenter and
 * returns itself from attachView as the MyDeliveryView. initView inflates fragment_mydelivery and
 * injects the annotated views. initData sets the title texts, and onClick gives the type and
 * package rows a selected look. The view callbacks setData and setFailStatus leave the screen
 * unchanged.
 */
package com.zz.hrhs.cabinet.Fragment.myDeliveryFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.CompanyBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyDeliverBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.MyDeliveryPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.MyDeliveryView;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPFragment;
import com.zz.hrhs.cabinet.R;

public class DeliverFragment extends BaseMVPFragment<MyDeliveryView,MyDeliveryPresenter> implements MyDeliveryView {

    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_you)
    TextView tv_you;
    @ViewInject(R.id.ll_type)
    LinearLayout ll_type;
    @ViewInject(R.id.iv_type)
    ImageView iv_type;
    @ViewInject(R.id.ll_pack)
    LinearLayout ll_pack;
    @ViewInject(R.id.iv_pack)
    ImageView iv_pack;
    @ViewInject(R.id.iv_zx)
    ImageView iv_zx;
    @ViewInject(R.id.et_scan)
    EditText et_scan;
    @ViewInject(R.id.ll_guzi)
    LinearLayout ll_guzi;
    @ViewInject(R.id.tv_guizi)
    TextView tv_guizi;
    @ViewInject(R.id.rl_ji)
    RelativeLayout rl_ji;
    @ViewInject(R.id.tv_ji_name)
    TextView tv_ji_name;
    @ViewInject(R.id.tv_ji_tel)
    TextView tv_ji_tel;
    @ViewInject(R.id.rl_shou)
    RelativeLayout rl_shou;
    @ViewInject(R.id.tv_shou_name)
    TextView tv_shou_name;
    @ViewInject(R.id.tv_shou_tel)
    TextView tv_shou_tel;
    @ViewInject(R.id.tv_shou_address)
    TextView tv_shou_address;
    @ViewInject(R.id.btn_next)
    Button btn_next;

    /**
     * Builds a new presenter on each call; this class keeps no presenter field of its own.
     */
    @Override
    public MyDeliveryPresenter initPresenter() {
        return new MyDeliveryPresenter();
    }

    @Override
    public MyDeliveryView attachView() {
        return this;
    }

    @Override
    public void initListener() {
        // Each row and its icon are both registered, so a tap on either reaches onClick.
        ll_type.setOnClickListener(this);
        iv_type.setOnClickListener(this);
        ll_pack.setOnClickListener(this);
        iv_pack.setOnClickListener(this);
        tv_you.setOnClickListener(this);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_mydelivery, null);
        // Fields stay null until this injection, so initListener and initData need the view built
        // first.
        ViewUtils.inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        tv_title.setText("我的快递");
        tv_you.setText("我的订单");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                // A row and its icon share one outcome: the row gets the shape_lanse background
                // and the icon gets et_bg_select. Nothing here restores the earlier look, so the
                // selected state stays once set.
                ll_type.setBackgroundResource(R.drawable.shape_lanse);
                iv_type.setBackgroundResource(R.mipmap.et_bg_select);
                break;
            case R.id.iv_type:
                ll_type.setBackgroundResource(R.drawable.shape_lanse);
                iv_type.setBackgroundResource(R.mipmap.et_bg_select);
                break;
            // Same highlight for the package row and its icon.
            case R.id.ll_pack:
                ll_pack.setBackgroundResource(R.drawable.shape_lanse);
                iv_pack.setBackgroundResource(R.mipmap.et_bg_select);
                break;
            case R.id.iv_pack:
                ll_pack.setBackgroundResource(R.drawable.shape_lanse);
                iv_pack.setBackgroundResource(R.mipmap.et_bg_select);
                break;
        }
    }

    /**
     * The three setData overloads are told apart only by the bean type passed in; each leaves the
     * screen as it is.
     */
    @Override
    public void setData(MyDeliverBean bean) {

    }

    @Override
    public void setData(CompanyBean bean) {

    }

    @Override
    public void setData(ResCheckPayBean resCheckPayBean) {

    }

    @Override
    public void setFailStatus() {

    }
}
