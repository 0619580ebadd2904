package com.fenlalia.xuanpan.ui.name.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment_ViewBinding;

/**
 * Finds the fragment's views in the inflated layout, assigns them to its fields and routes clicks
 * on the complete button and on the cancel text to onViewOnclick through
 * DebouncingOnClickListener. The two clickable views are also held here so that unbind can remove
 * their listeners; unbind nulls the fields and then hands off to the base binding.
 */
public class OptionalNameFragment_ViewBinding extends BaseLoadDataFragment_ViewBinding {
  private OptionalNameFragment target;

  private View sbCompleteView;

  private View tvCancelView;

  @UiThread
  public OptionalNameFragment_ViewBinding(OptionalNameFragment target, View source) {
    super(target, source);
    this.target = target;

    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    // The complete button is both a field and a click target, so one lookup serves both and is
    // cast to SuperButton afterwards.
    view = Utils.findRequiredView(source, R.id.sb_complete, "field 'sbComplete' and method 'onViewOnclick'");
    target.sbComplete = Utils.castView(view, R.id.sb_complete, "field 'sbComplete'", SuperButton.class);
    sbCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
    target.viewGuide = Utils.findRequiredView(source, R.id.view_guide, "field 'viewGuide'");
    // The cancel text has no field on the fragment; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewOnclick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OptionalNameFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSurname = null;
    target.tvName = null;
    target.sbComplete = null;
    target.viewGuide = null;

    sbCompleteView.setOnClickListener(null);
    sbCompleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
