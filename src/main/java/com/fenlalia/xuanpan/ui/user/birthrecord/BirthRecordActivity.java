/*
 * Hosts BirthRecordFragment in a generic fragment container and passes on whether it runs in
 * select mode. The static start method is the entry point and checks login first. When the user is
 * not signed in it opens the login screen instead, and the select-mode flag is not passed along.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord;

import android.content.Context;
import android.content.Intent;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.ui.user.birthrecord.fragment.BirthRecordFragment;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

public class BirthRecordActivity extends BaseActivity {
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    public static void start(Context context, boolean selectMode) {
        Intent intent = new Intent(context, BirthRecordActivity.class);
        intent.putExtra("is_select_mode", selectMode);
        if (UserAuthUtils.whetherLogin()) {
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    public void initData() {
        // Falls back to false when the activity was started without the extra.
        loadRootFragment(R.id.fl_container, BirthRecordFragment.newInstance(getExtraData().getBooleanExtra("is_select_mode", false)));
        showHead(true, true);
        setHeadTitle(R.string.birth_record);
    }
}
