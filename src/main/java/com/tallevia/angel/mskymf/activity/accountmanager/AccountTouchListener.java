/*
 * Fills the login form from the account touched in the popup. It dismisses the popup, puts the
 * account key in the name input and loads the saved record to set the auto-login and save-password
 * flags. It then fills or clears the password and refreshes the icons and the login button.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.view.MotionEvent;
import android.view.View;

import com.tallevia.angel.mskymf.domain.FiveFieldBean;

final class AccountTouchListener implements View.OnTouchListener {

    private AccountListAdapter adapter;

    private final int position;

    AccountTouchListener(final AccountListAdapter accountListAdapter, final int position) {
        this.adapter = accountListAdapter;
        this.position = position;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        adapter.activity.popupWindow.dismiss();
        adapter.activity.accountInput.setText(adapter.activity.accountKeys[position].toString());
        FiveFieldBean record = adapter.activity.accountService.loadAccount(adapter.activity.accountKeys[position].toString());
        // With no stored record both flags fall back to false, so the password field ends up
        // cleared.
        if (record == null) {
            adapter.activity.autoLogin = false;
            adapter.activity.savePassword = false;
        } else {
            String first = record.getFirst();
            // Only the text "1", in any case, turns a flag on; any other value, null included,
            // gives false.
            adapter.activity.autoLogin = "1".equalsIgnoreCase(first);
            String second = record.getSecond();
            adapter.activity.savePassword = "1".equalsIgnoreCase(second);
        }
        // The password is taken from accountMap under the same key, and only when saving is on.
        if (adapter.activity.savePassword) {
            adapter.activity.passwordInput
                    .setText(adapter.activity.accountMap
                            .get(adapter.activity.accountKeys[position]));
        } else {
            adapter.activity.passwordInput
                    .setText("");
        }
        adapter.activity.updateRememberIcon();
        adapter.activity.updateAutoLoginIcon();
        adapter.activity.resetLoginButton();
        // Returning true consumes the event, so every motion event on the name view runs this
        // code, not only the final release.
        return true;
    }
}
