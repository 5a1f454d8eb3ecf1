/*
 * Shows the "关于我们" page by loading, into a WebView, the URL held in the content field of an
 * aboutUsBean. initData sets up the WebView settings first and only then asks the presenter for
 * data, passing the activity itself. setData(aboutUsBean) is the only overload that does anything;
 * the other setData overloads come from the shared view contract and are left empty here, as is
 * setFailStatus.
 */
package com.zz.hrhs.cabinet.Activity.aboutUsActivity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.OrderDetailBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.model.ResCheckPayBean;
import com.zz.hrhs.cabinet.Activity.DeliveryActivity.pay.WxPayBean;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.model.aboutUsBean;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.presenter.aboutUsPresenter;
import com.zz.hrhs.cabinet.Activity.aboutUsActivity.view.aboutUsView;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.R;

public class aboutUsActivity extends BaseMVPActivity<aboutUsView, aboutUsPresenter> implements aboutUsView {
    @ViewInject(R.id.wb)
    WebView wb;

    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @Override
    public void setData(aboutUsBean aboutUsBean) {
// A null bean leaves the WebView blank. content is handed to loadUrl, so it must be a URL, not
// HTML markup.
if (aboutUsBean!=null){
    wb.loadUrl(aboutUsBean.content);
}
    }

    @Override
    public void setData(OrderDetailBean orderDetailBean) {

    }

    @Override
    public void setData(WxPayBean wxPayBean) {

    }

    @Override
    public void setData(ResCheckPayBean resCheckPayBean) {

    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public aboutUsPresenter initPresenter() {
        return new aboutUsPresenter();
    }

    @Override
    public aboutUsView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);

    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("关于我们");
        //如果设置为false，则该WebView不支持js
        WebSettings settings = wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        settings.setMinimumFontSize(settings.getMinimumFontSize()+8);//最小字体在原值上加8
        settings.setAllowFileAccess(false);//禁止访问文件
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        wb.setVerticalScrollbarOverlay(true);
        // Called after the settings above, so the page loaded from the reply already has
        // JavaScript and the enlarged minimum font.
        mPresenter.getData(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:finish();break;
        }
    }
}
