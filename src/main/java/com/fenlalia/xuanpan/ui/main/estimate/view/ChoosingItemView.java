/*
 * Callbacks a presenter uses to fill a result screen: basic result data, a free-test list tied to
 * a user id, lists of great-fortune periods and of their yearly items, a trigger for the
 * birth-entry action, and a word paired with its explanation text. Both fortune callbacks take
 * whole lists, so a screen section is replaced in one call.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortune;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;

import java.util.List;

public interface ChoosingItemView extends BaseView {

    /****************************************** 测算结果 start ******************************************/
    /**
     * 基本信息
     * @param model
     */
    void loadBasicData(EstimateResultModel model);

    /**
     * 免费测算
     * @param userid
     * @param list
     */
    void loadFreeTest(String userid, List<EstimateResultFakeModel> list);

    /**
     * 加载大运
     * @param list
     */
    void loadFutureJourney(List<EstimateGreatFortune> list);
    /**
     * 加载流年大运
     * @param list
     */
    void loadUnGreatFortune(List<EstimateGreatFortuneItem> list);

    /****************************************** 测算结果 end ******************************************/

    /**
     * 一键报生辰
     */
    void addBirth();


    /**
     * 加载字牌解释
     * @param data
     */
    void loadNounInterpretation(String word, String data);
}
