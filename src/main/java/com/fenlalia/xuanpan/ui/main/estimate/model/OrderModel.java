/*
 * Order response model whose field names keep snake_case spelling, so the Lombok accessors read
 * getItem_name, getOld_price and so on; every value, prices included, is a String.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OrderModel extends BaseApiResponse<OrderModel> {
    private String item_name;
    private String order_number;
    private String t_type;
    private String t_gender;
    private String test_time;
    private String t_address;
    private String price;
    private String old_price;
}
