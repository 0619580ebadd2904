/*
 * Application subclass that, when the process starts, records itself as the shared instance and
 * initialises the utility, fragment, web-core, WeChat, QQ and location libraries, then hands the
 * application context to ApplicationStartUpTools. The WeChat and QQ handles live in static fields
 * read through static getters, so they are null until onCreate has run. The location service is
 * held per instance and exposed through getLocationService.
 */
package com.fenlalia.xuanpan;

import android.app.Application;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;
import com.fenlalia.xuanpan.other.service.LocationService;
import com.fenlalia.xuanpan.tools.ApplicationStartUpTools;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class MyApplication extends Application {

    //声明IWXAPI对象
    private static IWXAPI mApi;
    //声明QQ分享对象
    private static Tencent mTencent;

    private LocationService locationService;
    private static Application sApplication;

    /**
     * Returns the instance recorded in onCreate; once onCreate has run, this is the running
     * application.
     */
    public static Application getApplication() {
        if (sApplication == null) {
            sApplication = new MyApplication();
        }
        return sApplication;
    }

    public static IWXAPI getApi() {
        return mApi;
    }

    public static Tencent getTencent() {
        return mTencent;
    }

    public LocationService getLocationService() {
        return locationService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything later in this method that calls getApplication() gets this
        // running instance rather than a newly constructed one.
        sApplication = this;
        //初始化一些工具类库
        initUtils();
        //初始化Fragment应用框架
        initFragmentation();
        //初始化腾讯服务
        initTenCentSDK();
        //初始化微信
        initWX();
        //初始化qq
        initQQ();
        //初始化百度定位
        initBaidu();

        // Runs last, after every library above has been set up.
        ApplicationStartUpTools.getInstance().initThirdService(getApplicationContext());
    }

    private void initUtils() {
        Utils.init(this);
    }

    /**
     * 初始化微信sdk
     */
    void initWX() {
        // Unlike initQQ, this replaces mApi on every call.
        mApi = WXAPIFactory.createWXAPI(getApplicationContext(), "WX_APP_ID_PLACEHOLDER", true);
    }

    /**
     * 初始化QQ分享sdk
     */
    void initQQ() {
        // Guarded so that repeated calls keep the first instance.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", this);
        }
    }

    /**
     * 初始化Fragmentation
     */
    private void initFragmentation() {
        // The floating stack view is hidden and debug is off; exceptions passed to the handler are
        // ignored.
        Fragmentation.builder()
                // 隐藏悬浮球 ; 其他Mode:SHAKE: 摇一摇唤出   NONE：隐藏
                .stackViewMode(Fragmentation.NONE)
                .debug(false).handleException(new ExceptionHandler() {
            @Override
            public void onException(Exception e) {

            }
        }).install();
    }

    /**
     * 初始化腾讯的sdk组件
     */
    private void initTenCentSDK() {
        initTBSSDK();
    }

    private void initTBSSDK() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean loaded) {
                // x5內核初始化完成的回调
                Log.d("test", " onViewInitFinished is " + loaded);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Starts the X5 web core setup; the callback only logs whether the view core loaded.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void initBaidu() {
        /***
         * 初始化定位sdk
         */
        locationService = new LocationService(getApplicationContext());
        // The location service is built before the map SDK is initialised, and both receive the
        // application context rather than an activity.
        SDKInitializer.initialize(getApplicationContext());
    }


}
