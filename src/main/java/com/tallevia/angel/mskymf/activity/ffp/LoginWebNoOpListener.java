/*
 * Dialog button listener tied to FFPLoginWebActivity whose onClick returns without side effects.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

/**
 * Click handler with no action; any closing of the dialog is left to the dialog itself.
 */
final class LoginWebNoOpListener implements
        android.content.DialogInterface.OnClickListener {

    LoginWebNoOpListener(FFPLoginWebActivity activity) {
        this.activity = activity;
    }

    /**
     * which, the button index, is ignored as well, so every button behaves alike.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing here
    }

    private FFPLoginWebActivity activity;

}
