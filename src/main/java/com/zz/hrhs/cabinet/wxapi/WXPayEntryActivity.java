/*
 * Receives WeChat Pay results. Both onCreate and onNewIntent pass the launching intent to the
 * WeChat API, which calls back onResp. On a successful payment the activity broadcasts
 * WXPAYSUCCESS and builds a request from the static order id on OrderDetailsActivity. It then
 * posts that request to the check URL. If the server reports rows equal to "1", it broadcasts
 * PAYSUCCESS and closes itself.
 */
package com.zz.hrhs.cabinet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.OrderDetailsActivity;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.ParseJsonObj;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Activity.http.RequestTools;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity implements IWXAPIEventHandler so it can pass itself to handleIntent and receive
 * onReq and onResp.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        // The api field must be created before any handleIntent call, because onNewIntent also
        // relies on it.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent. This matters because a reused
        // instance receives later results here rather than in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are processed; every other response type falls through with no
        // action.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode;
            LogUtils.i("微信支付" + code);
            if (code == BaseResp.ErrCode.ERR_OK) {
                LogUtils.i("支付成功");
                // This broadcast fires on WeChat's own success code, before the server confirms
                // the payment. PAYSUCCESS is sent only after that confirmation.
                sendBroadcast(new Intent(Resource.WXPAYSUCCESS));

                ScreenUtils.getScreenWidth(this);
                ScreenUtils.getScreenHeight(this);

                ReqSelectOrder reqSelectOrder = new ReqSelectOrder();
                // The order id is read from a static field, so OrderDetailsActivity must already
                // hold the order being paid.
                reqSelectOrder.setOrderId(OrderDetailsActivity.orderId);

                // RequestTools.getRes turns the request object into the string sent as the "json"
                // form parameter.
                String json = RequestTools.getRes(reqSelectOrder, this);

                HttpParams params = new HttpParams();

                params.put("json", json);
                LogUtils.i(json);
                OkGo.post(BaseURL.AppCheckUrlV1).params(params).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        ResCheckPayBean resCheckPayBean = (ResCheckPayBean) ParseJsonObj.ParseJson(s, WXPayEntryActivity.this, ResCheckPayBean.class);
                        // Only a rows value of "1" triggers the broadcast and finish. Any other
                        // value leaves the activity open with no further action.
                        if (resCheckPayBean.rows.equals("1")) {
                            String code = resCheckPayBean.code;
                            Intent intent = new Intent(Resource.PAYSUCCESS);
                            sendBroadcast(intent);
                            finish();
                        }
                    }
                });
            }
            // Communication errors and user cancellation are only logged. No broadcast is sent and
            // the activity stays open, and any other error code is not handled at all.
            if (code == BaseResp.ErrCode.ERR_COMM || code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                LogUtils.i("支付失败");
            }
        }
    }

    public void selectOrderByStyle() {

        Map<String, Object> map = new HashMap<>();

    }

    /**
     * This class holds only the order id that is serialized into the check request.
     */
    private class ReqSelectOrder {
        String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
