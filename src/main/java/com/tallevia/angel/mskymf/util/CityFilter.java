/*
 * Filter behind SearchCityAdapter's auto-complete: Android runs performFiltering on a worker
 * thread and publishResults on the UI thread. It reads and writes the adapter's items,
 * suggestions, originalItems and lock fields directly, so those must be set before filtering
 * starts.
 */
package com.tallevia.angel.mskymf.util;

import android.widget.Filter;

import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自动补全文字过滤器 
 */
final class CityFilter extends Filter 
{
	private SearchCityAdapter adapter;

	protected final void publishResults(CharSequence constraint,
			FilterResults filterresults) 
	{
		// With empty input the list becomes a copy of the saved snapshot; otherwise it becomes the
		// matched second-field strings.
		adapter.items = (List) filterresults.values;
		//重新绘制列表
		if (filterresults.count > 0) 
		{
			adapter.notifyDataSetChanged();
		} 
		else 
		{
			// An empty result invalidates the data set instead of reporting a change.
			adapter.notifyDataSetInvalidated();
		}
	}

	protected final FilterResults performFiltering(CharSequence constraint) 
	{
		FilterResults filterresults = new FilterResults();
		// 首次过滤时保存原始列表
		if (adapter.suggestions == null) 
		{
			// The first filtering call copies the current items once; later calls reuse that
			// snapshot.
			synchronized (adapter.lock) 
			{
				adapter.suggestions = new ArrayList(adapter.items);
			}
		}
		if (constraint == null || constraint.length() == 0) 
		{
			synchronized (adapter.lock) 
			{
				ArrayList arraylist = new ArrayList(adapter.suggestions);
				filterresults.values = arraylist;
				filterresults.count = arraylist.size();
			}
		} 
		else 
		{
			ArrayList matches = new ArrayList();
			// startsWith is case-sensitive, so matching assumes the item fields are already upper
			// case; "sh" becomes "SH".
			constraint = (constraint.toString()).toUpperCase();
			// Candidates come from originalItems, not the snapshot. Each item is added at most
			// once, as getSecond(), whether it matched on getThird() or on getSecond().
			for (Iterator iterator = adapter.originalItems.iterator(); iterator.hasNext();) {
				StringBeanWithExtras city = (StringBeanWithExtras) iterator.next();
				// 首字母进行匹配
				if(city.getThird().startsWith((String)constraint))
				{
					matches.add(city.getSecond());
				}
				else
				{
					// 首汉语进行匹配
					if(city.getSecond().startsWith((String)constraint))
					{
						matches.add(city.getSecond());
					}
				}
			}

			filterresults.values = matches;
			filterresults.count = matches.size();
		}
		return filterresults;
	}

	CityFilter(SearchCityAdapter adapter) {
		this.adapter = adapter;
	}
}
