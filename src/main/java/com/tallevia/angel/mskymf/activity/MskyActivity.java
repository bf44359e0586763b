/*
 * Base for screens that share a custom title bar with back and next buttons and a common options
 * menu. onCreate sets the window features, installs the base layout and title, and caches
 * titleText, preButton and nextButton. Subclasses can then set the title or hide buttons after
 * calling super.onCreate. The six menu ids, 1 to 6, pick the activity that onOptionsItemSelected
 * starts. goHome returns to the scrolling home page.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.tallevia.angel.mskymf.activity.booking.FlightQueryWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.CheckinWelcomeActivity;
import com.tallevia.angel.mskymf.activity.etvalidate.EtValidateQueryWebActivity;
import com.tallevia.angel.mskymf.activity.ffp.FFPMainActivity;
import com.tallevia.angel.mskymf.activity.flightstatus.FlightStatusQueryWebActivity;
import com.tallevia.angel.mskymf.activity.homepage.ScrollHomePageActivity;
import com.tallevia.angel.mskymf.activity.order.OrderRecentListWebActivity;

/**
 * 带公共标题栏和菜单的Activity基类
 * 
 */
public abstract class MskyActivity extends MskyComActivity {

	/**
	 * When this is false, MskyWebDroid lets the back key fall through to default handling instead
	 * of stepping back through its own history.
	 */
	protected boolean canGoBack = true;

	protected TextView titleText;

	public Button preButton;

	public Button nextButton;

	/**
	 * 当Activity创建的时候，对界面公共部分作初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any setContentView call. That is why this runs
		// before the base layout is set; setFeatureInt then fills in the custom title.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE
				| Window.FEATURE_INDETERMINATE_PROGRESS);
		getWindow().setFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		setContentView(R.layout.base);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);

		titleText = (TextView) findViewById(R.id.titleView);
		titleText.getPaint().setFakeBoldText(true);
		preButton = (Button) findViewById(R.id.preButton);
		// The back button gets a touch listener, and its click simply finishes this activity.
		preButton.setOnTouchListener(new BackButtonTouchListener(this));
		preButton.setOnClickListener(new FinishClickListener(this));
		nextButton = (Button) findViewById(R.id.nextButtion);
		nextButton.setOnTouchListener(new NextButtonTouchListener(this));
		nextButton.setOnClickListener(new MskyActivityClickListener(this));
	}

	/**
	 * 创建Option菜单
	 * @param menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	      
	        menu.add(0, 1, 0, "航班预定").setIcon(R.drawable.booking);
	        menu.add(0, 2, 0, "我的订单").setIcon(R.drawable.myorder);
	        menu.add(0, 3, 0, "客票验真").setIcon(R.drawable.etvalidate);
	        menu.add(0, 4, 0, "办理值机").setIcon(R.drawable.checkin);
	        menu.add(0, 5, 0, "航班动态").setIcon(R.drawable.flightstatus);
	        menu.add(0, 6, 0, "白鹭专区").setIcon(R.drawable.ffp);
	        return super.onCreateOptionsMenu(menu);
	}
	/**
	 * 点击菜单事件
	 * @param item 菜单项
	 */
	@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			super.onOptionsItemSelected(item);
			Intent intent = new Intent();
			// The ids match those added in onCreateOptionsMenu. Each one starts its screen on top
			// of this one without finishing it.
			switch (item.getItemId()) {
			case 1:
				intent.setClass(MskyActivity.this,
						FlightQueryWebActivity.class);
				startActivity(intent);
				break;
			case 2:
				intent.setClass(MskyActivity.this,
						OrderRecentListWebActivity.class);
				startActivity(intent);
				break;
			case 3:
				intent.setClass(MskyActivity.this,
						EtValidateQueryWebActivity.class);
				startActivity(intent);
				break;
			case 4:
				intent.setClass(MskyActivity.this,
						CheckinWelcomeActivity.class);
				startActivity(intent);
				break;
			case 5:
				intent.setClass(MskyActivity.this,
						FlightStatusQueryWebActivity.class);
				startActivity(intent);
				break;
			case 6:
				intent.setClass(MskyActivity.this,
						FFPMainActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
			// The selection is reported as handled even for ids outside 1 to 6.
			return true;
		}
	
	/**
	 * 返回到主页面
	 */
	protected final void goHome() {
		System.gc();
		Intent intent = new Intent();
		intent.setClass(MskyActivity.this, ScrollHomePageActivity.class);
		// With CLEAR_TOP, if the home page is already in the task, the activities above it are
		// finished and it comes to the front instead of a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
