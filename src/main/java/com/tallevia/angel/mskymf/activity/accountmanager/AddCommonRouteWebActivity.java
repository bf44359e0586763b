/*
 * Lets the user add or edit a saved route, a pair of departure and arrival city codes kept in
 * RouteStore. When the intent has "deptCode" and "arrCode" extras the page is editing: onCreate
 * looks up both city names, stores them in routeJson and posts a loader that shows them. The page
 * opens the city picker through openCityChooser, and each picked city comes back in
 * onActivityResult, which then calls the page's setCity. addRoute and updateRoute both refuse a
 * pair that is already saved before writing.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.CityChooseActivity;
import com.tallevia.angel.mskymf.domain.FourStringBean;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.account.RouteStore;
import com.tallevia.angel.mskymf.util.CityConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常旅行线设置页面
 */
public class AddCommonRouteWebActivity extends ManagerWebActivity {

	/**
	 * Codes of the route being edited, taken from the intent extras; null when adding.
	 */
	private String deptCode;
	private String arrCode;
	/**
	 * Cities picked during this visit; updateRoute uses them in place of deptCode/arrCode, so a
	 * side that was not picked keeps its original code.
	 */
	private StringBeanWithExtras deptCity;
	private StringBeanWithExtras arrCity;
	/**
	 * JSON holding the "dept" and "arr" city names for the page, built in onCreate; null when
	 * adding.
	 */
	String routeJson;

	/**
	 * A linear scan in which a route matches when its second field equals deptCode and its third
	 * equals arrCode, ignoring case; direction matters, so a saved A to B does not block B to A.
	 */
	private static boolean routeExists(RouteStore routeStore, String deptCode,
			String arrCode) {
		for (FourStringBean route : (List<FourStringBean>) routeStore.listRoutes()) {
			if (route.getSecond().equalsIgnoreCase(deptCode)
					&& route.getThird().equalsIgnoreCase(arrCode))
				return true;
		}
		return false;
	}

	/**
	 * 已选出发城市名称
	 */
	@Override
	public final String getDepartureCityName() {
		if (deptCity != null)
			return deptCity.getSecond();
		else 
			return null;
	}

	/**
	 * 已选到达城市名称
	 */
	@Override
	public final String getArrivalCityName() {
		if (arrCity != null)
			return arrCity.getSecond();
		else 
			return null;
	}

	/**
	 * The id becomes the request code, and onActivityResult treats 0 as the departure city and any
	 * other value as the arrival city.
	 */
	@Override
	public final void openCityChooser(int id) {
		Intent intent = new Intent();
		intent.setClass(AddCommonRouteWebActivity.this, CityChooseActivity.class);
		intent.putExtra("isShowCommonRoute", false);
		intent.putExtra("isMfCity", true);
		AddCommonRouteWebActivity.this.startActivityForResult(intent, id);
	}

	/**
	 * 添加航线
	 */
	@Override
	public final void addRoute() {
		RouteStore store = new RouteStore(
				AddCommonRouteWebActivity.this);
		// If either city has not been picked, nothing is saved and no message appears.
		if (deptCity != null && arrCity != null) {
			// 航线存在
			if (routeExists(store, deptCity.getFirst(), arrCity.getFirst())) {
				Toast.makeText(AddCommonRouteWebActivity.this, "航线已存在！",
						Toast.LENGTH_SHORT).show();
			}
			// 航线不存在
			else {
				if (store.saveRoute(deptCity.getFirst(), arrCity.getFirst())) {
					Toast.makeText(AddCommonRouteWebActivity.this, "航线已添加！",
							Toast.LENGTH_SHORT).show();
					AddCommonRouteWebActivity.this.finish();
				} else {
					Toast.makeText(AddCommonRouteWebActivity.this, "航线添加失败！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 修改航线
	 */
	@Override
	public final void updateRoute() {
		RouteStore store = new RouteStore(
				AddCommonRouteWebActivity.this);
		// Example: editing A to B and picking only a new arrival C gives A to C; if no city is
		// picked the pair stays A to B, which already exists, so the "already exists" toast
		// appears.
		String deptCityCode = deptCity == null ? deptCode : deptCity.getFirst();
		String arrCityCode = arrCity == null ? arrCode : arrCity.getFirst();
		if (routeExists(store, deptCityCode, arrCityCode)) {
			Toast.makeText(AddCommonRouteWebActivity.this, "航线已存在！",
					Toast.LENGTH_SHORT).show();
		} else if (store.replaceRoute(deptCode, arrCode, deptCityCode,
				arrCityCode)) {
			Toast.makeText(AddCommonRouteWebActivity.this, "航线已修改！",
					Toast.LENGTH_SHORT).show();
			AddCommonRouteWebActivity.this.finish();
		} else {
			Toast.makeText(AddCommonRouteWebActivity.this, "航线修改失败！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				deptCity = (StringBeanWithExtras) data
						.getSerializableExtra("city");
				break;
			default:
				arrCity = (StringBeanWithExtras) data
						.getSerializableExtra("city");
				break;
			}
			// The request code tells the page which side to refresh, for example setCity(0) for
			// the departure city.
			webView.loadUrl("javascript:setCity(" + requestCode + ")");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUrl = "file:///android_asset/html/accountmanager/add_common_route.html";
		webView.loadUrl(currentUrl);
		Bundle extras = AddCommonRouteWebActivity.this
				.getIntent().getExtras();
		if (extras != null) {
			// 设置城市代码
			deptCode = extras.getString("deptCode");
			arrCode = extras.getString("arrCode");
			String deptCity = ((StringBeanWithExtras) CityConfig.getCities(
					AddCommonRouteWebActivity.this, false).get(deptCode))
					.getSecond();
			String arrCity = ((StringBeanWithExtras) CityConfig.getCities(
					AddCommonRouteWebActivity.this, false).get(arrCode))
					.getSecond();
			JSONObject json = new JSONObject();
			try {
				json.put("dept", deptCity);
				json.put("arr", arrCity);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			routeJson = json.toString();
			// The loader runs later through the handler instead of inside onCreate.
			handler.post(new AddCommonRouteDataLoader(this));
		}
	}
}
