/*
 * Hosts the voucher screen: it uses the single-container layout, loads VouchersFragment into
 * fl_container and shows a header titled with the vouchers string.
 */
package com.fenlalia.xuanpan.ui.user.vouchers;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.vouchers.fragment.VouchersFragment;

public class VouchersActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, VouchersFragment.newInstance());
        showHead(true,true);
        setHeadTitle(R.string.vouchers);
    }
}
