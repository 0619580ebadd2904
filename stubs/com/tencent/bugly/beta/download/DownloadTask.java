/*
 * Stand-in for Bugly crash report and upgrade (com.tencent.bugly:crashreport_upgrade is served, but under
 * Robolectric its upgrade check fails inside: no device properties, no network): an upgrade service, so
 * no upgrade is published unless one is set with Beta.setUpgradeInfo, which stands for the Bugly console.
 */
package com.tencent.bugly.beta.download;

/** The download of the published apk. */
public class DownloadTask {
    public static final int INIT = 0;
    public static final int COMPLETE = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSED = 3;
    public static final int FAILED = 4;
    public static final int DELETED = 5;

    private int status = INIT;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
