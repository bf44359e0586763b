/*
 * Decides where the FFP entry leads. onCreate shows a transition page, then goes straight to login
 * when no FFP user is stored, or asks SessionService to start a session with the stored sid. The
 * session reply comes back through handleResponse: code 0 leads to the FFP main screen, and any
 * other code leads to login with the stored user cleared. In both cases the transition screen
 * finishes.
 */
package com.tallevia.angel.mskymf.activity.transition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.FfpService;
import com.tallevia.angel.mskymf.account.SessionService;
import com.tallevia.angel.mskymf.activity.ffp.FFPLoginWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPMainActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPWebActivity;
import com.tallevia.angel.mskymf.domain.FourteenFieldBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FFP 前置过渡页。启动时初始化会话，再按登录态跳转到 FFP 主页
 * 或登录页。
 */
public class TransitionFFPActivity extends FFPWebActivity {

    /**
     * Set only for the session request and not read elsewhere in this class.
     */
    private String sid = "";

    /**
     * 根据 code 跳转：1=进 FFP 主页；2=进登录页，并清除本地 FFP 用户。
     */
    private void redirect(int code) {
        // Codes other than 1 or 2 would leave the intent without a target; only 1 and 2 are passed
        // here.
        Intent intent = new Intent();
        switch (code) {
            case 1:
                intent.setClass(this, FFPMainActivity.class);
                Toast.makeText(TransitionFFPActivity.this, "欢迎再次访问白鹭专区", Toast.LENGTH_SHORT).show();
                break;

            case 2:
                intent.setClass(this, FFPLoginWebActivity.class);
                Toast.makeText(TransitionFFPActivity.this, "请您先登录", Toast.LENGTH_SHORT).show();
                FfpService ffpService = new FfpService(this);
                // Stored FFP user is cleared only when one exists.
                if (ffpService.getFfpUser() != null) {
                    ffpService.clearFfpUser();
                }
                break;
            default:
                break;
        }
        startActivity(intent);
        // Finishing removes the transition screen, so Back does not return to it.
        finish();
    }

    /**
     * 初始化会话接口回调。成功（code 0）进主页，否则进登录页；
     * JSON 解析异常仅提示初始化失败。
     */
    @Override
    public final void handleResponse(String response) {
        try {
            JSONObject jb = new JSONObject(response);
            // getInt throws JSONException when code is missing or not numeric, which lands in the
            // catch below.
            int code = jb.getInt("code");
            if (code == 0) {
                redirect(1);
            } else {
                redirect(2);
            }
        } catch (JSONException e) {
            // No redirect happens on this path, so the user stays on the transition page.
            Toast.makeText(TransitionFFPActivity.this, "初始化失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 加载过渡页，从本地 FFP 用户取 sid 调用初始化会话接口，根据结果跳转。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUrl = "file:///android_asset/html/ffp/transition.html";
        // webView and currentUrl come from FFPWebActivity, whose onCreate must run first.
        webView.loadUrl(currentUrl);
        FfpService service = new FfpService(this);
        FourteenFieldBean user = service.getFfpUser();
        if (user == null) {
            redirect(2);
        } else {
            sid = user.getFirst();
            SessionService service2 = new SessionService(this);
            // The reply to this call reaches handleResponse above through SessionService.onResult.
            service2.initSession(sid);
        }
    }
}
