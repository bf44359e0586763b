/*
 * Closes the attachment menu for whichever item is chosen; the index is not used, so no attachment
 * action runs from here.
 */
package com.tallevia.angel.mskymf.activity.flightstatus;

import android.content.DialogInterface;

final class ResultAttachDismissListener implements
        android.content.DialogInterface.OnClickListener {

    ResultAttachDismissListener(FlightStatusResultWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private FlightStatusResultWebActivity activity;

}
