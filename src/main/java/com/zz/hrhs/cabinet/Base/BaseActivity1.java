/*
 * Same onCreate setup as BaseActivity, but built on the websocket library's AbsWebSocketActivity.
 * It sets the layout, reads the screen size and registers with AppManager, then calls initView,
 * initListener, init and initData in order.
 */
package com.zz.hrhs.cabinet.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zhangke.websocket.AbsWebSocketActivity;
import com.zz.hrhs.cabinet.Manager.AppManager;
import com.zz.hrhs.cabinet.Utils.ScreenUtils;
import com.zz.hrhs.cabinet.Utils.ToastUtils;

public abstract class BaseActivity1 extends AbsWebSocketActivity implements View.OnClickListener {

    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";

    /**
     * Screen size read from ScreenUtils once per onCreate.
     */
    public int width,height;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView so that subclass view lookups find the inflated layout.
        setContentView(getLayoutResId());

        width= ScreenUtils.getScreenWidth(this);
        height=ScreenUtils.getScreenHeight(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        initListener();
        init();
        initData();
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void showLoading() {
    }

    public void hideLoading() {

    }

    public abstract void init();
    public abstract int getLayoutResId();

    /**
     * Delegates to ToastUtils with this activity as the context.
     */
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }
    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
