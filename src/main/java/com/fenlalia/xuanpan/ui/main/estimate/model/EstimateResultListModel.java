/*
 * Serializable holder for two lists: greatFortune entries of EstimateGreatFortune, and
 * unGreatFortune entries of EstimateGreatFortuneItem.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EstimateResultListModel implements Serializable {
    private List<EstimateGreatFortune> greatFortune;
    private List<EstimateGreatFortuneItem> unGreatFortune;
}
