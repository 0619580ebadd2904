/*
 * Serializable so it can travel in Bundles. perYear holds the year entries of this period, and
 * every field starts out null.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One 大运 period with its years (perYear); details takes precedence over detail.
 */
@Getter
@Setter
public class EstimateGreatFortune implements Serializable {
    private String age;
    private String taisui;
    private String shensha;
    private String detail;
    private List<String> details;
    private List<EstimateGreatFortuneItem> perYear;
}
