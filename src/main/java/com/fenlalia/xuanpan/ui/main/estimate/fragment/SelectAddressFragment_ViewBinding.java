/*
 * Binds the views of a SelectAddressFragment's layout into its fields and sends clicks on the
 * search text, the location icon and the header's right layout to the fragment's single
 * onViewClicked, which tells them apart by view id. The constructor looks up every view by id in
 * the source hierarchy and stops with an error if one is absent or of the wrong type. The three
 * clickable views are kept in fields only so that unbind can later detach their listeners. unbind
 * works once: it clears the stored target first, so a second call throws.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenlalia.xuanpan.R;

public class SelectAddressFragment_ViewBinding implements Unbinder {
  private SelectAddressFragment target;

  private View view2131231461;

  private View view2131230999;

  private View view2131231063;

  @UiThread
  public SelectAddressFragment_ViewBinding(final SelectAddressFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only goes into the error message thrown when the id is missing or the
    // view is not a MapView.
    target.mvMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
    target.ryAddressList = Utils.findRequiredViewAsType(source, R.id.ry_address_list, "field 'ryAddressList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131231461 = view;
    // A debouncing listener drops a second tap that arrives before the first click's posted reset,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    // This view has no field on the fragment; it is looked up only to attach the click handler,
    // and it is remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_location_position, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_right_layout, "method 'onViewClicked'");
    view2131231063 = view;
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
    SelectAddressFragment target = this.target;
    // The null check makes a repeated unbind fail loudly instead of touching an already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvMap = null;
    target.ryAddressList = null;
    target.tvSearch = null;
    target.tv_head_title = null;

    // Listeners are removed before the references are dropped, so the detached views can no longer
    // call into the fragment.
    view2131231461.setOnClickListener(null);
    view2131231461 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
  }
}
