/*
 * Starts the app's logging, network, statistics, upgrade and push libraries in one call, in that
 * order, from the context passed in. DEBUG_LIBS drives every library's debug switch at once.
 */
package com.fenlalia.xuanpan.tools;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用启动时初始化第三方服务: network (OkGo), logging, UMeng statistics, Bugly upgrade, JPush.
 */
public class ApplicationStartUpTools {

    /**
     * Turns on the libraries' debug output and SystemOutTools logging.
     */
    public static final boolean DEBUG_LIBS = false;

    private static final String UMENG_APP_KEY = "UMENG_APP_KEY_PLACEHOLDER";
    private static final String BUGLY_APP_ID = "BUGLY_APP_ID_PLACEHOLDER";
    private static final String CHANNEL = "official";

    private static ApplicationStartUpTools mApplicationStartUpTools;

    public static ApplicationStartUpTools getInstance() {
        if (mApplicationStartUpTools == null) {
            mApplicationStartUpTools = new ApplicationStartUpTools();
        }
        return mApplicationStartUpTools;
    }

    public void initThirdService(Context context) {
        // Runs before any library is initialised.
        SystemOutTools.getInstance().init(context);
        //网络请求
        OkGo.getInstance().init((Application) context.getApplicationContext());
        //友盟统计
        UMConfigure.setLogEnabled(DEBUG_LIBS);
        // CHANNEL is the channel name reported with the statistics; the last argument, the push
        // secret, is passed as null.
        UMConfigure.init(context, UMENG_APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        //Bugly 升级
        Bugly.init(context, BUGLY_APP_ID, DEBUG_LIBS);
        //极光推送
        JPushInterface.setDebugMode(DEBUG_LIBS);
        // Debug mode is set just before init, so it is in effect when JPush starts.
        JPushInterface.init(context);
    }
}
