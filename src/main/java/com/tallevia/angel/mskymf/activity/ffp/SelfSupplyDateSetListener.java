/*
 * Date-picker callback for FFPSelfSupplyMileActivity that formats the pick as yyyy-MM-dd, stores
 * it in the activity's dateText and posts a SetDateRunnable to the activity's handler.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class SelfSupplyDateSetListener implements DatePickerDialog.OnDateSetListener {
    final FFPSelfSupplyMileActivity activity;

    SelfSupplyDateSetListener(FFPSelfSupplyMileActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The zero-based month is raised by one, and month and day are zero-padded, so index 0 and day
     * 9 give 01 and 09.
     */
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // 选见了月份和日期，设置日期
        String month = Integer.toString(monthOfYear + 1).length() > 1 ? Integer.toString(monthOfYear + 1)
                : ("0" + Integer.toString(monthOfYear + 1));
        String day = Integer.toString(dayOfMonth).length() > 1 ? Integer.toString(dayOfMonth) : ("0" + Integer
                .toString(dayOfMonth));
        String date = Integer.toString(year) + "-" + month + "-" + day;
        this.activity.dateText = date;
        this.activity.handler.post(new SetDateRunnable(this));
    }
}
