/*
 * Fragment counterpart of BaseMVPActivity. init creates the presenter, attaches the view and
 * builds its model, and onDestroyView detaches the view after super runs. A null presenter skips
 * both steps.
 */
package com.zz.hrhs.cabinet.BaseMvp;

import com.zz.hrhs.cabinet.Base.BaseFragment;

public abstract class BaseMVPFragment<V extends BaseView,P extends BasePresenter<V>>
        extends BaseFragment {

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
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.destroyView();
        }
    }

    public abstract V attachView();

    public abstract P initPresenter();

}
