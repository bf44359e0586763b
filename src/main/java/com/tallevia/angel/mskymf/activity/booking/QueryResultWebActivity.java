/*
 * Shows flight search results in a WebView page and lets the page refine the search, change dates
 * or confirm a flight. Search criteria live in queryFlightBean, whose fields are reused: saveQuery
 * writes name, code, phone, email, address, zipCode and fax in parameter order, and later calls
 * read them back by those names. saveQuery and confirmFlight send requests through BookingService,
 * and handleResponse routes a reply by its method field: an availability result opens another
 * instance of this activity, and a confirmation opens PassengerWebActivity with the session and
 * selection. sessionId comes from the result JSON passed in at creation.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.BookingService;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.domain.booking.ContactDetail;
import com.tallevia.angel.mskymf.domain.booking.SortOption;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名：QueryResultWebActivity.java
 * 描述：查询结果页面
 */
public class QueryResultWebActivity extends BookingWebActivity {

    /**
     * resultJson
     */

    private String resultJson;

    /**
     * sessionId
     */

    private String sessionId;

    /**
     * deptCode
     */

    private String deptCode;

    /**
     * arriCode
     */

    private String arriCode;

    /**
     * tripType
     */

    private String tripType;

    /**
     * queryFlightBean
     */

    ContactDetail queryFlightBean = new ContactDetail();

    /**
     * confirmBean
     */

    private SortOption confirmBean = new SortOption();

    /**
     * 产品类型
     */

    private String productType = "";

    /**
     * confirmFlight
     * description 产品查询
     */

    @Override
    public final void confirmFlight(int sortIndex, int cabinLevel, int stops, int rt, String productType) {
        // confirmBean's label is copied from phone, the slot where saveQuery stores the trip type,
        // so "OW" selects the one-way branch.
        BookingService bookingService = new BookingService(this);
        confirmBean.setLabel(queryFlightBean.getPhone());
        this.productType = productType;
        // One-way: the three numbers are sort index, cabin level and stops, and the flight is
        // confirmed right away.
        if ("OW".equals(confirmBean.getLabel())) {
            confirmBean.setSortIndex(sortIndex);
            confirmBean.setCabinLevel(cabinLevel);
            confirmBean.setStops(stops);
            bookingService.confirmFlight(sessionId, confirmBean);
        } else {
            // An rt of 1 stores the same three values and opens the round-trip page instead of
            // sending a request. Any other rt reuses the three numbers for the setDurationMin,
            // setDepartureHour and setArrivalHour fields before confirming.
            if (rt == 1) {
                confirmBean.setSortIndex(sortIndex);
                confirmBean.setCabinLevel(cabinLevel);
                confirmBean.setStops(stops);
                // currentUrl is stored as well as loaded, so code that reads it sees the
                // round-trip page.
                currentUrl = "file:///android_asset/html/booking/query_result_rt.html";
                webView.loadUrl(currentUrl);
            } else {
                confirmBean.setDurationMin(sortIndex);
                confirmBean.setDepartureHour(cabinLevel);
                confirmBean.setArrivalHour(stops);
                bookingService.confirmFlight(sessionId, confirmBean);
            }
        }
    }

    /**
     * handleResponse
     * description 产品查询
     *
     * @param data
     */

    @Override
    public final void handleResponse(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // A nonzero code shows the server's message; only code 0 moves on, and its data is
            // passed along as the raw string.
            if (obj.getInt("code") == 0) {
                String resultData = obj.getString("data");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String method = obj.getString("method");
                if ("BOOKING_AV".equals(method)) {
                    // An empty outbound segmentList stops here with a toast whose wording depends
                    // on the trip type. For RT an empty returnSegmentList also stops, so a result
                    // page opens only when each needed leg has segments.
                    if (obj.getJSONObject("data").getJSONArray("segmentList").length() == 0) {
                        if ("OW".equalsIgnoreCase(tripType)) {
                            Toast.makeText(QueryResultWebActivity.this, "非常抱歉，当前没有查询到此类型的产品，请更改条件后重新查询！", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(QueryResultWebActivity.this, "非常抱歉，去程没有查询到此类型的产品，请更改条件后重新查询！", Toast.LENGTH_LONG).show();
                        }
                        return;
                    } else {
                        if ("RT".equalsIgnoreCase(tripType)) {
                            if (obj.getJSONObject("data").getJSONArray("returnSegmentList").length() == 0) {
                                Toast.makeText(QueryResultWebActivity.this, "非常抱歉，返程没有查询到此类型的产品，请更改条件后重新查询！", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                    // Results open a new instance of this same activity, which reads data,
                    // queryFlightBean and the route extras back in onCreate.
                    intent.setClass(QueryResultWebActivity.this, QueryResultWebActivity.class);
                    bundle.putString("data", resultData);
                    bundle.putSerializable("queryFlightBean", queryFlightBean);
                    bundle.putString("deptCode", deptCode);
                    bundle.putString("arriCode", arriCode);
                    bundle.putString("tripType", tripType);
                } else {
                    // The confirmation carries everything the passenger page reads, including the
                    // productType kept by confirmFlight.
                    if ("BOOKING_CONFIRM".equals(method)) {
                        intent.setClass(QueryResultWebActivity.this, PassengerWebActivity.class);
                        bundle.putString("data", resultData);
                        bundle.putString("sessionId", sessionId);
                        bundle.putSerializable("confirmBean", confirmBean);
                        bundle.putString("deptCode", deptCode);
                        bundle.putString("arriCode", arriCode);
                        bundle.putString("tripType", tripType);
                        bundle.putString("productType", productType);
                    }
                }
                // The extras are attached after the branches, so both targets get the bundle built
                // above.
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Toast.makeText(this, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing key or a malformed reply lands here and shows a generic failure toast.
            Toast.makeText(this, "查询失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * changeDay
     * description 附加条件-日历
     *
     * @param days
     */

    @Override
    public final void changeDay(String currentDate, int days) {
        // DateUtils.offsetDate shifts currentDate by days. The result replaces the fourth search
        // field, the one getSelectedDate(0) reads, and the search reruns with everything else
        // unchanged.
        String offsetDate = DateUtils.offsetDate(currentDate, days);
        saveQuery(queryFlightBean.getName(), queryFlightBean.getCode(), queryFlightBean.getPhone(),
                offsetDate, queryFlightBean.getAddress(), queryFlightBean.getZipCode(), queryFlightBean.getFax());
    }

    /**
     * getSelectedDate
     * description 获取名字
     *
     * @return
     */

    @Override
    public final String getSelectedDate(int i) {
        // Index 0 gives the email slot and any other index gives the address slot, matching where
        // saveQuery stores its fourth and fifth arguments.
        return i == 0 ? queryFlightBean.getEmail() : queryFlightBean.getAddress();
    }

    /**
     * showDateDialog
     * description 附加条件-日历
     *
     * @param date
     */

    @Override
    public final void showDateDialog(String date) {
        // An unparsable date falls back to today, so the picker always opens on a valid day.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date dateTemp = null;
        try {
            dateTemp = DateUtils.parseDate(date, "yyyy-MM-dd");
        } catch (Exception e) {
            dateTemp = new Date();
        }
        calendar.setTime(dateTemp);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same convention DatePickerDialog expects, so it is
        // passed through unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dateDialog = new DatePickerDialog(QueryResultWebActivity.this, dateSetListener, year, month, day);
        dateDialog.show();
    }

    /**
     * dateSetListener
     * description 附加条件-日历
     */

    private DatePickerDialog.OnDateSetListener dateSetListener = new QueryResultDateListener(this);

    /**
     * saveQuery
     * description 查询
     */

    @Override
    public final void saveQuery(String to, String departureDate, String tripType, String port, String gender,
                                String country, String nationality) {
        // Each argument is stored in the bean field at the same position before searchAvailability
        // sends the bean with the current sessionId; later calls rebuild a search by reading these
        // fields back.
        BookingService bookingService = new BookingService(this);
        queryFlightBean.setName(to);
        queryFlightBean.setCode(departureDate);
        queryFlightBean.setPhone(tripType);
        queryFlightBean.setEmail(port);
        queryFlightBean.setAddress(gender);
        queryFlightBean.setZipCode(country);
        queryFlightBean.setFax(nationality);
        bookingService.searchAvailability(sessionId, queryFlightBean);
    }

    /**
     * changeSortType
     * description 按舱位重新查询
     */

    @Override
    public final void changeSortType(String cabin) {
        // The cabin replaces only the last slot, fax; the other six fields are resent as they are.
        saveQuery(queryFlightBean.getName(), queryFlightBean.getCode(), queryFlightBean.getPhone(),
                queryFlightBean.getEmail(), queryFlightBean.getAddress(), queryFlightBean.getZipCode(), cabin);
    }

    /**
     * getQueryResultData
     * description 获取查询结果
     */

    @Override
    public final String getQueryResultData() {
        return resultJson;
    }

    /**
     * getDepCityCh
     * description 获取城市信息
     *
     * @return
     */

    @Override
    public final String getDepCityCh() {
        // The city map is fetched on every call and keyed by the value stored in name. The
        // returned text is the entry's second value, so name must be a key in that map.
        HashMap<String, StringBeanWithExtras> talleViaCities = CityConfig.getCities(QueryResultWebActivity.this, false);
        return talleViaCities.get(queryFlightBean.getName()).getSecond();
    }

    /**
     * getArrCityCh
     * description 获取城市信息
     *
     * @return
     */

    @Override
    public final String getArrCityCh() {
        HashMap<String, StringBeanWithExtras> talleViaCities = CityConfig.getCities(QueryResultWebActivity.this, false);
        // Same lookup as getDepCityCh, but keyed by the code slot.
        return talleViaCities.get(queryFlightBean.getCode()).getSecond();
    }

    /**
     * onCreate
     * description 创建方法
     *
     * @param savedInstanceState
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The incoming extras replace the default queryFlightBean with the one that handleResponse
        // put in the bundle.
        if (extras != null) {
            this.resultJson = extras.getString("data");
            queryFlightBean = (ContactDetail) extras.getSerializable("queryFlightBean");
            deptCode = extras.getString("deptCode");
            arriCode = extras.getString("arriCode");
            tripType = extras.getString("tripType");
        }
        try {
            // If resultJson cannot be parsed or lacks sessionId, the exception is ignored and
            // sessionId stays null for later requests.
            JSONObject json = new JSONObject(resultJson);
            sessionId = json.getString("sessionId");
        } catch (JSONException e) {
        }
        // currentUrl records the page being shown as well as loading it.
        currentUrl = "file:///android_asset/html/booking/query_result.html";
        webView.loadUrl(currentUrl);
    }

}
