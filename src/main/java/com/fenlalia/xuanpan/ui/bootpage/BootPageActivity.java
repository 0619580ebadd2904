/*
 * Hosts the boot guide: puts a fresh BlankFragment into fl_container, then shows the header with
 * the login title through BaseActivity's helpers.
 */
package com.fenlalia.xuanpan.ui.bootpage;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.bootpage.fragment.BlankFragment;

public class BootPageActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.activity_boot_page;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, BlankFragment.newInstance());
        showHead(true,true);
        setHeadTitle(R.string.login);
    }
}
