/*
 * Home screen with weather, boarding pass and bulletin boxes. onCreate shows the nearest stored
 * journey and calls requestAirportInfo with the saved city. handleResponse parses a reply carrying
 * weatherInfoList and infoBulletinList, caches the weather in the "config" preferences, shows it
 * and fills the bulletin box. onResume redraws weather from that cache. The weatherCity and
 * weatherContent keys are shared with WeatherActivity and WeatherClickListener.
 */
package com.tallevia.angel.mskymf.activity.secretary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.AirportInfoRequester;
import com.tallevia.angel.mskymf.account.JourneyService;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecretaryActivity extends MskyActivity {
    /**
     * WeatherActivity writes these same names as literals, so renaming a key on one side breaks
     * the shared cache.
     */
    private static final String WEATHER_CONTENT_SHARED_PREFERENCES_KEY = "weatherContent";
    private static final String WEATHER_CITY_SHARED_PREFERENCES_KEY = "weatherCity";
    /**
     * Set only in onResume when a city is saved. onCreate uses a local with the same name for the
     * boarding pass box.
     */
    private RelativeLayout topLayout;
    private FrameLayout backgroundLayout;
    private ImageView weatherImage;
    private TextView weather1Text;
    private TextView weather2Text;
    private TextView cityText;
    private String weatherCity;
    private String weatherContent;
    /**
     * JSON of the nearest journey read in onCreate, or blank when there is none.
     */
    private String boardingPassData;

    /**
     * Raw bulletin list JSON from the last successful response. Unlike the other fields it is
     * package-private.
     */
    String bulletinData;

    /**
     * Uses only the first forecast: its second and third values joined by " ~ ", and its fourth
     * value as text. The kind parsed from that fourth value picks the background and big icon. A
     * null bean or an empty or null list leaves the views unchanged.
     */
    private void showWeather(final String weatherResult) {
        WeatherResultBean bean = WeatherUtils.parseForecast(weatherResult);

        if (null != bean) {
            List<FiveStringBean> list = bean.getForecasts();

            if (null != list && list.size() > 0) {
                FiveStringBean five = list.get(0);

                weather1Text.setText(five.getSecond() + " ~ " + five.getThird());

                weather2Text.setText(five.getFourth());

                String kind = WeatherUtils.parseWeatherKind(five.getFourth());
                backgroundLayout.setBackgroundResource(WeatherUtils
                        .getBackgroundRes(kind));
                weatherImage.setBackgroundResource(WeatherUtils
                        .getBigIconRes(kind));
            }
        }
    }

    @Override
    public final void handleResponse(final String content) {
        try {
            JSONObject json = new JSONObject(content);
            // A non-zero code or an outer parse failure shows the toast and touches nothing. A
            // JSONException after the commit, such as a missing infoBulletinList, still shows the
            // toast, although the weather is already saved and shown.
            if (json.getInt("code") == 0) {
                String weatherJson = json.getJSONObject("data").getString(
                        "weatherInfoList");
                SharedPreferences sp = getSharedPreferences(
                        "config", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Query time and weather JSON are committed before display, so onResume and
                // WeatherActivity can read this cache later.
                editor.putString("weatherQueryTime",
                        DateUtils.format(DateUtils.now()));
                editor.putString(WEATHER_CONTENT_SHARED_PREFERENCES_KEY,
                        weatherJson);
                editor.commit();
                showWeather(weatherJson);

                bulletinData = json.getJSONObject("data").getString(
                        "infoBulletinList");
                String bulletinResult = bulletinData;

                TextView bulletin1Text = (TextView) findViewById(R.id.secrtaryBulletinTV);
                LinearLayout bulletinTopLayout = (LinearLayout) findViewById(R.id.secrtaryBulletinInfoTopLayout);
                LinearLayout bulletinBottomLayout = (LinearLayout) findViewById(R.id.secrtaryBulletinInfoLayout);
                ImageView arrowImageView = (ImageView) findViewById(R.id.secrtaryBulletinArrowIV);
                bulletinTopLayout.setOnClickListener(new BulletinClickListener(this));
                bulletinBottomLayout.setOnClickListener(new BulletinClickListener(this));
                try {
                    JSONArray jsonArray = new JSONArray(bulletinResult);
                    // Zero items gives the short box with no arrow and no text. One item gives the
                    // short box with its title. Two or more give the tall box with the first two
                    // titles on two lines. Later items are not shown.
                    if (jsonArray.length() == 0) {
                        bulletinBottomLayout
                                .setBackgroundResource(R.drawable.secretary_box_bottom1);
                        arrowImageView.setBackgroundDrawable(null);
                        bulletin1Text.setText("");
                    } else if (jsonArray.length() == 1) {
                        bulletinBottomLayout
                                .setBackgroundResource(R.drawable.secretary_box_bottom1);
                        bulletin1Text.setText(jsonArray.getJSONObject(0)
                                .getString("title"));
                    } else {
                        bulletinBottomLayout
                                .setBackgroundResource(R.drawable.secretary_box_bottom2);
                        String s1 = jsonArray.getJSONObject(0).getString(
                                "title");
                        String s2 = jsonArray.getJSONObject(1).getString(
                                "title");
                        bulletin1Text.setText((s1 + "\n" + s2));
                    }
                } catch (JSONException e) {
                    // A bad bulletin list skips only the box update, and the weather already shown
                    // stays.
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(this, "天气查询失败", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            Toast.makeText(this, "天气查询失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.secretary);
        // 显示标题
        titleText.setText("航旅秘书");

        backgroundLayout = (FrameLayout) findViewById(R.id.secretaryBgFL);
        weatherImage = (ImageView) findViewById(R.id.secrtaryWeatherImageView);
        weather1Text = (TextView) findViewById(R.id.secrtaryWeather1TextView);
        weather2Text = (TextView) findViewById(R.id.secrtaryWeather2TextView);
        cityText = (TextView) findViewById(R.id.secrtaryCityTextView);
        // Starts with the background and icon for kind "晴" until weather is shown.
        backgroundLayout.setBackgroundResource(WeatherUtils
                .getBackgroundRes("晴"));
        weatherImage.setBackgroundResource(WeatherUtils.getBigIconRes("晴"));

        // 登机牌
        TextView tv = (TextView) findViewById(R.id.secrtaryBoarding1TextView);

        LinearLayout topLayout = (LinearLayout) findViewById(R.id.secretaryBoardingpassTopLayout);
        LinearLayout layout = (LinearLayout) findViewById(R.id.secretaryBoardingpassBottomLayout);
        ImageView arrowImageView = (ImageView) findViewById(R.id.secrtaryBoradingArrowIV);
        // Both parts of the box open the list, whether or not a pass exists.
        topLayout.setOnClickListener(new BoardingPassClickListener(this));
        layout.setOnClickListener(new BoardingPassClickListener(this));

        JourneyService service = new JourneyService(this);
        boardingPassData = service.nearestJourney();// 登机牌json信息
        // With no nearest journey the arrow is hidden, the box uses its short background and the
        // text is cleared.
        if (SecurityUtils.isBlank(boardingPassData)) {// 没有登机牌信息
            arrowImageView.setBackgroundDrawable(null);
            layout.setBackgroundResource(R.drawable.secretary_box_bottom1);
            tv.setText("");
        } else {
            try {
                JSONObject jsonObj = new JSONObject(boardingPassData);
                // Example: airlineCodeDetr "AB" and flightNo "123" give "AB123". Line one holds
                // flight and date, and line two holds route and bdt. A missing field only logs,
                // leaving the text from the layout.
                String airlineNo = jsonObj.getJSONObject("journeyInfoBean")
                        .getString("airlineCodeDetr")
                        + jsonObj.getJSONObject("journeyInfoBean").getString(
                                "flightNo");
                String date = jsonObj.getJSONObject("journeyInfoBean")
                        .getString("flightDateMsky");
                String from = jsonObj.getJSONObject("journeyInfoBean")
                        .getString("departCityShowName");
                String to = jsonObj.getJSONObject("journeyInfoBean").getString(
                        "arriveCityShowName");
                String time = jsonObj.getJSONObject("journeyInfoBean")
                        .getString("bdt");
                tv.setText(airlineNo + "  " + date + "\n" + from + " - " + to
                        + "    " + time);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        AirportInfoRequester requester = new AirportInfoRequester(this);
        SharedPreferences sp = this.getSharedPreferences("config", MODE_PRIVATE);
        // The saved city is read with an empty default and passed to requestAirportInfo even when
        // blank.
        weatherCity = sp.getString(WEATHER_CITY_SHARED_PREFERENCES_KEY, "");

        requester.requestAirportInfo(weatherCity, true);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intent intent = new Intent();
        boolean r = true;
        switch (item.getItemId()) {

        // Id 2 is the weather entry titled in onPrepareOptionsMenu. Other ids go to the
        // superclass.
        case 2:

            intent.setClass(this, WeatherActivity.class);
            startActivity(intent);

            break;
        default:
            r = super.onOptionsItemSelected(item);
            break;
        }
        return r;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Requires the menu built by the superclass to already contain an item with id 2.
        MenuItem weatherItem = menu.findItem(2);
        weatherItem.setTitle("天气查询");
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sp = getSharedPreferences("config",
                MODE_PRIVATE);
        // Re-read on each resume, so a city saved by WeatherActivity shows on return here.
        weatherCity = sp.getString(WEATHER_CITY_SHARED_PREFERENCES_KEY, "");
        // 更新天气
        if (!SecurityUtils.isBlank(weatherCity)) {
            // The saved city code is the key into CityConfig's map, and the entry's second value
            // is shown as the name.
            String name = ((StringBeanWithExtras) CityConfig.getCityMap(this)
                    .get(weatherCity)).getSecond();
            cityText.setText(name);
            weatherContent = sp.getString(WEATHER_CONTENT_SHARED_PREFERENCES_KEY, "");
            if (!SecurityUtils.isBlank(weatherContent)) {
                showWeather(weatherContent);
            }
            // The weather box gets its listener only once a city is saved.
            topLayout = (RelativeLayout) findViewById(R.id.secrtaryTop);
            topLayout.setOnClickListener(new WeatherClickListener(this));
        }
    }

}
