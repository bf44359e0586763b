/*
 * Date-picker callback that turns the pick into a yyyy-MM-dd string and sends it to
 * FFPOtherExchangeRdActivity's web page as its start or end date.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class OtherExchangeDateSetListener implements DatePickerDialog.OnDateSetListener {
    private FFPOtherExchangeRdActivity activity;

    OtherExchangeDateSetListener(FFPOtherExchangeRdActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Because monthOfYear counts from zero it is raised by one; single-digit month and day are
     * padded, e.g. index 11 and day 7 give 12 and 07.
     */
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // 选见了月份和日期，设置日期
        String month = Integer.toString(monthOfYear + 1).length() > 1 ? Integer.toString(monthOfYear + 1)
                : ("0" + Integer.toString(monthOfYear + 1));
        String day = Integer.toString(dayOfMonth).length() > 1 ? Integer.toString(dayOfMonth) : ("0" + Integer
                .toString(dayOfMonth));
        String date = Integer.toString(year) + "-" + month + "-" + day;
        // dateTarget 0 selects setstdate; any other value selects setendate.
        if (this.activity.dateTarget == 0) {
            activity.webView.loadUrl("javascript:setstdate('" + date + "')");
        } else {
            activity.webView.loadUrl("javascript:setendate('" + date + "')");
        }
    }
}
