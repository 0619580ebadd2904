/*
 * Shows YearShareFragment, built from the launching Intent's extras, in the shared fragment
 * container under the header title R.string.share_year.
 */
package com.fenlalia.xuanpan.ui.main.estimate;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.YearShareFragment;

public class YearShareActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        showHead(true, true);
        setHeadTitle(getString(R.string.share_year));
        loadRootFragment(R.id.fl_container, YearShareFragment.newInstance(getExtraData().getExtras()));
    }
}
