/*
 * Callbacks for the monthly result screen: one delivers the month's result model, the other a
 * named item with its explanation text.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateMonthResultModel;

public interface EstimateMonthResultView extends BaseView{
    void loadNounInterpretation(String itemName,String context);
    /**
     * 加载月测算数据
     * @param resultModel
     */
    void loadMonthData(EstimateMonthResultModel resultModel);
}
