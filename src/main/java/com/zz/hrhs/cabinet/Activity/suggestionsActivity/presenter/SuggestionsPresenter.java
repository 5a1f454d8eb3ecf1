/*
 * Presenter for SuggestionsView, built on BasePresenter. Its initModel override creates the
 * SuggestionsModel that the presenter keeps for its data calls.
 */
package com.zz.hrhs.cabinet.Activity.suggestionsActivity.presenter;

import com.zz.hrhs.cabinet.Activity.suggestionsActivity.model.SuggestionsModel;
import com.zz.hrhs.cabinet.Activity.suggestionsActivity.view.SuggestionsView;
import com.zz.hrhs.cabinet.BaseMvp.BasePresenter;

public class SuggestionsPresenter extends BasePresenter<SuggestionsView> {

	/**
	 * This field is null until initModel has run.
	 */
	private SuggestionsModel suggestionsModel;

	/**
	 * 初始化model
	 */
	@Override
	public void initModel() {
		suggestionsModel = new SuggestionsModel();
	}

	public void getData() {
	}
}
