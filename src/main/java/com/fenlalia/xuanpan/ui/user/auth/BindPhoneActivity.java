/*
 * Hosts phone binding: initData puts a BindingPhoneFragment into fl_container as the root
 * fragment, then shows the header with the login title.
 */
package com.fenlalia.xuanpan.ui.user.auth;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.auth.fragment.BindingPhoneFragment;

public class BindPhoneActivity extends BaseActivity {
    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, BindingPhoneFragment.newInstance());

        showHead(true, true);
        setHeadTitle(R.string.login);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_bind_phone2;
    }
}
