/* Stand-in for Android-PickerView's ChinaDate (not served by a registry): only the members this app
   calls; the lunar calendar itself comes from cn.6tail:lunar. */
package com.bigkoo.pickerview.utils;

import com.nlf.calendar.I18n;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.util.LunarUtil;

import java.util.ArrayList;

/**
 * Lunar months and days as the wheels show them. Months are 1-12; a leap month is reported apart.
 */
public class ChinaDate {

    static {
        // Fills cn.6tail:lunar's name tables (LunarUtil.DAY) with the Chinese names.
        I18n.getLanguage();
    }

    /**
     * The leap month of lunar year y (1-12), or 0 when that year has none.
     */
    public static int leapMonth(int y) {
        return LunarYear.fromYear(y).getLeapMonth();
    }

    /**
     * Days (29 or 30) of the leap month of lunar year y, or 0 when that year has none.
     */
    public static int leapDays(int y) {
        int leap = leapMonth(y);
        return leap == 0 ? 0 : LunarMonth.fromYm(y, -leap).getDayCount();
    }

    /**
     * Days (29 or 30) of the ordinary lunar month m (1-12) of year y.
     */
    public static int monthDays(int y, int m) {
        LunarMonth month = LunarMonth.fromYm(y, m);
        // Throws for a month below 1 or one the year lacks; PickerView's own ChinaDate reads a
        // fixed table and returns 29 or 30 with no such check.
        if (m < 1 || month == null) {
            throw new IllegalArgumentException("no lunar month " + m + " in " + y);
        }
        return month.getDayCount();
    }

    /**
     * The month names of lunar year y in order, the leap month after its ordinary month:
     * "正月", "二月", ..., "闰四月", ..., "冬月", "腊月".
     */
    public static ArrayList<String> getMonths(int y) {
        ArrayList<String> months = new ArrayList<>();
        for (LunarMonth month : LunarYear.fromYear(y).getMonthsInYear()) {
            months.add(Lunar.fromYmd(y, month.getMonth(), 1).getMonthInChinese() + "月");
        }
        return months;
    }

    /**
     * The day names "初一" .. of a month with maxDay days.
     */
    public static ArrayList<String> getLunarDays(int maxDay) {
        ArrayList<String> days = new ArrayList<>();
        for (int day = 1; day <= maxDay; day++) {
            days.add(LunarUtil.DAY[day]);
        }
        return days;
    }
}
