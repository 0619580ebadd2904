/*
 * Callback through which the presenter delivers the loaded voucher list to the screen that shows
 * it.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.vouchers.model.VouchersModel;

import java.util.List;

/**
 * 代金券列表
 */
public interface VouchersView extends BaseView {

    void getCouponList(List<VouchersModel> data);
}
