/*
 * Dropdown adapter that shows the entries of items as single-line text rows and hands filtering to
 * a CityFilter created on first request. items starts empty, so the list shows nothing until it is
 * filled. Each row's text is the item itself when it is a CharSequence, otherwise its toString.
 */
package com.tallevia.angel.mskymf.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SearchCityAdapter extends BaseAdapter implements Filterable {
    private Context context;
    final Object lock;
    private int textViewId;
    

    private CityFilter filter;
    private int layoutResId;
    private LayoutInflater inflater;
    Collection originalItems;
    List items;
    ArrayList suggestions;

    public SearchCityAdapter(Context context, Collection originalItems) {
        this.lock = new Object();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResId = android.R.layout.simple_dropdown_item_1line;

        this.items = new ArrayList();
        // textViewId 0 means the inflated row layout is itself the TextView, which holds for
        // simple_dropdown_item_1line.
        textViewId = 0;


        this.originalItems = originalItems;


    }
    
    private View createViewFromResource(int position, View convertView,
            ViewGroup parent, int resource) {
        View view;
        TextView text = null;

        // Reusing convertView avoids inflating a new row for every scrolled position.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        try {
            if (textViewId == 0) {
                text = (TextView) view;
            } else {
                text = (TextView) view.findViewById(textViewId);
            }
        } catch (ClassCastException e) {
            Log.e("SearchCityAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "SearchCityAdapter requires the resource ID to be a TextView", e);
        }

        Object item = getItem(position);
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Filter getFilter() {
        // One filter instance is built on the first request and returned on every later call.
        if (filter == null) {
            filter = new CityFilter(this);
        }
        return filter;
    }

    @Override
    public final Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are just positions, so they do not stay the same when items changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        return createViewFromResource(position, convertView, parent, layoutResId);
    }
}
