/*
 * Binds an OrderPayFragment's price text and three clickable views from a root view, routing each
 * click through a debouncing listener to the fragment's onViewClicked, and later undoes it all.
 * The constructor fills the fragment's fields and keeps each clickable view in a field of its own.
 * unbind clears those fields and listeners, and it can run only once.
 */
package com.fenlalia.xuanpan.ui.user.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlalia.xuanpan.R;

public class OrderPayFragment_ViewBinding implements Unbinder {
  private OrderPayFragment target;

  /**
   * The three view fields keep the clickable views so that unbind can remove their listeners.
   * Nothing else reads them.
   */
  private View view2131231302;

  private View view2131231304;

  private View view2131231219;

  @UiThread
  public OrderPayFragment_ViewBinding(final OrderPayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // string names the field in that error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_wechat_pay, "field 'stvWechatPay' and method 'onViewClicked'");
    target.stvWechatPay = Utils.castView(view, R.id.stv_wechat_pay, "field 'stvWechatPay'", SuperTextView.class);
    view2131231302 = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_zfb_pay, "field 'stvZFBPay' and method 'onViewClicked'");
    target.stvZFBPay = Utils.castView(view, R.id.stv_zfb_pay, "field 'stvZFBPay'", SuperTextView.class);
    view2131231304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is only wired for clicks. The fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.sb_determine_the_payment, "method 'onViewClicked'");
    view2131231219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayFragment target = this.target;
    // A second unbind throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.stvWechatPay = null;
    target.stvZFBPay = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it.
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
  }
}
