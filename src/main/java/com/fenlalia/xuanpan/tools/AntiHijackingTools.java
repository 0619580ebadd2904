/*
 * Shows a background-notice toast when the app stops being in the foreground. Each onPause posts a
 * delayed check on the main looper, and the next onResume of any screen removes that check before
 * it runs. Only one pending check exists at a time: it is held in mCheck and shared by every
 * screen through the singleton. The check asks ActivityManager whether this app's process has
 * foreground importance.
 */
package com.fenlalia.xuanpan.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.utils.ToastUtil;

import java.util.List;

/**
 * 防止界面被劫持: when the app leaves the foreground without the user going to another of its own
 * screens, a toast tells the user that the app now runs in the background.
 */
public class AntiHijackingTools {

    /**
     * The check runs this long after onPause, so a move to another screen of the app (its
     * onResume) cancels it.
     */
    private static final long CHECK_DELAY = 500;

    private static AntiHijackingTools mAntiHijackingTools;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mCheck;

    public static AntiHijackingTools getInstance() {
        if (mAntiHijackingTools == null) {
            mAntiHijackingTools = new AntiHijackingTools();
        }
        return mAntiHijackingTools;
    }

    public void onResume() {
        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
            mCheck = null;
        }
    }

    public void onPause(Activity activity) {
        // Keeps the application context so the posted check holds no reference to the paused
        // activity.
        final Context context = activity.getApplicationContext();
        // Drops any check still pending from an earlier pause, so two checks never queue.
        onResume();
        mCheck = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so a later onResume finds nothing to remove.
                mCheck = null;
                if (!isAppOnForeground(context)) {
                    ToastUtil.Companion.showToast(context.getString(R.string.app_name) + "已进入后台运行");
                }
            }
        };
        mHandler.postDelayed(mCheck, CHECK_DELAY);
    }

    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        // A missing process list counts as background, so the toast shows.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first process whose name equals the package name decides; a process with any
            // other name, such as one with a suffix, is ignored.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
