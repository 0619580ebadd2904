/*
 * Groups an age string with a perYear list of EstimateGreatFortuneItem entries.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import java.util.List;

public class ShareDayunModel {

    private String age;
    private List<EstimateGreatFortuneItem> perYear;

}
