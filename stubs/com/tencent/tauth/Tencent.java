/* Stand-in for the QQ SDK (not served by a registry): only the members this app calls.
 * No QQ client is on the device: login and shares report onError "not installed" on the main thread;
 * the session holds what setOpenId/setAccessToken store. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The scope is unused here, unlike the QQ SDK, which requests the permissions it names.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        reportNotInstalled(listener);
    }

    /**
     * The params go unread here, unlike the QQ SDK, which builds the share from them.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    /** No QQ screen ever answers (QQ is not installed), so no result is the SDK's own. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** No QQ screen ever answers, so there is no result to hand to the listener. */
    public static void handleResultData(Intent data, IUiListener listener) {
    }

    private static void reportNotInstalled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(
                new UiError(Constants.ERROR_NOT_INSTALLED, "QQ client not installed", "没有安装QQ")));
    }
}
