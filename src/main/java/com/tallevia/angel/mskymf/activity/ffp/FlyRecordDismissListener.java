/*
 * Closes the dialog it is attached to whenever any of its buttons is pressed; the button index is
 * not consulted.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class FlyRecordDismissListener implements
        android.content.DialogInterface.OnClickListener {

    FlyRecordDismissListener(FFPFlyRecordResultWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private FFPFlyRecordResultWebActivity activity;

}
