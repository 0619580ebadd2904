/*
 * Splash screen that decides which screen comes first. isFirstUser reads the msgType extra, then
 * either opens BootPageActivity at once when UserAuthUtils.isUserFirstUse() is false, or waits
 * 2000 ms and starts MainActivity with msgType passed on. Both paths finish this activity. The
 * toPage overloads build an explicit intent and add extras and flags only when they are given.
 * Resume and pause are reported to Umeng analytics.
 */
package com.fenlalia.xuanpan.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.analytics.MobclickAgent;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.service.JobSchedulerManager;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.bootpage.BootPageActivity;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

/**
 * 应用进入时的闪屏界面
 */
public class WelcomeActivity extends Activity {

    /**
     * Captured in isFirstUser so the delayed runnable can forward it to MainActivity, which uses
     * it to open the message list.
     */
    private String msgType;
    JobSchedulerManager mJobManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        isFirstUser();
    }

    void initJobService(){
        mJobManager = JobSchedulerManager.getJobSchedulerInstance(this);
        mJobManager.startJobScheduler();
    }

    void isFirstUser() {
        msgType = getIntent().getStringExtra("msgType");
        SystemOutTools.getInstance().logMessage("UserAuthUtils.isUserFirstUse()==" + UserAuthUtils.isUserFirstUse() + " ---------msgType:" + msgType);
        /**判断是否是第一次开启应用 */
        if (!UserAuthUtils.isUserFirstUse()) {
            toPage(BootPageActivity.class);
            finish();
        } else {
            /**如果不是第一次启动app，则正常显示启动屏 */
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    intent.putExtra("msgType", msgType);
                    ActivityUtils.startActivity(intent);
                    finish();
                }
            }, 2000);
        }
    }

    /**
     * A flag of -1 adds no flags and a null bundle adds no extras; for example,
     * toPage(BootPageActivity.class) arrives here with null and -1.
     */
    public void toPage(Class<?> cls, Bundle bundle, int flag) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        if (flag != -1) {
            intent.addFlags(flag);
        }
        startActivity(intent);
    }


    public void toPage(Class<?> cls) {
        toPage(cls, null);
    }

    public void toPage(Class<?> cls, Bundle bundle) {
        toPage(cls, bundle, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so Umeng can record this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
