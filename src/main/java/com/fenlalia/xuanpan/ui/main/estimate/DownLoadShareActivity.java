/*
 * Shows DownLoadShareFragment in the shared fragment container under a header titled
 * R.string.share_home_url. The fragment is created without arguments, so no launching extras reach
 * it.
 */
package com.fenlalia.xuanpan.ui.main.estimate;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.DownLoadShareFragment;

public class DownLoadShareActivity extends BaseActivity {
    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        showHead(true, true);
        setHeadTitle(getString(R.string.share_home_url));
        loadRootFragment(R.id.fl_container, DownLoadShareFragment.newInstance());
    }
}
