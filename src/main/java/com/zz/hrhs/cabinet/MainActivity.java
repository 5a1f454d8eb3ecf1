/*
 * Runs a four-tab main screen and relays messages pushed from the server. Each tab tap begins a
 * new fragment transaction in mTransaction and marks that tab's text and icon as selected and the
 * other three as not. One of the init…Fragment methods then puts the tab's fragment into the fl
 * container and commits. Fragments are created on first use and kept in fields for later taps.
 * Pushed messages arrive in onMessageResponse, where the JSON field "head" picks a broadcast
 * action or, for 14, a popup. onDestroy stops WebSocketService and clears ischeck.
 */
package com.zz.hrhs.cabinet;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zhangke.websocket.ErrorResponse;
import com.zhangke.websocket.Response;
import com.zhangke.websocket.WebSocketService;
import com.zwkj.basetool.utils.LogUtils;
import com.zz.hrhs.cabinet.Base.BaseActivity1;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.Fragment.PayFragment.PayMentFragment;
import com.zz.hrhs.cabinet.Fragment.homeFragment.controller.HomeFragment;
import com.zz.hrhs.cabinet.Fragment.mineFragment.contoller.MineFragment;
import com.zz.hrhs.cabinet.Fragment.myDeliveryFragment.DeliverFragment1;

import org.json.JSONObject;

public class MainActivity extends BaseActivity1 implements View.OnClickListener {
    /**
     * Tab bar views, filled in by ViewUtils.inject in initView. Each tab has an icon, a text and a
     * clickable container.
     */
    @ViewInject(R.id.iv_home)
    ImageView iv_home;
    @ViewInject(R.id.iv_my)
    ImageView iv_my;
    @ViewInject(R.id.iv_delivery)
    ImageView iv_delivery;
    @ViewInject(R.id.iv_aboutUs)
    ImageView iv_aboutUs;
    @ViewInject(R.id.tv_home)
    TextView tv_home;
    @ViewInject(R.id.tv_ji)
    TextView tv_ji;
    @ViewInject(R.id.tv_my)
    TextView tv_my;
    @ViewInject(R.id.tv_aboutUs)
    TextView tv_aboutUs;
    @ViewInject(R.id.ll_my)
    LinearLayout ll_my;
    @ViewInject(R.id.ll_home)
    LinearLayout ll_home;
    @ViewInject(R.id.ll_delivery)
    LinearLayout ll_delivery;
    @ViewInject(R.id.ll_aboutUs)
    LinearLayout ll_aboutUs;
    /**
     * Transaction for the next tab switch. It must be begun anew before each init…Fragment call,
     * because those methods commit it and a committed transaction cannot be committed again.
     */
    private FragmentTransaction mTransaction;
    /**
     * One fragment per tab, created the first time the tab is selected and reused afterwards.
     */
    private HomeFragment homeFragment;
    private MineFragment mMyFragment;
    private DeliverFragment1 mdeliverFragment;
    /**
     * Static flag shared by every instance of this activity; onDestroy resets it to false.
     */
    public static boolean ischeck = false;
    /**
     * Fragment behind the fourth tab (ll_aboutUs), which is a PayMentFragment.
     */
    private PayMentFragment aboutUsFragment;

    /**
     * Left empty; setup happens in initView, initData and initListener.
     */
    @Override
    public void init() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Injection fills the annotated view fields, so it must run before initData, which sets
        // their selected state.
        ViewUtils.inject(this);
        initData();
    }

    @Override
    protected void initListener() {
        // All four tab containers share this activity's onClick, which tells them apart by view
        // id.
        ll_home.setOnClickListener(this);
        ll_my.setOnClickListener(this);
        ll_delivery.setOnClickListener(this);
        ll_aboutUs.setOnClickListener(this);
    }

    /**
     * Opens on the home tab: its text and icon are selected and the home fragment is shown.
     */
    @Override
    protected void initData() {
        mTransaction = getSupportFragmentManager().beginTransaction();
        tv_home.setSelected(true);
        tv_my.setSelected(false);
        tv_ji.setSelected(false);
        tv_aboutUs.setSelected(false);
        iv_home.setSelected(true);
        iv_my.setSelected(false);
        iv_delivery.setSelected(false);
        iv_aboutUs.setSelected(false);
        initOneFragment();


    }

    @Override
    public void onClick(View v) {
        // A fresh transaction is begun on every tap. If the view id matches no case, it is left
        // uncommitted.
        mTransaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            // Each case selects one text and icon pair and clears the other three. tv_ji pairs
            // with iv_delivery for the delivery tab.
            case R.id.ll_home:
                tv_home.setSelected(true);
                tv_my.setSelected(false);
                tv_ji.setSelected(false);
                tv_aboutUs.setSelected(false);
                iv_home.setSelected(true);
                iv_my.setSelected(false);
                iv_delivery.setSelected(false);
                iv_aboutUs.setSelected(false);
                initOneFragment();
                break;
            case R.id.ll_my:
                tv_home.setSelected(false);
                tv_my.setSelected(true);
                tv_ji.setSelected(false);
                tv_aboutUs.setSelected(false);
                iv_home.setSelected(false);
                iv_my.setSelected(true);
                iv_delivery.setSelected(false);
                iv_aboutUs.setSelected(false);
                initMyFragment();
                break;
            case R.id.ll_delivery:
                tv_home.setSelected(false);
                tv_my.setSelected(false);
                tv_ji.setSelected(true);
                tv_aboutUs.setSelected(false);
                iv_home.setSelected(false);
                iv_my.setSelected(false);
                iv_delivery.setSelected(true);
                iv_aboutUs.setSelected(false);
                initDeliveryFragment();
                break;
            case R.id.ll_aboutUs:
                tv_home.setSelected(false);
                tv_my.setSelected(false);
                tv_ji.setSelected(false);
                tv_aboutUs.setSelected(true);
                iv_home.setSelected(false);
                iv_my.setSelected(false);
                iv_delivery.setSelected(false);
                iv_aboutUs.setSelected(true);
                initAboutUsFragment();
                break;
        }
    }

    /**
     * Follows the same steps as the other three init…Fragment methods. replace swaps whatever is
     * in fl for this fragment. hideFragment then hides every fragment created so far, this one
     * included, and show makes this one visible again. Calling show after the hide is what leaves
     * it visible; reversing the two calls would leave this fragment hidden.
     */
    private void initAboutUsFragment() {
        // Both branches call replace; they differ only in creating the fragment on first use.
        if (aboutUsFragment == null) {
            aboutUsFragment = new PayMentFragment();
            mTransaction.replace(R.id.fl, aboutUsFragment);
        } else {
            mTransaction.replace(R.id.fl, aboutUsFragment);
        }
        hideFragment(mTransaction);
        mTransaction.show(aboutUsFragment);
        mTransaction.commit();
    }

    private void initMyFragment() {
        if (mMyFragment == null) {
            mMyFragment = new MineFragment();
            mTransaction.replace(R.id.fl, mMyFragment);
        } else {
            mTransaction.replace(R.id.fl, mMyFragment);
        }
        hideFragment(mTransaction);
        mTransaction.show(mMyFragment);
        mTransaction.commit();
    }

    private void initDeliveryFragment() {
        if (mdeliverFragment == null) {
            mdeliverFragment = new DeliverFragment1();
            mTransaction.replace(R.id.fl, mdeliverFragment);
        } else {
            mTransaction.replace(R.id.fl, mdeliverFragment);
        }
        hideFragment(mTransaction);
        mTransaction.show(mdeliverFragment);
        mTransaction.commit();
    }

    private void initOneFragment() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            mTransaction.replace(R.id.fl, homeFragment);
        } else {
            mTransaction.replace(R.id.fl, homeFragment);
        }
        hideFragment(mTransaction);
        mTransaction.show(homeFragment);
        mTransaction.commit();
    }

    /**
     * 隐藏所有Fragment
     */
    public void hideFragment(FragmentTransaction transaction) {
        // Only fragments already created are passed to hide; tabs never opened are still null and
        // are skipped.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
        if (mdeliverFragment != null) {
            transaction.hide(mdeliverFragment);
        }
        if (aboutUsFragment != null) {
            transaction.hide(aboutUsFragment);
        }

    }

    @Override
    public void onMessageResponse(Response t) {
        // The raw text is logged first, so messages that later fail to parse still appear in the
        // log.
        LogUtils.i("webSocket连接成功----" + t.getResponseText());
        try {
            JSONObject jsonObject = new JSONObject(t.getResponseText());
            // head is read as a string and then parsed to an int, so both "head":3 and "head":"3"
            // work. A missing field or a non-numeric value throws and lands in the catch below,
            // which drops the message.
            int head = Integer.valueOf(jsonObject.getString("head"));
            // Values 1 to 10, 12 and 13 each rebroadcast an intent whose action is the matching
            // Resource.WEBSOCKET_ constant; for example, {"head":"3"} sends WEBSOCKET_3. The value
            // 11 and any value outside 1 to 14 match no branch and are ignored.
            if (head == 1) {
                Intent intent = new Intent(Resource.WEBSOCKET_1);
                sendBroadcast(intent);
            } else if (head == 2) {
                Intent intent = new Intent(Resource.WEBSOCKET_2);
                sendBroadcast(intent);
            } else if (head == 3) {
                Intent intent = new Intent(Resource.WEBSOCKET_3);
                sendBroadcast(intent);
            } else if (head == 4) {
                Intent intent = new Intent(Resource.WEBSOCKET_4);
                sendBroadcast(intent);
            } else if (head == 5) {
                Intent intent = new Intent(Resource.WEBSOCKET_5);
                sendBroadcast(intent);
            } else if (head == 6) {
                Intent intent = new Intent(Resource.WEBSOCKET_6);
                sendBroadcast(intent);
            } else if (head == 7) {
                Intent intent = new Intent(Resource.WEBSOCKET_7);
                sendBroadcast(intent);
            } else if (head == 8) {
                Intent intent = new Intent(Resource.WEBSOCKET_8);
                sendBroadcast(intent);
            } else if (head == 9) {
                Intent intent = new Intent(Resource.WEBSOCKET_9);
                sendBroadcast(intent);
            } else if (head == 10) {
                Intent intent = new Intent(Resource.WEBSOCKET_10);
                sendBroadcast(intent);
            } else if (head == 12) {
                Intent intent = new Intent(Resource.WEBSOCKET_12);
                sendBroadcast(intent);
            } else if (head == 13) {
                Intent intent = new Intent(Resource.WEBSOCKET_13);
                sendBroadcast(intent);
            } else if (head == 14) {
                // For 14, a popup is shown in the centre, sized from the inherited height and
                // width fields. It is one fifth of height tall and seven eighths of width wide, so
                // 1920 by 1080 gives 384 by 945.
                final PopupWindow popupWindow = new PopupWindow(MainActivity.this);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setHeight(height / 5);
                popupWindow.setWidth(width * 7 / 8);
                View view = View.inflate(MainActivity.this, R.layout.dialog, null);
                popupWindow.setContentView(view);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                //设置屏幕透明度
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Dims the activity's window to 70% opacity behind the popup; the dismiss listener
                // sets it back to 1.
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                LinearLayout ll_cha = (LinearLayout) view.findViewById(R.id.ll_cha);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                // The message's body text is shown in tv_name, followed by a fixed label.
                tv_name.setText(jsonObject.getString("body") + "箱主：");
                // Tapping ll_cha closes the popup, which runs the dismiss listener below.
                ll_cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // However the popup closes, the window is undimmed and a WEBSOCKET_2 broadcast is
                // sent. Closing it therefore has the same broadcast effect as a head 2 message.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //设置屏幕透明度
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        Intent intent = new Intent(Resource.WEBSOCKET_2);
                        sendBroadcast(intent);

                    }
                });

            }
        } catch (Exception e) {
            // Parse errors and other failures only print a stack trace; no broadcast or popup
            // follows.
            e.printStackTrace();
        }
    }

    /**
     * Send failures are not handled here.
     */
    @Override
    public void onSendMessageError(ErrorResponse errorResponse) {

    }

    /**
     * Closing the main screen also ends the push connection service, and ischeck goes back to
     * false so the next instance starts with the flag cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭websocket
        Intent intent = new Intent(MainActivity.this, WebSocketService.class);
        stopService(intent);
        ischeck = false;
    }
}
