/*
 * Drives the page for adding or editing a frequent passenger. onCreate loads the local HTML form
 * and, when the intent carries a passengerId and the user is logged in without needing relogin,
 * asks PassengerRequester for that passenger's details. The page calls savePassenger or
 * updatePassenger with the form as JSON. Each checks login state first, then sends an add or
 * modify request. Server replies arrive in handleResponse, which branches on the "method" field:
 * detail results are posted to the handler for the page to fill, and a successful add or modify
 * returns RESULT_OK and closes. Results from login screens started here come back through
 * onActivityResult.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.domain.CommonPassengerBean;
import com.tallevia.angel.mskymf.account.PassengerRequester;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新添加或修改常旅客页面
 * 
 */
public class AddCommonPassengerWebActivity extends ManagerWebActivity {

	/**
	 * Id of the passenger being edited, read from the "passengerId" extra in onCreate; when it is
	 * blank, no detail query is made and the form starts empty.
	 */
	private String passengerId;

	/**
	 * Expects a reply such as {"code":0,"method":"B2C_COMMON_PASSENGER_ADD","data":"true"}; code 0
	 * means the call succeeded, and method names are matched ignoring case.
	 */
	@Override
	public final void handleResponse(String resultJson) {
		try {
			final JSONObject rootJson = new JSONObject(resultJson);
			int code = rootJson.getInt("code");
			String method = rootJson.optString("method");
			if (code == 0) {
				// 常旅客信息查询
				if ("B2C_COMMON_PASSENGER_QUERYDETAIL".equalsIgnoreCase(method)) {
					// The raw data string goes to the loader posted on the handler, which fills
					// the page later instead of parsing it here.
					String dataJson = rootJson.getString("data");
					handler.post(new AddCommonPassengerDataLoader(this,
							dataJson));
				}
				// 常旅客信息修改
				else if ("B2C_COMMON_PASSENGER_MODIFY"
						.equalsIgnoreCase(method)) {
					if ("true".equalsIgnoreCase(rootJson.getString("data"))) {
						Toast.makeText(this, "乘机人信息修改成功",
								Toast.LENGTH_SHORT).show();
						// Returning the launching intent with RESULT_OK tells the caller that the
						// passenger list has changed.
						setResult(RESULT_OK, getIntent());
						this.finish();
					} else {
						Toast.makeText(this, "乘机人信息修改失败",
								Toast.LENGTH_SHORT).show();
					}
				}
				// 常旅客信息添加
				else if ("B2C_COMMON_PASSENGER_ADD"
						.equalsIgnoreCase(method)) {
					if ("true".equalsIgnoreCase(rootJson.getString("data"))) {
						Toast.makeText(this, "乘机人信息添加成功",
								Toast.LENGTH_SHORT).show();
						setResult(RESULT_OK, getIntent());
						this.finish();
					} else {
						Toast.makeText(this, "乘机人信息添加失败",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// A non-zero code must carry a "message" field; without it getString throws and
				// the generic failure toast in the catch block is shown instead.
				String message = rootJson.getString("message");
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				// 常旅客信息查询
				if ("B2C_COMMON_PASSENGER_QUERYDETAIL"
						.equalsIgnoreCase(method)) {
					// A failed detail query leaves nothing to edit, so the page closes.
					finish();
				}
			}
		} catch (JSONException e) {
			Toast
					.makeText(this, "操作失败", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 添加乘机人
	 */
	@Override
	public final void savePassenger(String passengerJson) {
		// 判断是否需要重新登陆
		if (B2CLoginHelper.needsLogin(this)) {
			// 重新登陆
			B2CLoginHelper.startRelogin(this);
		} else {
			// Only name, idcode and ffpid are read, and missing keys become empty strings through
			// optString.
			CommonPassengerBean passenger = new CommonPassengerBean();
			try {
				// The page passes the form as a JSON string. If the JSON
				// is malformed, the request is dropped without a message.
				JSONObject params = new JSONObject(passengerJson);
				passenger.setName(params.optString("name"));
				passenger.setIdCode(params.optString("idcode"));
				passenger.setFfpId(params.optString("ffpid"));
			} catch (JSONException e) {
				return;
			}
			PassengerRequester requester = new PassengerRequester(this);
			UserService userService = new UserService(this);
			// 如果未登录，先登录
			if (userService.getLoggedInUser() == null) {
				// The add is not retried after this login, so the user has to submit the form
				// again.
				B2CLoginHelper.startLogin(this);
			}
			// 已登录
			else {
				requester.addPassenger(passenger);
			}
		}
	}

	/**
	 * 修改乘机人
	 */
	@Override
	public final void updatePassenger(String passengerJson) {
		// 判断是否需要重新登陆
		if (B2CLoginHelper.needsLogin(this)) {
			// 重新登陆
			B2CLoginHelper.startRelogin(this);
		} else {
			CommonPassengerBean passenger = new CommonPassengerBean();
			try {
				JSONObject params = new JSONObject(passengerJson);
				// Unlike the add path, the passengerid sent by the page decides which record the
				// modify request changes.
				passenger.setPassengerId(params.optString("passengerid"));
				passenger.setName(params.optString("name"));
				passenger.setIdCode(params.optString("idcode"));
				passenger.setFfpId(params.optString("ffpid"));
			} catch (JSONException e) {
				return;
			}
			PassengerRequester requester = new PassengerRequester(this);
			UserService userService = new UserService(this);
			// 如果未登录，先登录
			if (userService.getLoggedInUser() == null) {
				B2CLoginHelper.startLogin(this);
			}
			// 已登录
			else {
				requester.modifyPassenger(passenger);
			}
		}
	}

	/**
	 * On an OK result for request code 100, the details are queried again so the form can be
	 * filled after login; any non-OK result closes the page if the user is still not logged in.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100:
				if (!SecurityUtils.isBlank(passengerId)) {
					new PassengerRequester(this).queryPassenger(passengerId);
				}
				break;
			}
		} else {
			if (!B2CLoginHelper.isLoggedIn(this))
				finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUrl = "file:///android_asset/html/accountmanager/add_common_passenger.html";
		Intent intent = this.getIntent();
		passengerId = intent.getStringExtra("passengerId");
		// The page loads before the login check, so the form is already in place when the login
		// screen returns.
		webView.loadUrl(currentUrl);
		if (B2CLoginHelper.isLoggedIn(this)
				&& !B2CLoginHelper.needsLogin(this)) {
			if (!SecurityUtils.isBlank(passengerId))
				new PassengerRequester(this).queryPassenger(passengerId);
		} else {
			B2CLoginHelper.startLogin(this);
		}
	}

}
