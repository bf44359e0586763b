package com.tallevia.angel.mskymf.activity;

import android.view.View;

/**
 * <pre>
 * 错误页面按钮单击监听
 * </pre>
 */
final class ErrorClickListener implements View.OnClickListener {

	/** 当前的ErrorActivity */
	private ErrorActivity errorActivity;

	/**
	 * 构造方法
	 * 
	 * @param errorActivity
	 *            当前的ErrorActivity
	 */
	ErrorClickListener(final ErrorActivity errorActivity) {
		// Clicks reach this listener and have no effect.
		this.errorActivity = errorActivity;
	}

	/**
	 * 单击监听动作，不做处理。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {

	}

}
