/*
 * Reports whether a process with the given name appears among the running app processes, scanning
 * ActivityManager's list and stopping at the first match.
 */
package com.fenlalia.xuanpan.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /**
     * 遍历手机里运行的进程，判断指定的App是否正在运行
     */
    public static boolean isAPPALive(Context context, String packageName) {
        boolean isAPPRunning = false;
        //获得ActivityManager服务的对象
        ActivityManager mActivityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得RunningAppProcessInfo列表
        List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager
                .getRunningAppProcesses();
        //判断packageName所在的进程是否运行
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            // The match is exact on the process name, so a secondary process named like
            // "pkg:remote" does not count for "pkg".
            if (packageName.equals(appProcess.processName)) {
                isAPPRunning = true;
                break;
            }
        }
        return isAPPRunning;//true表示正在运行，false表示没有运行
    }

}
