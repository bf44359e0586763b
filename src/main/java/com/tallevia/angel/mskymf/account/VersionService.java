/*
 * Asks the server about the app version. checkVersion posts the device IMEI, a platform code and
 * the two version parts from CityConfig as JSON, and onResult hands the reply to the activity's
 * handleResponse.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检查服务，查询服务端版本。
 */
public final class VersionService implements ResultCallback {

    private MskyComActivity activity;

    public VersionService(MskyComActivity activity) {
        this.activity = activity;
    }

    /**
     * 检查版本，发送平台「00」的版本号与子版本号，携带设备串号。
     */
    public final void checkVersion() {
        try {
            // Read from CityConfig on every call and sent exactly as returned.
            String imei = CityConfig.getImei(activity);
            String flag1 = CityConfig.getFlagOne();
            String flag2 = CityConfig.getFlagTwo();
            JSONObject json = new JSONObject();
            json.put("sysName", "MFP2C");
            json.put("IMEI", imei);
            // A fixed platform code is sent with every check; the version pair follows as two
            // separate fields.
            json.put("platform", "00");
            json.put("version", flag1);
            json.put("subversion", flag2);
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "checkVersion.do?";
            String msg = "检查版本...";
            // Unlike the other services, this call goes through sendRequestWithDialog with an
            // extra true flag.
            req.sendRequestWithDialog(url, param, msg, true);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本查询接口回调，将原始结果交由 MskyComActivity#handleResponse 处理。
     */
    @Override
    public final void onResult(String result) {
        activity.handleResponse(result);
    }
}
