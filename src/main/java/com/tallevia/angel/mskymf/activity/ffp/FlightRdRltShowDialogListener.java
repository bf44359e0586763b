/*
 * View click handler that asks FFPFlightRdRltActivity to show its managed dialog with id 1,
 * whatever view was clicked.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.view.View;

final class FlightRdRltShowDialogListener implements View.OnClickListener {
    private FFPFlightRdRltActivity activity;

    FlightRdRltShowDialogListener(FFPFlightRdRltActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.showDialog(1);
    }
}
