/*
 * Shows orders of list type 1, page by page, on top of a BaseOrderFragment base that supplies the
 * presenter, page number and host activity. loadData asks the presenter for the current page, and
 * setAdapter builds the list adapter and wires two click paths. Tapping an item opens that order's
 * details by its order number. Tapping its sb_test_again child opens the estimate screen for the
 * item number.
 */
package com.fenlalia.xuanpan.ui.user.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderDetailsActivity;
import com.fenlalia.xuanpan.ui.user.order.adapter.OrderPayingAdapter;
import com.fenlalia.xuanpan.ui.user.order.model.OrderModel;

import java.util.List;

public class OrderPayingFragment extends BaseOrderFragment {
    OrderPayingAdapter mAdapter;

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static OrderPayingFragment newInstance() {
        OrderPayingFragment fragment = new OrderPayingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Only delegates to the base class and adds no setup of its own.
        super.initData();
    }

    @Override
    public void loadData() {
        // Type 1 selects this list on the server. mPageNumber comes from the base class and goes
        // out as the page number.
        mPresenter.getOrderList(1, mPageNumber);
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<OrderModel> data) {
        // Keeps the adapter in mAdapter and returns it so the base class can attach it to the
        // list.
        mAdapter = new OrderPayingAdapter(R.layout.item_order_paying, data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click that VerificationUtils flags as a fast repeat for this view id is
                // dropped, so a double tap opens one screen.
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                OrderModel data = (OrderModel) adapter.getItem(position);
                // Null items are skipped, so no screen opens without an order.
                if (null == data) {
                    return;
                }
                OrderDetailsActivity.launch(_mActivity, data.getOrder_number());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                OrderModel data = (OrderModel) adapter.getItem(position);
                if (null == data) {
                    return;
                }
                // Only the sb_test_again child acts. Clicks on any other child fall through and do
                // nothing.
                if (view.getId() == R.id.sb_test_again) {
                    EstimateActivity.launch(getContext(), data.getItem_number());
                }
            }
        });
        return mAdapter;
    }
}
