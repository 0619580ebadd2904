/*
 * View contract for the boot page, adding a single jumpAppMain callback.
 */
package com.fenlalia.xuanpan.ui.bootpage.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;

public interface BootPageView extends BaseView {
    void jumpAppMain();
}
