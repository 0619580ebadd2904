/*
 * API response model holding four strings, basic, pass, fake and future, each exposed through
 * Lombok-generated getters and setters.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EstimateHistoryBase64Model extends BaseApiResponse<EstimateHistoryBase64Model> {
    private String basic;
    private String pass;
    private String fake;
    private String future;
}
