/*
 * Hosts HelpFragment in a single container and shows a header with a title. It also hands every
 * activity result to the share SDKs, so their callbacks reach the QQ listener held by
 * ShareManagerTools.
 */
package com.fenlalia.xuanpan.ui.user.help;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.ui.user.help.fragment.HelpFragment;

/**
 * 描述：我的助力
 */
public class HelpActivity extends BaseActivity {
    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        // The fragment holds the whole screen; this activity only provides the header and the
        // container.
        loadRootFragment(R.id.fl_container, HelpFragment.newInstance());
        showHead(true, true);
        setHeadTitle(R.string.my_help);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both share SDKs need the activity result to finish a share started from the fragment;
        // without it their success and failure callbacks do not fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, ShareManagerTools.getInstance().getmQQShareListener());
        // Only for request code 10100 with one of the result codes 10103, 10104 or 11103 is the
        // data also passed to handleResultData, using the same listener.
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, ShareManagerTools.getInstance().getmQQShareListener());
        }
    }
}
