/*
 * Drives the flight-booking screens under Robolectric by calling each web screen's BookingGap
 * bridge directly, then taking the Intent that screen started and launching the next screen with
 * it. The helpers chain in a fixed order. search goes from the query form to the results screen,
 * choose picks a cabin and opens the passenger screen, and book submits the prefilled passenger
 * and reaches payment, each taking the activity the previous one returned. Tests that book call
 * login() first, because the passenger and order screens read the logged-in user's passengers and
 * contacts. RouteStore and ContactStore contents written during one screen are read back through
 * another, so the stores act as shared state across activities.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tallevia.angel.mskymf.account.ContactStore;
import com.tallevia.angel.mskymf.account.RouteStore;
import com.tallevia.angel.mskymf.activity.CityChooseActivity;
import com.tallevia.angel.mskymf.activity.HomePageActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AddCommonPassengerWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AddContactWebActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AutoB2CLoginActivity;
import com.tallevia.angel.mskymf.activity.booking.ContactListWebActivity;
import com.tallevia.angel.mskymf.activity.booking.FlightQueryWebActivity;
import com.tallevia.angel.mskymf.activity.booking.OrderDetailWebActivity;
import com.tallevia.angel.mskymf.activity.booking.OrderNoticeWebActivity;
import com.tallevia.angel.mskymf.activity.booking.PassengerListWebActivity;
import com.tallevia.angel.mskymf.activity.booking.PassengerWebActivity;
import com.tallevia.angel.mskymf.activity.booking.PaymentConfirmWebActivity;
import com.tallevia.angel.mskymf.activity.booking.QueryResultWebActivity;
import com.tallevia.angel.mskymf.activity.booking.WebPagePayWebActivity;
import com.tallevia.angel.mskymf.activity.secretary.BulletinWebActivity;
import com.tallevia.angel.mskymf.domain.Contact;
import com.tallevia.angel.mskymf.domain.FourStringBean;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.gap.BookingGap;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.DateUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class BookingTest extends AppTest {

    /**
     * Formats today through DateUtils and shifts it by offset days, so day(0) is today and day(2)
     * two days on; tests compare screen dates against these strings, so both sides must use the
     * same DateUtils format.
     */
    static String day(int offset) {
        return DateUtils.offsetDate(DateUtils.formatDate(new Date()), offset);
    }

    /** Searches from the form as its page does, and opens the results screen the app starts. */
    static QueryResultWebActivity search(String trip, String date, String back, String sort) throws Exception {
        // Started with no extras, so the form holds its default route; reading the codes back from
        // the bridge makes the search use whatever the form shows rather than hard-coded cities.
        FlightQueryWebActivity form = start(FlightQueryWebActivity.class);
        BookingGap page = gap(form.webView);
        // "PUB" is passed as the agreement code together with the caller's trip type, dates and
        // sort order.
        page.queryFlight(page.getDepartureCode(), page.getArrivalCode(), trip, date, back, "PUB", sort);
        Intent results = started(form);
        // Checking the component fails fast when the query produced something else, such as a
        // toast, instead of the results screen.
        assertEquals(QueryResultWebActivity.class.getName(), results.getComponent().getClassName());
        return start(QueryResultWebActivity.class, results);
    }

    /** Picks the first flight's cabin (0 first, 1 economy) on the results and opens the passenger screen. */
    static PassengerWebActivity choose(QueryResultWebActivity results, int cabin, boolean roundTrip) throws Exception {
        BookingGap page = gap(results.webView);
        // For a round trip the fourth argument is 1 on the first call, which keeps the user on the
        // results screen and loads the return-leg page, as the URL check shows; the second call
        // with 0 then picks the return flight and starts the passenger screen.
        page.confirm(0, 0, cabin, roundTrip ? 1 : 0, "公布运价销售产品");
        if (roundTrip) {
            assertEquals("file:///android_asset/html/booking/query_result_rt.html", lastUrl(results.webView));
            page.confirm(0, 0, cabin, 0, "公布运价销售产品");
        }
        Intent passengers = started(results);
        assertEquals(PassengerWebActivity.class.getName(), passengers.getComponent().getClassName());
        PassengerWebActivity screen = start(PassengerWebActivity.class, passengers);
        // Waits until the screen has pushed its loadData call into the page, so callers that read
        // or submit passenger data see a screen that has finished loading.
        waitFor(() -> lastUrl(screen.webView).startsWith("javascript:loadData("));
        return screen;
    }

    /** Submits the prefilled passenger and contact, then books on the order screen. */
    static PaymentConfirmWebActivity book(PassengerWebActivity passengers) throws Exception {
        BookingGap page = gap(passengers.webView);
        // The screen's prefilled data supplies the contact and the first stored passenger; only
        // those values are copied into the submission.
        JSONObject loaded = new JSONObject(page.loadData());
        JSONObject first = loaded.getJSONArray("passengers").getJSONObject(0);
        JSONObject contact = loaded.getJSONObject("contact");
        // Builds the same JSON the page submits, with an empty phone and frequent-flyer id, a
        // fixed document type and passenger type "0", and exactly one passenger.
        page.submitPassengers("{\"contactName\":\"" + contact.getString("name") + "\",\"contactMobile\":\""
                + contact.getString("mobile") + "\",\"contactPhone\":\"\",\"passengers\":[{\"pname\":\""
                + first.getString("name") + "\",\"idcode\":\"" + first.getString("idcode")
                + "\",\"ffpid\":\"\",\"idType\":\"身份证\",\"passengerid\":\"" + first.getString("passengerid")
                + "\",\"type\":\"0\"}]}");
        // Submitting passengers starts the order screen; its Intent is launched directly, with no
        // check of the component.
        OrderDetailWebActivity order = start(OrderDetailWebActivity.class, started(passengers));
        ((BookingGap) gap(order.webView)).booking();
        Intent payment = started(order);
        assertEquals(PaymentConfirmWebActivity.class.getName(), payment.getComponent().getClassName());
        return start(PaymentConfirmWebActivity.class, payment);
    }

    @Test
    public void searchFormDefaultsAgreementCitiesDatesAndBulletin() throws Exception {
        // Two bulletin extras are read differently: the single object's title is shown on the
        // form, and the array is forwarded to the bulletin screen opened at the end of this test.
        Intent intent = new Intent().putExtra("bulletinStringInBooking", "{\"title\":\"冬季特价机票开售\"}")
                .putExtra("bulletinData", "[{\"title\":\"冬季特价机票开售\"}]");
        FlightQueryWebActivity form = start(FlightQueryWebActivity.class, intent);
        BookingGap page = gap(form.webView);
        assertEquals("XMN", page.getDepartureCode());
        assertEquals("北京", page.getBookingArrivalCh());
        assertEquals("冬季特价机票开售", page.getBulletin());

        // The form asks the page for the default cabin once loading ends; waiting for that call
        // keeps the later bridge calls in the order the page would make them.
        waitFor(() -> "javascript:queryDefaultCabin()".equals(lastUrl(form.webView)));
        page.queryDefaultCabin("OW");
        // The trip type decides the default agreement: one-way gives the PUB product, and round
        // trip gives RTD.
        waitFor(() -> lastUrl(form.webView).startsWith("javascript:setAgreementType(\"公布运价销售产品\",\"PUB\""));
        page.queryDefaultCabin("RT");
        waitFor(() -> lastUrl(form.webView).startsWith("javascript:setAgreementType(\"双程优惠产品\",\"RTD\""));
        page.goAgreementTypeChoose("OW");
        // Item 2 of the agreement dialog is the SPE product, so the page receives its label and
        // code.
        shadowOf(dialog()).clickOnItem(2);
        waitFor(() -> lastUrl(form.webView).startsWith("javascript:setAgreementType(\"特价票产品\",\"SPE\""));

        // Slot 1 is the arrival city. The chooser is given the current departure code so it can
        // limit its list.
        page.goBookingCityChoose(1);
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CityChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals("XMN", chooser.intent.getStringExtra("depCode"));
        // A plain RESULT_OK with a "city" extra replaces only slot 1, so the page gets a single
        // setCity(1) call and the arrival name becomes the SHA city's display name.
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("city",
                (StringBeanWithExtras) CityConfig.getCities(app, false).get("SHA")));
        assertEquals("javascript:setCity(1)", lastUrl(form.webView));
        assertEquals("上海虹桥", page.getBookingArrivalCh());
        page.goBookingCityChoose(0);
        chooser = shadowOf(form).getNextStartedActivityForResult();
        // Result code 2 carries both depCity and arrCity, which is how the chooser returns a saved
        // route; both slots are replaced in one combined script.
        shadowOf(form).receiveResult(chooser.intent, 2, new Intent()
                .putExtra("depCity", (StringBeanWithExtras) CityConfig.getCities(app, false).get("CAN"))
                .putExtra("arrCity", (StringBeanWithExtras) CityConfig.getCities(app, false).get("XMN")));
        assertEquals("javascript:setCity(0);setCity(1);", lastUrl(form.webView));
        assertEquals("CAN", page.getDepartureCode());

        // Opens the picker for slot 1 at a given start date. updateDate takes a zero-based month,
        // so index 0 comes back to the page as month 01.
        page.goDateChoose(1, "2027-01-10");
        DatePickerDialog picker = (DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 0, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date reaches the page through a posted callback, hence waitFor rather than a direct
        // assertion.
        waitFor(() -> "javascript:setDate(1,'2027-01-12')".equals(lastUrl(form.webView)));

        page.jumpToInfoBulletin();
        Intent bulletin = started(form);
        assertEquals(BulletinWebActivity.class.getName(), bulletin.getComponent().getClassName());
        assertTrue(bulletin.getStringExtra("bulletinData").contains("冬季特价机票开售"));
    }

    @Test
    public void resultsChangeDayAndSortAndKeepTheRoute() throws Exception {
        QueryResultWebActivity results = search("OW", day(2), "", "0");
        BookingGap page = gap(results.webView);
        assertEquals("厦门", page.getDepCityCh());
        assertEquals("北京", page.getArrCityCh());
        assertEquals(day(2), page.getSelectedDate(0));
        JSONObject data = new JSONObject(page.getQueryResultData());
        // With sort "0" this flight is first; the price sort below must put a different flight
        // first.
        assertEquals("MF8101", data.getJSONArray("segmentList").getJSONObject(0).getString("flightNo"));

        // nextDay takes the currently shown date and starts a fresh results screen for the same
        // route and trip type, one day later.
        page.nextDay(day(2));
        Intent next = started(results);
        assertEquals("XMN", next.getStringExtra("deptCode"));
        assertEquals("PEK", next.getStringExtra("arriCode"));
        assertEquals("OW", next.getStringExtra("tripType"));
        QueryResultWebActivity nextDay = start(QueryResultWebActivity.class, next);
        assertEquals(day(3), ((BookingGap) gap(nextDay.webView)).getSelectedDate(0));

        page.changeSortType("1");
        // Re-sorting is not done in place: a new results screen is started with the re-ordered
        // list in its "data" extra.
        JSONObject byPrice = new JSONObject(started(results).getStringExtra("data"));
        assertEquals("MF8105", byPrice.getJSONArray("segmentList").getJSONObject(0).getString("flightNo"));

        // Stepping back from today asks for an earlier day, which the test expects to end in the
        // no-flights toast.
        page.previousDay(day(0));
        waitFor(() -> toast() != null && toast().startsWith("非常抱歉，当前没有查询到"));
    }

    @Test
    public void roundTripNeedsBothLegsAndSavesBothRoutesAfterBooking() throws Exception {
        FlightQueryWebActivity form = start(FlightQueryWebActivity.class);
        ((BookingGap) gap(form.webView)).queryFlight("XMN", "FOC", "RT", day(4), day(6), "RTD", "0");
        waitFor(() -> toast() != null && toast().startsWith("非常抱歉，去程没有查询到"));

        login();
        QueryResultWebActivity results = search("RT", day(4), day(6), "0");
        // A round-trip search must return a non-empty return-leg list, or choose could not pick
        // the second leg.
        assertTrue(new JSONObject(((BookingGap) gap(results.webView)).getQueryResultData())
                .getJSONArray("returnSegmentList").length() > 0);
        PassengerWebActivity passengers = choose(results, 1, true);
        PaymentConfirmWebActivity payment = book(passengers);
        assertTrue(new JSONObject(((BookingGap) gap(payment.webView)).getResultData()).getString("data").contains("orderId"));
        // Booking both legs stores two routes. The stored order is not fixed, so the check takes
        // the route whose second field is XMN and expects PEK as its third; otherwise it uses the
        // other entry.
        List<?> routes = new RouteStore(payment).listRoutes();
        assertEquals(2, routes.size());
        assertEquals("PEK", ((FourStringBean) routes.get(0)).getSecond().equals("XMN")
                ? ((FourStringBean) routes.get(0)).getThird() : ((FourStringBean) routes.get(1)).getThird());
    }

    @Test
    public void passengerScreenPrefillsPicksPassengersWithinTheSeatsAndPicksAContact() throws Exception {
        login();
        PassengerWebActivity screen = choose(search("OW", day(5), "", "0"), 1, false);
        BookingGap page = gap(screen.webView);
        JSONObject loaded = new JSONObject(page.loadData());
        assertEquals("张三", loaded.getJSONObject("contact").getString("name"));
        assertEquals("13800000000", loaded.getJSONObject("contact").getString("mobile"));
        assertEquals("张三", loaded.getJSONArray("passengers").getJSONObject(0).getString("name"));
        // Economy has 10 seats left here, while first class has 2 in the shortage test, so the
        // cabin choice decides cabinNum.
        assertEquals(10, loaded.getInt("cabinNum"));

        page.goPassengerList();
        ShadowActivity.IntentForResult listIntent = shadowOf(screen).getNextStartedActivityForResult();
        PassengerListWebActivity list = start(PassengerListWebActivity.class, listIntent.intent);
        BookingGap listPage = gap(list.webView);
        waitFor(() -> listPage.loadData().contains("李四"));
        // The argument has one character per listed passenger, with '1' meaning picked; "00" picks
        // none and is refused with a toast, while "11" picks two and finishes the list.
        listPage.goOrderDetailInfo("00");
        assertEquals("请至少选择一个乘机人！", toast());
        listPage.addPassenger();
        assertEquals(AddCommonPassengerWebActivity.class.getName(),
                shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
        listPage.goOrderDetailInfo("11");
        assertTrue(list.isFinishing());
        // The list's result is fed back by hand, as Robolectric does not deliver it, and the
        // passenger screen must render the newly picked passenger.
        shadowOf(screen).receiveResult(listIntent.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitFor(() -> lastUrl(screen.webView).startsWith("javascript:showPassengerDiv(") && lastUrl(screen.webView).contains("李四"));

        // The extra contact is stored before the contact list opens, so the list built from
        // ContactStore includes it.
        new ContactStore(screen).addContact(contact("王五", "13700000005"));
        page.goContactList();
        ShadowActivity.IntentForResult contactsIntent = shadowOf(screen).getNextStartedActivityForResult();
        ContactListWebActivity contacts = start(ContactListWebActivity.class, contactsIntent.intent);
        BookingGap contactsPage = gap(contacts.webView);
        assertTrue(contactsPage.loadData().contains("王五"));
        // Opening a contact's detail starts the add-contact screen in edit mode, which the test
        // only checks by its component.
        contactsPage.goContactDeatil(0);
        assertEquals(AddContactWebActivity.class.getName(),
                shadowOf(contacts).getNextStartedActivityForResult().intent.getComponent().getClassName());
        contactsPage.submitContact(0);
        shadowOf(screen).receiveResult(contactsIntent.intent, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        waitFor(() -> lastUrl(screen.webView).startsWith("javascript:showContactDiv("));
        // Index 0 is the login user's existing contact, not the one just added, so the mobile
        // shown is the original one.
        assertTrue(lastUrl(screen.webView).contains("13800000000"));
    }

    /**
     * Fills the optional fields with empty strings so the stored contact has every field set.
     */
    private static Contact contact(String name, String mobile) {
        Contact contact = new Contact();
        contact.setName(name);
        contact.setMobile(mobile);
        contact.setPhone("");
        contact.setMail("");
        contact.setAddress("");
        return contact;
    }

    @Test
    public void passengerPickIsLimitedByTheSeatsLeft() throws Exception {
        // Without a session the passenger list redirects to the auto-login screen instead of
        // loading.
        assertEquals(AutoB2CLoginActivity.class.getName(), startedClass(start(PassengerListWebActivity.class)));
        login("13800000003", "123456");
        // cabinNum caps how many passengers may be picked; picking two with one seat left gives
        // the seats-left toast.
        PassengerListWebActivity fewSeats = start(PassengerListWebActivity.class, new Intent().putExtra("cabinNum", 1));
        BookingGap page = gap(fewSeats.webView);
        waitFor(() -> page.loadData().contains("旅客10"));
        page.goOrderDetailInfo("11");
        assertEquals("该航班只剩余1个座位数！", toast());

        PassengerListWebActivity plenty = start(PassengerListWebActivity.class, new Intent().putExtra("cabinNum", 10));
        BookingGap morePage = gap(plenty.webView);
        waitFor(() -> morePage.loadData().contains("旅客10"));
        // Nine picks pass with ten seats, but ten are refused with the nine-seat maximum toast, so
        // that cap applies even when more seats remain.
        morePage.goOrderDetailInfo("111111111");
        assertTrue(plenty.isFinishing());
        PassengerListWebActivity tooMany = start(PassengerListWebActivity.class, new Intent().putExtra("cabinNum", 10));
        BookingGap tooManyPage = gap(tooMany.webView);
        waitFor(() -> tooManyPage.loadData().contains("旅客10"));
        tooManyPage.goOrderDetailInfo("1111111111");
        assertEquals("最多只能预定9个座位！", toast());
    }

    @Test
    public void orderReviewShowsTermsAndBookingOpensPaymentUnpaidUntilTheBankApproves() throws Exception {
        login();
        PassengerWebActivity passengers = choose(search("OW", day(7), "", "0"), 1, false);
        BookingGap passengerPage = gap(passengers.webView);
        // Submits a fixed passenger directly instead of using book, so the order screen's fields
        // can be checked before booking.
        passengerPage.submitPassengers("{\"contactName\":\"张三\",\"contactMobile\":\"13800000000\",\"contactPhone\":\"\","
                + "\"passengers\":[{\"pname\":\"张三\",\"idcode\":\"350203199001011234\",\"ffpid\":\"\","
                + "\"idType\":\"身份证\",\"passengerid\":\"1\",\"type\":\"0\"}]}");
        OrderDetailWebActivity order = start(OrderDetailWebActivity.class, started(passengers));
        BookingGap page = gap(order.webView);
        assertEquals("公布运价销售产品", page.getProductType());
        assertEquals("不得签转", page.getEI());
        assertEquals("OW", page.getTripType());
        assertTrue(page.getCommonPassengers().contains("350203199001011234"));
        // The terms screen receives the same product type, so the notice it shows matches the
        // chosen fare.
        page.showTermsOfService();
        Intent notice = started(order);
        assertEquals(OrderNoticeWebActivity.class.getName(), notice.getComponent().getClassName());
        OrderNoticeWebActivity terms = start(OrderNoticeWebActivity.class, notice);
        assertEquals("公布运价销售产品", ((BookingGap) gap(terms.webView)).getProductType());
        assertEquals("file:///android_asset/html/booking/order_notice.html", lastUrl(terms.webView));

        page.booking();
        PaymentConfirmWebActivity payment = start(PaymentConfirmWebActivity.class, started(order));
        BookingGap pay = gap(payment.webView);
        // The expected total is for one economy passenger on this flight in the test data.
        assertEquals("1400.00", pay.getTotalPayments());
        pay.goBankChoose();
        // Item 1 of the bank dialog sends the bank's label, its code and the flag '1' to the page.
        shadowOf(dialog()).clickOnItem(1);
        waitFor(() -> "javascript:setBank('工商银行','ICBC','1')".equals(lastUrl(payment.webView)));

        // Before the order is marked paid, confirming opens the web bank page, whose form posts to
        // the stub server's bank endpoint.
        pay.confirmPayment("6225880000000000", "IDCARD", "2029-08", "123", "张三", "13800000000", "ICBC");
        Intent bank = started(payment);
        assertEquals(WebPagePayWebActivity.class.getName(), bank.getComponent().getClassName());
        WebPagePayWebActivity bankPage = start(WebPagePayWebActivity.class, bank);
        String html = shadowOf(bankPage.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("action='" + StubServer.url() + "bank/pay.do'"));

        // getResultData wraps the order as a JSON string under "data", so it is parsed twice to
        // reach orderId.
        String orderId = new JSONObject(new JSONObject(pay.getResultData()).getString("data")).getString("orderId");
        // Marking the order paid on the stub server makes the same confirmPayment call end in the
        // success dialog; its positive button goes home and finishes payment.
        StubServer.post("__stub/pay", "{\"orderId\":\"" + orderId + "\"}");
        pay.confirmPayment("6225880000000000", "IDCARD", "2029-08", "123", "张三", "13800000000", "ICBC");
        waitFor(() -> dialog() != null && dialog().isShowing()
                && shadowOf(dialog()).getMessage().toString().startsWith("支付成功"));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(HomePageActivity.class.getName(), startedClass(payment));
        assertTrue(payment.isFinishing());
    }

    @Test
    public void bookingMorePassengersThanSeatsShowsTheServersMessage() throws Exception {
        login();
        PassengerWebActivity passengers = choose(search("OW", day(8), "", "0"), 0, false);
        // First class has only two seats, so three passengers exceed them.
        assertEquals(2, new JSONObject(((BookingGap) gap(passengers.webView)).loadData()).getInt("cabinNum"));
        String passenger = "{\"pname\":\"张三\",\"idcode\":\"350203199001011234\",\"ffpid\":\"\","
                + "\"idType\":\"身份证\",\"passengerid\":\"1\",\"type\":\"0\"}";
        ((BookingGap) gap(passengers.webView)).submitPassengers("{\"contactName\":\"张三\",\"contactMobile\":\"13800000000\","
                + "\"contactPhone\":\"\",\"passengers\":[{\"pname\":\"张三\"}]}");
        // A passenger without document fields is refused on the passenger screen itself, so no
        // order screen is started.
        assertTrue(shadowOf(passengers).getNextStartedActivity() == null);
        ((BookingGap) gap(passengers.webView)).submitPassengers("{\"contactName\":\"张三\",\"contactMobile\":\"13800000000\","
                + "\"contactPhone\":\"\",\"passengers\":[" + passenger + "," + passenger + "," + passenger + "]}");
        // Three passengers pass the passenger screen, so the shortage is found only when booking;
        // the server's message is shown and payment never starts.
        OrderDetailWebActivity order = start(OrderDetailWebActivity.class, started(passengers));
        ((BookingGap) gap(order.webView)).booking();
        waitFor(() -> "MF8101 座位不足，请重新查询".equals(toast()));
        assertTrue(shadowOf(order).getNextStartedActivity() == null);
    }
}
