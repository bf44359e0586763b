/*
 * Drives the app's shell screens under Robolectric: first start and guide, the version check, the
 * city-list sync to storage, both home wheels, the secretary panel, the menus, the launcher board,
 * the title bar, the contact page and client install. Each test acts on a screen and then checks
 * which activity it started, what dialog or toast appeared or what text a view shows, using the
 * screen helpers inherited from AppTest. The stub server keeps its version reply between tests, so
 * resetStub puts it back after each one. CityConfig's static sdCityMap is cleared around the test
 * that needs a fresh sync. The wheel helpers turn an angle into a screen point from the wheel's
 * own private centre and radius fields.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallevia.angel.mskymf.activity.AboutActivity;
import com.tallevia.angel.mskymf.activity.CityChooseActivity;
import com.tallevia.angel.mskymf.activity.ClientInstallActivity;
import com.tallevia.angel.mskymf.activity.ContactUsActivity;
import com.tallevia.angel.mskymf.activity.ErrorActivity;
import com.tallevia.angel.mskymf.activity.HomePageActivity;
import com.tallevia.angel.mskymf.activity.MainActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AccountManagerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AutoB2CLoginActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.B2CLoginActivity;
import com.tallevia.angel.mskymf.activity.booking.FlightQueryWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.CheckinWelcomeActivity;
import com.tallevia.angel.mskymf.activity.etvalidate.EtValidateQueryWebActivity;
import com.tallevia.angel.mskymf.activity.feedback.FeedbackWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPLoginWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPMainActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPModifyInfoActivity;
import com.tallevia.angel.mskymf.activity.flightstatus.FlightStatusQueryWebActivity;
import com.tallevia.angel.mskymf.activity.order.OrderRecentListWebActivity;
import com.tallevia.angel.mskymf.activity.secretary.BulletinWebActivity;
import com.tallevia.angel.mskymf.activity.secretary.EBoardingPassListActivity;
import com.tallevia.angel.mskymf.activity.secretary.SecretaryActivity;
import com.tallevia.angel.mskymf.activity.secretary.WeatherActivity;
import com.tallevia.angel.mskymf.activity.transition.TransitionFFPActivity;
import com.tallevia.angel.mskymf.activity.weibo.WeiboWebActivity;
import com.tallevia.angel.mskymf.db.BoardingPassDb;
import com.tallevia.angel.mskymf.gap.ContactGap;
import com.tallevia.angel.mskymf.util.DateUtils;
import java.util.Date;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.UpgradeActivity;
import com.tallevia.angel.mskymf.activity.WelcomeActivity;
import com.tallevia.angel.mskymf.activity.homepage.ScrollHomePageActivity;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.util.CityConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class ShellTest extends AppTest {

    @After
    public void resetStub() throws Exception {
        // The stub server is one process per JVM, so a newer current or minimum posted by one test
        // would otherwise still be served to the next test.
        StubServer.post("__stub/version", "{\"current\":\"1.2\",\"minimum\":\"1.0\"}");
    }

    @Test
    public void firstStartShowsGuideThenInstalls() throws Exception {
        // On a first start, with no isFirstStart saved, the guide layout is visible, the gallery
        // holds three pages and no IMEI has been stored yet.
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ll).getVisibility());
        assertEquals(3, ((Gallery) welcome.findViewById(R.id.gallery)).getAdapter().getCount());
        assertTrue(CityConfig.getImei(app).isEmpty());

        // Leaving the guide does three things at once: it records the first start as "1", stores
        // an IMEI and opens the scrolling home page.
        welcome.findViewById(R.id.imageview).performClick();
        assertEquals("1", CityConfig.isFirstStart(app));
        assertEquals(ScrollHomePageActivity.class.getName(), startedClass(welcome));
        assertFalse(CityConfig.getImei(app).isEmpty());
    }

    @Test
    public void newerVersionOffersUpdateAndMinimumForcesUpgrade() throws Exception {
        // With the first start already recorded and an IMEI present, the welcome screen skips the
        // guide and goes straight to the version check.
        CityConfig.saveConfig(app, "isFirstStart", "1");
        CityConfig.saveConfig(app, "IMEI", "MF0001");
        // Only current is raised and no minimum is sent, so the reply offers an update in a dialog
        // instead of forcing one.
        StubServer.post("__stub/version", "{\"current\":\"1.3\"}");
        WelcomeActivity later = start(WelcomeActivity.class);
        // The version reply arrives asynchronously, so the test polls until the dialog is showing.
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("新版本改进了航班查询与值机。", shadowOf(dialog()).getMessage().toString());
        // The first dialog is kept so that the wait for the second screen can tell that screen's
        // new dialog apart from this one by identity.
        AlertDialog offer = dialog();
        // In this dialog the positive button carries on to the home page, while the negative
        // button opens UpgradeActivity.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ScrollHomePageActivity.class.getName(), startedClass(later));

        WelcomeActivity now = start(WelcomeActivity.class);
        // Comparing against the stored dialog stops the wait from passing at once on the earlier
        // dialog, which may still be the latest one.
        waitFor(() -> dialog() != offer && dialog().isShowing());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(UpgradeActivity.class.getName(), startedClass(now));

        // When the minimum reaches 1.3, no dialog is shown and the welcome screen starts
        // UpgradeActivity directly.
        StubServer.post("__stub/version", "{\"minimum\":\"1.3\"}");
        WelcomeActivity forced = start(WelcomeActivity.class);
        Intent upgrade = started(forced);
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The captured intent is handed to the upgrade screen so that it starts with the same
        // extras the welcome screen sent.
        UpgradeActivity screen = start(UpgradeActivity.class, upgrade);
        screen.findViewById(R.id.updateBtn).performClick();
        Intent browser = started(screen);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The update button opens a VIEW intent whose data ends in the stub's apk download path.
        assertTrue(browser.getDataString().endsWith("/download/mskymf.apk"));
    }

    @Test
    public void mountedStorageSyncsCityListIntoTheCityFile() throws Exception {
        // Reporting the storage as mounted makes CityConfig take the path that writes to external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The static cache is cleared so that the welcome screen syncs afresh instead of reusing a
        // city map from an earlier test. It is cleared again at the end so that later tests don't
        // see this one's map.
        ReflectionHelpers.setStaticField(CityConfig.class, "sdCityMap", null);
        CityConfig.saveConfig(app, "isFirstStart", "1");
        CityConfig.saveConfig(app, "IMEI", "MF0001");
        File cityFile = new File(Environment.getExternalStorageDirectory(), "MFAndroidDir/.mfCity.dod");

        start(WelcomeActivity.class);
        // The file is written in the background, so the test waits until it has content before
        // reading it.
        waitFor(() -> cityFile.length() > 0);
        List<String> lines = Files.readAllLines(cityFile.toPath(), StandardCharsets.UTF_8);
        // Each of the ten lines is pipe-separated. In the XMN line the name sits in the third
        // field, the destination list in the fifth, and a last field holds two spaces.
        assertEquals(10, lines.size());
        assertTrue(lines.contains("1|XMN|厦门|XIAMEN|PEK,SHA,PVG,CAN,SZX,CTU,HGH|  "));
        // Reading the map back through getCities gives getSecond as the name and getFourth as the
        // destination list, the same values as in the XMN line written to the file.
        StringBeanWithExtras xmn = (StringBeanWithExtras) CityConfig.getCities(app, false).get("XMN");
        assertEquals("厦门", xmn.getSecond());
        assertEquals("PEK,SHA,PVG,CAN,SZX,CTU,HGH", xmn.getFourth());
        ReflectionHelpers.setStaticField(CityConfig.class, "sdCityMap", null);
    }

    /**
     * A DOWN and an UP at the same point with zero event times gives the view a tap with no
     * movement between them.
     */
    private static void tap(View view, double x, double y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) x, (float) y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (float) x, (float) y, 0));
    }

    /** Where the wheel draws an icon at the given angle, in degrees counter-clockwise from the centre's right. */
    private static float[] onWheel(View wheel, int angle) {
        // These private fields only hold the wheel's geometry once it has been drawn;
        // homeWheelOpensTheSixModules draws it before the first tap.
        int cx = ReflectionHelpers.getField(wheel, "centerX");
        int cy = ReflectionHelpers.getField(wheel, "centerY");
        int r = ReflectionHelpers.getField(wheel, "radius");
        // Screen y grows downward, so the sine is subtracted. For example, angle 0 gives (cx + r,
        // cy), the right edge, and angle 90 gives (cx, cy - r), the top of the wheel.
        return new float[] {(float) (cx + r * Math.cos(Math.toRadians(angle))),
            (float) (cy - r * Math.sin(Math.toRadians(angle)))};
    }

    private static void tapAt(View wheel, int angle) {
        float[] point = onWheel(wheel, angle);
        tap(wheel, point[0], point[1]);
    }

    /** Drags the wheel from one angle to another in steps of 20 degrees; left (counter-clockwise) where to > from. */
    private static void turn(View wheel, int from, int to) {
        // The difference between to and from must be a multiple of 20, or angle never equals to +
        // step and the loop does not end.
        int step = to > from ? 20 : -20;
        // The stop value to + step makes the range inclusive: turn(20, 140) sends points at 20, 40
        // and so on up to 140, which is seven events. turn(170, -10) goes 170, 150 and on down to
        // -10.
        for (int angle = from; angle != to + step; angle += step) {
            float[] point = onWheel(wheel, angle);
            // Only the first point is a DOWN; every later point is a MOVE, so the wheel sees one
            // continuous drag.
            int action = angle == from ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
        }
        // The UP is sent at the end angle, the same point as the last MOVE, so the release adds no
        // extra movement.
        float[] end = onWheel(wheel, to);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, end[0], end[1], 0));
    }

    /**
     * Turns the wheel a full turn left in three drags of 120 degrees, which must bring each icon back to
     * its place; then taps the three upper icons, turns the wheel half round clockwise and taps the other three.
     */
    private static void tapEachModule(Activity home, View wheel, Class<?>[] modules) throws Exception {
        // Three drags of 120 degrees make 360, which should leave every icon back where it started
        // before the taps.
        for (int i = 0; i < 3; i++) {
            turn(wheel, 20, 140);
        }
        for (int i = 0; i < 6; i++) {
            if (i == 3) {
                // Before the fourth tap the wheel is dragged 180 degrees clockwise, from 170 down
                // to -10, which brings the lower three icons up to the upper positions.
                turn(wheel, 170, -10);
            }
            // i % 3 picks the angles 30, 90 and 150 in turn: upper right, top and upper left. For
            // example, i = 4 taps at 90.
            tapAt(wheel, 30 + 60 * (i % 3));
            // The modules array must list the activities in that tap order: the three upper icons
            // first, then the three that were brought up by the half turn.
            assertEquals(modules[i].getName(), startedClass(home));
        }
    }

    @Test
    public void homeWheelOpensTheSixModules() throws Exception {
        ScrollHomePageActivity home = start(ScrollHomePageActivity.class);
        View wheel = home.findViewById(R.id.roundspinview);
        // The wheel is drawn once into an offscreen bitmap of its own size before tapEachModule
        // reads its centre and radius fields.
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)));
        Class<?>[] modules = {FlightStatusQueryWebActivity.class, CheckinWelcomeActivity.class,
            FlightQueryWebActivity.class, EtValidateQueryWebActivity.class, FFPMainActivity.class,
            OrderRecentListWebActivity.class};
        tapEachModule(home, wheel, modules);
        home.findViewById(R.id.litilogoIV).performClick();
        assertEquals(AboutActivity.class.getName(), startedClass(home));
        // Gaining window focus is what leaves an AnimationDrawable as the background of
        // animationIV.
        home.onWindowFocusChanged(true);
        assertTrue(home.findViewById(R.id.animationIV).getBackground() instanceof AnimationDrawable);

        ScrollHomePageActivity reopened = start(ScrollHomePageActivity.class);
        // A second home instance must return the same turnll view from getTurnLayout that
        // findViewById finds.
        assertTrue(reopened.findViewById(R.id.turnll) == reopened.getTurnLayout());
    }

    @Test
    public void homeSecretaryPanelShowsWeatherBulletinsAndTodaysPass() throws Exception {
        // With FOC as the weather city the bulletin text still arrives but the temperature range
        // stays empty, so the panel copes with a city that has no weather.
        CityConfig.saveConfig(app, "weatherCity", "FOC");
        ScrollHomePageActivity foc = start(ScrollHomePageActivity.class);
        waitFor(() -> text(foc, R.id.sbTV2).length() > 0);
        assertEquals("", text(foc, R.id.secrtaryWeather1TextView2));

        CityConfig.saveConfig(app, "weatherCity", "PEK");
        BoardingPassDb passes = new BoardingPassDb(app);
        // The pass is saved under today's date, as formatted by DateUtils, so the panel treats it
        // as today's boarding pass.
        passes.saveBoardingPass("{\"journeyInfoBean\":{\"airlineCodeDetr\":\"MF\",\"flightNo\":\"8101\","
                + "\"flightDateMsky\":\"今天\",\"departCityShowName\":\"厦门\",\"arriveCityShowName\":\"北京\","
                + "\"bdt\":\"08:30\"}}", DateUtils.formatDate(new Date()), "08:30", "张三");
        // The database is closed before the home screen starts so that the screen reads the saved
        // row.
        passes.close();
        ScrollHomePageActivity home = start(ScrollHomePageActivity.class);
        // The bulletin text is the signal to wait on; once it is set, the city, weather and
        // boarding-pass views are checked as filled as well.
        waitFor(() -> ((TextView) home.findViewById(R.id.sbTV2)).getText().length() > 0);
        assertEquals("北京", text(home, R.id.secrtaryCityTextView2));
        assertEquals("-6 ~ 4", text(home, R.id.secrtaryWeather1TextView2));
        assertEquals("晴", text(home, R.id.secrtaryWeather2TextView2));
        // sbTV2 joins the two bulletin titles with a newline.
        assertEquals("元旦假期航班调整公告\n网上值机服务升级", text(home, R.id.sbTV2));
        // The pass line is built as airline code plus flight number, two spaces and the date;
        // then, on a new line, departure, " - ", arrival, four spaces and the boarding time.
        assertEquals("MF8101  今天\n厦门 - 北京    08:30", text(home, R.id.secrtaryBoarding1TextView2));

        // The down arrow expands the bulletin scroll and shows the first title.
        home.findViewById(R.id.bulletinImageDown).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.bulletinInfoScroll).getVisibility());
        assertEquals("元旦假期航班调整公告", text(home, R.id.bulletinInfoTextView));
        home.findViewById(R.id.bulletinInfoScrollLinearLayout).performClick();
        Intent bulletins = started(home);
        assertEquals(BulletinWebActivity.class.getName(), bulletins.getComponent().getClassName());
        // The extra holds the full bulletin data, including a title that sbTV2 does not show.
        assertTrue(bulletins.getStringExtra("bulletinData").contains("冬季特价机票开售"));

        home.findViewById(R.id.secretaryBoardingpassBottomLayout2).performClick();
        assertEquals(EBoardingPassListActivity.class.getName(), startedClass(home));
        home.findViewById(R.id.secrtaryTop2).performClick();
        assertEquals(WeatherActivity.class.getName(), startedClass(home));
    }

    @Test
    public void homeMenuOpensItsScreensAndExitEndsTheApp() throws Exception {
        ScrollHomePageActivity home = start(ScrollHomePageActivity.class);
        // A RoboMenu lets onCreateOptionsMenu and onPrepareOptionsMenu run without a real window.
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        home.onPrepareOptionsMenu(menu);
        // When logged out, item 1 is hidden and item 2 is shown. After login these swap, and item
        // 3 is shown as well.
        assertFalse(menu.findItem(1).isVisible());
        assertTrue(menu.findItem(2).isVisible());
        // Each pair gives a menu item id and the activity that clicking it must start.
        Object[][] items = {{2, AutoB2CLoginActivity.class}, {3, B2CLoginActivity.class},
            {4, FeedbackWebActivity.class}, {5, AccountManagerWebActivity.class},
            {6, SecretaryActivity.class}, {7, ContactUsActivity.class}};
        for (Object[] item : items) {
            shadowOf(home).clickMenuItem((Integer) item[0]);
            assertEquals(((Class<?>) item[1]).getName(), startedClass(home));
        }
        login();
        // Visibility is only recomputed when onPrepareOptionsMenu runs again, so the test calls it
        // after logging in.
        home.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(1).isVisible());
        assertTrue(menu.findItem(3).isVisible());
        assertFalse(menu.findItem(2).isVisible());

        shadowOf(home).clickMenuItem(8);
        assertEquals("您是否退出系统?", shadowOf(dialog()).getMessage().toString());
        // Item 8 asks for confirmation before exiting. The negative button leaves the screen
        // running, while the positive one finishes it and kills the process, which ShadowProcess
        // records.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        shadowOf(home).clickMenuItem(8);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void legacyHomeTurntableOpensModulesAndAsksForLoginBeforeOrders() throws Exception {
        HomePageActivity home = start(HomePageActivity.class);
        // The turntable is not looked up by id; it is the first child of homepageLinearLayout.
        View wheel = ((ViewGroup) home.findViewById(R.id.homepageLinearLayout)).getChildAt(0);
        // Unlike the scrolling home page, the fifth icon opens TransitionFFPActivity. The sixth
        // icon opens the login screen and shows a toast while no one is logged in.
        Class<?>[] modules = {FlightStatusQueryWebActivity.class, CheckinWelcomeActivity.class,
            FlightQueryWebActivity.class, EtValidateQueryWebActivity.class, TransitionFFPActivity.class,
            B2CLoginActivity.class};
        tapEachModule(home, wheel, modules);
        assertEquals("请您先登录", toast());
        login();
        // The wheel is still half turned from tapEachModule, so the order icon is still at 150
        // degrees.
        tapAt(wheel, 150);
        assertEquals(OrderRecentListWebActivity.class.getName(), startedClass(home));

        int textX = ReflectionHelpers.getField(wheel, "textX");
        int textY = ReflectionHelpers.getField(wheel, "textY");
        // Tapping 5 pixels right of and below the logo text's origin, read from textX and textY,
        // opens AboutActivity.
        tap(wheel, textX + 5, textY + 5);
        assertEquals(AboutActivity.class.getName(), startedClass(home));
        shadowOf(home).clickMenuItem(6);
        assertEquals(SecretaryActivity.class.getName(), startedClass(home));
    }

    @Test
    public void mainBoardButtonsOpenTheirScreens() throws Exception {
        String pkg = app.getPackageName();
        // The package's launch intent resolves to the welcome screen.
        assertEquals(WelcomeActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(pkg).getComponent().getClassName());
        Intent entry = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(entry, 0);
        // Two activities answer the launcher intent. The second one in the list is the
        // MainActivity board, so the test relies on that order.
        assertEquals(2, entries.size());
        MainActivity board = (MainActivity) start(Class.forName(entries.get(1).activityInfo.name)
                .asSubclass(Activity.class), entry);
        assertEquals("晴空旅行", text(board, R.id.titleView));
        // Each pair gives a button id and the activity its click must start.
        Object[][] buttons = {{R.id.goFfpButton, FFPMainActivity.class},
            {R.id.goFSButton, FlightStatusQueryWebActivity.class},
            {R.id.goEtValidateButton, EtValidateQueryWebActivity.class},
            {R.id.goInstallButton, ClientInstallActivity.class}, {R.id.testButton, CityChooseActivity.class},
            {R.id.weiboButton, WeiboWebActivity.class}, {R.id.goCheckinButton, CheckinWelcomeActivity.class},
            {R.id.goAboutButton, AboutActivity.class}, {R.id.homepageButton, HomePageActivity.class},
            {R.id.accountManagerButton, AccountManagerWebActivity.class},
            {R.id.loginButton, FFPLoginWebActivity.class}, {R.id.goFeedbackButton, FeedbackWebActivity.class},
            {R.id.gomodFFPButton, FFPModifyInfoActivity.class}};
        for (Object[] button : buttons) {
            board.findViewById((Integer) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), startedClass(board));
        }
    }

    @Test
    public void titleBarGoesBackOrHomeAndTheModuleMenuOpensEachModule() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        about.findViewById(R.id.nextButtion).performClick();
        Intent home = started(about);
        assertEquals(ScrollHomePageActivity.class.getName(), home.getComponent().getClassName());
        // The home button brings back the existing home page with FLAG_ACTIVITY_CLEAR_TOP set
        // rather than stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Class<?>[] modules = {FlightQueryWebActivity.class, OrderRecentListWebActivity.class,
            EtValidateQueryWebActivity.class, CheckinWelcomeActivity.class,
            FlightStatusQueryWebActivity.class, FFPMainActivity.class};
        // The module menu items are numbered from 1 in the order of the modules array.
        for (int i = 0; i < modules.length; i++) {
            shadowOf(about).clickMenuItem(i + 1);
            assertEquals(modules[i].getName(), startedClass(about));
        }
        about.findViewById(R.id.preButton).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void contactUsDialsBrowsesAndMails() throws Exception {
        ContactUsActivity screen = start(ContactUsActivity.class);
        // The contact page is loaded from the app's assets, not from the stub server.
        assertEquals("file:///android_asset/html/contact/contact.html", lastUrl(screen.webView));
        ContactGap page = gap(screen.webView);
        String[][] targets = {{Intent.ACTION_DIAL, "tel:00000"}, {Intent.ACTION_DIAL, "tel:86-000-0000000"},
            {Intent.ACTION_DIAL, "tel:000-0000001"}, {Intent.ACTION_DIAL, "tel:000-0000002"},
            {Intent.ACTION_VIEW, "http://www.airline.example"}, {Intent.ACTION_VIEW, "http://wap.airline.example"},
            {Intent.ACTION_VIEW, "http://m.airline.example"}, {Intent.ACTION_VIEW, "http://3g.airline.example"},
            {Intent.ACTION_SENDTO, "mailto:et@airline.example"}, {Intent.ACTION_SENDTO, "mailto:ffp@airline.example"},
            {Intent.ACTION_SENDTO, "mailto:info@airline.example"}};
        // Jump's index chooses the target: 0 to 3 dial a number, 4 to 7 open a web page and 8 to
        // 10 start an email.
        for (int i = 0; i < targets.length; i++) {
            page.Jump(i);
            Intent intent = started(screen);
            assertEquals(targets[i][0], intent.getAction());
            assertEquals(targets[i][1], intent.getDataString());
        }
    }

    @Test
    public void clientInstallShowsTheReplyAndAnUnreadableReplyOpensTheErrorScreen() throws Exception {
        ClientInstallActivity install = start(ClientInstallActivity.class);
        install.findViewById(R.id.clientInstallButton).performClick();
        // The reply text is shown in clientInstallTextView, and the same call stores an IMEI.
        waitFor(() -> text(install, R.id.clientInstallTextView).contains("INSTALL_CLIENT"));
        assertFalse(CityConfig.getImei(app).isEmpty());

        // The corrupt control makes the next reply for install.do unreadable, which sends the app
        // down its error path.
        StubServer.post("__stub/corrupt", "{\"path\":\"install.do\"}");
        install.findViewById(R.id.clientInstallButton).performClick();
        Intent error = started(install);
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        assertEquals("-10002", error.getStringExtra("ERRCODE"));
        // An unreadable reply starts ErrorActivity with code -10002 and finishes the install
        // screen.
        assertTrue(install.isFinishing());
        ErrorActivity screen = start(ErrorActivity.class, error);
        assertEquals("-10002", text(screen, R.id.errcode));
        // The error screen shows the code and message exactly as the intent extras carry them.
        assertEquals(error.getStringExtra("ERRMSG"), text(screen, R.id.errmsg));
    }
}
