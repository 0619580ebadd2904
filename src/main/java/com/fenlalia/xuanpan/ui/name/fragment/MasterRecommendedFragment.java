/*
 * Hosts two tabs, for single and for double given names, that list names for one order. They show
 * either the recommended names or the user's saved names, depending on the "is_collection"
 * argument. initData reads the arguments and sets up the custom pager with the header image and
 * tab strip. It then builds the two child fragments and binds them to the SlidingTabLayout. The
 * child fragments read the order number from the public static sOrderNumber when they request
 * data. Because the value is written again on resume and on unhide, the instance most recently
 * made visible decides which order the children query.
 */
package com.fenlalia.xuanpan.ui.name.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 大师推荐页
 */

public class MasterRecommendedFragment extends BaseFragment {

    @BindView(R.id.stl)
    SlidingTabLayout mSlidingTabLayout;
    //订单号
    public static String sOrderNumber;
    @BindView(R.id.vp)
    CustomViewPager mViewPager;
    @BindView(R.id.image)
    ImageView imageView;
    /**
     * true 全屏显示命名详情
     * false 正常显示
     */
    public boolean mIsFullHeight;
    /**
     * true 显示收藏取名的数据
     * false 显示大师推荐的数据
     */
    public boolean mIsCollection;

    /**
     * This short form leaves "full_height" and "is_collection" unset, so initData reads both as
     * false: normal height, showing recommended names.
     */
    public static MasterRecommendedFragment newInstance(String orderNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("order_number", orderNumber);
        MasterRecommendedFragment fragment = new MasterRecommendedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * putBoolean unboxes the Boolean arguments, so passing null throws a NullPointerException
     * here.
     */
    public static MasterRecommendedFragment newInstance(String orderNumber, Boolean fullHeight, Boolean isCollection) {
        Bundle bundle = new Bundle();
        bundle.putString("order_number", orderNumber);
        bundle.putBoolean("full_height", fullHeight);
        bundle.putBoolean("is_collection", isCollection);
        MasterRecommendedFragment fragment = new MasterRecommendedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int setLayoutID() {
        return R.layout.fragment_name_master_recommended;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // The static field is shared by every child tab and by any other instance of this
            // fragment. Each instance writes its own order number again when it is shown.
            sOrderNumber = getArguments().getString("order_number");
            mIsFullHeight = getArguments().getBoolean("full_height");
            mIsCollection = getArguments().getBoolean("is_collection");
        }
        // This runs after the arguments are read because the pager takes the full-height flag, the
        // activity, the image and the tab strip here.
        mViewPager.setIsFullHeight(mIsFullHeight, getActivity(), imageView, mSlidingTabLayout);
        mViewPager.setNestedScrollingEnabled(true);
        initViewPagerIndicator();
    }

    private void initViewPagerIndicator() {
        // Titles and fragments are paired by index. Position 0 uses word count 1 (single name) and
        // position 1 uses word count 2 (double name).
        final String[] mTitles = {getString(R.string.single_name), getString(R.string.double_name)};
        ArrayList<Fragment> mFragments = new ArrayList<>();
        if (mIsCollection) {
            mFragments.add(CollectionNameFragment.newInstance(1));
            mFragments.add(CollectionNameFragment.newInstance(2));
        } else {
            mFragments.add(NameFragment.newInstance(1));
            mFragments.add(NameFragment.newInstance(2));
        }
        mSlidingTabLayout.setViewPager(mViewPager, mTitles, _mActivity, mFragments);
    }

    /**
     * Exposes the pager so other code can reach the same instance that initData configured.
     */
    public CustomViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes this instance's order number into the static field again each time it resumes.
        restoreOrderNumber();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            restoreOrderNumber();
        }
    }

    /**
     * When there are no arguments this does nothing, so the previous value stays in sOrderNumber.
     */
    private void restoreOrderNumber() {
        if (getArguments() != null) {
            sOrderNumber = getArguments().getString("order_number");
        }
    }

}
