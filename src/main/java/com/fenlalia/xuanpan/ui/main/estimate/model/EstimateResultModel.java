/*
 * API response model with result and testNo strings, both printed by toString.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EstimateResultModel extends BaseApiResponse<EstimateResultModel> {
    private String result;
    private String testNo;

    /**
     * Null fields print as the text null, e.g. result='null', because string concatenation
     * converts null that way.
     */
    @Override
    public String toString() {
        return "EstimateResultModel{" +
                "result='" + result + '\'' +
                ", testNo='" + testNo + '\'' +
                '}';
    }
}
