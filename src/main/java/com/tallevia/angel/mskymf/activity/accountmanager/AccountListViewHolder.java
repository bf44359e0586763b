/*
 * Caches the name text and delete button of one popup row so a recycled row can skip findViewById;
 * the holder is stored as the row view's tag.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.widget.ImageButton;
import android.widget.TextView;

final class AccountListViewHolder {

    private AccountListAdapter adapter;

    AccountListViewHolder(
            final AccountListAdapter accountListAdapter) {
        this.adapter = accountListAdapter;
    }

    TextView nameView;

    ImageButton deleteButton;

}
