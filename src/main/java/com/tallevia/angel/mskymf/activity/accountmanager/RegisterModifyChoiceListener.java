/*
 * Stores the id type picked in the dialog built by RegisterModifyWebActivity.onCreateDialog, then
 * posts a task that passes the type to the page.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;

import com.tallevia.angel.mskymf.activity.R;

final class RegisterModifyChoiceListener implements DialogInterface.OnClickListener {

    /**
     * Package access lets RegisterModifyTypeSetter reach idType and webView through this listener.
     */
    final RegisterModifyWebActivity activity;

    /**
     * 初始化参数。
     * 
     * @param registerModifyWebActivity
     *            打开此对话框的Activity。
     */
    RegisterModifyChoiceListener(
            final RegisterModifyWebActivity registerModifyWebActivity) {
        this.activity = registerModifyWebActivity;
    }

    /**
     * 选择证件类型时的动作。
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The dialog lists this same R.array.B2C, so which is always a valid index; picking the
        // first row gives which 0 and stores arrays[0].
        String[] arrays = activity.getResources().getStringArray(
                R.array.B2C);
        String choice = arrays[which];
        activity.idType = choice;
        // The page update is posted so it runs after this click handling and the dismiss below.
        activity.handler.post(new RegisterModifyTypeSetter(this));
        dialog.dismiss();
    }

}
