/*
 * Connects three view fields of MasterRecommendedFragment to the views with ids stl, vp and image
 * under source, assigning the fields directly. unbind undoes this.
 */
package com.fenlalia.xuanpan.ui.name.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.widget.CustomViewPager;

/**
 * This class binds mSlidingTabLayout, mViewPager and imageView to the fragment, and unbind clears
 * them again.
 */
public class MasterRecommendedFragment_ViewBinding implements Unbinder {
  private MasterRecommendedFragment target;

  @UiThread
  public MasterRecommendedFragment_ViewBinding(MasterRecommendedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", CustomViewPager.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterRecommendedFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing, because target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.imageView = null;
  }
}
