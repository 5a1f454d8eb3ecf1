/*
 * Holds one view reference. After destroyView, getView returns null, so callers must check it.
 */
package com.zz.hrhs.cabinet.BaseMvp;

public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void destroyView() {
        this.mView = null;
    }

    public V getView() {
        return mView;
    }

    public abstract void initModel();

}
