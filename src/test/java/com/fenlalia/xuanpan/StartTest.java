/*
 * Walks the app's start through AppDriver, beginning each time at WelcomeActivity. The first test
 * passes the first-use guide to the main screen. It then starts again in the same test to check
 * that the splash comes first. The second test sets the guide flag up front, then checks the main
 * screen's tabs, the banner picture, that tabs and pager follow each other, and the double-back
 * exit. Each test launches or clicks, then calls followNext to get the activity that step started.
 * That call only works after the step that starts the screen.
 */
package com.fenlalia.xuanpan;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalia.xuanpan.ui.bootpage.BootPageActivity;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.main.WelcomeActivity;
import com.flyco.tablayout.CommonTabLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The program's start: guide on first use, splash later, and the main screen's two tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Each test gets its own driver, which launches activities, clicks, runs the main looper and
     * hands back the activity started next.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /** Native graphics, so that the library's indicator strip is really drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstUseShowsTheGuideAndEnterOpensMain() throws Exception {
        Activity welcome = app.launch(WelcomeActivity.class);
        // No idling comes between the launch and this call, so on first use the guide must be
        // started at once, without the splash wait that the later start needs.
        Activity guide = app.followNext();
        assertTrue(guide instanceof BootPageActivity);
        assertTrue(welcome.isFinishing());
        View enter = guide.findViewById(R.id.btn_guide_enter);
        View skip = guide.findViewById(R.id.tv_guide_skip);
        assertTrue(skip.isShown());
        assertFalse(enter.isShown());

        // the pages stay put until the user turns them; Enter shows on the third
        BGABanner banner = guide.findViewById(R.id.banner_guide_content);
        // only the app's dots show: the banner's own indicator strip draws nothing
        View strip = banner.getChildAt(1);
        // Drawing into an offscreen ARGB bitmap only yields real pixels under NATIVE graphics; a
        // strip of zero width or height would make createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
        strip.draw(new Canvas(drawn));
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                // Alpha 0 everywhere means fully transparent, so any pixel the strip paints fails
                // the test.
                assertEquals(0, Color.alpha(drawn.getPixel(x, y)));
            }
        }
        // Five seconds with no user input must leave the banner on page 0, so a banner that turned
        // pages on its own fails here.
        app.idleFor(5000);
        assertEquals(0, banner.getViewPager().getCurrentItem());
        // Jumping to index 2 without animation lets a single idle() deliver the page change that
        // swaps Skip for Enter.
        banner.getViewPager().setCurrentItem(2, false);
        app.idle();
        assertTrue(enter.isShown());
        assertFalse(skip.isShown());

        app.click(enter);
        assertTrue(app.followNext() instanceof MainActivity);
        assertTrue(guide.isFinishing());

        // the guide is seen: the next start shows the splash, and the main screen only after it
        app.launch(WelcomeActivity.class);
        // Nothing has been started yet, so the main screen waits for the splash delay.
        assertNull(app.nextStarted());
        app.idleFor(2000);
        assertTrue(app.followNext() instanceof MainActivity);
    }

    /** Native graphics: a picture shows only when the bytes the server sent decode as one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mainShowsItsTabsAndPicturesWithoutAToolbar() throws Exception {
        // Setting the flag true makes this start take the splash path, as after a finished guide,
        // hence the 2000 ms idle before followNext.
        com.fenlalia.xuanpan.utils.UserAuthUtils.setOpenBootPage(true);
        app.launch(WelcomeActivity.class);
        app.idleFor(2000);
        MainActivity main = (MainActivity) app.followNext();
        CommonTabLayout tabs = main.findViewById(R.id.ctl);
        ViewPager pager = main.findViewById(R.id.vp);
        assertFalse(main.findViewById(R.id.toolbar).isShown());
        // The tab's parent holds the icon at child 0 and the label at child 1. Both must be laid
        // out with real size: the icon taller than 0 and the label at least one line tall.
        ViewGroup homeTab = (ViewGroup) AppDriver.findText(tabs, "首页").getParent();
        TextView label = (TextView) homeTab.getChildAt(1);
        assertTrue(homeTab.getChildAt(0).getHeight() > 0);
        assertTrue(label.getHeight() >= label.getLineHeight());

        ViewGroup banners = main.findViewById(R.id.loopViewPage);
        ImageView banner = (ImageView) banners.getChildAt(0);
        // The picture comes from the test server asynchronously, so the test waits for a drawable.
        // Under native graphics it is a BitmapDrawable only if the bytes decoded.
        app.idleUntil(() -> banner.getDrawable() != null);
        assertTrue(banner.getDrawable() instanceof BitmapDrawable);

        // Clicking the "我的" tab must move the pager to page 1, where the signed-out label shows.
        app.click(AppDriver.findText(tabs, "我的"));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppDriver.findText(pager, "未登录").isShown());

        // This is the reverse direction: a pager change, once idle() has delivered it, must select
        // tab 0.
        pager.setCurrentItem(0);
        app.idle();
        assertEquals(0, tabs.getCurrentTab());
        TextView appName = main.findViewById(R.id.tv_app_name);
        assertTrue(appName.isShown());

        // back warns once, a second back within two seconds leaves
        main.onBackPressed();
        // lastToast reads the most recent toast, so the first press must raise the warning without
        // finishing.
        assertEquals("再按一次退出程序", AppDriver.lastToast());
        assertFalse(main.isFinishing());
        // The second press comes straight after the first, well inside the window.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
