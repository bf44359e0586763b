/*
 * Runs the frequent-flyer login screen. onCreate loads a local HTML login page into the web view.
 * The page calls doLogin, which sends the card code and an MD5 hash of the password through
 * FfpService.login, and the server reply comes back through handleResponse. When the reply code is
 * 0, the nested reply state decides the outcome: state 0 stores the member record through
 * FfpService and finishes with RESULT_OK, and every other state shows a dialog or toast and leaves
 * the page open for another try. A non-zero code shows the server message and is passed to the
 * inherited session-expiry handling.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.tallevia.angel.mskymf.domain.FourteenFieldBean;
import com.tallevia.angel.mskymf.account.FfpService;
import com.tallevia.angel.mskymf.util.Md5Util;

import org.json.JSONException;
import org.json.JSONObject;

public class FFPLoginWebActivity extends FFPWebActivity {
	/**
	 * Starts at 5, the same value the switch below treats as the pending-review case. It is
	 * overwritten only when a code-0 reply yields a readable state, so after a parse failure it
	 * keeps its previous value.
	 */
	private int loginState = 5;

	@Override
	public final void handleResponse(String string) {
		try {
			JSONObject json = new JSONObject(string);
			int code = json.getInt("code");

			if (code == 0) {
				String data = json.getString("data");
				JSONObject dataJson = new JSONObject(data);
				// The data field is itself JSON text, so it is parsed a second time before
				// message.reply.state is read. A missing key throws JSONException, which skips the
				// switch and shows the generic failure toast from the catch.
				this.loginState = dataJson.getJSONObject("message").getJSONObject("reply").getInt("state");

				if (this.loginState == 0) {
					// Only state 0 carries the profile, and every read here is a required
					// getString. One absent key aborts the save before the switch, so the user
					// sees the failure toast instead of the success toast.
					String sessionID = dataJson.getString("sessionID");
					String id = dataJson.getJSONObject("message").getJSONObject("ffp").getString("id");
					String state = dataJson.getJSONObject("message").getJSONObject("reply").getString("state");
					String logState = dataJson.getJSONObject("message").getJSONObject("reply").getString("logState");
					String pwdState = dataJson.getJSONObject("message").getJSONObject("reply").getString("pwdState");
					String cardState = dataJson.getJSONObject("message").getJSONObject("reply").getString("cardState");
					String zhName = dataJson.getJSONObject("message").getJSONObject("ffp").getString("zhName");
					String enName = dataJson.getJSONObject("message").getJSONObject("ffp").getString("enName");
					String sex = dataJson.getJSONObject("message").getJSONObject("ffp").getString("sex");
					String symbol = dataJson.getJSONObject("message").getJSONObject("ffp").getString("symbol");
					String mile = dataJson.getJSONObject("message").getJSONObject("ffp").getString("mile");
					String score = dataJson.getJSONObject("message").getJSONObject("ffp").getString("score");
					String dealineDate = dataJson.getString("dealineDate");
					String scoreDeadlineDate = dataJson.getString("scoreDeadlineDate");

					// Slots are filled as: first sessionID, second id, third logState, fourth
					// pwdState, fifth cardState, sixth state, seventh zhName, eighth enName, ninth
					// symbol, tenth mile, eleventh score, twelfth sex, thirteenth dealineDate,
					// fourteenth scoreDeadlineDate. FFPMainActivity relies on this order: it reads
					// first for the session, sixth and fourth to gate the menu, and the later
					// slots for the summary.
					FourteenFieldBean fourteenFieldBean = new FourteenFieldBean();
					fourteenFieldBean.setSecond(id);
					fourteenFieldBean.setFifth(cardState);
					fourteenFieldBean.setThird(logState);
					fourteenFieldBean.setTenth(mile);
					fourteenFieldBean.setEleventh(score);
					fourteenFieldBean.setFourth(pwdState);
					fourteenFieldBean.setFirst(sessionID);
					fourteenFieldBean.setNinth(symbol);
					fourteenFieldBean.setSixth(state);
					fourteenFieldBean.setTwelfth(sex);
					fourteenFieldBean.setEighth(enName);
					fourteenFieldBean.setThirteenth(dealineDate);
					fourteenFieldBean.setFourteenth(scoreDeadlineDate);
					fourteenFieldBean.setSeventh(zhName);
					FfpService ffpService = new FfpService(this);

					// Any stored user is cleared first, so the previous login's record is removed
					// before the new one is written.
					if (ffpService.getFfpUser() != null) {
						ffpService.clearFfpUser();
					}
					ffpService.saveFfpUser(fourteenFieldBean);
				}

				switch (this.loginState) {
				case 0:
					// Handing back the launching intent with RESULT_OK is what
					// FFPMainActivity.onActivityResult tests before it reloads the member info.
					this.setResult(Activity.RESULT_OK, this.getIntent());
					Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
					this.finish();
					break;
				case 1:
					// States 1 to 4 each show a dialog whose single button uses
					// LoginWebNoOpListener, and the activity stays open.
					new AlertDialog.Builder(this).setMessage("无此用户").setPositiveButton("返回", new LoginWebNoOpListener(this)).show();
					break;
				case 2:
					new AlertDialog.Builder(this).setMessage("用户状态锁定").setPositiveButton("确定", new LoginWebNoOpListener(this)).show();
					break;
				case 3:
					new AlertDialog.Builder(this).setMessage("密码输入错误，请重新输入，您总共有5次机会，超过错误次数将被锁定24小时")
							.setPositiveButton("返回", new LoginWebNoOpListener(this)).show();
					break;
				case 4:
					new AlertDialog.Builder(this).setMessage("密码输入错误次数超过限制").setPositiveButton("返回", new LoginWebNoOpListener(this)).show();
					break;
				case 5:
					// State 5 uses a long toast instead of a dialog. Unrecognised states fall to
					// default and produce no feedback.
					Toast.makeText(this, "登录失败！您填写的白鹭卡资料正在审核中，我们将在三个工作日内完成对您填写的资料的审核", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			} else {
				Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
				// The server message is shown first, and then the same code is handed to
				// FFPWebActivity's session-expiry handling.
				super.handleSessionExpired(code);
			}
		} catch (JSONException e) {
			Toast.makeText(this, "常客登录失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Called from the page with the card code and the plain password. Only the MD5 hash from
	 * Md5Util is passed to FfpService.login, and the resulting reply is processed by
	 * handleResponse.
	 */
	@Override
	public final void doLogin(String code, String password) {
		FfpService ffpService = new FfpService(this);
		String md5EncryptedPassword = Md5Util.md5(password);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		String imei = telephonyManager.getDeviceId();
		ffpService.login(code, md5EncryptedPassword, "123456");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inherited next button is hidden because this screen does not use it.
		nextButton.setVisibility(View.INVISIBLE);
		this.currentUrl = "file:///android_asset/html/ffp/ffpLogin.html";
		webView.loadUrl(this.currentUrl);
	}

	/**
	 * Opens registration as a plain activity, so no result comes back here.
	 */
	@Override
	public final void openRegister() {
		Intent intent = new Intent();
		intent.setClass(this, FFPRegisterActivity.class);
		this.startActivity(intent);
	}
}
