/*
 * Reads and writes stored boarding-pass journeys through BoardingPassDb, opening and closing a
 * helper in each method. Lists come back as raw JSON strings. nearestJourney parses each entry's
 * journeyInfoBean.bdt hour to pick the journey closest to now, while the other methods pass the
 * database result straight through.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.db.BoardingPassDb;
import com.tallevia.angel.mskymf.util.DateUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行程服务，本地行程加载、最近行程选取、删除与更新。
 */
public final class JourneyService {

    private MskyComActivity activity;

    public JourneyService(MskyComActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载当日本地行程。
     *
     * @return 当日行程列表
     */
    public final List loadJourneys() {
        Date today = DateUtils.now();
        // Formatted by DateUtils, which must match the form in which BoardingPassDb stored dates
        // for the lookup to find rows.
        String todayStr = DateUtils.formatDate(today);
        BoardingPassDb db = new BoardingPassDb(activity);
        List data = db.getDataFromDate(todayStr);
        db.close();
        return data;
    }

    /**
     * 删除一条行程记录。
     *
     * @param json 行程 JSON 串
     * @return 是否删除成功
     */
    public final boolean removeJourney(String json) {
        BoardingPassDb db = new BoardingPassDb(activity);
        boolean result = db.dataExists(json);
        db.close();
        return result;
    }

    /**
     * 更新一条行程记录。
     *
     * @param flightNo 航班号
     * @param date     航班日期
     * @param seat     座位号
     * @param json     行程 JSON 串
     * @return 是否更新成功
     */
    public final boolean updateJourney(String flightNo, String date, String seat,
                                       String json) {
        BoardingPassDb db = new BoardingPassDb(activity);
        boolean result = db.saveBoardingPass(flightNo, date, seat, json);
        db.close();
        return result;
    }

    /**
     * 选取距离当前时刻最近的当日行程。单条直接返回；多条时按出发时间
     * （bdt 前两位小时）与当前小时比较选取。
     *
     * @return 最近行程 JSON 串，无则返回空串
     */
    public final String nearestJourney() {
        Date today = DateUtils.now();
        String todayStr = DateUtils.formatDate(today);
        BoardingPassDb db = new BoardingPassDb(activity);
        // Each element is later cast to String and parsed as JSON, so the list must hold journey
        // JSON strings.
        List data = db.getDataByFlightDate(todayStr);
        db.close();
        String journeyInfo = "";
        if (null != data && !data.isEmpty()) {
            // A single journey is returned without parsing, so its bdt is never read.
            if (data.size() == 1) {
                journeyInfo = (String) data.get(0);
            } else {
                int currentHour = DateUtils.now().getHours();
                // 距离现在最近的时间
                int p = -1;
                int n = 0;
                for (int i = 0; i < data.size(); i++) {
                    try {
                        JSONObject josn = new JSONObject((String) data.get(i));
                        String string = josn.getJSONObject("journeyInfoBean").getString(
                                "bdt");
                        // 小时
                        int depTime = Integer
                                .valueOf(string.substring(0, 2));
                        if (i == 0) {
                            p = depTime;
                            n = 0;
                        } else {
                            // While the chosen hour is at or before now, any later hour replaces
                            // it. Once it is after now, only an hour that is still after now but
                            // earlier replaces it. With now at 14 and hours 9, 16, 15: 9 is
                            // seeded, 16 replaces it, then 15 replaces 16, so index 2 wins.
                            if (p <= currentHour) {
                                if (p < depTime) {
                                    p = depTime;
                                    n = i;
                                }
                            } else {
                                if (currentHour < depTime && depTime < p) {
                                    p = depTime;
                                    n = i;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // An entry that fails to parse is skipped. If it is the first entry, p
                        // stays -1, so the next parsed entry replaces it.
                        e.printStackTrace();
                    }
                }
                // Ties keep the earlier index because a replacement needs a strictly better hour.
                // When every hour is at or before now, the latest of them is chosen.
                journeyInfo = (String) data.get(n);
            }
        }
        // Empty string when no journey is stored for today.
        return journeyInfo;
    }
}
