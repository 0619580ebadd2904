/*
 * Parses dates written as yyyy-MM-dd, optionally prefixed by a label ending in '|', and derives
 * the year, month and day from them or reformats them as yyyy年MM月dd日. pareDate is the only parser.
 * getMeasureDate wraps it and turns any failure into an empty string. The year, month and day
 * getters go through toCalendar, which rejects null.
 */
package com.fenlalia.xuanpan.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类：解析 "yyyy-MM-dd" 形式的日期
 */
public class DateUtils {

    private static final String PATTERN_LINE = "yyyy-MM-dd";
    private static final String PATTERN_MEASURE = "yyyy年MM月dd日";

    /**
     * 解析 "yyyy-MM-dd"，如 "2020-3-5" 或 "2020-03-05"；确认订单页收到的日期可带 "阳历 | " 标签
     *
     * @throws IllegalArgumentException 日期为空或格式不对时
     */
    public static Date pareDate(String date) {
        if (TextUtils.isEmpty(date)) {
            throw new IllegalArgumentException("empty date");
        }
        // A new SimpleDateFormat is made on each call because the class is not thread-safe;
        // non-lenient parsing rejects a value such as month 13 instead of rolling it into the next
        // year.
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_LINE, Locale.CHINA);
        format.setLenient(false);
        try {
            // Only the text after the last '|' is parsed, so "阳历 | 2020-3-5" becomes "2020-3-5";
            // with no '|', lastIndexOf gives -1 and the whole string is used.
            return format.parse(date.substring(date.lastIndexOf('|') + 1).trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
    }

    /**
     * 年，如 2020
     */
    public static int getYear(Date date) {
        return toCalendar(date).get(Calendar.YEAR);
    }

    /**
     * 月，1 到 12
     */
    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, so March comes back as 2 and is shifted to 3.
        return toCalendar(date).get(Calendar.MONTH) + 1;
    }

    /**
     * 日，1 到 31
     */
    public static int getDay(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy-MM-dd" 转为下单测算用的 "yyyy年MM月dd日"，如 "2020-3-5" 得到 "2020年03月05日"
     *
     * @return 格式不对时返回 ""
     */
    public static String getMeasureDate(String date) {
        try {
            return new SimpleDateFormat(PATTERN_MEASURE, Locale.CHINA).format(pareDate(date));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static Calendar toCalendar(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("date is null");
        }
        // Calendar.getInstance uses the default time zone, the same zone the SimpleDateFormat used
        // when parsing, so the fields match the text parsed.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
