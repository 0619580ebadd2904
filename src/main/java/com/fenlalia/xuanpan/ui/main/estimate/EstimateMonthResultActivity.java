/*
 * Shows EstimateMonthResultFragment, built from the launching Intent's extras, under the fixed
 * header title 财富运, which no extra can change. It also sets up the header share and more icons at
 * a px_56 minimum size.
 */
package com.fenlalia.xuanpan.ui.main.estimate;

import android.view.View;
import android.widget.ImageView;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.EstimateMonthResultFragment;

public class EstimateMonthResultActivity extends BaseActivity {
    /**
     * Public header icons, assigned in initData and null before it runs; the more icon shows
     * ic_more and is made visible.
     */
    public ImageView ivSheare;
    public ImageView ivMore;

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        showHead(true, true);
        setHeadTitle("财富运");
        loadRootFragment(R.id.fl_container, EstimateMonthResultFragment.newInstance(getExtraData().getExtras()));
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
}
