/*
 * Shared callback set for estimate result screens, extended by the name, SN and wealth result
 * views. It covers basic data, a wealth-retention list, a free-test list with its user id, share
 * content, and red-packet sending with an enable flag.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;

import java.util.List;

public interface EstimateResultView extends BaseView {
    /**
     * 基本信息
     * @param model
     */
    void loadBasicData(EstimateResultModel model);
    /**
     * 财富留存
     * @param usid
     */
    void loadWealthLeft(List<EstimateResultFakeModel> usid);
    /**
     * 免费测算
     * @param userid
     * @param list
     */
    void loadFreeTest(String userid, List<EstimateResultFakeModel> list);

    /**
     * 获取分享内容
     * @param shareContent
     */
    void getShareContent(ShareModel shareContent);
    /**
     * 发送红包
     */
    void sendRedEnv(String userid);

    /**
     * Receives true or false to toggle the red-packet option, separately from the sendRedEnv
     * action itself.
     */
    void isSendRedEnv(boolean enable);
}
