/* Stand-in for MNCalendar (not served by a registry): only the members MNCalendar and MNCalendarAdapters use. */
package com.maning.calendarlibrary.model;

import android.graphics.Color;

/**
 * Colours of the day cells, made by {@link Builder}.
 */
public class MNCalendarConfig {

    private final int mnCalendar_colorSolar = Color.parseColor("#333333");
    private final int mnCalendar_colorOtherMonth = Color.parseColor("#CCCCCC");
    private final int mnCalendar_colorTodayBg = Color.parseColor("#19B37B");
    private final int mnCalendar_colorTodayText = Color.parseColor("#FFFFFF");

    /**
     * Day numbers of the shown month.
     */
    public int getMnCalendar_colorSolar() {
        return mnCalendar_colorSolar;
    }

    /**
     * Days of the months around and past days, which cannot be chosen.
     */
    public int getMnCalendar_colorOtherMonth() {
        return mnCalendar_colorOtherMonth;
    }

    /**
     * Days that can be chosen.
     */
    public int getMnCalendar_colorTodayBg() {
        return mnCalendar_colorTodayBg;
    }

    /**
     * Chosen days.
     */
    public int getMnCalendar_colorTodayText() {
        return mnCalendar_colorTodayText;
    }

    public static class Builder {
        public MNCalendarConfig build() {
            return new MNCalendarConfig();
        }
    }
}
