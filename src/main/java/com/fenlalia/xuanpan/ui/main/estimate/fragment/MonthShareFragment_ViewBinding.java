/*
 * Binds the month-share fragment's RecyclerView field and routes clicks from both create-pic
 * controls to onViewClicked through Butter Knife's debouncing listener. unbind undoes this and can
 * be called only once.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class MonthShareFragment_ViewBinding implements Unbinder {
  private MonthShareFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131230793;

  private View view2131231175;

  @UiThread
  public MonthShareFragment_ViewBinding(final MonthShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the string names the field or method in
    // that error message.
    target.rv_fake = Utils.findRequiredViewAsType(source, R.id.rv_fake, "field 'rv_fake'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_pic, "method 'onViewClicked'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_create_pic, "method 'onViewClicked'");
    view2131231175 = view;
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
    MonthShareFragment target = this.target;
    // A second unbind fails fast rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fake = null;

    // Removing the listeners drops their reference to the fragment.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
  }
}
