/*
 * Feeds the account popup list from activity.accountKeys, a snapshot of the activity's accountMap
 * keys. Each row shows one key and gets two listeners: a touch listener that fills the login form
 * and a delete listener that removes the account. Both listeners read the same shared key array by
 * position, so the array must be reassigned whenever the map changes.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tallevia.angel.mskymf.activity.R;

final class AccountListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    final B2CLoginActivity activity;

    public AccountListAdapter(final B2CLoginActivity activity2) {
        this.activity = activity2;
        inflater = LayoutInflater.from(activity2);
        // The snapshot is taken once here; later changes to accountMap are not seen until
        // accountKeys is reassigned, as the delete listener does.
        activity.accountKeys = activity.accountMap.keySet().toArray();
    }

    /** {@inheritDoc} */
    @Override
    public final int getCount() {
        return activity.accountKeys.length;
    }

    /** {@inheritDoc} */
    @Override
    public final Object getItem(final int position) {
        // Rows look up their key by position in accountKeys, so callers of getItem get nothing
        // useful.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public final long getItemId(final int position) {
        return position;
    }

    /** {@inheritDoc} */
    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        View outView = convertView;
        AccountListViewHolder viewHolder = null;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // views are cached in a holder kept as the tag. A recycled row reuses that holder.
        if (convertView == null) {
            outView = inflater.inflate(R.layout.popup, null);
            viewHolder = new AccountListViewHolder(this);
            viewHolder.nameView = (TextView) outView
                    .findViewById(R.id.b2cacount);
            viewHolder.deleteButton = (ImageButton) outView
                    .findViewById(R.id.delaccount);
            outView.setTag(viewHolder);
        } else {
            viewHolder = (AccountListViewHolder) convertView.getTag();
        }

        if (viewHolder != null) {
            // The row, its name view and its button all take the position as their view id.
            outView.setId(position);
            viewHolder.nameView.setId(position);
            viewHolder.deleteButton.setId(position);

            viewHolder.nameView.setText(activity.accountKeys[position]
                    .toString());

            // Fresh listeners are attached on every bind, so a recycled row drops the ones tied to
            // its previous position.
            viewHolder.nameView.setOnTouchListener(new AccountTouchListener(this,
                    position));
            viewHolder.deleteButton.setOnClickListener(new AccountDeleteListener(this,
                    position));
        }
        return outView;
    }
}
