/*
 * Deletes the contact at activity.deleteIndex from the contact store by its id. A toast shows the
 * outcome, and on success the screen reloads.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.ContactStore;

final class ContactDeleteListener implements DialogInterface.OnClickListener {

    private ContactWebActivity activity;

    ContactDeleteListener(ContactWebActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ContactStore contactStore = new ContactStore(activity);
        // deleteIndex must point into contacts when the dialog is confirmed.
        if (contactStore.deleteContact(activity.contacts.get(activity.deleteIndex).getId())) {
            Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
            // Calling onResume directly rebuilds the shown list after a successful delete.
            activity.onResume();
        } else {
            Toast.makeText(activity, "删除失败！", Toast.LENGTH_SHORT).show();
        }
    }

}
