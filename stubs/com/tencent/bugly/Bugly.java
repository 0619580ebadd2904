/*
 * Stand-in for Bugly crash report and upgrade (com.tencent.bugly:crashreport_upgrade is served, but under
 * Robolectric its upgrade check fails inside: no device properties, no network): an upgrade service, so
 * no upgrade is published unless one is set with Beta.setUpgradeInfo, which stands for the Bugly console.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    /**
     * Empty here; Bugly's init starts crash reporting.
     */
    public static void init(Context context, String appId, boolean debug) {
    }
}
