package com.tallevia.angel.mskymf.activity.booking;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 文件名：FlightQueryIndexedDateListener
 * 描述：航班查询-日历
 */

final class FlightQueryIndexedDateListener implements DatePickerDialog.OnDateSetListener {

    /**
     * activity
     */

    final FlightQueryWebActivity activity;

    /**
     * index
     */

    private final int index;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     * @param index
     */

    FlightQueryIndexedDateListener(FlightQueryWebActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * onDateSet
     * description 点击日历
     */

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Months are zero-based in DatePicker, so one is added before padding to two digits.
        String month = Integer.toString(monthOfYear + 1).length() > 1 ?
                Integer.toString(monthOfYear + 1) : "0" + Integer.toString(monthOfYear + 1);
        String day = Integer.toString(dayOfMonth).length() > 1 ?
                Integer.toString(dayOfMonth) : "0" + Integer.toString(dayOfMonth);
        String dateStr = Integer.toString(year) + "-" + month + "-" + day;
        // The date is shared through pickedDate and only index travels with the loader, so the
        // loader sends whatever date is stored when it runs.
        activity.pickedDate = dateStr;
        activity.handler.post(new FlightQueryIndexedDateLoader(this, index));
    }
}
