package com.fenlalia.xuanpan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalia.xuanpan.other.znet.HttpConfig;
import com.fenlalia.xuanpan.ui.main.estimate.db.DataBase;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.wxapi.WXEntryActivity;
import com.qiniu.android.common.AutoZone;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.Store;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for tests and for the start command: runs the API server stand-in, points
 * the app at it, starts activities the way the system would (following the intents the app sends),
 * runs the main looper, and reads the screen. A JUnit rule: each test gets its own server and app state
 * ({@code @Rule public final AppDriver app = new AppDriver();}).
 */
public final class AppDriver extends ExternalResource {
    public ApiServer server;
    /** The phone's media store: pictures the app saves to the phone. */
    public MediaStoreProvider media;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        clearSharedPreferenceCache();
        forgetLastClick();
        server = ApiServer.start();
        HttpConfig.setRootUrl2(server.rootUrl());
        pointUploadsAt(server.rootUrl());
        // Requests run on the calling thread; their results still arrive through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Signs a user in as a finished SMS login leaves it: the server knows the user and its token,
     * the app has them saved. For tests whose job starts signed in.
     */
    public Store.User signIn(String mobile) {
        Store.User user = server.store.userByMobile(mobile);
        if (user == null) {
            user = server.store.newUser();
            user.mobile = mobile;
        }
        UserAuthUtils.saveUserToken(server.store.signIn(user));
        UserAuthUtils.saveUserID(String.valueOf(user.id));
        return user;
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /**
     * Hands the app WeChat's answer to its sign-in request as the WeChat app sends it (auth code from
     * server.store.part(WeChat.class).authorize), and runs the WXEntryActivity it reaches.
     */
    public Activity weChatAnswers(String code) throws ClassNotFoundException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        return weChatAnswers(resp, WXEntryActivity.class);
    }

    /** The intent of the next activity the app started, or null. */
    public Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity followNext() throws ClassNotFoundException {
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Comes back to an activity the app had left for another one (it was stopped meanwhile). */
    public void returnTo(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().resume();
            }
        }
        idle();
    }

    /** The user leaves the activity (back): it finishes and is destroyed. */
    public void leave(Activity activity) {
        activity.finish();
        controllerOf(activity).pause().stop().destroy();
        idle();
    }

    /** The system re-creates the activity (a configuration change): its fragments come back from their saved state. */
    public Activity recreate(Activity activity) {
        Activity again = controllerOf(activity).recreate().get();
        idle();
        return again;
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** Hands a finished activity's result back to the activity that started it for a result. */
    public void deliverResult(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the server has received a call on the path, waiting for what
     * other threads hand to it (the upload SDK works on its own threads); fails after 10 s.
     */
    public ApiServer.Call awaitCall(String path) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (server.lastCall(path) == null) {
            if (System.nanoTime() > end) {
                throw new AssertionError("no call on " + path + "; calls: " + server.calls());
            }
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
            idle();
        }
        return server.lastCall(path);
    }

    public void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper and its clock until the condition holds, waiting for what other threads
     * hand to it (pictures, a share's thumbnail); gives up after 10 s and leaves the check to the caller.
     */
    public void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(50);
            idleFor(50);
        }
    }

    /** Taps the view: the view itself or, as a touch would, the nearest parent that takes clicks. */
    public void click(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.performClick()) {
            throw new AssertionError("view has no click listener: " + view);
        }
        idle();
    }

    public void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The shown list on the screen (the topmost one), laid out so that its rows exist. */
    public static RecyclerView shownList(Activity activity) {
        return shownList(activity.getWindow().getDecorView());
    }

    /** The shown list under a view (the topmost one), laid out so that its rows exist. */
    public static RecyclerView shownList(View root) {
        RecyclerView list = findList(root);
        if (list == null) {
            throw new AssertionError("no list shown");
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of a list's row. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Pulls a refresh layout's content up, as a finger does to load the next page. */
    public void pullUp(View refreshLayout) {
        long now = android.os.SystemClock.uptimeMillis();
        int[] ys = {1500, 1400, 1000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0);
            refreshLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The content of the shown dialog that shows the given text. */
    public static View dialogShowing(String text) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog.getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** The content of the dialog shown last. */
    public static View lastDialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        return dialog.getWindow().getDecorView();
    }

    /** The first shown TextView whose text equals the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast, also of those the app builds with its own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the screen shows: each shown view, with its id and text, one per line, indented. */
    public static String dump(Activity activity) {
        StringBuilder out = new StringBuilder();
        dump(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null
                && ((ViewPager) view).getAdapter().getCount() < 1000) {
            text = " (" + ((ViewPager) view).getAdapter().getCount() + " pages)";
        }
        if (depth > 0 && (!id.isEmpty() || !text.isEmpty())) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager shows only the page it has scrolled to
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    dump(child, depth + 1, out);
                }
            }
        }
    }

    /** Puts a WeChat app on the device as the WeChat SDK checks for it: package, signature, SDK level, pay entry. */
    public static void installWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat answers the app: sends resp to the app's entry activity as WeChat does, and starts it. */
    public Activity weChatAnswers(BaseResp resp, Class<? extends Activity> entry) throws ClassNotFoundException {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return followNext();
    }

    /** Ends every activity it started (they unregister from EventBus) and stops the server. */
    @Override
    protected void after() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
        idle();
        server.stop();
        RxJavaPlugins.reset();
    }

    /** The app's double-tap guard (VerificationUtils) remembers the last tapped id for a second of real time. */
    public static void forgetLastClick() throws Exception {
        for (String name : new String[]{"lastClickTime", "lastViewId"}) {
            Field field = com.fenlalia.framework.utils.VerificationUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
    }

    /**
     * The Qiniu SDK asks its zone service which host takes a bucket's uploads: the stand-in answers
     * that (apiserver.QiniuApi). Its default zone keeps that address and the answers it got in fields.
     * The phone's network sends the requests for the storage's download host, where PersonalDataFragment
     * addresses an uploaded avatar, to the stand-in too.
     */
    private static void pointUploadsAt(String rootUrl) throws Exception {
        URI root = URI.create(rootUrl);
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(root.getHost(), root.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("img.upload.example".equals(uri.getHost()) ? proxy : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Field ucServer = AutoZone.class.getDeclaredField("ucServer");
        ucServer.setAccessible(true);
        ucServer.set(AutoZone.autoZone, rootUrl.replaceFirst("/$", ""));
        Field zones = AutoZone.class.getDeclaredField("zones");
        zones.setAccessible(true);
        ((Map<?, ?>) zones.get(AutoZone.autoZone)).clear();
    }

    /**
     * SPUtils keeps SharedPreferences in a static map, DataBase its open database in a static field:
     * both would outlive each test's application.
     */
    private static void clearSharedPreferenceCache() throws Exception {
        Field field = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
        Field database = DataBase.class.getDeclaredField("sInstance");
        database.setAccessible(true);
        database.set(null, null);
    }
}
