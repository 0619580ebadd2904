/*
 * Connects EstimateFragment's fields to the views in its layout and sends taps on nine of them to
 * the fragment's single onViewClicked handler. Each clickable view is also kept in its own field
 * here so its listener can be removed later. The other views are only assigned to the fragment.
 * unbind first nulls the fragment's fields, then detaches each stored listener and drops the
 * stored view. It may run only once.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class EstimateFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private EstimateFragment target;

  /**
   * These nine fields hold the clickable views apart from the fragment's fields, so unbind can
   * still reach them to remove listeners after the fragment fields are nulled.
   */
  private View view2131231425;

  private View view2131231498;

  private View view2131231384;

  private View view2131231385;

  private View view2131231006;

  private View view2131231463;

  private View view2131230794;

  private View view2131231062;

  private View view2131231071;

  @UiThread
  public EstimateFragment_ViewBinding(final EstimateFragment target, View source) {
    this.target = target;

    target.llContents = Utils.findRequiredViewAsType(source, R.id.ll_contents, "field 'llContents'", LinearLayout.class);
    // Reused for each clickable view: it is looked up once, cast into the fragment field, stored,
    // and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_men, "field 'tvMen' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field name if it is
    // not.
    target.tvMen = Utils.castView(view, R.id.tv_men, "field 'tvMen'", TextView.class);
    view2131231425 = view;
    // The debouncing listener filters rapid repeated taps before forwarding. Every clickable view
    // calls the same onViewClicked, so the fragment tells them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_women, "field 'tvWomen' and method 'onViewClicked'");
    target.tvWomen = Utils.castView(view, R.id.tv_women, "field 'tvWomen'", TextView.class);
    view2131231498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Assigned as a plain View with no type check.
    target.vSwitch = Utils.findRequiredView(source, R.id.v_switch, "field 'vSwitch'");
    target.llEstimateInput = Utils.findRequiredViewAsType(source, R.id.ll_estimate_input, "field 'llEstimateInput'", LinearLayout.class);
    target.etEstimateName = Utils.findRequiredViewAsType(source, R.id.et_estimate_name, "field 'etEstimateName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_estimate_date, "field 'tvEstimateDate' and method 'onViewClicked'");
    // The date and location views are cast to EditText, so the layout must declare them as
    // EditText or a subclass.
    target.tvEstimateDate = Utils.castView(view, R.id.tv_estimate_date, "field 'tvEstimateDate'", EditText.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_estimate_location, "field 'tvEstimateLocation' and method 'onViewClicked'");
    target.tvEstimateLocation = Utils.castView(view, R.id.tv_estimate_location, "field 'tvEstimateLocation'", EditText.class);
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The calendar icon and the map view below are cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_select_calendar, "field 'ivSelectCalendar' and method 'onViewClicked'");
    target.ivSelectCalendar = Utils.castView(view, R.id.iv_select_calendar, "field 'ivSelectCalendar'", ImageView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selection_map, "field 'tvSelectionMap' and method 'onViewClicked'");
    target.tvSelectionMap = Utils.castView(view, R.id.tv_selection_map, "field 'tvSelectionMap'", ImageView.class);
    view2131231463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gray_layout = Utils.findRequiredView(source, R.id.gray_layout, "field 'gray_layout'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.ll_half_arc, "field 'llHalfArc' and method 'onViewClicked'");
    // Assigned without a cast, so the fragment field accepts any View.
    target.llHalfArc = view;
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mask layout is clickable as well, and its taps go to the same handler as the other
    // views.
    view = Utils.findRequiredView(source, R.id.ll_mask, "field 'llMask' and method 'onViewClicked'");
    target.llMask = Utils.castView(view, R.id.ll_mask, "field 'llMask'", LinearLayout.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEstimateHeader = Utils.findRequiredView(source, R.id.ll_estimate_header, "field 'llEstimateHeader'");
    target.vPlaceholder = Utils.findRequiredView(source, R.id.v_placeholder, "field 'vPlaceholder'");
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstimateFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, so the fragment no longer holds references to
    // its views.
    target.llContents = null;
    target.tvMen = null;
    target.tvWomen = null;
    target.vSwitch = null;
    target.llEstimateInput = null;
    target.etEstimateName = null;
    target.tvEstimateDate = null;
    target.tvEstimateLocation = null;
    target.ivSelectCalendar = null;
    target.tvSelectionMap = null;
    target.btnDone = null;
    target.gray_layout = null;
    target.nestedScrollView = null;
    target.vLine = null;
    target.llHalfArc = null;
    target.llMask = null;
    target.llEstimateHeader = null;
    target.vPlaceholder = null;
    target.llToolbar = null;

    // Listeners are removed through the views stored here, because the fragment's fields were
    // nulled just above.
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231463.setOnClickListener(null);
    view2131231463 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
  }
}
