/*
 * Payment screen where the user enters an amount, picks Alipay or WeChat Pay and taps pay, then
 * the presenter is asked to create the order and the server replies come back through the setData
 * overloads. An Alipay reply runs PayTask.payV2 on a worker thread, and mHandler receives its
 * result. Status "9000" then triggers an order query by the static OrderDetailsActivity.orderId. A
 * WeChat reply is turned into a PayReq for the WeChat app. Success is shown either when a
 * check-pay reply carries rows "1" or when a PAYSUCCESS broadcast reaches the receiver registered
 * in initListener and removed in onDestroy.
 */
package com.zz.hrhs.cabinet.Fragment.PayFragment;

import android.annotation.SuppressLint;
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
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.OrderDetailsActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderDetailBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.PayResult;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.WxPayBean;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.model.aboutUsBean;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.presenter.aboutUsPresenter;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.view.aboutUsView;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPFragment;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Receiver.ReceiverUtils;
import com.zz.hrhs.cabinet.Utils.PopupWindowUtils;

import java.util.Map;

public class PayMentFragment extends BaseMVPFragment<aboutUsView, aboutUsPresenter> implements aboutUsView {
    /**
     * These views are bound by ViewUtils.inject in initView and stay null until then.
     */
    @ViewInject(R.id.btn_pay)
    Button btn_pay;
    @ViewInject(R.id.rb_alipay)
    RadioButton rb_alipay;
    @ViewInject(R.id.rb_weixin)
    RadioButton rb_weixin;
    @ViewInject(R.id.et_yuan)
    EditText et_yuan;
    @ViewInject(R.id.ll_back)
    LinearLayout ll_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * 0 selects Alipay and 1 selects WeChat; the default of 0 means Alipay is used until the
     * WeChat button is clicked.
     */
    int flag;
    /**
     * Kept in a field so that the pay thread started in setData can read it.
     */
    String payInfo;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 根据支付方式查询订单
     */
    public void selectOrderByStyle(String orderId) {
        mPresenter.selectOrder(context, orderId);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * handleMessage runs there and not on the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that payV2 returned.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.i("支付成功！");
                        // Reads the order id that setData stored before payment started.
                        selectOrderByStyle(OrderDetailsActivity.orderId);
                    }
                    break;
                }

                default:
                    break;
            }
        }

    };

    @Override
    public void setData(aboutUsBean aboutUsBean) {
    }

    @Override
    public void setData(OrderDetailBean orderDetailBean) {
        try {
            payInfo = orderDetailBean.rows;
            // Stored statically so that mHandler can query the order after payV2 returns.
            OrderDetailsActivity.orderId = orderDetailBean.orderId;
            LogUtils.i(payInfo);
            // Only the Alipay choice acts on this reply; with flag 1 it is just logged.
            if (flag == 0) {
                showToast("支付宝");
                if (payInfo != null) {
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread and
                    // hands its result back as a message.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(payInfo, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中发起支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void setData(WxPayBean wxPayBean) {
        if (wxPayBean != null) {
            try {
                // No app id is given here; the request carries rows.appid instead.
                IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                OrderDetailsActivity.orderId = wxPayBean.orderId;
                WxPayBean.RowsBean rows = wxPayBean.rows;
                PayReq request = new PayReq();
                request.appId = rows.appid;
                request.partnerId = rows.partnerid;
                request.prepayId = rows.prepayid;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = rows.noncestr;
                request.timeStamp = rows.timestamp;
                request.sign = rows.sign;
                // The boolean only tells whether the request was handed to WeChat, not whether
                // payment succeeded.
                boolean result = api.sendReq(request);
                LogUtils.i("result=" + result + " " + request.checkArgs());
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public void initListener() {
        // The fragment itself handles these clicks, and onClick dispatches them by view id.
        btn_pay.setOnClickListener(this);
        rb_alipay.setOnClickListener(this);
        rb_weixin.setOnClickListener(this);
        // The receiver goes on context, so it has to be paired with the unregisterReceiver call in
        // onDestroy.
        IntentFilter intentFilter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.PAYSUCCESS);
        receiver = new MyReceiver();
        context.registerReceiver(receiver, intentFilter);
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Resource.PAYSUCCESS)) {
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                // width and heigh come from the base fragment.
                popupWindowUtils.showPaySuccess(context, width, heigh, getActivity());
                et_yuan.setText("");

            }
        }
    }

    private MyReceiver receiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(receiver);
    }

    @Override
    public void setData(ResCheckPayBean resCheckPayBean) {
        try {
            String rows = resCheckPayBean.rows;
            // Only "1" shows success; "0" and any other value do nothing, and a null rows throws
            // and is swallowed.
            if (!rows.equals("0")) {
//获取到Rows 就可以弹出支付成功dialog
                if (rows.equals("1")) {
                    showToast("支付成功");
                    et_yuan.setText("");
                    PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                    popupWindowUtils.showPaySuccess(context, width, heigh, getActivity());
                }
            }
        } catch (Exception e) {

        }


    }

    @Override
    public View initView() {
        View mView = View.inflate(context, R.layout.activity_aboutus, null);
        // This must run before initListener and initData, which use the injected views.
        ViewUtils.inject(this, mView);
        return mView;
    }

    @Override
    public void initData() {
        tv_title.setText("付款");
        ll_back.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two radio buttons are kept exclusive by hand, and flag records the choice.
            case R.id.rb_alipay:
                flag = 0;
                rb_alipay.setChecked(true);
                rb_weixin.setChecked(false);
                break;
            case R.id.rb_weixin:
                flag = 1;
                rb_alipay.setChecked(false);
                rb_weixin.setChecked(true);
                break;
            case R.id.btn_pay:
                // Float.valueOf throws on empty or non-numeric text, which leads to the toast. For
                // example, "10" becomes 10.0f and is sent as "10.0", while zero or negative
                // amounts are not rejected.
                String price = et_yuan.getText().toString().trim();
                try {
                    float p = Float.valueOf(price);
                    // Alipay starts with getResCheckPay and WeChat with getWxOrder, each given the
                    // amount as text.
                    if (flag == 0) {
                        mPresenter.getResCheckPay(context, p + "");
                    } else {
                        mPresenter.getWxOrder(context, p + "");
                    }
                } catch (Exception e) {
                    showToast("请输入有效金额");
                }

                break;
        }
    }

    @Override
    public aboutUsPresenter initPresenter() {
        return new aboutUsPresenter();
    }

    @Override
    public aboutUsView attachView() {
        return this;
    }
}
