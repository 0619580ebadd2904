/*
 * Connects a BindingReplacePhoneFragment to its inflated layout with ButterKnife. The constructor
 * finds the avatar image, the bound-phone text and the switch button by id, stores them in the
 * fragment's fields, and sends clicks on the text and the button to the fragment's onViewClicked.
 * unbind undoes this and may run only once.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.fenlalia.xuanpan.R;

public class BindingReplacePhoneFragment_ViewBinding implements Unbinder {
  private BindingReplacePhoneFragment target;

  /**
   * Keeps the clickable phone text so its listener can still be removed after the fragment's field
   * is nulled.
   */
  private View bindingPhoneView;

  private View switchPhoneView;

  @UiThread
  public BindingReplacePhoneFragment_ViewBinding(final BindingReplacePhoneFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_binding_phone, "field 'tvBindingPhone' and method 'onViewClicked'");
    target.tvBindingPhone = Utils.castView(view, R.id.tv_binding_phone, "field 'tvBindingPhone'", TextView.class);
    bindingPhoneView = view;
    // A debouncing listener drops rapid repeat clicks before it calls onViewClicked, so both views
    // share one handler that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_phone, "field 'mSuperButton' and method 'onViewClicked'");
    target.mSuperButton = Utils.castView(view, R.id.switch_phone, "field 'mSuperButton'", SuperButton.class);
    switchPhoneView = view;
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
    BindingReplacePhoneFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvBindingPhone = null;
    target.mSuperButton = null;

    // Detaching the listeners stops them from holding the fragment through their captured target.
    bindingPhoneView.setOnClickListener(null);
    bindingPhoneView = null;
    switchPhoneView.setOnClickListener(null);
    switchPhoneView = null;
  }
}
