/*
 * Routes a click on the recent orders screen's button to refreshOrders, which checks login again
 * and queries the last three months.
 */
package com.tallevia.angel.mskymf.activity.order;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

	private OrderRecentListWebActivity activity;

	RefreshClickListener(OrderRecentListWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View arg0) {
		activity.refreshOrders();
	}

}
