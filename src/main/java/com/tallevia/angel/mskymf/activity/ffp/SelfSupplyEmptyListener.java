/*
 * Dialog button handler whose body is empty, for a button press that should trigger no action in
 * FFPSelfSupplyMileActivity.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class SelfSupplyEmptyListener implements DialogInterface.OnClickListener {
    private FFPSelfSupplyMileActivity activity;

    SelfSupplyEmptyListener(FFPSelfSupplyMileActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // 什么都不做
    }
}
