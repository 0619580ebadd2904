/*
 * Activity that hosts the settings screen: it uses a generic fragment container layout, loads
 * SettingFragment into its fl_container, then shows the header and titles it with the setting
 * string.
 */
package com.fenlalia.xuanpan.ui.setting;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.setting.fragment.SettingFragment;

public class SettingActivity extends BaseActivity {
    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, SettingFragment.newInstance());
        showHead(true, true);
        setHeadTitle(R.string.setting);
    }

}
