/*
 * Walks the check-in screens in order, from welcome to agreement, details entry, journey list,
 * passenger flight, confirmation, success, e-boarding pass and QR code. Each web screen is driven
 * through its CheckinGap bridge, and the next screen is started from the Intent it launched.
 * protocol builds the first step and psrflt builds on it, so psrflt always begins with a fresh
 * agreement screen. Check-ins made in one test stay on the server for later steps: a seat taken by
 * one passenger is refused to the next, and a saved boarding pass stays in JourneyService.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallevia.angel.mskymf.account.JourneyService;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.checkin.CheckinWelcomeActivity;
import com.tallevia.angel.mskymf.activity.checkin.EboardingpassWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.HandleCheckinWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.HandleSuccessWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.InfoInputWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.JourneyWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.ProtocolWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.PsrFltWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.QrActivity;
import com.tallevia.angel.mskymf.activity.secretary.EBoardingPassListActivity;
import com.tallevia.angel.mskymf.gap.CheckinGap;

import org.json.JSONObject;
import org.junit.Test;

public class CheckinTest extends AppTest {

    /** From the check-in entry to the agreement screen. */
    static ProtocolWebActivity protocol() throws Exception {
        // The welcome screen loads its transitional page, starts the agreement screen at once and
        // finishes itself, so it stays off the back stack.
        CheckinWelcomeActivity welcome = start(CheckinWelcomeActivity.class);
        assertEquals("file:///android_asset/html/checkin/transitional.html", lastUrl(welcome.webView));
        Intent agreement = started(welcome);
        assertTrue(welcome.isFinishing());
        return start(ProtocolWebActivity.class, agreement);
    }

    /** Looks the passenger up from the agreement screen and opens the flight screen of the first journey. */
    static PsrFltWebActivity psrflt(String name, String certCode, String certNo) throws Exception {
        ProtocolWebActivity agreement = protocol();
        ((CheckinGap) gap(agreement.webView)).infoInput("XMN");
        InfoInputWebActivity input = start(InfoInputWebActivity.class, started(agreement));
        ((CheckinGap) gap(input.webView)).queryJourney(name, certCode, certNo, "13900000000");
        JourneyWebActivity journeys = start(JourneyWebActivity.class, started(input));
        CheckinGap page = gap(journeys.webView);
        // The first journey's journeyInfo string is passed back unchanged to pick the flight
        // screen.
        String journey = new JSONObject(page.getJourneyData()).getJSONArray("journeys").getJSONObject(0)
                .getString("journeyInfo");
        page.queryPsrFlt(journey);
        return start(PsrFltWebActivity.class, started(journeys));
    }

    @Test
    public void agreementListsCitiesAndChangesCityAndOpensWebCheckin() throws Exception {
        ProtocolWebActivity agreement = protocol();
        CheckinGap page = gap(agreement.webView);
        // The agreement data holds the current departure city and the four selectable departure
        // cities.
        JSONObject data = new JSONObject(page.getProtocolData());
        assertEquals("XMN", data.getString("depCity"));
        assertEquals(4, data.getJSONArray("depCityList").length());

        page.goProtocolCityChoose();
        assertEquals("出发城市", shadowOf(dialog()).getTitle().toString());
        // Picking item 1 in the city dialog, PEK, restarts the agreement screen with the new city
        // and finishes the old one.
        shadowOf(dialog()).clickOnItem(1);
        Intent changed = started(agreement);
        assertTrue(agreement.isFinishing());
        ProtocolWebActivity beijing = start(ProtocolWebActivity.class, changed);
        assertEquals("PEK", new JSONObject(((CheckinGap) gap(beijing.webView)).getProtocolData()).getString("depCity"));

        ((CheckinGap) gap(beijing.webView)).goWebPageCheckin("http://www.airline.example/checkin");
        Intent browser = started(beijing);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.airline.example/checkin", browser.getDataString());
    }

    @Test
    public void documentTypeDialogFillsThePageAndAnUnknownPassengerGetsTheServersMessage() throws Exception {
        ProtocolWebActivity agreement = protocol();
        ((CheckinGap) gap(agreement.webView)).infoInput("XMN");
        Intent inputIntent = started(agreement);
        assertEquals("XMN", inputIntent.getStringExtra("depCity"));
        InfoInputWebActivity input = start(InfoInputWebActivity.class, inputIntent);
        CheckinGap page = gap(input.webView);
        page.goCertTypeChoose();
        // Item 1 of the document-type dialog is the passport, so the page receives its label and
        // the code PP.
        shadowOf(dialog()).clickOnItem(1);
        waitFor(() -> "javascript:setCertType('护照','PP')".equals(lastUrl(input.webView)));
        // An unknown passenger gives the server's no-journey toast and starts no screen, so the
        // same details screen can query again.
        page.queryJourney("无名氏", "NI", "000", "");
        waitFor(() -> "没有查到可办理值机的行程".equals(toast()));
        page.queryJourney("周杰", "PP", "G12345678", "");
        JourneyWebActivity journeys = start(JourneyWebActivity.class, started(input));
        assertTrue(((CheckinGap) gap(journeys.webView)).getJourneyData().contains("MF8501"));
    }

    @Test
    public void checkInWithASeatPreferenceThenSaveTheBoardingPassOnce() throws Exception {
        PsrFltWebActivity flight = psrflt("王芳", "NI", "350203198808088888");
        CheckinGap flightPage = gap(flight.webView);
        assertEquals("未值机", new JSONObject(flightPage.getPsrFltData()).getString("checkinState"));
        flightPage.handleCheckin();
        HandleCheckinWebActivity confirm = start(HandleCheckinWebActivity.class, started(flight));
        CheckinGap page = gap(confirm.webView);
        assertTrue(page.getConfirmData().contains("王芳"));
        // Seat position 2 from the dialog is echoed to the page, and the same "2" goes as the
        // third confirmCheckin argument with no seat number given.
        page.chooseSeat();
        shadowOf(dialog()).clickOnItem(2);
        waitFor(() -> "javascript:setSeatPosition(2)".equals(lastUrl(confirm.webView)));
        page.confirmCheckin("", "", "2");
        HandleSuccessWebActivity success = start(HandleSuccessWebActivity.class, started(confirm));
        assertEquals("值机办理成功", toast());
        // After check-in the success screen hides the back button and consumes the back key, so
        // the user cannot return to the confirmation.
        assertEquals(View.INVISIBLE, success.preButton.getVisibility());
        assertTrue(success.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        JSONObject pass = new JSONObject(((CheckinGap) gap(success.webView)).getCheckinData());
        String seat = pass.getJSONObject("journeyInfoBean").getString("seatNo");
        // The seat is parsed as row digits plus one letter; for example "16A" gives row 16 and
        // letter A, and the preference must yield a row of 16 or more at A or F.
        int row = Integer.parseInt(seat.substring(0, seat.length() - 1));
        assertTrue(seat, row >= 16 && "AF".contains(seat.substring(seat.length() - 1)));

        ((CheckinGap) gap(success.webView)).viewEboardingpass();
        EboardingpassWebActivity boarding = start(EboardingpassWebActivity.class, started(success));
        assertEquals("二维码", ((Button) boarding.findViewById(R.id.nextButtion)).getText().toString());
        assertTrue(((CheckinGap) gap(boarding.webView)).getEboardingpassData().contains("boardingPass"));
        ((CheckinGap) gap(boarding.webView)).viewQr();
        // Opening the QR code finishes the boarding-pass screen.
        Intent qrIntent = started(boarding);
        assertTrue(boarding.isFinishing());
        QrActivity qr = start(QrActivity.class, qrIntent);
        assertEquals("王芳", ((TextView) qr.findViewById(R.id.TDCTextView)).getText().toString());
        assertEquals(84, ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.TDC)).getDrawable()).getBitmap().getWidth());
        // Saving stores the pass in JourneyService, where nearestJourney returns it.
        qr.findViewById(R.id.TDCBtn).performClick();
        assertEquals("已保存到航旅秘书！", toast());
        assertTrue(new JourneyService(qr).nearestJourney().contains("王芳"));

        // Reopening the same pass and saving again is refused: the save button layout is emptied
        // and the store still holds one journey.
        QrActivity again = start(QrActivity.class, qrIntent);
        again.findViewById(R.id.TDCBtn).performClick();
        assertEquals("该登机牌已保存！", toast());
        assertEquals(0, ((LinearLayout) again.findViewById(R.id.TDCBtnLayout)).getChildCount());
        assertEquals(1, new JourneyService(again).loadJourneys().size());

        // The list's rows sit inside the ScrollView's first child, each reading name, colon,
        // departure and arrival.
        EBoardingPassListActivity saved = start(EBoardingPassListActivity.class);
        LinearLayout rows = (LinearLayout) ((android.widget.ScrollView) ((android.view.ViewGroup) saved
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        LinearLayout first = (LinearLayout) rows.getChildAt(0);
        assertEquals("王芳 : 厦门 - 北京", ((TextView) first.getChildAt(0)).getText().toString());
        first.performClick();
        Intent reopened = started(saved);
        assertEquals(EboardingpassWebActivity.class.getName(), reopened.getComponent().getClassName());
        // A pass reopened from the list sets isNotShowBtn, and its QR screen then offers no save
        // button.
        assertTrue(reopened.getBooleanExtra("isNotShowBtn", false));
        QrActivity fromList = start(QrActivity.class, reopened);
        assertEquals(0, ((LinearLayout) fromList.findViewById(R.id.TDCBtnLayout)).getChildCount());

        String code = pass.getString("checkCode");
        CheckinGap psrPage = gap(flight.webView);
        // Uses whichever of two codes differs from the real one, so the first cancel always fails
        // with error -10421.
        psrPage.cancelCheckin(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "请输入正确的验证码，错误代码：-10421".equals(toast()));
        // The right code restarts the flight screen with pwFlag, which again hides the back button
        // and shows the passenger as not checked in.
        psrPage.cancelCheckin(code);
        Intent cancelled = started(flight);
        assertTrue(cancelled.getBooleanExtra("pwFlag", false));
        PsrFltWebActivity after = start(PsrFltWebActivity.class, cancelled);
        assertEquals("已取消值机", toast());
        assertEquals(View.INVISIBLE, after.preButton.getVisibility());
        assertTrue(after.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("未值机", new JSONObject(((CheckinGap) gap(after.webView)).getPsrFltData()).getString("checkinState"));
    }

    @Test
    public void aSeatAlreadyTakenIsNotGivenAgain() throws Exception {
        PsrFltWebActivity first = psrflt("周杰", "PP", "G12345678");
        ((CheckinGap) gap(first.webView)).handleCheckin();
        HandleCheckinWebActivity confirm = start(HandleCheckinWebActivity.class, started(first));
        ((CheckinGap) gap(confirm.webView)).confirmCheckin("", "12C", "");
        // Only the success Intent is needed here, to prove the first check-in took seat 12C.
        started(confirm);

        PsrFltWebActivity second = psrflt("吴敏", "NI", "350203199109099999");
        ((CheckinGap) gap(second.webView)).handleCheckin();
        HandleCheckinWebActivity other = start(HandleCheckinWebActivity.class, started(second));
        ((CheckinGap) gap(other.webView)).confirmCheckin("", "12C", "");
        waitFor(() -> "座位 12C 已被占用，请另选座位".equals(toast()));
    }
}
