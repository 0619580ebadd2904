/*
 * Robolectric tests that drive the real screens through AppDriver against the API server it starts
 * for each test. They check both sides: the screen (toasts, views, finishing, results) and the
 * server's store (calls, users, tokens, birth records). Each test opens a screen, types and taps,
 * then reads state from both. Repeated taps on one view go through tap(), which waits out the
 * double-tap guard; AppDriver also clears the guard before each test.
 */
package com.fenlalia.xuanpan;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.user.auth.BindPhoneActivity;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.ui.user.personaldata.PersonalDataActivity;
import com.fenlalia.xuanpan.utils.SqliteUtils;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import apiserver.Store;
import apiserver.WeChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account: SMS login, WeChat and QQ sign-in, binding a phone, token expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fenlalia.framework.utils") // the double-tap guard reads the host's clock
public class AccountTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Kept so that a test can still read the Mine tab after the login screen has finished.
     */
    private MainActivity main;

    /** Main > Mine > settings, not signed in: the login screen. */
    private Activity openLogin() throws Exception {
        // With nobody signed in, the settings icon queues LoginActivity; followNext consumes that
        // intent and starts it.
        main = app.launch(MainActivity.class);
        app.click(AppDriver.findText(main.findViewById(R.id.ctl), "我的"));
        app.click(main, R.id.iv_setting);
        Activity login = app.followNext();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** A tap a second after the last one: the screens drop a second tap on a view within a second. */
    private void tap(Activity activity, int id) {
        // Advances the looper clock, which the instrumented guard package reads, so a repeated tap
        // on the same id is not dropped.
        app.idleFor(1000);
        app.click(activity, id);
    }

    /**
     * Sets the text directly with no key events; text watchers on the field still run.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsLoginUploadsTheLocalBirthRecords() throws Exception {
        // a guest's reading left a birth record on the device
        SqliteUtils.insert(RuntimeEnvironment.getApplication(), "小明", 1, "1990-05-01 08:00", "庚午年四月初七", "",
                "北京市", "39.9", "116.4", 1);
        Activity login = openLogin();
        TextView getCode = login.findViewById(R.id.tv_get_verification_code);

        // First an empty phone, then ten digits: both are refused on the device, and no sendmsg
        // call reaches the server.
        tap(login, R.id.tv_get_verification_code);
        assertEquals("请输入手机号", AppDriver.lastToast());
        type(login, R.id.cet_phone_number, "1380013800");
        tap(login, R.id.tv_get_verification_code);
        assertEquals("手机号格式不正确", AppDriver.lastToast());
        assertNull(app.server.lastCall("access/v1.0/sendmsg"));

        type(login, R.id.cet_phone_number, "13800138000");
        tap(login, R.id.tv_get_verification_code);
        assertEquals("验证码已发送", AppDriver.lastToast());
        assertEquals("13800138000", app.server.lastCall("access/v1.0/sendmsg").params.get("mobile"));
        // During the countdown the button is disabled and its text counts down; 60 s of looper
        // time ends it.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        app.idleFor(60000);
        assertEquals("重新获取", getCode.getText().toString());

        // Next with no code is refused before any moblogin call.
        tap(login, R.id.sp_next_step);
        assertEquals("请输入验证码", AppDriver.lastToast());
        assertNull(app.server.lastCall("access/v1.0/moblogin"));

        // The code is read from the store, where the server keeps the code it sent to each number.
        type(login, R.id.cet_verification_code, app.server.store.smsCodes.get("13800138000"));
        tap(login, R.id.sp_next_step);
        // Login is checked on both sides: the saved id and token match the server's user, and the
        // guest birth record has moved to the server while the local table is left empty.
        Store.User user = app.server.store.userByMobile("13800138000");
        assertEquals(String.valueOf(user.id), UserAuthUtils.getUserID());
        assertEquals(user, app.server.store.userByToken(UserAuthUtils.getUserToken()));
        assertEquals("13800138000", UserAuthUtils.getUserInfo().getMobile());
        Map<String, Object> record = app.server.store.birthRecords.find("userId", user.id);
        assertEquals("小明", record.get("nickname"));
        assertEquals("1990-05-01 08:00", record.get("birthday"));
        assertEquals("北京市", record.get("address"));
        assertEquals(0, SqliteUtils.getCursor(login).getCount());
        assertEquals("添加成功", AppDriver.lastToast());
        assertTrue(login.isFinishing());
        // the Mine tab heard the login event
        assertEquals(user.nickname, ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void loginFromTheYearChoiceReportsBackToIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("jump_check_year", "jump_check_year");
        Activity login = app.launch(LoginActivity.class, intent);
        type(login, R.id.cet_phone_number, "13800138002");
        tap(login, R.id.tv_get_verification_code);
        type(login, R.id.cet_verification_code, app.server.store.smsCodes.get("13800138002"));
        tap(login, R.id.sp_next_step);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("login", false));
    }

    @Test
    public void wrongCodesAreRefusedThenANewCodeIsSent() throws Exception {
        Activity login = openLogin();
        type(login, R.id.cet_phone_number, "13800138001");
        tap(login, R.id.tv_get_verification_code);
        String sent = app.server.store.smsCodes.get("13800138001");
        TextView getCode = login.findViewById(R.id.tv_get_verification_code);
        app.idleFor(60000);

        // Any code but the sent one; of the two candidates at least one always differs.
        String wrong = sent.equals("000000") ? "111111" : "000000";
        // The first two failures keep the typed code in the field, and each one reaches the server
        // as a moblogin call.
        for (int i = 1; i <= 2; i++) {
            type(login, R.id.cet_verification_code, wrong);
            tap(login, R.id.sp_next_step);
            assertEquals("验证码错误", AppDriver.lastToast());
            assertEquals(wrong, ((EditText) login.findViewById(R.id.cet_verification_code)).getText().toString());
        }
        assertEquals(2, app.server.calls().stream().filter(c -> c.path.equals("access/v1.0/moblogin")).count());
        // the third wrong code voids the code: the server sends another, the screen waits for it
        type(login, R.id.cet_verification_code, wrong);
        tap(login, R.id.sp_next_step);
        // A cleared field, a disabled button and a changed stored code show that a new code went
        // out; nobody is signed in and the screen stays open.
        assertEquals("", ((EditText) login.findViewById(R.id.cet_verification_code)).getText().toString());
        assertFalse(getCode.isEnabled());
        assertNotEquals(sent, app.server.store.smsCodes.get("13800138001"));
        assertFalse(UserAuthUtils.whetherLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatSignInLogsInABoundAccount() throws Exception {
        // A user already linked to the open id wx-open-1 and holding a phone, so sign-in needs no
        // binding step.
        Store.User user = app.server.store.newUser();
        user.mobile = "13900139000";
        user.wxOpenId = "wx-open-1";
        Activity login = openLogin();

        // no WeChat app on the device: the tap asks nothing of the server
        app.click(login, R.id.iv_login_wechat);
        assertNull(app.server.lastCall("access/v1.0/wxloginS"));

        // authorize issues a code for that open id; weChatAnswers delivers it to WXEntryActivity,
        // which signs in and finishes.
        Activity entry = app.weChatAnswers(app.server.store.part(WeChat.class).authorize("wx-open-1"));
        assertTrue(entry.isFinishing());
        assertEquals(String.valueOf(user.id), UserAuthUtils.getUserID());
        assertEquals(user, app.server.store.userByToken(UserAuthUtils.getUserToken()));
        assertEquals("登录成功", AppDriver.lastToast());
        assertTrue(login.isFinishing());

        // a code WeChat never issued (or one used up) is refused with the server's message
        Activity again = app.launch(LoginActivity.class);
        app.weChatAnswers("used-or-forged");
        assertEquals("微信授权已失效，请重新登录", AppDriver.lastToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void weChatSignInOfANewAccountBindsAPhone() throws Exception {
        // An unknown open id: the app asks for BindPhoneActivity and is still signed out, while
        // the server now has a WeChat user with no phone.
        Activity login = openLogin();
        app.weChatAnswers(app.server.store.part(WeChat.class).authorize("wx-open-2"));
        Intent request = app.nextStarted();
        assertEquals(BindPhoneActivity.class.getName(), request.getComponent().getClassName());
        Activity bind = app.launch(BindPhoneActivity.class, request);
        assertFalse(UserAuthUtils.whetherLogin());

        type(bind, R.id.cet_phone_number, "13700137000");
        // On this screen tv_forgot_password sends the code; clicks on different ids need no wait
        // for the guard.
        app.click(bind, R.id.tv_forgot_password);
        type(bind, R.id.cet_verification_code, app.server.store.smsCodes.get("13700137000"));
        app.click(bind, R.id.sp_next_step);
        // The bind call carries the WeChat user's uid and registFrom "weixin"; afterwards that
        // user has the phone and matches the saved token.
        Map<String, String> sent = app.server.lastCall("access/v1.0/bindmobile").params;
        Store.User user = app.server.store.userByWxOpenId("wx-open-2");
        assertEquals(String.valueOf(user.id), sent.get("uid"));
        assertEquals("weixin", sent.get("registFrom"));
        assertEquals("13700137000", user.mobile);
        assertEquals(user, app.server.store.userByToken(UserAuthUtils.getUserToken()));
        assertTrue(bind.isFinishing());

        // Bind's OK result, handed back to the login screen that asked for it, finishes that
        // screen.
        app.deliverResult(bind, login, request);
        assertTrue(login.isFinishing());
    }

    @Test
    public void anExpiredTokenSignsTheUserOutToTheHomeScreen() throws Exception {
        // Starts signed in without the login screens; the token is then expired on the server
        // only, so the app still holds it.
        Store.User user = app.signIn("13600136000");
        Activity personal = app.launch(PersonalDataActivity.class);
        app.server.store.expireToken(UserAuthUtils.getUserToken());

        // Choosing male sends an update with the expired token; the test expects gender "0" on the
        // user, then a sign-out: no saved login, an empty user id and MainActivity started.
        app.click(personal, R.id.stv_gender);
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_male));
        assertEquals("0", user.gender);
        assertFalse(UserAuthUtils.whetherLogin());
        assertEquals("", UserAuthUtils.getUserID());
        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
