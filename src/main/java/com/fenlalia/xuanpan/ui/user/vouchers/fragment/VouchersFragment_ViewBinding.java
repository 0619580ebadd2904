/*
 * Finds the tab strip and the pager by id in the source view and stores them in VouchersFragment's
 * fields. findRequiredViewAsType throws if either view is missing or of another type. unbind nulls
 * both fields and throws if called a second time.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlalia.xuanpan.R;

public class VouchersFragment_ViewBinding implements Unbinder {
  private VouchersFragment target;

  @UiThread
  public VouchersFragment_ViewBinding(VouchersFragment target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VouchersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
