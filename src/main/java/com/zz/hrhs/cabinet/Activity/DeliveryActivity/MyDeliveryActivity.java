/*
 * Collects a shipment's box, sender and receiver before handing off to the order details screen.
 * initData reads the company id and name from the intent and asks the presenter for default data;
 * setData then shows the default sender and receiver and stores the box list. The user can replace
 * the sender via JiJianActivity or the receiver via ShouJianActivity, and onActivityResult copies
 * their results into the views and ids. A box is picked from a popup list. The next button
 * requires all four ids to differ from -1 before it starts OrderDetailsActivity with them as
 * extras.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.CompanyBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.JiJianBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.MyDeliverBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ShouJianBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.MyDeliveryPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.MyDeliveryView;
import com.zz.hrhs.cabinet.Adapter.mMyDeliveryCabinetAdapter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.PopupWindowUtils;
import com.zz.hrhs.cabinet.Contract.Resource;

import java.util.ArrayList;

/**
 * 我的快递界面
 */
public class MyDeliveryActivity extends BaseMVPActivity<MyDeliveryView, MyDeliveryPresenter> implements
        MyDeliveryView {

    /**
     * Tapping opens ShouJianActivity to pick a receiver.
     */
    @ViewInject(R.id.rl_shou)
    RelativeLayout rl_shou;

    //筛选条件的布局
    @ViewInject(R.id.ll_guzi)
    LinearLayout ll_guzi;

    //寄件人信息布局
    @ViewInject(R.id.rl_ji)
    RelativeLayout rl_ji;

    //返回键
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;

    //选择柜子
    @ViewInject(R.id.tv_guizi)
    TextView tv_guizi;

    /**
     * Validates the four ids and then opens OrderDetailsActivity.
     */
    @ViewInject(R.id.btn_next)
    Button btn_next;

    //寄件人姓名
    @ViewInject(R.id.tv_ji_name)
    TextView tv_ji_name;

    //寄件人电话
    @ViewInject(R.id.tv_ji_tel)
    TextView tv_ji_tel;

    //收件人姓名
    @ViewInject(R.id.tv_shou_name)
    TextView tv_shou_name;

    //收件人电话
    @ViewInject(R.id.tv_shou_tel)
    TextView tv_shou_tel;

    @ViewInject(R.id.tv_shou_address)
    TextView tv_shou_address;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.tv_you)
    TextView tv_you;

    @ViewInject(R.id.et_scan)
    EditText et_scan;

    @ViewInject(R.id.iv_zx)
    ImageView iv_zx;

    /**
     * Created in initData; showCabinet and DissmissPW run on this same instance, so the popup that
     * is shown is the one that gets closed.
     */
    private PopupWindowUtils popupWindowUtils;

    /**
     * Boxes from the last setData; the list starts empty, so tapping the box selector shows the
     * no-box toast until data arrives.
     */
    private ArrayList<MyDeliverBean.BoxBean> beanArrayList = new ArrayList<>();


    /**
     * Rebuilt on each box-selector tap; MyOnItemClickListener reads the chosen row from this
     * adapter, so it must be the one given to the popup.
     */
    private mMyDeliveryCabinetAdapter adapter;


    /**
     * Company id from the "CompanyBean" extra; it is -1 when the extra is missing, which blocks
     * the next step.
     */
    private int kuaidiId;
    /**
     * Only forwarded to OrderDetailsActivity as "companyName"; null when the extra is missing.
     */
    private String companyName;

    @Override
    public void setData(MyDeliverBean myDeliverBean) {
        //加载默认数据
        if (myDeliverBean != null) {
            try {
                beanArrayList.clear();
                // The field is replaced by the server's box list; the cast needs getBox to return
                // an ArrayList, otherwise the exception jumps to the catch below before the sender
                // and receiver are filled.
                beanArrayList = (ArrayList<MyDeliverBean.BoxBean>) myDeliverBean.getBox();
                MyDeliverBean.ExpressBean express = myDeliverBean.getExpress();
                MyDeliverBean.ReceiveBean receive = myDeliverBean.getReceive();
                // Setting experssId here lets a user with a default sender reach the next step
                // without opening JiJianActivity.
                if (express != null && !express.equals("")) {
                    experssId = express.getId();
                    tv_ji_name.setText(express.getUserName());
                    tv_ji_tel.setText(express.getTel());
                }
                if (receive != null && !receive.equals("")) {
                    receiveId = receive.getId();
                    tv_shou_name.setText(receive.getUserName());
                    tv_shou_tel.setText(receive.getTel());
                    // Region and detail are joined with no separator, e.g. "A" and "12" show as
                    // "A12".
                    tv_shou_address.setText(receive.getAddress() + receive.getDetailAddress());
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Company and payment-check replies leave this screen unchanged.
     */
    @Override
    public void setData(CompanyBean companyBean) {

    }

    @Override
    public void setData(ResCheckPayBean resCheckPayBean) {

    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public MyDeliveryPresenter initPresenter() {
        return new MyDeliveryPresenter();
    }

    @Override
    public MyDeliveryView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mydelivery;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        rl_shou.setOnClickListener(this);
        rl_ji.setOnClickListener(this);
        tv_guizi.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        tv_you.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        kuaidiId = getIntent().getIntExtra("CompanyBean", -1);
        companyName = getIntent().getStringExtra("CompanyName");
        tv_title.setText("我的快递");
        tv_you.setText("我的订单");
        // Box list, sender and receiver arrive later through setData(MyDeliverBean); until then
        // the ids stay -1.
        mPresenter.getDefaultData(this);
        //实例化popupWindow工具类
        popupWindowUtils = new PopupWindowUtils();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ji:
                //选取寄件人
                Intent intent2 = new Intent(this, JiJianActivity.class);
                // REQGOTOJIJIAN is paired with RESGOTOJIJIAN and the "jijian" extra from JiJianActivity.
                startActivityForResult(intent2, Resource.REQGOTOJIJIAN);
                break;
            case R.id.rl_shou:
                //选取收件人
                Intent intent1 = new Intent(this, ShouJianActivity.class);
                // For REQGOTOSHOUJIAN, onActivityResult only accepts RESGOTOSHOUJIAN with a "shoujian" extra.
                startActivityForResult(intent1, Resource.REQGOTOSHOUJIAN);
                break;
            case R.id.tv_guizi:
                //选择柜子
                if (beanArrayList != null && beanArrayList.size() > 0) {
                    adapter = new mMyDeliveryCabinetAdapter(beanArrayList, this);
                    popupWindowUtils.showCabinet(this, width, height, ll_guzi, adapter, new MyOnItemClickListener());
                } else {
                    showToast("暂无箱子信息");
                }
                break;
            // Checks run in the order box, company, sender, receiver, and the first missing one
            // returns, so with no box and no sender only the box toast shows.
            case R.id.btn_next:
                //下一步

                if (bid == -1) {
                    showToast("请选择箱子");
                    return;
                }
                if (kuaidiId == -1) {
                    showToast("请重新选择快递公司");
                    return;
                }
                if (experssId == -1) {
                    showToast("请重新选择寄件地址");
                    return;
                }
                if (receiveId == -1) {
                    showToast("请重新选择收件地址");
                    return;
                }

                // The four ids are concatenated with no separator, so the log line reads as one
                // number.
                LogUtils.i(bid + "" + experssId + "" + receiveId + "" + kuaidiId);
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("kuaidiId", kuaidiId);
                intent.putExtra("bid", bid);
                intent.putExtra("experssId", experssId);
                intent.putExtra("receiveId", receiveId);
                intent.putExtra("companyName", companyName);
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_you:
                //我的订单
                Intent intent3 = new Intent(this,OrderListActivity.class);
                startActivity(intent3);
                break;
        }
    }


    /***
     * 回调返回数据，用于回显数据
     */

    private int experssId = -1, receiveId = -1;

    /**
     * Box id from the popup selection; setData never chooses a box, so this stays -1 until a row
     * is tapped.
     */
    int bid = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes must both match; a picker closed with back returns a different
        // code and the current choice stays.
        if (requestCode == Resource.REQGOTOSHOUJIAN && resultCode == Resource.RESGOTOSHOUJIAN) {
            //收件人
            ShouJianBean.RowsBean shoujian = (ShouJianBean.RowsBean) data.getSerializableExtra("shoujian");
            tv_shou_name.setText(shoujian.userName);
            tv_shou_tel.setText(shoujian.tel);
            tv_shou_address.setText(shoujian.address + shoujian.detailAddress);
            // Replaces any default receiver id set by setData.
            receiveId = shoujian.id;
        } else if (requestCode == Resource.REQGOTOJIJIAN && resultCode == Resource.RESGOTOJIJIAN) {
            //寄件人
            JiJianBean.RowsBean rowsbean = (JiJianBean.RowsBean)
                    data.getSerializableExtra("jijian");
            tv_ji_name.setText(rowsbean.userName);
            tv_ji_tel.setText(rowsbean.tel);
            experssId = rowsbean.id;
        }
    }

    /**
     * 柜子信息一级列表点击事件
     */
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the adapter built on the last box-selector tap, which wraps
            // beanArrayList as it was then.
            MyDeliverBean.BoxBean model = (MyDeliverBean.BoxBean) adapter.getItem(position);
            tv_guizi.setText(model.name);
            bid = model.id;
            //关闭窗口
            popupWindowUtils.DissmissPW();
        }
    }
}
