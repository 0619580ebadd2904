/* Stand-in for MNCalendar (not served by a registry): MNCalendarAdapters only holds it. */
package com.maning.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarSelectedChangeListener {

    void onSelectedChange(Date date);
}
