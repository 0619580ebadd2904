/* Stand-in for MNCalendar (not served by a registry): only the members this app and MNCalendarAdapters use. */
package com.maning.calendarlibrary.constant;

import java.text.SimpleDateFormat;

public class MNConst {

    /**
     * Day cells' date text, e.g. "2020-03-05"; the selected-date lists hold this form.
     */
    public static final SimpleDateFormat sdf_yyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The month title above the grid, e.g. "2020年03月".
     */
    public static final SimpleDateFormat sdf_yyy_MM = new SimpleDateFormat("yyyy年MM月");
}
