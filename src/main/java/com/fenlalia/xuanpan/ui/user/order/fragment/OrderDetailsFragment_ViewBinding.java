/*
 * Binds each view field of OrderDetailsFragment to its view in a layout and clears the fields
 * again. The constructor looks up every id under source with Utils.findRequiredViewAsType, which
 * throws when an id is absent or its view has another type. The fragment's layout must therefore
 * hold all nineteen ids with these types. unbind later sets each field to null; the target
 * reference serves as the bound flag, so a second unbind throws.
 */
package com.fenlalia.xuanpan.ui.user.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.allen.library.SuperButton;
import com.fenlalia.xuanpan.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled; null once unbind has run.
     */
    private OrderDetailsFragment target;

    @UiThread
    public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message that a failed lookup throws.
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.cvCountdown = Utils.findRequiredViewAsType(source, R.id.cv_countdown, "field 'cvCountdown'", CountdownView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The field name differs from its id: recyclerView is looked up under R.id.rv.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvVouchersPrice = Utils.findRequiredViewAsType(source, R.id.tv_vouchers_price, "field 'tvVouchersPrice'", TextView.class);
        target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
        target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", TextView.class);
        // The two Group fields are constraint-layout groups, so the payment type and payment time
        // rows can be shown or hidden through them as a unit.
        target.groupPaymentType = Utils.findRequiredViewAsType(source, R.id.group_payment_type, "field 'groupPaymentType'", Group.class);
        target.groupPaymentTime = Utils.findRequiredViewAsType(source, R.id.group_payment_time, "field 'groupPaymentTime'", Group.class);
        target.sbOne = Utils.findRequiredViewAsType(source, R.id.sb_one, "field 'sbOne'", SuperButton.class);
        target.sbTwo = Utils.findRequiredViewAsType(source, R.id.sb_two, "field 'sbTwo'", SuperButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the fields can still
        // be reached below.
        OrderDetailsFragment target = this.target;
        // A second call finds null here and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping every view reference stops the fragment from holding on to a view hierarchy
        // that has been torn down.
        target.llTop = null;
        target.ivTop = null;
        target.tvTop = null;
        target.cvCountdown = null;
        target.tvGender = null;
        target.tvDate = null;
        target.tvAddress = null;
        target.recyclerView = null;
        target.tvTotalPrice = null;
        target.tvVouchersPrice = null;
        target.tvActualPrice = null;
        target.tvOrderNumber = null;
        target.tvOrderTime = null;
        target.tvPaymentType = null;
        target.tvPaymentTime = null;
        target.groupPaymentType = null;
        target.groupPaymentTime = null;
        target.sbOne = null;
        target.sbTwo = null;
    }
}
