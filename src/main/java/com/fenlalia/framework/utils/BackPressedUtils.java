/*
 * Turns the back key into a two-press exit. The first press stores its time and shows a toast, and
 * a second press within EXIT_INTERVAL finishes every activity. The stored time is one static
 * shared by all callers.
 */
package com.fenlalia.framework.utils;

import android.os.SystemClock;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.fenlalia.framework.R;

/**
 * 描述 双击返回键退出应用
 */
public class BackPressedUtils {

    /**
     * The second press must come within this window, in ms, to leave the app.
     */
    private static final long EXIT_INTERVAL = 2000;

    private static long lastPressedTime;

    /**
     * 返回键：第一次提示，间隔内再按一次退出
     */
    public static void onBackPressed() {
        long time = SystemClock.elapsedRealtime();
        // Zero means there was no earlier press. elapsedRealtime keeps counting across wall-clock
        // changes, so changing the clock cannot stretch or shorten the window.
        if (lastPressedTime != 0 && time - lastPressedTime < EXIT_INTERVAL) {
            // Reset, so that after a restart in the same process the first press only warns again.
            lastPressedTime = 0;
            ActivityUtils.finishAllActivities();
        } else {
            lastPressedTime = time;
            Toast.makeText(Utils.getApp(), R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
        }
    }
}
