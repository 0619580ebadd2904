/*
 * Shared base for the order list screens. It creates the OrderPresenter, supplies the empty-orders
 * placeholder, turns on load-more and implements the OrderView callbacks the presenter reports to.
 * Fetched rows go to loadDataSuccess. A finished cancellation triggers a refresh of the list.
 * showCancelOrderDialog asks the user to confirm before the presenter is asked to cancel.
 */
package com.fenlalia.xuanpan.ui.user.order.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.ui.user.order.model.OrderBeanModel;
import com.fenlalia.xuanpan.ui.user.order.model.OrderModel;
import com.fenlalia.xuanpan.ui.user.order.presenter.OrderPresenter;
import com.fenlalia.xuanpan.ui.user.order.view.OrderView;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;

/**
 * 类描述：订单列表基类
 *
 * @see BaseOrderFragment
 */
public abstract class BaseOrderFragment extends BaseLoadDataFragment<OrderModel> implements OrderView {

    public OrderPresenter mPresenter;

    @Override
    public void initData() {
        super.initData();
        // mPresenter is null until initData runs, so subclasses must not use it before then.
        mPresenter = new OrderPresenter(this);
    }

    @NonNull
    @Override
    public EmptyCallback setEmptyView() {
        return new EmptyCallback.Builder()
                .setImg(R.drawable.ic_callback_empty_order)
                .setTitle(getString(R.string.callback_empty_order))
                .build();
    }

    @Override
    public boolean setEnableLoadMore() {
        return true;
    }

    @Override
    public void getOrderList(OrderBeanModel orderBeanModel) {
        // Only the rows of the returned page are passed on; loadDataSuccess handles them for both
        // refresh and load-more.
        loadDataSuccess(orderBeanModel.getRows());
    }

    @Override
    public void cancelOrder() {
        // After a cancellation the list is reloaded through the refresh layout instead of changing
        // rows locally.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void delOrder() {
    }

    /**
     * 展示取消订单对话框
     *
     * @param orderNumber
     */
    protected void showCancelOrderDialog(final String orderNumber) {
        // Nothing is sent unless the user confirms in the dialog.
        new GeneralDialogFragment.Builder()
                .setFragmentManager(getFragmentManager())
                .setTopResID(R.drawable.ic_dialog_top_prompt)
                .setTitle(getString(R.string.confirm_cancel_order))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The final orderNumber captured from the call is the one the presenter
                        // cancels.
                        mPresenter.cancelOrder(orderNumber);
                    }
                })
                .create().showDialog();
    }

}
