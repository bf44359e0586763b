/*
 * Click handler for the search box's cancel button: it writes the fixed string back into the box
 * and moves focus to the view with id notVisibleET.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;
import android.widget.EditText;

import com.tallevia.angel.mskymf.activity.R;

/**
 * <pre>
 * 搜索编辑框取消按钮单击监听
 * </pre>
 */
final class SearchResetClickListener implements View.OnClickListener {

	/** 当前的城市选择Activity */
	private CityChooseActivity cityChooseActivity;

	/**
	 * 构造方法
	 * 
	 * @param cityChooseActivity
	 *            当前的城市选择Activity
	 */
	SearchResetClickListener(CityChooseActivity cityChooseActivity) {
		this.cityChooseActivity = cityChooseActivity;
	}

	/**
	 * 搜索编辑框取消按钮单击监听
	 */
	public final void onClick(final View v) {
		cityChooseActivity.cityEditText.setText("\u8f93\u5165\u57ce\u5e02\u62fc\u97f3\u6216\u6c49\u5b57\u641c\u7d22");
		// The cast requires that view to be an EditText. findViewById returns null if the id is
		// absent from the current layout, and requestFocus would then throw NullPointerException.
		EditText notVisibleET = (EditText) cityChooseActivity.findViewById(R.id.notVisibleET);
		notVisibleET.requestFocus();
	}

}
