/*
 * Extends EstimateResultView for the wealth result screen. It adds callbacks for history data, for
 * old and future great-fortune periods and their yearly items, for birth entry and for word
 * explanations. Several pairs share a parameter type: the two history callbacks, the two
 * period-list callbacks and the two yearly-item callbacks. Only the method name therefore tells
 * the view which section a given model or list belongs to.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortune;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;

import java.util.List;

public interface WealthResultView extends EstimateResultView {
    /**
     * 加载一口报价
     */
    void addBirth();
    /**
     * 老流年大运
     * @param list
     */
    void loadCalculationHistoryData(EstimateResultModel list);
    /**
     * 财富老大运
     * @param list
     */
    void loadWealthOldGreatFortune(List<EstimateGreatFortune> list);
    /**
     * 加载未来大运
     * @param list
     */
    void loadFutureGreatFortune(List<EstimateGreatFortune> list);
    /**
     * 老流年大运
     * @param list
     */
    void loadHistoryData(EstimateResultModel list);
    /**
     * 财富老大运
     * @param list
     */
    void loadWealthOldunGreatFortune(List<EstimateGreatFortuneItem> list);
    /**
     * 未来流年大运
     * @param list
     */
    void loadFutureUnGreatFortune(List<EstimateGreatFortuneItem> list);

    void loadNounInterpretation(String itemName,String context);
}
