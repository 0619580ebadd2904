/* Stand-in for MNCalendar (not served by a registry): MNCalendarAdapters only holds a list of these. */
package com.maning.calendarlibrary.model;

/**
 * A note shown for one day; the app sets none.
 */
public class MNCalendarEventModel {
}
