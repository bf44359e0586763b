/*
 * Hands a recent-order list to OrderRecentListWebActivity's page as a quoted JavaScript string
 * after a half-second pause, run through the activity's handler.
 */
package com.tallevia.angel.mskymf.activity.order;

import org.json.JSONObject;

final class RecentOrderLoader implements Runnable {

	private OrderRecentListWebActivity activity;
	private final String data;

	RecentOrderLoader(OrderRecentListWebActivity activity, String mData) {
		this.activity = activity;
		data = mData;
	}

	@Override
	public final void run() {
		// Short pause before handing the list to the page
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.webView.loadUrl("javascript:loadData(" + JSONObject.quote(data) + ")");
	}

}
