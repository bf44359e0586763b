/*
 * Turns a date picked in a DatePickerDialog into a zero-padded year-month-day string and hands it
 * to the activity's web page. It is passed as either the start or the end date, depending on which
 * field the activity has marked.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ExchangeDateSetListener implements
        DatePickerDialog.OnDateSetListener {

    ExchangeDateSetListener(FFPExchangeRdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int i, int j, int k) {
        // The picker reports months from zero, so one is added; month 2 and day 5 then become "03"
        // and "05" after padding.
        int l = j + 1;
        String s = Integer.toString(l).length() <= 1 ? (new StringBuilder("0"))
                .append(Integer.toString(l)).toString() : Integer
                .toString(l);
        String s1 = Integer.toString(k).length() <= 1 ? (new StringBuilder("0"))
                .append(Integer.toString(k)).toString() : Integer
                .toString(k);
        String s2 = (new StringBuilder(String.valueOf(Integer
                .toString(i))))
                .append("-").append(s).append("-").append(s1).toString();
        // dateField 0 selects the page's start-date script function; any other value selects the
        // end-date one.
        if (activity.dateField == 0) {
            activity.webView.loadUrl("javascript:setstdate('"
                    + s2 + "')");
        } else {
            activity.webView.loadUrl("javascript:setendate('"
                    + s2 + "')");
        }
    }

    private FFPExchangeRdActivity activity;

}
