/*
 * Opens the payment screen for a test order. launch packs the price, test number and an optional
 * coupon id into the intent, and initData reads the same three keys and passes them to
 * OrderPayFragment in the shared container.
 */
package com.fenlalia.xuanpan.ui.user.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.order.fragment.OrderPayFragment;

/**
 * 订单支付
 */
public class OrderPayActivity extends BaseActivity {

    public static void launch(Context context, String price, String testNo,String couponId){
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("price",price);
        intent.putExtra("test_no",testNo);
        // coupon_id is only put when it is non-empty, so initData reads null for no coupon rather
        // than an empty string.
        if (!TextUtils.isEmpty(couponId)){
            intent.putExtra("coupon_id",couponId);
        }
        context.startActivity(intent);
    }
     
    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, OrderPayFragment.newInstance(getExtraData().getStringExtra("price"),getExtraData().getStringExtra("test_no"),getExtraData().getStringExtra("coupon_id")));
        showHead(true,true);
        setHeadTitle("支付");
    }
}
