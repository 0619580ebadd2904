/*
 * Hosts the user's order list as four tabs over a ViewPager: all, not paying, paying and
 * cancelled. initData builds one child fragment per tab and hands them, with their titles, to the
 * SlidingTabLayout.
 */
package com.fenlalia.xuanpan.ui.user.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {


    @BindView(R.id.stl)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;


    /**
     * Arguments are empty; the bundle is set so getArguments returns a bundle rather than null.
     */
    public static OrderFragment newInstance() {
        Bundle args = new Bundle();

        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        initViewPagerIndicator();
    }

    private void initViewPagerIndicator() {
        // Tab order comes from list order: the i-th fragment pairs with the i-th title below, so
        // both must change together.
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(OrderAllFragment.newInstance());
        mFragmentList.add(OrderNotPayingFragment.newInstance());
        mFragmentList.add(OrderPayingFragment.newInstance());
        mFragmentList.add(OrderCancelledFragment.newInstance());

        // This overload takes the activity and the fragment list directly, so no pager adapter is
        // built here.
        mSlidingTabLayout.setViewPager(mViewPager, new String[]{
                getString(R.string.all),
                getString(R.string.not_paying),
                getString(R.string.paying),
                getString(R.string.cancelled)
        }, _mActivity, mFragmentList);
    }


    @Override
    public int setLayoutID() {
        return R.layout.fragment_order;
    }


}
