/*
 * Lists used vouchers and is wired like the expired tab. loadData asks VouchersPresenter for
 * status 1, getCouponList receives the reply and passes it to loadDataSuccess, and setAdapter
 * supplies a VouchersHasBeenUsedAdapter for the rows. An empty list shows the empty-voucher view;
 * rows have no click handling.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.ui.user.vouchers.adapter.VouchersHasBeenUsedAdapter;
import com.fenlalia.xuanpan.ui.user.vouchers.model.VouchersModel;
import com.fenlalia.xuanpan.ui.user.vouchers.presenter.VouchersPresenter;
import com.fenlalia.xuanpan.ui.user.vouchers.view.VouchersView;

import java.util.List;

/**
 * 代金卷 已使用的代金券
 */
public class VouchersHasBeenUsedFragment extends BaseLoadDataFragment<VouchersModel> implements VouchersView {

    VouchersHasBeenUsedAdapter mAdapter;
    VouchersPresenter mPresenter;

    public static VouchersHasBeenUsedFragment newInstance() {
        Bundle args = new Bundle();
        VouchersHasBeenUsedFragment fragment = new VouchersHasBeenUsedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // This fragment is the presenter's view, so replies arrive in getCouponList.
        mPresenter = new VouchersPresenter(this);
    }

    @Override
    public void loadData() {
        // Status 1 is what this tab requests; the unused and expired tabs send 0 and 2.
        mPresenter.getCouponList(1);
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<VouchersModel> data) {
        mAdapter = new VouchersHasBeenUsedAdapter(R.layout.item_vouchers_has_been_used, data);
        return mAdapter;
    }

    @NonNull
    @Override
    public EmptyCallback setEmptyView() {
        return new EmptyCallback.Builder()
                .setImg(R.drawable.ic_callback_empty_vouchers)
                .setTitle(getString(R.string.callback_empty_vouchers))
                .build();
    }

    @Override
    public void getCouponList(List<VouchersModel> data) {
        loadDataSuccess(data);
    }
}
