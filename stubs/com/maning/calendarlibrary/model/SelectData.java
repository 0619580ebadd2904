/* Stand-in for MNCalendar (not served by a registry): only the members this app and MNCalendarAdapters use. */
package com.maning.calendarlibrary.model;

/**
 * The selected days of one month: year "2020", month "03", day "05,12".
 */
public class SelectData {

    private String year;
    private String month;
    private String day;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
