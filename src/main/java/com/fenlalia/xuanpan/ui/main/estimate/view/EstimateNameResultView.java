/*
 * Extends EstimateResultView with callbacks for birth entry, history data, recommended characters,
 * word explanations and order info. It also inherits the basic-data, share and red-packet
 * callbacks, so an implementer must cover both sets.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultOrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateSNResultModel;

public interface EstimateNameResultView extends EstimateResultView {
    void addBirth();
    /**
     * 历史纪录
     * @param data
     */
    void loadHistroyData(EstimateResultModel data);
    /**
     * 排八字：加载推荐字
     * @param data
     */
    void loadSolutionName(EstimateSNResultModel data);

    void loadNounInterpretation(String itemName,String context);

    void loadOrderInfo(EstimateResultOrderModel resultOrderModel);
}
