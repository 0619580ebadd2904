/*
 * Lists orders for filter code 2 through the shared base-fragment paging. A row tap opens that
 * order's details, and the row's test-again button starts a new estimate.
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
import com.fenlalia.xuanpan.ui.user.order.adapter.OrderCancelledAdapter;
import com.fenlalia.xuanpan.ui.user.order.model.OrderModel;

import java.util.List;

/**
 * Description :已取消
 */
public class OrderCancelledFragment extends BaseOrderFragment {

    /**
     * Holds the adapter built in setAdapter so the fragment keeps a reference to it.
     */
    private OrderCancelledAdapter mAdapter;

    public static OrderCancelledFragment newInstance() {

        OrderCancelledFragment fragment = new OrderCancelledFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void loadData() {
        // Requests page mPageNumber with filter code 2; the base class decides when this runs.
        mPresenter.getOrderList(2, mPageNumber);
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<OrderModel> data) {
        mAdapter = new OrderCancelledAdapter(R.layout.item_order_cancelled, data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps repeated on the same view id within the guard interval are ignored, so only
                // one details page opens.
                if ((VerificationUtils.isFastDoubleClick(view.getId()))) {
                    return;
                }
                OrderModel model = (OrderModel) adapter.getItem(position);
                if (null == model) {
                    return;
                }
                OrderDetailsActivity.launch(_mActivity, model.getOrder_number());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // A position with no item yields null, and the tap is dropped.
                OrderModel model = (OrderModel) adapter.getItem(position);
                if (null == model) {
                    return;
                }
                // Only the test-again button has an action: it launches an estimate for the
                // order's item number, and any other child id falls through.
                switch (view.getId()) {
                    case R.id.sb_test_again:
                        EstimateActivity.launch(getContext(), model.getItem_number());
                        break;
                }
            }
        });
        return mAdapter;
    }
}
