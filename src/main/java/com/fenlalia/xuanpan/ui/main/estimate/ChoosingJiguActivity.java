/*
 * Hosts ChoosingFragment, built from the launching Intent's extras, under a header titled
 * R.string.choice_year, and shows the header share and more icons. The activity receives the
 * results of share requests, so onActivityResult passes every result first to the UMShareAPI
 * instance and then to the Tencent SDK. Both use the QQ listener held by ShareManagerTools, so
 * share callbacks reach that one listener.
 */
package com.fenlalia.xuanpan.ui.main.estimate;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.ChoosingFragment;

public class ChoosingJiguActivity extends BaseActivity {
    /**
     * Header share icon, taken from the base activity in initData and null until initData runs; it
     * is public, so other classes can reach it.
     */
    public ImageView ivSheare;
    /**
     * Header more icon, also assigned in initData; it shows ic_more and is forced visible.
     */
    public ImageView ivMore;

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        showHead(true, true);
        setHeadTitle(getString(R.string.choice_year));
        loadRootFragment(R.id.fl_container, ChoosingFragment.newInstance(getExtraData().getExtras()));
        ivSheare = getIvHeadShare();
        ivMore = getIvHeadRight();
        ivMore.setImageResource(R.drawable.ic_more);
        // Both icons get a px_56 minimum size and adjustViewBounds, so each image keeps its aspect
        // ratio inside the view. Only the more icon's visibility is set here.
        ivSheare.setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.px_56));
        ivSheare.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.px_56));
        ivMore.setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.px_56));
        ivMore.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.px_56));
        ivSheare.setAdjustViewBounds(true);
        ivMore.setAdjustViewBounds(true);
        ivMore.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first, so the base activity's own result handling still happens before the
        // SDKs read the data.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, ShareManagerTools.getInstance().getmQQShareListener());
        // Only a REQUEST_API result whose code marks a QQ, Qzone or old-style share is passed
        // again to Tencent.handleResultData with the same listener. Every other result ends after
        // the two forwards above.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_API) {
            if (resultCode == com.tencent.connect.common.Constants.REQUEST_QQ_SHARE || resultCode == com.tencent.connect.common.Constants.REQUEST_QZONE_SHARE
                    || resultCode == com.tencent.connect.common.Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, ShareManagerTools.getInstance().getmQQShareListener());
            }
        }
    }
}
