/*
 * Shows the user protocol screen: a fragment with the fragment_user_protocol layout whose header
 * title comes from the user_protocol_head string.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.os.Bundle;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;

public class UserProtocolFragment extends BaseFragment {
    public static UserProtocolFragment newInstance() {
        // The argument bundle stays empty; nothing in this class reads it.
        Bundle args = new Bundle();
        UserProtocolFragment fragment = new UserProtocolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        setHeadTitle(R.string.user_protocol_head);
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_user_protocol;
    }
}
