/*
 * Shared base for the Robolectric tests: before each test it reinitialises the config and database
 * and points serverUrl at the stub. Its helpers start activities, click through login, read
 * toasts, dialogs and WebView state, and pump the main looper. waitFor is the one place the tests
 * wait, and started, login and the callers' own checks all go through it.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.accountmanager.B2CLoginActivity;

import com.tallevia.angel.mskymf.db.DbInitializer;
import com.tallevia.angel.mskymf.util.CityConfig;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the app's tests: config and database as WelcomeActivity leaves them, pointed at the stub. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A member the stub's data holds. */
    protected static final String MEMBER = "13800000000";
    protected static final String PASSWORD = "123456";

    protected Application app;

    @Before
    public void pointAtStub() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CityConfig.initConfig(app);
        // serverUrl is set after initConfig, so the stub URL is the value in force.
        CityConfig.saveConfig(app, "serverUrl", StubServer.url());
        // The database is initialised on every test run, after the config.
        DbInitializer.initDatabase(app);
    }

    /** Runs the main looper until the condition holds, while the app's HTTP threads work. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 750 rounds with 20 ms sleeps, about 15 seconds of sleep; each round first runs the
        // main looper's pending tasks, where work posted by the HTTP threads gets applied, then
        // tests the condition.
        for (int tries = 0; tries < 750; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // fail throws an AssertionError, which ends the test.
        fail("timed out");
    }

    /** Logs the stub's member in through the app's own login screen. */
    protected static B2CLoginActivity login(String user, String password) throws InterruptedException {
        B2CLoginActivity screen = start(B2CLoginActivity.class);
        clickLogin(screen, user, password);
        waitFor(screen::isFinishing);
        return screen;
    }

    protected static void clickLogin(B2CLoginActivity screen, String user, String password) {
        ((EditText) screen.findViewById(R.id.txtb2cAccount)).setText(user);
        ((EditText) screen.findViewById(R.id.txtb2cpwd)).setText(password);
        screen.findViewById(R.id.btnlogin).performClick();
    }

    protected static B2CLoginActivity login() throws InterruptedException {
        return login(MEMBER, PASSWORD);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are live on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next activity the given one starts, and returns its intent. */
    protected static Intent started(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found; getNextStartedActivity
        // consumes each intent, so repeated calls move on to the next one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String startedClass(Activity activity) throws InterruptedException {
        return started(activity).getComponent().getClassName();
    }

    /** The object a screen hands its page as MskyGap. */
    @SuppressWarnings("unchecked")
    protected static <G> G gap(WebView webView) {
        // The cast is unchecked, so the caller's target type decides, and a mismatch fails with
        // ClassCastException where the result is used.
        return (G) shadowOf(webView).getJavascriptInterface("MskyGap");
    }

    protected static String lastUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    protected static AlertDialog dialog() {
        // Null when no dialog has been shown yet.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a button of the latest dialog and lets its handler run. */
    protected static void clickDialog(int which) {
        dialog().getButton(which).performClick();
        // Idling runs whatever the click handler posted to the main looper before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Only the most recent toast's text is returned, so older toasts are not seen.
        return ShadowToast.getTextOfLatestToast();
    }
}
