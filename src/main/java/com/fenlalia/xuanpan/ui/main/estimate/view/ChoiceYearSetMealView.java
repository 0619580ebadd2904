/*
 * Callback contract for the year-package choice screen, through which a presenter delivers the
 * order information for a chosen package.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultOrderModel;

public interface ChoiceYearSetMealView extends BaseView {
    /**
     * 选择年份套餐
     * @param modelfo
     */
    void loadOrderInfo(EstimateResultOrderModel modelfo);
}
