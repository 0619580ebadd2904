/*
 * A reply whose data object is of its own type, carrying only testNo as text.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * Reply to a help order: the test number it created.
 */
@Getter
@Setter
public class PlayOrderModel extends BaseApiResponse<PlayOrderModel> {
    private String testNo;
}
