/*
 * Date-picker callback that formats the pick as yyyy-MM-dd and passes it to
 * FFPFreezeRecordRdActivity's web page as either the start or the end date.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class FreezeRecordDateSetListener implements DatePickerDialog.OnDateSetListener {
    private FFPFreezeRecordRdActivity activity;

    FreezeRecordDateSetListener(FFPFreezeRecordRdActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The month index starts at zero, so one is added; one-digit month and day values are
     * zero-padded, e.g. index 8 and day 3 give 09 and 03.
     */
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // 选见了月份和日期，设置日期
        String month = Integer.toString(monthOfYear + 1).length() > 1 ? Integer.toString(monthOfYear + 1)
                : ("0" + Integer.toString(monthOfYear + 1));
        String day = Integer.toString(dayOfMonth).length() > 1 ? Integer.toString(dayOfMonth) : ("0" + Integer
                .toString(dayOfMonth));
        String date = Integer.toString(year) + "-" + month + "-" + day;
        // A dateField of 0 calls setstdate; every other value calls setendate.
        if (this.activity.dateField == 0) {
            activity.webView.loadUrl("javascript:setstdate('" + date + "')");
        } else {
            activity.webView.loadUrl("javascript:setendate('" + date + "')");
        }
    }
}
