/*
 * Complaints and suggestions screen. BaseMVPActivity takes the layout from getLayoutResId, and the
 * initView, initListener and initData hooks inject the annotated views, attach click handling and
 * set the title. The activity is its own click listener and its own SuggestionsView: initPresenter
 * supplies a new SuggestionsPresenter and attachView returns this.
 */
package com.zz.hrhs.cabinet.Activity.suggestionsActivity.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Activity.suggestionsActivity.presenter.SuggestionsPresenter;
import com.zz.hrhs.cabinet.BaseMvp.BaseMVPActivity;
import com.zz.hrhs.cabinet.R;

public class SuggestionsActivity extends BaseMVPActivity<SuggestionsView, SuggestionsPresenter> implements SuggestionsView {

	@ViewInject(R.id.ll_back)
	LinearLayout ll_back;//返回
	@ViewInject(R.id.tv_title)
	TextView tv_title;//标题
	@ViewInject(R.id.btn_summit)
	Button btn_summit;//提交


	/**
	 * 设置初始化加载的view布局
	 *
	 * @return 资源文件
	 */
	@Override
	public int getLayoutResId() {
		return R.layout.activity_suggestions;
	}

	/**
	 * 初始化控件，这里必须初始化控件
	 */
	@Override
	protected void initView() {
		// This fills the @ViewInject fields by id. ll_back, tv_title and btn_summit stay null
		// until it runs, so initListener and initData depend on it having run first.
		ViewUtils.inject(this);

	}

	/**
	 * 设置点击事件 设置监听器
	 */
	@Override
	protected void initListener() {
		// Both controls route to onClick below, which tells them apart by view id.
		ll_back.setOnClickListener(this);
		btn_summit.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		tv_title.setText("投诉与建议");
	}

	/**
	 * 点击事件监听并处理
	 *
	 * @param v that was clicked.
	 */
	@Override
	public void onClick(View v) {
		// Only the ll_back id has an action: it finishes the activity and returns to the previous
		// screen. Every other id reaches the default branch.
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * 处理获取的数据
	 */
	@Override
	public Void setData() {


		return null;
	}

	/**
	 * 处理请求失败
	 */
	@Override
	public void setFailStatus() {

	}

	/**
	 * 创建P层，把v层和p层绑定
	 *
	 * @return P
	 */
	@Override
	public SuggestionsPresenter initPresenter() {
		// Each call creates a fresh presenter, with no presenter shared between instances.
		return new SuggestionsPresenter();
	}

	@Override
	public SuggestionsView attachView() {
		return this;
	}


}
