/*
 * Fragment for the measure screen that gives BaseFragment the shared base_load_data layout and
 * adds no setup of its own in initData.
 */
package com.fenlalia.xuanpan.ui.user.measure.fragment;

import android.os.Bundle;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;

/**
 * 测名额册
 */
public class MeasureFragment extends BaseFragment {

    /**
     * Attaches an empty argument bundle, so getArguments() returns a bundle rather than null
     * later.
     */
    public static MeasureFragment newInstance() {
        MeasureFragment fragment = new MeasureFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.base_load_data;
    }

    @Override
    public void initData() {

    }
}
