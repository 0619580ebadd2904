/* Stand-in for the QQ SDK (not served by a registry): only the members this app calls.
 * The profile lives on QQ's servers: without a valid session it reports "not logged in", and with one
 * it reports the server unreachable (no network here); both through onError on the main thread. */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final UiError error = token == null || !token.isSessionValid()
                ? new UiError(-1, "not logged in", "no valid QQ session")
                : new UiError(-2, "network unavailable", "QQ server not reachable");
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }
}
