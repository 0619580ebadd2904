/*
 * Wraps JPush start and stop and alias calls, plus a few checks of Android system state, behind a
 * lazily created shared instance. closePush and resumePush act only when UserAuthUtils.startPush()
 * returns true or false, respectively. closeAlias first registers a listener that only logs, then
 * builds an alias action, bumps the shared sequence counter in TagAliasOperatorHelper and passes
 * both to its handleAction. The remaining methods read notification, location, process and task
 * state from system services.
 */
package com.fenlalia.xuanpan.tools;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import cn.jpush.android.api.JPushInterface;

import com.fenlalia.xuanpan.push.TagAliasOperatorHelper;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import java.util.List;
import java.util.Set;

public class PushManagerTools {

    public static PushManagerTools mPushManagerTools;

    public static PushManagerTools getInstance() {
        if (mPushManagerTools == null) {
            mPushManagerTools = new PushManagerTools();
        }
        return mPushManagerTools;
    }

    /**
     * Stops JPush only when UserAuthUtils.startPush() returns true.
     */
    public void closePush(Context context){
        if(UserAuthUtils.startPush()){
            SystemOutTools.getInstance().logMessage("关闭推送...");
            JPushInterface.stopPush(context);
        }
    }

    /**
     * Resumes JPush only when UserAuthUtils.startPush() returns false.
     */
    public void resumePush(Context context){
        if(!UserAuthUtils.startPush()){
            SystemOutTools.getInstance().logMessage("关闭推送...");
            JPushInterface.resumePush(context);
        }
    }

    public void closeAlias(Context context,boolean isClean){
        initAliasCallBack();
        String alias = null;
        // isClean true sends an empty alias; false leaves it null.
        if(isClean){
            alias = "";
        }
        int action = 2;
        SystemOutTools.getInstance().systemOut("UserAuthUtils.getUserID()---" + UserAuthUtils.getUserID());
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        // The shared counter is bumped before the call, so each request passes a new sequence
        // number to handleAction along with its bean.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(context.getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        SystemOutTools.getInstance().systemOut("action----" + action);

    }

    void initAliasCallBack() {
        // Both callbacks only write a log line; results are not passed back to the caller.
        TagAliasOperatorHelper.getInstance().setTagAliasCallbackListener(new TagAliasOperatorHelper.TagAliasCallbackListener() {
            @Override
            public void gotResult(int resposeCode, String alias, Set<String> tags) {
                SystemOutTools.getInstance().systemOut("gotResult...");
            }

            @Override
            public void setAliasFail(String alias) {
                SystemOutTools.getInstance().systemOut("setAliasFail...");
            }
        });
    }

    /**
     * A null context gives false; otherwise the answer comes from
     * NotificationManagerCompat.areNotificationsEnabled.
     */
    public boolean isOpeningNotice(Context context) {
        NotificationManagerCompat manager = null;
        if (context != null) {
            manager = NotificationManagerCompat.from(context);
        } else {
            return false;
        }
        if (manager != null) {
            return manager.areNotificationsEnabled();
        } else {
            return false;
        }
    }

    /**
     * On API 23 and later, true when either the GPS or the network provider is on; below 23 it
     * returns true without checking.
     */
    public boolean isOPenGPS(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            LocationManager locationManager
                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gps || network;
        } else {
            return true;
        }
    }

    /**
     * True when any running process name equals proessName exactly; the scan goes on after a
     * match, but the result stays true.
     */
    public boolean isProessRunning(Context context, String proessName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proessName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * getRunningTasks(1) returns only the top task. The result is true when that task's top
     * activity belongs to another package; an empty list gives false.
     */
    public boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
