/*
 * Reacts to a pick in the yesterday/today/tomorrow list by saving the index as the activity's day
 * offset and recomputing the activity's date string from it. It then closes the dialog and posts a
 * runnable that pushes the chosen label to the page.
 */
package com.tallevia.angel.mskymf.activity.flightstatus;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class DayChoiceClickListener implements
        android.content.DialogInterface.OnClickListener {

    DayChoiceClickListener(FlightStatusQueryWebActivity activity,
            final String[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dayOffset = which;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Indexes 0, 1 and 2 map to offsets of -1, 0 and +1 days from now, so picking index 2
        // stores tomorrow's date as yyyy-MM-dd.
        cal.add(Calendar.DATE, activity.dayOffset - 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        activity.date = format.format(cal.getTime());
        dialog.dismiss();
        activity.handler.post(new DayChoiceDateRunnable(this, choices));
    }

    final FlightStatusQueryWebActivity activity;

    private final String[] choices;

}
