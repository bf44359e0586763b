/*
 * Cancel button handler for a contact dialog that does nothing itself and relies on the dialog's
 * default dismissal.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;

final class ContactCancelListener implements DialogInterface.OnClickListener {

    private ContactWebActivity activity;

    ContactCancelListener(ContactWebActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }

}
