/*
 * Adds to EstimateResultView the same five callbacks, with identical signatures, that
 * EstimateNameResultView declares: birth entry, history data, recommended characters, word
 * explanations and order info. It remains a separate type that implementers must name explicitly.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultOrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateSNResultModel;

public interface EstimateSNResultView extends EstimateResultView {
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
    /**
     * 字牌解释
     * @param itemName
     * @param context
     */
    void loadNounInterpretation(String itemName,String context);
    /**
     * 加载订单
     * @param resultOrderModel
     */
    void loadOrderInfo(EstimateResultOrderModel resultOrderModel);
}
