/*
 * Opens the optional-name page for one surname and order. launch puts name and order_number into
 * the Intent, and initData passes both straight to OptionalNameFragment and sets a fixed header
 * title.
 */
package com.fenlalia.xuanpan.ui.name;

import android.content.Context;
import android.content.Intent;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.name.fragment.OptionalNameFragment;

/**
 * 自选名字：从可选字中拼出名字
 */
public class OptionalNameActivity extends BaseActivity {

    /**
     * @param name        the surname
     * @param orderNumber the order (or test number) the characters are chosen for
     */
    public static void launch(Context context, String name, String orderNumber) {
        Intent intent = new Intent(context, OptionalNameActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("order_number", orderNumber);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        // Missing extras reach the fragment as null, because nothing is checked here. Unlike
        // MasterRecommendedActivity, this page has no title fallback.
        loadRootFragment(R.id.fl_container, OptionalNameFragment.newInstance(
                getExtraData().getStringExtra("name"), getExtraData().getStringExtra("order_number")));
        showHead(true, true);
        setHeadTitle(R.string.optional_name);
    }
}
