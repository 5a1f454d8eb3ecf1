/*
 * Runs the login screen, which offers password login and SMS-code login, and on start tries to
 * skip the screen using credentials saved in SwitchSp. Taps in onClick go to LoginImpl to log in
 * with a password or a code, or to SmsImpl to request a code. This activity is passed to both as
 * the LoginListener and SmsListener that receive the results. A successful login in onSuccess
 * stores the user id, token and name, points the WebSocket settings at a per-user URL, starts
 * WebSocketService and opens MainActivity. The code countdown runs on a background thread that
 * shares timeNum with the UI and reaches the views only through handler.
 */
package com.zz.hrhs.cabinet.Activity.LoginActivity.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zhangke.websocket.WebSocketService;
import com.zhangke.websocket.WebSocketSetting;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Activity.ForgetActivity.contoller.ForgetActivity;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.LoginImpl;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.LoginListener;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.SmsImpl;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.SmsListener;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.UserInfoBean;
import com.zz.hrhs.cabinet.Activity.RegisterActivity.controller.RegisterActivity;
import com.zz.hrhs.cabinet.Activity.http.BaseURL;
import com.zz.hrhs.cabinet.Base.BaseActivity;
import com.zz.hrhs.cabinet.Activity.http.ResultModel;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.MainActivity;
import com.zz.hrhs.cabinet.Manager.AppManager;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Utils.GsonTools;
import com.zz.hrhs.cabinet.Utils.MD5Utils;
import com.zz.hrhs.cabinet.Utils.SignUtils;
import com.zz.hrhs.cabinet.Utils.SwitchSp;
import com.zz.hrhs.cabinet.WebSocket.AppResponseDispatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginListener, SmsListener {

    @ViewInject(R.id.btn_login)
    private Button btn_login;
    @ViewInject(R.id.btn_register)
    private Button btn_register;
    @ViewInject(R.id.ll_smslogin)
    private LinearLayout ll_smslogin;
    @ViewInject(R.id.ll_psdlogin)
    private LinearLayout ll_psdlogin;
    @ViewInject(R.id.tv_goto_smslogin)
    private Button tv_goto_smslogin;
    @ViewInject(R.id.tv_goto_passlogin)
    private TextView tv_goto_passlogin;
    @ViewInject(R.id.tv_psd_forget)//忘记密码
            private TextView tv_psd_forget;
    @ViewInject(R.id.cb_password)
    private CheckBox cb_password;
    @ViewInject(R.id.tv_yanzheng1)
    private TextView tv_yanzheng1;
    @ViewInject(R.id.tv_yanzheng2)
    private TextView tv_yanzheng2;
    @ViewInject(R.id.et_yanzheng)//短信验证码
            EditText et_yanzheng;
    @ViewInject(R.id.et_username)//短信用户名
            EditText et_username;
    @ViewInject(R.id.et_psd_username)//密码用户名
            EditText et_psd_username;
    @ViewInject(R.id.et_password)//密码
            EditText et_password;
    @ViewInject(R.id.ll1)//logo
            LinearLayout ll;

    /**
     * Selects which form the login button reads: true for the password form, false for the SMS
     * form. The two goto links flip it together with the layouts.
     */
    private boolean isPsd = true;
    /**
     * Seconds left before another code can be requested. The countdown thread decrements it, the
     * handler reset writes it, and the posted label updates read it.
     */
    private int timeNum = 60;
    /**
     * Created in gotoLogin, which initData calls, and reused by password login. A login tap
     * therefore depends on initData having run first.
     */
    LoginImpl login;

    @Override
    public void init() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Fills every @ViewInject field from the layout. initListener and initData dereference
        // these fields, so they rely on this running first.
        ViewUtils.inject(this);

    }

    @Override
    protected void initListener() {
        tv_yanzheng1.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_goto_smslogin.setOnClickListener(this);
        tv_goto_passlogin.setOnClickListener(this);
        tv_psd_forget.setOnClickListener(this);//忘记密码
        cb_password.setOnCheckedChangeListener(checkboxlister);
    }

    @Override
    protected void initData() {
        AppManager.getAppManager().addActivity(this);
        // Starts on the password form, which matches isPsd's initial value of true.
        ll_smslogin.setVisibility(View.GONE);
        gotoLogin();
    }

    /**
     * Decides from saved values whether to bypass the screen. If username, password and token are
     * all saved, it logs in again with the password (type 1) and waits for onSuccess. If only
     * Userid and token are saved, it reuses the saved session, starts the socket and opens
     * MainActivity directly. Otherwise the form stays on screen. For example, after a login with
     * the remember box unticked, password is absent but onSuccess saved Userid and token, so the
     * next start takes the second branch.
     */
    private void gotoLogin() {
        login = new LoginImpl();
        String username = SwitchSp.getInstance(this).getString("username", null);
        String password = SwitchSp.getInstance(this).getString("password", null);
        String Userid = SwitchSp.getInstance(this).getString("Userid", null);
        String token = SwitchSp.getInstance(this).getString("token", null);
        LogUtils.i(username);
        if (username != null && password != null&&token!=null) {
            login.Login(username, password, null, 1, this, this);
        } else if (Userid != null&&token!=null){
            // Builds the socket URL as WebSocketUrl + id + "a"; for a Userid of "42" that is
            // WebSocketUrl followed by "42a". onSuccess uses the same format.
            WebSocketSetting.setConnectUrl(BaseURL.WebSocketUrl + Userid + "a");
            LogUtils.i(BaseURL.WebSocketUrl + Userid + "a");
            WebSocketSetting.setResponseProcessDelivery(new AppResponseDispatcher());
            WebSocketSetting.setReconnectWithNetworkChanged(true);
            Intent sokIntent = new Intent(this, WebSocketService.class);

            startService(sokIntent);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // finish removes the login screen, so pressing back from MainActivity does not return
            // here.
            finish();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            登录
            case R.id.btn_login:
                if (isPsd) {
                    String username = et_psd_username.getText().toString().trim();
                    String password = et_password.getText().toString().trim();
                    // Trimmed empty fields stop here with a toast. Otherwise the remember box
                    // decides whether the credentials are saved for gotoLogin's auto-login or all
                    // four saved keys are blanked, and then the type 1 request is sent.
                    if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                        if (cb_password.isChecked()) {
//                            保存密码
                            SwitchSp.getInstance(this).save("username", username);
                            SwitchSp.getInstance(this).save("password", password);
                        } else {
//                            清空密码
                            SwitchSp.getInstance(this).save("username", null);
                            SwitchSp.getInstance(this).save("password", null);
                            SwitchSp.getInstance(this).save("Userid", null);
                            SwitchSp.getInstance(this).save("token", null);
                        }
                        login.Login(username, password, null, 1, this, this);
                    } else {
                        showToast("用户名和密码均不能为空");
                    }
                } else {
                    // SMS mode never stores a password, so the remember box is cleared here; only
                    // the password branch reads it. A separate LoginImpl sends the type 2 request
                    // with the code.
                    cb_password.setChecked(false);
                    String username = et_username.getText().toString().trim();
                    String sms = et_yanzheng.getText().toString().trim();
                    if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(sms)) {
                        LoginImpl login = new LoginImpl();
                        login.Login(username, null, sms, 2, this, this);
                    } else {
                        showToast("用户名和验证码均不能为空");
                    }
                }
                break;
//            注册
            case R.id.btn_register:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;

            //            点击登录 输入密码方式
            case R.id.tv_goto_passlogin:
                ll_smslogin.setVisibility(View.GONE);
                ll_psdlogin.setVisibility(View.VISIBLE);
                tv_goto_smslogin.setVisibility(View.VISIBLE);
                isPsd = true;
                break;
//            点击登录 输入验证码方式
            case R.id.tv_goto_smslogin:
                ll_smslogin.setVisibility(View.VISIBLE);
                ll_psdlogin.setVisibility(View.GONE);
                tv_goto_smslogin.setVisibility(View.GONE);
                isPsd = false;
                break;
//           点击忘记密码
            case R.id.tv_psd_forget:
                Intent intent2 = new Intent(this, ForgetActivity.class);
                startActivity(intent2);
                break;
//            获取短信
            case R.id.tv_yanzheng1:
                // The 60-second countdown starts at once and runs regardless of how the code
                // request below turns out.
                new Thread(new smsTimeThread()).start();
//                计时线程
                String tel = et_username.getText().toString().trim();
                // The signature covers tel and type "2", the same type later passed to getSms, and
                // the MD5 of the signed string is upper-cased. If signing throws IOException, the
                // request is still sent with sign left as its initial string.
                Map<String, String> signMap = new HashMap<String, String>();
                signMap.put("tel", tel);
                signMap.put("type", "2");
                String sign = "";
                try {
                    sign = MD5Utils.md5(SignUtils.signTopRequest(signMap, "SIGN_SECRET_PLACEHOLDER", Resource.SIGN_METHOD_MD5)).toUpperCase();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                SmsImpl smsimpl = new SmsImpl();
                // The reply comes back through onSuccess(String) or onError below.
                smsimpl.getSms(this, sign, tel, 2, this);

                break;

        }
    }

    /**
     * 获取验证码时的时间计时配置
     */
    public final static int GETMESSAGEINDENTIFY = 0;
    /**
     * Created while the activity is constructed on the main thread, so its posted code and
     * messages run there. The countdown thread makes every view change through it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Countdown finished: shows the request link again, hides the counter and restores
                // timeNum to 60 for the next request.
                case GETMESSAGEINDENTIFY:
                    tv_yanzheng1.setVisibility(View.VISIBLE);
                    tv_yanzheng2.setVisibility(View.GONE);
                    timeNum = 60;
                    break;
            }
        };
    };

    /**
     * Counts timeNum down once per step. Each step posts a label update, and when the count
     * reaches zero the thread sends GETMESSAGEINDENTIFY.
     */
    public class smsTimeThread implements Runnable {
        @Override
        public void run() {
            // 倒计时
            while (timeNum > 0) {
                timeNum--;
                // The posted code reads timeNum when it runs on the main thread, not when it is
                // posted. Right after the first decrement the label shows "59s后重新发送".
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        tv_yanzheng2.setVisibility(View.VISIBLE);
                        tv_yanzheng1.setVisibility(View.GONE);
                        tv_yanzheng2.setText(timeNum + "s后重新发送");
                    }
                });
                try {
                    // The one-second pause makes 60 steps last about a minute. An interrupt only
                    // prints the trace, and the loop continues.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            handler.sendEmptyMessage(GETMESSAGEINDENTIFY);
        }
    }

    /**
     * Sets the box back to the state it just reported. The remember choice takes effect only when
     * the password login reads isChecked.
     */
    private CompoundButton.OnCheckedChangeListener checkboxlister = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                cb_password.setChecked(true);
            } else {
                cb_password.setChecked(false);
            }
        }
    };

    @Override
    public void onSuccess(UserInfoBean userInfoBean) {

        try {

            LogUtils.i(userInfoBean.user.userName);
            SwitchSp.getInstance(this).save("Userid", "" + userInfoBean.user.id);
            SwitchSp.getInstance(this).save("token", userInfoBean.user.token);
            SwitchSp.getInstance(this).save("username",userInfoBean.user.userName);
            WebSocketSetting.setConnectUrl(BaseURL.WebSocketUrl + userInfoBean.user.id + "a");
            LogUtils.i(BaseURL.WebSocketUrl + userInfoBean.user.id + "a");
            WebSocketSetting.setResponseProcessDelivery(new AppResponseDispatcher());
            WebSocketSetting.setReconnectWithNetworkChanged(true);
            Intent sokIntent = new Intent(this, WebSocketService.class);
            startService(sokIntent);

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }

    }

    /**
     * This single method satisfies both LoginListener and SmsListener and takes no action;
     * LoginImpl already shows a toast for login failures.
     */
    @Override
    public void onError(String string) {

    }

    /**
     * Result of the SMS request from SmsImpl: reads the head section's resMessage and shows it as
     * a toast.
     */
    @Override
    public void onSuccess(String string) {
        try {
            ResultModel.HeadBean headBean = GsonTools.getObj(string, ResultModel.HeadBean.class);
            showToast(headBean.resMessage);
        }catch (Exception e){

        }
    }
}
