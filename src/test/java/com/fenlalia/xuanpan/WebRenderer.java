/*
 * Makes the system WebView show pages in tests. loadUrl and goBack both go through render, which
 * posts two main-looper tasks. The first reports start and 10%; the second fetches the page, then
 * reports any error, 100%, the title and finished. Because the steps are separate tasks, a test
 * can stop between them with runOneTask. The online flag and HTTP client are static and shared by
 * every view; title belongs to each shadow.
 */
package com.fenlalia.xuanpan;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The host's page engine for the system WebView, which the X5 SDK falls back to without its own core
 * (Robolectric's WebView keeps the history but loads nothing): a load fetches the page over HTTP and
 * reports it as a device's WebView does, on the main looper: started and 10%, then (with the page or
 * an error) 100%, the page's title, finished. Tests that open web pages use it with
 * {@code @Config(shadows = WebRenderer.class)}.
 */
@Implements(WebView.class)
public class WebRenderer extends ShadowWebView {
    /** false: every load fails as without a network. */
    public static boolean online = true;
    /**
     * One client serves every shadowed view.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * The match is non-greedy and "." stops at a line break. So "<title>A</title>" gives A, but a
     * title split over two lines is not found and the URL is used instead.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>");

    /**
     * The real view that every client callback receives.
     */
    @RealObject
    private WebView view;
    /**
     * Null until a page has finished rendering, so getTitle returns null before that.
     */
    private String title;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url != null) {
            // Recording the URL in the shadow's history gives a later goBack an entry to return
            // to; a null URL is neither recorded nor rendered.
            pushEntryToHistory(url);
        }
        render(url);
    }

    @Implementation
    @Override
    protected void goBack() {
        super.goBack();
        // After going back, the now-current URL is rendered again, so the app gets the full
        // callback sequence for it.
        render(getUrl());
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title;
    }

    /** A tap on a link in the shown page. */
    public static void tapLink(WebView view, String url) {
        WebRenderer page = Shadow.extract(view);
        // A true answer means the app handles the link itself and nothing is loaded.
        if (!page.getWebViewClient().shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
        }
    }

    private void render(final String url) {
        final WebViewClient client = getWebViewClient();
        final WebChromeClient chrome = getWebChromeClient();
        // Without both clients nothing is reported, so a load made before they are set is recorded
        // but stays silent.
        if (url == null || client == null || chrome == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        // The nested post splits the load into two looper tasks; the fetch below blocks the main
        // thread while the request runs.
        main.post(() -> {
            client.onPageStarted(view, url, null);
            chrome.onProgressChanged(view, 10);
            main.post(() -> {
                String html = fetch(url);
                if (html == null) {
                    // After an error the flow still goes on to 100% and onPageFinished, so the app
                    // sees a finished load with an error.
                    client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
                }
                chrome.onProgressChanged(view, 100);
                Matcher m = TITLE.matcher(html == null ? "" : html);
                // With no title tag, including every failed load, the title is the URL itself.
                title = m.find() ? m.group(1) : url;
                chrome.onReceivedTitle(view, title);
                client.onPageFinished(view, url);
            });
        });
    }

    private static String fetch(String url) {
        // Offline fails before any request is made.
        if (!online) {
            return null;
        }
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status counts as a failure, like a network error; IllegalArgumentException
            // covers a URL that OkHttp cannot parse.
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
