/*
 * Click handler that clears the city search box only when it still holds the same fixed string
 * that the focus and reset listeners write into it.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;

/**
 * <pre>
 * 搜索编辑框单击监听
 * </pre>
 */
final class SearchHintClickListener implements View.OnClickListener {

	/** 当前的城市选择Activity */
	private CityChooseActivity cityChooseActivity;

	/**
	 * 构造方法
	 * 
	 * @param cityChooseActivity
	 *            当前的城市选择Activity
	 */
	SearchHintClickListener(CityChooseActivity cityChooseActivity) {
		this.cityChooseActivity = cityChooseActivity;
	}

	/**
	 * 搜索编辑框单击监听，清除提示文字
	 */
	public final void onClick(final View v) {
		// The comparison ignores case, and any other content, such as text the user entered, is
		// left untouched.
		if ("\u8f93\u5165\u57ce\u5e02\u62fc\u97f3\u6216\u6c49\u5b57\u641c\u7d22".equalsIgnoreCase(cityChooseActivity.cityEditText.getText().toString())) {
			cityChooseActivity.cityEditText.setText("");
		}

	}

}
