/*
 * Model object that SuggestionsPresenter creates in initModel; it declares one getData method.
 */
package com.zz.hrhs.cabinet.Activity.suggestionsActivity.model;

public class SuggestionsModel {
	public void getData() {

	}
}
