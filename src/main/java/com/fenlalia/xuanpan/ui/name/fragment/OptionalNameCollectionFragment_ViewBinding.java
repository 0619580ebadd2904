/*
 * Connects OptionalNameCollectionFragment's fields to views inside a given root view and sends
 * clicks on tv_name to its onViewOnclick method. unbind reverses this. The constructor runs on the
 * UI thread once the layout exists, and unbind may be called only once per binding.
 */
package com.fenlalia.xuanpan.ui.name.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class OptionalNameCollectionFragment_ViewBinding implements Unbinder {
  private OptionalNameCollectionFragment target;

  private View tvNameView;

  @UiThread
  public OptionalNameCollectionFragment_ViewBinding(final OptionalNameCollectionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error message names the field.
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // The view itself is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onViewOnclick'");
    tvNameView = view;
    // The debouncing listener ignores further clicks until the main thread's next pass. This comes
    // before onViewOnclick's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewOnclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalNameCollectionFragment target = this.target;
    // A second call throws, because target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSurname = null;
    target.mRecyclerView = null;

    // Clears the listener so the view no longer calls into the fragment.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
  }
}
