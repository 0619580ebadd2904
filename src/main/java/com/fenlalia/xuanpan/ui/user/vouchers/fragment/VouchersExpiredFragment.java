/*
 * Lists expired vouchers. loadData asks VouchersPresenter for status 2, the presenter calls back
 * getCouponList, and that list goes to the base class's loadDataSuccess. The base class fills the
 * VouchersExpiredAdapter that setAdapter creates. An empty result shows the empty-voucher image
 * and title; rows have no click handling.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.ui.user.vouchers.adapter.VouchersExpiredAdapter;
import com.fenlalia.xuanpan.ui.user.vouchers.model.VouchersModel;
import com.fenlalia.xuanpan.ui.user.vouchers.presenter.VouchersPresenter;
import com.fenlalia.xuanpan.ui.user.vouchers.view.VouchersView;

import java.util.List;

/**
 * 代金卷 已过期的代金券
 */
public class VouchersExpiredFragment extends BaseLoadDataFragment<VouchersModel> implements VouchersView {

    VouchersExpiredAdapter mAdapter;
    VouchersPresenter mPresenter;


    /**
     * The bundle is empty because this tab takes no arguments.
     */
    public static VouchersExpiredFragment newInstance() {
        Bundle args = new Bundle();
        VouchersExpiredFragment fragment = new VouchersExpiredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is built with this fragment as its view, so its replies arrive in
        // getCouponList below.
        mPresenter = new VouchersPresenter(this);
    }

    @Override
    public void loadData() {
        // Status 2 is what this tab requests; the unused and used tabs send 0 and 1.
        mPresenter.getCouponList(2);
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<VouchersModel> data) {
        mAdapter = new VouchersExpiredAdapter(R.layout.item_vouchers_expired, data);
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
