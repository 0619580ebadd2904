/*
 * A Serializable holder like EstimateHistoryModel but without future: only basic, the 命格 list and
 * the past fortunes.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The result of an existing order, parsed from EstimateResultModel.result.
 */
@Getter
@Setter
public class HistoryDataFromOrderModel implements Serializable {
    private EstimateResultBasicModel basic;
    private List<EstimateResultFakeModel> fake;
    private EstimateResultListModel pass;
}
