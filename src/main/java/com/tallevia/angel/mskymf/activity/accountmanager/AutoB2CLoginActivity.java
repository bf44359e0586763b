/*
 * Tries to log the user in with stored details and falls back to B2CLoginActivity when that fails.
 * onCreate shows a layout and calls UserService.autoLogin. If that returns false, or the reply in
 * handleResponse reports a server error, a failed login or bad JSON, the launching intent is
 * re-aimed at the login screen and started for a result. A successful reply updates the stored
 * user, marks the account logged in, adds the user as a contact if new, and closes with RESULT_OK.
 * onActivityResult passes an OK from the login screen back to the caller and closes this screen in
 * every case.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.domain.Contact;
import com.tallevia.angel.mskymf.domain.FiveFieldBean;
import com.tallevia.angel.mskymf.domain.NineFieldBean;
import com.tallevia.angel.mskymf.account.AccountService;
import com.tallevia.angel.mskymf.account.ContactStore;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.account.UserStore;
import com.tallevia.angel.mskymf.util.HttpSettings;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动登录页面
 * 
 */
public class AutoB2CLoginActivity extends MskyComActivity {
	/**
	 * Request code for the login screen; onActivityResult does not check it.
	 */
	private int requestCode = 100;

	private void redirectToB2CLogin() {
		// Reusing the launching intent keeps its extras for the login screen, and setClass points
		// it there.
		Intent localIntent = getIntent();
		localIntent.setClass(this, B2CLoginActivity.class);
		startActivityForResult(localIntent, requestCode);
	}

	/**
	 * 处理服务端返回的信息
	 */
	@Override
	public final void handleResponse(String resultStr) {

		try {
			// Expects {"code":0,"data":{"sessionID":...,"parameters":{"loginResult":"true",...}}};
			// if data, parameters or loginResult is missing, the call throws and the login screen
			// is opened.
			JSONObject rootNode = new JSONObject(resultStr);
			int code = rootNode.getInt("code");
			if (code == 0) {
				JSONObject data = rootNode.getJSONObject("data");
				JSONObject parameters = data.getJSONObject("parameters");
				String sessionID = rootNode.getJSONObject("data").optString(
						"sessionID");
				String loginResult = parameters.getString("loginResult");
				// 登录成功并记录用户信息
				if (loginResult.equalsIgnoreCase("true")) {
					String phone = SecurityUtils.getJsonString(parameters,
							"mobilephone");
					String name = SecurityUtils.getJsonString(parameters,
							"username");
					String idCode = SecurityUtils.getJsonString(parameters,
							"idcode");
					String ffpId = SecurityUtils.getJsonString(parameters,
							"ffpid");
					String workphone = SecurityUtils.getJsonString(parameters,
							"workphone");
					SecurityUtils.getJsonString(parameters,
							"userid");
					String address = SecurityUtils.getJsonString(parameters,
							"address");
					String mail = SecurityUtils.getJsonString(parameters,
							"email");
					UserStore userStore = new UserStore(this);
					NineFieldBean user = userStore.getUser();
					// If no user is stored, a successful reply changes nothing: no toast, no
					// result, and the screen stays open.
					if (user != null) {
						Date loginTime = new Date();
						// The login time is stored as text in yyyy-MM-dd HH:mm:ss form.
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						// Field layout: third is login time, fourth name, fifth mobile, sixth id
						// code, seventh ffp id, eighth work phone, ninth session id; first is the
						// user name, which also keys the account.
						user.setThird(simpleDateFormat.format(loginTime));
						user.setSeventh(ffpId);
						user.setSixth(idCode);
						user.setFifth(phone);
						user.setFourth(name);
						user.setEighth(workphone);
						user.setNinth(sessionID);
						userStore.updateUser(user);
						HttpSettings settings = HttpSettings.getInstance();
						settings.setUserName(user.getFirst());
						// 更新登录状态
						AccountService userService = new AccountService(this);
						FiveFieldBean account = userService
								.loadAccount(user.getFirst());
						// Setting the account's third field to "1" records the logged-in state.
						account.setThird("1");
						userService.saveAccount(account);
						// 更新联系人信息
						ContactStore contactStore = new ContactStore(this);
						// 相同的联系人不添加
						if (!contactStore.contactExists(name, phone, workphone)) {
							// 本地无保存，记录登录后的联系人信息
							Contact contacter = new Contact();
							contacter.setName(name);
							contacter.setAddress(address);
							contacter.setMail(mail);
							contacter.setMobile(phone);
							contacter.setPhone(workphone);
							contactStore.addContact(contacter);
						}
						// 输出登录成功信息
						Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
						// 跳转到登录前的页面
						setResult(RESULT_OK, getIntent());
						finish();
					}
				}
				// 登录失败，跳转到登录页面重新登录
				else {
					Toast.makeText(this, "登录失败，请重新登录",
							Toast.LENGTH_SHORT).show();
					redirectToB2CLogin();
				}
			}// 服务器报错,跳转到登录页面重新登录
			else {
				Toast.makeText(this, "自动登录失败，请重新登录",
						Toast.LENGTH_SHORT).show();
				redirectToB2CLogin();
			}
		}
		// json转化失败,跳转到登录页面重新登录
		catch (JSONException e) {
			Toast.makeText(this, "自动登录失败，请重新登录", Toast.LENGTH_SHORT)
					.show();
			redirectToB2CLogin();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 从登录页面成功返回时，跳转到登录成功时的页面
		if (resultCode == RESULT_OK)
			setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 屏蔽Title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 获取相应的布局
		setContentView(R.layout.autologin);
		// 自动登录
		UserService userService = new UserService(this);
		boolean logged = userService.autoLogin();
		// 自动登录不成功,跳转到登录页面重新记录登录信息
		if (!logged) {
			// When autoLogin returns true, this screen stays open on the autologin layout and
			// closes only through handleResponse or onActivityResult.
			redirectToB2CLogin();
		}
	}
}
