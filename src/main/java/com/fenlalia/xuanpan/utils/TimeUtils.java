/*
 * Decides whether a date string written with 年, 月 and 日, solar or lunar, counts as exceeded by
 * comparing it with today. Lunar text is turned into numbers by getMonth and getDay and converted
 * to solar with LunarCalendar. Both dates are then parsed as yyyy-MM-dd and compared by their
 * millisecond difference.
 */
package com.fenlalia.xuanpan.utils;

import android.text.TextUtils;

import com.bigkoo.pickerview.utils.LunarCalendar;
import com.fenlalia.xuanpan.tools.SystemOutTools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static boolean isExceedData(String time, String calendarType, String remark) {

        // Remarks containing 择吉 are never reported as exceeded; this is checked before the time
        // string is read.
        if (remark.toString().contains("择吉")) {
            return false;
        }

        if (TextUtils.isEmpty(time)) {
            return true;
        }

        Calendar calendar = Calendar.getInstance();

        int adYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 so it lines up with the parsed month.
        int adMonth = calendar.get(Calendar.MONTH) + 1;
        int adDay = calendar.get(Calendar.DAY_OF_MONTH);


        // For text shaped "Y年M月D日 H时", substrHour is "Y年M月D日", day is "D", month is "M" and year
        // is "Y"; anything after the last 日 is dropped.
        String substrHour = time.substring(0, time.lastIndexOf("日") + 1);
        String day = substrHour.substring(substrHour.indexOf("月") + 1, substrHour.lastIndexOf("日"));
        String month = substrHour.substring(substrHour.indexOf("年") + 1, substrHour.lastIndexOf("月"));
        String year = substrHour.split("年")[0];


        String date = null;

        // "1" means the date is already solar. Any other value is treated as lunar and converted
        // first; a month named "闰..." is the year's leap month.
        if (calendarType.equals("1")) { //公历
            date = year + "-" + month + "-" + day;
        } else {
            // Example: month "闰四月" and day "初五" give month 4, day 5 and the leap flag true; the
            // returned array holds the solar year, month and day.
            int[] ints = LunarCalendar.lunarToSolar(Integer.parseInt(year), getMonth(month), getDay(day), month.contains("闰"));
            date = ints[0] + "-" + ints[1] + "-" + ints[2];
            String correctDate = year + "-" + month + "-" + day;

            SystemOutTools.getInstance().logMessage("校队日期---" + date + "---a:" + correctDate);
        }

        // Unpadded values such as a single-digit month still parse under this pattern, so neither
        // string needs zero padding.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(date);
            Date date2 = sdf.parse(adYear + "-" + adMonth + "-" + adDay);

            // Integer division truncates toward zero, so true comes back only when the parsed date
            // is at least 1440000 ms after today's; the same day or an earlier date gives false.
            long l = (date2.getTime() - date1.getTime()) / 1440000L;
            return l < 1 && l != 0;
        } catch (Exception e) {
            // Any parse failure reports the date as exceeded.
            return true;
        }
    }

    /**
     * 把农历月转换成int类型
     */
    static int getMonth(String data) {

        // Tests run in this order using contains, so "闰四月" gives 4 and "冬月" gives 11; text that
        // matches none of them falls back to 1.
        if (data.contains("正")) {
            return 1;
        } else if (data.contains("二")) {
            return 2;
        } else if (data.contains("三")) {
            return 3;
        } else if (data.contains("四")) {
            return 4;
        } else if (data.contains("五")) {
            return 5;
        } else if (data.contains("六")) {
            return 6;
        } else if (data.contains("七")) {
            return 7;
        } else if (data.contains("八")) {
            return 8;
        } else if (data.contains("九")) {
            return 9;
        } else if (data.contains("十")) {
            return 10;
        } else if (data.contains("冬")) {
            return 11;
        } else if (data.contains("腊")) {
            return 12;
        } else {
            return 1;
        }
    }

    /**
     * Maps a lunar day name to 1–31 by exact match, from 初一 through 三十 plus 三一; any other text,
     * such as a name with extra characters, returns 1.
     */
    static int getDay(String data) {

        if (data.equals("初一")) {
            return 1;
        } else if (data.equals("初二")) {
            return 2;
        } else if (data.equals("初三")) {
            return 3;
        } else if (data.equals("初四")) {
            return 4;
        } else if (data.equals("初五")) {
            return 5;
        } else if (data.equals("初六")) {
            return 6;
        } else if (data.equals("初七")) {
            return 7;
        } else if (data.equals("初八")) {
            return 8;
        } else if (data.equals("初九")) {
            return 9;
        } else if (data.equals("初十")) {
            return 10;
        } else if (data.equals("十一")) {
            return 11;
        } else if (data.equals("十二")) {
            return 12;
        } else if (data.equals("十三")) {
            return 13;
        } else if (data.equals("十四")) {
            return 14;
        } else if (data.equals("十五")) {
            return 15;
        } else if (data.equals("十六")) {
            return 16;
        } else if (data.equals("十七")) {
            return 17;
        } else if (data.equals("十八")) {
            return 18;
        } else if (data.equals("十九")) {
            return 19;
        } else if (data.equals("二十")) {
            return 20;
        } else if (data.equals("廿一")) {
            return 21;
        } else if (data.equals("廿二")) {
            return 22;
        } else if (data.equals("廿三")) {
            return 23;
        } else if (data.equals("廿四")) {
            return 24;
        } else if (data.equals("廿五")) {
            return 25;
        } else if (data.equals("廿六")) {
            return 26;
        } else if (data.equals("廿七")) {
            return 27;
        } else if (data.equals("廿八")) {
            return 28;
        } else if (data.equals("廿九")) {
            return 29;
        } else if (data.equals("三十")) {
            return 30;
        } else if (data.equals("三一")) {
            return 31;
        } else {
            return 1;
        }
    }

}
