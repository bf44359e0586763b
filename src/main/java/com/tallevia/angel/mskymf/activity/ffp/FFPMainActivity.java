/*
 * Hosts the frequent-flyer home page. onCreate loads the local main page and then checks
 * FfpService: if no user is stored, it opens FFPLoginWebActivity for a result; otherwise it starts
 * a session from the stored sessionID. Page callbacks such as openFlightQuery map to numbered
 * actions in handleMenuAction, which checks the stored user's state values before opening a
 * feature activity. handleResponse answers the session check by calling the page's initInfo
 * function, and getUserInfoJson supplies the profile summary the page displays. The stored
 * FfpService user is the only shared state, and it is re-read on every call rather than cached in
 * a field.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.domain.FourteenFieldBean;
import com.tallevia.angel.mskymf.account.FfpService;
import com.tallevia.angel.mskymf.account.SessionService;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FFPMainActivity extends FFPWebActivity {
	/**
	 * Passed to startActivityForResult when login is opened. onActivityResult never compares it,
	 * so every result that reaches this activity is handled the same way.
	 */
	private final int requestCode = 100;

	/**
	 * Uses startActivityForResult, so login's RESULT_OK or cancellation returns through
	 * onActivityResult, where a cancel with no stored user closes this page.
	 */
	private void redirectToLogin() {
		Intent intent = new Intent();
		intent.setClass(FFPMainActivity.this, FFPLoginWebActivity.class);
		FFPMainActivity.this.startActivityForResult(intent, requestCode);
		Toast.makeText(FFPMainActivity.this, "请您先登录", Toast.LENGTH_SHORT).show();
	}

	private void openDisplayInfo() {
		Intent intent = new Intent();
		intent.setClass(FFPMainActivity.this, FFPDisplayInfoActivity.class);
		FFPMainActivity.this.startActivity(intent);
	}

	/**
	 * Action numbers map as: 1 display info, 2 modify info, 3 flight query, 4 partner query, 5
	 * exchange records, 6 self-supply mile, 7 supply records, 8 mile records, 9 fly records, 10
	 * freeze records, 11 other exchange. Every action first checks the sixth slot (reply state):
	 * "5" posts MainShowDialog1Task. Otherwise it checks the fourth slot (pwdState): "4" posts
	 * MainShowDialog2Task. Only if neither matches does the target activity open.
	 */
	private void handleMenuAction(int i) {
		try {
			FfpService ffpService = new FfpService(FFPMainActivity.this);
			FourteenFieldBean fourteenFieldBean = ffpService.getFfpUser();

			// This path starts login without requesting a result, unlike redirectToLogin, so
			// onActivityResult is not triggered when that login closes.
			if(fourteenFieldBean == null) {
				Toast.makeText(FFPMainActivity.this, "你的登录已过期，请重新登录！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(FFPMainActivity.this, FFPLoginWebActivity.class);
				FFPMainActivity.this.startActivity(intent);
			} else {
				// Both values are strings saved by FFPLoginWebActivity. A null in either makes
				// equals throw, and the outer catch absorbs it, so the tap has no visible effect.
				String state = fourteenFieldBean.getSixth();
				String pwdState = fourteenFieldBean.getFourth();

				switch (i) {
				case 1:
					if(state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if(pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else {
						openDisplayInfo();
					}
					break;
				case 2:
					if(state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if(pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else if(pwdState.equals("2") || pwdState.equals("3")) {
						Intent intent = new Intent();
						intent.setClass(FFPMainActivity.this, FFPModifyInfoActivity.class);
						FFPMainActivity.this.startActivity(intent);
					} else{
						Toast.makeText(FFPMainActivity.this, "您没有权限修改会员资料，请到售票处进行身份认证！", Toast.LENGTH_SHORT).show();
						openDisplayInfo();
					}
					break;
				case 3:
					if(state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if(pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else {
						Intent intent = new Intent();
						intent.setClass(FFPMainActivity.this, FFPFlightRdActivity.class);
						FFPMainActivity.this.startActivity(intent);
					}
					break;
				case 4:
					if(state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if(pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else {
						Intent intent = new Intent();
						intent.setClass(FFPMainActivity.this, FFPPartnerQueryWebActivity.class);
						FFPMainActivity.this.startActivity(intent);
					}
					break;
				case 5:
					if(state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if(pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else {
						Intent intent = new Intent();
						intent.setClass(FFPMainActivity.this, FFPExchangeRdActivity.class);
						FFPMainActivity.this.startActivity(intent);
					}
					break;
				case 6:
					if(state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if(pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else {
						Intent intent = new Intent();
						intent.setClass(FFPMainActivity.this, FFPSelfSupplyMileActivity.class);
						FFPMainActivity.this.startActivity(intent);
					}
					break;
				case 7:
					if(state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if(pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else {
						Intent intent = new Intent();
						intent.setClass(FFPMainActivity.this, FFPSupplyRecordQueryWebActivity.class);
						FFPMainActivity.this.startActivity(intent);
					}
					break;
				case 8:
					if(state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if(pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else {
						Intent intent = new Intent();
						intent.setClass(FFPMainActivity.this, FFPMileRecordResultWebActivity.class);
						FFPMainActivity.this.startActivity(intent);
					}
					break;
				case 9:
					if(state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if(pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else {
						Intent intent = new Intent();
						intent.setClass(FFPMainActivity.this, FFPFlyRecordResultWebActivity.class);
						FFPMainActivity.this.startActivity(intent);
					}
					break;
				case 10:
					if(state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if(pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else {
						Intent intent = new Intent();
						intent.setClass(FFPMainActivity.this, FFPFreezeRecordRdActivity.class);
						FFPMainActivity.this.startActivity(intent);
					}
					break;
				case 11:
					if (state.equals("5")) {
						FFPMainActivity.this.handler.post(new MainShowDialog1Task(FFPMainActivity.this));
					} else if (pwdState.equals("4")) {
						FFPMainActivity.this.handler.post(new MainShowDialog2Task(FFPMainActivity.this));
					} else {
						Intent intent = new Intent();
						intent.setClass(FFPMainActivity.this, FFPOtherExchangeRdActivity.class);
						FFPMainActivity.this.startActivity(intent);
					}
					break;
				// Action numbers outside 1 to 11 do nothing.
				default:
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Every reply must carry both code and method. A successful FFP_VALID_SESSION reply, matched
	 * case-insensitively, runs the page's initInfo function, and any other successful method is
	 * treated as not logged in and opens login. A parse failure also shows a toast and then opens
	 * login.
	 */
	@Override
	public final void handleResponse(String string) {
		try {
			JSONObject json = new JSONObject(string);
			int code = json.getInt("code");
			String method = json.getString("method");

			if (code == 0) {
				if (method.equalsIgnoreCase("FFP_VALID_SESSION")) {
					webView.loadUrl("javascript:initInfo()");
				} else {
					redirectToLogin();
				}
			} else {
				Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
				super.handleSessionExpired(code);
			}
		} catch (JSONException e) {
			Toast.makeText(this, "数据初始化失败", Toast.LENGTH_SHORT).show();
			redirectToLogin();
		}
	}

	@Override
	public final void openFlightQuery() {
		handleMenuAction(3);
	}

	@Override
	public final void openExchangeRd() {
		handleMenuAction(5);
	}

	@Override
	public final void openSupplyRecordQuery() {
		handleMenuAction(7);
	}

	/**
	 * Builds the summary JSON the page reads. cname takes the seventh slot (zhName) and falls back
	 * to the eighth (enName) when that is blank. title comes from the twelfth slot (sex): "男"
	 * gives "先生", "女" gives "女士", and anything else gives an empty string. Returns an empty string
	 * when no user is stored or when a put throws JSONException.
	 */
	@Override
	public final String getUserInfoJson() {
		FfpService ffpService = new FfpService(this);
		FourteenFieldBean fourteenFieldBean = ffpService.getFfpUser();

		try {
			if (fourteenFieldBean != null) {
				JSONObject json = new JSONObject();

				if (!SecurityUtils.isBlank(fourteenFieldBean.getSeventh())) {
					json.put("cname", fourteenFieldBean.getSeventh());
				} else {
					json.put("cname", fourteenFieldBean.getEighth());
				}
				json.put("level", fourteenFieldBean.getNinth());
				json.put("mile", fourteenFieldBean.getTenth());
				json.put("score", fourteenFieldBean.getEleventh());
				String sex = fourteenFieldBean.getTwelfth();
				json.put("title", sex.equals("男") ? "先生" : (sex.equals("女") ? "女士" : ""));
				json.put("deadline", fourteenFieldBean.getThirteenth());
				json.put("deadline2", fourteenFieldBean.getFourteenth());
				return json.toString();
			}
		} catch (JSONException e) {
		}
		return "";
	}

	@Override
	public final void openFlyRecordResult() {
		handleMenuAction(9);
	}

	@Override
	public final void openMileRecordResult() {
		handleMenuAction(8);
	}

	@Override
	public final void openSelfSupplyMile() {
		handleMenuAction(6);
	}

	@Override
	public final void openOtherExchangeRd() {
		handleMenuAction(11);
	}

	@Override
	public final void openFreezeRecord() {
		handleMenuAction(10);
	}

	@Override
	public final void openPartnerQuery() {
		handleMenuAction(4);
	}

	/**
	 * RESULT_OK from login always reloads the page info. Any other result reloads only if a user
	 * is still stored; otherwise the activity finishes, so backing out of a forced login also
	 * leaves the home page.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			FFPMainActivity.this.handler.post(new MainInitInfoTask(FFPMainActivity.this));
		} else {
			FfpService ffpService = new FfpService(this);
			FourteenFieldBean fourteenFieldBean = ffpService.getFfpUser();

			if (fourteenFieldBean == null) {
				finish();
			} else {
				FFPMainActivity.this.handler.post(new MainInitInfoTask(FFPMainActivity.this));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inherited next button is relabelled for this page, and its clicks go to
		// MainAccountClickListener.
		nextButton.setText("修改资料");
		nextButton.setOnClickListener(new MainAccountClickListener(this));
		currentUrl = "file:///android_asset/html/ffp/ffpmain.html";
		webView.loadUrl(currentUrl);

		FfpService ffpService = new FfpService(this);
		FourteenFieldBean fourteenFieldBean = ffpService.getFfpUser();

		// The page has already been loaded at this point, so redirectToLogin opens on top of it.
		// When a user is stored, its first slot (sessionID) is handed to
		// SessionService.initSession.
		if(fourteenFieldBean == null) {
			redirectToLogin();
		} else {
			String sessionId = fourteenFieldBean.getFirst();
			SessionService sessionService = new SessionService(this);
			sessionService.initSession(sessionId);
		}
	}

	/**
	 * Ids 1 and 2 choose the message from string resources. Any other id still returns a dialog,
	 * but with only the title and the confirm button.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");

		switch (id) {
		case 1:
			builder.setMessage(R.string.ffppermission);
			break;
		case 2:
			builder.setMessage(R.string.b2c_ffp_alert);
			break;
		default:
			break;
		}
		builder.setPositiveButton(" 确 定 ", new MainDismissDialogListener(this));
		return builder.create();
	}

	/**
	 * Posts MainInitInfoTask on every resume while a user is stored, so the page refreshes after
	 * returning from a feature activity. After a successful login this runs in addition to the
	 * post from onActivityResult.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		FfpService ffpService = new FfpService(this);
		FourteenFieldBean fourteenFieldBean = ffpService.getFfpUser();

		if (fourteenFieldBean != null) {
			FFPMainActivity.this.handler.post(new MainInitInfoTask(this));
		}
	}
}
