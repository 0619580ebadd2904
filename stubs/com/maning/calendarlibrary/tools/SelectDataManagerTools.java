/* Stand-in for MNCalendar (not served by a registry): only the members this app and MNCalendarAdapters use. */
package com.maning.calendarlibrary.tools;

import com.maning.calendarlibrary.listeners.OnSelectDataListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The dates ("yyyy-MM-dd") chosen on the calendar, kept sorted and without repeats, and the
 * listener the calendar reports to. One for the whole app.
 */
public class SelectDataManagerTools {

    private static final SelectDataManagerTools INSTANCE = new SelectDataManagerTools();

    public OnSelectDataListener mOnSelectDataListener;
    private final ArrayList<String> dateList = new ArrayList<>();

    public static SelectDataManagerTools getInstance() {
        return INSTANCE;
    }

    public void setOnSelectDataListener(OnSelectDataListener onSelectDataListener) {
        this.mOnSelectDataListener = onSelectDataListener;
    }

    public void addDate(String date) {
        if (!dateList.contains(date)) {
            dateList.add(date);
            Collections.sort(dateList);
        }
    }

    public void removeDate(String date) {
        dateList.remove(date);
    }

    public ArrayList<String> getDateList() {
        return dateList;
    }
}
