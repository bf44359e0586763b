/*
 * Records the certificate type picked in a single-choice dialog on the register screen and posts a
 * task that pushes the type into the page.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;

import com.tallevia.angel.mskymf.activity.R;

final class B2CRegisterChoiceListener implements DialogInterface.OnClickListener {

    /**
     * Package access lets B2CRegisterTypeSetter reach certNo and webView through this listener.
     */
    final B2CRegisterWebActivity activity;

    /**
     * 初始化参数。
     * 
     * @param b2cRegisterWebActivity
     *            打开此对话框的Activity。
     */
    B2CRegisterChoiceListener(
            final B2CRegisterWebActivity b2cRegisterWebActivity) {
        this.activity = b2cRegisterWebActivity;
    }

    /**
     * 选择证件类型时的动作。
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // which is the picked row's index, so it only maps correctly if the dialog lists this same
        // R.array.B2C.
        String[] arrays = activity.getResources().getStringArray(
                R.array.B2C);
        String choice = arrays[which];
        activity.certNo = choice;
        // The page update runs later on the handler, after the dialog below has been dismissed.
        activity.handler.post(new B2CRegisterTypeSetter(this));
        dialog.dismiss();
    }

}
