/*
 * End-to-end account tests run on Robolectric against the stub server, covering login and its
 * saved-account popup, auto-login, logout and session expiry, registration, the account centre,
 * profile and password changes, and the passenger, contact and route lists. Each test drives real
 * screens through their views or through the MskyGap object a screen's WebView exposes. It lets
 * waitFor run the main looper while the HTTP threads answer. It then checks toasts, dialogs,
 * started intents, the last javascript: URL a page received, and the stores.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.tallevia.angel.mskymf.account.AccountService;
import com.tallevia.angel.mskymf.account.ContactStore;
import com.tallevia.angel.mskymf.account.RouteStore;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.account.UserStore;
import com.tallevia.angel.mskymf.activity.CityChooseActivity;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.accountmanager.AccountManagerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AddCommonPassengerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AddCommonRouteWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AddContactWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AutoB2CLoginActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.B2CLoginActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.B2CRegisterWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.CommonPassengerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.CommonRouteWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.ContactWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.PasswordManagerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.RegisterModifyWebActivity;
import com.tallevia.angel.mskymf.activity.homepage.ScrollHomePageActivity;
import com.tallevia.angel.mskymf.activity.order.OrderRecentListWebActivity;
import com.tallevia.angel.mskymf.domain.Contact;
import com.tallevia.angel.mskymf.domain.FiveFieldBean;
import com.tallevia.angel.mskymf.domain.FourStringBean;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.gap.AccountManagerGap;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.HttpSettings;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

public class AccountTest extends AppTest {

    @Test
    public void loginChecksFieldsAndStoresTheMember() throws Exception {
        B2CLoginActivity screen = start(B2CLoginActivity.class);
        // An empty name is rejected without a round trip: the toast is read straight after the
        // click, with no waitFor.
        clickLogin(screen, "", "x");
        assertEquals("用户名不能为空", toast());
        // A password of one space counts as empty too.
        clickLogin(screen, MEMBER, " ");
        assertEquals("密码不能为空", toast());
        // A wrong password and an unknown name both reach the stub, so their toasts are awaited.
        clickLogin(screen, MEMBER, "wrong");
        waitFor(() -> "登录失败".equals(toast()));
        clickLogin(screen, "19900000000", "x");
        waitFor(() -> "用户不存在".equals(toast()));
        assertFalse(screen.isFinishing());

        // Auto-login is ticked before the successful login, and the three flag checks below are
        // taken in that state.
        screen.findViewById(R.id.llchkAutoLog).performClick();
        clickLogin(screen, MEMBER, PASSWORD);
        // Success finishes the screen with RESULT_OK for the caller.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The stored user keeps the password as its second field, and the logged-in user carries
        // the display name as its fourth.
        assertEquals(PASSWORD, new UserStore(screen).getUserByName(MEMBER).getSecond());
        assertEquals("张三", new UserService(screen).getLoggedInUser().getFourth());
        FiveFieldBean flags = new AccountService(screen).loadAccount(MEMBER);
        assertEquals("1", flags.getFirst());
        assertEquals("1", flags.getSecond());
        assertEquals("1", flags.getThird());
        // After login ContactStore holds exactly one contact, whose mobile matches the member
        // name.
        List<Contact> contacts = new ContactStore(screen).listContacts();
        assertEquals(1, contacts.size());
        assertEquals("13800000000", contacts.get(0).getMobile());
    }

    @Test
    public void savedAccountsPopupFillsAndDeletes() throws Exception {
        B2CLoginActivity first = start(B2CLoginActivity.class);
        // Save-password is ticked on the first login, so the second screen's popup lists this
        // account.
        first.findViewById(R.id.llchkSavapwd).performClick();
        clickLogin(first, MEMBER, PASSWORD);
        waitFor(first::isFinishing);

        // Both fields are emptied so the asserts below pass only if the popup row fills them.
        B2CLoginActivity screen = start(B2CLoginActivity.class);
        ((EditText) screen.findViewById(R.id.txtb2cAccount)).setText("");
        ((EditText) screen.findViewById(R.id.txtb2cpwd)).setText("");
        screen.findViewById(R.id.popupwindow).performClick();
        // The popup's adapter is taken from the activity's popupAdapter field.
        BaseAdapter accounts = (BaseAdapter) screen.popupAdapter;
        assertEquals(1, accounts.getCount());
        // A row is built with getView; child 0 fills the form and child 1 deletes the account.
        LinearLayout row = (LinearLayout) accounts.getView(0, null, new LinearLayout(screen));
        // A bare ACTION_DOWN touch, not a click, is what fills the fields from the row.
        row.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(MEMBER, ((EditText) screen.findViewById(R.id.txtb2cAccount)).getText().toString());
        assertEquals(PASSWORD, ((EditText) screen.findViewById(R.id.txtb2cpwd)).getText().toString());

        screen.findViewById(R.id.popupwindow).performClick();
        LinearLayout again = (LinearLayout) accounts.getView(0, null, new LinearLayout(screen));
        // Deleting empties the adapter and UserStore and sets the account's third flag back to
        // "0".
        again.getChildAt(1).performClick();
        assertEquals(0, accounts.getCount());
        assertTrue(new UserStore(screen).getAllUsers().isEmpty());
        assertEquals("0", new AccountService(screen).loadAccount(MEMBER).getThird());
    }

    @Test
    public void autoLoginUsesTheSavedAccountOrFallsBackToManualLogin() throws Exception {
        // With no saved auto-login account, AutoB2CLoginActivity hands off to B2CLoginActivity for
        // a result.
        AutoB2CLoginActivity none = start(AutoB2CLoginActivity.class);
        assertEquals(B2CLoginActivity.class.getName(),
                shadowOf(none).getNextStartedActivityForResult().intent.getComponent().getClassName());

        B2CLoginActivity manual = start(B2CLoginActivity.class);
        manual.findViewById(R.id.llchkAutoLog).performClick();
        clickLogin(manual, MEMBER, PASSWORD);
        waitFor(manual::isFinishing);
        // Logout clears the session but leaves the saved account, which the second auto-login run
        // then uses with no input.
        new UserService(manual).logout();
        assertNull(new UserService(manual).getLoggedInUser());

        AutoB2CLoginActivity auto = start(AutoB2CLoginActivity.class);
        // It finishes with RESULT_OK once the background login has succeeded.
        waitFor(auto::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auto).getResultCode());
        assertNotNull(new UserService(auto).getLoggedInUser());
    }

    @Test
    public void homeMenuLogsOutAndTheSessionExpiresAfterThirtyMinutes() throws Exception {
        login();
        ScrollHomePageActivity home = start(ScrollHomePageActivity.class);
        assertNotNull(new UserService(home).getLoggedInUser());
        // Menu item 1 on the home screen is the logout entry.
        shadowOf(home).clickMenuItem(1);
        assertEquals("账号已退出", toast());
        assertNull(new UserService(home).getLoggedInUser());

        login();
        assertFalse(B2CLoginHelper.needsLogin(home));
        // lastTime is pushed 31 minutes back by reflection, just past the thirty-minute limit;
        // needsLogin then reports true and also drops the logged-in user.
        ReflectionHelpers.setField(HttpSettings.getInstance(), "lastTime",
                System.currentTimeMillis() - 31 * 60 * 1000);
        assertTrue(B2CLoginHelper.needsLogin(home));
        assertNull(new UserService(home).getLoggedInUser());
    }

    @Test
    public void registerThenLogInWithTheNewName() throws Exception {
        B2CRegisterWebActivity screen = start(B2CRegisterWebActivity.class);
        // gap returns the MskyGap object, so the test calls what the page's JavaScript would call.
        AccountManagerGap page = gap(screen.webView);
        page.popIdDialog();
        // Item 1 of the ID-type dialog is the passport; the screen answers by loading SetIDType
        // into the page.
        shadowOf(dialog()).clickOnItem(1);
        waitFor(() -> "javascript:SetIDType('护照')".equals(lastUrl(screen.webView)));

        // The registration form as JSON, using the new member number as both login name and
        // mobile.
        String form = "{\"sysName\":\"MFP2C\",\"loginname\":\"13900000001\",\"password\":\"abc123\","
                + "\"username\":\"王五\",\"idtype\":\"护照\",\"idcode\":\"E1234567\",\"mobilephone\":\"13900000001\"}";
        page.b2cRegister(form, "13900000001");
        waitFor(() -> dialog() != null && shadowOf(dialog()).getMessage().toString().startsWith("注册已成功"));
        // The success dialog's positive button opens the login screen with the new name as the
        // username extra.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent login = started(screen);
        assertEquals("13900000001", login.getStringExtra("username"));
        // That intent starts the next login screen, and the new credentials log in with the
        // registered display name.
        B2CLoginActivity next = start(B2CLoginActivity.class, login);
        clickLogin(next, "13900000001", "abc123");
        waitFor(next::isFinishing);
        assertEquals("王五", new UserService(next).getLoggedInUser().getFourth());

        // Registering the same form again is refused with a duplicate-name dialog.
        page.b2cRegister(form, "13900000001");
        waitFor(() -> "该用户名已被注册".equals(shadowOf(dialog()).getMessage().toString()));
    }

    @Test
    public void accountCentreOpensEachScreen() throws Exception {
        AccountManagerWebActivity centre = start(AccountManagerWebActivity.class);
        AccountManagerGap page = gap(centre.webView);
        // Each pair holds a jump index and the screen it must open; index 6 is checked on its own
        // below.
        Object[][] jumps = {{0, RegisterModifyWebActivity.class}, {1, PasswordManagerWebActivity.class},
            {2, CommonPassengerWebActivity.class}, {3, ContactWebActivity.class},
            {4, CommonRouteWebActivity.class}, {5, AddCommonRouteWebActivity.class},
            {7, AddContactWebActivity.class}, {10, OrderRecentListWebActivity.class}};
        for (Object[] jump : jumps) {
            page.jump((Integer) jump[0]);
            // startedClass waits for and consumes the next started intent, so each turn checks
            // only its own jump.
            assertEquals(((Class<?>) jump[1]).getName(), startedClass(centre));
        }
        page.jump(6);
        // With every earlier intent consumed, null here means jump 6 started nothing.
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void modifyInfoLoadsAndSavesTheProfile() throws Exception {
        login();
        RegisterModifyWebActivity screen = start(RegisterModifyWebActivity.class);
        // The test waits until the screen has loaded javascript:init() into the page before
        // querying it.
        waitFor(() -> "javascript:init()".equals(lastUrl(screen.webView)));
        AccountManagerGap page = gap(screen.webView);
        // getB2CInfoByClient hands the page the profile JSON, which here holds the member's login
        // name.
        assertTrue(page.getB2CInfoByClient().contains("\"loginname\":\"13800000000\""));
        // A save finishes the screen and shows the confirmation toast.
        page.modifyB2CInfo("{\"sysName\":\"MFP2C\",\"username\":\"张三\",\"address\":\"福州市鼓楼区\"}");
        waitFor(screen::isFinishing);
        assertEquals("注册信息已更改！", toast());

        // A fresh screen shows the new address, so the change is read back rather than kept only
        // in the old screen.
        RegisterModifyWebActivity again = start(RegisterModifyWebActivity.class);
        waitFor(() -> "javascript:init()".equals(lastUrl(again.webView)));
        assertTrue(((AccountManagerGap) gap(again.webView)).getB2CInfoByClient().contains("福州市鼓楼区"));
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() throws Exception {
        // Another member the stub holds, logged in through the real login screen.
        login("13800000001", "654321");
        PasswordManagerWebActivity screen = start(PasswordManagerWebActivity.class);
        AccountManagerGap page = gap(screen.webView);
        // A wrong old password yields the error toast, which is awaited.
        page.B2CModifyPsd("bad", "999999");
        waitFor(() -> "原密码不正确".equals(toast()));
        // The right one opens the account centre and toasts the change.
        page.B2CModifyPsd("654321", "999999");
        assertEquals(AccountManagerWebActivity.class.getName(), startedClass(screen));
        assertEquals("密码已更改", toast());
        new UserService(screen).logout();
        // Logging out and back in with the new password proves that it took effect; otherwise
        // login fails the test by timeout.
        login("13800000001", "999999");
    }

    @Test
    public void commonPassengersListAddEditAndDelete() throws Exception {
        // Logs in a third stub member, whose passenger list the test loads and edits.
        login("13800000002", "123456");
        CommonPassengerWebActivity list = start(CommonPassengerWebActivity.class);
        // The screen pushes the list to the page as a javascript:loadData(...) call, whose URL
        // holds the names.
        waitFor(() -> lastUrl(list.webView).startsWith("javascript:loadData("));
        assertTrue(lastUrl(list.webView).contains("韩梅梅"));

        // Adding a passenger finishes the add screen with a success toast.
        AddCommonPassengerWebActivity add = start(AddCommonPassengerWebActivity.class);
        ((AccountManagerGap) gap(add.webView)).addPassenger("{\"name\":\"赵六\",\"idcode\":\"350203200001011111\",\"ffpid\":\"\"}");
        waitFor(add::isFinishing);
        assertEquals("乘机人信息添加成功", toast());

        AccountManagerGap page = gap(list.webView);
        // goPassengerDetail starts the edit screen; its intent is reused to start that screen,
        // which loads passenger 4's data.
        page.goPassengerDetail("4");
        Intent editIntent = started(list);
        AddCommonPassengerWebActivity edit = start(AddCommonPassengerWebActivity.class, editIntent);
        waitFor(() -> lastUrl(edit.webView).startsWith("javascript:loadData(") && lastUrl(edit.webView).contains("韩梅梅"));
        ((AccountManagerGap) gap(edit.webView)).editPassenger("{\"passengerid\":\"4\",\"name\":\"韩梅\",\"idcode\":\"110101198502024444\",\"ffpid\":\"\"}");
        waitFor(edit::isFinishing);
        assertEquals("乘机人信息修改成功", toast());

        // Delete asks for confirmation; the positive button runs it, and the reloaded list
        // reflects the add, the edit and the removal of passenger 3.
        page.deleteLPassengerDetail("3");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> lastUrl(list.webView).contains("赵六") && !lastUrl(list.webView).contains("李雷"));
        assertTrue(lastUrl(list.webView).contains("韩梅"));
    }

    @Test
    public void contactsAreKeptLocallyWithoutDuplicates() throws Exception {
        // Contacts are kept on the device: toasts and results arrive synchronously, so add and
        // edit need no waitFor.
        AddContactWebActivity add = start(AddContactWebActivity.class);
        AccountManagerGap addPage = gap(add.webView);
        // An add screen started without extras gives the page an empty string.
        assertEquals("", addPage.loadData());
        String contact = "{\"name\":\"陈七\",\"mobile\":\"13700000000\",\"phone\":\"\",\"mail\":\"\",\"address\":\"\"}";
        addPage.addContact(contact);
        assertEquals("联系人已添加！", toast());
        assertTrue(add.isFinishing());
        // The same contact a second time is refused as a duplicate.
        AddContactWebActivity twice = start(AddContactWebActivity.class);
        ((AccountManagerGap) gap(twice.webView)).addContact(contact);
        assertEquals("联系人已存在！", toast());

        ContactWebActivity list = start(ContactWebActivity.class);
        waitFor(() -> lastUrl(list.webView).contains("陈七"));
        AccountManagerGap page = gap(list.webView);
        page.goContactDetail(0);
        Intent editIntent = started(list);
        AddContactWebActivity edit = start(AddContactWebActivity.class, editIntent);
        AccountManagerGap editPage = gap(edit.webView);
        assertTrue(editPage.loadData().contains("陈七"));
        // Editing keeps the mobile and changes the name.
        editPage.editContact("{\"name\":\"陈柒\",\"mobile\":\"13700000000\",\"phone\":\"\",\"mail\":\"\",\"address\":\"\"}");
        assertEquals("联系人已修改！", toast());

        // Deleting the last contact leaves the list page with loadEmptyData().
        page.deleteContactDetail(0);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("删除成功！", toast());
        waitFor(() -> "javascript:loadEmptyData()".equals(lastUrl(list.webView)));
    }

    @Test
    public void commonRoutesChosenThroughTheCityChooser() throws Exception {
        AddCommonRouteWebActivity add = start(AddCommonRouteWebActivity.class);
        AccountManagerGap page = gap(add.webView);
        // Side 0 sets the departure city and side 1 the arrival; the page reads their Chinese
        // names back.
        pickCity(add, page, 0, "XMN");
        pickCity(add, page, 1, "PEK");
        assertEquals("厦门", page.getDepartureCh());
        assertEquals("北京", page.getArrivalCh());
        // The first add succeeds, and the same pair on a new screen is refused.
        page.addCommonRoute();
        assertEquals("航线已添加！", toast());
        AddCommonRouteWebActivity twice = start(AddCommonRouteWebActivity.class);
        AccountManagerGap again = gap(twice.webView);
        pickCity(twice, again, 0, "XMN");
        pickCity(twice, again, 1, "PEK");
        again.addCommonRoute();
        assertEquals("航线已存在！", toast());

        CommonRouteWebActivity list = start(CommonRouteWebActivity.class);
        waitFor(() -> lastUrl(list.webView).contains("厦门") && lastUrl(list.webView).contains("北京"));
        AccountManagerGap listPage = gap(list.webView);
        listPage.goCommonRouteDetail(0);
        AddCommonRouteWebActivity edit = start(AddCommonRouteWebActivity.class, started(list));
        // The edit screen passes the route as JSON inside a javascript: string, so its quotes
        // arrive backslash-escaped.
        waitFor(() -> lastUrl(edit.webView).contains("\\\"dept\\\":\\\"厦门\\\""));
        AccountManagerGap editPage = gap(edit.webView);
        pickCity(edit, editPage, 1, "CAN");
        // Only the arrival is changed, to CAN, and RouteStore's first route then has CAN as its
        // third field.
        editPage.editCommonRoute();
        assertEquals("航线已修改！", toast());
        FourStringBean route = (FourStringBean) new RouteStore(list).listRoutes().get(0);
        assertEquals("CAN", route.getThird());

        // A new list screen deletes route 0 after confirmation, leaving the page empty.
        CommonRouteWebActivity back = start(CommonRouteWebActivity.class);
        ((AccountManagerGap) gap(back.webView)).deleteCommonRoute(0);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("删除成功！", toast());
        waitFor(() -> "javascript:loadEmptyData()".equals(lastUrl(back.webView)));
    }

    /**
     * Plays the city chooser's part. It checks that the screen asked CityChooseActivity for a
     * result and answers with the city bean CityConfig holds for the code. It then checks that the
     * screen told the page setCity(side).
     */
    private void pickCity(AddCommonRouteWebActivity screen, AccountManagerGap page, int side, String code)
            throws Exception {
        page.goCityChoose(side);
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CityChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        Intent result = new Intent().putExtra("city",
                (StringBeanWithExtras) CityConfig.getCities(app, false).get(code));
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, result);
        assertEquals("javascript:setCity(" + side + ")", lastUrl(screen.webView));
    }
}
