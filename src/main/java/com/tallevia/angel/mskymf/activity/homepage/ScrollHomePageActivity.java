/*
 * Home screen that shows the nearest journey, the weather for a saved city and the bulletins, and
 * sends menu, key and click actions to other screens. onCreate binds the views, fills the
 * boarding-pass box from JourneyService and asks AirportInfoRequester about the city stored under
 * "weatherCity" in the "config" preferences. handleResponse takes a JSON reply and saves its
 * forecast to those preferences. It then redraws the weather and fills the bulletin box and the
 * fold-out bulletin strip. onResume redraws from the saved forecast, so weather shows before any
 * new reply. The listener classes in this package share state through package-private fields, and
 * handleResponse must set bulletinData before the bulletin listeners have anything to open.
 */
package com.tallevia.angel.mskymf.activity.homepage;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.AirportInfoRequester;
import com.tallevia.angel.mskymf.account.JourneyService;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.activity.ContactUsActivity;
import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.accountmanager.AccountManagerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AutoB2CLoginActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.B2CLoginActivity;
import com.tallevia.angel.mskymf.activity.booking.FlightQueryWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.CheckinWelcomeActivity;
import com.tallevia.angel.mskymf.activity.etvalidate.EtValidateQueryWebActivity;
import com.tallevia.angel.mskymf.activity.feedback.FeedbackWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPMainActivity;
import com.tallevia.angel.mskymf.activity.flightstatus.FlightStatusQueryWebActivity;
import com.tallevia.angel.mskymf.activity.homepage.view.RoundSpinView;
import com.tallevia.angel.mskymf.activity.order.OrderRecentListWebActivity;
import com.tallevia.angel.mskymf.activity.secretary.BulletinWebActivity;
import com.tallevia.angel.mskymf.activity.secretary.EBoardingPassListActivity;
import com.tallevia.angel.mskymf.activity.secretary.SecretaryActivity;
import com.tallevia.angel.mskymf.domain.FiveStringBean;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.domain.WeatherResultBean;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.DateUtils;
import com.tallevia.angel.mskymf.util.SecurityUtils;
import com.tallevia.angel.mskymf.util.WeatherUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollHomePageActivity extends MskyComActivity {

    private LinearLayout turnLayout;

    /**
     * Follows the activity lifecycle: it is resumed in onResume, paused in onPause and released in
     * onDestroy.
     */
    private RoundSpinView roundSpinView;

    /**
     * Non-null only while the window has focus and the clouds are animating. It is reset to null
     * on focus loss, so the next focus gain picks up the drawable of the freshly set background.
     */
    private AnimationDrawable cloudAnimation;

    private ImageView cloudImage;

    private ImageView weatherImage;

    private TextView weather1Text;

    private TextView weather2Text;

    private TextView cityText;

    private TextView bulletinInfoText;

    private FrameLayout secretaryBg;


    /**
     * Package-private so the bulletin listeners can toggle it. It is shown whenever bulletinScroll
     * is hidden, and the reverse.
     */
    ImageView bulletinDownImage;
    private ImageView bulletinUpImage;
    LinearLayout bulletinScroll;
    /**
     * Its background switches between bulletin_info_back, set in onResume, and
     * bulletin_info_back_down, set by BulletinCollapseListener.
     */
    LinearLayout bulletinScrollLayout;
    private FrameLayout homePageBg;
    private RelativeLayout secretaryTop;

    private String weatherContent;

    /**
     * A key into CityConfig's map, read from the "weatherCity" preference. It is an empty string
     * when nothing is saved.
     */
    private String city;

    /**
     * Holds at most the first two bulletin JSON strings flagged for the home page. It stays null
     * until parseBulletins gets non-blank input.
     */
    private String[] bulletins;

    /**
     * The raw infoBulletinList string from the last successful reply. The listeners and openModule
     * read it.
     */
    String bulletinData;

    private String journeyData;

    /**
     * The last bulletin flagged for the booking page. openModule passes it on to the flight query
     * screen.
     */
    private String bookingBulletin;

    private String logTag = "ScrollHomePage";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Must come after requestWindowFeature, because Android refuses window features requested
        // once content is set.
        setContentView(R.layout.scrollhomepage);

        cloudImage = (ImageView) findViewById(R.id.animationIV);

        roundSpinView = (RoundSpinView) findViewById(R.id.roundspinview);

        ImageView aboutImage = (ImageView) findViewById(R.id.litilogoIV);

        aboutImage.setOnClickListener(new AboutOpenListener(this));

        bulletinDownImage = (ImageView) findViewById(R.id.bulletinImageDown);

        bulletinUpImage = (ImageView) findViewById(R.id.bulletinImageUp);

        bulletinScroll = (LinearLayout) findViewById(R.id.bulletinInfoScroll);

        bulletinScrollLayout = (LinearLayout) findViewById(R.id.bulletinInfoScrollLinearLayout);

        homePageBg = (FrameLayout)findViewById(R.id.homepagebg);

        // 秘书背景
        secretaryBg = (FrameLayout) findViewById(R.id.secretaryBgFL2);

        // 秘书天气
        weatherImage = (ImageView) findViewById(R.id.secrtaryWeatherImageView2);
        weather1Text = (TextView) findViewById(R.id.secrtaryWeather1TextView2);
        weather2Text = (TextView) findViewById(R.id.secrtaryWeather2TextView2);
        cityText = (TextView) findViewById(R.id.secrtaryCityTextView2);
        // 缺省是晴的图标
        secretaryBg.setBackgroundResource(WeatherUtils.getBackgroundRes("晴"));
        weatherImage.setBackgroundResource(WeatherUtils.getBigIconRes("晴"));

        // 登机牌通知
        TextView boardinpassText = (TextView) findViewById(R.id.secrtaryBoarding1TextView2);
        LinearLayout boarding1ll = (LinearLayout) findViewById(R.id.secretaryBoardingpassTopLayout2);
        RelativeLayout boarding2rl = (RelativeLayout) findViewById(R.id.secretaryBoardingpassBottomLayout2);
        ImageView boardingImageView = (ImageView) findViewById(R.id.secrtaryBoradingArrowIV2);
        boarding1ll.setOnClickListener(new BoardingPassOpenListener(this));
        boarding2rl.setOnClickListener(new BoardingPassOpenListener(this));

        JourneyService js = new JourneyService(this);
        // A JSON string for one journey, or blank when there is none. The branch below depends on
        // that.
        journeyData = js.nearestJourney();

        // With no journey, the arrow and the text are cleared, and the bottom box keeps its layout
        // background.
        if (SecurityUtils.isBlank(journeyData)) {
            // 没有飞行计划
            boardingImageView.setBackgroundDrawable(null);
            boardinpassText.setText("");
        } else {
            try {
                // The background is set before parsing, so it is applied even if a key below is
                // missing.
                boarding2rl.setBackgroundResource(R.drawable.secretary_box_bottom2);
                // Each field is read from the nested "journeyInfoBean" object. Any missing key
                // throws, jumps to the catch and leaves the text as the layout had it.
                JSONObject journeyJsonObject = new JSONObject(journeyData);

                // 航班号
                String flightNo = journeyJsonObject.getJSONObject("journeyInfoBean").getString(
                        "airlineCodeDetr")
                        + journeyJsonObject.getJSONObject("journeyInfoBean").getString("flightNo");
                // 航班日期
                String flightDate = journeyJsonObject.getJSONObject("journeyInfoBean").getString(
                        "flightDateMsky");
                // 出发城市
                String departCityName = journeyJsonObject.getJSONObject("journeyInfoBean").getString(
                        "departCityShowName");
                // 到达城市
                String arriveCityName = journeyJsonObject.getJSONObject("journeyInfoBean").getString(
                        "arriveCityShowName");
                // 出发时间
                String flightTime = journeyJsonObject.getJSONObject("journeyInfoBean")
                        .getString("bdt");

                // For example, airline code "XX", number "123" and time "08:30" give "XX123
                // <date>" on the first line and "CityA - CityB    08:30" on the second.
                String nearestJourney = flightNo + "  " + flightDate + "\n";
                nearestJourney += departCityName + " - " + arriveCityName + "    " + flightTime;

                boardinpassText.setText(nearestJourney);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AirportInfoRequester airportInfoRequester = new AirportInfoRequester(this);
        // Mode 0 is MODE_PRIVATE. The city is passed on to the requester even when it is empty.
        city = getSharedPreferences("config", 0).getString("weatherCity", "");
        airportInfoRequester.requestAirportInfo(city, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        roundSpinView.resume();
        // The strip is hidden and its background reset on every resume. This undoes the folded
        // state and the background that BulletinCollapseListener leaves behind when it opens the
        // bulletin page.
        bulletinScroll.setVisibility(View.INVISIBLE);
        bulletinScrollLayout.setBackgroundResource(R.drawable.bulletin_info_back);
        // 天气城市
        SharedPreferences sp = getSharedPreferences("config", 0);
        city = sp.getString("weatherCity", "");

        // Without a saved city, the whole weather block is skipped: the city name, the cached
        // forecast and the weather-box click listener.
        if (!SecurityUtils.isBlank(city)) {
            Map<String, StringBeanWithExtras> cityMap = CityConfig
                    .getCityMap(this);

            // The saved code must be a key in CityConfig's map. The second field of its entry is
            // the name shown.
            String cityName = cityMap.get(city).getSecond();

            cityText.setText(cityName);

            weatherContent = sp.getString("weatherContent", "");

            // This shows the forecast last saved by handleResponse, so the screen has weather
            // before a new response arrives.
            if (!SecurityUtils.isBlank(weatherContent)) {
                updateWeather(weatherContent);
            }
            secretaryTop = (RelativeLayout) findViewById(R.id.secrtaryTop2);
            // The weather box gets its click listener only here, so it never gets one while no
            // city is saved.
            secretaryTop.setOnClickListener(new WeatherOpenListener(this));
        }
    }

    @Override
    protected void onPause() {
        // Both lifecycle methods stop the spin view before handing control to the base class.
        roundSpinView.pause();
        System.gc();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        roundSpinView.release();
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // The background is assigned again on every focus gain. R.anim.cloudy is an animation
            // drawable, which is why getBackground can be cast to AnimationDrawable.
            cloudImage.setBackgroundResource(R.anim.cloudy);
            if (cloudAnimation == null) {
                cloudAnimation = (AnimationDrawable) cloudImage.getBackground();
            }

            cloudAnimation.start();

        } else {
            // On focus loss the animation is stopped and dropped, and the background is cleared,
            // so its frames are not kept while the window is unfocused.
            if (cloudAnimation != null) {
                cloudAnimation.stop();
                cloudAnimation = null;
            }
            cloudImage.setBackgroundDrawable(null);
            System.gc();
        }
    }

    /**
     * The layout is looked up on first call and then cached in this instance's field.
     */
    public final LinearLayout getTurnLayout() {

        if (null == turnLayout) {
            turnLayout = (LinearLayout) findViewById(R.id.turnll);
        }

        return turnLayout;
    }
    
    private void showExitDialog(){
        // "是" leads to LogoutConfirmListener, which ends the process. "否" leads to
        // CancelDialogListener, which only closes the dialog.
        new AlertDialog.Builder(this)
        .setTitle("系统提示")
        .setMessage("您是否退出系统?")
        .setPositiveButton("是", new LogoutConfirmListener(this))
        .setNegativeButton("否",new CancelDialogListener(this)).show();
    }
    
    /**
     * A blank argument returns at once and leaves both bulletins and bookingBulletin as they were,
     * which may be null on the first reply.
     */
    private void parseBulletins(String bulletinJSON){
        if (!SecurityUtils.isBlank(bulletinJSON)) {
            List<String> bulletin = new ArrayList<String>();
            try {
                JSONArray journalArray = new JSONArray(
                        bulletinJSON);
                for (int i = 0; i < journalArray.length(); i++) {
                    // optString turns each element back into JSON text, which is then parsed again
                    // as an object.
                    JSONObject jo = new JSONObject(
                            journalArray.optString(i));
                    // The flags must be the string "1". A numeric 1 is read as an Integer and does
                    // not match. A missing flag key throws and ends the loop, but the entries
                    // already collected are still kept.
                    if (jo.get("isHomePage").equals("1")) {
                        bulletin.add(journalArray.optString(i));
                    }
                    if (jo.get("isBookingPage").equals("1")) {
                        // Later matches overwrite earlier ones, so the last flagged entry wins.
                        bookingBulletin = journalArray.optString(i);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For example, three home-page entries keep only the first two, and none gives an
            // empty array rather than null.
            switch (bulletin.size()) {
            case 0:
                bulletins = new String[0];
                break;
            case 1:
                bulletins = new String[1];
                bulletins[0] = bulletin.get(0);
                break;
            default:
                bulletins = new String[2];
                bulletins[0] = bulletin.get(0);
                bulletins[1] = bulletin.get(1);
                break;
            }
        }
    }

    /**
     * Numbers 0 to 5 each pick one screen. Any other number reaches startActivity with an intent
     * that names no target class.
     */
    public final void openModule(int moduleNo){

        Intent intent = new Intent();

        switch (moduleNo) {

        case 0: {
            intent.setClass(this, FlightStatusQueryWebActivity.class);
            break;
        }

        case 1: {
            intent.setClass(this, CheckinWelcomeActivity.class);
            break;

        }

        case 2: {
            // bookingBulletin is put even when it is null. bulletinData is added only when it is
            // non-blank.
            intent.putExtra("bulletinStringInBooking", bookingBulletin);
            if (!SecurityUtils.isBlank(bulletinData)) {
                intent.putExtra("bulletinData", bulletinData);
            }
            intent.setClass(this, FlightQueryWebActivity.class);
            break;

        }
        case 3: {
            intent.setClass(this, EtValidateQueryWebActivity.class);
            break;
        }

        case 4: {
            intent.setClass(this, FFPMainActivity.class);
            break;
        }

        case 5: {
            intent.setClass(this, OrderRecentListWebActivity.class);
            break;
        }

        default:
            break;

        }

        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 to 8 are matched in both onPrepareOptionsMenu and onOptionsItemSelected. An
        // id must change in all three places together.
        menu.add(Menu.NONE, 1, 0, "登出").setIcon(R.drawable.menu_logout);

        menu.add(Menu.NONE, 2, 0, "登录").setIcon(R.drawable.menu_logon);

        menu.add(Menu.NONE, 3, 0, "切换用户").setIcon(R.drawable.menu_exchangeaccount);

        menu.add(Menu.NONE, 4, 0, "反馈").setIcon(R.drawable.menu_feedback);

        menu.add(Menu.NONE, 5, 0, "账户管理").setIcon(R.drawable.menu_accountmanager);

        menu.add(Menu.NONE, 6, 0, "航旅秘书").setIcon(R.drawable.menu_secretary);

        menu.add(Menu.NONE, 7, 0, "联系我们").setIcon(R.drawable.menu_contactus);

        menu.add(Menu.NONE, 8, 0, "退出").setIcon(R.drawable.menu_exit);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Recomputed from UserService every time the menu is prepared, so it reflects logins made on
     * other screens.
     */
    private boolean loggedIn = false;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        UserService userService = new UserService(this);
        if (null == userService.getLoggedInUser()) {
            loggedIn = false;
        }else {
            loggedIn = true;
        }
        // When logged in, the menu shows logout (1) and switch user (3) and hides login (2). When
        // logged out, it is the reverse.
        if (loggedIn) {
            menu.findItem(1).setVisible(true);
            menu.findItem(2).setVisible(false);
            menu.findItem(3).setVisible(true);
        } else {
            menu.findItem(1).setVisible(false);
            menu.findItem(2).setVisible(true);
            menu.findItem(3).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back is consumed, and the exit dialog opens instead of the activity finishing. Every
        // other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent = new Intent();

        switch (item.getItemId()) {
        case 1: {
            UserService userService = new UserService(this);
            // Logs out in place without starting a screen. The menu items swap the next time it is
            // prepared.
            userService.logout();
            Toast.makeText(this, "账号已退出",Toast.LENGTH_SHORT).show();
            break;
        }

        case 2: {
            intent.setClass(this, AutoB2CLoginActivity.class);
            startActivity(intent);
            break;
        }

        case 3: {
            intent.setClass(this, B2CLoginActivity.class);
            startActivity(intent);
            break;
        }

        case 4: {
            intent.setClass(this, FeedbackWebActivity.class);
            startActivity(intent);
            break;
        }

        case 5: {
            intent.setClass(this, AccountManagerWebActivity.class);
            startActivity(intent);
            break;
        }

        case 6: {
            intent.setClass(this, SecretaryActivity.class);
            startActivity(intent);
            break;
        }

        case 7: {
            intent.setClass(this, ContactUsActivity.class);
            startActivity(intent);
            break;
        }

        case 8: {
            showExitDialog();
            break;
        }

        default:
            break;
        }

        // The base class result is returned even for ids handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The reply is expected to be an object with an int "code" and a "data" object holding
     * "weatherInfoList" and "infoBulletinList". A non-zero code, or a JSON error outside the inner
     * try blocks, shows the failure toast.
     */
    @Override
    public final void handleResponse(String response) {
        try {
            JSONObject rootJsonObject = new JSONObject(response);

            int errorCode = rootJsonObject.getInt("code");

            if (errorCode == 0) {
                // get weather data
                String weatherInfoList = rootJsonObject.getJSONObject("data")
                        .getString("weatherInfoList");

                // save it
                SharedPreferences sp = getSharedPreferences("config", 0);
                SharedPreferences.Editor editor = sp.edit();
                // The query time is stored next to the forecast. onResume reads weatherContent
                // back on the next visit.
                editor.putString("weatherQueryTime", DateUtils
                        .format(DateUtils.now()));
                editor.putString("weatherContent", weatherInfoList);
                // commit writes synchronously, so the forecast is stored before the UI is updated.
                editor.commit();
                // update UI
                updateWeather(weatherInfoList);

                // 公告信息
                bulletinData = rootJsonObject.getJSONObject("data").getString("infoBulletinList");

                //记录公告
                String noticeDetail = bulletinData;
                final TextView noticetitle = (TextView) findViewById(R.id.sbTV2);
                final LinearLayout noticetop = (LinearLayout) findViewById(R.id.secrtaryBulletinInfoTopLayout2);
                final RelativeLayout noticebottom = (RelativeLayout) findViewById(R.id.sbInfoLayout2);
                final ImageView arrow = (ImageView) findViewById(R.id.secrtaryBulletinArrowIV2);
                // The listeners are attached before the list is checked. BulletinOpenListener
                // itself ignores blank data.
                noticetop.setOnClickListener(new BulletinOpenListener(this));

                noticebottom.setOnClickListener(new BulletinOpenListener(this));

                try {
                    JSONArray journalArray = new JSONArray(noticeDetail);
                    // The box uses every bulletin, not only the home-page ones. For example,
                    // titles A, B and C show as "A" and "B" on two lines, one gives just "A", and
                    // an empty list clears the text and the arrow.
                    if(journalArray.length()==0){
                        noticebottom.setBackgroundResource(R.drawable.secretary_box_bottom1);
                        arrow.setBackgroundDrawable(null);
                        noticetitle.setText("");
                    }else if(journalArray.length()==1){
                        noticebottom.setBackgroundResource(R.drawable.secretary_box_bottom1);

                        String title1 = journalArray.getJSONObject(0).getString("title");

                        noticetitle.setText(title1);
                    } else {
                        noticebottom.setBackgroundResource(R.drawable.secretary_box_bottom1);

                        String title1 = journalArray.getJSONObject(0).getString("title");
                        String title2 = journalArray.getJSONObject(1).getString("title");

                        noticetitle.setText(title1+"\n"+title2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unlike the box above, the fold-out strip uses only entries flagged for the home
                // page.
                parseBulletins(bulletinData);
                if (bulletins == null || bulletins.length == 0) {
                    // With nothing to show, the arrow is removed from the layout and none of the
                    // fold and unfold listeners is attached.
                    bulletinDownImage.setVisibility(View.GONE);
                } else {
                    bulletinDownImage.setVisibility(View.VISIBLE);
                    bulletinDownImage.setOnClickListener(new ShowBulletinListener(this));
                    bulletinUpImage.setOnClickListener(new BulletinHideListener(this));
                    bulletinScrollLayout.setOnClickListener(new BulletinCollapseListener(this));
                    // A tap anywhere on the page background also folds the strip.
                    homePageBg.setOnClickListener(new BulletinHideListener(this));
                }

                bulletinInfoText = (TextView) findViewById(R.id.bulletinInfoTextView);
                if (bulletins != null && bulletins.length != 0) {
                    try {
                        // Only the first home-page bulletin's title goes into the strip's text.
                        JSONObject infoBulletin = new JSONObject(bulletins[0]);

                        if (bulletins.length > 0) {
                            bulletinInfoText.setText(infoBulletin.getString("title"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } else {
                Toast.makeText(this, "天气查询失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this, "天气查询失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A null result, or one with no forecasts, leaves every weather view unchanged.
     */
    private void updateWeather(String weatherContent) {

        WeatherResultBean weatherResultBean = WeatherUtils
                .parseForecast(weatherContent);

        if (null != weatherResultBean) {

            List<FiveStringBean> stringBeans = weatherResultBean
                    .getForecasts();
            // today's weather
            if (stringBeans != null && stringBeans.size() > 0) {
                // The first forecast entry is treated as today.
                FiveStringBean todayBean = stringBeans.get(0);

                // The second and third fields are joined into the range text, so "10" and "18"
                // give "10 ~ 18".
                String todayTemp = todayBean.getSecond() + " ~ "
                        + todayBean.getThird();

                String todayWeather = todayBean.getFourth();

                weather1Text.setText(todayTemp);

                weather2Text.setText(todayWeather);

                // The weather text is reduced to a kind, and that one kind picks both the
                // background and the large icon.
                String weatherKind = WeatherUtils
                        .parseWeatherKind(todayWeather);

                // change image
                secretaryBg.setBackgroundResource(WeatherUtils
                        .getBackgroundRes(weatherKind));

                weatherImage.setBackgroundResource(WeatherUtils
                        .getBigIconRes(weatherKind));
            }
        }
    }
}
