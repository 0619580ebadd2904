/*
 * Callbacks that CalculationPresenter calls after the list request or the delete request succeeds.
 */
package com.fenlalia.xuanpan.ui.user.calculation.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.calculation.model.CalculationModel;

import java.util.List;

public interface CalculationView extends BaseView{

    /**
     * 获取测算结果列表
     */
    void getCalculationList(List<CalculationModel> calculationList);

    /**
     * 删除成功
     */
    void delCalculation();
}
