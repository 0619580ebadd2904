/* Stand-in for MNCalendar (not served by a registry): MNCalendarAdapters only holds a list of these. */
package com.maning.calendarlibrary.model;

import java.util.Date;

/**
 * A note shown for one day.
 */
public class MNCalendarEventModel {

    private final Date eventDate;
    private final String eventInfo;

    public MNCalendarEventModel(Date eventDate, String eventInfo) {
        this.eventDate = eventDate;
        this.eventInfo = eventInfo;
    }

    public Date getEventDate() {
        return eventDate;
    }

    public String getEventInfo() {
        return eventInfo;
    }
}
