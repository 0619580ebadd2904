/*
 * Shows the details of a single order. launch stores the order number in the intent under
 * order_number, and initData reads that key back and passes the value to OrderDetailsFragment
 * inside the shared container.
 */
package com.fenlalia.xuanpan.ui.user.order;

import android.content.Context;
import android.content.Intent;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.order.fragment.OrderDetailsFragment;

/**
 * 我的订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    /**
     * The order_number key written here must match the one read in initData; an intent started
     * without it gives the fragment null.
     */
    public static void launch(Context context,String orderNo){
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("order_number",orderNo);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, OrderDetailsFragment.newInstance(getExtraData().getStringExtra("order_number")));
        showHead(true,true);
        setHeadTitle(R.string.order_details);
    }
}
