/*
 * Callback for WebPresenter, which delivers share content only when the reply data is non-null.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;

public interface WebView extends BaseView {

    /**
     * 获取分享内容
     * @param shareContent
     */
    void getShareContent(ShareModel shareContent);
}
