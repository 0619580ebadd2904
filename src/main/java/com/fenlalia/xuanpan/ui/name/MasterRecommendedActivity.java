/*
 * Opens the recommended or collected names for one order. launch packs name, order_number and
 * is_collection into the Intent. initData reads them back, loads MasterRecommendedFragment with
 * the order number and the collection flag, and sets the header title.
 */
package com.fenlalia.xuanpan.ui.name;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.name.fragment.MasterRecommendedFragment;

/**
 * 大师推荐 / 收藏的名字 (single- and double-name tabs for one order)
 */
public class MasterRecommendedActivity extends BaseActivity {

    /**
     * @param name         shown as the title
     * @param orderNumber  the order (or test number) the names belong to
     * @param isCollection true: the collected names, false: the master's recommendations
     */
    public static void launch(Context context, String name, String orderNumber, boolean isCollection) {
        Intent intent = new Intent(context, MasterRecommendedActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("is_collection", isCollection);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        String name = getExtraData().getStringExtra("name");
        String orderNumber = getExtraData().getStringExtra("order_number");
        // If is_collection is missing from the Intent, it reads as false, which means recommended
        // names.
        boolean isCollection = getExtraData().getBooleanExtra("is_collection", false);
        // The second argument is always false here; only orderNumber and isCollection vary with
        // the caller.
        loadRootFragment(R.id.fl_container, MasterRecommendedFragment.newInstance(orderNumber, false, isCollection));
        showHead(true, true);
        // An empty or missing name falls back to a fixed title. For example, launch(ctx, null, no,
        // true) shows R.string.name_collection, and the same call with false shows
        // R.string.master_recommended.
        if (TextUtils.isEmpty(name)) {
            setHeadTitle(isCollection ? R.string.name_collection : R.string.master_recommended);
        } else {
            setHeadTitle(name);
        }
    }
}
