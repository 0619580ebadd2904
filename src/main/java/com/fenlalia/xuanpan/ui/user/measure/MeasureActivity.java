/*
 * Hosts a new MeasureFragment inside the shared fragment-container layout and shows the header
 * with the my_measure title.
 */
package com.fenlalia.xuanpan.ui.user.measure;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.measure.fragment.MeasureFragment;

public class MeasureActivity extends BaseActivity {
    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, MeasureFragment.newInstance());
        showHead(true, true);
        setHeadTitle(R.string.my_measure);
    }
}
