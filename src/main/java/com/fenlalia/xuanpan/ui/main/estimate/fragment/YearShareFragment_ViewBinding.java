/*
 * Connects YearShareFragment to its inflated layout. The constructor fills the two RecyclerView
 * fields and hooks the create button to onViewClicked, and unbind undoes all of it.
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

/**
 * Binds YearShareFragment's views and click handler to the inflated layout.
 */
public class YearShareFragment_ViewBinding implements Unbinder {
  private YearShareFragment target;

  private View view2131230793;

  @UiThread
  public YearShareFragment_ViewBinding(final YearShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, and names
    // the field in the message.
    target.rv_fake = Utils.findRequiredViewAsType(source, R.id.rv_fake, "field 'rv_fake'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_pic, "method 'onViewClicked'");
    view2131230793 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, on top of the fragment's own
    // double-click check.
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
    YearShareFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fake = null;
    target.recyclerView = null;

    // Removing the listener stops the button from referencing the fragment.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
  }
}
