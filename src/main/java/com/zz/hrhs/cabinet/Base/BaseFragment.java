package com.zz.hrhs.cabinet.Base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zz.hrhs.cabinet.Utils.ScreenUtils;
import com.zz.hrhs.cabinet.Utils.ToastUtils;

/**
 * Every fragment builds its view through the same fixed sequence as BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Both hold the host activity from onAttach on.
     */
    public Context context;
    public Activity activity;
    public int width, heigh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = activity != null ? activity : context;
        // Screen size is read once, when the fragment is attached.
        width = ScreenUtils.getScreenWidth(this.context);
        heigh = ScreenUtils.getScreenHeight(this.context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. initView returns the inflated view, so listeners can be attached to
        // its children. init runs before initData, so in BaseMVPFragment the presenter exists
        // during initData but is still null during initView and initListener.
        View view = initView();
        initListener();
        init();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            onVisibleToUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisibleToUser();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            onVisibleToUser();
        }
    }

    /**
     * Called each time the fragment comes into view: on resume while shown, when a hidden
     * fragment is shown again, and when a pager makes it the visible page. Empty by default.
     */
    protected void onVisibleToUser() {
    }

    /**
     * No-op defaults; subclasses override them to show real loading UI.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showToast(String msg) {
        ToastUtils.showToast(context, msg);
    }

    public abstract View initView();

    public abstract void initListener();

    public abstract void init();

    public abstract void initData();
}
