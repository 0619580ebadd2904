/*
 * Hosts the two-tab main screen and the in-app upgrade prompt. initData builds the home and mine
 * fragments, pairs each with a tab entry, and keeps the CommonTabLayout and ViewPager in step by
 * listening on both. A non-empty msgType extra routes straight to MessageActivity; otherwise it
 * checks for an upgrade through Bugly Beta. isUploadApk, run from initData and on every onResume,
 * schedules onUploadApk, which uses the isCancle flag to show one update dialog at a time and
 * relabels the dialog button from download callbacks through updateBtn.
 */
package com.fenlalia.xuanpan.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.umeng.analytics.MobclickAgent;
import com.fenlalia.framework.utils.BackPressedUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.base.model.TabEntity;
import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.ui.main.home.HomeFragment;
import com.fenlalia.xuanpan.ui.main.mine.MineFragment;
import com.fenlalia.xuanpan.ui.message.MessageActivity;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;

import java.util.ArrayList;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity {
    @BindView(R.id.ctl)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    /**
     * The dialog button handed to the first click listener; updateBtn writes its label, and it is
     * only set once that button has been clicked.
     */
    private TextView start;
    /**
     * Filled once in initViewPagerIndicator; its size drives the tab loop and the pager count, so
     * it must not exceed the two entries of mTitles and the icon arrays.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Values for the "index" extra read by onNewIntent; the pager only has positions 0 and 1.
     */
    public static final int INDEX_HOME = 0;
    public static final int INDEX_COMPASS = 1;
    public static final int INDEX_MINE = 2;

    private ArrayList<CustomTabEntity> mTabEntity = new ArrayList<>();
    /**
     * Parallel to the two icon arrays and mFragmentList: entry i gives the title of tab i.
     */
    private int[] mTitles = {R.string.home, R.string.mine};

    private int[] mIconSelectIds = {
            R.drawable.ic_tab_home_select, R.drawable.ic_tab_mine_select};
    private int[] mIconUnSelectIds = {
            R.drawable.ic_tab_home_un_select, R.drawable.ic_tab_mine_un_select};


    @Override
    public int setLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * 启动 MainActivity
     *
     * @param context 上下文
     * @param index   需要显示的Fragment的 index
     */
    public static void launch(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        // onNewIntent reads this extra and falls back to 0 when it is absent.
        intent.putExtra("index", index);
        context.startActivity(intent);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initData() {
        initViewPagerIndicator();

        // Records the "Forward" event with Umeng analytics each time the screen initializes.
        MobclickAgent.onEvent(this, "Forward");
    }

    private void initViewPagerIndicator() {
        mFragmentList.add(HomeFragment.newInstance());
        mFragmentList.add(MineFragment.newInstance());

        // With two fragments this builds tab 0 (home) and tab 1 (mine); a fragment added without a
        // matching title and icons would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mFragmentList.size(); i++) {
            mTabEntity.add(new TabEntity(getString(mTitles[i]),
                    mIconSelectIds[i],
                    mIconUnSelectIds[i]));
        }
        mCommonTabLayout.setTabData(mTabEntity);
        // Tab clicks move the pager and pager swipes move the tab indicator, so either control
        // keeps the other in step.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter returns the prebuilt instances from mFragmentList instead of creating a new
        // fragment for each position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });

        //通知来了，进入消息列表
        String msg = getIntent().getStringExtra("msgType");
        // A launch that carries msgType skips the upgrade check entirely; only the plain launch
        // path calls Beta.checkUpgrade and isUploadApk here.
        if (!TextUtils.isEmpty(msg)) {
            Bundle bundle = new Bundle();
            bundle.putString("msgType", msg);
            toPage(MessageActivity.class, bundle);
        } else {
            Beta.checkUpgrade();   //检查更新
            isUploadApk();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Can queue more than one delayed run; isCancle lets only one of them show the dialog
        // until a dialog button resets it.
        isUploadApk();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerDownloadListener call in onUploadApk, so Beta stops delivering
        // download callbacks to this activity once it is destroyed.
        Beta.unregisterDownloadListener();
    }

    @Override
    public void onBackPressedSupport() {
        // Back handling is delegated to BackPressedUtils, and the superclass method is not called.
        BackPressedUtils.onBackPressed();
    }

    /**
     * Schedules onUploadApk 2500 ms later when Beta holds upgrade info and Constants.isUploadApk
     * has not been set by the dialog's second button. Exceptions thrown while showing the dialog
     * are swallowed.
     */
    void isUploadApk() {
        //判断是否有更新，
        if (null != Beta.getUpgradeInfo() && !Constants.isUploadApk) {
            //如果有更新，弹出更新弹窗
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        onUploadApk(MainActivity.this);
                    } catch (Exception e) {

                    }
                }

            }, 2500);
        }
    }

    /**
     * True while no update dialog is showing; onUploadApk clears it when it starts, and either
     * dialog button sets it back.
     */
    private boolean isCancle = true;

    void onUploadApk(final Activity activity) {
        // Upgrade info is read again from Beta here because this runs 2500 ms after isUploadApk
        // checked it.
        if (isCancle && null != Beta.getUpgradeInfo()) {
            System.err.println("Beta.getUpgradeInfo().apkUrl;=========" + Beta.getUpgradeInfo().apkUrl);
            // Cleared before the version and feature checks: if versionName is null, the text
            // "null" or empty, or newFeature is empty, the method returns with isCancle still
            // false, so this instance shows no dialog afterwards.
            isCancle = false;
            if(null == Beta.getUpgradeInfo()){
                return;
            }
            if("null".equals(Beta.getUpgradeInfo().versionName) || Beta.getUpgradeInfo().versionName == null
                    || TextUtils.isEmpty(Beta.getUpgradeInfo().versionName ) ){
                return;
            }

            if(TextUtils.isEmpty(Beta.getUpgradeInfo().newFeature)){
                return;
            }
            // The dialog title is the app name in quotes followed by versionName, and its content
            // is the newFeature text.
            new GeneralDialogFragment.Builder().setLayoutID(R.layout.dialog_update_apk)
                    .setFragmentManager(getSupportFragmentManager())
                    .setTopResID(R.drawable.ic_dialog_top_upgrade)
                    .setTitle("\"" + getString(R.string.app_name) + "\"" + Beta.getUpgradeInfo().versionName)
                    .setContent(Beta.getUpgradeInfo().newFeature)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reopens the gate and remembers the clicked view so that updateBtn
                            // can relabel it from the download callbacks.
                            isCancle = true;
                            start = (TextView) view;
                            //开始下载
                            DownloadTask task = Beta.startDownload();
                            // The label reflects the status at the moment the download starts;
                            // later changes arrive through the listener registered below.
                            updateBtn(task);
                            task.getStatus();

                        }
                    })
                    .setOnClickListener1(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancels any running download and sets the global flag that stops
                            // isUploadApk from scheduling the dialog again.
                            isCancle = true;
                            Beta.cancelDownload();
                            Constants.isUploadApk = true;
                        }
                    }).create().showDialog();

            // Registered each time a dialog is shown; every callback, failure included, only
            // relabels the button from the task status.
            Beta.registerDownloadListener(new DownloadListener() {
                @Override
                public void onReceive(DownloadTask task) {
                    updateBtn(task);
                }

                @Override
                public void onCompleted(DownloadTask task) {
                    updateBtn(task);
                }

                @Override
                public void onFailed(DownloadTask task, int code, String extMsg) {
                    updateBtn(task);

                }
            });
        }

    }

    /**
     * Maps the task status to the button text: 0, 4 and 5 show 开始下载, 2 shows 暂停, 1 shows 安装 and 3
     * shows 继续下载. Any other value leaves the text unchanged.
     */
    public void updateBtn(DownloadTask task) {
        switch (task.getStatus()) {
            case 0:
            case 4:
            case 5: {
                start.setText("开始下载");
            }
            break;
            case 2: {
                start.setText("暂停");
            }
            break;
            case 1: {
                start.setText("安装");
            }
            break;
            case 3: {
                start.setText("继续下载");
            }
            break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Example: index 0 or 1 selects that page; index 2 (INDEX_MINE) or any other value
            // selects page 1; a missing extra gives 0, the home page.
            int index = intent.getIntExtra("index", 0);
            switch (index) {
                case MainActivity.INDEX_HOME:
                case MainActivity.INDEX_COMPASS:
                    mViewPager.setCurrentItem(index);
                    break;
                case MainActivity.INDEX_MINE:
                default:
                    mViewPager.setCurrentItem(MainActivity.INDEX_COMPASS);
                    break;
            }
        }
    }
}
