/*
 * Stand-in for Bugly crash report and upgrade (com.tencent.bugly:crashreport_upgrade is served, but under
 * Robolectric its upgrade check fails inside: no device properties, no network): an upgrade service, so
 * no upgrade is published unless one is set with Beta.setUpgradeInfo, which stands for the Bugly console.
 */
package com.tencent.bugly.beta.download;

public interface DownloadListener {
    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    /**
     * Never called here, unlike Bugly on failed downloads.
     */
    void onFailed(DownloadTask task, int code, String extMsg);
}
