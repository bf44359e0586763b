/*
 * Leaves the payment screen for the home page when the dialog button is pressed. It starts
 * HomePageActivity, finishes the payment activity so it leaves the back stack, and dismisses the
 * dialog; the button index is not used.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.content.DialogInterface;
import android.content.Intent;

import com.tallevia.angel.mskymf.activity.HomePageActivity;

/**
 * 文件名：PaymentExitListener
 * 描述：退出支付页面并返回首页
 */

final class PaymentExitListener implements DialogInterface.OnClickListener {

    /**
     * activity
     */

    private PaymentConfirmWebActivity activity;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     */

    PaymentExitListener(PaymentConfirmWebActivity activity) {
        this.activity = activity;
    }

    /**
     * onClick
     * description 点击方法
     */

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity, HomePageActivity.class);
        activity.startActivity(intent);
        activity.finish();
        dialog.dismiss();
    }
}
