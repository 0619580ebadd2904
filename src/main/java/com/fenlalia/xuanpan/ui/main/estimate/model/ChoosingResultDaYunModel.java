/*
 * API response model carrying a single future string, read and written through Lombok-generated
 * accessors.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChoosingResultDaYunModel extends BaseApiResponse<ChoosingResultDaYunModel> {

    private String future;
}
