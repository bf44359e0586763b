/*
 * Handles the user account side: login, logout, registration, password change, member info fetch
 * and update. It also builds the sid query that other services append to their urls. The current
 * user is the one named in HttpSettings, or else the latest saved logon in UserStore. That user
 * counts only when AccountService reports their account's third field as "1". Network calls reply
 * through onResult to the activity, while logout and the user lookup run locally.
 */
package com.tallevia.angel.mskymf.account;

import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.domain.FiveFieldBean;
import com.tallevia.angel.mskymf.domain.NineFieldBean;
import com.tallevia.angel.mskymf.util.HttpSettings;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public final class UserService implements ResultCallback {
    private MskyComActivity activity;

    public UserService(MskyComActivity activity) {
        this.activity = activity;
    }

    /**
     * Looks up the named user when HttpSettings has a non-blank user name, and otherwise takes the
     * most recent saved logon. It returns that user only if AccountService has a record for them
     * whose third field equals "1". Every other case, including no saved user at all, returns
     * null.
     */
    public final NineFieldBean getLoggedInUser() {
        UserStore userStore = new UserStore(activity);
        NineFieldBean b2CLogonBean;
        String userName = HttpSettings.getInstance()
                .getUserName();
        if (!SecurityUtils.isBlank(userName)) {
            b2CLogonBean = userStore
                    .getUserByName(userName);
        } else {
            b2CLogonBean = userStore
                    .getUser();
        }
        if (b2CLogonBean != null) {
            AccountService accountService = new AccountService(activity);
            FiveFieldBean bean = accountService
                    .loadAccount(b2CLogonBean.getFirst());
            if (bean != null) {
                if (bean.getThird().equals("1")) {
                    return b2CLogonBean;
                }
            }

        }
        return null;
    }


    @Override
    public final void onResult(String jsonString) {
        activity.handleResponse(jsonString);
    }

    public final void login(String username, String password) {
        // Calls markTime on the shared HttpSettings before the request body is built.
        HttpSettings.getInstance().markTime();

        JSONObject jObject = new JSONObject();
        try {

            jObject.put("sysName", "MFP2C");
            jObject.put("username", username);
            jObject.put("password", password);

            String sendStr = jObject.toString();
            byte[] message = sendStr.getBytes();
            String sd = new String(message, "UTF-8");
            RequestSender sender = new RequestSender(activity);

            sender.setListener(this);
            sender.sendRequest("b2cLogin.do?method=login", sd, "登录中...");
        } catch (Exception e) {


        }

    }

    /**
     * Sends the caller's JSON text unchanged. It must therefore already hold sysName and every
     * field the register endpoint needs.
     */
    public final void register(String jsonString) {
        try {
            RequestSender sender = new RequestSender(activity);
            sender.setListener(this);
            sender.sendRequest("b2cRegister.do?method=registerB2C", jsonString,
                    "正在进行注册...");
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public final void changePassword(String oldPsd, String newPsd) {
        JSONObject jo = new JSONObject();
        try {

            jo.put("sysName", "MFP2C");
            jo.put("oldpsd", oldPsd);
            jo.put("newpsd", newPsd);

            String sendStr = jo.toString();
            byte[] message = sendStr.getBytes();
            String sd = new String(message, "UTF-8");

            // With no logged-in user the sid query is empty, and the url ends in "&".
            String url = "b2c/modyfyB2CPsd.do?method=modifyB2CPsd&"
                    + buildSessionQuery();
            RequestSender sender = new RequestSender(activity);
            sender.setListener(this);
            sender.sendRequest(url, sd, "正在提交密码修改信息...");

        } catch (Exception e) {


        }

    }

    /**
     * Clears the stored user name first, so later getLoggedInUser calls fall back to the latest
     * saved logon. It then returns the result of AccountService.markLoggedOut.
     */
    public final boolean logout() {

        HttpSettings.getInstance().setUserName("");

        return new AccountService(activity).markLoggedOut();

    }

    public final void fetchMemberInfo(String loginstate) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("sysName", "MFP2C");
            jo.put("loginstate", loginstate);

            String sendStr = jo.toString();
            byte[] message = sendStr.getBytes();
            String sd = new String(message, "UTF-8");

            String url = "b2c/getB2CInfo.do?method=getB2CInfo&"
                    + buildSessionQuery();
            RequestSender sender = new RequestSender(activity);
            sender.setListener(this);

            sender.sendRequest(url, sd, "正在获取您的注册信息...");
        } catch (Exception e) {


        }
    }

    /**
     * Reads the latest saved logon and checks AccountService's record for it. If the record's
     * first field is "1", ignoring case, it starts a network login with the stored first and
     * second fields. It returns true once that login has been sent, not once it has succeeded.
     */
    public final boolean autoLogin() {
        boolean ret = false;
        NineFieldBean b2CLogonBean;
        UserStore userStore = new UserStore(activity);
        b2CLogonBean = userStore.getUser();
        if (b2CLogonBean != null) {
            AccountService accountService = new AccountService(activity);
            FiveFieldBean b2CLogonStateBean = accountService.loadAccount(b2CLogonBean.getFirst());
            if (b2CLogonStateBean != null)
                if ("1".equalsIgnoreCase(b2CLogonStateBean.getFirst())) {
                    ret = true;
                    this.login(b2CLogonBean.getFirst(),
                            b2CLogonBean.getSecond());
                }
        }
        return ret;
    }

    /**
     * Returns "sid=" plus the user's ninth field after three steps: re-decoded as UTF-8,
     * DES-encrypted by SecurityUtils, then URL-encoded. It returns an empty string when
     * getLoggedInUser gives null. If any step throws, a session-timeout toast is shown and sid
     * keeps the value from the last step that finished.
     */
    public final String buildSessionQuery() {
        String url = "";
        NineFieldBean b2c = getLoggedInUser();
        if (b2c != null) {
            String sid = b2c.getNinth();
            try {
                sid = new String(sid.getBytes(), "UTF-8");
                sid = SecurityUtils.encryptDes(activity, sid);
                sid = URLEncoder.encode(sid);
            } catch (Exception e) {
                Toast.makeText(activity, "会话超时，请重新登录。", Toast.LENGTH_SHORT).show();

            }
            url = "sid=" + sid;
        }
        return url;
    }

    /**
     * As with register, the body is sent exactly as given; only the sid query is added.
     */
    public final void updateProfile(String jsonString) {
        try {
            String url = "b2c/modifyB2CInfo.do?method=modifyB2CInfo&"
                    + buildSessionQuery();
            RequestSender sender = new RequestSender(activity);
            sender.setListener(this);
            sender.sendRequest(url, jsonString, "正在提交修改信息...");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
