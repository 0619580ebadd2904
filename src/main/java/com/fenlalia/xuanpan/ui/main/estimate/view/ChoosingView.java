/*
 * Callbacks for the choosing screen: order price, share content, a red-packet action keyed by user
 * id, and a flag enabling that action. It also covers the two outcomes of placing an order, both
 * of which carry the ChooisModel reply.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.ChooisModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.OrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;

public interface ChoosingView extends BaseView {

    /**
     * 获取订单价格
     * @param payModel
     */
    void getPlayOrder(OrderModel payModel);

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
     * Takes a plain boolean that switches the red-packet option on or off.
     */
    void isSendRedEnv(boolean enable);

    void playOrderSuccess(ChooisModel chooisModel);

    void playOrderFail(ChooisModel chooisModel);
}
