/*
 * Sends the frequent-flyer requests and keeps the locally stored FFP user. Most request methods
 * build a JSON body tagged sysName MFP2C, append an encrypted sid fragment taken from the stored
 * user, and hand URL, body and status text to a new RequestSender with this object as listener.
 * Every reply arrives in onResult and is passed unchanged to the activity's handleResponse, so the
 * activity must tell replies apart itself. The local user is read and written through FfpInfoDb,
 * opened and closed per call. Login and registration send no sid; the other requests rely on a
 * user having been saved first.
 */
package com.tallevia.angel.mskymf.account;

import android.util.Log;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.db.FfpInfoDb;
import com.tallevia.angel.mskymf.domain.FourteenFieldBean;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FFP（常旅客）服务，覆盖登录、注册、档案、里程、记录与本地 FFP 用户管理。
 */
public final class FfpService implements ResultCallback {

    /**
     * Owning activity: context for databases, encryption and requests, and receiver of every
     * response.
     */
    private MskyComActivity activity;

    public FfpService(MskyComActivity activity) {
        this.activity = activity;
    }

    /**
     * FFP 接口结果回调，将原始结果交由 MskyComActivity#handleResponse 处理。
     */
    @Override
    public final void onResult(String result) {
        // Reached for every request type this service sends, since each one registers this object
        // as listener.
        activity.handleResponse(result);
    }

    /**
     * 构造会话参数，由本地 FFP 用户的 sid 经加密、URL 编码后拼接为 &sid= 片段；
     * 无本地用户时返回空串。加密失败时仅记录错误。
     */
    private String buildSidParam() {
        // Reads the database afresh on every request, so a user saved or cleared in between takes
        // effect immediately.
        FourteenFieldBean user = getFfpUser();
        String sid = "";
        if (user != null) {
            sid = user.getFirst();
            try {
                // Re-decodes the platform-default bytes as UTF-8, which leaves the text unchanged
                // when the default charset is UTF-8, as on Android.
                sid = new String(sid.getBytes(), "UTF-8");
                // 加密
                sid = SecurityUtils.encryptDes(activity, sid);
                // The single-argument URLEncoder.encode uses the platform default charset.
                // Encoding keeps characters of the encrypted text that are reserved in a query
                // string from breaking the URL.
                sid = URLEncoder.encode(sid);
            } catch (Exception e) {
                // On failure sid keeps the value reached before the failing step and is still
                // appended below, so the request goes out instead of being aborted.
                Log.e("FFPService", "Encrypt failed: " + e.getMessage());
            }
            // Prefixed with '&' because every caller's URL already holds a '?method=' query.
            sid = "&sid=" + sid;
        }
        // Empty when no user is stored, so the URL then carries no sid at all.
        return sid;
    }

    /**
     * 提交注册申请 (POST)，请求体由入参直接传入。
     */
    public final void applyRegistration(String content) {
        // Content is sent as given with no sid, and any exception, including one from
        // RequestSender, is only printed.
        try {
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "newApply.do?method=newApply";
            String msg = "正在进行注册...";
            req.sendRequest(url, content, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录 FFP (POST JSON)。
     *
     * @param ffpNo    卡号
     * @param password 查询密码
     * @param phone    手机号
     */
    public final void login(String ffpNo, String password, String phone) {
        // Body fields are card number, query password and mobile number plus the shared system
        // name. No sid is attached here.
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            json.put("cardNo", ffpNo);
            json.put("queryPwd", password);
            json.put("mobileNo", phone);
            String jsData = json.toString();
            // Same default-charset to UTF-8 round trip used by every JSON request here.
            String param = new String(jsData.getBytes(), "UTF-8");
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "login.do?method=loginFFP";
            String msg = "正在登录...";
            // The reply reaches the activity only through onResult; this method saves nothing
            // locally.
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询 FFP 常客资料 (POST)，携带加密会话参数。
     */
    public final void fetchProfile() {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            // Built after the body, so a JSON failure skips the database read. With no stored user
            // the request goes out without sid.
            String sid = buildSidParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "ffp/getFFPInfo.do?method=getInfo" + sid;
            String msg = "正在获取您的常客资料...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改 FFP 常客资料 (POST)，JSON 体由入参直接传入，携带加密会话参数。
     */
    public final void modifyProfile(String content) {
        // Content must already be the full JSON body; unlike the other profile call it is not
        // wrapped or tagged with sysName here.
        try {
            String sid = buildSidParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "ffp/modFFPInfo.do?method=modifyFFP" + sid;
            String msg = "正在提交修改资料...";
            req.sendRequest(url, content, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询乘机记录 (POST)，按日期区间。
     */
    public final void fetchFlightRecords(String startDate, String endDate) {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            // Dates are passed through as strings in whatever format the caller uses; stDate and
            // endDate are the server's field names.
            json.put("stDate", startDate);
            json.put("endDate", endDate);
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            String sid = buildSidParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "ffp/flightRdInfo.do?method=getRecordInfo" + sid;
            String msg = "正在查询乘机记录...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询兑换记录 (POST)。
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param type      查询类别
     */
    public final void fetchExchangeRecords(String startDate, String endDate, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            json.put("stDate", startDate);
            // type selects the record category on the server; its value is not checked here.
            json.put("type", type);
            json.put("endDate", endDate);
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            String sid = buildSidParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "ffp/exchangeRdInfo.do?method=getRecordInfo" + sid;
            String msg = "正在查询兑换记录...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询冻结记录 (POST)，限定日期区间。
     */
    public final void fetchFreezeRecords(String startDate, String endDate) {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            json.put("stDate", startDate);
            json.put("endDate", endDate);
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            String sid = buildSidParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "ffp/freezeRdInfo.do?method=getRecordInfo" + sid;
            String msg = "正在查询冻结记录...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询其他累积记录 (POST)，限定日期区间。
     */
    public final void fetchPartnerRecords(String startDate, String endDate) {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            json.put("stDate", startDate);
            json.put("endDate", endDate);
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            String sid = buildSidParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            // Same body shape as the flight, freeze and supply record queries; only the endpoint
            // differs.
            String url = "ffp/partner.do?method=getPartnerRecord" + sid;
            String msg = "正在查询其他累积记录...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交追补乘机奖励 (POST)，航班信息、舱位与票号由入参传入。
     */
    public final void supplySelfMile(String flightNo, String flightDate, String cabin,
                                     String flightSeg, String carrier, String ticketNo) {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            json.put("flightNo", flightNo);
            json.put("flightDate", flightDate);
            // cabin goes to classNo.
            json.put("classNo", cabin);
            json.put("flightSeg", flightSeg);
            json.put("carrier", carrier);
            // All six values are sent as given. org.json drops a key whose value is null, so a
            // null argument leaves that field out of the body.
            json.put("ticketNo", ticketNo);
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            String sid = buildSidParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "ffp/selfmile.do?method=selfSupplyMile" + sid;
            String msg = "正在进行追补乘机奖励...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询升级情况 mile.do (POST)。
     */
    public final void fetchMileOutline() {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            String sid = buildSidParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            // Outline and record queries share mile.do and an identical body; only the method
            // parameter picks the result.
            String url = "ffp/mile.do?method=getMileOutline" + sid;
            String msg = "正在查询升级情况...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询累积里程 mile.do (POST)。
     */
    public final void fetchMileRecord() {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            String sid = buildSidParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "ffp/mile.do?method=getMileRecord" + sid;
            String msg = "正在查询累积里程...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询追补记录 mile.do (POST)。
     */
    public final void fetchSupplyRecords(String startDate, String endDate) {
        JSONObject json = new JSONObject();
        try {
            json.put("sysName", "MFP2C");
            json.put("stDate", startDate);
            json.put("endDate", endDate);
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            String sid = buildSidParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            // Same mile.do endpoint as the mileage queries, but this one carries a date range.
            String url = "ffp/mile.do?method=getSupplyRecord" + sid;
            String msg = "正在查询追补记录...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 本地保存 FFP 用户信息。
     *
     * @param ffpUser 十四字段 FFP 用户实体
     * @return 是否保存成功
     */
    public final boolean saveFfpUser(FourteenFieldBean ffpUser) {
        FfpInfoDb ffpInfoDb = new FfpInfoDb(activity);
        // Whether an existing row is replaced or added depends on FfpInfoDb; its result is
        // returned as given.
        boolean result = ffpInfoDb.saveFfpInfo(ffpUser);
        ffpInfoDb.close();
        return result;
    }

    /**
     * 清除本地 FFP 用户信息。
     *
     * @return 是否清除成功
     */
    public final boolean clearFfpUser() {
        FfpInfoDb ffpInfoDb = new FfpInfoDb(activity);
        // TransitionFFPActivity calls this when sending the user to the login page.
        boolean result = ffpInfoDb.clearFfpInfo();
        ffpInfoDb.close();
        return result;
    }

    /**
     * 本地获取 FFP 用户信息。
     *
     * @return 十四字段 FFP 用户实体，无则返回 null
     */
    public final FourteenFieldBean getFfpUser() {
        FfpInfoDb dbFfpInfo = new FfpInfoDb(activity);
        // Null when nothing is stored. buildSidParam and TransitionFFPActivity both treat null as
        // no logged-in user.
        FourteenFieldBean ffpUser = dbFfpInfo.getFfpInfo();
        dbFfpInfo.close();
        return ffpUser;
    }
}
