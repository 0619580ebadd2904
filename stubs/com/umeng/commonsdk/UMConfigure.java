/*
 * Stand-in for UMeng statistics (com.umeng.umsdk:common is served, but its classes fail the JVM's
 * bytecode verifier under Robolectric): a statistics service with no server here, so set-up does nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
