/*
 * The launcher class is resolved at run time from the package manager's launch intent and built
 * with that intent through the full create-to-resume cycle. The first intent it starts is then
 * used to open the home screen. waitFor holds until the home screen's weather fetch has been
 * saved.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallevia.angel.mskymf.activity.homepage.ScrollHomePageActivity;
import com.tallevia.angel.mskymf.util.CityConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app the way a launcher does: the manifest's MAIN/LAUNCHER activity, against the stub,
 * on to the home screen, whose texts it prints. README: mvn -q test -Dtest=AppLauncher
 */
public class AppLauncher extends AppTest {

    @Test
    public void launcherInstallsAndOpensHome() throws Exception {
        // isFirstStart is set to "1" first, the state in which this launch goes straight on to the
        // home screen.
        CityConfig.saveConfig(app, "isFirstStart", "1");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent home = started(welcome);
        assertEquals(ScrollHomePageActivity.class.getName(), home.getComponent().getClassName());
        // The launch also stores a non-empty IMEI in the config.
        assertFalse(CityConfig.getImei(app).isEmpty());

        ScrollHomePageActivity page = start(ScrollHomePageActivity.class, home);
        waitFor(() -> !app.getSharedPreferences("config", 0).getString("weatherContent", "").isEmpty());
        StringBuilder screen = new StringBuilder();
        texts(page.getWindow().getDecorView(), screen);
        System.out.println("Home screen (" + page.getClass().getSimpleName() + "):" + screen);
    }

    /**
     * Walks the view tree depth first, appending each non-empty TextView text on its own indented
     * line; buttons and edit fields count, being TextViews.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
