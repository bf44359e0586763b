/*
 * Requests city pair updates made since a given sync timestamp. The server reply is printed to
 * standard output and then forwarded to the activity.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class CityPairSync implements ResultCallback {
    private MskyComActivity activity;

    public CityPairSync(MskyComActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onResult(String jsonString) {
        // Logs the raw reply to standard output before the activity handles it.
        System.out.println(jsonString);
        activity.handleResponse(jsonString);
    }

    public final void syncCityPairs(String lastsync) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("sysName", "MFP2C");
            jObject.put("isUpdate", "1");
            // An empty lastsync means there was no earlier sync, so a fixed early timestamp is
            // sent instead. A null lastsync throws here, before any request is built.
            if (lastsync.equals("")) {
                jObject.put("timeStamp", "2012-01-01 12:00:00");
            } else {
                jObject.put("timeStamp", lastsync);
            }

            // isMainland is always sent as an empty string.
            jObject.put("isMainland", "");
            String sendStr = jObject.toString();
            byte[] message = sendStr.getBytes();
            String sd = new String(message, "UTF-8");
            RequestSender sender = new RequestSender(activity);

            sender.setListener(this);
            sender.sendRequest("cityPairInfo.do?method=updateCityPairInfo",
                    sd, "请稍等...");

        } catch (JSONException je) {
            je.printStackTrace();
        } catch (UnsupportedEncodingException pe) {
            pe.printStackTrace();
        }
    }
}
