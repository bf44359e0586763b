/*
 * Sends flight-status queries for an activity. Both methods post a JSON body to the same
 * flightStatus.do endpoint: flag "1" asks by flight number and flag "2" by departure and arrival
 * station. Every reply goes back through onResult to the activity's handleResponse. No sid is
 * attached, so these queries work without a stored FFP user.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 航班状态服务，按航班号与按航线两类查询。
 */
public final class FlightStatusService implements ResultCallback {

    private MskyComActivity activity;

    public FlightStatusService(MskyComActivity activity) {
        this.activity = activity;
    }

    /**
     * 航班状态接口回调，将原始结果交由 MskyComActivity#handleResponse 处理。
     */
    @Override
    public final void onResult(String result) {
        // Both query kinds land here, so the activity must recognise the reply shape itself.
        activity.handleResponse(result);
    }

    /**
     * 按航班号查询动态信息 (POST JSON)。
     */
    public final void queryFlightByNumber(String startDate, String flightNo) {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            // Flag "1" tells the server the body holds a flight number. The key flightNO is sent
            // with that exact casing.
            json.put("flag", "1");
            json.put("flightDate", startDate);
            json.put("flightNO", flightNo);
            String jsData = json.toString();
            // Prints the request body to standard output before it is sent.
            System.out.println(jsData);
            String param = new String(jsData.getBytes(), "UTF-8");
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "flightStatus.do?method=getFlight";
            String msg = "正在查询航班...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按始发/到达站查询动态信息 (POST JSON)。
     */
    public final void queryFlightByRoute(String startDate, String from, String to) {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            // Flag "2" selects the route lookup. Station codes are sent as given, and a null
            // station drops its key from the body.
            json.put("flag", "2");
            json.put("flightDate", startDate);
            json.put("departure", from);
            json.put("arrival", to);
            String jsData = json.toString();
            System.out.println(jsData);
            String param = new String(jsData.getBytes(), "UTF-8");
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "flightStatus.do?method=getFlight";
            String msg = "正在查询航班...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
