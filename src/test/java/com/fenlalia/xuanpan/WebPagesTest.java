/*
 * Checks BaseWebViewActivity on pages served by the AppDriver's local server. WebRenderer shadows
 * the system WebView under X5, so pages really load over HTTP and report progress on the main
 * looper. The tests cover loading, progress, following a link and going back; the offline error
 * page and its reload; and an untitled page that takes the page's own title and makes a share
 * call. WebRenderer.online is static and shared by all tests, so tearDown must restore it.
 */
package com.fenlalia.xuanpan;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.fenlalia.xuanpan.base.activity.BaseWebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages on the X5 WebView: title, progress, links and back, the error page with reload, share. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebRenderer.class)
public class WebPagesTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        // This runs even when a test fails, so an offline setting never carries into the next
        // test.
        WebRenderer.online = true;
    }

    private BaseWebViewActivity open(String page, String title) throws Exception {
        // launch needs an activity to start from; a bare Activity serves, and followNext returns
        // the web screen it started.
        BaseWebViewActivity.launch(Robolectric.setupActivity(Activity.class), app.server.rootUrl() + page, title);
        return (BaseWebViewActivity) app.followNext();
    }

    private static android.webkit.WebView page(Activity web) {
        // The X5 view wraps the system WebView; getView gives that inner view, whose shadow is
        // WebRenderer and whose getUrl follows the shadow's history.
        return (android.webkit.WebView) ((WebView) web.findViewById(R.id.web_view)).getView();
    }

    @Test
    public void pageLoadsWithProgressFollowsLinksAndGoesBack() throws Exception {
        BaseWebViewActivity web = open("html/question.html", "常见问题");
        ProgressBar progress = web.findViewById(R.id.progress_bar);
        assertEquals("常见问题", web.getHeadTitle());
        // The first load has already finished by the time open returns, so the bar is hidden.
        assertFalse(progress.isShown());
        assertTrue(web.findViewById(R.id.web_view).isShown());

        String answer = app.server.rootUrl() + "html/question.html?id=1";
        // tapLink asks the page's WebViewClient first and only loads the URL if the client does
        // not take it.
        WebRenderer.tapLink(page(web), answer);
        // One task runs only WebRenderer's first posted step, which reports page started and
        // progress 10. The bar is caught mid-load; idle() then runs the second step to 100 and
        // finished.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(progress.isShown());
        assertEquals(10, progress.getProgress());
        app.idle();
        assertFalse(progress.isShown());
        assertEquals(answer, page(web).getUrl());

        // back: to the first page, then out of the screen
        Toolbar toolbar = web.findViewById(R.id.toolbar);
        // The toolbar's navigation button is the ImageButton among its children; the loop keeps
        // the last one found.
        View up = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                up = toolbar.getChildAt(i);
            }
        }
        assertNotNull(up);
        app.click(up);
        // With a previous entry in history, up goes back within the page instead of finishing;
        // with none left, the next click finishes.
        assertEquals(app.server.rootUrl() + "html/question.html", page(web).getUrl());
        assertFalse(web.isFinishing());
        app.click(up);
        assertTrue(web.isFinishing());
    }

    @Test
    public void errorPageReloadsOnceTheNetworkIsBack() throws Exception {
        // Offline before opening, so the very first load goes through onReceivedError.
        WebRenderer.online = false;
        BaseWebViewActivity web = open("html/agreement.html", "用户协议");
        View lost = AppDriver.findText(web.getWindow().getDecorView(), "页面走丢了");
        assertNotNull(lost);
        assertFalse(web.findViewById(R.id.web_view).isShown());

        WebRenderer.online = true;
        // The network is restored before the click, so the reload the error view triggers
        // succeeds.
        app.click(lost);
        assertNotNull(AppDriver.findText(web.getWindow().getDecorView(), "用户协议"));
        assertTrue(web.findViewById(R.id.web_view).isShown());
        assertTrue(AppDriver.findText(web.getWindow().getDecorView(), "页面走丢了") == null);
    }

    @Test
    public void untitledPageTakesThePagesTitleAndShares() throws Exception {
        // a banner opens its page without a title
        BaseWebViewActivity web = open("html/school.html", "");
        // An empty title is replaced by the page's <title>, which WebRenderer reports through
        // onReceivedTitle.
        assertEquals("易学堂", web.getHeadTitle());
        assertTrue(web.ivShare.isShown());
        app.click(web.ivShare);
        // lastCall reads the newest request the server recorded on that path, so this checks the
        // share click's own call.
        assertEquals("101", app.server.lastCall("word/v1.0/helpWord").params.get("item_number"));
    }
}
