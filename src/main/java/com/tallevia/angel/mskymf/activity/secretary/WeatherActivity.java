/*
 * City weather screen. onCreate shows the cached city and forecast from "config", and tapping the
 * city row starts CityChooseActivity. onActivityResult takes the chosen city and asks
 * WeatherService for its weather. handleResponse caches the reply with the city code and query
 * time and then shows it. It writes the same keys that SecretaryActivity reads on resume.
 */
package com.tallevia.angel.mskymf.activity.secretary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.WeatherService;
import com.tallevia.angel.mskymf.activity.MskyActivity;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.domain.FiveStringBean;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.domain.WeatherResultBean;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.DateUtils;
import com.tallevia.angel.mskymf.util.SecurityUtils;
import com.tallevia.angel.mskymf.util.WeatherUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气详细activity：支持通过城市显示天气信息
 */
public class WeatherActivity extends MskyActivity {
	private FrameLayout backgroundLayout;
	private ImageView bigIcon;
	private ImageView todayIcon;
	private ImageView tomorrowIcon;
	private ImageView afterIcon;
	private TextView cityText;
	private TextView cityChooseText;
	private TextView info1Text;
	private TextView info2Text;
	private TextView todayText;
	private TextView tomorrowText;
	private TextView afterText;
	private RelativeLayout weatherLayout;
	/**
	 * Must equal the 100 used by CityChooseClickListener. As a constant it can serve as a case
	 * label.
	 */
	private final int cityRequestCode = 100;
	private String previousCityName;
	/**
	 * Set by onActivityResult and read by handleResponse, which saves its first value as the city
	 * code.
	 */
	private StringBeanWithExtras selectedCity;
	/**
	 * Name of the chosen city. The chooser shows it at once, and cityText shows it only after a
	 * successful reply.
	 */
	private String cityName;

	// 提取和显示数据
	private void showWeather(final String weatherResult) {
		// Fills the today, tomorrow and after slots from list entries 0, 1 and 2, and clears each
		// slot a shorter list lacks. For example, two entries fill today and tomorrow and blank
		// the after text and icon. A null bean changes nothing.
		WeatherResultBean bean = WeatherUtils.parseForecast(weatherResult);
		if (null != bean) {
			List<FiveStringBean> list = bean.getForecasts();

			if (list.size() > 0) {
				FiveStringBean five = list.get(0);
				// Today's values appear twice: joined by " ~ " in the header and by " / " in the
				// today slot.
				info1Text.setText(five.getSecond() + " ~ " + five.getThird());

				info2Text.setText(five.getFourth());
				todayText.setText(five.getSecond() + " / " + five.getThird());
				String kind = WeatherUtils.parseWeatherKind(five.getFourth());
				backgroundLayout.setBackgroundResource(WeatherUtils.getBackgroundRes(kind));
				bigIcon.setBackgroundResource(WeatherUtils.getBigIconRes(kind));
				todayIcon.setBackgroundResource(WeatherUtils.getSmallIconRes(kind));
			} else {
				info1Text.setText("");

				info2Text.setText("");

				todayText.setText("");

				backgroundLayout.setBackgroundDrawable(null);
				bigIcon.setBackgroundDrawable(null);
				todayIcon.setBackgroundDrawable(null);
			}

			if (list.size() >= 2) {
				FiveStringBean five = list.get(1);
				tomorrowText.setText(five.getSecond() + " / " + five.getThird());
				String kind = WeatherUtils.parseWeatherKind(five.getFourth());
				tomorrowIcon.setBackgroundResource(WeatherUtils.getSmallIconRes(kind));
			} else {
				tomorrowText.setText("");

				tomorrowIcon.setBackgroundDrawable(null);
			}

			if (list.size() >= 3) {
				FiveStringBean five = list.get(2);
				afterText.setText(five.getSecond() + " / " + five.getThird());
				String kind = WeatherUtils.parseWeatherKind(five.getFourth());
				afterIcon.setBackgroundResource(WeatherUtils.getSmallIconRes(kind));
			} else {
				afterText.setText("");

				afterIcon.setBackgroundDrawable(null);
			}
		}
	}

	@Override
	public final void handleResponse(final String content) {
		try {
			JSONObject json = new JSONObject(content);
			// A non-zero code or an unparseable reply shows the toast and keeps the old city text,
			// cache and views.
			if (json.getInt("code") == 0) {
				// 读取城市天气数据
				String weatherResult = json.optString("data");
				// 显示城市名
				cityText.setText((cityName));
				// 保存查询的城市
				SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
				// Content and city code are saved together so SecretaryActivity.onResume can show
				// this city's weather.
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("weatherQueryTime", DateUtils.format(DateUtils.now()));
				editor.putString("weatherContent", weatherResult);
				editor.putString("weatherCity", selectedCity.getFirst());
				editor.commit();
				showWeather(weatherResult);
			} else {
				Toast.makeText(this, "天气查询失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(this, "天气查询失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other request codes leave everything unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case cityRequestCode:// 切换城市
				// The city arrives as a StringBeanWithExtras under "city". Its first value is the
				// code used for the query and the cache, and its second is the shown name.
				selectedCity = (StringBeanWithExtras) data.getSerializableExtra("city");
				cityName = selectedCity.getSecond();
				previousCityName = cityText.getText().toString();

				cityChooseText.setText(cityName);
				WeatherService cityService = new WeatherService(this);
				cityService.queryWeather(selectedCity.getFirst());
				break;
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather);
		titleText.setText("城市天气");

		backgroundLayout = (FrameLayout) findViewById(R.id.weatherFL);
		bigIcon = (ImageView) findViewById(R.id.weatherBigIV);
		todayIcon = (ImageView) findViewById(R.id.weatherTodaySamllIV);
		tomorrowIcon = (ImageView) findViewById(R.id.weatherTommorrowIV);
		afterIcon = (ImageView) findViewById(R.id.weatherAfterIV);
		cityText = (TextView) findViewById(R.id.weatherCityTV);
		cityChooseText = (TextView) findViewById(R.id.weatherCityChooseTV);
		info1Text = (TextView) findViewById(R.id.weatherInfo1TV);
		info2Text = (TextView) findViewById(R.id.weatherInfo2TV);
		todayText = (TextView) findViewById(R.id.weatherTodayTV);
		tomorrowText = (TextView) findViewById(R.id.weatherTommorrowTV);
		afterText = (TextView) findViewById(R.id.weatherAfterTV);

		// 选择城市
		weatherLayout = (RelativeLayout) findViewById(R.id.weatherRL);
		weatherLayout.setOnClickListener(new CityChooseClickListener(this));
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		String weatherCity = sp.getString("weatherCity", "");
		// Cached weather is shown only when both a city and content are saved. Otherwise the views
		// keep their layout defaults.
		if (!SecurityUtils.isBlank(weatherCity)) {
			String name = ((StringBeanWithExtras) CityConfig.getCityMap(this).get(weatherCity)).getSecond();
			String content = sp.getString("weatherContent", "");
			if (!SecurityUtils.isBlank(content)) {
				cityChooseText.setText(name);
				cityText.setText(name);
				showWeather(content);
			}
		}
	}
}
