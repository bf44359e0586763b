/*
 * Drives frequent-flyer registration from ffpRegister.html. The form arrives as one JSON string
 * and goes to FfpService, and onResult decodes the reply. A new registration, or an ID already
 * registered as a B2C account, opens FFPRegisterResultWebActivity with a message and closes this
 * form. Any other outcome leaves the form open and shows a toast. The card type and message-way
 * hooks open managed dialogs 1 and 2, built in onCreateDialog, and openServiceRule shows the rule
 * text in FFPServiceRuleActivity.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.FfpService;
import com.tallevia.angel.mskymf.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FFPRegisterActivity extends FFPWebActivity {
	
	/**
	 * Card number from the last state 8 reply; it is placed inside the B2C message.
	 */
	private String cardNo = "";
	
	String msgWay="";
	String idType="";
	String idNumber="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is submitted from the page itself, so the inherited button is hidden.
		nextButton.setVisibility(View.INVISIBLE);
		currentUrl = "file:///android_asset/html/ffp/ffpRegister.html";
		webView.loadUrl(currentUrl);		
	}
	
	@Override
	public void submitRegisterData(String jsonData) {
		new FfpService(this).applyRegistration(jsonData);
	}
	@Override
	public void onResult(String result) {
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			if (code == 0) {
				//解析json串，判断验证情况
				String reply = object.getString("data");
				// The data field is itself a JSON string, so it is parsed a second time; the
				// outcome sits at message.reply.state.
				JSONObject jo = new JSONObject(reply);
				String state = jo.getJSONObject("message").getJSONObject("reply").getString("state");
				// state is compared as text, and getString renders a numeric 1 as "1", so both
				// forms match; every value other than 1 and 8 ends in the failure toast.
				if (state.equals("1")) {
					//正常注册
					String r = "稍后系统将给您发送短信验证链接，请您点击链接完成验证及注册，验证通过后系统将给您发送短信告知卡号。";
					Intent intent = new Intent();
					intent.setClass(this, FFPRegisterResultWebActivity.class);
					Bundle bd = new Bundle();
					bd.putString("data", r);
					intent.putExtras(bd);
					startActivity(intent);
					// finish takes the form off the back stack, so Back from the result page does
					// not return to it.
					finish();
				} else if (state.equals("8")) {
					//证件号已注册，判断是否为B2C用户
					
					String detail = jo.getJSONObject("message").getJSONObject("reply").getString("detail");
					// detail and cardNo must both be present; if either is missing, a
					// JSONException is thrown and the generic failure toast is shown.
					cardNo = jo.getJSONObject("message").getJSONObject("reply").getString("cardNo");
					// Only a B2C detail, in any letter case, leads to the result page; any other
					// detail leaves the form open with a toast.
					if (detail.equalsIgnoreCase("B2C")) {
						
						// The message is built in pieces with the card number in the middle, and
						// the result page shows it.
						String r = "您原是蓝天公司购票用户，已被系统自动发展成为白鹭卡会员；";
						r += "您的卡号是" + cardNo + ",网上密码与购票账户一致；";
						r += "请您到网站白鹭卡专区登录进行信息补充，享受会员服务;";
						r += "如有问题请致电400-000-0000！";
						
						Intent intent = new Intent();
						intent.setClass(this, FFPRegisterResultWebActivity.class);
						Bundle bd = new Bundle();
						bd.putString("data", r);
						intent.putExtras(bd);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(this, "该证件号已注册，白鹭卡会员注册失败！",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, "白鹭卡会员注册失败",
							Toast.LENGTH_LONG).show();
				}
				
			} else {
				Toast.makeText(this, object.getString("message"),
						Toast.LENGTH_SHORT).show();
				handleSessionExpired(code);
			}
		} catch (JSONException e) {
			Toast.makeText(this, "白鹭卡会员注册失败",
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void showCardTypeDialog() {
		// showDialog builds id 1 through onCreateDialog only the first time and reuses that dialog
		// afterwards, so the list keeps its last checked item.
		showDialog(1);
	}
	
	@Override
	public void showMsgWayDialog() {
		showDialog(2);
	}
	
	@Override
	public void openServiceRule() {
		Intent intent = new Intent();
		intent.setClass(this, FFPServiceRuleActivity.class);
		Bundle bd = new Bundle();
		String content = getResources().getString(R.string.ffpservcerule);
		// Plain newlines would collapse when rendered as HTML, so they become <br> before the text
		// goes to the web page.
		content = content.replace("\n", "<br>");
		bd.putString("content", content);
		intent.putExtras(bd);
		startActivity(intent);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		AlertDialog.Builder builder;
		// Any id other than 1, 2 or 3 falls through to return null, and then no dialog is shown.
		switch (id) {
			case 1:
				builder = new AlertDialog.Builder(this);
				builder.setTitle("证件类型");
				// Item 0 starts checked when the dialog is first built; picks go to
				// RegisterIdTypePickListener.
				builder.setSingleChoiceItems(R.array.ID, 0, new RegisterIdTypePickListener(this));
				builder.setPositiveButton(" 取 消 ",
						new RegisterDismissListener(this));
				dialog = builder.create();
				return dialog;
			case 2:
				builder = new AlertDialog.Builder(this);
				builder.setTitle("里程通知方式");
				builder.setSingleChoiceItems(R.array.msgWay, 0, new RegisterMsgWayPickListener(this));
				builder.setPositiveButton(" 取 消 ",
						new RegisterDismissListener(this));
				dialog = builder.create();
				return dialog;
			case 3:
				builder = new AlertDialog.Builder(this);
				builder.setTitle("服务条款");
				// Shows the same resource text as openServiceRule, but raw in a dialog rather than
				// converted for HTML.
				builder.setMessage(R.string.ffpservcerule);
				builder.setPositiveButton(" 确 定 ",
						new RegisterDismissListener(this));
				dialog = builder.create();
				return dialog;
		}

		return null;
	}
}
