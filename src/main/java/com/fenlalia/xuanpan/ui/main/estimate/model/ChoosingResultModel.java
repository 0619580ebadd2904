/*
 * API response model carrying a single fake string, with a Lombok-generated getter and setter.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChoosingResultModel extends BaseApiResponse<ChoosingResultModel> {
    private String fake;
}
