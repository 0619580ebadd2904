/*
 * Builds the voucher screen's three tabs, for unused, used and expired vouchers, by attaching a
 * SlidingTabLayout to a ViewPager in initData.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 代金卷Fragment
 */
public class VouchersFragment extends BaseFragment {
    @BindView(R.id.stl)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    public static VouchersFragment newInstance() {
        Bundle args = new Bundle();
        VouchersFragment fragment = new VouchersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_vouchers;
    }

    @Override
    public void initData() {
        initViewPagerIndicator();
    }

    private void initViewPagerIndicator() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The unused tab is created with select mode off, so tapping a voucher there opens
        // MainActivity instead of returning it.
        fragments.add(VouchersDoNotUseFragment.newInstance(false));
        fragments.add(VouchersHasBeenUsedFragment.newInstance());
        fragments.add(VouchersExpiredFragment.newInstance());
        // Titles are matched to fragments by position, so this array must keep the same order and
        // length as the fragment list above.
        mSlidingTabLayout.setViewPager(mViewPager,
                new String[]{getString(R.string.do_not_use), getString(R.string.has_been_used), getString(R.string.expired)},
                _mActivity, fragments);
    }

}
