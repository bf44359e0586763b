/*
 * Dialog button handler for FFPFlightRdRltActivity that dismisses the dialog it is attached to,
 * whichever button index arrives.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class FlightRdRltDismissListener implements DialogInterface.OnClickListener {
    private FFPFlightRdRltActivity activity;

    FlightRdRltDismissListener(FFPFlightRdRltActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
