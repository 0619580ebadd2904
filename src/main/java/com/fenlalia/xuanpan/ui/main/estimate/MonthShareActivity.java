/*
 * Shows MonthShareFragment, built from the launching Intent's extras, under the header title
 * R.string.share_year, the same title YearShareActivity uses.
 */
package com.fenlalia.xuanpan.ui.main.estimate;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.MonthShareFragment;

public class MonthShareActivity extends BaseActivity {
    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        showHead(true, true);
        setHeadTitle(getString(R.string.share_year));
        loadRootFragment(R.id.fl_container, MonthShareFragment.newInstance(getExtraData().getExtras()));
    }
}
