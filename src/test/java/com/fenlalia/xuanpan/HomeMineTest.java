/*
 * Drives MainActivity under Robolectric through the AppDriver rule and checks what the Home and
 * Mine tabs show and start, using the server's store and its recorded calls. Each test launches
 * the activity, clicks views through the driver, then reads the next started intent with
 * nextStarted, so clicks and checks alternate in that order. app.idle runs pending main-thread
 * work after a page change. app.signIn comes before startMain, since a relaunched screen shows the
 * signed-in profile.
 */
package com.fenlalia.xuanpan;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlalia.framework.widget.viewpager.LoopViewPager;
import com.fenlalia.xuanpan.base.activity.BaseWebViewActivity;
import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.constant.URLConstants;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.FreeMeasureActivity;
import com.fenlalia.xuanpan.ui.main.estimate.PowerSharingActivity;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home and Mine tabs with the API server stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class HomeMineTest {
    /**
     * JUnit makes a new test instance for every test, so each test gets its own driver, server and
     * store.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    private MainActivity startMain() {
        return app.launch(MainActivity.class);
    }

    @Test
    public void homeLoadsAddressesBannersAndFreeTiles() throws Exception {
        MainActivity main = startMain();
        // Both URL constants are checked against the running server's root, so the app's web pages
        // point at it.
        String root = app.server.rootUrl();
        assertEquals(root + "html/agreement.html", URLConstants.USER_AGREEMENT);
        assertEquals(root + "html/power.html?help_id=", Constants.POWER_URL);

        LoopViewPager banners = main.findViewById(R.id.loopViewPage);
        assertEquals(View.VISIBLE, banners.getVisibility());
        ViewGroup dots = main.findViewById(R.id.dot_horizontal);
        // There is one dot per banner, so the server serves two banners here.
        assertEquals(2, dots.getChildCount());
        banners.setCurrentItem(2, false); // the second banner (raw page 0 is a copy of the last)
        app.idle();
        // With two banners, raw page 2 is banner index 1. Dot 1 gets the selected drawable and dot
        // 0 the normal one, each read back from the resource its background was created from.
        assertEquals(R.drawable.ic_birth_record_gender_selected, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_birth_record_gender_normal, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals("测测财富运势", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("测测学业运势", ((TextView) main.findViewById(R.id.tv_title2)).getText().toString());
        // lastCall gives the parameters of the latest request to that path, here the item list the
        // two titles came from.
        assertEquals("2", app.server.lastCall("help/v1.0/helpitem").params.get("type"));

        // a banner opens its page
        app.click(banners.getChildAt(0));
        // nextStarted returns the next intent the activity started, without launching it.
        Intent web = app.nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(root + "html/"));

        // a paid tile opens the form of its type; a free tile asks a guest to log in
        app.click(main, R.id.home_ll_peach_blossom);
        Intent estimate = app.nextStarted();
        assertEquals(EstimateActivity.class.getName(), estimate.getComponent().getClassName());
        // The paid tile passes its reading type as the int extra type. The 0 is only the fallback
        // for a missing extra.
        assertEquals(8013, estimate.getIntExtra("type", 0));
        app.click(main, R.id.home_iv_free_wealth);
        // A guest has no login, so the free tile starts LoginActivity instead of making a help
        // order.
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        app.click(main, R.id.home_ll_free_more);
        assertEquals(FreeMeasureActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInHomeGivesTheRedEnvelopeOpensHelpAndShares() throws Exception {
        // Signing in before startMain makes the new screen start as that user.
        Store.User user = app.signIn("13800138000");
        MainActivity main = startMain();

        // the new user's red envelope: its total in yuan, its coupons in the account
        assertNotNull(AppDriver.findText(findDialogRoot(main), "总值:15.0元"));
        // The store keeps userId as a string, hence String.valueOf on the numeric id. Two coupon
        // rows belong to the new user.
        assertEquals(2, app.server.store.coupons.select(r -> String.valueOf(user.id).equals(r.get("userId"))).size());

        // a free tile opens a help order and the sharing page with its address
        app.click(main, R.id.home_iv_free_wealth);
        // Exactly one help order exists, made by the tile click, and its item_number is compared
        // as a string.
        List<Map<String, Object>> helps = app.server.store.helpOrders.select(null);
        assertEquals(1, helps.size());
        assertEquals("8008", helps.get(0).get("item_number"));
        Intent sharing = app.nextStarted();
        assertEquals(PowerSharingActivity.class.getName(), sharing.getComponent().getClassName());
        // POWER_URL ends in help_id=, so the order id completes it. An id of 7 gives root +
        // html/power.html?help_id=7.
        assertEquals(Constants.POWER_URL + helps.get(0).get("id"), sharing.getStringExtra("powerID"));

        // share: the server's text, then the share popup
        app.click(main, R.id.image_share);
        assertEquals("100", app.server.lastCall("word/v1.0/helpWord").params.get("item_number"));
        // The popup is found through the application's shadow, which keeps the latest popup shown
        // in the app.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
    }

    /**
     * Looks up the red envelope DialogFragment by its tag and returns its dialog's decor view, so
     * text searches cover the dialog window rather than the activity. It fails with a
     * NullPointerException if no fragment with that tag is attached.
     */
    private static View findDialogRoot(MainActivity main) {
        return ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("RedEnvDialogFragment")).getDialog().getWindow().getDecorView();
    }

    @Test
    public void mineShowsTheUserAndGatesItsEntries() throws Exception {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.vp);
        // Item 1 of the vp pager is the Mine tab. idle lets the page attach before its views are
        // read.
        pager.setCurrentItem(1);
        app.idle();
        TextView nickname = main.findViewById(R.id.tv_nickname);
        assertEquals("未登录", nickname.getText().toString());
        // The order entry needs a login, so a guest is sent to LoginActivity.
        app.click(main, R.id.ll_order);
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        // birth records check the login in BirthRecordActivity.start itself
        app.click(main, R.id.stv_birth_record);
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        // signed in, the header shows the server's profile
        Store.User user = app.signIn("13900139000");
        // The nickname is set on the store's user before the new screen starts, so the profile
        // that screen shows carries it.
        user.nickname = "小明";
        // A new MainActivity is started and the nickname view found again, since the old view
        // belongs to the first activity.
        main = startMain();
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(1);
        app.idle();
        nickname = main.findViewById(R.id.tv_nickname);
        assertEquals("小明", nickname.getText().toString());
        // The id line is the user_id string resource formatted with the id as text.
        assertEquals(main.getString(R.string.user_id, String.valueOf(user.id)),
                ((TextView) main.findViewById(R.id.tv_user_id)).getText().toString());
    }
}
