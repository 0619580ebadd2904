/*
 * Lazily builds one manager around the system JobScheduler on the first request. On the first
 * start only, it cancels the job with id 1; later starts return at once because of the mStarted
 * flag.
 */
package com.fenlalia.xuanpan.service;

import android.app.job.JobScheduler;
import android.content.Context;

/**
 * 保活任务管理. No job service is declared in the app, so starting clears any job left scheduled
 * under this app's id and records that the manager runs.
 */
public class JobSchedulerManager {
    private static final int JOB_ID = 1;
    private static JobSchedulerManager mJobManager;

    private final JobScheduler mJobScheduler;
    private boolean mStarted;

    private JobSchedulerManager(Context context) {
        mJobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static JobSchedulerManager getJobSchedulerInstance(Context context) {
        if (mJobManager == null) {
            mJobManager = new JobSchedulerManager(context);
        }
        return mJobManager;
    }

    public void startJobScheduler() {
        if (mStarted) {
            return;
        }
        // getSystemService can return null, and then the cancel is skipped; mStarted is still set,
        // so the start is not retried.
        if (mJobScheduler != null) {
            mJobScheduler.cancel(JOB_ID);
        }
        mStarted = true;
    }
}
