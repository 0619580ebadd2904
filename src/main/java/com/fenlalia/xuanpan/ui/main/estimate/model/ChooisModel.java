/*
 * A reply with Lombok accessors that carries the order's testNo and its price as text; for
 * example, a price of "990" stands for 9.90 yuan.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * Reply to the lucky-day order request. The data object carries its own code (from
 * BaseApiResponse): 0 pay now, 206 order kept for later.
 */
@Getter
@Setter
public class ChooisModel extends BaseApiResponse<ChooisModel> {
    private String testNo;
    private String price;      // in fen
}
