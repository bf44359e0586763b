/*
 * Starts the server-side FFP session. initSession posts the given sid in a JSON body to
 * ffp/session.do and appends a query string built from the locally stored FFP user's sid after
 * encryption and URL encoding. The reply is handed back to the activity's handleResponse through
 * onResult.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话服务，维护与服务端的 FFP 会话。
 */
public final class SessionService implements ResultCallback {

    private MskyComActivity activity;

    public SessionService(MskyComActivity activity) {
        this.activity = activity;
    }

    /**
     * 构造会话参数，由本地 FFP 用户的 sid 经加密、编码后拼接为 ?sid= 片段；
     * 无本地用户时返回空串。加密失败时仅记录错误。
     */
    private String buildSessionParam() {
        // Reads FfpInfoDb directly and closes it before the encryption work starts.
        FfpInfoDb db = new FfpInfoDb(activity);
        FourteenFieldBean data = db.getFfpInfo();
        db.close();
        String sid = "";
        if (data != null) {
            sid = data.getFirst();
            try {
                // 编码加密参数
                sid = SecurityUtils.encryptDes(activity, sid);
                sid = new String(sid.getBytes(), "UTF-8");
                sid = SecurityUtils.encodeUrlParam(sid);
            } catch (Exception e) {
                // On failure the partly processed sid is still appended, so the request is sent
                // anyway. The log tag matches FfpService's.
                Log.e("FFPService", "Encrypt failed: " + e.getMessage());
            }
            // Starts with '?' because session.do has no query of its own.
            sid = "?sid=" + sid;
        }
        return sid;
    }

    /**
     * 会话接口回调，将原始结果交由 MskyComActivity#handleResponse 处理。
     */
    @Override
    public final void onResult(String result) {
        activity.handleResponse(result);
    }


    /**
     * 初始化会话 (POST JSON)，携带由本地 FFP 用户 sid 组装的加密会话参数。
     *
     * @param sid 会话标识
     */
    public final void initSession(String sid) {
        JSONObject json = new JSONObject();
        try {
            // The body carries the caller's sid as given, while the query carries the stored
            // user's encrypted sid. TransitionFFPActivity passes that same stored sid, so both
            // describe one user.
            json.put("session", sid);
            String jsData = json.toString();
            String param = new String(jsData.getBytes(), "UTF-8");
            // Empty when no user is stored, which leaves the bare endpoint.
            String query = buildSessionParam();
            RequestSender req = new RequestSender(activity);
            req.setListener(this);
            String url = "ffp/session.do" + query;
            String msg = "正在初始化，请稍候...";
            req.sendRequest(url, param, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
