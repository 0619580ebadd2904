/*
 * Shows FreeMeasureFragment under the header title 助力免费测. The fragment is created without
 * arguments, so no launching extras reach it.
 */
package com.fenlalia.xuanpan.ui.main.estimate;

import android.view.View;
import android.widget.ImageView;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.FreeMeasureFragment;

public class FreeMeasureActivity extends BaseActivity {
    private ImageView ivSheare;
    private ImageView ivMore;

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        showHead(true, true);
        setHeadTitle("助力免费测");
        loadRootFragment(R.id.fl_container, FreeMeasureFragment.newInstance());
        // The icons are kept in private fields and sized to at least px_56 with adjustViewBounds;
        // only the more icon is forced visible.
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
