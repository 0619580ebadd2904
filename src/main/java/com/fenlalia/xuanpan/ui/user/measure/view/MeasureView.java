/*
 * View contract for the measure screen: a presenter hands it a list of MeasureModel items through
 * estimateHistory.
 */
package com.fenlalia.xuanpan.ui.user.measure.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.measure.model.MeasureModel;

import java.util.List;

/**
 * 测名额册
 */
public interface MeasureView extends BaseView {

    void estimateHistory(List<MeasureModel> collectionList);
}
