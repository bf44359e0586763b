package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;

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
        StubServer.post("__stub/version", "{\"current\":\"1.2\",\"minimum\":\"1.0\"}");
    }

    @Test
    public void firstStartShowsGuideThenInstalls() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ll).getVisibility());
        assertEquals(3, ((Gallery) welcome.findViewById(R.id.gallery)).getAdapter().getCount());
        assertTrue(CityConfig.getImei(app).isEmpty());

        welcome.findViewById(R.id.imageview).performClick();
        assertEquals("1", CityConfig.isFirstStart(app));
        assertEquals(ScrollHomePageActivity.class.getName(), startedClass(welcome));
        assertFalse(CityConfig.getImei(app).isEmpty());
    }

    @Test
    public void newerVersionOffersUpdateAndMinimumForcesUpgrade() throws Exception {
        CityConfig.saveConfig(app, "isFirstStart", "1");
        CityConfig.saveConfig(app, "IMEI", "MF0001");
        StubServer.post("__stub/version", "{\"current\":\"1.3\"}");
        WelcomeActivity later = start(WelcomeActivity.class);
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("新版本改进了航班查询与值机。", shadowOf(dialog()).getMessage().toString());
        AlertDialog offer = dialog();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ScrollHomePageActivity.class.getName(), startedClass(later));

        WelcomeActivity now = start(WelcomeActivity.class);
        waitFor(() -> dialog() != offer && dialog().isShowing());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(UpgradeActivity.class.getName(), startedClass(now));

        StubServer.post("__stub/version", "{\"minimum\":\"1.3\"}");
        WelcomeActivity forced = start(WelcomeActivity.class);
        Intent upgrade = started(forced);
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        UpgradeActivity screen = start(UpgradeActivity.class, upgrade);
        screen.findViewById(R.id.updateBtn).performClick();
        Intent browser = started(screen);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/download/mskymf.apk"));
    }

    @Test
    public void mountedStorageSyncsCityListIntoTheCityFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(CityConfig.class, "sdCityMap", null);
        CityConfig.saveConfig(app, "isFirstStart", "1");
        CityConfig.saveConfig(app, "IMEI", "MF0001");
        File cityFile = new File(Environment.getExternalStorageDirectory(), "MFAndroidDir/.mfCity.dod");

        start(WelcomeActivity.class);
        waitFor(() -> cityFile.length() > 0);
        List<String> lines = Files.readAllLines(cityFile.toPath(), StandardCharsets.UTF_8);
        assertEquals(10, lines.size());
        assertTrue(lines.contains("1|XMN|厦门|XIAMEN|PEK,SHA,PVG,CAN,SZX,CTU,HGH|  "));
        StringBeanWithExtras xmn = (StringBeanWithExtras) CityConfig.getCities(app, false).get("XMN");
        assertEquals("厦门", xmn.getSecond());
        assertEquals("PEK,SHA,PVG,CAN,SZX,CTU,HGH", xmn.getFourth());
        ReflectionHelpers.setStaticField(CityConfig.class, "sdCityMap", null);
    }
}
