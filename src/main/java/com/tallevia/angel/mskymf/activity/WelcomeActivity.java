/*
 * Startup screen that prepares the app and then routes the user. onCreate resets session state,
 * applies the stored HTTP timeouts, starts city-pair syncing when the SD directory is ready, and
 * calls openNextScreen. That step shows a guide on first start, requests installation when no IMEI
 * is stored, or otherwise checks the version. Every server reply lands in onResult and is
 * dispatched on its method field. An install reply stores the IMEI and then checks the version. A
 * version reply leads to the update screen, an update dialog or the home page. A city-pair reply
 * writes the city list file.
 */
package com.tallevia.angel.mskymf.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.AccountService;
import com.tallevia.angel.mskymf.account.CityPairSync;
import com.tallevia.angel.mskymf.account.InstallRequester;
import com.tallevia.angel.mskymf.account.VersionService;
import com.tallevia.angel.mskymf.activity.homepage.ScrollHomePageActivity;
import com.tallevia.angel.mskymf.db.DbInitializer;
import com.tallevia.angel.mskymf.db.FfpInfoDb;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.DateUtils;
import com.tallevia.angel.mskymf.util.GalleryAdapter;
import com.tallevia.angel.mskymf.util.HttpSettings;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序启动时的欢迎界面
 * 
 */
public class WelcomeActivity extends MskyComActivity {

    private LinearLayout welcomeLayout;

    private FrameLayout guideLayout;
    private Gallery guideGallery;

    private Handler handler = new Handler();

    // 继续
    final void openNextScreen() {
        // 显示引导页面
        if ("0".equalsIgnoreCase(CityConfig.isFirstStart(this))) {
            // 第一次安装
            guideLayout = (FrameLayout) findViewById(R.id.ll);
            // The guide appears only while isFirstStart reads "0"; FirstStartClickListener stores
            // "1" to end it.
            guideLayout.setVisibility(View.VISIBLE);
            final GalleryAdapter galleryAdapter = new GalleryAdapter(this);
            this.guideGallery = (Gallery) findViewById(R.id.gallery);
            this.guideGallery.setAdapter(galleryAdapter);
            ImageView done = ((ImageView) findViewById(R.id.imageview));
            // Tapping the done image marks the guide as seen and requests installation, so the
            // version check follows from the install reply.
            done.setOnClickListener(new FirstStartClickListener(this));
        }
        else {
            // 没有imei号码表示没有安装过
            if (SecurityUtils.isBlank(CityConfig
                    .getImei(WelcomeActivity.this))) {
                // A blank stored IMEI means the client is not installed yet; the install reply in
                // onResult saves one.
                requestInstall();
            }
            // 已经安装过。检查自更新
            else {
                checkVersion();
            }
        }
    }

    // 请求安装客户端
    final void requestInstall() {
        // The reply to this request comes back as INSTALL_CLIENT through onResult.
        new InstallRequester(WelcomeActivity.this).requestInstall("");
    }

    private void checkVersion() {
        // 检查版本----------->执行完毕后,走onResult
        new VersionService(this).checkVersion();
    }

    // 进入主界面
    final void goToHomePage() {
        Intent intent = new Intent();
        intent.setClass(WelcomeActivity.this, ScrollHomePageActivity.class);
        startActivity(intent);
        // 进入主界面后，关闭掉引导界面
        this.finish();
    }

    @Override
    public final void onResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Replies with any code other than 0 are ignored, so the screen stays where it is. A
            // missing code or method throws and is only printed below.
            if (jsonObject.getInt("code") == 0) {
                String method = jsonObject.getString("method");
                /**
                 * 如果是自动安装的回调
                 */
                if ("INSTALL_CLIENT".equalsIgnoreCase(method)) {
                    JSONObject data = (JSONObject) jsonObject.get("data");
                    String imei = data.getString("imei");
                    CityConfig.saveConfig(WelcomeActivity.this, "IMEI", imei);
                    // The IMEI is saved before the version check, so the next launch skips
                    // installation.
                    checkVersion();
                /**
                 * 如果是自动更新的回调
                 */
                } else if ("CHECK_VERSION".equalsIgnoreCase(method)) {
                    JSONObject data = (JSONObject) jsonObject.get("data");
                    boolean needUpgrade = data.getBoolean("needUpgrade");
                    boolean needUpdate = data.getBoolean("needUpdate");
                    String downloadUrl = jsonObject.getJSONObject("data").getString("downloadUrl");
                    String updateMessage = jsonObject.getJSONObject("data").getString("updateMessage");
                    /**
                     * 如果有强制升级，则转向UpgradeActivity
                     */
                    if(needUpgrade){
                        final Intent intent = new Intent();
                        intent.setClass(WelcomeActivity.this,UpgradeActivity.class);
                        intent.putExtra("downloadUrl", downloadUrl);
                        intent.putExtra("updateMessage", updateMessage);
                        // A forced upgrade opens the update screen without finishing this one, and
                        // this branch does not go to the home page.
                        startActivity(intent);
                        // 更新对话框
                    }else if (needUpdate) {
						// The positive button goes to the home page; the negative one opens the
						// update screen with the same address and message.
						new AlertDialog.Builder(WelcomeActivity.this)
								.setTitle("升级提醒")
								.setMessage(updateMessage)
								.setPositiveButton("以后再说",
										new SkipUpgradeClickListener(this))
								.setNegativeButton("立即升级",
										new UpgradeClickListener(this, downloadUrl, updateMessage))
								.create().show();
                    //跳过更新直接登陆
                    } else {
                        goToHomePage();
                    } 
                } else if ("CITYPAIR_UPDATECITYPAIRINFO".equalsIgnoreCase(method)) {
                    try {
                        // 将返回的城市列表按行拼接后写入SD卡文件
                        String res = jsonObject.getString("data");
                        // The file starts with a line holding the current date, followed by one
                        // line per city.
                        String updatedCityList = DateUtils.formatDate(new Date());
                        updatedCityList += "\r\n";
                        JSONObject jb = new JSONObject(res);
                        JSONArray jArray = jb.getJSONArray("records");
                        // Only the smaller of pageSize and the array length is read. For example,
                        // pageSize 20 with 15 records writes 15 lines.
                        int count = Math.min(jb.getInt("pageSize"), jArray.length());
                        if (count == 0) {
                            // 如果没有城市需要更新，则不从下一步操作
                        } else {
                            for (int i = 0; i < count; i++) {
                                String cityForeign = jArray.optJSONObject(i).getString("cityForeign");
                                // Each line is
                                // isMainland|cityCode|cityName|pinyinName|cityMainland| followed
                                // by cityForeign, ending in CRLF. For example,
                                // "1|ABC|name|pinyin|1|  " when cityForeign is empty.
                                updatedCityList += jArray.optJSONObject(i).getString("isMainland")
                                        + "|" + jArray.optJSONObject(i).getString("cityCode") + "|"
                                        + jArray.optJSONObject(i).getString("cityName") + "|"
                                        + jArray.optJSONObject(i).getString("pinyinName") + "|"
                                        + jArray.optJSONObject(i).getString("cityMainland") + "|";
                                // An empty cityForeign is written as two spaces, so every line
                                // keeps a final field.
                                if (cityForeign.equals("")) {
                                    if (SecurityUtils.isBlank(cityForeign)) {
                                        updatedCityList += "  ";
                                    }
                                } else {
                                    updatedCityList += cityForeign;
                                }
                                updatedCityList += "\r\n";
                            }
                            if (!updatedCityList.equals("")) {
                                CityConfig.writeSdFile("MFAndroidDir/.mfCity.dod", updatedCityList);
                            }
                        }
                    } catch (JSONException e) {
                        // A missing field or a bad records payload abandons the whole list. No
                        // file is written, and a toast reports the failure.
                        Toast.makeText(WelcomeActivity.this, "城市列表更新失败", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity创建时的初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android requires window features to be
        // requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome);
        welcomeLayout = (LinearLayout) findViewById(R.id.welcomeLayout);
        welcomeLayout.setOnClickListener(new StartClickListener(this));
        // 初始化配置
        CityConfig.initConfig(this);
        // 初始化数据库
        DbInitializer.initDatabase(this);
        CityConfig.saveConfig(this, "isSetup", "1");
        AccountService aService = new AccountService(this);
        // Every launch starts logged out, and any stored FFP info is cleared below.
        aService.markLoggedOut();
        FfpInfoDb ffpInfoDb = new FfpInfoDb(this);
        if (null != ffpInfoDb.getFfpInfo()) {
            ffpInfoDb.clearFfpInfo();
        }
        ffpInfoDb.close();

        int connectTimeout = CityConfig.getConnectionTimeout(this);
        int soTimeout = CityConfig.getSoTimeout(this);
        // The timeouts are read from stored config and pushed into the shared HttpSettings before
        // the sync and install requests below are made.
        HttpSettings.getInstance().setConnectTimeout(connectTimeout);
        HttpSettings.getInstance().setSoTimeout(soTimeout);

        // 处理SD目录
        if (!CityConfig.prepareSdDir()) {
            Toast.makeText(this, R.string.noSDcardInfo, Toast.LENGTH_LONG).show();
            // Without the SD directory, the city file is reset instead of being synced with the
            // server.
            CityConfig.resetCityFile(this);
        } else {
            CityPairSync cityPairSync = new CityPairSync(WelcomeActivity.this);
            String cityStamp = CityConfig.readCityStamp(this);
            // A missing stamp is sent as an empty string, and the reply is handled in onResult as
            // CITYPAIR_UPDATECITYPAIRINFO.
            cityPairSync.syncCityPairs(cityStamp == null ? "" : cityStamp);
        }
        // 执行下一步(第一次启动显示引导界面，然后执行后期操作;重新启动直接执行后期操作)
        openNextScreen();
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setTitle("系统提示").setMessage("您是否退出系统?")
                    .setPositiveButton("是", new WelcomeExitDialogListener(this))
                    .setNegativeButton("否", new WelcomeCancelDialogListener(this)).show();
            // Back always asks for confirmation and consumes the key; other keys go to default
            // handling.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
