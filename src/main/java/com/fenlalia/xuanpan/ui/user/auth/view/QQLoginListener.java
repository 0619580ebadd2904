/*
 * Receives the result of the QQ login that UserAuthPresenter.awakenQQ starts. On success it passes
 * the response back to that presenter to store the openid and token, then loads the QQ profile.
 * Cancel and error are ignored.
 */
package com.fenlalia.xuanpan.ui.user.auth.view;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.fenlalia.xuanpan.ui.user.auth.presenter.UserAuthPresenter;

public class QQLoginListener implements IUiListener {
    private Context mContext;
    private UserAuthPresenter mUserAuthPresenter;

    public QQLoginListener(UserAuthPresenter userAuthPresenter, Context context) {
        this.mUserAuthPresenter = userAuthPresenter;
        this.mContext = context;
    }

    public void onComplete(Object response) {
        // Has to come first, because getUserInfo reads the token this call stores.
        this.mUserAuthPresenter.initOpenIdAndToken(response);
        this.mUserAuthPresenter.getUserInfo(this.mContext);
    }

    public void onError(UiError uiError) {
    }

    public void onCancel() {
    }
}
