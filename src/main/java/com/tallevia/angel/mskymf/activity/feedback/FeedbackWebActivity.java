/*
 * Feedback screen: onCreate registers a FeedbackGap as MskyGap, configures the WebView, and only
 * then loads the server's feedback page, so the page sees the bridge on its first load.
 * handleResponse reads the submission reply. Code 0 shows a toast, sets RESULT_OK and closes. Any
 * other code shows the server's message. Malformed JSON shows a failure toast.
 */
package com.tallevia.angel.mskymf.activity.feedback;

import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.FeedbackGap;
import com.tallevia.angel.mskymf.util.CityConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 *
 */
public class FeedbackWebActivity extends WebActivity {
	
	//意见反馈GAP
	private FeedbackGap gap = null;
	
	/**
	 * 分析提交结果
	 */
	@Override
	public final void handleResponse(String response) {
		try{
			JSONObject jo = new JSONObject(response);
			int code = jo.getInt("code");
			if(code == 0){
				Toast.makeText(FeedbackWebActivity.this, "反馈提交成功", Toast.LENGTH_SHORT).show();
				onSubmitSuccess();
				finish();
			} else {
				// A missing "message" key throws here and lands in the catch below, which shows
				// the generic failure toast.
				Toast.makeText(FeedbackWebActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch(JSONException je){
			Toast.makeText(FeedbackWebActivity.this, "反馈提交失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 提交成功
	 */
	private void onSubmitSuccess() {
		// setResult runs before finish, so the calling activity receives RESULT_OK.
		setResult(RESULT_OK);
	}
	
	/**
	 * 初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    //gap对象初始化
	    this.gap = new FeedbackGap(this);
	    //加入gap
	    this.webView.addJavascriptInterface(this.gap, "MskyGap");
	    //设置webview
	    this.configureWebView(this.webView);
	    // The URL is the CityConfig server base with feedback/feedback.jsp appended, so the base
	    // is expected to end with a slash.
	    String feedback_url = CityConfig.getServerUrl(FeedbackWebActivity.this) + "feedback/feedback.jsp";
	    this.webView.loadUrl(feedback_url);
	}
	
}
