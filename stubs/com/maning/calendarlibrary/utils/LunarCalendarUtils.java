/* Stand-in for MNCalendar (not served by a registry): only the members MNCalendarAdapters calls; the
   conversion is cn.6tail:lunar's. */
package com.maning.calendarlibrary.utils;

import com.nlf.calendar.Lunar;

import java.util.Date;

public class LunarCalendarUtils {

    /**
     * @return {lunar year, lunar month 1-12, lunar day, 1 if that month is the leap month else 0}
     */
    public static int[] solarToLunar(Date date) {
        Lunar lunar = Lunar.fromDate(date);
        return new int[]{lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay(), lunar.getMonth() < 0 ? 1 : 0};
    }
}
