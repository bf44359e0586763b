/*
 * Password change screen. It loads a local HTML page, starts a login when needed, forwards the
 * page's two password values to the user service and reads the server's JSON reply. A reply with
 * code 0 and data "true" moves on to the account manager screen. Any other reply shows a failure
 * toast and leaves the page open.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改b2c个人中心密码
 */
public class PasswordManagerWebActivity extends ManagerWebActivity {

    /**
     * 返回结果。
     */
    private String result;

    /** {@inheritDoc} */
    @Override
    public final void handleResponse(final String json) {
        try {
            final JSONObject response = new JSONObject(json);
            // getInt throws when "code" is missing or not a number, and that lands in the failure
            // toast below.
            final int code = response.getInt("code");
            // For a non-zero code the server's message text is shown as it came.
            if (code != 0) {
                Toast.makeText(this, response.getString("message"), //
                        Toast.LENGTH_SHORT).show();

            } else {
                result = response.getString("data");
                // Only the exact text "true" counts as success; for example "TRUE" or "false"
                // gives the failure toast.
                if (result.equals("true")) {
                    Toast.makeText(this, "密码已更改", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    // The account manager screen is started and this one finished, so back does
                    // not return to the password form.
                    intent.setClass(this, AccountManagerWebActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Toast.makeText(this, "密码修改失败", Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {

            Toast.makeText(this, "密码修改失败", Toast.LENGTH_LONG).show();

        }

    }

    /** {@inheritDoc} */
    @Override
    public final void modifyPassword(final String pwd1,
            final String pwd2) {
        // When a new login is needed, relogin starts and these values are dropped, so the user
        // must submit again afterwards.
        if (B2CLoginHelper.needsLogin(this)) {
            B2CLoginHelper.startRelogin(this);
        } else {
            UserService userService = new UserService(this);
            // Its return value is not used here; it is called before changePassword.
            userService.getLoggedInUser();
            userService.changePassword(pwd1, pwd2);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onActivityResult(final int reqCode, final int resCode,
            final Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (resCode == RESULT_OK) {
            // Even on RESULT_OK no request code has its own handling yet.
            switch (reqCode) {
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
        currentUrl = "file:///android_asset/html/accountmanager/password.html";
        webView.loadUrl(currentUrl);

        // The page load starts first, so the page is behind the login screen whenever login is
        // launched.
        if (!B2CLoginHelper.isLoggedIn(this)
                || B2CLoginHelper.needsLogin(this)) {
            B2CLoginHelper.startLogin(this);
        }
    }

}
