/*
 * Lets the user pick a city and hands it back to the caller as the "city" result extra. onCreate
 * picks the city source from the intent extras, builds route labels from RouteStore and a fixed
 * hot-city list, and sorts the cities into 26 letter buckets. It then wires the search field and
 * draws the left list and the right index bar. showGroup rebuilds the left list for one group
 * index, and listener classes call back through the static selectGroup and chooseCity. cities and
 * cityGroups must both be filled before showGroup or buildIndexBar runs, because both read them.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallevia.angel.mskymf.account.RouteStore;
import com.tallevia.angel.mskymf.domain.FourStringBean;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.SearchCityAdapter;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

public class CityChooseActivity extends MskyActivity {

	private Display display;
	private WindowManager windowManager;
	AutoCompleteTextView cityEditText;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private Button confirmButton;
	/**
	 * Holds StringBeanWithExtras entries. The search adapter, the letter buckets and chooseCity's
	 * name lookup all read this one collection, so replacing it after onCreate would leave them
	 * out of step.
	 */
	Collection cities = new ArrayList();
	/**
	 * Labels of the form "depName - arrName", one for each saved route, in RouteStore order.
	 */
	private List commonRoutes;
	private List hotCities;
	/**
	 * Exactly 26 lists of display names; index i holds the names whose third field starts with the
	 * letter 'A' + i.
	 */
	private List cityGroups;
	private boolean showCommonRoutes = true; // 初始设置为显示常用航线
	private boolean showHotCities = true; // 初始设置为显示热点城市
	/**
	 * Set from the "isMfCity" extra. It switches the source from getCityMap to getCities or
	 * getCitiesAlt, and it changes the Shanghai entries in the hot list.
	 */
	private boolean mfCity = false;
	private String depCode;
	/**
	 * Group indices 0–25 are the letters A–Z, 26 shows everything, 27 common routes and 28 hot
	 * cities.
	 */
	private final int allCitiesIndex = 26;
	private final int commonRoutesIndex = 27;
	private final int hotCitiesIndex = 28;
	/**
	 * Set from the "isTicketCitys" extra; it chooses getCitiesAlt over getCities, but only in
	 * mfCity mode.
	 */
	private boolean ticketCities = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleText.setText("城市选择");

		setContentView(R.layout.citychoose);

		// 获取屏幕对象
		windowManager = getWindowManager();
		display = windowManager.getDefaultDisplay();
		// The forward arrow of the inherited title bar is hidden on this screen.
		nextButton.setVisibility(View.INVISIBLE);
		leftLayout = (LinearLayout) findViewById(R.id.CityChooseLeftLayout);
		rightLayout = (LinearLayout) findViewById(R.id.CityChooseRightLayout);
		cityEditText = (AutoCompleteTextView) findViewById(R.id.CityChooseEditText);
		confirmButton = (Button) findViewById(R.id.CityChooseButton);

		// Common routes are shown unless the caller passes false; a departure code below also
		// turns them off.
		showCommonRoutes = getIntent().getBooleanExtra("isShowCommonRoute", true);
		mfCity = getIntent().getBooleanExtra("isMfCity", false);
		depCode = getIntent().getStringExtra("depCode");
		ticketCities = getIntent().getBooleanExtra("isTicketCitys", false);
		if (mfCity) {
			// With a departure code, only that city's listed destinations are offered. For
			// example, a fourth field of "AAA,BBB" yields two entries, looked up by those codes in
			// the same map that supplied the departure city.
			if (!SecurityUtils.isBlank(depCode)) {
				// 只显示出发城市所列的城市
				StringBeanWithExtras depCity;
				if (ticketCities) {
					depCity = (StringBeanWithExtras) CityConfig.getCitiesAlt(this, ticketCities).get(
							depCode);
				} else {
					depCity = (StringBeanWithExtras) CityConfig.getCities(this, ticketCities).get(
							depCode);
				}
				String routes = depCity.getFourth();
				StringTokenizer stk = new StringTokenizer(routes, ",");
				while (stk.hasMoreElements()) {
					String searchCode = stk.nextToken();
					StringBeanWithExtras eachCity;
					if (ticketCities) {
						eachCity = (StringBeanWithExtras) CityConfig.getCitiesAlt(this, ticketCities)
								.get(searchCode);
					} else {
						eachCity = (StringBeanWithExtras) CityConfig.getCities(this, ticketCities)
								.get(searchCode);
					}
					cities.add(eachCity);
				}
				// A narrowed list hides both extra sections, so showGroup, addHotCities and
				// buildIndexBar skip them.
				showCommonRoutes = false;
				showHotCities = false;
			} else {
				if (ticketCities) {
					// Without a departure code, every city in the chosen map is offered.
					cities = CityConfig.getCitiesAlt(this, ticketCities).values();
				} else {
					cities = CityConfig.getCities(this, ticketCities).values();
				}
			}
		} else {
			cities = CityConfig.getCityMap(this).values();
		}

		// In each saved route, the second field is the departure code and the third is the arrival
		// code. Names always come from getCities(this, false), whatever the mode, so a pair named
		// A and B gives "A - B".
		RouteStore routeStore = new RouteStore(this);
		List routes = routeStore.listRoutes();
		commonRoutes = new ArrayList();
		for (int i = 0; i < routes.size(); i++) {
			FourStringBean eachRoute = (FourStringBean) routes.get(i);
			String depCity = eachRoute.getSecond();
			String arrCity = eachRoute.getThird();
			String depName = ((StringBeanWithExtras) CityConfig.getCities(this, false).get(depCity))
					.getSecond();
			String arrName = ((StringBeanWithExtras) CityConfig.getCities(this, false).get(arrCity))
					.getSecond();
			commonRoutes.add(depName + " - " + arrName);
		}

		// Fixed labels. chooseCity matches them by display name against cities, so a label with no
		// matching entry returns nothing. mfCity mode lists two Shanghai entries instead of one.
		hotCities = new ArrayList();
		hotCities.add("北京");
		if (mfCity) {
			hotCities.add("上海虹桥");
			hotCities.add("上海浦东");
		} else {
			hotCities.add("上海");
		}
		hotCities.add("厦门");
		hotCities.add("广州");
		hotCities.add("深圳");

		// All 26 buckets are created up front so the loops over 0–25 can read any index, even an
		// empty one.
		cityGroups = new ArrayList();
		for (int i = 0; i < 26; i++) {
			List cityNames = new ArrayList();
			cityGroups.add(cityNames);
		}
		for (Object city : cities) {
			StringBeanWithExtras fields = (StringBeanWithExtras) city;
			// Only entries without a blank value are grouped. The third field must start with
			// an uppercase A–Z, e.g. "B…" goes to bucket 1; any other first character is out of
			// range.
			if (!fields.hasBlank()) {
				int groupIndex = fields.getThird().charAt(0) - 'A';
				((List) cityGroups.get(groupIndex)).add(fields.getSecond());
			}

		}

		// The adapter is built over the same collection that chooseCity searches.
		SearchCityAdapter cityAdapter = new SearchCityAdapter(this, cities);
		cityEditText.setAdapter(cityAdapter);
		// Suggestions appear after a single typed character.
		cityEditText.setThreshold(1);
		// The prompt is set as real text, not as a hint, so the field starts out non-empty.
		cityEditText.setText("输入城市拼音或汉字搜索");

		cityEditText.setOnClickListener(new SearchHintClickListener(this));
		cityEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));

		cityEditText.setOnItemClickListener(new CityListItemClickListener(this));

		confirmButton.setOnClickListener(new SearchResetClickListener(this));

		// 显示全部城市：热门城市+常用城市+A-Z城市列表
		showGroup(allCitiesIndex);

		// builds index bar
		buildIndexBar();
	}

	/**
	 * Clears the left list and re-adds views for one index. Index 26 draws common routes, hot
	 * cities and every non-empty letter, while 27 and 28 draw only their own section. Any value
	 * from 0 to 25 draws that letter, with just a header if it is empty. Choosing 27 while common
	 * routes are hidden leaves the list blank.
	 */
	private void showGroup(int selectedIndex) {
		leftLayout.removeAllViews();

		if (allCitiesIndex == selectedIndex) { // 显示全部城市
			addCommonRoutes(); // 显示常用航线
			addHotCities(); // 显示热点城市
			// 显示A-Z城市
			for (int i = 0; i < 26; i++) {
				if (((List) cityGroups.get(i)).size() != 0) {
					addGroup(i);
				}
			}
		} else if (commonRoutesIndex == selectedIndex) { // 选择了常用航线
			addCommonRoutes(); // 显示常用航线
		} else if (hotCitiesIndex == selectedIndex) { // 选择了热点城市
			addHotCities(); // 显示热点城市
		} else {
			addGroup(selectedIndex);
		}
	}

	// 供监听器调用
	static void selectGroup(CityChooseActivity activity, int selectedIndex) {
		activity.showGroup(selectedIndex);
	}

	// 根据所点城市名称返回对应的城市
	static void chooseCity(CityChooseActivity activity, TextView cityLabel) {
		String cityName = cityLabel.getText().toString();
		for (Object city : activity.cities) {
			StringBeanWithExtras eachCity = (StringBeanWithExtras) city;
			if (!eachCity.getSecond().equalsIgnoreCase(cityName)) {
				continue;
			}
			// Reusing the incoming intent also sends the caller's original extras back with the
			// result.
			Intent intent = activity.getIntent();
			intent.putExtra("city", eachCity);
			activity.setResult(RESULT_OK, intent);
			activity.finish();
			break;
		}
	}

	/**
	 * Adds nothing when the section is hidden or there are no saved routes. Route rows use
	 * CityResultClickListener, while city rows use CityNameClickListener.
	 */
	private void addCommonRoutes() {
		if (showCommonRoutes && commonRoutes.size() != 0) {
			TextView commonRoutesTitle = createHeader("常用航线");
			leftLayout.addView(commonRoutesTitle);
			for (Object route : commonRoutes) {
				String routeText = (String) route;
				TextView routeTextView = createCityItem(routeText);
				routeTextView.setOnClickListener(new CityResultClickListener(this));
				leftLayout.addView(routeTextView);
				leftLayout.addView(createDivider());
			}
		}
	}

	private void addHotCities() {
		if (showHotCities) {
			TextView hotCitiesHeader = createHeader("热门城市");
			leftLayout.addView(hotCitiesHeader);
			for (Object city : hotCities) {
				CharSequence cityName = (CharSequence) city;
				TextView cityNameLabel = createCityItem((String) cityName);
				cityNameLabel.setOnClickListener(new CityNameClickListener(this));
				leftLayout.addView(cityNameLabel);
				leftLayout.addView(createDivider());
			}
		}
	}

	/**
	 * The header letter comes from the index, so 2 becomes "C".
	 */
	private void addGroup(int groupNumber) {

		TextView cityHeader = createHeader(new Character((char) (groupNumber + 'A')).toString());
		leftLayout.addView(cityHeader);
		// Display Group
		for (Object cityName : ((List) cityGroups.get(groupNumber))) {
			String cityN = (String) cityName;
			TextView cityNameLabel = createCityItem(cityN);
			cityNameLabel.setOnClickListener(new CityNameClickListener(this));
			leftLayout.addView(cityNameLabel);
			leftLayout.addView(createDivider());
		}
	}

	private TextView createHeader(String headerText) {
		TextView headerTextView = new TextView(this);
		headerTextView.setText(headerText);
		headerTextView.setTextColor(0xFF000000);
		headerTextView.setTextSize(14);
		headerTextView.setGravity(Gravity.CENTER_VERTICAL);
		headerTextView.setBackgroundResource(R.drawable.bar_bg);
		headerTextView.setFocusable(true);
		headerTextView.setPadding(13, 7, 0, 7);
		return headerTextView;
	}

	private TextView createCityItem(String cityName) {
		TextView treeViewLabel = new TextView(this);
		treeViewLabel.setText(cityName);
		treeViewLabel.setTextColor(0xFF000000);
		treeViewLabel.setTextSize(16);
		treeViewLabel.setGravity(Gravity.CENTER_VERTICAL);
		treeViewLabel.setFocusable(true);
		treeViewLabel.setPadding(13, 12, 0, 12);
		return treeViewLabel;
	}

	/**
	 * The divider has no children, so all it shows comes from the line drawable.
	 */
	private LinearLayout createDivider() {
		LinearLayout divider = new LinearLayout(this);
		divider.setBackgroundResource(R.drawable.line);
		return divider;
	}

	/**
	 * Tabs are added in this order: 全部, then 常用 if common routes are shown and present, then 热门 if
	 * hot cities are shown, then each letter that has cities.
	 */
	private void buildIndexBar() {
		// Calculate each index label height
		List indexLabels = new ArrayList();
		// Build index TextView
		TextView index = createIndexItem("全部");
		index.setOnClickListener(new CityLetterClickListener(this));
		indexLabels.add(index);

		if (showCommonRoutes && commonRoutes.size() > 0) {
			index = createIndexItem("常用");
			index.setOnClickListener(new CommonTabClickListener(this));
			indexLabels.add(index);
		}
		if (showHotCities) {
			index = createIndexItem("热门");
			index.setOnClickListener(new HotTabClickListener(this));
			indexLabels.add(index);
		}
		for (int i = 0; i < 26; i++) {
			if (((List) cityGroups.get(i)).size() != 0) {
				index = createIndexItem(new Character((char) (i + 'A')).toString());
				index.setOnClickListener(new GroupTabClickListener(this));
				indexLabels.add(index);
			}
		}
		// Every label gets the same height, found by integer division. For an 800 px display with
		// 10 labels, (800 − 120) / 12 = 56 px.
		int indexHeight = (display.getHeight() - 120) / (indexLabels.size() + 2);
		for (Object indexLabelObject : indexLabels) {
			index = (TextView) indexLabelObject;
			index.setHeight(indexHeight);
			rightLayout.addView(index);
		}
	}

	/**
	 * Builds a centred grey label; buildIndexBar sets its height later.
	 */
	private TextView createIndexItem(String name) {
		TextView indexLabel = new TextView(this);
		indexLabel.setText(name);
		indexLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		indexLabel.setTextColor(0xFF545C65);
		display.getHeight();
		return indexLabel;
	}

}
