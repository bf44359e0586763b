/*
 * Shows the boarding pass as a QR image and offers to save the pass locally. The pass JSON arrives
 * in the data extra. The passenger name goes into the label, and the boardingPassBean.boardingPass
 * integer array is turned into bytes and decoded as a bitmap. Tapping the image or the
 * boarding-pass button returns to EboardingpassWebActivity with the same extras and finishes this
 * screen. After a successful save, the save button is removed and isNoShow is set, so that flag
 * travels back through the pass screen.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.JourneyService;
import com.tallevia.angel.mskymf.activity.MskyActivity;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码界面
 * 
 * 
 */
public class QrActivity extends MskyActivity {

	private ImageView TDC;
	private TextView TDCTextView;
	ImageView TDCBtn;
	String passData;
	String sid;
	// 保存按钮所在的布局
	LinearLayout TDCBtnLayout;
	JSONObject passJson;
	/**
	 * Starts false and becomes true from the isNotShowBtn extra or after a successful save. It is
	 * passed on by both navigation listeners on this screen.
	 */
	boolean isNoShow = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.twodimensionalcode);

		titleText.setText("二维码");

		// 登机牌按钮
		nextButton.setText("登机牌");
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(QrActivity.this,
						EboardingpassWebActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("data", passData);
				bundle.putString("sid", sid);
				bundle.putBoolean("isNotShowBtn", isNoShow);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		});

		// 获取屏幕的宽度
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();

		// 获取登机牌信息
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			passData = bundle.getString("data");
			sid = bundle.getString("sid");
			isNoShow = bundle.getBoolean("isNotShowBtn");
		}

		TDC = (ImageView) this.findViewById(R.id.TDC);
		TDCBtn = (ImageView) this.findViewById(R.id.TDCBtn);
		// 保存行程按钮布局
		TDCBtnLayout = (LinearLayout) this.findViewById(R.id.TDCBtnLayout);
		TDCTextView = (TextView) this.findViewById(R.id.TDCTextView);

		// 二维码图片的宽
		int imageWidth = screenWidth * 4 / 5;
		TDC.setMinimumWidth(imageWidth);
		TDC.setMinimumHeight(imageWidth);

		// 为登机牌设置二维码图片，解析登机牌服务响应
		byte[] data;
		Bitmap bitmap;
		// A blank pass leaves the image empty, leaves passJson null, and sets no click handler on
		// the image.
		if (!SecurityUtils.isBlank(passData)) {
			try {
				// passData解析为json，获取乘客姓名、二维码信息
				passJson = new JSONObject(passData);
				JSONObject passengerInfoBean = passJson
						.getJSONObject("passengerInfoBean");
				String passengerName = passengerInfoBean
						.getString("passengerName");
				// 设置姓名
				TDCTextView.setText(passengerName);
				JSONObject boardingPass = passJson
						.getJSONObject("boardingPassBean");
				JSONArray boardingPassArray = boardingPass
						.getJSONArray("boardingPass");
				data = new byte[boardingPassArray.length()];
				for (int i = 0; i < boardingPassArray.length(); i++) {
					// Each JSON integer is narrowed to a byte, so values from 128 to 255 wrap to
					// negatives with the same bit pattern; for example, 200 becomes -56.
					data[i] = (byte) boardingPassArray.getInt(i);
				}
				// decodeByteArray returns null when the bytes are not a decodable image, and the
				// view then shows no bitmap.
				bitmap = BitmapFactory.decodeByteArray(data,
						0, data.length);
				// 设置二维码
				TDC.setImageBitmap(bitmap);

				// 点击二维码将转至登机牌页面
				TDC.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(QrActivity.this,
								EboardingpassWebActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("data", passData);
						bundle.putString("sid", sid);
						bundle.putBoolean("isNotShowBtn", isNoShow);
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// When hidden, the whole button area is removed, so TDCBtn never gets the listeners below.
		if (isNoShow) {
			// 不显示按钮时，将按钮区域删除
			TDCBtnLayout.removeAllViews();
		} else {
			// 保存按钮按下与抬起时切换背景
			TDCBtn.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						TDCBtn.setBackgroundResource(R.drawable.two_dimensional_button_down);
					} else if (MotionEvent.ACTION_UP == event.getAction()) {
						TDCBtn.setBackgroundResource(R.drawable.two_dimensional_button);
					}
					// Returning false leaves the event unconsumed, so the click listener below
					// still fires.
					return false;
				}
			});
			// 点击按钮，保存行程单
			TDCBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// 从响应中获得保存行程单的相关字段
						String flightdate = passJson.getJSONObject(
								"journeyInfoBean").getString("flightDateStr");
						String code = passJson.getJSONObject("journeyInfoBean")
								.getString("bdt");
						String name = passJson.getJSONObject(
								"passengerInfoBean").getString("passengerName");
						// 存储行程单
						JourneyService journeyService = new JourneyService(
								QrActivity.this);
						// When removeJourney returns true, the screen reports the pass as already
						// saved and skips the update.
						boolean isDeleteJourney = journeyService
								.removeJourney(passData);
						if (isDeleteJourney) {
							TDCBtnLayout.removeAllViews();
							Toast.makeText(QrActivity.this, "该登机牌已保存！",
									Toast.LENGTH_SHORT).show();
							isNoShow = true;
							TDCBtnLayout.removeView(TDCBtn);
						} else {
							// updateJourney receives the raw pass JSON plus the flight date, bdt
							// and passenger name read above.
							boolean isUpdateJourney = journeyService
									.updateJourney(passData, flightdate, code,
											name);
							if (isUpdateJourney) {
								Toast.makeText(QrActivity.this, "已保存到航旅秘书！",
										Toast.LENGTH_SHORT).show();
								// Setting isNoShow means that the pass screen, and any QR screen
								// opened again from it, hide the save button.
								isNoShow = true;
								TDCBtnLayout.removeView(TDCBtn);
							} else {
								Toast.makeText(QrActivity.this, "保存失败！",
										Toast.LENGTH_SHORT).show();
							}
						}
					} catch (JSONException e) {
						// A field missing from journeyInfoBean or passengerInfoBean ends here with
						// the failure toast before JourneyService is created.
						Toast.makeText(QrActivity.this, "保存失败！",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
}
