/*
 * Stand-in for UMeng statistics (com.umeng.umsdk:common is served, but its classes fail the JVM's
 * bytecode verifier under Robolectric): a statistics service with no server here, so reports go nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
