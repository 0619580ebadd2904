/*
 * Callbacks that report the results of WeChat unbinding and binding to the screen.
 */
package com.fenlalia.xuanpan.ui.setting.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;

public interface BindingSocialAccountView extends BaseView {
    void unBindSuccess();

    void bindWxSuccess();

    void bindWxFail();
}
