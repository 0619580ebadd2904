/* Stand-in for MNCalendar (not served by a registry): only the members this app and MNCalendarAdapters use. */
package com.maning.calendarlibrary.listeners;

import com.maning.calendarlibrary.model.SelectData;

import java.util.List;

/**
 * Reports taps on the calendar's day cells (dates as "yyyy-MM-dd").
 */
public interface OnSelectDataListener {

    /**
     * A date that is not yet unlocked was tapped.
     */
    void onNeedPayment(String currentSelectData);

    /**
     * An unlocked date was tapped.
     */
    void onJumpResultPage(String currentSelectData);

    /**
     * The selected dates changed: grouped by month, and as the plain list.
     */
    void onSelectData(List<SelectData> dateList, List<String> dateStrList);
}
