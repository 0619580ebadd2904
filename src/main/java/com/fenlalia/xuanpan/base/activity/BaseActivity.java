/*
 * Base activity that fixes portrait orientation, inflates the layout named by setLayoutID and
 * binds views with ButterKnife. It then calls initData, registers on the default EventBus and
 * wires the header popup; onDestroy undoes the binding and the registration. Navigation helpers
 * build explicit intents with optional extras and flags, and send logged-out users to the login
 * screen. Push events either open the message screen or, when a token has expired, clear user data
 * and return to the main screen. onResume and onPause forward to the analytics and anti-hijacking
 * hooks.
 */
package com.fenlalia.xuanpan.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.constant.URLConstants;
import com.fenlalia.xuanpan.other.BasePresenterActivity;
import com.fenlalia.xuanpan.push.model.PushEventModel;
import com.fenlalia.xuanpan.tools.AntiHijackingTools;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.message.MessageActivity;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.utils.ToastUtil;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.widget.popup.AutoLocatedPopup;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends BasePresenterActivity {
    protected Unbinder mUnbinder   ;
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState) ;
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The View overload of setContentView is used, so a subclass override of it receives the
        // inflated layout. Binding must follow, because ButterKnife looks up views in the content
        // just set.
        setContentView(initContentView());
        mUnbinder = ButterKnife.bind(this) ;
        // Subclass data setup runs after binding, so bound fields are usable there, and before
        // event registration.
        initData();
        initEventBus();
        initPopup();
    }

    /**
     * Calls a hidden Activity method by reflection. Any failure, including the method being
     * absent, is swallowed, so the call then does nothing.
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
            //error
        }
    }

    private View initContentView() {
        // Inflated with a null parent, so the root's layout parameters apply only once the view is
        // added to a container.
        return View.inflate(this, setLayoutID(), null);
    }

    public void showShortToast(@NonNull String string) {
        ToastUtil.Companion.showToast(string);
    }

    public void showShortToast(@StringRes int stringId) {
        showShortToast(getString(stringId));
    }

    public Intent getExtraData() {
        // Never returns null: a blank Intent is returned when the activity has none.
        return getIntent() == null ? new Intent() : getIntent();
    }

    /**
     * 是否登录
     */
    public boolean whetherLogin() {
        return UserAuthUtils.whetherLogin();
    }

    public void toPage(Class<?> toClass) {
        toPage(toClass, null);
    }

    public void toPage(Class<?> toClass, Bundle extras) {
        toPage(toClass, extras, -1);
    }

    /**
     * A flags value of -1 means no flags. For example, toPage(X.class) passes null extras and -1,
     * giving a plain explicit intent.
     */
    public void toPage(Class<?> toClass, Bundle extras, int flags) {
        Intent intent = new Intent(this, toClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (flags != -1) {
            intent.addFlags(flags);
        }
        startActivity(intent);
    }

    public void toPageWhetherTheLogin(Class<?> toClass) {
        toPageWhetherTheLogin(toClass, null);
    }

    public void toPageWhetherTheLogin(Class<?> toClass, Bundle extras) {
        // When the user is logged out, the login screen opens and the extras are dropped.
        if (whetherLogin()) {
            toPage(toClass, extras);
        } else {
            toPage(LoginActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because the binder is set only once onCreate reaches binding. Unregistering
        // follows so that a destroyed activity receives no more events.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        unEventBus();
    }

    void initEventBus() {
        EventBus.getDefault().register(this);
    }

    void unEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件总线
     *
     * @param event
     */
    @Subscribe
    public void onPushEvent(PushEventModel event) {
        // Every live activity receives each event; only the main screen, which stays under the
        // others, opens the target page, so one push opens it once.
        if (event.getEventHead().equals("ACTION_EVENT_BUS_JUMP_PUSH") && this instanceof MainActivity) {
            // Pushes without a message type are ignored; otherwise the type is passed to the
            // message screen, behind the login check.
            if (!TextUtils.isEmpty(event.getMsgType())) {
                //跳转到消息界面
                Bundle bundle = new Bundle();
                bundle.putString("msgType", event.getMsgType());
                toPageWhetherTheLogin(MessageActivity.class, bundle);
            }
        }
        // Every activity except the main screen reacts here, so with several open, each one clears
        // user info and starts MainActivity. A non-empty message type is required, and
        // getEventHead() must not be null, since equals is called on it.
        if (event.getEventHead().equals("user_token_over")) {
            if (!(this instanceof MainActivity)) {
                if (!TextUtils.isEmpty(event.getMsgType())) {
                    //清除过期的token和用户信息
                    UserAuthUtils.clearUserInfo();
                    //跳转到首页
                    toPage(MainActivity.class);
                }
            }
        }
    }

    /**
     * 初始化右上角popup
     */
    void initPopup() {
        // The listener is attached only if the right header icon exists and is already visible
        // when onCreate reaches this point; making it visible later attaches nothing.
        if (getIvHeadRight() != null) {
            if (getIvHeadRight().getVisibility() == View.VISIBLE) {
                initPopupData();
            }
        }
    }

    /**
     * 初始化右上角popup的数据和点击事件
     */
    void initPopupData() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.home));
        list.add(getString(R.string.answering_question));
        getIvHeadRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each click and anchored to the tapped icon.
                AutoLocatedPopup autoLocatedPopup = new AutoLocatedPopup(BaseActivity.this);
                autoLocatedPopup.showPopupWindow(v);
            }
        });
    }

    /**
     * 显示popup
     *
     * @param v
     * @param activity
     * @param gradeList 下拉菜单列表
     */
    public void showPopupMenu(View v, Activity activity, List<String> gradeList) {
        // Each string becomes one MenuItem with the same launcher icon, which showIcon(false)
        // hides. The menu is built on the given activity, but clicks navigate from this one, and
        // the menu opens below v, shifted left by 100.
        TopRightMenu mTopRightMenu = new TopRightMenu(activity);
        List<MenuItem> menuItems = new ArrayList<>();
        for (String grade : gradeList) {
            MenuItem menuItem = new MenuItem(R.mipmap.ic_launcher_round, grade);
            menuItems.add(menuItem);
        }
        mTopRightMenu
                .setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT)
                .setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT)
                .showIcon(false)     //不显示菜单图标
                .dimBackground(false)           //背景不变暗
                .needAnimationStyle(true)   //显示动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Only positions 0 and 1 act; any other position falls through the switch
                        // with no action.
                        switch (position) {
                            case 0:
                                //首页
                                MainActivity.launch(BaseActivity.this, 0);
                                break;
                            case 1:
                                //答题
                                BaseWebViewActivity.launch(BaseActivity.this, URLConstants.QUESTION_ANSWER, getString(R.string.answer));
                                break;
                        }
                    }
                })
                .showAsDropDown(v, -100, 0);

    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 设置布局
     *
     * @return 布局id
     */
    @LayoutRes
    public abstract int setLayoutID();

    @Override
    protected void onResume() {
        // These hooks pair with those in onPause; onPause passes the activity to the
        // anti-hijacking tool, while onResume does not.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
        //防止劫持广告
        AntiHijackingTools.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        //防止劫持广告
        AntiHijackingTools.getInstance().onPause(this);
    }
}
