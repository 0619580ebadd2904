/*
 * Shows the result of an estimate, picking one of three fragments by the type extra:
 * EstimateSNResultFragment for 8012, EstimateNameResultFragment for 8010, and
 * EstimateResultFragment for any other code. Each fragment receives the whole launching extras
 * Bundle. The activity sizes the header share and more icons. Its onActivityResult forwards
 * results to the UMShareAPI instance and to the Tencent SDK, so shares from the result screen
 * reach the QQ listener in ShareManagerTools.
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
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.EstimateNameResultFragment;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.EstimateResultFragment;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.EstimateSNResultFragment;

public class EstimateResultActivity extends BaseActivity {
    public ImageView ivSheare;
    public ImageView ivMore;

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }


    @Override
    public void initData() {
        showHead(true, true);
        // A missing type defaults to 8008, which falls to the else branch and the general
        // EstimateResultFragment. The codes are the same ones EstimateActivity switches on.
        int dataType = getExtraData().getIntExtra("type", 8008);
        SystemOutTools.getInstance().logMessage("解名数据-----type--------" + dataType);
        if (dataType == 8012) {
            SystemOutTools.getInstance().logMessage("解名数据-------------");
            loadRootFragment(R.id.fl_container, EstimateSNResultFragment.newInstance(getExtraData().getExtras()));
        } else if (dataType == 8010) {
            SystemOutTools.getInstance().logMessage("取名数据-------------");
            loadRootFragment(R.id.fl_container, EstimateNameResultFragment.newInstance(getExtraData().getExtras()));
        } else {
            SystemOutTools.getInstance().logMessage("其他数据-------------");
            loadRootFragment(R.id.fl_container, EstimateResultFragment.newInstance(getExtraData().getExtras()));
        }
        // The icons get a px_56 minimum size and adjustViewBounds, and the more icon is forced
        // visible.
        ivSheare = getIvHeadShare();
        ivMore = getIvHeadRight();
        ivMore.setImageResource(R.drawable.ic_more);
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
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, ShareManagerTools.getInstance().getmQQShareListener());
        // Only a REQUEST_API result with a QQ, Qzone or old-style share code is handed again to
        // Tencent.handleResultData. Every other result ends after the two forwards above.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_API) {
            if (resultCode == com.tencent.connect.common.Constants.REQUEST_QQ_SHARE || resultCode == com.tencent.connect.common.Constants.REQUEST_QZONE_SHARE
                    || resultCode == com.tencent.connect.common.Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, ShareManagerTools.getInstance().getmQQShareListener());
            }
        }
    }
}
