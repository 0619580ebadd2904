/*
 * Hosts OrderFragment as the root of the shared fragment container and shows a header titled with
 * the my_order string.
 */
package com.fenlalia.xuanpan.ui.user.order;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.order.fragment.OrderFragment;

/**
 * 我的订单
 */
public class OrderActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, OrderFragment.newInstance());
        showHead(true, true);
        setHeadTitle(R.string.my_order);
    }
}
