/*
 * Stand-in for UMeng statistics (com.umeng.umsdk:common is served, but its classes fail the JVM's
 * bytecode verifier under Robolectric): a statistics service, so it only counts what the app reports.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        EVENTS.add(eventId + attributes);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
