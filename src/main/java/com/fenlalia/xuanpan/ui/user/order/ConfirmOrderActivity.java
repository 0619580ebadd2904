/*
 * Hosts ConfirmOrderFragment in the shared fragment container, passing it the extras bundle of the
 * launching intent. It shows a header titled 确认订单.
 */
package com.fenlalia.xuanpan.ui.user.order;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.order.fragment.ConfirmOrderFragment;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {
    
    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, ConfirmOrderFragment.newInstance(getExtraData().getExtras()));
        showHead(true,true);
        setHeadTitle("确认订单");
    }
}
