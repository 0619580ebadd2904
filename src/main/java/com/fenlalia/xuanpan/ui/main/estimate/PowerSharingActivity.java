/*
 * Shows PowerSharingFragment, built from the launching Intent's extras, under the header title
 * 助力免费测. onActivityResult hands every result to the UMShareAPI instance and to the Tencent SDK,
 * using the QQ listener from ShareManagerTools, so shares opened from this screen report to that
 * listener.
 */
package com.fenlalia.xuanpan.ui.main.estimate;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.PowerSharingFragment;

public class PowerSharingActivity extends BaseActivity {
    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        showHead(true, true);
        setHeadTitle("助力免费测");
        loadRootFragment(R.id.fl_container, PowerSharingFragment.newInstance(getExtraData().getExtras()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, ShareManagerTools.getInstance().getmQQShareListener());
        // A REQUEST_API result carrying a QQ, Qzone or old-style share code gets a second pass
        // through Tencent.handleResultData with the same listener; other codes stop after the
        // forwarding above.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_API) {
            if (resultCode == com.tencent.connect.common.Constants.REQUEST_QQ_SHARE || resultCode == com.tencent.connect.common.Constants.REQUEST_QZONE_SHARE
                    || resultCode == com.tencent.connect.common.Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, ShareManagerTools.getInstance().getmQQShareListener());
            }
        }
    }
}
