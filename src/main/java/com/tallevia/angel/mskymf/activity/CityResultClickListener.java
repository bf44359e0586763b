/*
 * Click handler for a search-result row that reads a departure and arrival pair from the row's
 * text, looks both names up in the activity's cities collection, and returns the matching beans as
 * result extras before closing the activity.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;

import java.util.Collection;
import java.util.StringTokenizer;

/**
 * <pre>
 * 搜索结果城市单击监听
 * </pre>
 */
final class CityResultClickListener implements View.OnClickListener {

	/** 当前的城市选择Activity */
	private CityChooseActivity cityChooseActivity;

	/**
	 * 构造方法
	 * 
	 * @param cityChooseActivity
	 *            当前的城市选择Activity
	 */
	CityResultClickListener(CityChooseActivity cityChooseActivity) {
		this.cityChooseActivity = cityChooseActivity;
	}

	/**
	 * 搜索结果城市单击监听
	 */
	public final void onClick(final View view) {
		String cityName = ((TextView) view).getText().toString();

		// The text is split on hyphens and each part trimmed, so "A - B" yields "A" and "B"; text
		// with no hyphen makes the second nextToken throw NoSuchElementException, and any tokens
		// after the second are ignored.
		StringTokenizer stringTokenizer = new StringTokenizer(cityName, "-");
		String depCityName = stringTokenizer.nextToken().trim();
		String arrCityName = stringTokenizer.nextToken().trim();

		// The activity's own launch Intent is reused as the result, so any extras it already held
		// go back with it.
		Intent intent = cityChooseActivity.getIntent();
		// The whole collection is scanned. If several beans share a name, the last match
		// overwrites the earlier ones, and a name with no match leaves that key unset. Equal names
		// put the same bean under both keys.
		for (StringBeanWithExtras stringBeanWithExtras : (Collection<StringBeanWithExtras>) cityChooseActivity.cities) {

			if (stringBeanWithExtras.getSecond().equals(depCityName)) {
				intent.putExtra("depCity", stringBeanWithExtras);
			}
			if (stringBeanWithExtras.getSecond().equals(arrCityName)) {
				intent.putExtra("arrCity", stringBeanWithExtras);
			}
		}

		// The caller receives result code 2 with the filled Intent, and finish then hands control
		// back to it.
		cityChooseActivity.setResult(2, intent);
		cityChooseActivity.finish();
	}

}
