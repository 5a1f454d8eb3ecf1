/*
 * Shows a banner's link in a WebView: the URL comes from the "url" extra set by HomeFragment's
 * banner click and is loaded once in initData, with JavaScript on and file access off.
 */
package com.zz.hrhs.cabinet.Fragment.homeFragment.controller;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Base.BaseActivity;
import com.zz.hrhs.cabinet.R;

/**
 * 轮播图详情页，用 WebView 打开链接
 */
public class LunBoActivity extends BaseActivity {
    @ViewInject(R.id.wb)
    WebView wb;

    @Override
    public void init() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lunbo;
    }

    @Override
    protected void initView() {
        // Binds wb, which stays null until this runs, so it must come before initData uses it.
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 加大最小字号
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);

        // 不允许访问文件
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        wb.setVerticalScrollbarOverlay(true);

        wb.loadUrl(url);
    }

    @Override
    public void onClick(View v) {

    }
}
