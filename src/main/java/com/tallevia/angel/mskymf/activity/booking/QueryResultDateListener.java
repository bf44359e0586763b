/*
 * Reruns the flight search for a date chosen in the picker: the picked date is formatted as
 * yyyy-MM-dd and passed to saveQuery, with every other search field copied from queryFlightBean.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 文件名：QueryResultDateListener
 * 描述：选择日期监听器
 */

final class QueryResultDateListener implements DatePickerDialog.OnDateSetListener {

    /**
     * queryResultWebActivity
     */

    private QueryResultWebActivity activity;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     */

    QueryResultDateListener(QueryResultWebActivity activity) {
        this.activity = activity;
    }

    /**
     * onDateSet
     * description 点击插件
     */

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so monthOfYear 2 with day 5 gives 03 and 05; one-digit
        // values get a leading zero.
        String monthOfYear2 = Integer.toString(monthOfYear + 1).length() > 1 ?
                Integer.toString(monthOfYear + 1) : "0" + Integer.toString(monthOfYear + 1);
        String dayOfMonth2 = Integer.toString(dayOfMonth).length() > 1 ?
                Integer.toString(dayOfMonth) : "0" + Integer.toString(dayOfMonth);
        String offsetDate = Integer.toString(year) + "-" + monthOfYear2 + "-" + dayOfMonth2;

        // The new date goes in the fourth slot, which saveQuery stores as email, the value that
        // getSelectedDate(0) returns.
        activity.saveQuery(activity.queryFlightBean.getName(), activity.queryFlightBean.getCode(), activity.queryFlightBean.getPhone(),
                offsetDate, activity.queryFlightBean.getAddress(), activity.queryFlightBean.getZipCode(), activity.queryFlightBean.getFax());
    }
}
