/*
 * Focus listener for the city search box that empties the box when it gains focus and puts back a
 * fixed string when it loses focus while blank.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;

import com.tallevia.angel.mskymf.util.SecurityUtils;

/**
 * <pre>
 * 搜索编辑框焦点改变监听
 * </pre>
 */
final class SearchFocusChangeListener implements View.OnFocusChangeListener {

	/** 当前的城市选择Activity */
	private CityChooseActivity cityChooseActivity;

	/**
	 * 构造方法
	 * 
	 * @param cityChooseActivity
	 *            当前的城市选择Activity
	 */
	SearchFocusChangeListener(CityChooseActivity cityChooseActivity) {
		this.cityChooseActivity = cityChooseActivity;
	}

	/**
	 * 搜索编辑框焦点改变监听
	 */
	public final void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus) {
			// Any text is cleared on focus, including text the user typed earlier.
			cityChooseActivity.cityEditText.setText("");
		} else {
			// The fixed string is restored only when SecurityUtils.isBlank reports the field
			// blank, so typed text is kept.
			if (SecurityUtils.isBlank(cityChooseActivity.cityEditText.getText().toString())) {
				cityChooseActivity.cityEditText.setText("\u8f93\u5165\u57ce\u5e02\u62fc\u97f3\u6216\u6c49\u5b57\u641c\u7d22");
			}
		}
	}

}
