/*
 * One page of calculations: total counts all records and rows holds this page. data parses into
 * this same type.
 */
package com.fenlalia.xuanpan.ui.user.calculation.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 我的测算列表的一页
 */
@Getter
@Setter
public class CalculationBeanModel extends BaseApiResponse<CalculationBeanModel> {
    private int total;
    private List<CalculationModel> rows;
}
