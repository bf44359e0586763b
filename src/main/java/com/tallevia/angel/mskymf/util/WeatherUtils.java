/*
 * Maps weather text to a weather kind and a kind to drawable resources, and parses a JSON forecast
 * into a WeatherResultBean. The static block fills iconMap once, giving each kind a WeatherIconSet
 * of background, big and small icon ids. The three getters look up a kind and return 0 when it has
 * no entry, and parseWeatherKind yields the kind string passed to them.
 */
package com.tallevia.angel.mskymf.util;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.domain.FiveStringBean;
import com.tallevia.angel.mskymf.domain.WeatherResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherUtils {

    /**
     * Raw HashMap keyed by kind string; each value is cast back to WeatherIconSet on lookup.
     */
    private static Map iconMap = new HashMap();

    static {
        iconMap.put("",
                new WeatherIconSet("", R.drawable.sun_bg,
                        R.drawable.sun_big, R.drawable.sun_small));
        iconMap.put("",
                new WeatherIconSet("", R.drawable.sand_bg,
                        R.drawable.sand_big, R.drawable.sand_small));
        iconMap.put("",
                new WeatherIconSet("", R.drawable.snow_bg,
                        R.drawable.snow_big, R.drawable.snow_small));
        iconMap.put("",
                new WeatherIconSet("", R.drawable.rain_bg,
                        R.drawable.rain_big, R.drawable.rain_small));
        iconMap.put("",
                new WeatherIconSet("", R.drawable.cloud_bg,
                        R.drawable.cloud_big, R.drawable.cloud_small));
    }

    public static int getBackgroundRes(String kind) {
        final WeatherIconSet item = (WeatherIconSet) iconMap.get(kind);
        // An unknown kind returns 0, which is never a valid resource id, so callers can test for
        // it.
        return (item != null ? item.getBackgroundRes() : 0);
    }

    public static int getBigIconRes(String kind) {
        final WeatherIconSet item = (WeatherIconSet) iconMap.get(kind);
        return (item != null ? item.getBigIconRes() : 0);
    }

    public static int getSmallIconRes(String kind) {
        final WeatherIconSet item = (WeatherIconSet) iconMap.get(kind);
        return (item != null ? item.getSmallIconRes() : 0);
    }

    public static String parseWeatherKind(String weather) {
        // Splits the text into tokens and checks each trimmed token against the patterns in order.
        // The first token that matches any pattern decides the result, and text with no match
        // falls through to the final default.
        final StringTokenizer st =
            new StringTokenizer(weather, "");
        String token = "";
        while (st.hasMoreTokens()) {
            token = st.nextToken().trim();
            if (token.contains("")) {
                return "";
            } else if (token.contains("")) {
                return "";
            } else if (token.contains("")) {
                return "";
            } else if (token.contains("")) {
                return "";
            } else if (token.contains("")) {
                return "";
            } else if (token.contains("")) {
                return "";
            } else if (token.contains("")) {
                return "";
            } else if (token.contains("")) {
                return "";
            } else {
                continue;
            }
        }
        return "";
    }

    public static WeatherResultBean parseForecast(String rawString) {

        WeatherResultBean result = null;

        // Null or empty input returns null without any parsing.
        if (rawString == null || rawString.length() == 0) {
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray(rawString);

            result = new WeatherResultBean();
            final ArrayList items = new ArrayList();
            // Each array element becomes one FiveStringBean: first is the index as text, second
            // the low temperature, third the high, fourth the description and fifth the wind.
            // Example: the element at index 2 gets first "2".
            for (int i = 0; i < jsonArray.length(); i++) {
                FiveStringBean item = new FiveStringBean();
                JSONObject jo = jsonArray.getJSONObject(i);
                item.setFirst(String.valueOf(i));
                item.setFourth(jo.getString("description"));
                item.setThird(jo.getString("highTemperature"));
                item.setSecond(jo.getString("lowTemperature"));
                item.setFifth(jo.getString("wind"));
                items.add(item);
            }

            result.setItems(items);

            return result;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
