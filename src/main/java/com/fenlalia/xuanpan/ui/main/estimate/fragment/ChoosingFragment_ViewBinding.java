/*
 * Binds a ChoosingFragment's layout views to its fields using the Butter Knife library, and sends
 * clicks on tv_birthday, image_left and image_rigth to the fragment's onViewClick. The constructor
 * fills the fields, and unbind later clears them and detaches the listeners. Unbind can succeed
 * only once per binding.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class ChoosingFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment; set to null by unbind, which marks this binding as
   * already cleared.
   */
  private ChoosingFragment target;

  /**
   * Clickable views are kept here as well as in the fragment, because unbind must still reach them
   * to remove listeners after nulling the fragment's fields.
   */
  private View tvBirthdayView;
  private View imageLeftView;
  private View imageRigthView;

  @UiThread
  public ChoosingFragment_ViewBinding(final ChoosingFragment target, View source) {
    this.target = target;

    // A missing id throws at once, with the quoted field name in the message, as does a view of
    // the wrong class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // One lookup serves both the field and the listener, so the message names both.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClick'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    tvBirthdayView = view;
    // All three listeners call the same onViewClick, which must tell the views apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "field 'image_left' and method 'onViewClick'");
    target.image_left = Utils.castView(view, R.id.image_left, "field 'image_left'", ImageView.class);
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_rigth, "field 'image_rigth' and method 'onViewClick'");
    target.image_rigth = Utils.castView(view, R.id.image_rigth, "field 'image_rigth'", ImageView.class);
    imageRigthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Bound as a field only, with no listener, so unbind has nothing to detach from it.
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.floating, "field 'mFloatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosingFragment target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_birthday = null;
    target.image_left = null;
    target.image_rigth = null;
    target.mFloatingActionButton = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    imageRigthView.setOnClickListener(null);
    imageRigthView = null;
  }
}
