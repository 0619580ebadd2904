/*
 * Checks the message list, the Mine tab's unread dot, notification taps, the push alias and the
 * upgrade dialog. Each test starts the app as a user would: the welcome screen, then MainActivity.
 * setUp signs in a user whose id keys the message rows and the alias. tearDown clears the upgrade
 * info and the static upload flag, so one test's upgrade does not carry into the next. Rows go
 * straight into the server's store, and the app's calls are read back from the server.
 */
package com.fenlalia.xuanpan;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.main.WelcomeActivity;
import com.fenlalia.xuanpan.ui.message.MessageActivity;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import apiserver.Store;
import apiserver.Table;
import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.jpush.android.api.JPushInterface;

import static com.fenlalia.xuanpan.AppDriver.row;
import static com.fenlalia.xuanpan.AppDriver.shownList;
import static com.fenlalia.xuanpan.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages and the Mine tab's unread dot, push notifications and alias, the upgrade dialog. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * The signed-in user. Message rows and the push alias are matched against its id as a string.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        user = app.signIn("13800000013");
        UserAuthUtils.setOpenBootPage(true);
    }

    @After
    public void tearDown() {
        // Clearing the upgrade info and checking again leaves no pending upgrade. isUploadApk is
        // static and would otherwise keep its value.
        Beta.setUpgradeInfo(null);
        Beta.checkUpgrade();
        Constants.isUploadApk = false;
    }

    private MainActivity startMain() throws Exception {
        app.launch(WelcomeActivity.class);
        // 2000 ms lets the welcome screen's delayed move run. followNext then launches what it
        // started, and the cast fails if that is not the main screen.
        app.idleFor(2000);
        return (MainActivity) app.followNext();
    }

    @Test
    public void readingAMessageMarksItReadAndTheDotFollows() throws Exception {
        // insert returns the stored row, which is kept to see is_read change after the tap.
        Map<String, Object> unread = app.server.store.messages.insert(Table.row("id", "m1", "title", "订单已完成",
                "content", "您的财富运测算已完成", "ctimestr", "2024-03-01 10:00", "is_read", 0, "userId", String.valueOf(user.id)));
        app.server.store.messages.insert(Table.row("id", "m2", "title", "欢迎", "content", "欢迎使用",
                "ctimestr", "2024-03-02 09:00", "is_read", 1, "userId", String.valueOf(user.id)));
        MainActivity main = startMain();
        // The Mine tab is found by its label in the ctl tab layout.
        app.click(AppDriver.findText(main.findViewById(R.id.ctl), "我的"));
        BGABadgeImageView dot = main.findViewById(R.id.iv_message);
        // One of the two messages is unread, so the dot shows.
        assertTrue(dot.isShowBadge());

        app.click(dot);
        Activity messages = app.followNext();
        assertTrue(messages instanceof MessageActivity);
        RecyclerView list = shownList(messages);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is m2, the later message. Row 1 is m1, the unread one with its marker visible.
        assertEquals("欢迎", text(row(list, 0), R.id.tv_title));
        assertFalse(row(list, 0).findViewById(R.id.view_unread).isShown());
        assertEquals("您的财富运测算已完成", text(row(list, 1), R.id.tv_content));
        assertTrue(row(list, 1).findViewById(R.id.view_unread).isShown());

        app.click(row(list, 1));
        // Tapping the unread row sends its id to setReaded, and the store row's is_read becomes 1.
        assertEquals("m1", app.server.lastCall("pushMsg/v1.0/setReaded").params.get("id"));
        assertEquals(1, unread.get("is_read"));
        // The list is looked up again, so the row checked is the one bound after the change.
        assertFalse(row(shownList(messages), 1).findViewById(R.id.view_unread).isShown());

        app.returnTo(main);
        // Back on the main screen the dot follows the store: with no unread message there is no
        // badge.
        assertFalse(dot.isShowBadge());
    }

    @Test
    public void tappedNotificationOpensMessages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the app in front, another screen over the main one: the messages open, once
        MainActivity main = startMain();
        app.click(AppDriver.findText(main.findViewById(R.id.ctl), "我的"));
        // Another screen is opened over the main one, so the notification arrives while the app is
        // in front but not on its main screen.
        app.click(main, R.id.ll_measure);
        app.followNext();
        // The notification's extras are JSON, and msgType is passed on as the messages screen's
        // string extra.
        JPushInterface.openNotification(context, "{\"msgType\":\"1\"}");
        app.idle();
        Intent intent = app.nextStarted();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("msgType"));
        // There is no second start, so the messages screen opens only once.
        assertNull(app.nextStarted());

        // the app not running: the start screen, then the main screen, which opens the messages
        main.finish();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.processName = "com.android.systemui";
        // Only a system UI process is listed as running, so the app looks stopped and the tap goes
        // through the start screen.
        shadowOf(manager).setProcesses(Collections.singletonList(other));
        JPushInterface.openNotification(context, "{\"msgType\":\"2\"}");
        app.idle();
        Activity welcome = app.followNext();
        assertTrue(welcome instanceof WelcomeActivity);
        // After the welcome screen's delay, the main screen starts and then opens messages with
        // the new msgType.
        app.idleFor(2000);
        assertTrue(app.followNext() instanceof MainActivity);
        intent = app.nextStarted();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("msgType"));
    }

    @Test
    public void pushAliasIsTheUserAfterAgreeing() throws Exception {
        startMain();
        // The main screen asks to enable push, and confirming sets the alias to the user's id.
        app.click(AppDriver.dialogShowing("开启消息推送").findViewById(R.id.tv_confirm));
        assertEquals(String.valueOf(user.id), JPushInterface.getAliasOnServer());
        assertTrue(UserAuthUtils.startPush());
    }

    @Test
    public void publishedUpgradeShowsVersionAndNotesAndDownloads() throws Exception {
        UserAuthUtils.openOrColsePush(true);
        // The version, release notes and apk address the upgrade dialog shows and downloads.
        Beta.setUpgradeInfo(new UpgradeInfo("1.2.0", "修复已知问题", "https://downloads.example/app-1.2.0.apk"));
        startMain();
        // 2500 ms covers the welcome delay and the upgrade check before the dialog is looked for.
        app.idleFor(2500);
        // The dialog's title is the quoted app name followed by the version.
        android.view.View dialog = AppDriver.dialogShowing("\"玄盘\"1.2.0");
        assertEquals("修复已知问题", text(dialog, R.id.tv_content));
        TextView start = dialog.findViewById(R.id.tv_confirm);
        app.click(start);
        // After the tap, the same button reads 安装.
        assertEquals("安装", start.getText().toString());
    }
}
