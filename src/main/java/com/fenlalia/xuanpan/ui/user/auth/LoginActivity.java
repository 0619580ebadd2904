/*
 * Hosts login: initData loads a LoginFragment into fl_container with the extras from
 * getExtraData() and shows the header with the login title.
 */
package com.fenlalia.xuanpan.ui.user.auth;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.auth.fragment.LoginFragment;

public class LoginActivity extends BaseActivity {
    @Override
    public void initData() {
        // getExtras is called on getExtraData() directly, so that result must not be null here.
        loadRootFragment(R.id.fl_container, LoginFragment.newInstance(getExtraData().getExtras()));
        showHead(true, true);
        setHeadTitle(R.string.login);
    }

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }
}
