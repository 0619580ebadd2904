/*
 * Fills each expired-voucher row with its amount, formatted by MoneyUtils.pennyToYuan, and its end
 * time inside the vouchers_valid_time string; it shows no type label or button.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.user.vouchers.model.VouchersModel;
import com.fenlalia.xuanpan.utils.MoneyUtils;

import java.util.List;

/**
 * 代金卷 已过期的适配器
 */
public class VouchersExpiredAdapter extends BaseQuickAdapter<VouchersModel, BaseViewHolder> {

    public VouchersExpiredAdapter(int layoutResId, List<VouchersModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VouchersModel item) {
        // A null item returns early and leaves the row's views untouched.
        if (item == null) return;
        helper.setText(R.id.tv_price, MoneyUtils.pennyToYuan(item.getMoney()))
                .setText(R.id.tv_time, mContext.getString(R.string.vouchers_valid_time, item.getEtimestr()));
    }

}
