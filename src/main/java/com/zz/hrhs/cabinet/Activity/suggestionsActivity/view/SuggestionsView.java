/*
 * Contract that SuggestionsActivity implements, covering data results and request failures.
 */
package com.zz.hrhs.cabinet.Activity.suggestionsActivity.view;

import com.zz.hrhs.cabinet.BaseMvp.BaseView;

public interface SuggestionsView extends BaseView {
	public Void setData();
	public void setFailStatus();
}
