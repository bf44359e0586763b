/*
 * Builds the boarding pass list screen in code: a vertical white layout inside a scroll view,
 * filled from JourneyService.loadJourneys. Each journey JSON becomes a tappable two-line row
 * followed by a divider. BoardingPassItemClickListener opens that journey's pass. With no journeys
 * the layout gets a background image and a single message.
 */
package com.tallevia.angel.mskymf.activity.secretary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tallevia.angel.mskymf.account.JourneyService;
import com.tallevia.angel.mskymf.activity.MskyActivity;
import com.tallevia.angel.mskymf.activity.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：电子登机牌列表类
 */
public class EBoardingPassListActivity extends MskyActivity {
    /**
     * Shared style for the first row line and the empty message: black 20sp text, vertically
     * centred, focusable, left padding 13. Callers may change the colour afterwards.
     */
    private TextView createTextView(final String content) {
        TextView tv = new TextView(this);
        tv.setText(content);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(20);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setFocusable(true);
        tv.setPadding(13, 12, 0, 2);
        return tv;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建滚动条scrollview
        ScrollView sv = new ScrollView(this);
        this.setContentView(sv);
        // 创建linearlayout对象
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(mLayoutParams);
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 在scrollview内添加linearlayout
        sv.addView(layout);
        // 创建，设置label
        titleText.setText("登机牌列表");
        JourneyService service = new JourneyService(this);
        List<String> list = service.loadJourneys();
        // A null list and an empty list both take the empty-message branch.
        if (null == list || list.size() == 0) {
            // 没有登机牌
            layout.setBackgroundResource(R.drawable.aboutbg);
            TextView tv = createTextView("没有登机牌");
            // createTextView sets black text, so the colour is switched to white here for the
            // aboutbg background.
            tv.setTextColor(Color.WHITE);
            layout.addView(tv);
        } else {
            // The try wraps the whole loop. A journey with bad JSON or a missing object or key
            // stops the loop there: rows already added stay, and later journeys are not shown.
            try {
                for (int i = 0; i < list.size(); i++) {
                    String json = list.get(i);
                    JSONObject jsonObj = new JSONObject(json);
                    String name = jsonObj.getJSONObject("passengerInfoBean")
                            .getString("passengerName");
                    String from = jsonObj.getJSONObject("journeyInfoBean")
                            .getString("departCityShowName");
                    String to = jsonObj.getJSONObject("journeyInfoBean")
                            .getString("arriveCityShowName");
                    String date = jsonObj.getJSONObject("journeyInfoBean")
                            .getString("flightDateMsky");
                    String time = jsonObj.getJSONObject("journeyInfoBean")
                            .getString("bdt");

                    // 创建按钮
                    LinearLayout mLinearLayout = new LinearLayout(this);
                    mLinearLayout.setOrientation(LinearLayout.VERTICAL);

                    // Example: passengerName "A", departCityShowName "X" and arriveCityShowName
                    // "Y" give "A : X - Y". Date and bdt are joined by one space.
                    String content1 = name + " : " + from + " - " + to;
                    String content2 = date + " " + time;

                    TextView tv = createTextView(content1);

                    TextView tv2 = new TextView(this);
                    tv2.setText(content2);
                    tv2.setTextColor(Color.BLACK);
                    tv2.setTextSize(15);
                    tv2.setGravity(Gravity.CENTER_VERTICAL);
                    tv2.setFocusable(true);
                    // The second line is smaller (15sp) and indented further (left padding 30
                    // against 13) than the first.
                    tv2.setPadding(30, 2, 0, 12);

                    // 点击时打开电子登机牌
                    final String passengerData = json;
                    // The listener keeps the raw JSON string of this journey, not the parsed
                    // object, and forwards it unchanged.
                    mLinearLayout.setOnClickListener(new BoardingPassItemClickListener(
                            this, passengerData));

                    mLinearLayout.addView(tv);
                    mLinearLayout.addView(tv2);

                    // 分割线
                    LinearLayout mLinearLine = new LinearLayout(this);
                    // The divider is an empty LinearLayout whose only visible content is the line
                    // drawable.
                    mLinearLine.setBackgroundResource(R.drawable.line);

                    layout.addView(mLinearLayout);
                    layout.addView(mLinearLine);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

}
