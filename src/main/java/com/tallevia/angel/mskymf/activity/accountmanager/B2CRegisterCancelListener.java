package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;

/**
 * Cancel button of the certificate type dialog; only closes it, leaving certNo unchanged.
 */
final class B2CRegisterCancelListener implements DialogInterface.OnClickListener {

    private B2CRegisterWebActivity activity;

    B2CRegisterCancelListener(final B2CRegisterWebActivity activity) {
        this.activity = activity;
    }

    /**
     * 按取消按钮时的动作。
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
