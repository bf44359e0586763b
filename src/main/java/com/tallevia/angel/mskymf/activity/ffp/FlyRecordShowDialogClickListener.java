/*
 * Makes a tap on a view open the flight-record activity's managed dialog with id 1 through
 * Activity.showDialog.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.view.View;

final class FlyRecordShowDialogClickListener implements View.OnClickListener {

    FlyRecordShowDialogClickListener(FFPFlyRecordResultWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(1);
    }

    private FFPFlyRecordResultWebActivity activity;

}
