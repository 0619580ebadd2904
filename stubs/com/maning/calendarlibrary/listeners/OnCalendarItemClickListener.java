/* Stand-in for MNCalendar (not served by a registry): only the members MNCalendarAdapters calls. */
package com.maning.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarItemClickListener {

    /**
     * A day cell was long-pressed.
     */
    void onLongClick(Date date);
}
