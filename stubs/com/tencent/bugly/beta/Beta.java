/*
 * Stand-in for Bugly crash report and upgrade (com.tencent.bugly:crashreport_upgrade is served, but under
 * Robolectric its upgrade check fails inside: no device properties, no network): an upgrade service, so
 * no upgrade is published unless one is set with Beta.setUpgradeInfo, which stands for the Bugly console.
 */
package com.tencent.bugly.beta;

import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

/**
 * The upgrade check: getUpgradeInfo() is what the last checkUpgrade() found. A download runs on the
 * main looper: DOWNLOADING, then COMPLETE, each reported to the registered listener.
 */
public class Beta {
    private static UpgradeInfo sPublished;
    private static UpgradeInfo sFound;
    private static DownloadListener sListener;
    private static DownloadTask sTask;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Publishes an upgrade (or, with null, none), as the Bugly console would. */
    public static void setUpgradeInfo(UpgradeInfo info) {
        sPublished = info;
    }

    public static void checkUpgrade() {
        sFound = sPublished;
    }

    public static UpgradeInfo getUpgradeInfo() {
        return sFound;
    }

    public static void registerDownloadListener(DownloadListener listener) {
        sListener = listener;
    }

    public static void unregisterDownloadListener() {
        sListener = null;
    }

    /**
     * Fetches no file, unlike Bugly, which downloads the published apk: one posted task sends one
     * onReceive, then onCompleted; a completed task is handed back without a new post, and one
     * cancelled before the post runs reports nothing.
     */
    public static DownloadTask startDownload() {
        if (sTask == null || sTask.getStatus() != DownloadTask.COMPLETE) {
            sTask = new DownloadTask();
        }
        final DownloadTask task = sTask;
        if (task.getStatus() != DownloadTask.COMPLETE) {
            task.setStatus(DownloadTask.DOWNLOADING);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (task.getStatus() != DownloadTask.DOWNLOADING) {
                        return;
                    }
                    if (sListener != null) {
                        sListener.onReceive(task);
                    }
                    task.setStatus(DownloadTask.COMPLETE);
                    if (sListener != null) {
                        sListener.onCompleted(task);
                    }
                }
            });
        }
        return task;
    }

    public static void cancelDownload() {
        if (sTask != null && sTask.getStatus() == DownloadTask.DOWNLOADING) {
            sTask.setStatus(DownloadTask.DELETED);
        }
    }
}
