/*
 * Fills BlankFragment's banner and three indicator images by looking up each ID under the given
 * source view and casting the result; a missing view or one of the wrong type fails at bind time.
 * unbind clears the same four fields.
 */
package com.fenlalia.xuanpan.ui.bootpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenlalia.xuanpan.R;

public class BlankFragment_ViewBinding implements Unbinder {
  private BlankFragment target;

  @UiThread
  public BlankFragment_ViewBinding(BlankFragment target, View source) {
    this.target = target;

    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
    target.indicator_image = Utils.findRequiredViewAsType(source, R.id.indicator_image, "field 'indicator_image'", ImageView.class);
    target.indicator_image2 = Utils.findRequiredViewAsType(source, R.id.indicator_image2, "field 'indicator_image2'", ImageView.class);
    target.indicator_image3 = Utils.findRequiredViewAsType(source, R.id.indicator_image3, "field 'indicator_image3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlankFragment target = this.target;
    // A null target marks the bindings as already released, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentBanner = null;
    target.indicator_image = null;
    target.indicator_image2 = null;
    target.indicator_image3 = null;
  }
}
