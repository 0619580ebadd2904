/*
 * Holds one name-history record from an API response: the names and address strings plus a basic
 * result, a list of fake results and a toll result.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BabyNameHistoryModel extends BaseApiResponse<BabyNameHistoryModel> {

    private String names;
    private String address;
    private EstimateResultBasicModel basic;
    private List<EstimateResultFakeModel> fake;
    private EstimateSNResultModel toll;

}
