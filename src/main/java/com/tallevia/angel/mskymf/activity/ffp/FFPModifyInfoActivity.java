/*
 * Lets a member view and edit the profile. Each onResume asks FfpService for the profile, and
 * handleResponse dispatches on the reply's method. For FFP_GETINFO it keeps the data for the page
 * and posts ModifyInfoInitTask; for FFP_MODIFY it shows a toast with the outcome. The page submits
 * edits through modifyProfile and opens the notification-way chooser through showMsgWayDialog,
 * which uses dialog id 2 from onCreateDialog.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.account.FfpService;

import org.json.JSONException;
import org.json.JSONObject;

public class FFPModifyInfoActivity extends FFPWebActivity {
	/**
	 * Starts as an empty string, so getFfpInfo returns "" rather than null before the first fetch
	 * completes.
	 */
	private String userInfoData = "";
	private String draft = "";
	String extraInfo = "";

	@Override
	public final void handleResponse(String string) {
		try {
			JSONObject json = new JSONObject(string);
			int code = json.getInt("code");

			if (code == 0) {
				String data = json.getString("data");
				String method = json.getString("method");

				if (method.equals("FFP_GETINFO")) {
					this.userInfoData = data;
					this.handler.post(new ModifyInfoInitTask(this));
				} else if (method.equals("FFP_MODIFY")) {
					// A modify reply counts as successful unless its data equals ERROR in any
					// letter case. Successful replies with any other method are ignored.
					if (!data.equalsIgnoreCase("ERROR")) {
						Toast.makeText(this, "资料修改成功！", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, "资料修改失败！", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
				super.handleSessionExpired(code);
			}
		} catch (JSONException e) {
			Toast.makeText(this, "白鹭卡信息修改失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void modifyProfile(String json) {
		FfpService ffpService = new FfpService(this);
		ffpService.modifyProfile(json);
	}

	@Override
	public final void queryFfpInfo() {
		FfpService ffpService = new FfpService(this);
		ffpService.fetchProfile();
	}

	@Override
	public final String getFfpInfo() {
		return this.userInfoData;
	}

	@Override
	public final void showMsgWayDialog() {
		showDialog(2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUrl = "file:///android_asset/html/ffp/ffpmodifyInfo.html";
		webView.loadUrl(currentUrl);
	}

	/**
	 * Returns null for ids other than 1 to 3. Dialogs 1 and 2 are single-choice lists that
	 * preselect the first item, and only id 2 is opened from this class.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		AlertDialog.Builder builder = null;

		switch (id) {
		case 1:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("证件类型");
			builder.setSingleChoiceItems(R.array.ID, 0, new ModifyInfoEmptyListener(this));
			builder.setPositiveButton(" 取 消 ", new ModifyInfoDismissListener(this));
			dialog = builder.create();
			break;
		case 2:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("里程通知方式");
			builder.setSingleChoiceItems(R.array.msgWay, 0, new MsgWayChoiceListener(this));
			builder.setPositiveButton(" 取 消 ", new ModifyInfoDismissListener(this));
			dialog = builder.create();
			break;
		case 3:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("服务条款");
			builder.setMessage(R.string.ffpservcerule);
			builder.setPositiveButton(" 确 定 ", new ModifyInfoDismissListener(this));
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches again on every resume, so returning from a dialog or another screen replaces
		// userInfoData and re-runs ModifyInfoInitTask.
		queryFfpInfo();
	}
}
