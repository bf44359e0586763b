/*
 * Formats a picked date as yyyy-MM-dd and passes it into the order history page's script, as the
 * start date when the activity's dateType is 0 and as the end date otherwise.
 */
package com.tallevia.angel.mskymf.activity.order;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
	
	private OrderHistoryQueryWebActivity activity;
	
	DatePickedListener(OrderHistoryQueryWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The dialog's month is zero-based, so one is added first; month 2 with day 5 becomes 03
		// and 05 after padding.
		String month = Integer.toString(monthOfYear + 1).length() > 1 ? Integer
				.toString(monthOfYear + 1) : "0" + Integer.toString(monthOfYear + 1);
		String day = Integer.toString(dayOfMonth).length() > 1 ? Integer
				.toString(dayOfMonth) : "0" + Integer.toString(dayOfMonth);
		String datestring = Integer.toString(year) + "-" + month + "-"
				+ day;
		if (activity.dateType == 0) {
			activity.webView.loadUrl("javascript:setstdate('" + datestring + "')");
		} else {
			activity.webView.loadUrl("javascript:setendate('" + datestring + "')");
		} 
	}
	
}
