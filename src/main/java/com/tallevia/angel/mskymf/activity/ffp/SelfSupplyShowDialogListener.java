/*
 * View click handler that asks FFPSelfSupplyMileActivity to show its managed dialog with id 1,
 * whatever view was clicked.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.view.View;

final class SelfSupplyShowDialogListener implements View.OnClickListener {
    private FFPSelfSupplyMileActivity activity;

    SelfSupplyShowDialogListener(FFPSelfSupplyMileActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.showDialog(1);
    }
}
