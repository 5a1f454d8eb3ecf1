/*
 * Base screen that runs a fixed setup sequence in onCreate: it sets the subclass layout, caches
 * the screen size and registers the activity with AppManager. It then calls initView,
 * initListener, init and initData in that order. Subclasses supply the layout id and those four
 * hooks. setLucency can make the status bar transparent with dark icons.
 */
package com.zz.hrhs.cabinet.Base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zz.hrhs.cabinet.Manager.AppManager;
import com.zz.hrhs.cabinet.Utils.ScreenUtils;
import com.zz.hrhs.cabinet.Utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public int width,height;


   @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The layout is set before initView so that views can be found there.
       setContentView(getLayoutResId());
       width= ScreenUtils.getScreenWidth(this);
       height=ScreenUtils.getScreenHeight(this);
       AppManager.getAppManager().addActivity(this);
        initView();
        initListener();
        // init runs after views and listeners exist. BaseMVPActivity creates its presenter here,
        // so the presenter is null in initView and initListener but ready in initData.
        init();
        initData();
    }

    /**
     * Does nothing here; subclasses may override it, and BaseView declares the same method.
     */
    public void showLoading() {
    }

    public void hideLoading() {

    }

    public abstract void init();
    public abstract int getLayoutResId();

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

    /**
     * 设置透明状态栏
     */


    public void setLucency(){

        // >= 6.0：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
            // 所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
            Window window = getWindow();
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            View decorView = window.getDecorView();
            // 这几个 flag 结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Lets content draw under the status and navigation bars while keeping the layout
            // stable as the bars show or hide.
            decorView.setSystemUiVisibility(option);

            // 设置状态栏颜色为透明, 以展示状态图标. 也可不设置, 可以避免切换页面的时候颜色闪一下
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Takes effect because the translucent flags were cleared and bar-background drawing
            // was enabled just above.
            window.setStatusBarColor(Color.TRANSPARENT);
            // >= 6.0：修改状态栏字体颜色为深色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 获取到当前页面的根布局
                View decorView1 = getWindow().getDecorView();
                if (decorView1 != null) {
                    int vis = decorView1.getSystemUiVisibility();
                    // The OR keeps the layout flags set above while adding dark status-bar icons.
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView1.setSystemUiVisibility(vis);
                }
            }

        }
        // >= 4.4
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        // 6.0 以下：不处理

    }
}
