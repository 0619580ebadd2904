/*
 * Hosts the calculation record list by inflating the shared fragment container, loading a
 * CalculationFragment into it, and showing the header with the my_calculation title.
 */
package com.fenlalia.xuanpan.ui.user.calculation;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.calculation.fragment.CalculationFragment;

/**
 * 测算记录 Activity
 */
public class CalculationActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, CalculationFragment.newInstance());
        showHead(true, true);
        setHeadTitle(R.string.my_calculation);
    }
}
