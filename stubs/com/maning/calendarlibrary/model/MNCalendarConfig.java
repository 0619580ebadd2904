/* Stand-in for MNCalendar (not served by a registry): only the members MNCalendar and MNCalendarAdapters use. */
package com.maning.calendarlibrary.model;

import android.graphics.Color;

/**
 * Colours of the day cells, made by {@link Builder}.
 */
public class MNCalendarConfig {

    private int mnCalendar_colorSolar = Color.parseColor("#333333");
    private int mnCalendar_colorOtherMonth = Color.parseColor("#CCCCCC");
    private int mnCalendar_colorTodayBg = Color.parseColor("#19B37B");
    private int mnCalendar_colorTodayText = Color.parseColor("#FFFFFF");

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
        private final MNCalendarConfig config = new MNCalendarConfig();

        public Builder setMnCalendar_colorSolar(int color) {
            config.mnCalendar_colorSolar = color;
            return this;
        }

        public Builder setMnCalendar_colorOtherMonth(int color) {
            config.mnCalendar_colorOtherMonth = color;
            return this;
        }

        public Builder setMnCalendar_colorTodayBg(int color) {
            config.mnCalendar_colorTodayBg = color;
            return this;
        }

        public Builder setMnCalendar_colorTodayText(int color) {
            config.mnCalendar_colorTodayText = color;
            return this;
        }

        public MNCalendarConfig build() {
            return config;
        }
    }
}
