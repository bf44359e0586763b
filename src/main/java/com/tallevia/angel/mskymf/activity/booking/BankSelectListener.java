/*
 * Turns a tap in the bank list dialog into a setBank call for the payment page. onClick records
 * the picked index, builds a javascript: URL from the bank name, code and jump flag, and stores it
 * in the activity's currentUrl. It then posts a DelayedBankReload that loads that URL. Each value
 * is escaped for a single-quoted script string first.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.content.DialogInterface;

import com.tallevia.angel.mskymf.domain.booking.BankChoice;

/**
 * 文件名：BankSelectListener
 * 描述：点击银行的监听器
 */

final class BankSelectListener implements DialogInterface.OnClickListener {

    /**
     * activity
     */

    final PaymentConfirmWebActivity activity;

    /**
     * bankNames
     */

    private final String[] bankNames;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     * @param bankNames
     */

    BankSelectListener(PaymentConfirmWebActivity activity, String[] bankNames) {
        this.activity = activity;
        this.bankNames = bankNames;
    }

    /**
     * onClick
     * description 点击方法
     */

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.selectedIndex = which;
        // which indexes both bankNames and activity.banks, so the two must list banks in the same
        // order; String.valueOf turns a null code or flag into the text null.
        activity.currentUrl = "javascript:setBank('" + escapeJs(String.valueOf(bankNames[which])) + "','"
                + escapeJs(String.valueOf(((BankChoice) activity.banks.get(which)).getBankCode())) +
                "','" + escapeJs(String.valueOf(((BankChoice) activity.banks.get(which)).getJumpFlag())) + "')";
        // The URL is built before posting, and DelayedBankReload reads currentUrl when it runs.
        activity.handler.post(new DelayedBankReload(this));
        dialog.dismiss();
    }

    /**
     * Escapes a value for a single-quoted script literal, so O'Hara becomes O\'Hara; % becomes
     * \x25 so the URL holds no raw percent sign.
     */
    private static String escapeJs(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\x25"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
