/*
 * One age-and-year entry whose BaseApiResponse type parameter is a list of this same class, so one
 * response type can describe many such entries.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EstimateGreatFortuneItem extends BaseApiResponse<List<EstimateGreatFortuneItem>> {

    private String age;
    private String fluentYear;
    private List<String> fluentYears;
    private String shensha;
    private String taisui;
    private String year;
    private String stopKey;
}
