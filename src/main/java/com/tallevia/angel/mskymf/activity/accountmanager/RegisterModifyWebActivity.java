/*
 * Profile edit screen. onCreate loads a local page and either fetches member info or starts a
 * login. handleResponse dispatches replies on their "method": B2C_GETINFO stores the data and
 * calls the page's init, and B2C_MODIFY shows a toast and closes the screen on "true". The id type
 * dialog is built by onCreateDialog with a choice listener that posts the pick back to the page.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * b2c个人中心基本信息修改。
 */
public class RegisterModifyWebActivity extends ManagerWebActivity {

    /**
     * Written by RegisterModifyChoiceListener and read by RegisterModifyTypeSetter; stays empty
     * until a type is picked.
     */
    String idType = "";
    /**
     * 保存从服务器获得的个人信息。
     */
    private String infoData = "";

    /** {@inheritDoc} */
    @Override
    public final void showIdTypeDialog() {
        // onCreateDialog ignores the id and always builds the id type dialog. Android keeps a
        // dialog created through showDialog and reuses it, so a later call shows the same dialog
        // with its last selection.
        showDialog(1);
    }

    /** {@inheritDoc} */
    @Override
    public final void handleResponse(final String json) {
        try {
            final JSONObject response = new JSONObject(json);
            final int code = response.getInt("code");
            // data and method are only read when code is 0; both are required, and a missing key
            // throws into the catch below.
            if (code == 0) {

                final String data = response.getString("data");
                final String method = response.getString("method");
                // B2C_GETINFO is matched ignoring case, while B2C_MODIFY must match exactly; any
                // other method is ignored without a toast.
                if (method.equalsIgnoreCase("B2C_GETINFO")) {
                    // Stored before init() runs so the page can read it back through
                    // getUserInfo.
                    infoData = data;
                    webView.loadUrl("javascript:init()");
                } else if (method.equals("B2C_MODIFY")) {
                    // Only the exact text "true" counts as a successful update.
                    if (data.equals("true")) {
                        Toast.makeText(this, "注册信息已更改！", Toast.LENGTH_SHORT)
                                .show();
                        finish();
                    } else {
                        Toast.makeText(this, "注册信息修改失败！", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } else {
                Toast.makeText(this, response.getString("message"), //
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Every JSON failure lands here, a bad modify reply included, and shows the
            // fetch-failure toast.
            Toast.makeText(this, "注册信息获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void modifyUserInfo(final String userInfo) {
        // When a new login is needed, relogin starts and the submitted info is dropped, so the
        // user must submit again.
        if (B2CLoginHelper.needsLogin(this)) {
            B2CLoginHelper.startRelogin(this);
        } else {
            UserService userService = new UserService(this);
            userService.updateProfile(userInfo);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final String getUserInfo() {
        // Returns an empty string until a B2C_GETINFO reply has arrived.
        return infoData;
    }

    /** {@inheritDoc} */
    @Override
    protected void onActivityResult(final int reqCode, final int resCode,
            final Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (resCode == RESULT_OK) {
            switch (reqCode) {
            // Only request code 100 with RESULT_OK refetches member info; the result for any other
            // code is ignored.
            case 100:
                UserService userService = new UserService(this);
                userService.getLoggedInUser();
                userService.fetchMemberInfo("true");
                break;
            default:
                break;
            }
        } else {
            // A failed or cancelled result that leaves no logged-in user closes this screen.
            if (!B2CLoginHelper.isLoggedIn(this)) {
                finish();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUrl = "file:///android_asset/html/accountmanager/b2cModifyInfo.html";
        webView.loadUrl(currentUrl);

        // Fetching member info needs both a logged-in user and no pending relogin; otherwise login
        // starts, and a successful return comes back through onActivityResult.
        if (B2CLoginHelper.isLoggedIn(this)
                && !B2CLoginHelper.needsLogin(this)) {
            UserService userService = new UserService(this);
            userService.getLoggedInUser();
            userService.fetchMemberInfo("true");
        } else {
            B2CLoginHelper.startLogin(this);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected Dialog onCreateDialog(final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("证件类型");
        // The first entry is checked when the dialog is first built.
        builder.setSingleChoiceItems(R.array.B2C, 0,
                new RegisterModifyChoiceListener(this));
        builder.setPositiveButton(" 取 消 ", new RegisterModifyCancelListener(this));
        return builder.create();
    }
}
