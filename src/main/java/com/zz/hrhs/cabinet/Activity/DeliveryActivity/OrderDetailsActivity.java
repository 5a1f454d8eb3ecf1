/*
 * Collects a parcel order's box, courier and two address ids from the launching intent, then takes
 * an amount and a pay method and asks the presenter to create the order through Alipay or WeChat
 * Pay. Alipay replies in setData(OrderDetailBean), which runs the pay string on a worker thread
 * and reports back through mHandler. WeChat replies in setData(WxPayBean), and its outcome arrives
 * later as a WXPAYSUCCESS broadcast to MyReceiver. Both success paths call selectOrderByStyle with
 * the static orderId. A check reply of "1" in setData(ResCheckPayBean) opens PaySuccessActivity.
 * The receiver registered in initListener must stay paired with the unregister in onDestroy.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderDetailBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.PayResult;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.WxPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.presenter.OrderDetailPresenter;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.view.OrderDetailView;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Receiver.ReceiverUtils;

import java.util.Map;

public class OrderDetailsActivity extends BaseMVPActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView {
    /**
     * Message.what value that ties the worker thread's Alipay result to the matching case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @ViewInject(R.id.et_yuan)
    EditText et_yuan;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_company)
    TextView tv_company;
    @ViewInject(R.id.rb_weixin)
    RadioButton rb_weixin;
    @ViewInject(R.id.rb_alipay)
    RadioButton rb_alipay;
    @ViewInject(R.id.btn_pay)
    Button btn_pay;
    @ViewInject(R.id.tv_you)
    TextView tv_you;
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    /**
     * These four ids are read from the intent in initData, and -1 means the extra was absent;
     * onClick refuses to pay while any of them is -1.
     */
    private int experssId;
    private int receiveId;
    private int kuaidiId;
    private int bid;
    /**
     * Order string from the server's create reply, handed to PayTask.payV2 on the worker thread.
     */
    String payInfo;
    private MyReceiver receiver;
    /**
     * Static, so it is shared by every instance and kept after this screen finishes. Both
     * setData(OrderDetailBean) and setData(WxPayBean) set it; the Alipay handler and MyReceiver
     * read it to look the order up.
     */
    public static String orderId;

    /**
     * Runs after a reported payment to query the order on the server by its id.
     */
    public void selectOrderByStyle(String orderId){
        mPresenter.selectOrder(OrderDetailsActivity.this,orderId);
    }

    /**
     * 支付宝 回调
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that created the activity, so
        // this runs on the UI thread even though payV2 ran on the worker thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.i("支付成功！");
                        // Only status "9000" triggers the lookup; any other status leaves the
                        // screen as it is.
                        selectOrderByStyle(orderId);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
    /**
     * 支付方式：0 支付宝，1 微信
     */
    int flag;


     @Override
    public OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public OrderDetailView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_orderdetails;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        tv_you.setOnClickListener(this);
        rb_alipay.setOnClickListener(this);
        rb_weixin.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // The receiver listens for WeChat success broadcasts for the life of the activity.
        IntentFilter intentFilter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.WXPAYSUCCESS);
        receiver = new MyReceiver();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initData() {
        tv_title.setText("订单详情");
        // getIntExtra returns the -1 default when the key is missing, which onClick treats as not
        // chosen.
        kuaidiId = getIntent().getIntExtra("kuaidiId", -1);
        String companyName = getIntent().getStringExtra("companyName");
        if (companyName != null) {
            tv_company.setText(companyName);
        }
        bid = getIntent().getIntExtra("bid", -1);
        experssId = getIntent().getIntExtra("experssId", -1);
        receiveId = getIntent().getIntExtra("receiveId", -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // The amount goes to the presenter as trimmed text; it is not parsed here.
                String price = et_yuan.getText().toString().trim();
                try {
                    // The checks run in a fixed order and stop at the first missing id, so only
                    // one toast appears. For example, with bid set and kuaidiId at -1, only the
                    // courier message shows.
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
                    LogUtils.i(bid +" "+experssId+" "+ receiveId +" "+ price +kuaidiId +" ");
                    // flag starts at 0, so Alipay is used until the WeChat button is tapped.
                    if (flag == 0) {
                        mPresenter.getOrderDetailInfo(OrderDetailsActivity.this, bid+"", experssId+"", receiveId+"", price, kuaidiId+"");
                    } else {
                        mPresenter.getWxOrder(OrderDetailsActivity.this, bid+"", experssId+"", receiveId +"", price, kuaidiId +"");
                    }
                } catch (Exception e) {
                    // Any exception from the presenter calls is logged and reported to the user as
                    // an invalid amount.
                    LogUtils.i(e.toString());
                    showToast("请输入有效的金额");
                    return;
                }

                break;
            case R.id.rb_alipay:
                // The radio buttons are checked by hand here, and flag keeps the choice that both
                // the pay branch and setData read.
                flag = 0;
                rb_alipay.setChecked(true);
                rb_weixin.setChecked(false);
                break;
            case R.id.rb_weixin:
                flag = 1;
                rb_alipay.setChecked(false);
                rb_weixin.setChecked(true);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void setData(OrderDetailBean orderDetailBean) {
        try {
        payInfo = orderDetailBean.rows;
        // Saved before paying so the later lookup can name this order.
        orderId = orderDetailBean.orderId;
        LogUtils.i(payInfo);
        // Only the Alipay branch acts here; with flag 1 the WeChat flow goes through getWxOrder
        // and setData(WxPayBean) instead.
        if (flag == 0) {//支付宝
            showToast("支付宝");
            if (payInfo != null) {
                // 必须异步调用
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(OrderDetailsActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(payInfo, true);

                        // payV2 blocks until the user finishes, so the result map goes to mHandler
                        // as msg.obj with what set to SDK_PAY_FLAG to get back to the main thread.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
        }catch (Exception e){

        }

    }

    @Override
    public void setFailStatus() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initListener; without it the receiver would outlive the
        // activity.
        unregisterReceiver(receiver);
    }

    private class MyReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
                LogUtils.i("收到广播"+orderId+"  111111111");
            if (action.equals(Resource.WXPAYSUCCESS)) {
                // orderId stays null until a create reply has set it, so a broadcast that arrives
                // before any order is ignored.
                if (orderId!=null){
                    LogUtils.i("收到广播22222222");
                    selectOrderByStyle(orderId);
                }
            }
        }
    }


    @Override
    public void setData(ResCheckPayBean resCheckPayBean) {
        try {
            String rows = resCheckPayBean.rows;
            // rows "0" does nothing and keeps the user here, while "1" opens the success screen.
            // The reply's code goes to PaySuccessActivity under "orderId", where it is padded to
            // four digits.
            if (rows.equals("0")){

            }else if (rows.equals("1")){
                String code = resCheckPayBean.code;
                Intent intent = new Intent(OrderDetailsActivity.this,PaySuccessActivity.class);
                intent.putExtra("orderId",code);
                startActivity(intent);
                // Finishing removes the payment form, so going back from the success screen does
                // not return to it.
                finish();
            }
        }catch (Exception e){

        }

    }

    @Override
    public void setData(WxPayBean wxPayBean) {
        if (wxPayBean == null) {
            return;
        }
        try {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            // Stored so the WXPAYSUCCESS broadcast can look up this order.
            orderId = wxPayBean.orderId;
            WxPayBean.RowsBean rows = wxPayBean.rows;
            PayReq request = new PayReq();
            request.appId = rows.appid;
            request.partnerId = rows.partnerid;
            request.prepayId = rows.prepayid;
            // Every other field is copied from the server reply; packageValue is the only fixed
            // one.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = rows.noncestr;
            request.timeStamp = rows.timestamp;
            request.sign = rows.sign;
             // sendReq only hands the request to the WeChat app and returns whether that worked.
             // The payment outcome arrives later through MyReceiver.
             boolean result = msgApi.sendReq(request);
            LogUtils.i("result="+result+" "+ request.checkArgs());
        } catch (Exception e) {

        }
    }
}
