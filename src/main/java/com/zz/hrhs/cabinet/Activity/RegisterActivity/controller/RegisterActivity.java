/*
 * Registration screen: it validates the phone, SMS code, password pair and agreement box, then
 * submits through RegisterImpl with itself as callback. Tapping the code button starts a 60-second
 * background countdown and sends a signed SMS request whose reply goes to the separate
 * smsListener. A successful registration immediately logs in with the field values; the login
 * handler saves the user id, token and name in SwitchSp, points the WebSocket service at a
 * per-user URL, opens MainActivity and closes this screen and any LoginActivity.
 */
package com.zz.hrhs.cabinet.Activity.RegisterActivity.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.zz.hrhs.cabinet.Activity.AgreementActivity.view.AgreementActivity;
import com.zz.hrhs.cabinet.Activity.LoginActivity.controller.LoginActivity;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.LoginImpl;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.LoginListener;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.SmsImpl;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.SmsListener;
import com.zz.hrhs.cabinet.Activity.LoginActivity.model.UserInfoBean;
import com.zz.hrhs.cabinet.Activity.RegisterActivity.model.RegisterImpl;
import com.zz.hrhs.cabinet.Activity.RegisterActivity.model.RegisterListener;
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

public class RegisterActivity extends BaseActivity implements RegisterListener,SmsListener,LoginListener {

    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;//返回
    @ViewInject(R.id.btn_next)
    Button btn_next;//下一步
    @ViewInject(R.id.et_username)
    EditText et_username;//用户名
    @ViewInject(R.id.et_psd)
    EditText et_psd;//密码
    @ViewInject(R.id.et_ensure_psd)
    EditText et_ensure_psd;//确认密码
    @ViewInject(R.id.et_yanzheng)
    EditText et_yanzheng;//验证码
    @ViewInject(R.id.tv_yanzheng3)
    TextView tv_yanzheng;//获取验证码按钮
    @ViewInject(R.id.tv_xieyi)
    TextView tv_xieyi;//协议
    @ViewInject(R.id.tv_baohu)
    TextView tv_baohu;//声明
    @ViewInject(R.id.cb)
    CheckBox cb;//同意协议
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * Message code the countdown thread sends when it finishes; handleMessage matches on it to
     * restore the code button.
     */
    public static final int GETMESSAGEINDENTIFY = 0;
    /**
     * Seconds left in the SMS countdown, decremented by smsTimeThread on its own thread, read by
     * the posted UI runnables, and set back to 60 only in handleMessage.
     */
    private int timeNum = 60;
    @Override
    public void init() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        // Starts clickable; the running countdown disables it and the handler re-enables it when
        // the count reaches zero.
        tv_yanzheng.setClickable(true);
        btn_next.setOnClickListener(this);
         tv_yanzheng.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        tv_baohu.setOnClickListener(this);
        cb.setOnCheckedChangeListener(checkboxlister);
    }

    @Override
    protected void initData() {
        tv_title.setText("注册账号");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:
                 // Inputs are trimmed, so a field holding only spaces counts as empty.
                 String username=et_username.getText().toString().trim();
                 String password=et_psd.getText().toString().trim();
                 String ensurePassword=et_ensure_psd.getText().toString().trim();
                 String sms=et_yanzheng.getText().toString().trim();
                // Checks run in this order and the first failure shows a toast and stops: phone,
                // code, password, match, agreement. An empty confirm field with a non-empty
                // password fails as a mismatch.
                if(TextUtils.isEmpty(username)){
                    showToast("手机号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(sms)){
                    showToast("验证码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    showToast("密码不能为空");
                    return;
                }if(!password.equals(ensurePassword)){
                    showToast("两次输入密码不一致");
                    return;
                }
                if(!cb.isChecked()){
                    showToast("请同意平台协议");
                    return;
                }
                RegisterImpl register=new RegisterImpl();
                // The activity is passed as both context and listener, so the server reply comes
                // back to this class's callbacks.
                register.register(username,password,sms,this,this);
                break;
            case R.id.ll_back:
               finish();
                break;
            case R.id.tv_baohu:
                // AgreementActivity receives a one-byte array under "type": 2 for this link, 1 for
                // tv_xieyi.
                byte[]  type1={2};
                 Intent intent1=new Intent(this, AgreementActivity.class);
                 intent1.putExtra("type",type1);
                 startActivity(intent1);
                break;
            case R.id.tv_xieyi:
                byte[]  type2={1};
                 Intent intent2=new Intent(this, AgreementActivity.class);
                 intent2.putExtra("type",type2);
                 startActivity(intent2);
                break;
         case R.id.tv_yanzheng3:
                 // The countdown starts before the number is read or checked, so it also runs when
                 // the phone field is empty.
                 new Thread(new smsTimeThread()).start();
             String tel=et_username.getText().toString().trim();
             // The signed parameters are tel and type "1"; the signature is the MD5 of SignUtils'
             // output, upper-cased.
             Map<String,String> signMap=new HashMap<>();
             signMap.put("tel",tel);
             signMap.put("type","1");
             String sign="";
             LogUtils.i(tel);
                 try {
                     sign=MD5Utils.md5(SignUtils.signTopRequest(signMap,"YOUR_SIGN_SECRET",Resource.SIGN_METHOD_MD5)).toUpperCase(); // 转换成大写
                 } catch (IOException e) {
                     // On IOException sign keeps its initial value and the SMS request is still
                     // sent.
                     e.printStackTrace();
                 }
            LogUtils.i(sign);
            SmsImpl smsimpl=new SmsImpl();
             // The reply goes to smsListener, not to this activity's onSuccess(String).
             smsimpl.getSms(this, sign,tel, 1, smsListener);
            break;
        }
    }

    //注册回调（成功时 ParseJson 有 body 交回 body，没有才交回 head）
    @Override
    public void onSuccess(String result) {
        try{
            // Only head fields are read: a null resCode leads to login, 100000 shows the message
            // then logs in, any other code only shows resMessage. Parse errors are swallowed
            // without feedback.
            ResultModel.HeadBean headBean=GsonTools.getObj(result,ResultModel.HeadBean.class);
            if(headBean.resCode==null){
                gotoLogin();//body 里没有 resCode
            }else if(headBean.resCode.equals("100000")){
                showToast(headBean.resMessage);
                gotoLogin();//成功后直接登录
            }else{
                showToast(headBean.resMessage);
            }
            LogUtils.i(result);
        }catch (Exception e){

        }
    }
    //验证码回调
    private SmsListener smsListener=new SmsListener() {
        @Override
        public void onSuccess(String result) {
            try{
                // Shows the server message whatever its code; parse failures are ignored.
                ResultModel.HeadBean headBean=GsonTools.getObj(result,ResultModel.HeadBean.class);
                showToast(headBean.resMessage);
            }catch (Exception e){

            }
        }

        @Override
        public void onError(String error) {
        }
    };
    //登录
    public void gotoLogin(){
        // Re-reads the fields instead of reusing the values checked in onClick, so whatever they
        // hold when registration returns is used to log in.
        LoginImpl login=new LoginImpl();
        String username=et_username.getText().toString().trim();
        String password=et_psd.getText().toString().trim();
        login.Login(username,password,null,1,this,this);
    }
    @Override
    public void onSuccess(UserInfoBean userInfoBean) {
        try {

            // Asks AppManager to finish any open LoginActivity before MainActivity is started.
            AppManager.getAppManager().finishActivity(LoginActivity.class);
            LogUtils.i(userInfoBean.user.userName);
            // The numeric id is turned into a string by concatenation before saving.
            SwitchSp.getInstance(this).save("Userid",""+userInfoBean.user.id);
            SwitchSp.getInstance(this).save("token",userInfoBean.user.token);
            SwitchSp.getInstance(this).save("username",userInfoBean.user.userName);

            //长链接
            WebSocketSetting.setConnectUrl(BaseURL.WebSocketUrl+userInfoBean.user.id+"a");
            // The URL is the base plus the user id plus "a", so id 42 gives WebSocketUrl + "42a";
            // URL, dispatcher and reconnect flag are all set before the service is started.
            LogUtils.i(BaseURL.WebSocketUrl+userInfoBean.user.id+"a");
            WebSocketSetting.setResponseProcessDelivery(new AppResponseDispatcher());
            WebSocketSetting.setReconnectWithNetworkChanged(true);
            startService(new Intent(this, WebSocketService.class));

            Intent intent=new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }catch (Exception e ){

        }
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    /**
     * Sets the box to the state it just changed to; the register step reads cb.isChecked()
     * directly.
     */
    private CompoundButton.OnCheckedChangeListener checkboxlister=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                cb.setChecked(true);
            }else {
                cb.setChecked(false);
            }
        }
    };
    // 线程来控制时间
    public class smsTimeThread implements Runnable {

        @Override
        public void run() {
            // Trace: timeNum 60 becomes 59, a label update is posted and the thread sleeps one
            // second; after 60 passes timeNum is 0, the loop ends and the reset message is sent.
            // Each posted runnable reads timeNum when it runs, not when it was posted.
            while (timeNum > 0) {
                timeNum--;
                // Widgets are touched only through the handler because this loop runs on a
                // background thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_yanzheng.setClickable(false);
                        tv_yanzheng.setText(timeNum + "s后重新发送");
                    }
                });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // handleMessage then makes the button clickable, sets timeNum back to 60 and restores
            // the label.
            handler.sendEmptyMessage(GETMESSAGEINDENTIFY);

        }
    }

    /**
     * Created as an activity field on the main thread, so the no-argument Handler binds to the
     * main looper and both posted runnables and messages run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GETMESSAGEINDENTIFY) {
                tv_yanzheng.setClickable(true);
                timeNum = 60;
                tv_yanzheng.setText("获取验证码");
            }
        }
    };

}
