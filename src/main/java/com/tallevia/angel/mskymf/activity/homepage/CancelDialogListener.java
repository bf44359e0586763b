/*
 * Negative-button handler for the exit dialog. It does nothing, and the dialog closes by itself,
 * so the app keeps running.
 */
package com.tallevia.angel.mskymf.activity.homepage;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    CancelDialogListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        
    }

}
