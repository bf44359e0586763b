/*
 * Drives the member-card screens under Robolectric by calling FFPGap methods directly, as the
 * pages' scripts would. Each test then checks dialogs, toasts, started intents and the javascript:
 * URL last loaded into each WebView. Tests follow a card through login, registration, the member
 * home, record queries, mileage claims, profile edits and logout. Most tests call ffpLogin first,
 * because screens opened with no stored FfpService member go to login instead. Posts to
 * StubServer's __stub paths change what later calls get back. Result screens are started with the
 * intent their query screen launched, so the data handed from one screen to the next is exercised
 * too.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.tallevia.angel.mskymf.account.FfpService;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.ffp.FFPDisplayInfoActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPExchangeRdActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPExchangeRdRltActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPFlightRdActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPFlightRdRltActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPFlyRecordResultWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPFreezeRecordRdActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPFreezeRecordRdRltActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPLoginWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPMainActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPMileRecordResultWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPModifyInfoActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPOtherExchangeRdActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPOtherExchangeRdRltActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPPartnerQueryWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPPartnerResultWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPRegisterActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPRegisterResultWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPSelfSupplyMileActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPServiceRuleActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPSupplyRecordQueryWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPSupplyRecordResultWebActivity;
import com.tallevia.angel.mskymf.activity.homepage.ScrollHomePageActivity;
import com.tallevia.angel.mskymf.activity.transition.TransitionFFPActivity;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.gap.FFPGap;
import com.tallevia.angel.mskymf.util.CityConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FfpTest extends AppTest {

    /**
     * The card the passing paths log in as; after login, its stored member is expected to carry
     * the name checked through getSeventh.
     */
    private static final String CARD = "6600000001";

    /** Logs a card in through the app's login page, as its page calls MskyGap. */
    static FFPLoginWebActivity ffpLogin(String card) throws InterruptedException {
        // Uses a fixed password and returns once the login screen is finishing, which in the login
        // test happens only after a successful login with RESULT_OK.
        FFPLoginWebActivity screen = start(FFPLoginWebActivity.class);
        ((FFPGap) gap(screen.webView)).loginffp(card, "123456", "");
        waitFor(screen::isFinishing);
        return screen;
    }

    /**
     * All three checks must hold at once for the wait to end. String.valueOf turns a null message
     * into the text "null", so a dialog without a message never matches.
     */
    private static void waitForDialog(String message) throws InterruptedException {
        waitFor(() -> dialog() != null && dialog().isShowing()
                && message.equals(String.valueOf(shadowOf(dialog()).getMessage())));
    }

    @Test
    public void loginStoresTheMemberOrExplainsWhyNot() throws Exception {
        FFPLoginWebActivity screen = start(FFPLoginWebActivity.class);
        FFPGap page = gap(screen.webView);
        // Each failing card answers with its own dialog or toast and saves no member; the
        // assertNull after this block relies on none of them being stored.
        page.loginffp("6699999999", "123456", "");
        waitForDialog("无此用户");
        page.loginffp("6600000003", "123456", "");
        waitForDialog("用户状态锁定");
        // Four wrong passwords (i = 0 to 3) each bring the retry dialog, which is dismissed before
        // the next try; the fifth attempt after the loop gets the over-limit message instead.
        for (int i = 0; i < 4; i++) {
            page.loginffp("6600000005", "wrong", "");
            waitForDialog("密码输入错误，请重新输入，您总共有5次机会，超过错误次数将被锁定24小时");
            clickDialog(DialogInterface.BUTTON_POSITIVE);
        }
        page.loginffp("6600000005", "wrong", "");
        waitForDialog("密码输入错误次数超过限制");
        page.loginffp("6600000004", "123456", "");
        // A card under review answers with a toast rather than a dialog, so the wait checks
        // toast() for it.
        waitFor(() -> toast() != null && toast().contains("资料正在审核中"));
        assertNull(new FfpService(screen).getFfpUser());

        // Only this login closes the screen with RESULT_OK and a success toast, and leaves a
        // stored member whose getSeventh holds the name.
        page.loginffp(CARD, "123456", "");
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("登录成功", toast());
        assertEquals("张三", new FfpService(screen).getFfpUser().getSeventh());
    }

    @Test
    public void registerFillsDialogChoicesShowsRulesAndAppliesOnce() throws Exception {
        FFPRegisterActivity screen = start(FFPRegisterActivity.class);
        FFPGap page = gap(screen.webView);
        // clickOnItem(1) picks the second entry of the dialog, and the page is then told the
        // choice through SetIDType with that entry's text; the message-way dialog below works the
        // same way.
        page.popIdDialog();
        shadowOf(dialog()).clickOnItem(1);
        waitFor(() -> "javascript:SetIDType('护照')".equals(lastUrl(screen.webView)));
        page.popMsgWayDialog();
        shadowOf(dialog()).clickOnItem(1);
        waitFor(() -> "javascript:SetMsgWay('电子邮件')".equals(lastUrl(screen.webView)));

        // The rules screen is started from the intent that popServiceRuleDialog launched. It shows
        // its text through the shared comdisplayinfo.html page, with the text itself served by
        // getContent.
        page.popServiceRuleDialog();
        FFPServiceRuleActivity rules = start(FFPServiceRuleActivity.class, started(screen));
        assertEquals("file:///android_asset/html/ffp/comdisplayinfo.html", lastUrl(rules.webView));
        assertTrue(((FFPGap) gap(rules.webView)).getContent().startsWith("白鹭卡会员服务条款<br>1."));

        // A successful register both launches the result screen and finishes the register screen.
        // The launched intent is reused below, so getRegistData on the result screen reads what
        // the register step handed over.
        page.ffpRegister("{\"sysName\":\"MFP2C\",\"zhName\":\"赵敏\",\"idType\":\"护照\",\"idNo\":\"E7654321\","
                + "\"mobile\":\"13900000009\",\"msgWay\":\"电子邮件\"}");
        Intent result = started(screen);
        assertTrue(screen.isFinishing());
        FFPRegisterResultWebActivity done = start(FFPRegisterResultWebActivity.class, result);
        assertTrue(((FFPGap) gap(done.webView)).getRegistData().startsWith("稍后系统将给您发送短信验证链接"));

        // Registering the same idNo again on a fresh screen is refused with a toast, so a document
        // number registers only once.
        FFPRegisterActivity again = start(FFPRegisterActivity.class);
        ((FFPGap) gap(again.webView)).ffpRegister("{\"zhName\":\"赵敏\",\"idNo\":\"E7654321\",\"mobile\":\"13900000009\"}");
        waitFor(() -> "该证件号已注册，白鹭卡会员注册失败！".equals(toast()));

        // This name, document and mobile match an earlier ticket buyer. Instead of the normal
        // result page, the data extra of the started intent explains that and gives the card
        // number, checked here only by its 66 prefix.
        FFPRegisterActivity b2c = start(FFPRegisterActivity.class);
        ((FFPGap) gap(b2c.webView)).ffpRegister("{\"zhName\":\"团队联系人\",\"idNo\":\"350203198001010000\","
                + "\"mobile\":\"13800000003\"}");
        String message = started(b2c).getStringExtra("data");
        assertTrue(message, message.startsWith("您原是蓝天公司购票用户") && message.contains("您的卡号是66"));
    }

    @Test
    public void memberHomeChecksTheSessionShowsThePanelAndOpensEachRecordScreen() throws Exception {
        // With no stored member the home screen starts login for a result rather than showing the
        // panel.
        FFPMainActivity noUser = start(FFPMainActivity.class);
        assertEquals(FFPLoginWebActivity.class.getName(),
                shadowOf(noUser).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ffpLogin(CARD);
        FFPMainActivity home = start(FFPMainActivity.class);
        // The panel is read only after initInfo has been sent to the page; its name, title and
        // level belong to the member stored by ffpLogin(CARD).
        waitFor(() -> "javascript:initInfo()".equals(lastUrl(home.webView)));
        FFPGap page = gap(home.webView);
        JSONObject panel = new JSONObject(page.getFFPMainPanelInfo());
        assertEquals("张三", panel.getString("cname"));
        assertEquals("先生", panel.getString("title"));
        assertEquals("银卡", panel.getString("level"));
        assertEquals("修改资料", ((Button) home.findViewById(R.id.nextButtion)).getText().toString());

        // calls and screens are parallel arrays: running calls[i] must start screens[i], so both
        // arrays need an entry in the same place whenever one is added or reordered.
        Runnable[] calls = {page::shift2flightRecord, page::shift2partnerRecord, page::shift2flightExchange,
            page::shift2selfSupply, page::shift2SupplyRecord, page::shift2MileRecord, page::shift2FlyRecord,
            page::shift2FreezeRecord, page::shift2OtherExchange};
        Class<?>[] screens = {FFPFlightRdActivity.class, FFPPartnerQueryWebActivity.class, FFPExchangeRdActivity.class,
            FFPSelfSupplyMileActivity.class, FFPSupplyRecordQueryWebActivity.class,
            FFPMileRecordResultWebActivity.class, FFPFlyRecordResultWebActivity.class,
            FFPFreezeRecordRdActivity.class, FFPOtherExchangeRdActivity.class};
        for (int i = 0; i < calls.length; i++) {
            calls[i].run();
            assertEquals(screens[i].getName(), startedClass(home));
        }
        home.findViewById(R.id.nextButtion).performClick();
        assertEquals(FFPOtherExchangeRdActivity.class.getName(), startedClass(home));
    }

    @Test
    public void aConvertedAccountOrAPendingCardGetsThePermissionDialogs() throws Exception {
        // This card logs in, but its first record request shows the b2c_ffp_alert dialog and
        // starts no activity.
        ffpLogin("6600000002");
        FFPMainActivity home = start(FFPMainActivity.class);
        ((FFPGap) gap(home.webView)).shift2flightRecord();
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals(app.getString(R.string.b2c_ffp_alert), shadowOf(dialog()).getMessage().toString());
        assertNull(shadowOf(home).getNextStartedActivity());

        FfpService store = new FfpService(home);
        com.tallevia.angel.mskymf.domain.FourteenFieldBean pending = store.getFfpUser();
        // The member is cleared and saved again with setSixth("5"), so the next home screen starts
        // with the changed value and refuses the mile record with the ffppermission dialog.
        pending.setSixth("5");
        store.clearFfpUser();
        store.saveFfpUser(pending);
        FFPMainActivity again = start(FFPMainActivity.class);
        ((FFPGap) gap(again.webView)).shift2MileRecord();
        waitFor(() -> dialog() != null && dialog().isShowing()
                && app.getString(R.string.ffppermission).equals(shadowOf(dialog()).getMessage().toString()));
    }

    @Test
    public void anExpiredSessionClearsTheMemberAndOpensLogin() throws Exception {
        ffpLogin(CARD);
        // After this post, the next member request answers as expired: the info screen shows the
        // expiry toast, starts login and clears the stored member.
        StubServer.post("__stub/ffpExpire", "{}");
        FFPDisplayInfoActivity info = start(FFPDisplayInfoActivity.class);
        waitFor(() -> "您的登录已过期，请重新登录".equals(toast()));
        assertEquals(FFPLoginWebActivity.class.getName(), startedClass(info));
        assertNull(new FfpService(info).getFfpUser());
    }

    @Test
    public void transitionGoesToTheMemberHomeOrToLogin() throws Exception {
        // The transition screen picks its target from the session: login with no member, the home
        // screen plus a welcome toast with a live one, and login again, with the member cleared,
        // once the session is expired.
        TransitionFFPActivity none = start(TransitionFFPActivity.class);
        assertEquals(FFPLoginWebActivity.class.getName(), startedClass(none));

        ffpLogin(CARD);
        TransitionFFPActivity live = start(TransitionFFPActivity.class);
        assertEquals(FFPMainActivity.class.getName(), startedClass(live));
        assertEquals("欢迎再次访问白鹭专区", toast());

        StubServer.post("__stub/ffpExpire", "{}");
        TransitionFFPActivity stale = start(TransitionFFPActivity.class);
        assertEquals(FFPLoginWebActivity.class.getName(), startedClass(stale));
        assertNull(new FfpService(stale).getFfpUser());
    }

    @Test
    public void profileIsShownAndModified() throws Exception {
        ffpLogin(CARD);
        FFPDisplayInfoActivity info = start(FFPDisplayInfoActivity.class);
        // The info page is read once loadData has been sent to it; its cardNo must be the card
        // that logged in.
        waitFor(() -> "javascript:loadData()".equals(lastUrl(info.webView)));
        assertEquals(CARD, new JSONObject(((FFPGap) gap(info.webView)).getFFPInfoByClient()).getString("cardNo"));

        FFPModifyInfoActivity modify = start(FFPModifyInfoActivity.class);
        waitFor(() -> "javascript:init()".equals(lastUrl(modify.webView)));
        FFPGap page = gap(modify.webView);
        assertEquals("张三", new JSONObject(page.getFFPInfoByClient()).getString("zhName"));
        page.popMsgWayDialog();
        // Item 2 is the third entry of the message-way dialog, which the page then receives
        // through SetMsgWay.
        shadowOf(dialog()).clickOnItem(2);
        waitFor(() -> "javascript:SetMsgWay('邮寄')".equals(lastUrl(modify.webView)));
        // A seven-digit mobile is rejected with the failure toast; the eleven-digit one on the
        // next call succeeds.
        page.modifyFFPInfo("{\"sysName\":\"MFP2C\",\"mobile\":\"1380000\",\"msgWay\":\"邮寄\"}");
        waitFor(() -> "资料修改失败！".equals(toast()));
        page.modifyFFPInfo("{\"sysName\":\"MFP2C\",\"mobile\":\"13911112222\",\"msgWay\":\"邮寄\"}");
        waitFor(() -> "资料修改成功！".equals(toast()));
        // getFFPInfo fetches the profile again, and the wait ends once getFFPInfoByClient holds
        // the new mobile, showing the change was saved.
        page.getFFPInfo();
        waitFor(() -> page.getFFPInfoByClient().contains("13911112222"));
    }

    /**
     * Opens the start-date picker through whichever gap method the page uses (index 0 is the start
     * field, as the setstdate check after it shows) and confirms a chosen date.
     */
    private static void pickRange(Activity screen, FFPGap page, boolean flightPage) {
        if (flightPage) {
            page.chooseDate_flrd(0, "2026-01-01");
        } else {
            page.goDateChoose(0, "2026-01-01");
        }
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 1 is February and the page is sent
        // setstdate('2026-02-01').
        picker.updateDate(2026, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void recordQueriesOpenTheirResultsOrSayThereAreNone() throws Exception {
        ffpLogin(CARD);
        FFPFlightRdActivity flights = start(FFPFlightRdActivity.class);
        FFPGap flightPage = gap(flights.webView);
        pickRange(flights, flightPage, true);
        waitFor(() -> "javascript:setstdate('2026-02-01')".equals(lastUrl(flights.webView)));
        // January holds no flights for this card and gives the empty toast; March gives a result
        // screen with two records, one of them MF8102.
        flightPage.queryFlightRdInfo("2026-01-01", "2026-01-31");
        waitFor(() -> "您在本时间内无乘机记录".equals(toast()));
        flightPage.queryFlightRdInfo("2026-03-01", "2026-03-31");
        FFPFlightRdRltActivity flightResult = start(FFPFlightRdRltActivity.class, started(flights));
        assertEquals(2, ((FFPGap) gap(flightResult.webView)).getFlightRecordCount());
        assertTrue(((FFPGap) gap(flightResult.webView)).getFlightRecordInfo().contains("MF8102"));

        // The exchange query over all of 2026 finds exactly one record, a reward ticket.
        FFPExchangeRdActivity exchange = start(FFPExchangeRdActivity.class);
        ((FFPGap) gap(exchange.webView)).queryExchangeInfo("2026-01-01", "2026-12-31");
        FFPExchangeRdRltActivity exchangeResult = start(FFPExchangeRdRltActivity.class, started(exchange));
        assertEquals(1, ((FFPGap) gap(exchangeResult.webView)).getFlightExchangeCount());
        assertTrue(((FFPGap) gap(exchangeResult.webView)).getFlightExchangeInfo().contains("奖励机票"));

        FFPOtherExchangeRdActivity other = start(FFPOtherExchangeRdActivity.class);
        ((FFPGap) gap(other.webView)).queryOtherExchangeInfo("2026-01-01", "2026-12-31");
        FFPOtherExchangeRdRltActivity otherResult = start(FFPOtherExchangeRdRltActivity.class, started(other));
        assertTrue(((FFPGap) gap(otherResult.webView)).getOtherExchangeInfo().contains("酒店住宿兑换"));
        ((FFPGap) gap(other.webView)).queryOtherExchangeInfo("2026-06-01", "2026-12-31");
        waitFor(() -> "您在本时间内无其他兑换记录".equals(toast()));

        FFPFreezeRecordRdActivity freeze = start(FFPFreezeRecordRdActivity.class);
        ((FFPGap) gap(freeze.webView)).queryFreezeInfo("2026-01-01", "2026-12-31");
        FFPFreezeRecordRdRltActivity freezeResult = start(FFPFreezeRecordRdRltActivity.class, started(freeze));
        assertEquals(1, ((FFPGap) gap(freezeResult.webView)).getFreezeRecordCount());

        // The partner query shows the empty toast for January to June, but over the whole year
        // opens a result with the partner hotel record.
        FFPPartnerQueryWebActivity partner = start(FFPPartnerQueryWebActivity.class);
        ((FFPGap) gap(partner.webView)).queryPartnerInfo("2026-01-01", "2026-06-30");
        waitFor(() -> "您在本时间内无其他累积记录".equals(toast()));
        ((FFPGap) gap(partner.webView)).queryPartnerInfo("2026-01-01", "2026-12-31");
        FFPPartnerResultWebActivity partnerResult = start(FFPPartnerResultWebActivity.class, started(partner));
        assertTrue(((FFPGap) gap(partnerResult.webView)).getPartnerRecordInfo().contains("合作酒店"));

        // The mile record screen needs no query: it loads its data as an argument to loadData, and
        // the total miles for this card are 12800.
        FFPMileRecordResultWebActivity miles = start(FFPMileRecordResultWebActivity.class);
        waitFor(() -> lastUrl(miles.webView).startsWith("javascript:loadData("));
        assertTrue(((FFPGap) gap(miles.webView)).getMileRecord().contains("\"mile\":\"12800\""));

        // The flight status JSON gives the current level and the next one for this card.
        FFPFlyRecordResultWebActivity outline = start(FFPFlyRecordResultWebActivity.class);
        waitFor(() -> "javascript:loadData()".equals(lastUrl(outline.webView)));
        JSONObject status = new JSONObject(((FFPGap) gap(outline.webView)).getFlyRecord());
        assertEquals("银卡", status.getString("symbol"));
        assertEquals("金卡", status.getString("nextLevel"));
    }

    @Test
    public void missingMilesClaimAnswersYesDuplicateOrNo() throws Exception {
        ffpLogin(CARD);
        FFPSelfSupplyMileActivity claim = start(FFPSelfSupplyMileActivity.class);
        FFPGap page = gap(claim.webView);
        // Both city codes stay null until a city has been chosen.
        assertNull(page.getDepartureCode());
        assertNull(page.getArrivalCode());
        // Index 0 is the departure field: after the XMN result comes back the page is sent
        // getCity(0), and getDeparture and getDepartureCode return that city.
        page.goCityChoose(0);
        Intent chooser = started(claim);
        shadowOf(claim).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("city",
                (StringBeanWithExtras) CityConfig.getCityMap(app).get("XMN")));
        assertEquals("javascript:getCity(0)", lastUrl(claim.webView));
        assertEquals("厦门", page.getDeparture());
        assertEquals("XMN", page.getDepartureCode());
        page.getDate("2026-08-01");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 7 counts from 0, so it is August, and the page gets setDate('2026-08-03').
        picker.updateDate(2026, 7, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "javascript:setDate('2026-08-03')".equals(lastUrl(claim.webView)));

        // The first claim succeeds and getSelfSupplyRlt returns Y; the same claim again is refused
        // as a duplicate; a claim with another date, route and ticket number fails.
        page.selfSupplyMile("", "MF8101", "2026-08-03", "Y", "XMNPEK", "MF", "7310000009999");
        waitForDialog("里程追补申请提交成功");
        assertEquals("Y", page.getSelfSupplyRlt());
        page.selfSupplyMile("", "MF8101", "2026-08-03", "Y", "XMNPEK", "MF", "7310000009999");
        waitForDialog("存在重复申请记录");
        page.selfSupplyMile("", "MF8101", "2026-08-04", "Y", "XMNCAN", "MF", "7310000009998");
        waitForDialog("里程追补申请提交失败");

        // The August supply query finds the ticket just claimed; a 2025 range gives the empty
        // toast instead.
        FFPSupplyRecordQueryWebActivity supply = start(FFPSupplyRecordQueryWebActivity.class);
        ((FFPGap) gap(supply.webView)).querySupplyRecord("2026-08-01", "2026-08-31");
        FFPSupplyRecordResultWebActivity supplyResult = start(FFPSupplyRecordResultWebActivity.class, started(supply));
        assertTrue(((FFPGap) gap(supplyResult.webView)).getSupplyRecord().contains("7310000009999"));
        ((FFPGap) gap(supply.webView)).querySupplyRecord("2025-01-01", "2025-12-31");
        waitFor(() -> "您在本时间内无追补里程".equals(toast()));
    }

    @Test
    public void logoutClearsTheMemberAndGoesHome() throws Exception {
        ffpLogin(CARD);
        FFPDisplayInfoActivity screen = start(FFPDisplayInfoActivity.class);
        assertNotNull(new FfpService(screen).getFfpUser());
        // Menu item 7 asks for confirmation first; only after the positive button is the member
        // cleared and the home page started.
        shadowOf(screen).clickMenuItem(7);
        assertEquals("您是否注销本次白鹭卡登录?", shadowOf(dialog()).getMessage().toString());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(new FfpService(screen).getFfpUser());
        assertEquals(ScrollHomePageActivity.class.getName(), startedClass(screen));
    }
}
