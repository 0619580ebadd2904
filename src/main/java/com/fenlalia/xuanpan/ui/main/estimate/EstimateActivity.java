/*
 * Opens one of several estimate screens, all hosted by EstimateFragment and chosen by an integer
 * type code in the launching Intent. launch turns a string code into that int extra. initData maps
 * the code to a header title and a layout resource, then passes the layout, the type and the
 * power_order extra to the fragment. Finally it sizes the header share and more icons.
 */
package com.fenlalia.xuanpan.ui.main.estimate;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenlalia.framework.utils.BaseUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.EstimateFragment;

public class EstimateActivity extends BaseActivity {
    private ImageView ivSheare;
    private ImageView ivMore;

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    public static void launch(Context mContext, String data) {
        Intent intent = new Intent(mContext, EstimateActivity.class);
        // BaseUtils.stringToInt stores the string code as an int; for example "8010" becomes 8010,
        // which initData maps to include_estimate_name.
        intent.putExtra("type", BaseUtils.stringToInt(data));
        mContext.startActivity(intent);
    }


    @Override
    public void initData() {
        String title = "财富运";
        // A missing type defaults to 8008, the wealth layout. A code not listed in the switch
        // keeps the wealth title and layout set above, so any code still opens a screen.
        int type = getExtraData().getIntExtra("type", 8008);
        // launch does not put power_order, so this is null unless another caller adds it; it goes
        // to the fragment unchanged.
        String power_id = getExtraData().getStringExtra("power_order");
        int layoutId = R.layout.include_estimate_wealth;
        switch (type) {
            case 8009://命理流年
                title = "命理流年";
                layoutId = R.layout.include_estimate_numerology;
                break;
            case 8010://吉祥取名
                title = "吉祥取名";
                layoutId = R.layout.include_estimate_name;
                break;
            case 8011://择吉优生
                title = "择吉优生";
                layoutId = R.layout.include_estimate_eugenics;
                break;
            case 8012://玄盘解名
                title = "玄盘解名";
                layoutId = R.layout.include_estimate_solution_name;
                break;
            case 8013://桃花运
                title = "桃花运";
                layoutId = R.layout.include_estimate_peach;
                break;
            case 8008://财富运
                title = "财富运";
                layoutId = R.layout.include_estimate_wealth;
                break;
            case 8018://健康运
                title = "健康运";
                layoutId = R.layout.include_estimate_health;
                break;
            case 8019://事业运
                title = "事业运";
                layoutId = R.layout.include_estimate_cause;
                break;
            case 8020://学业运
                title = "学业运";
                layoutId = R.layout.include_estimate_academic;
                break;
        }
        // The fragment receives the layout chosen above and the same type code; for example, type
        // 8013 gives include_estimate_peach under the title 桃花运.
        loadRootFragment(R.id.fl_container, EstimateFragment.newInstance(layoutId, type, power_id));
        showHead(true, true);
        setHeadTitle(title);
        // The header icons get a px_56 minimum size and adjustViewBounds; only the more icon is
        // forced visible.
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
