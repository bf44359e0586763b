/*
 * Moves from registering to logging in. It starts the login activity with the register screen's
 * certType as the "username" extra, finishes the register activity so back does not return to it,
 * then closes the dialog.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class B2CRegisterLoginListener implements DialogInterface.OnClickListener {

    private B2CRegisterWebActivity activity;

    B2CRegisterLoginListener(final B2CRegisterWebActivity activity) {
        this.activity = activity;
    }

    /** 
     * {@inheritDoc}
     * 
     * @see android.content.DialogInterface.OnClickListener
     *      #onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // 用于登录的参数
        final Intent intent = new Intent();
        intent.setClass(activity, B2CLoginActivity.class);
        final Bundle bundle = new Bundle();
        // The value travels under the key "username", which the receiving screen must read under
        // that same name.
        bundle.putString("username", activity.certType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Finishing before dismissing is fine, since the dialog's own handle is still valid here.
        activity.finish();
        dialog.dismiss();
    }

}
