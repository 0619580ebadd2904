/*
 * Callbacks for PowerSharingPresenter: friend-help data, share content, and the outcome of saving
 * an image.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpModel;

public interface PowerSharingView extends BaseView {

    /**
     * 获取好友助力信息
     * @param helpModel
     */
    void getHelp(HelpModel helpModel);

    /**
     * 获取分享内容
     * @param shareContent
     */
    void getShareContent(ShareModel shareContent);
    /**
     * PowerSharingPresenter calls this only with a non-empty path; a null or empty path goes to
     * onSavePicFail.
     */
    void onSavePicSuccess(String path);

    void onSavePicFail();

}
