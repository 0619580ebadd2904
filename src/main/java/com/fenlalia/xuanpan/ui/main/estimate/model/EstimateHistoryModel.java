/*
 * A Serializable holder for a result's parts. pass and future share the EstimateResultListModel
 * type, and fake is the list of 命格 entries.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A whole result as EstimateResultFragment assembles it: basic, 命格, past and future fortunes.
 */
@Getter
@Setter
public class EstimateHistoryModel implements Serializable {
    private EstimateResultBasicModel basic;
    private List<EstimateResultFakeModel> fake;
    private EstimateResultListModel pass;
    private EstimateResultListModel future;
}
