/*
 * Deletes one saved account when its row's delete button is clicked. It removes the key from the
 * activity's in-memory map, the user store and the account service, then rebuilds the shared key
 * array and refreshes the popup list.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.view.View;

final class AccountDeleteListener implements View.OnClickListener {

    private AccountListAdapter adapter;

    private final int position;

    AccountDeleteListener(final AccountListAdapter accountListAdapter, final int position) {
        this.adapter = accountListAdapter;
        this.position = position;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
        // position was fixed when the row was bound, so it indexes the key array as it stood then.
        String key = adapter.activity.accountKeys[position].toString();
        adapter.activity.accountMap.remove(key);
        adapter.activity.userStore.deleteUserByName(key);
        adapter.activity.accountService.clearAccount(key);
        // Rebuilding the array after removal keeps getCount and row positions in step with the
        // map.
        adapter.activity.accountKeys = adapter.activity.accountMap.keySet().toArray();
        adapter.activity.popupAdapter.notifyDataSetChanged();
    }
}
