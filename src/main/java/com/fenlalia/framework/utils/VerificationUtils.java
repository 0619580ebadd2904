/*
 * Filters out rapid repeat clicks using static state shared by every caller: the time of the last
 * accepted click and, for the id checks, its view. Rejected clicks leave that state unchanged.
 */
package com.fenlalia.framework.utils;

import android.support.annotation.IdRes;

/**
 * 验证类
 *
 */

public class VerificationUtils {

    private static final long MILLIS_TIME = 1000;

    private static long lastClickTime;

    private static long lastViewId;



    /**
     * 防止快速点击
     *
     * @param viewId
     * @return
     */
    public static boolean isFastDoubleClick(@IdRes int viewId) {
        return isFastDoubleClick(MILLIS_TIME, viewId);
    }


    /**
     * 验证快速点击
     *
     * @param intervals 限制快速点击的时间间隔
     * @param viewId
     * @return true表示是快速
     */
    public static boolean isFastDoubleClick(long intervals, @IdRes int viewId) {
        long time = System.currentTimeMillis();
        //防止时间回流
        if (0 < (time - lastClickTime) && (time - lastClickTime) < intervals && lastViewId == viewId) {
            // With the 1000 ms default, an accepted click on view A at 5000 makes one on A at 5400
            // fast; one at 6100 passes. A different id, or a time difference of zero or less,
            // passes.
            return true;
        }
        lastClickTime = time;
        lastViewId = viewId;
        return false;
    }

    /**
     * 验证快速点击
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        //防止时间回流
        if (0 < (time - lastClickTime) && (time - lastClickTime) < MILLIS_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
