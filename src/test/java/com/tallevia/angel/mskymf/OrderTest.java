/*
 * Exercises the order screens end to end. Helpers book a seat through BookingTest, pay for it if
 * needed and open the order detail. Tests cover the recent list, date-ranged history, pay and
 * cancel on the detail screen, the hand-off to check-in, and an order state the screen does not
 * accept. Each test logs in first and books on its own day offset. Pages are driven through
 * OrderGap and BookingGap calls and checked through the intents they start and the javascript: URL
 * last loaded into each WebView.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.booking.PaymentConfirmWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.CheckinWelcomeActivity;
import com.tallevia.angel.mskymf.activity.checkin.PsrFltWebActivity;
import com.tallevia.angel.mskymf.activity.order.OrderHistoryQueryWebActivity;
import com.tallevia.angel.mskymf.activity.order.OrderListWebActivity;
import com.tallevia.angel.mskymf.activity.order.OrderPayedActivity;
import com.tallevia.angel.mskymf.activity.order.OrderRecentListWebActivity;
import com.tallevia.angel.mskymf.gap.BookingGap;
import com.tallevia.angel.mskymf.gap.OrderGap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OrderTest extends AppTest {

    /** Books one economy seat through the booking screens and returns the payment screen. */
    static PaymentConfirmWebActivity bookOne(int day) throws Exception {
        // Chains BookingTest's search, choose and book helpers and returns the payment screen that
        // holds the new order.
        return BookingTest.book(BookingTest.choose(BookingTest.search("OW", BookingTest.day(day), "", "0"), 1, false));
    }

    static String orderId(PaymentConfirmWebActivity payment) throws Exception {
        BookingGap page = gap(payment.webView);
        // getResultData is JSON whose data field is itself a JSON string, so it is parsed twice to
        // reach orderId.
        return new JSONObject(new JSONObject(page.getResultData()).getString("data")).getString("orderId");
    }

    /** Pays the order the way the app does once the bank stand-in has been told to approve it. */
    static String payOne(int day) throws Exception {
        PaymentConfirmWebActivity payment = bookOne(day);
        String orderId = orderId(payment);
        StubServer.post("__stub/pay", "{\"orderId\":\"" + orderId + "\"}");
        ((BookingGap) gap(payment.webView)).confirmPayment("6225880000000000", "IDCARD", "2029-08", "123",
                "张三", "13800000000", "CMB");
        // The helper returns only after a dialog whose message starts with the payment-success
        // text is shown.
        waitFor(() -> dialog() != null && shadowOf(dialog()).getMessage().toString().startsWith("支付成功"));
        return orderId;
    }

    static OrderPayedActivity detail(String orderId) throws Exception {
        // The extra key must be spelled oredrId, the same key queryDetail puts in the intent it
        // starts, as the recent-list test checks.
        OrderPayedActivity screen = start(OrderPayedActivity.class, new Intent().putExtra("oredrId", orderId));
        waitFor(() -> lastUrl(screen.webView).startsWith("javascript:loadData("));
        return screen;
    }

    @Test
    public void recentOrdersListTheLastThreeMonthsAndRefresh() throws Exception {
        login();
        // Three bookings test three refresh paths: the first load, the refresh button, and a
        // direct getRecentOrderList call. Each wait ends when the newest order id appears in the
        // list sent to the page.
        String orderId = orderId(bookOne(10));
        OrderRecentListWebActivity recent = start(OrderRecentListWebActivity.class);
        waitFor(() -> lastUrl(recent.webView).contains(orderId));
        assertEquals("刷新", ((android.widget.Button) recent.findViewById(R.id.nextButtion)).getText().toString());
        String second = orderId(bookOne(11));
        recent.findViewById(R.id.nextButtion).performClick();
        waitFor(() -> lastUrl(recent.webView).contains(second));
        String third = orderId(bookOne(12));
        ((OrderGap) gap(recent.webView)).getRecentOrderList();
        waitFor(() -> lastUrl(recent.webView).contains(third));

        ((OrderGap) gap(recent.webView)).queryDetail(orderId);
        Intent detail = started(recent);
        assertEquals(OrderPayedActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("oredrId"));
    }

    @Test
    public void historyQueryPicksDatesAndListsThatRange() throws Exception {
        login();
        String orderId = orderId(bookOne(13));
        OrderRecentListWebActivity recent = start(OrderRecentListWebActivity.class);
        ((OrderGap) gap(recent.webView)).goQueryHistory();
        OrderHistoryQueryWebActivity query = start(OrderHistoryQueryWebActivity.class, started(recent));
        OrderGap page = gap(query.webView);
        // Index 0 is the start date: the picker set to month 0, day 5 sends
        // setstdate('2026-01-05'), since months count from 0.
        page.chooseDate_order(0, "2026-01-01");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "javascript:setstdate('2026-01-05')".equals(lastUrl(query.webView)));
        // The end-date picker is confirmed without a change, so it keeps the date it was opened
        // with and sends setendate('2026-01-01').
        page.chooseDate_order(1, "2026-01-01");
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "javascript:setendate('2026-01-01')".equals(lastUrl(query.webView)));

        // Querying today's date range lists the order booked earlier in this test; the stDate
        // extra carries the range to the list screen.
        String today = BookingTest.day(0);
        page.queryOrderHistory(today, today);
        Intent listIntent = started(query);
        assertEquals(today, listIntent.getStringExtra("stDate"));
        OrderListWebActivity list = start(OrderListWebActivity.class, listIntent);
        waitFor(() -> lastUrl(list.webView).startsWith("javascript:loadData("));
        assertTrue(lastUrl(list.webView).contains(orderId));

        // A 2020 range has no orders and loads an empty JSON array.
        OrderListWebActivity past = start(OrderListWebActivity.class,
                new Intent().putExtra("stDate", "2020-01-01").putExtra("endDate", "2020-12-31"));
        waitFor(() -> "javascript:loadData(\"[]\")".equals(lastUrl(past.webView)));
    }

    @Test
    public void unpaidOrderDetailPaysOrCancels() throws Exception {
        login();
        String orderId = orderId(bookOne(14));
        OrderPayedActivity screen = detail(orderId);
        OrderGap page = gap(screen.webView);
        // An unpaid order shows the waiting state and a price of 1400.00; the payment screen
        // opened from it carries the same total and its bank list.
        JSONObject order = new JSONObject(page.getOrderInfo());
        assertEquals("等待支付", order.getString("orderState"));
        assertEquals("1400.00", order.getString("orderPrice"));

        page.goOrderPay();
        Intent pay = started(screen);
        assertEquals(PaymentConfirmWebActivity.class.getName(), pay.getComponent().getClassName());
        PaymentConfirmWebActivity payment = start(PaymentConfirmWebActivity.class, pay);
        assertEquals("1400.00", ((BookingGap) gap(payment.webView)).getTotalPayments());
        assertTrue(((BookingGap) gap(payment.webView)).getResultData().contains("招商银行"));

        // Cancelling the unpaid order updates the page through changeStateAfterCancel and shows a
        // toast.
        page.cancelOrder(orderId);
        waitFor(() -> lastUrl(screen.webView).equals("javascript:changeStateAfterCancel(\"未支付订单作废\")"));
        assertEquals("订单已取消", toast());
    }

    @Test
    public void paidOrderRefusesCancelAndChecksInFromTheOrder() throws Exception {
        login();
        // A paid order is in the ticketed state and refuses to cancel here, only showing a toast.
        String orderId = payOne(15);
        OrderPayedActivity screen = detail(orderId);
        OrderGap page = gap(screen.webView);
        assertEquals("出票完成", new JSONObject(page.getOrderInfo()).getString("orderState"));
        page.cancelOrder(orderId);
        waitFor(() -> "已支付的订单不能在此取消，请联系客服办理退票".equals(toast()));

        // The check-in intent carries the passenger JSON in data and repeats its sid as a separate
        // extra; the passenger is still not checked in.
        page.goCheckInService(orderId);
        Intent psr = started(screen);
        assertEquals(PsrFltWebActivity.class.getName(), psr.getComponent().getClassName());
        JSONObject data = new JSONObject(psr.getStringExtra("data"));
        assertEquals(data.getString("sid"), psr.getStringExtra("sid"));
        assertEquals("张三", data.getString("passengerName"));
        assertEquals("未值机", data.getString("checkinState"));
        page.goCheckInWelcome();
        assertEquals(CheckinWelcomeActivity.class.getName(), startedClass(screen));
    }

    @Test
    public void anUnknownOrderStateClosesTheDetail() throws Exception {
        login();
        String orderId = orderId(bookOne(16));
        // After this post the server reports the order in a state the detail screen does not
        // handle, so the screen finishes with an error toast.
        StubServer.post("__stub/orderState", "{\"orderId\":\"" + orderId + "\",\"orderState\":\"部分退票\"}");
        OrderPayedActivity screen = start(OrderPayedActivity.class, new Intent().putExtra("oredrId", orderId));
        waitFor(screen::isFinishing);
        assertEquals("订单状态异常", toast());
    }
}
