/*
 * Looks up airport weather. queryWeather posts the airport code with the system name as JSON to
 * queryWeather.do, and onResult passes the reply unchanged to the activity's handleResponse.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气服务，按机场代码查询天气。
 */
public final class WeatherService implements ResultCallback {

    private MskyComActivity activity;

    public WeatherService(MskyComActivity activity) {
        this.activity = activity;
    }

    /**
     * 天气查询接口回调，将原始结果交由 MskyComActivity#handleResponse 处理。
     */
    @Override
    public final void onResult(String result) {
        activity.handleResponse(result);
    }

    /**
     * 按机场代码发起天气查询请求(POST JSON 至 queryWeather.do)。
     *
     * @param airportCode 机场代码
     */
    public final void queryWeather(String airportCode) {
        JSONObject json = new JSONObject();
        try {
            // The code is sent as given, with no case or length check. A null value drops the
            // airport key from the body.
            json.put("airport", airportCode);
            json.put("sysName", "MFP2C");
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            // The trailing '?' adds no parameters; all data travels in the body.
            String url = "queryWeather.do?";
            String msg = "正在查询天气...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
