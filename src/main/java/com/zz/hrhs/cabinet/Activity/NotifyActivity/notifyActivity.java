/*
 * Notify screen that plays the view role for notifyPresenter: initPresenter supplies the presenter
 * and attachView hands this activity back as its view. It inflates activity_notify, fills
 * annotated fields through xUtils injection and sets the title text. Data from the presenter
 * arrives through setData, failures through setFailStatus.
 */
package com.zz.hrhs.cabinet.Activity.NotifyActivity;

import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.NotifyActivity.model.notifyBean;
import com.zz.hrhs.cabinet.Activity.NotifyActivity.presenter.notifyPresenter;
import com.zz.hrhs.cabinet.Activity.NotifyActivity.view.notifyView;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.R;

public class notifyActivity  extends BaseMVPActivity<notifyView, notifyPresenter> implements notifyView {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @Override
    public void setData(notifyBean bean) {

    }

    @Override
    public void setFailStatus() {

    }

    @Override
    public notifyPresenter initPresenter() {
        return new notifyPresenter();
    }

    @Override
    public notifyView attachView() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notify;
    }

    @Override
    protected void initView() {
        // Fills tv_title from its @ViewInject id; initData dereferences tv_title, so the injection
        // has to have run by then.
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    tv_title.setText("平台通知");
    }

    @Override
    public void onClick(View v) {

    }

}
