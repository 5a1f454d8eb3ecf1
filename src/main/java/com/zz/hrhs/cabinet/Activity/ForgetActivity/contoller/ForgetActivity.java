/*
 * Password-reset screen: it binds its views with xUtils, checks the phone number, the code and
 * both password fields, then passes them to ForgetImpl with itself as the listener. A reply that
 * parses shows the server message and closes the screen. The code label starts a 60-second
 * countdown on a background thread and requests an SMS code signed over the phone number and type.
 * The countdown thread and the main-thread Handler share timeNum: the thread decrements it and
 * posts label updates, and the Handler restores the label and resets the counter when the thread
 * ends.
 */
package com.zz.hrhs.cabinet.Activity.ForgetActivity.contoller;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.ForgetActivity.model.ForgetImpl;
import com.zz.hrhs.cabinet.Activity.ForgetActivity.model.ForgetListener;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.SmsImpl;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.SmsListener;
import com.zz.hrhs.cabinet.Base.BaseActivity;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Utils.MD5Utils;
import com.zz.hrhs.cabinet.Utils.SignUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseActivity implements ForgetListener, SmsListener{

    /**
     * Phone number field, used both as the reset account name and as the SMS target.
     */
    @ViewInject(R.id.et_username)
    private EditText et_username;
    /**
     * tv_yanzheng1 is the tappable send-code label, and tv_yanzheng2 shows the countdown in its
     * place; at any time only one of the two is visible.
     */
    @ViewInject(R.id.tv_yanzheng1)
    private TextView tv_yanzheng1;
    @ViewInject(R.id.tv_yanzheng2)
    private TextView tv_yanzheng2;
    @ViewInject(R.id.btn_next)
    private Button btn_next;
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.et_psd)
    EditText et_psd;
    @ViewInject(R.id.et_ensure_psd)
    EditText et_ensure_psd;
    @ViewInject(R.id.et_yanzheng)
    EditText et_yanzheng;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * Seconds left before another code can be requested; smsTimeThread writes it, and handler
     * resets it to 60 when the countdown ends.
     */
    private int timeNum=60;

    @Override
    public void init() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        // The @ViewInject fields stay null until this call binds them, so no listener or text can
        // be set before it runs.
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        // Only tv_yanzheng1 gets a listener; tv_yanzheng2 only displays, so taps during the
        // countdown do nothing.
        tv_yanzheng1.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("忘记密码");
    }

    @Override
    public void onClick(View v) {
        // This activity is the click listener for all three views, so it dispatches on the view
        // id.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_next:
                String username=et_username.getText().toString().trim();
                String password=et_psd.getText().toString().trim();
                String ensurepassword=et_ensure_psd.getText().toString().trim();
                String sms=et_yanzheng.getText().toString().trim();
                // The checks run in order: phone, code, password, then match. The first failure
                // shows a toast and returns before any request is sent; for example, an empty code
                // with a filled phone stops at the second check.
                if (TextUtils.isEmpty(username)){
                    showToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(sms)){
                    showToast("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    showToast("密码不能为空");
                    return;
                }
                // Both values are trimmed first, so "abc " and "abc" count as equal.
                if (!password.equals(ensurepassword)){
                    showToast("两次输入密码不一致");
                    return;
                }
                // A new ForgetImpl is made on each tap; this activity serves as both the Context
                // and the ForgetListener.
                ForgetImpl forget=new ForgetImpl();
                forget.Forget(username,password,sms,this,this);

                break;
            case R.id.tv_yanzheng1:
                String tel = et_username.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    showToast("请输入手机号");
                    return;
                }
                // The countdown starts before the code request is sent and runs its full length
                // whatever the request returns.
                new Thread(new smsTimeThread()).start();
                // The sign covers exactly tel and type "1", the same tel and type value 1 that are
                // passed to getSms below.
                Map<String, String> signMap = new HashMap<>();
                signMap.put("tel", tel);
                signMap.put("type", "1");
                String sign = "";
                // If signing throws IOException, the trace is printed and sign keeps its initial
                // value, and the request still goes out.
                try {
                    sign = MD5Utils.md5(SignUtils.signTopRequest(signMap, "YOUR_SIGN_SECRET", Resource.SIGN_METHOD_MD5)).toUpperCase();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                SmsImpl smsimpl = new SmsImpl();
                // Results go to the smsListener field, not to this activity's own SmsListener
                // methods, so a code reply never closes the screen.
                smsimpl.getSms(this, sign, tel, 1, smsListener);
                break;
        }
    }

    /**
     * Gets the reset reply after ParseJson: it shows the HeadBean resMessage and closes the
     * screen. If parsing throws, the exception is dropped and the screen stays open.
     */
    @Override
    public void onSuccess(String str) {
        try {
            ResultModel.HeadBean headBean = GsonTools.getObj(str, ResultModel.HeadBean.class);
            showToast(headBean.resMessage);
            finish();
        }catch (Exception e){}
    }

    /**
     * Gets the HTTP response message, or null when no response arrived; nothing is shown.
     */
    @Override
    public void onError(String str) {

    }

    /**
     * A separate listener for the SMS request, so its success only shows the server message and
     * leaves the screen open for code entry.
     */
    private SmsListener smsListener = new SmsListener() {
        @Override
        public void onSuccess(String str) {
            try {
                ResultModel.HeadBean headBean = GsonTools.getObj(str, ResultModel.HeadBean.class);
                showToast(headBean.resMessage);
            }catch (Exception e){}
        }

        @Override
        public void onError(String str) {

        }
    };

    /**
     * Counts down off the main thread, one step per second, and posts each label update to the
     * Handler's thread because views may only be changed there.
     */
    public class smsTimeThread implements Runnable {
        @Override
        public void run() {
            // timeNum is decremented before each post, so a full run from 60 shows 59 down to 0
            // over about 60 seconds. Each posted Runnable reads timeNum when it runs, not when it
            // was posted.
            while (timeNum > 0) {
                timeNum--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_yanzheng2.setVisibility(View.VISIBLE);
                        tv_yanzheng1.setVisibility(View.GONE);
                        tv_yanzheng2.setText(timeNum + "s后重新发送");
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Marks the end of the countdown so the Handler can bring back the send label.
            handler.sendEmptyMessage(GETMESSAGEINDENTIFY);

        }
    }
    /**
     * Message code for the countdown-finished signal, checked in handleMessage.
     */
    public static final int GETMESSAGEINDENTIFY = 0;
    /**
     * Built with no Looper argument while the activity is constructed, so it handles posts and
     * messages on the main thread, where views can be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GETMESSAGEINDENTIFY) {
                tv_yanzheng1.setVisibility(View.VISIBLE);
                tv_yanzheng2.setVisibility(View.GONE);
                // The reset lets the next tap start a full 60-second countdown; without it timeNum
                // stays 0 and the next thread's loop ends at once.
                timeNum = 60;
            }
        }
    };
}
