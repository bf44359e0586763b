/*
 * Checks the assistant dashboard and the screens it leads to: saved boarding passes, weather and
 * bulletins. Tests set up state first, through CityConfig keys in the config preferences and
 * passes saved in BoardingPassDb, then start a screen and read its text views or the intents it
 * starts. The weather city saved in the config decides what the dashboard and weather screen show
 * and fetch; a failed fetch leaves the saved city as it was.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tallevia.angel.mskymf.activity.CityChooseActivity;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.secretary.BulletinDetailWebActivity;
import com.tallevia.angel.mskymf.activity.secretary.BulletinWebActivity;
import com.tallevia.angel.mskymf.activity.secretary.EBoardingPassListActivity;
import com.tallevia.angel.mskymf.activity.secretary.SecretaryActivity;
import com.tallevia.angel.mskymf.activity.secretary.WeatherActivity;
import com.tallevia.angel.mskymf.db.BoardingPassDb;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.gap.SecretaryGap;
import com.tallevia.angel.mskymf.util.CityConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

public class SecretaryTest extends AppTest {

    @Test
    public void dashboardShowsTodaysPassWeatherAndBulletins() throws Exception {
        // With FOC saved as the city, the dashboard names the city but shows no temperature line.
        CityConfig.saveConfig(app, "weatherCity", "FOC");
        SecretaryActivity foc = start(SecretaryActivity.class);
        waitFor(() -> text(foc, R.id.secrtaryBulletinTV).length() > 0);
        assertEquals("福州", text(foc, R.id.secrtaryCityTextView));
        assertEquals("", text(foc, R.id.secrtaryWeather1TextView));

        // With an empty city the dashboard still shows a temperature line but no pass, and tapping
        // the top area starts nothing.
        CityConfig.saveConfig(app, "weatherCity", "");
        SecretaryActivity empty = start(SecretaryActivity.class);
        waitFor(() -> text(empty, R.id.secrtaryBulletinTV).length() > 0);
        assertEquals("18 ~ 25", text(empty, R.id.secrtaryWeather1TextView));
        assertEquals("", text(empty, R.id.secrtaryBoarding1TextView));
        empty.findViewById(R.id.secrtaryTop).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());

        CityConfig.saveConfig(app, "weatherCity", "CAN");
        BoardingPassDb passes = new BoardingPassDb(app);
        // Two passes are saved, one for tomorrow and one for today; the dashboard shows only
        // today's, as flight, date label, route and time.
        passes.saveBoardingPass("{\"journeyInfoBean\":{\"airlineCodeDetr\":\"MF\",\"flightNo\":\"8501\","
                + "\"flightDateMsky\":\"明天\",\"departCityShowName\":\"厦门\",\"arriveCityShowName\":\"上海虹桥\","
                + "\"bdt\":\"08:30\"}}", BookingTest.day(1), "08:30", "周杰");
        passes.saveBoardingPass("{\"journeyInfoBean\":{\"airlineCodeDetr\":\"MF\",\"flightNo\":\"8101\","
                + "\"flightDateMsky\":\"今天\",\"departCityShowName\":\"厦门\",\"arriveCityShowName\":\"北京\","
                + "\"bdt\":\"07:20\"}}", BookingTest.day(0), "07:20", "王芳");
        passes.close();
        SecretaryActivity screen = start(SecretaryActivity.class);
        assertEquals("MF8101  今天\n厦门 - 北京    07:20", text(screen, R.id.secrtaryBoarding1TextView));
        // With CAN saved, the weather line is low ~ high for the first day, here 14 ~ 22, and the
        // second line is the description.
        waitFor(() -> text(screen, R.id.secrtaryWeather1TextView).equals("14 ~ 22"));
        assertEquals("多云", text(screen, R.id.secrtaryWeather2TextView));
        assertEquals("广州", text(screen, R.id.secrtaryCityTextView));
        assertEquals("元旦假期航班调整公告\n网上值机服务升级", text(screen, R.id.secrtaryBulletinTV));

        // The bulletin area, the boarding-pass area and the top area each start their own screen
        // once a city is set.
        screen.findViewById(R.id.secrtaryBulletinInfoLayout).performClick();
        Intent bulletins = started(screen);
        assertEquals(BulletinWebActivity.class.getName(), bulletins.getComponent().getClassName());
        screen.findViewById(R.id.secretaryBoardingpassBottomLayout).performClick();
        assertEquals(EBoardingPassListActivity.class.getName(), startedClass(screen));
        screen.findViewById(R.id.secrtaryTop).performClick();
        assertEquals(WeatherActivity.class.getName(), startedClass(screen));

        // The options menu is built by hand on a RoboMenu so that item 2's title can be checked
        // before clicking it.
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onPrepareOptionsMenu(menu);
        assertEquals("天气查询", menu.findItem(2).getTitle().toString());
        shadowOf(screen).clickMenuItem(2);
        assertEquals(WeatherActivity.class.getName(), startedClass(screen));
    }

    @Test
    public void savedPassListSaysWhenThereAreNone() throws Exception {
        BoardingPassDb passes = new BoardingPassDb(app);
        // The only pass is dated yesterday, so the list shows its empty-list text in the first
        // row.
        passes.saveBoardingPass("{\"journeyInfoBean\":{\"flightNo\":\"8101\"}}", BookingTest.day(-1), "07:20", "王芳");
        passes.close();
        EBoardingPassListActivity screen = start(EBoardingPassListActivity.class);
        // The rows sit in the LinearLayout inside the ScrollView that is the first child of the
        // content view.
        LinearLayout rows = (LinearLayout) ((ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        assertEquals("没有登机牌", ((TextView) rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void weatherShowsTheCachedForecastAndFetchesTheChosenCity() throws Exception {
        CityConfig.saveConfig(app, "weatherCity", "XMN");
        // Three cached days: today is shown as low ~ high, for example 18 and 25 give 18 ~ 25, and
        // the next two as low / high, 17 / 24 and 16 / 21.
        CityConfig.saveConfig(app, "weatherContent", "[{\"description\":\"晴\",\"lowTemperature\":\"18\","
                + "\"highTemperature\":\"25\",\"wind\":\"\"},{\"description\":\"多云\",\"lowTemperature\":\"17\","
                + "\"highTemperature\":\"24\",\"wind\":\"\"},{\"description\":\"雨\",\"lowTemperature\":\"16\","
                + "\"highTemperature\":\"21\",\"wind\":\"\"}]");
        WeatherActivity screen = start(WeatherActivity.class);
        assertEquals("厦门", text(screen, R.id.weatherCityTV));
        assertEquals("18 ~ 25", text(screen, R.id.weatherInfo1TV));
        assertEquals("17 / 24", text(screen, R.id.weatherTommorrowTV));
        assertEquals("16 / 21", text(screen, R.id.weatherAfterTV));

        screen.findViewById(R.id.weatherRL).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CityChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // Choosing PEK fetches its forecast, shows it, and saves both the new city and the new
        // forecast in the config preferences.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("city",
                (StringBeanWithExtras) CityConfig.getCityMap(app).get("PEK")));
        waitFor(() -> text(screen, R.id.weatherCityTV).equals("北京"));
        assertEquals("-6 ~ 4", text(screen, R.id.weatherInfo1TV));
        assertEquals("PEK", app.getSharedPreferences("config", 0).getString("weatherCity", ""));
        assertTrue(app.getSharedPreferences("config", 0).getString("weatherContent", "").contains("\"-7\""));

        // The same chooser intent is answered again, this time with FOC, whose fetch fails with a
        // toast while the saved city stays PEK.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("city",
                (StringBeanWithExtras) CityConfig.getCityMap(app).get("FOC")));
        waitFor(() -> "天气查询失败".equals(toast()));
        assertEquals("PEK", app.getSharedPreferences("config", 0).getString("weatherCity", ""));
    }

    @Test
    public void bulletinListOpensTheBulletinsDetail() throws Exception {
        String list = "[{\"title\":\"元旦假期航班调整公告\",\"content\":\"部分航班时刻调整\"},"
                + "{\"title\":\"网上值机服务升级\",\"content\":\"支持选择座位偏好\"}]";
        // The list is handed over in the bulletinData extra and returned unchanged by
        // getBulletinListData.
        BulletinWebActivity screen = start(BulletinWebActivity.class, new Intent().putExtra("bulletinData", list));
        SecretaryGap page = gap(screen.webView);
        assertEquals(list, page.getBulletinListData());
        // Opening one bulletin starts the detail screen, which loads bulletin_detail.html and
        // returns the JSON it was given, so its content field matches.
        page.goBulletinDetail("{\"title\":\"网上值机服务升级\",\"content\":\"支持选择座位偏好\"}");
        Intent detail = started(screen);
        assertEquals(BulletinDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        BulletinDetailWebActivity shown = start(BulletinDetailWebActivity.class, detail);
        assertEquals("file:///android_asset/html/secretary/bulletin_detail.html", lastUrl(shown.webView));
        assertEquals("支持选择座位偏好",
                new JSONObject(((SecretaryGap) gap(shown.webView)).loadBulletinDetailData()).getString("content"));
    }
}
