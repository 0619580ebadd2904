/*
 * Robolectric tests drive the settings and personal-data screens through the AppDriver rule,
 * against a user signed in on the rule's in-memory server. Each test reaches its screen from
 * Main's Mine tab with openFromMine, which also keeps Main in the main field for later checks.
 * Most taps go through tap or tapInDialog, which first let a second pass so the screens'
 * one-second double-tap guard does not drop them. Each step is checked three ways: the screen's
 * text and toasts, the params of the last server call, and the user record in the store next to
 * the locally kept UserAuthUtils info.
 */
package com.fenlalia.xuanpan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.fenlalia.xuanpan.constant.URLConstants;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.utils.ClipboardUtils;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import apiserver.Store;
import apiserver.WeChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and personal data, reached from Main > Mine while signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fenlalia.framework.utils") // the double-tap guard reads the host's clock
public class SettingsTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * The store's own record of the signed-in user, which the server changes in place, so tests
     * read it directly, for example to see that the mobile stays the same after a wrong code.
     */
    private Store.User user;
    /**
     * Set only by openFromMine; the logout and avatar tests later read Main's views through it to
     * see that Mine refreshed.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        user = app.signIn("13812345678");
        // Set on the store record before Mine fetches the profile, so the nickname field on the
        // personal page starts from this value.
        user.nickname = "阿明";
        // Storage permissions are granted up front so the gallery and cache steps find them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Main > Mine (which fetches and keeps the profile) > the entry. */
    private Activity openFromMine(int entry) throws Exception {
        main = app.launch(MainActivity.class);
        // Mine is the bottom tab whose label is 我的; its entries only exist after switching to it.
        app.click(AppDriver.findText(main.findViewById(R.id.ctl), "我的"));
        app.click(main, entry);
        // followNext launches the activity the entry just started and returns it.
        return app.followNext();
    }

    /** A tap a second after the last one: the screens drop a second tap on a view within a second. */
    private void tap(Activity activity, int id) {
        // Moves the clock a full second first; without it a second tap on the same view is dropped
        // by the guard and the step does nothing.
        app.idleFor(1000);
        app.click(activity, id);
    }

    private void tapInDialog(int id) {
        app.idleFor(1000);
        // Targets the newest dialog, so it must be called while the dialog being answered is still
        // the latest one shown.
        app.click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static String rightText(Activity activity, int id) {
        return ((SuperTextView) activity.findViewById(id)).getRightString();
    }

    /**
     * Sets the text directly, without key events; the field's text watchers still run, which the
     * length check and counter rely on.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The colour in the middle of the picture a view shows; 0 while it shows none. */
    private static int centre(ImageView view) {
        // A null drawable also fails instanceof, so a view with no picture yet yields 0 and
        // idleUntil keeps waiting.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Integer division picks the centre pixel, e.g. a 100×80 bitmap is sampled at (50, 40).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The gallery stand-in's colour, as a 16-bit decode may round it. */
    private static boolean galleryBlue(int pixel) {
        // Each channel may be off by up to 4 from the expected value, because a 16-bit decode
        // keeps only 5 or 6 bits per channel and rounds the rest.
        return Math.abs(Color.red(pixel) - 0x3F) <= 4 && Math.abs(Color.green(pixel) - 0x8F) <= 4
                && Math.abs(Color.blue(pixel) - 0xD2) <= 4;
    }

    /** The soft keyboard comes up over the lower part of the screen (height > 0) or goes (0). */
    private void keyboard(Activity activity, int height) {
        View decor = activity.getWindow().getDecorView();
        // The display is shortened by the keyboard's height, e.g. a decor bottom of 1920 with
        // height 960 leaves 960, so the visible area shrinks as it would under a keyboard.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getBottom() - height);
        // The global-layout callback is fired by reflection because nothing lays the window out
        // again on its own; the screen's listener sees the new height only then.
        ReflectionHelpers.callInstanceMethod(decor.getViewTreeObserver(), "dispatchOnGlobalLayout");
        app.idle();
    }

    @Test
    public void settingsPageShowsThePhoneClearsTheCacheAndOpensItsPages() throws Exception {
        Activity settings = openFromMine(R.id.iv_setting);
        // The middle four digits of the bound number are masked.
        assertEquals("138****5678", rightText(settings, R.id.stv_binging_replace_phone));

        File cached = new File(settings.getCacheDir(), "page.tmp");
        // An empty file in the cache directory, so the clear can be checked by its being gone.
        new FileOutputStream(cached).close();
        tap(settings, R.id.stv_clear_cache);
        assertEquals("确定清除缓存吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        tapInDialog(R.id.tv_confirm);
        assertEquals("清除成功", AppDriver.lastToast());
        assertFalse(cached.exists());

        tap(settings, R.id.stv_question_answer);
        // Only the started intent is checked; the web page itself is never launched.
        assertEquals(URLConstants.QUESTION_ANSWER, app.nextStarted().getStringExtra("url"));

        tap(settings, R.id.stv_about_us);
        // The version text comes from the package info, so the test does not fix a version number.
        assertEquals("版本 " + settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName,
                ((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString());
        tap(settings, R.id.stv_user_agreement);
        assertEquals(URLConstants.USER_AGREEMENT, app.nextStarted().getStringExtra("url"));
        tap(settings, R.id.stv_release_notes);
        // The release notes open inside the settings screen itself, so the check searches its view
        // tree rather than a started intent.
        assertTrue(AppDriver.dump(settings).contains("版本说明"));
    }

    @Test
    public void changingThePhoneChecksTheNumberAndTheCode() throws Exception {
        Activity settings = openFromMine(R.id.iv_setting);
        tap(settings, R.id.stv_binging_replace_phone);
        // The phone-change steps switch panes within the same activity, so every view is still
        // looked up on settings.
        assertTrue(((TextView) settings.findViewById(R.id.tv_binding_phone)).getText().toString().contains("138****5678"));
        tap(settings, R.id.switch_phone);

        tap(settings, R.id.next_sexp);
        assertEquals("请输入手机号", AppDriver.lastToast());
        type(settings, R.id.cet_phone, "2398765432");
        // A number that does not start with 1 fails the format check.
        tap(settings, R.id.next_sexp);
        assertEquals("手机号格式不正确", AppDriver.lastToast());
        type(settings, R.id.cet_phone, "13987654321");
        tap(settings, R.id.next_sexp);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("13987654321"));
        tapInDialog(R.id.tv_confirm);
        // Confirming the dialog sends the code to the new number, not the bound one.
        assertEquals("13987654321", app.server.lastCall("access/v1.0/sendmsg").params.get("mobile"));

        // the code screen: its own countdown, resend, the empty and the wrong code
        TextView resend = settings.findViewById(R.id.tv_verification_code);
        assertTrue(((TextView) settings.findViewById(R.id.tv_phone_number)).getText().toString().contains("13987654321"));
        // Resend stays disabled for the 60-second countdown; idling 60000 ms re-enables it.
        assertFalse(resend.isEnabled());
        tap(settings, R.id.sb_binding);
        assertEquals("请输入验证码", AppDriver.lastToast());
        app.idleFor(60000);
        assertTrue(resend.isEnabled());
        String first = app.server.store.smsCodes.get("13987654321");
        tap(settings, R.id.tv_verification_code);
        assertFalse(resend.isEnabled());
        // The wrong code is chosen to differ from the first code sent.
        type(settings, R.id.et_verification_code, first.equals("000000") ? "111111" : "000000");
        tap(settings, R.id.sb_binding);
        assertEquals("验证码错误", AppDriver.lastToast());
        assertEquals("13812345678", user.mobile);

        // Read from the store again, since the resend may have replaced the code.
        type(settings, R.id.et_verification_code, app.server.store.smsCodes.get("13987654321"));
        tap(settings, R.id.sb_binding);
        assertEquals("13987654321", user.mobile);
        assertEquals("13987654321", UserAuthUtils.getUserInfo().getMobile());
        assertEquals("换绑成功", AppDriver.lastToast());
        // A successful change returns to Main and finishes settings.
        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void weChatIsBoundThroughWeChatAndUnbound() throws Exception {
        Activity settings = openFromMine(R.id.iv_setting);
        tap(settings, R.id.stv_binding_social_account);
        assertEquals("未绑定", rightText(settings, R.id.stv_wechat));
        tap(settings, R.id.stv_qq);
        assertEquals("暂未开放", AppDriver.lastToast());
        tap(settings, R.id.stv_weibo);
        assertEquals("暂未开放", AppDriver.lastToast());

        tap(settings, R.id.stv_wechat);
        tapInDialog(R.id.tv_confirm);
        // weChatAnswers hands the screen the authorization that the store's WeChat part issues for
        // this open id.
        app.weChatAnswers(app.server.store.part(WeChat.class).authorize("wx-open-9"));
        assertEquals("wx-open-9", user.wxOpenId);
        assertEquals("绑定成功", AppDriver.lastToast());
        assertEquals("已绑定", rightText(settings, R.id.stv_wechat));
        assertEquals(1, UserAuthUtils.getUserInfo().getIsWeixin());

        tap(settings, R.id.stv_wechat);
        assertEquals("确定解除微信绑定吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        tapInDialog(R.id.tv_cancel);
        assertEquals("", user.wxOpenId);
        assertEquals("解绑成功", AppDriver.lastToast());
        assertEquals("未绑定", rightText(settings, R.id.stv_wechat));
        assertEquals(0, UserAuthUtils.getUserInfo().getIsWeixin());
    }

    @Test
    public void logoutClearsTheUserAndMainShowsSignedOut() throws Exception {
        Activity settings = openFromMine(R.id.iv_setting);
        // Opening settings shows the push-notification prompt, which is answered before logging
        // out.
        app.click(AppDriver.dialogShowing("开启消息推送").findViewById(R.id.tv_confirm));
        tap(settings, R.id.stv_back_login);
        // Logging out clears the push alias and the push flag as well as the sign-in state and the
        // cached mobile.
        assertNull(JPushInterface.getAliasOnServer());
        assertFalse(UserAuthUtils.startPush());
        assertEquals("已退出登录", AppDriver.lastToast());
        assertFalse(UserAuthUtils.whetherLogin());
        assertNull(UserAuthUtils.getUserInfo().getMobile());
        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Main, opened earlier through openFromMine, now shows the signed-out nickname.
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());

        // signed out, the phone row only asks to sign in
        Activity again = app.launch(com.fenlalia.xuanpan.ui.setting.SettingActivity.class);
        // A fresh settings screen, opened while signed out.
        tap(again, R.id.stv_binging_replace_phone);
        assertEquals("请先登录", AppDriver.lastToast());
    }

    @Test
    public void feedbackChecksItsLengthAndSendsThePictures() throws Exception {
        Activity settings = openFromMine(R.id.iv_setting);
        tap(settings, R.id.stv_advice_feedback);
        TextView counter = settings.findViewById(R.id.tv_remaining_words);
        // The other-issues choice is sent as type 3.
        settings.findViewById(R.id.rb_other_issues).performClick();

        type(settings, R.id.et_feedback, "太短了");
        tap(settings, R.id.tv_submit);
        assertEquals("请输入问题描述", AppDriver.lastToast());
        // 250 characters are typed; the field keeps only the first 240 and toasts, so the counter
        // reads 240/240.
        type(settings, R.id.et_feedback, new String(new char[250]).replace('\0', '长'));
        assertEquals("输入内容过长", AppDriver.lastToast());
        assertEquals(240, ((EditText) settings.findViewById(R.id.et_feedback)).length());
        assertEquals("240/240", counter.getText().toString());
        String content = "下单后报告页打不开，一直在加载";
        // cut from the field's menu takes only the selected words
        EditText field = settings.findViewById(R.id.et_feedback);
        type(settings, R.id.et_feedback, content + "。。");
        // The selection covers just the two trailing marks after content.
        field.setSelection(content.length(), content.length() + 2);
        field.onTextContextMenuItem(android.R.id.cut);
        assertEquals(content, field.getText().toString());
        assertEquals("。。", ClipboardUtils.getText().toString());
        // content is 15 characters, so the counter reads 15/240 after the cut.
        assertEquals(content.length() + "/240", counter.getText().toString());

        tap(settings, R.id.iv_add);
        tap(settings, R.id.iv_add);
        // Each add tap picks one picture, so two taps give 2 out of at most 4.
        assertEquals("2/4", rightText(settings, R.id.stv_image_number));
        tap(settings, R.id.tv_submit);
        // The pictures upload before the feedback is sent, so the test waits for that call rather
        // than reading the last one.
        Map<String, String> sent = app.awaitCall("feedback/v1.0/suggest").params;
        assertEquals(content, sent.get("content"));
        assertEquals("3", sent.get("type"));
        String[] images = sent.get("imgpath").split(",");
        assertEquals(2, images.length);
        // Each picture is one upload call with an empty path and a file part, and the returned
        // addresses are joined with commas into imgpath.
        assertEquals(2, app.server.calls().stream().filter(c -> c.path.isEmpty() && c.files.containsKey("file")).count());
        assertTrue(images[0].startsWith("http://images.example/"));
        assertEquals("提交成功，感谢您的反馈", AppDriver.lastToast());
    }

    /** Native graphics: Mine's avatar shows only what the stored upload's bytes decode to. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void personalDataChangesAvatarNicknameGenderAndAddress() throws Exception {
        Activity personal = openFromMine(R.id.iv_avatar);

        tap(personal, R.id.stv_avatar);
        tapInDialog(R.id.ll_gallery);
        // Picking from the gallery uploads the picture and then sets the new head image on the
        // server.
        app.awaitCall("userinfo/v1.0/setheadimg");
        assertTrue(user.headimg.startsWith("http://img.upload.example/"));
        assertEquals(user.headimg, UserAuthUtils.getUserInfo().getHeadimg());
        assertEquals("头像修改成功", AppDriver.lastToast());
        // Mine shows the uploaded picture (the gallery's blue), fetched from the storage's address
        ImageView avatar = main.findViewById(R.id.iv_avatar);
        // Mine loads the avatar asynchronously from the stored address, so the test idles until
        // its centre shows the expected colour.
        app.idleUntil(() -> galleryBlue(centre(avatar)));
        // The hex form of the pixel is the failure message.
        assertTrue(Integer.toHexString(centre(avatar)), galleryBlue(centre(avatar)));

        EditText nickname = personal.findViewById(R.id.et_nickname);
        assertEquals("阿明", nickname.getText().toString());
        keyboard(personal, personal.getWindow().getDecorView().getHeight() / 2);
        nickname.setText("小明同学");
        // While the keyboard is up, typing sends nothing; hiding it is what saves the nickname.
        assertNull(app.server.lastCall("userinfo/v1.0/setnickname"));
        keyboard(personal, 0);
        assertEquals("小明同学", user.nickname);
        assertEquals("小明同学", UserAuthUtils.getUserInfo().getNick_name());
        assertEquals("小明同学", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("修改成功", AppDriver.lastToast());

        tap(personal, R.id.stv_gender);
        tapInDialog(R.id.tv_female);
        assertEquals("setgender", app.server.lastCall("userinfo/v1.0/setgender").params.get("api_name"));
        // Female is stored as the gender code "0".
        assertEquals("0", user.gender);
        assertEquals("女", rightText(personal, R.id.stv_gender));
        assertEquals("0", UserAuthUtils.getUserInfo().getGender());

        tap(personal, R.id.stv_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String place : new String[]{"河北省", "石家庄市", "长安区"}) {
            // The picker is answered one level at a time: province, then city, then district.
            app.click(AppDriver.findText(picker.getWindow().getDecorView(), place));
        }
        assertEquals("河北省", user.province);
        assertEquals("石家庄市", user.city);
        // The address row puts the country before the province and city.
        assertEquals("中国 河北省 石家庄市", rightText(personal, R.id.stv_address));
        assertEquals("石家庄市", UserAuthUtils.getUserInfo().getCity());
    }
}
