/*
 * Adds a presenter to BaseActivity. init creates it, attaches the view, then builds its model, and
 * onDestroy detaches the view before the activity is destroyed. A null presenter skips both steps.
 */
package com.zz.hrhs.cabinet.BaseMvp;

import com.zz.hrhs.cabinet.Base.BaseActivity;

public abstract class BaseMVPActivity<V extends BaseView, P extends BasePresenter<V>>
        extends BaseActivity {

    protected P mPresenter;

    @Override
    public void init() {
        mPresenter = initPresenter();

        if (mPresenter != null) {
            mPresenter.attachView(attachView());
            mPresenter.initModel();

        }

    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroyView();
        }
        super.onDestroy();
    }

    public abstract V attachView();

    public abstract P initPresenter();

}
