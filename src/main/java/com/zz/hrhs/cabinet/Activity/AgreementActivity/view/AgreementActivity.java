/*
 * Shows one agreement as HTML in a WebView. initData reads the byte array extra "type", sets up
 * the WebView and asks the presenter for the data. setData later loads the content of the first
 * returned row.
 */
package com.zz.hrhs.cabinet.Activity.AgreementActivity.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.AgreementActivity.model.AgreeBean;
import com.zz.hrhs.cabinet.Activity.AgreementActivity.presenter.GetAgreementPresenter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;

public class AgreementActivity extends BaseMVPActivity<GetAgreementView,GetAgreementPresenter> implements GetAgreementView{

    @ViewInject(R.id.wb)
    WebView wb;

    @Override
    public void setData(AgreeBean agreeBean) {
        try {
            // A null bean, a null or empty rows list, or rows that is not an ArrayList all end in
            // the empty catch, leaving the WebView blank.
            ArrayList<AgreeBean.RowsBean> agreeLists= (ArrayList<AgreeBean.RowsBean>) agreeBean.rows;
            // Only the first row is shown, whatever the number of rows. Its content is loaded as
            // HTML text with no base URL.
            wb.loadDataWithBaseURL(null,agreeBean.rows.get(0).content, "text/html", "utf-8",null);
        } catch (Exception e) {

        }

    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public GetAgreementPresenter initPresenter() {
        return new GetAgreementPresenter();
    }

    @Override
    public GetAgreementView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        // Fills the @ViewInject fields, including wb, which initData uses.
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // When the extra is absent this is null, and null is passed on to the request.
        byte[] type = getIntent().getByteArrayExtra("type");
        WebSettings settings= wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        mPresenter.getData(this,type);
    }

    @Override
    public void onClick(View v) {

    }
}
