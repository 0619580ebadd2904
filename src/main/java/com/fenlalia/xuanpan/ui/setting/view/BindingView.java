/*
 * Callbacks that report whether changing the phone number succeeded, with the server's message on
 * failure.
 */
package com.fenlalia.xuanpan.ui.setting.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;

public interface BindingView extends BaseView {
    void bindPhoneSuccess();

    void bindPhoneFail(String msg);
}
