/* Stand-in for UMeng share (not served by a registry): only the members this app calls.
 * No platform client is on the device: share() reports "not installed" through onError, open() (the board,
 * which has nothing to offer) reports onCancel; both on the main thread. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMImage media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Text and media go nowhere here, unlike UMeng, which sends them to the chosen platform;
     * onStart comes at once and the error on a later main-looper turn.
     */
    public void share() {
        final UMShareListener l = callback;
        if (l == null) {
            return;
        }
        final SHARE_MEDIA p = platform;
        l.onStart(p);
        new Handler(Looper.getMainLooper()).post(() -> l.onError(p, UMShareAPI.notInstalled(p)));
    }

    public void open() {
        final UMShareListener l = callback;
        if (l == null) {
            return;
        }
        // The board closes with no platform chosen.
        new Handler(Looper.getMainLooper()).post(() -> l.onCancel(null));
    }
}
