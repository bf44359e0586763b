/*
 * Drives the flight-status query page by keeping the departure and arrival cities and the query
 * date, which the page reads through getter hooks. Searches by route or by flight number start
 * through FlightStatusService. City choices come back from CityChooseActivity in onActivityResult,
 * and the day choice comes from DayChoiceClickListener; each is followed by a script call that
 * makes the page refresh the value. handleResponse turns a JSON reply into either a toast or a
 * jump to FlightStatusResultWebActivity, passing the query kind so the result screen picks the
 * matching layout.
 */
package com.tallevia.angel.mskymf.activity.flightstatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.FlightStatusService;
import com.tallevia.angel.mskymf.activity.CityChooseActivity;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.util.CityConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightStatusQueryWebActivity extends FlightStatusWebActivity {

    /**
     * Returns null rather than an empty string when no departure city is set; in the city bean,
     * the second value is the name and the first is the code.
     */
    @Override
    public String getDepCityName() {
        if (depCity != null) {
            return depCity.getSecond();
        }
        return null;
    }

    /**
     * The request code comes back in onActivityResult, where 0 means departure and any other value
     * means arrival. For an arrival choice, the current departure code is sent along as depCode.
     */
    @Override
    public void openCityChooser(int depCityRequest) {
        Intent intent = new Intent();
        intent.setClass(FlightStatusQueryWebActivity.this,
                CityChooseActivity.class);
        intent.putExtra("isMfCity", true);
        if (0 != depCityRequest) {
            intent.putExtra("depCode", depCity.getFirst());
        }
        startActivityForResult(intent, depCityRequest);
    }

    @Override
    public void handleResponse(String t) {

        try {
            JSONObject jsonObject = new JSONObject(t);
            System.out.println(jsonObject);
            // A code of 0 means success. The data field is tested as raw text, so an empty array
            // or the literal text null both count as no flights found.
            if (jsonObject.getInt("code") == 0) {
                String data = jsonObject.getString("data");
                if ("[]".equals(data) || "null".equals(data)) {
                    Toast.makeText(FlightStatusQueryWebActivity.this,
                            "查无航班信息", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(FlightStatusQueryWebActivity.this,
                            FlightStatusResultWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    // flag carries queryType, which the result activity uses to choose between the
                    // route page and the flight-number page.
                    bundle.putInt("flag", queryType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(FlightStatusQueryWebActivity.this,
                        jsonObject.getString("message"), Toast.LENGTH_SHORT)
                        .show();
            }

        } catch (JSONException e) {
            // A malformed reply, or a missing code, data or message field, lands here and shows a
            // generic failure toast.
            Toast.makeText(FlightStatusQueryWebActivity.this, "航班查询失败",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any other exception is only printed, so the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void queryByFlightNo(String flightDate, String number) {
        // queryType is set before the request because handleResponse forwards it as the result
        // flag. Surrounding spaces are trimmed from the flight number.
        queryType = 1;
        new FlightStatusService(FlightStatusQueryWebActivity.this)
                .queryFlightByNumber(flightDate, number.trim());
    }

    @Override
    public void queryByRoute(String flightDate, String depCityCode,
            String arrCityCode) {
        // 0 marks a route query, so a later response opens the route result layout.
        queryType = 0;
        new FlightStatusService(FlightStatusQueryWebActivity.this)
                .queryFlightByRoute(flightDate, depCityCode, arrCityCode);
    }

    @Override
    public String getArrCityName() {
        if (arrCity != null) {
            return arrCity.getSecond();
        }
        return null;
    }

    @Override
    public String getDepCityCode() {
        if (depCity != null) {
            return depCity.getFirst();
        }
        return null;
    }

    @Override
    public String getArrCityCode() {
        if (arrCity != null) {
            return arrCity.getFirst();
        }
        return null;
    }

    @Override
    public String getDate() {
        return date;
    }

    /**
     * The title shows the currently selected date, which is today shifted by dayOffset - 1. The
     * list preselects dayOffset, so choices must stay in yesterday, today, tomorrow order to
     * match.
     */
    @Override
    public void showDayPicker() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, dayOffset - 1);
        SimpleDateFormat format = new SimpleDateFormat("日期 yyyy年MM月dd日");

        final String[] choices = new String[] { "昨天", "今天", "明天" };
        new AlertDialog.Builder(this).setTitle(format.format(cal.getTime()))
                .setSingleChoiceItems(choices, dayOffset,
                        new DayChoiceClickListener(this, choices))
                .setNegativeButton("取消", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK returns one city under "city". requestCode 0 stores it as the departure city
        // and any other code as the arrival city, and setCity(requestCode) tells the page which
        // one changed.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 0:
                depCity = (StringBeanWithExtras) data
                        .getSerializableExtra("city");
                break;
            default:
                arrCity = (StringBeanWithExtras) data
                        .getSerializableExtra("city");
                break;
            }
            webView.loadUrl("javascript:setCity(" + requestCode + ")");
        } else if (2 == resultCode) {
            // Result code 2 returns both cities at once under depCity and arrCity, so both page
            // fields are refreshed in one script call.
            depCity = (StringBeanWithExtras) data
                    .getSerializableExtra("depCity");
            arrCity = (StringBeanWithExtras) data
                    .getSerializableExtra("arrCity");
            webView.loadUrl("javascript:setCity(0);setCity(1);");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with fixed default cities looked up in CityConfig by their codes; if a code is
        // absent from the map, the field stays null and the getters return null.
        depCity = (StringBeanWithExtras) CityConfig.getCities(FlightStatusQueryWebActivity.this,
                false).get("XMN");
        arrCity = (StringBeanWithExtras) CityConfig.getCities(FlightStatusQueryWebActivity.this,
                false).get("PEK");

        currentUrl = "file:///android_asset/html/flightstatus/flight_query.html";
        webView.loadUrl(currentUrl);

        // date starts as today in yyyy-MM-dd, which matches the default dayOffset of 1.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        date = format.format(new Date());
    }

    private StringBeanWithExtras arrCity;

    private StringBeanWithExtras depCity;

    String date;

    /**
     * Index into the day choices, where 0 is yesterday, 1 is today and 2 is tomorrow; it also sets
     * the date shift as dayOffset - 1.
     */
    int dayOffset = 1;

    private int queryType = 0; // 0：按航线1：按航班号

}
