/*
 * Binds rows in the unpaid-orders list and runs a countdown in each row until the order's etime.
 * When a countdown finishes, its row is removed from the adapter. The attach and detach hooks
 * restart and stop countdowns, and refreshTime starts a countdown only when getTimeMillis returns
 * a positive remaining time.
 */
package com.fenlalia.xuanpan.ui.user.order.adapter;

import android.support.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.framework.utils.BaseUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.user.order.model.OrderModel;
import com.fenlalia.xuanpan.utils.MoneyUtils;
import com.fenlalia.xuanpan.utils.OtherUtils;

import java.util.List;

/**
 * 类描述：未支付订单适配器
 *
 * @see OrderNotPayingAdapter
 */
public class OrderNotPayingAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    public OrderNotPayingAdapter(int layoutResId, @Nullable List<OrderModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderModel item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_number, mContext.getString(R.string.order_number_no, item.getOrder_number()))
                .setText(R.id.tv_time, item.getCtimestr())
                .setText(R.id.tv_name, item.getItem_name())
                .setText(R.id.tv_price, mContext.getString(R.string.order_price, MoneyUtils.pennyToYuan(item.getFinal_money())))
                .setImageResource(R.id.iv_image, OtherUtils.getOrderIcon(item.getItem_number()))
                .addOnClickListener(R.id.sb_payment)
                .addOnClickListener(R.id.sb_cancel_the_order);

        // The listener is replaced on every bind so it refers to this holder and not to the order
        // the recycled view showed earlier.
        final CountdownView mCvCountdownView = helper.getView(R.id.cv_countdown);
        mCvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // The layout position is read when the countdown ends, not when the row was bound,
                // because removing earlier rows shifts positions; remove updates the data list and
                // notifies the view.
                remove(helper.getLayoutPosition());
            }
        });
        // Example: etime "1700000060" with the clock at 1700000000000 ms starts a 60000 ms
        // countdown; an etime already past shows zeros instead.
        refreshTime(mCvCountdownView, getTimeMillis(item.getEtime()));
    }

    /**
     * 当视图attach到window，刷新视图
     *
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        OrderModel orderModel = mData.get(holder.getAdapterPosition());
        // The remaining time is recomputed from the current clock because the countdown was
        // stopped while the row was detached.
        refreshTime((CountdownView) holder.getView(R.id.cv_countdown), getTimeMillis(orderModel.getEtime()));
    }

    /**
     * 当视图detach window，停止计时
     *
     * @param holder
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        CountdownView oldCoundownView = holder.getView(R.id.cv_countdown);
        // Keeps off-screen rows from ticking.
        oldCoundownView.stop();
    }

    /**
     * 刷新时间
     *
     * @param countdownView
     * @param timeMillis    将要显示的时间，毫秒值
     */
    private void refreshTime(CountdownView countdownView, long timeMillis) {
        // Expired deadlines stop the view and show zeros instead of starting with a non-positive
        // duration.
        if (timeMillis > 0) { //倒计时的开始时间必须大于0
            countdownView.start(timeMillis);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    /**
     * 获取还有多少时间，单位毫秒
     *
     * @return
     */
    private long getTimeMillis(String etime) {
        // etime is read as epoch seconds, hence the multiplication by 1000.
        return BaseUtils.stringToLong(etime) * 1000 - System.currentTimeMillis();
    }

}
