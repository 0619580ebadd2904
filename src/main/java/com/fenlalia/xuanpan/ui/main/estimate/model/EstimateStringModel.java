/*
 * API response model whose type parameter is String; it adds no fields of its own.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EstimateStringModel extends BaseApiResponse<String> {

}
