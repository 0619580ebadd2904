/*
 * Callbacks for SelectDatePresenter, which maps reply code 0 to playOrderSuccess and code 206 to
 * playOrderFail. It also receives price, share-content and help-order results.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.ChooisModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.OrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;

public interface SelectDateView extends BaseView {

    /**
     * 获取订单价格成功
     * @param payModel
     */
    void getPlayOrder(OrderModel payModel);

    /**
     * 获取分享内容
     * @param shareContent
     */
    void getShareContent(ShareModel shareContent);

    /**
     * 下单成功直接调起支付
     * @param data
     */
    void playOrderSuccess(ChooisModel data);
    /**
     * 下单成功再支付
     * @param data
     */
    void playOrderFail(ChooisModel data);

    /**
     * Receives only the test number from the help-order reply, not the whole model.
     */
    void helpOrder(String  testNo);
}
