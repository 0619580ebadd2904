/*
 * One order row in OrderBeanModel.rows. Cancel and delete replies parse into it too, because its
 * data type is itself.
 */
package com.fenlalia.xuanpan.ui.user.order.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单列表的一项 (OrderBeanModel.rows)；取消、删除订单的回复也按它解析
 */
@Getter
@Setter
public class OrderModel extends BaseApiResponse<OrderModel> {
    private String order_number;
    /**
     * 测算项目编号，如 "8008"
     */
    private String item_number;
    private String item_name;
    /**
     * "0" 待支付, "1" 已支付, "2" 已取消
     */
    private String status;
    /**
     * "1" 时表示已超时取消 (客户端倒计时结束时设置)
     */
    private String is_cancel;
    /**
     * 下单时间，显示用文字
     */
    private String ctimestr;
    /**
     * 支付截止时间，秒
     */
    private String etime;
    /**
     * 金额均为分
     */
    private String price;
    /**
     * final_money is text in fen, like price; for example, "990" is 9.90 yuan.
     */
    private String final_money;
    private int coupon_id;
    private String t_name;
    private String t_gender;
    private String t_type;
    private String t_time;
    private String test_time;
    private String t_address;
    private String t_longitude;
    /**
     * The coordinates arrive as text, not as numbers.
     */
    private String t_latitude;
}
