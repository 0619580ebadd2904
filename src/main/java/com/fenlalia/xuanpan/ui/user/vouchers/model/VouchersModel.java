/*
 * One voucher in the list reply, whose data is a list of these. Every field arrives as a string,
 * the amount included, so it needs converting before it can be shown as yuan.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 代金券；列表回复的 data 是它的列表
 */
@Getter
@Setter
public class VouchersModel extends BaseApiResponse<List<VouchersModel>> {
    private String id;
    private String name;
    /**
     * 金额，分
     */
    private String money;
    /**
     * "0" 通用代金券, 其他 专用代金券
     */
    private String type;
    /**
     * 有效期截止，显示用文字
     */
    private String etimestr;
}
