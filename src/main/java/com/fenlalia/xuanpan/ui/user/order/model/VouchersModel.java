/*
 * Voucher reply used when placing an order: its data is the same type, holding the voucher's id,
 * name and amount in fen as integers.
 */
package com.fenlalia.xuanpan.ui.user.order.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * 下单时可用的最大金额代金券；id 为 0 表示没有
 */
@Getter
@Setter
public class VouchersModel extends BaseApiResponse<VouchersModel> {
    private int id;
    private String name;
    /**
     * 金额，分
     */
    private int money;
}
