/*
 * Runs the B2C member login screen and saves the result on the device. onCreate pre-fills the
 * account field, and the savePassword and autoLogin flags, from the stored user and account
 * records. onClick toggles those flags, opens the saved-account dropdown and sends a login through
 * UserService. handleResponse reads the server's JSON reply. On success it writes the profile into
 * a NineFieldBean user record and the flags into a FiveFieldBean account record, adds a local
 * contact if none matches, and finishes with RESULT_OK. The flags are shared between the toggles
 * and this saving step, so their values when the reply arrives decide whether the password is
 * stored.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.AccountService;
import com.tallevia.angel.mskymf.account.ContactStore;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.account.UserStore;
import com.tallevia.angel.mskymf.activity.MskyActivity;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.domain.Contact;
import com.tallevia.angel.mskymf.domain.FiveFieldBean;
import com.tallevia.angel.mskymf.domain.NineFieldBean;
import com.tallevia.angel.mskymf.util.HttpSettings;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//B2C用户登录
public class B2CLoginActivity extends MskyActivity implements View.OnClickListener{
	
	/**
	 * handleResponse reads this field again, untrimmed, to name the stored user record, so the
	 * record uses whatever the field holds when the reply arrives.
	 */
	EditText accountInput = null;

	EditText passwordInput = null;

	/**
	 * On a successful login the typed password is stored only when this or autoLogin is true;
	 * otherwise the user record's second field is set to "". It is persisted as "1"/"0" in the
	 * account record's second field.
	 */
	boolean savePassword = false;

	/**
	 * Persisted as "1"/"0" in the account record's first field; switching it on through
	 * updateAutoLoginIcon also forces savePassword on.
	 */
	boolean autoLogin = false;

	private ImageButton rememberPwdButton = null;
	private ImageButton autoLoginButton = null;

	/**
	 * Set by resetLoginButton; the next click on the dropdown icon drops the current popupWindow,
	 * so a new list is built and shown instead of the old one being dismissed.
	 */
	boolean popupNeedsReset = false;

	private ImageView logoView = null;
	private ImageView accountIcon = null;
	ImageView tipView = null;
	UserStore userStore = null;
	AccountService accountService = null;
	protected Handler handler = new B2CLoginHandler(this);
	/**
	 * Built with the activity but started only at the end of onCreate, once per activity instance.
	 */
	private Thread workerThread = new Thread(new B2CLoginDelayedTask(this));
	protected boolean active = true;
	long timeoutMillis = 60000;
	PopupWindow popupWindow = null;
	public AccountListAdapter popupAdapter = null;
	/**
	 * Array copy of accountMap's keys, refreshed each time the dropdown is rebuilt with an
	 * existing adapter; the dropdown opens only when this has at least one entry.
	 */
	Object[] accountKeys = null;
	/**
	 * Maps each stored username to its stored password (the user record's first and second
	 * fields); it is filled once in onCreate.
	 */
	HashMap<String, String> accountMap = null;
	private ListView popupList = null;
	
	/**
	 * 更新图标
	 * 
	 */
	final void updateRememberIcon() {
		// The button is looked up on every call, and the method does nothing when the layout lacks
		// it; the icon is sure_pwd when savePassword is set and nosure otherwise.
		rememberPwdButton = (ImageButton) findViewById(R.id.chkrempwd);
		if (rememberPwdButton != null) {
			if (savePassword) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.sure_pwd);
				rememberPwdButton.setBackgroundDrawable(drawable);
			} else {
				Drawable drawable = getResources().getDrawable(R.drawable.nosure);
				rememberPwdButton.setBackgroundDrawable(drawable);
			}
		}
	}

	/**
	 * 更新图标
	 * 
	 */
	final void updateAutoLoginIcon() {
		autoLoginButton = (ImageButton) findViewById(R.id.chkautologin);
		if (autoLoginButton != null) {
			// Turning auto-login on also sets savePassword and redraws that icon, so an auto-login
			// account always gets its password stored; turning it off leaves savePassword
			// unchanged.
			if (autoLogin) {
				Drawable drawable = getResources().getDrawable(R.drawable.sure_autolog);
				autoLoginButton.setBackgroundDrawable(drawable);
				savePassword = true;
				updateRememberIcon();
			} else {
				Drawable drawable = getResources().getDrawable(R.drawable.nosure);
				autoLoginButton.setBackgroundDrawable(drawable);
			}
		}
	}

	
	@Override
	public final void handleResponse(String responseText) {
		// A non-zero code shows the server's message, and a loginResult other than "true"
		// (case-insensitive) shows a failure toast. A missing code, data, parameters or
		// loginResult, or a missing message on failure, ends in the catch and shows the generic
		// failure toast.
		try {
			JSONObject json = new JSONObject(responseText);

			int code = json.getInt("code");
			if (code == 0) {// 业务成功
				JSONObject data = json.getJSONObject("data");
				JSONObject dataJSON = data.getJSONObject("parameters");
				String result = dataJSON.getString("loginResult");

				if ("true".equalsIgnoreCase(result)) {// 登录成功

					String mobile = SecurityUtils.getJsonString(dataJSON, "mobilephone");
					String username = SecurityUtils.getJsonString(dataJSON, "username");
					String idcode = SecurityUtils.getJsonString(dataJSON, "idcode");
					String ffp = SecurityUtils.getJsonString(dataJSON, "ffpid");
					String workphone = SecurityUtils.getJsonString(dataJSON, "workphone");
					SecurityUtils.getJsonString(dataJSON, "userid");
					String address = SecurityUtils.getJsonString(dataJSON, "address");
					String email = SecurityUtils.getJsonString(dataJSON, "email");

					String attemptedUser = accountInput.getText().toString();
					String attemptedPwd = passwordInput.getText().toString();
					// The session id sits in data rather than in parameters; optString gives ""
					// when it is absent instead of throwing.
					String sessionid = json.getJSONObject("data").optString("sessionID");

					// Both branches fill the same fields: first is the typed name, second the
					// password or "", third the login time as yyyy-MM-dd HH:mm:ss, then display
					// name, mobile, idcode, ffpid, work phone and session id. A known name is
					// updated with replaceUser, a new one stored with saveUser. With both boxes
					// unchecked, a password stored earlier is overwritten with "".
					NineFieldBean userRecord = userStore.getUserByName(attemptedUser);
					if (userRecord == null) {
						userRecord = new NineFieldBean();
						userRecord.setFirst(attemptedUser);
						if (autoLogin || savePassword) {
							userRecord.setSecond(attemptedPwd);
						} else {
							userRecord.setSecond("");
						}
						Date date = new Date();
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						userRecord.setThird(sdf.format(date));
						userRecord.setSeventh(ffp);
						userRecord.setSixth(idcode);
						userRecord.setFifth(mobile);
						userRecord.setFourth(username);
						userRecord.setEighth(workphone);
						userRecord.setNinth(sessionid);
						userStore.saveUser(userRecord);
						// Either path makes the typed name the current user name in HttpSettings.
						HttpSettings.getInstance().setUserName(attemptedUser);
					} else {
						userRecord.setFirst(attemptedUser);
						if (autoLogin || savePassword) {
							userRecord.setSecond(attemptedPwd);
						} else {
							userRecord.setSecond("");
						}
						Date date = new Date();
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						userRecord.setThird(sdf.format(date));
						userRecord.setSeventh(ffp);
						userRecord.setSixth(idcode);
						userRecord.setFifth(mobile);
						userRecord.setFourth(username);
						userRecord.setEighth(workphone);
						userRecord.setNinth(sessionid);
						userStore.replaceUser(userRecord);
						HttpSettings.getInstance().setUserName(attemptedUser);
					}

					// 更新登录记录置状态为可用
					FiveFieldBean record = new FiveFieldBean();
					// The first field holds the auto-login flag and the second the save-password
					// flag, and onCreate reads both back through loadAccount. The fifth holds the
					// username, which links this record to the user record.
					record.setFirst(autoLogin ? "1" : "0");
					record.setFifth(userRecord.getFirst());
					record.setSecond(savePassword ? "1" : "0");
					record.setThird("1");// 1 是可用，0 是不可用
					accountService.saveAccount(record);
					// A contact counts as existing when name, mobile and work phone all match, so
					// logging in again does not add a duplicate.
					ContactStore store = new ContactStore(this);
					//先检查是否已经存在
					if (!store.contactExists(username, mobile, workphone)) {
						// 获得后添加本地常用联系人信息
						Contact contact = new Contact();
						contact.setName(username);
						contact.setAddress(address);
						contact.setMail(email);
						contact.setMobile(mobile);
						contact.setPhone(workphone);
						store.addContact(contact);
					}

					Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
					// Hands back the launching intent with RESULT_OK so a caller that used
					// startActivityForResult sees the success, then closes the screen.
					setResult(RESULT_OK, getIntent());
					finish();
				} else {
					Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
				}
			} else {// 业务失败
				Toast.makeText(this, json.getString("message"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
		}

	}


	/**
	 * 选中账号后，下次点击列表图标时重新弹出账号列表
	 */
	final void resetLoginButton() {
		popupNeedsReset = true;
	}

	/**
	 * 处理界面点击事件
	 * 
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popupwindow:// 选择账号列表图标
			// After an account was picked, the old window reference is discarded so this click
			// takes the build-and-show path rather than the dismiss path.
			if (popupNeedsReset) {
				popupWindow = null;
				popupNeedsReset = false;
			}

			if (popupWindow == null) {
				// The adapter and its ListView are created on the first opening only; later
				// openings re-copy accountMap's keys and notify the adapter.
				if (popupAdapter == null) {
					popupAdapter = new AccountListAdapter(this);
					popupList = new ListView(this);
					popupList.setAdapter(popupAdapter);
					popupList.setDividerHeight(0);
				} else {
					accountKeys = accountMap.keySet().toArray();
					popupAdapter.notifyDataSetChanged();
				}

				// The list is as wide as the account field and drops down under it. With no saved
				// accounts nothing opens and popupWindow stays null, so the next click tries
				// again.
				if (accountKeys.length > 0) {
					popupWindow = new PopupWindow(popupList, accountInput.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
					popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners_pop));
					popupWindow.showAsDropDown(accountInput);
				}
			} else {
				// A click while the list is open closes it.
				popupWindow.dismiss();
				popupWindow = null;
			}
			break;
		case R.id.llchkSavapwd:
			savePassword = !savePassword;
			updateRememberIcon();
			break;
		case R.id.llchkAutoLog:
			autoLogin = !autoLogin;
			updateAutoLoginIcon();
			break;	
		case R.id.btnlogin:// 登录
			// Both values are trimmed before the blank checks, and UserService is sent the trimmed
			// values.
			String username = accountInput.getText().toString().trim();
			if (SecurityUtils.isBlank(username)) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			String pwd = passwordInput.getText().toString().trim();
			if (SecurityUtils.isBlank(pwd)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			UserService currentService = new UserService(this);
			currentService.login(username, pwd);
			break;
		case R.id.btnregister:// 注册
			// The login screen finishes after starting registration, so pressing back from
			// registration does not return here.
			Intent intent = new Intent();
			intent.setClass(this, B2CRegisterWebActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b2clogin);
		
		titleText.setText("登录");

		userStore = new UserStore(this);
		accountService = new AccountService(this);

		accountInput = (EditText) findViewById(R.id.txtb2cAccount);
		passwordInput = (EditText) findViewById(R.id.txtb2cpwd);

		ImageButton list = (ImageButton) findViewById(R.id.popupwindow);
		list.setOnClickListener(this);

		Button registerButton = (Button) findViewById(R.id.btnregister);
		registerButton.setOnClickListener(this);
		
		LinearLayout layoutsavapwd = (LinearLayout) findViewById(R.id.llchkSavapwd);
		if(layoutsavapwd != null){
			layoutsavapwd.setOnClickListener(this);
		}
		
		LinearLayout llchkAutoLog = (LinearLayout) findViewById(R.id.llchkAutoLog);
		if(llchkAutoLog != null){
			llchkAutoLog.setOnClickListener(this);
		}

		Button loginButton = (Button) findViewById(R.id.btnlogin);
		if (loginButton != null) {
			loginButton.setOnClickListener(this);
		}

		// Only the name-to-password map is built here; the dropdown's key array is taken from it
		// when the list opens.
		accountMap = new HashMap();
		for (NineFieldBean user : (List<NineFieldBean>) userStore.getAllUsers()) {
			accountMap.put(user.getFirst(), user.getSecond());
		}
		
		// When launched with extras, only a non-blank "username" extra pre-fills the account
		// field, and both flags keep their false defaults. Without extras, the stored user from
		// getUser pre-fills the field, its account record restores the flags, and the password is
		// filled in only when savePassword is on.
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			String account = extra.getString("username");
			if(!SecurityUtils.isBlank(account)){
				accountInput.setText(account);
			}
		} else {
			NineFieldBean user = userStore.getUser();

			if (user == null) {
				autoLogin = false;
				savePassword = false;
			} else {
				accountInput.setText(user.getFirst());

				FiveFieldBean record = accountService.loadAccount(user.getFirst());
				if (record == null) {
					autoLogin = false;
					savePassword = false;
				} else {
					autoLogin = "1".equalsIgnoreCase(record.getFirst());
					savePassword = "1".equalsIgnoreCase(record.getSecond());
				}

				if (savePassword) {
					passwordInput.setText(user.getSecond());
				}
			}

			// The icons are drawn only after both flags are known. If autoLogin is "1" but
			// savePassword is "0", updateAutoLoginIcon turns savePassword on here, but
			// passwordInput was already left empty above.
			updateRememberIcon();
			updateAutoLoginIcon();
		}
		
		logoView = (ImageView)findViewById(R.id.b2cloginlitlogo);
        logoView.setOnClickListener(new B2CLoginAboutListener(this));
        tipView = (ImageView)this.findViewById(R.id.imgb2cloginTip);
        
        // Started last, after every view it might touch has been looked up.
        workerThread.start();		
	}

}
