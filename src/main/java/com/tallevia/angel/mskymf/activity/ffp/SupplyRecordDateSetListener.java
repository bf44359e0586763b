/*
 * Date-picker callback that formats the pick as yyyy-MM-dd and hands it to the query page's
 * setDate function, together with the dateType fixed at construction, so one class can serve
 * several date fields.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class SupplyRecordDateSetListener implements DatePickerDialog.OnDateSetListener {
    private FFPSupplyRecordQueryWebActivity activity;
    private final int dateType;

    SupplyRecordDateSetListener(FFPSupplyRecordQueryWebActivity activity, int dateType) {
        super();
        this.activity = activity;
        this.dateType = dateType;
    }

    /**
     * Month gets +1 because it is zero-based; padding gives two-digit parts, e.g. index 4 and day
     * 1 give 05 and 01.
     */
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // 选见了月份和日期，设置日期
        String month = Integer.toString(monthOfYear + 1).length() > 1 ? Integer.toString(monthOfYear + 1)
                : ("0" + Integer.toString(monthOfYear + 1));
        String day = Integer.toString(dayOfMonth).length() > 1 ? Integer.toString(dayOfMonth) : ("0" + Integer
                .toString(dayOfMonth));
        String date = Integer.toString(year) + "-" + month + "-" + day;
        // dateType is written as a bare number and the date as a quoted string, e.g. dateType 1
        // yields setDate(1,'yyyy-MM-dd').
        activity.webView.loadUrl("javascript:setDate(" + this.dateType + ",'" + date + "')");
    }
}
