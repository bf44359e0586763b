/*
 * Item-click handler for a city list that hands the tapped row to CityChooseActivity.chooseCity,
 * the same path CityNameClickListener uses for single city views.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * <pre>
 * 城市列表单击监听器
 * </pre>
 */
final class CityListItemClickListener implements AdapterView.OnItemClickListener {

	/** 当前的城市选择Activity */
	private CityChooseActivity cityChooseActivity;

	/**
	 * 构造方法
	 * 
	 * @param cityChooseActivity
	 *            当前的城市选择Activity
	 */
	CityListItemClickListener(CityChooseActivity cityChooseActivity) {
		this.cityChooseActivity = cityChooseActivity;
	}

	/**
	 * 城市列表单击监听
	 */
	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		// The cast requires each row view to be a TextView; any other row type throws
		// ClassCastException. Position and id are not used.
		TextView textView = (TextView) view;
		CityChooseActivity.chooseCity(cityChooseActivity, textView);
	}
}
