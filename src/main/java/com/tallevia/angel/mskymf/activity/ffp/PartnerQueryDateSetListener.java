/*
 * Formats a picked date as year-month-day with a two-digit month and day. It passes the result,
 * together with the index given at construction, to the partner query page's setDate script
 * function, so one listener class can serve several date fields.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class PartnerQueryDateSetListener implements
        DatePickerDialog.OnDateSetListener {

    PartnerQueryDateSetListener(FFPPartnerQueryWebActivity activity, final int dayIndex) {
        this.activity = activity;
        this.dayIndex = dayIndex;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int year, int month, int day) {
        // DatePicker months start at zero; after the increment, month 11 and day 9 give "12" and
        // "09".
        month = month + 1;
        String s = Integer.toString(month).length() <= 1 ? ("0" + Integer
                .toString(month)) : Integer.toString(month);
        String s1 = Integer.toString(day).length() <= 1 ? ("0" + Integer
                .toString(day)) : Integer.toString(day);
        String s2 = (new StringBuilder(String.valueOf(Integer.toString(year))))
                .append("-").append(s).append("-").append(s1).toString();
        // dayIndex goes in unquoted and the date single-quoted, so the call reads like
        // setDate(1,'…-12-09').
        activity.webView.loadUrl("javascript:setDate("
                                    + dayIndex
                                    + ",'"
                                    + s2
                                    + "')");
    }

    private FFPPartnerQueryWebActivity activity;
    private final int dayIndex;

}
