/*
 * One page of orders: total counts all orders and rows holds this page's OrderModel items.
 */
package com.fenlalia.xuanpan.ui.user.order.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单列表的一页
 */
@Getter
@Setter
public class OrderBeanModel extends BaseApiResponse<OrderBeanModel> {
    private int total;
    private List<OrderModel> rows;
}
