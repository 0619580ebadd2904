/* Stand-in for Android-PickerView's LunarCalendar (not served by a registry): only the members this
   app calls; the conversions are cn.6tail:lunar's. */
package com.bigkoo.pickerview.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

/**
 * Solar <-> lunar dates. Months are 1-12 on both sides.
 */
public class LunarCalendar {

    /**
     * @return {lunar year, lunar month 1-12, lunar day, 1 if that month is the leap month else 0}
     */
    public static int[] solarToLunar(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        return new int[]{lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay(), lunar.getMonth() < 0 ? 1 : 0};
    }

    /**
     * isLeap counts only when month is that year's leap month. A day past the month's end runs on
     * into the next month.
     *
     * @return {solar year, solar month 1-12, solar day}
     */
    public static int[] lunarToSolar(int year, int month, int day, boolean isLeap) {
        int lunarMonth = isLeap && LunarYear.fromYear(year).getLeapMonth() == month ? -month : month;
        Solar solar = Lunar.fromYmd(year, lunarMonth, 1).getSolar().next(day - 1);
        return new int[]{solar.getYear(), solar.getMonth(), solar.getDay()};
    }
}
