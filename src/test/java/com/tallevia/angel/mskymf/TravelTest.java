/*
 * Tests the web-backed travel screens by calling the JavaScript bridge objects that gap returns,
 * just as each page would. The tests then check the javascript: URL loaded back into the WebView,
 * the intent the screen started, a dialog or a toast. A query screen builds the intent for its
 * result screen, the test starts the result screen with that intent, and the result screen's
 * bridge hands the page its data as JSON text. Dates are compared against BookingTest.day, where 0
 * is today and 1 is tomorrow.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tallevia.angel.mskymf.activity.CityChooseActivity;
import com.tallevia.angel.mskymf.activity.etvalidate.EtValidateQueryWebActivity;
import com.tallevia.angel.mskymf.activity.etvalidate.EtValidateResultWebActivity;
import com.tallevia.angel.mskymf.activity.feedback.FeedbackWebActivity;
import com.tallevia.angel.mskymf.activity.flightstatus.FlightStatusQueryWebActivity;
import com.tallevia.angel.mskymf.activity.flightstatus.FlightStatusResultWebActivity;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.gap.EtValidateGap;
import com.tallevia.angel.mskymf.gap.FeedbackGap;
import com.tallevia.angel.mskymf.gap.FlightStatusGap;
import com.tallevia.angel.mskymf.util.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Ticket validation, flight status, feedback and weibo. */
public class TravelTest extends AppTest {

    @Test
    public void ticketValidationOpensTheTicketOrTellsThePageItFailed() throws Exception {
        // With this passenger name the validation fails: the page is told setValidate(0) and no
        // activity is started.
        EtValidateQueryWebActivity failed = start(EtValidateQueryWebActivity.class);
        ((EtValidateGap) gap(failed.webView)).etValidate("7318800000003", "张三");
        waitFor(() -> "javascript:setValidate(0)".equals(lastUrl(failed.webView)));
        assertNull(shadowOf(failed).getNextStartedActivity());
        EtValidateQueryWebActivity query = start(EtValidateQueryWebActivity.class);
        EtValidateGap page = gap(query.webView);
        page.etValidate("7318800000003", "林青");
        // A successful validation starts the result screen before the page receives
        // setValidate(1), so the intent is taken first and the wait comes after.
        Intent result = started(query);
        waitFor(() -> "javascript:setValidate(1)".equals(lastUrl(query.webView)));
        EtValidateResultWebActivity screen = start(EtValidateResultWebActivity.class, result);
        EtValidateGap resultPage = gap(screen.webView);
        // getTktInfo returns the ticket as JSON text, and getAirportName turns the airport codes
        // in it into city names.
        JSONObject ticket = new JSONObject(resultPage.getTktInfo());
        assertEquals("MF8102", ticket.getString("flightNo"));
        assertEquals("北京", resultPage.getAirportName(ticket.getString("depAirport")));
        assertEquals("厦门", resultPage.getAirportName(ticket.getString("arrAirport")));
    }

    @Test
    public void flightStatusByRouteOrNumberForTheChosenDay() throws Exception {
        FlightStatusQueryWebActivity query = start(FlightStatusQueryWebActivity.class);
        FlightStatusGap page = gap(query.webView);
        // With no choice made, the query screen starts from XMN on today's date.
        assertEquals("XMN", page.getDepartureCode());
        assertEquals("北京", page.getArrivalCh());
        assertEquals(BookingTest.day(0), page.getDate());
        page.goDateChoose();
        // Item 2 of the date dialog is tomorrow: the page is told setDate('明天') and getDate moves
        // to day(1).
        shadowOf(dialog()).clickOnItem(2);
        waitFor(() -> "javascript:setDate('明天')".equals(lastUrl(query.webView)));
        assertEquals(BookingTest.day(1), page.getDate());

        // The three-argument form queries by route. It sends flag 0, and the result screen loads
        // flight_result.html.
        page.queryFlight(page.getDate(), page.getDepartureCode(), page.getArrivalCode());
        Intent byRoute = started(query);
        assertEquals(0, byRoute.getIntExtra("flag", -1));
        FlightStatusResultWebActivity routeScreen = start(FlightStatusResultWebActivity.class, byRoute);
        assertEquals("file:///android_asset/html/flightstatus/flight_result.html", lastUrl(routeScreen.webView));
        JSONArray flights = new JSONArray(((FlightStatusGap) gap(routeScreen.webView)).getFlightResult());
        assertEquals(2, flights.length());
        assertEquals(BookingTest.day(1), flights.getJSONObject(0).getString("flightDate"));
        ((FlightStatusGap) gap(routeScreen.webView)).goAttachment();
        assertEquals("附件功能", shadowOf(dialog()).getTitle().toString());

        // The two-argument form queries by flight number. It sends flag 1 and loads
        // flight_result_b.html, and a lowercase number is still found.
        page.queryFlight(page.getDate(), "mf8502");
        Intent byNumber = started(query);
        assertEquals(1, byNumber.getIntExtra("flag", -1));
        FlightStatusResultWebActivity numberScreen = start(FlightStatusResultWebActivity.class, byNumber);
        assertEquals("file:///android_asset/html/flightstatus/flight_result_b.html", lastUrl(numberScreen.webView));
        assertTrue(((FlightStatusGap) gap(numberScreen.webView)).getFlightResult().contains("上海虹桥"));

        // An unknown flight number starts no result screen; the only sign of the failure is the
        // toast.
        page.queryFlight(page.getDate(), "MF9999");
        waitFor(() -> "查无航班信息".equals(toast()));
    }

    @Test
    public void flightStatusCitiesComeFromTheChooser() throws Exception {
        FlightStatusQueryWebActivity query = start(FlightStatusQueryWebActivity.class);
        FlightStatusGap page = gap(query.webView);
        // Index 1 chooses the arrival city, and the chooser receives the current departure code as
        // depCode.
        page.goCityChoose(1);
        ShadowActivity.IntentForResult chooser = shadowOf(query).getNextStartedActivityForResult();
        assertEquals(CityChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals("XMN", chooser.intent.getStringExtra("depCode"));
        // RESULT_OK with a single city extra updates the one field that was asked for, here the
        // arrival, which becomes CAN.
        shadowOf(query).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("city",
                (StringBeanWithExtras) CityConfig.getCities(app, false).get("CAN")));
        assertEquals("javascript:setCity(1)", lastUrl(query.webView));
        assertEquals("CAN", page.getArrivalCode());
        page.goCityChoose(0);
        chooser = shadowOf(query).getNextStartedActivityForResult();
        // Result code 2 with both depCity and arrCity extras sets both fields at once, shown by
        // the two setCity calls in one URL.
        shadowOf(query).receiveResult(chooser.intent, 2, new Intent()
                .putExtra("depCity", (StringBeanWithExtras) CityConfig.getCities(app, false).get("SHA"))
                .putExtra("arrCity", (StringBeanWithExtras) CityConfig.getCities(app, false).get("XMN")));
        assertEquals("javascript:setCity(0);setCity(1);", lastUrl(query.webView));
        assertEquals("上海虹桥", page.getDepartureCh());
    }

    @Test
    public void feedbackIsSentWithTheMemberAndClosesTheScreen() throws Exception {
        // The test logs in first; the feedback page itself loads from the stub server's feedback
        // path.
        login();
        FeedbackWebActivity screen = start(FeedbackWebActivity.class);
        assertEquals(StubServer.url() + "feedback/feedback.jsp", lastUrl(screen.webView));
        FeedbackGap page = gap(screen.webView);
        // Content made only of spaces is rejected with a toast and the screen stays open. Real
        // content is sent, closes the screen and shows a success toast.
        page.addfeedback("5", "  ");
        waitFor(() -> "请填写反馈内容".equals(toast()));
        page.addfeedback("5", "值机很方便");
        waitFor(screen::isFinishing);
        assertEquals("反馈提交成功", toast());
    }
}
