/*
 * Callbacks for the free-measurement screen: a power-sending result delivered as a string, the
 * list of free measurement items, and share content.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;

import java.util.List;

public interface FreeMeasureView extends BaseView {
    /**
     * 送电
     * @param data
     */
    void sendPower(String data);

    /**
     * 免费测算列表
     * @param list
     */
    void loadFreeList(List<FreeMeasureModel> list);

    /**
     * 获取分享内容
     * @param shareContent
     */
    void getShareContent(ShareModel shareContent);
}
