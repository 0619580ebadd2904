/*
 * A fragment that inflates R.layout.fragment_home and loads no data, since initData is empty;
 * newInstance creates it with an empty argument Bundle.
 */
package com.fenlalia.xuanpan.ui.main.compass;

import android.os.Bundle;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;

public class CompassFragment extends BaseFragment {


    public static CompassFragment newInstance() {
        Bundle args = new Bundle();
        CompassFragment fragment = new CompassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {

    }

}
