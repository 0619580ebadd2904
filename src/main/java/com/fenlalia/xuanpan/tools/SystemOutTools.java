/*
 * Debug-only logging helpers held on a singleton: both output methods do nothing unless
 * ApplicationStartUpTools.DEBUG_LIBS is true. systemOut writes a timestamped line to standard
 * error. logMessage tags each entry with the class name of the top running activity, which needs
 * init to have stored a Context first.
 */
package com.fenlalia.xuanpan.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemOutTools {


    public static SystemOutTools getInstance(){
        if (mSystemOutTools == null){
            mSystemOutTools = new SystemOutTools();
        }
        return mSystemOutTools;
    }
    private static SystemOutTools mSystemOutTools;
    public boolean isDebug(){
        return ApplicationStartUpTools.DEBUG_LIBS;
    }

    /**
     * Static, so the Context passed to init is seen by every instance; getRunningActivityName
     * reads it.
     */
    private static  Context mContext;

    public void init(Context context){
        mContext = context;
    }

    /**
     * 获取当前的时间
     * @return 返回现在的时间
     */
    public static String getNowTime(){
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String str=sdf.format(new Date(System.currentTimeMillis()));
        return str;
    }

    private String getRunningActivityName(){
        ActivityManager activityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the class name of the top activity in the first task returned by
        // getRunningTasks(1).
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity
                .getClassName();
        return runningActivity;
    }

    /**
     * 用System.err.println 输出的消息
     */
    public void systemOut(String message) {
        if (isDebug()) {
            System.err.println(getNowTime()+":"+message);
        }
    }

    /**
     * 用Log.d 输出的消息
     */
    public void logMessage(String message){
        if (isDebug()){
            Log.d(getRunningActivityName(),message);
        }
    }

}
