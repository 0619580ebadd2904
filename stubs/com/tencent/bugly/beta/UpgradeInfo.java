/*
 * Stand-in for Bugly crash report and upgrade (com.tencent.bugly:crashreport_upgrade is served, but under
 * Robolectric its upgrade check fails inside: no device properties, no network): an upgrade service, so
 * no upgrade is published unless one is set with Beta.setUpgradeInfo, which stands for the Bugly console.
 */
package com.tencent.bugly.beta;

/** A published upgrade. */
public class UpgradeInfo {
    public String apkUrl;
    public String versionName;
    public String newFeature;

    public UpgradeInfo(String versionName, String newFeature, String apkUrl) {
        this.versionName = versionName;
        this.newFeature = newFeature;
        this.apkUrl = apkUrl;
    }
}
