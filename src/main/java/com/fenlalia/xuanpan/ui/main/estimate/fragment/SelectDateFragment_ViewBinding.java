/*
 * Binds SelectDateFragment's calendar, two title views, commit button and bottom layout into its
 * fields, and sends commit button clicks to onViewClicked. Each lookup is required, so
 * construction fails with an error naming the field if the layout lacks an id or the view has
 * another type. Only the commit button is kept here, so that unbind can remove its listener;
 * unbind clears the fragment's fields and throws if called a second time.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.maning.calendarlibrary.MNCalendar;
import com.fenlalia.xuanpan.R;

public class SelectDateFragment_ViewBinding implements Unbinder {
  private SelectDateFragment target;

  private View view2131230846;

  @UiThread
  public SelectDateFragment_ViewBinding(final SelectDateFragment target, View source) {
    this.target = target;

    View view;
    target.mMNCalendar = Utils.findRequiredViewAsType(source, R.id.mnCalendar, "field 'mMNCalendar'", MNCalendar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field cast and the click listener, so the button is found once.
    view = Utils.findRequiredView(source, R.id.commit_order, "field 'commit_order' and method 'onViewClicked'");
    target.commit_order = Utils.castView(view, R.id.commit_order, "field 'commit_order'", Button.class);
    view2131230846 = view;
    // A debouncing listener drops a second tap that comes before the first click's posted reset,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateFragment target = this.target;
    // Clearing the target first makes any later call throw instead of touching an already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMNCalendar = null;
    target.tv_title = null;
    target.commit_order = null;
    target.tv_title2 = null;
    target.relativelayout = null;

    // The listener is removed before the reference is dropped, so the button can no longer call
    // into the fragment.
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
  }
}
