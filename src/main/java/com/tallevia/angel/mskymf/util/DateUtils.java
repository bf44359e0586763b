/*
 * Date helpers built on SimpleDateFormat with a yyyy-MM-dd pattern and a date-time pattern;
 * offsetDate parses a day string, shifts it with Calendar and formats it back with the same
 * pattern.
 */
package com.tallevia.angel.mskymf.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类，日期格式与服务端航班日期一致（yyyy-MM-dd）
 */
public final class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时刻
     */
    public static Date now() {
        return new Date();
    }

    /**
     * 格式化为日期，如2012-01-01
     */
    public static String formatDate(final Date date) {
        // A new formatter is made per call, in the default locale and time zone, so callers never
        // share a SimpleDateFormat.
        return new SimpleDateFormat(DATE_PATTERN).format(date);
    }

    /**
     * 格式化为日期时间，如2012-01-01 12:00:00
     */
    public static String format(final Date date) {
        return new SimpleDateFormat(TIME_PATTERN).format(date);
    }

    /**
     * 按格式解析日期
     */
    public static Date parseDate(final String text, final String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text);
    }

    /**
     * 日期加减天数，日期无法解析时原样返回
     */
    public static String offsetDate(final String date, final int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseDate(date, DATE_PATTERN));
            // Calendar carries over month and year ends: "2012-02-28" plus 2 days gives
            // "2012-03-01", and "2012-01-01" minus 1 gives "2011-12-31".
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return formatDate(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 构造方法
     */
    private DateUtils() {
    }
}
