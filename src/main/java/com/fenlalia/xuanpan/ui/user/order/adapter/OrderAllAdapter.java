/*
 * Binds every row of the mixed order list. Each row first gets the same fields: order number,
 * creation time, item name, a price converted from pennies to yuan, an icon and click targets for
 * all four buttons. The status string then picks one of three button layouts through
 * bottomVisibility. For status "0" a countdown runs until the order's etime, and getTimeMillis and
 * refreshTime compute and apply the remaining time. The attach and detach hooks restart and stop
 * that countdown as rows scroll, so a recycled row always shows time measured from the current
 * clock.
 */
package com.fenlalia.xuanpan.ui.user.order.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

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
 * 类描述：全部订单适配器
 *
 * @see OrderAllAdapter
 */
public class OrderAllAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    /**
     * These three values only choose a layout in bottomVisibility and are not order statuses:
     * PAYING matches status "1", NOT_PAYING matches "0" and CANCELLED matches "2".
     */
    private final int PAYING = 1;

    private final int NOT_PAYING = 2;

    private final int CANCELLED = 3;

    private CountdownView mCvCountdownView;

    public OrderAllAdapter(int layoutResId, @Nullable List<OrderModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderModel item) {
        // A null item returns before anything is set, so the row is left unbound.
        if (item == null) {
            return;
        }

        // 填充公共内容部分
        helper.setText(R.id.tv_number, mContext.getString(R.string.order_number_no, item.getOrder_number()))
                .setText(R.id.tv_time, item.getCtimestr())
                .setText(R.id.tv_name, item.getItem_name())
                .setText(R.id.tv_price, mContext.getString(R.string.order_price, MoneyUtils.pennyToYuan(item.getFinal_money())))
                .setImageResource(R.id.iv_image, OtherUtils.getOrderIcon(item.getItem_number()))
                .addOnClickListener(R.id.sb_payment)
                .addOnClickListener(R.id.sb_cancel_the_order)
                .addOnClickListener(R.id.sb_test_again_paying)
                .addOnClickListener(R.id.sb_test_again_cancelled);

        // 填充不同状态下的样式部分
        if (!TextUtils.isEmpty(item.getStatus())) {
            // The status is compared as a string; an empty status or any value other than "0", "1"
            // and "2" changes no visibility.
            switch (item.getStatus()) {
                // 待支付
                case "0":
                    // 显示“去支付”按钮和“取消订单”按钮
                    bottomVisibility(helper, NOT_PAYING);
                    // 设置倒计时
                    final CountdownView cvCountdownView = helper.getView(R.id.cv_countdown);
                    // The listener is set again on every bind, replacing the one on the recycled
                    // view, so it always refers to the current item and holder.
                    cvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            // Flags the item and hands it back through setData at its current
                            // layout position, which replaces the entry and makes the adapter bind
                            // the row again.
                            item.setIs_cancel("1");
                            setData(helper.getLayoutPosition(), item);
                        }
                    });
                    // Example: etime "1700000600" with the clock at 1700000000000 ms gives 600000
                    // ms, so the countdown starts at ten minutes.
                    refreshTime(cvCountdownView, getTimeMillis(item.getEtime()));
                    break;
                // 已支付
                case "1":
                    // 显示“再测一单”按钮
                    bottomVisibility(helper, PAYING);
                    break;
                // 已取消
                case "2":
                    // 显示“已取消”按钮和“再测一单”按钮
                    bottomVisibility(helper, CANCELLED);
                    break;
            }
        }
    }

    /**
     * 底部按钮的显示情况
     *
     * @param helper
     * @param visibilityType
     */
    private void bottomVisibility(BaseViewHolder helper, int visibilityType) {
        // Each branch sets all seven views explicitly, because a recycled row would otherwise keep
        // the visibility left by the order it showed before.
        if (visibilityType == PAYING) { // 显示“再测一单”按钮
            helper.getView(R.id.sb_payment).setVisibility(View.GONE);
            helper.getView(R.id.sb_cancel_the_order).setVisibility(View.GONE);
            helper.getView(R.id.iv_countdown).setVisibility(View.GONE);
            helper.getView(R.id.cv_countdown).setVisibility(View.GONE);
            helper.getView(R.id.sb_test_again_paying).setVisibility(View.VISIBLE);
            helper.getView(R.id.sb_test_again_cancelled).setVisibility(View.GONE);
            helper.getView(R.id.tv_have_cancel_the_order).setVisibility(View.GONE);
        } else if (visibilityType == NOT_PAYING) { // 显示“去支付”按钮和“取消订单”按钮
            helper.getView(R.id.sb_payment).setVisibility(View.VISIBLE);
            helper.getView(R.id.sb_cancel_the_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_countdown).setVisibility(View.VISIBLE);
            helper.getView(R.id.cv_countdown).setVisibility(View.VISIBLE);
            helper.getView(R.id.sb_test_again_paying).setVisibility(View.GONE);
            helper.getView(R.id.sb_test_again_cancelled).setVisibility(View.GONE);
            helper.getView(R.id.tv_have_cancel_the_order).setVisibility(View.GONE);
        } else if (visibilityType == CANCELLED) { // 显示“已取消”按钮和“再测一单”按钮
            helper.getView(R.id.sb_payment).setVisibility(View.GONE);
            helper.getView(R.id.sb_cancel_the_order).setVisibility(View.GONE);
            helper.getView(R.id.iv_countdown).setVisibility(View.GONE);
            helper.getView(R.id.cv_countdown).setVisibility(View.GONE);
            helper.getView(R.id.sb_test_again_paying).setVisibility(View.GONE);
            helper.getView(R.id.sb_test_again_cancelled).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_have_cancel_the_order).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 当视图attach到window，刷新视图
     *
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // The countdown was stopped on detach, so the remaining time is recomputed from the
        // current clock when the row appears again.
        super.onViewAttachedToWindow(holder);
        OrderModel orderModel = mData.get(holder.getAdapterPosition());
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
        // Stopping here keeps rows that are off screen from ticking.
        oldCoundownView.stop();
    }

    /**
     * 刷新时间
     *
     * @param countdownView
     * @param timeMillis    将要显示的时间，毫秒值
     */
    private void refreshTime(CountdownView countdownView, long timeMillis) {
        // A non-positive value means the deadline has passed, so any running countdown is stopped
        // and the view shows zeros.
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
        // Multiplying by 1000 treats etime as epoch seconds; the result is milliseconds left and
        // is negative after the deadline.
        return BaseUtils.stringToLong(etime) * 1000 - System.currentTimeMillis();
    }

}
