/*
 * Touch listener that swaps a button's background to next_button_down on press and back to
 * next_button_bg on release, which gives visual pressed feedback.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.R;

/**
 * <pre>
 * 基础的WebView页面向后导航按钮触摸监听器
 * </pre>
 */
final class NextButtonTouchListener implements View.OnTouchListener {

	/** 当前的MSKY-ACTIVITY */
	private MskyActivity mskyActivity;

	/**
	 * NextButtonTouchListener
	 * 
	 * @param activity
	 *            当前的MSKY-ACTIVITY
	 */
	NextButtonTouchListener(final MskyActivity activity) {
		this.mskyActivity = activity;
	}

	/**
	 * 触摸监听动作。
	 * 
	 * @param view
	 *            View
	 * @param event
	 *            MotionEvent
	 * @return boolean
	 */
	public final boolean onTouch(final View view, final MotionEvent event) {
		// Only down and up are handled, so move events keep whatever background was set last.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundResource(R.drawable.next_button_down);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundResource(R.drawable.next_button_bg);
		}
		// Returning false leaves the event unconsumed, so click listeners on the same view still
		// fire.
		return false;
	}

}
