/*
 * View click handler that makes FFPSupplyRecordResultWebActivity show its managed dialog with id
 * 1, ignoring the clicked view.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.view.View;

final class SupplyResultShowDialogListener implements View.OnClickListener {
    private FFPSupplyRecordResultWebActivity activity;

    SupplyResultShowDialogListener(FFPSupplyRecordResultWebActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.showDialog(1);
    }
}
