/*
 * Cancel button handler for the id type dialog on the profile screen; it only closes the dialog.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;

final class RegisterModifyCancelListener implements DialogInterface.OnClickListener {

    private RegisterModifyWebActivity activity;

    RegisterModifyCancelListener(final RegisterModifyWebActivity activity) {
        this.activity = activity;
    }

    /**
     * 按取消按钮时的动作。
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The idType held by the activity stays as it was.
        dialog.dismiss();
    }

}
