/*
 * Full detail of one order. Amounts, times and the tested person's details arrive as text, and
 * data parses into this type.
 */
package com.fenlalia.xuanpan.ui.user.order.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * 单个订单详情
 */
@Getter
@Setter
public class OrderDetailsModel extends BaseApiResponse<OrderDetailsModel> {
    private String order_number;
    private String item_number;
    private String item_name;
    /**
     * "0" 待支付, "1" 已完成, "2" 已取消
     */
    private String status;
    /**
     * 金额均为分 (页面上就地换算成元)
     */
    private String price;
    /**
     * Also in fen. For example, price "1990" with coupon_money "500" means 19.90 and 5.00 yuan.
     */
    private String coupon_money;
    private String final_money;
    private int coupon_id;
    /**
     * 0 微信支付, 1 好友助力, 其他 红包/代金券
     */
    private int pay_type;
    /**
     * 下单时间、支付截止时间，秒
     */
    private String ctime;
    /**
     * etime is in seconds like ctime, so any countdown must compare it with the current time in
     * seconds, not milliseconds.
     */
    private String etime;
    /**
     * "2" 男, 其他 女
     */
    private String t_gender;
    /**
     * "2" 农历, 其他 公历
     */
    private String t_type;
    private String t_time;
    private String t_address;
}
