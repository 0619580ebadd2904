/*
 * Holds one year's header fields and its month list. Both classes are Serializable, so month lists
 * can be put in Bundles.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The months of one year (流月), parsed from EstimateResultModel.result.
 */
@Getter
@Setter
public class EstimateMonthResultModel implements Serializable {
    private String year;
    private String sui;
    private String shensha;
    private String fluentYear;
    /**
     * Starts out null; its MonthsBean items are the rows that the month adapters bind.
     */
    private List<MonthsBean> months;

    /**
     * One month. des is its heading and starts with the two-digit month number (e.g. "01月 丙寅"),
     * so sorting by it keeps months in order; date is its solar span.
     */
    @Getter
    @Setter
    public static class MonthsBean implements Serializable {
        private String des;
        private String date;
        private String shensha;
        private String detail;
    }
}
