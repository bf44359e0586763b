package com.tallevia.angel.mskymf.activity.booking;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 文件名：FlightQueryDateListener
 * 描述：日历选择点击方法
 */

final class FlightQueryDateListener implements DatePickerDialog.OnDateSetListener {

    /**
     * activity
     */

    final FlightQueryWebActivity activity;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     */

    FlightQueryDateListener(FlightQueryWebActivity activity) {
        this.activity = activity;
    }

    /**
     * onDateSet
     * description 点击日历
     */

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based; monthOfYear 0 and dayOfMonth 9 give "-01-09".
        String month = Integer.toString(monthOfYear + 1).length() > 1 ?
                Integer.toString(monthOfYear + 1) : "0" + Integer.toString(monthOfYear + 1);
        String day = Integer.toString(dayOfMonth).length() > 1 ?
                Integer.toString(dayOfMonth) : "0" + Integer.toString(dayOfMonth);
        // pickedDate carries the date as yyyy-MM-dd; FlightQueryDateLoader reads it only when it
        // runs, so a later pick overwrites it first.
        activity.pickedDate = Integer.toString(year) + "-" + month + "-" + day;
        activity.handler.post(new FlightQueryDateLoader(this));
    }
}
