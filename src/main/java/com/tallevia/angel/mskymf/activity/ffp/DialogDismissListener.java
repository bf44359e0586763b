/*
 * Dialog button handler that dismisses the dialog that fired it; the button index in which is
 * ignored, so every button closes it.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    private PartnerRecordTipClickListener host;

    DialogDismissListener(PartnerRecordTipClickListener host) {
        super();
        this.host = host;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
