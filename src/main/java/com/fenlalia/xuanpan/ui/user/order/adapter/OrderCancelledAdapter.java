/*
 * Binds rows in the cancelled-orders list. It fills in the order number, creation time, item name,
 * the price converted from pennies to yuan and the item icon. Only the "test again" button is
 * registered for child clicks. There is no status switch or countdown, so rows differ only in
 * their data.
 */
package com.fenlalia.xuanpan.ui.user.order.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.user.order.model.OrderModel;
import com.fenlalia.xuanpan.utils.MoneyUtils;
import com.fenlalia.xuanpan.utils.OtherUtils;

import java.util.List;

/**
 * 类描述：已取消订单适配器
 *
 * @see OrderCancelledAdapter
 */
public class OrderCancelledAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    public OrderCancelledAdapter(int layoutResId, @Nullable List<OrderModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderModel item) {
        // A null item leaves the row unbound.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_number, mContext.getString(R.string.order_number_no, item.getOrder_number()))
                .setText(R.id.tv_time, item.getCtimestr())
                .setText(R.id.tv_name, item.getItem_name())
                .setText(R.id.tv_price, mContext.getString(R.string.order_price, MoneyUtils.pennyToYuan(item.getFinal_money())))
                .setImageResource(R.id.iv_image, OtherUtils.getOrderIcon(item.getItem_number()))
                .addOnClickListener(R.id.sb_test_again);
    }

}
