/*
 * Touch listener that gives a button pressed feedback by swapping its background drawable:
 * back_button_down while the finger is down, and back_button_bg once it lifts.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.R;

/**
 * <pre>
 * 基础的WebView页面向前导航按钮触摸监听器
 * </pre>
 */
final class BackButtonTouchListener implements View.OnTouchListener {

	/** 当前的MSKY-ACTIVITY */
	private MskyActivity mskyActivity;

	/**
	 * BackButtonTouchListener
	 * 
	 * @param activity
	 *            当前的MSKY-ACTIVITY
	 */
	BackButtonTouchListener(final MskyActivity activity) {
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
		// Only down and up are handled, so other actions such as moves leave the background as it
		// is.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundResource(R.drawable.back_button_down);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundResource(R.drawable.back_button_bg);
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// receives the touch.
		return false;
	}

}
