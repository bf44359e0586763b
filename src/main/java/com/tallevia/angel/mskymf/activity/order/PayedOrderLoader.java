package com.tallevia.angel.mskymf.activity.order;

import org.json.JSONObject;

final class PayedOrderLoader implements Runnable {

	private OrderPayedActivity activity;
	
	PayedOrderLoader(OrderPayedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Short pause before handing the order data to the page
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// orderData is read when this runs, not when it was posted, so any response that arrived
		// in between is the one loaded.
		activity.webView.loadUrl("javascript:loadData(" + JSONObject.quote(activity.orderData) + ")");
	}

}
