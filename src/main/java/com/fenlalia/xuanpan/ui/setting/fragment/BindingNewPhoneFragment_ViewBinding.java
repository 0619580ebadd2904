/*
 * Adds BindingNewPhoneFragment's views to what BaseUserAuthFragment_ViewBinding binds. The parent
 * constructor runs first, then the phone input, the next button with a debounced listener
 * forwarding to onViewClicked, and the avatar are assigned into the fragment's fields. unbind
 * clears those fields and the listener, then calls the parent's unbind.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.fenlalia.framework.widget.edittext.ClearEditText;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.user.auth.fragment.BaseUserAuthFragment_ViewBinding;

public class BindingNewPhoneFragment_ViewBinding extends BaseUserAuthFragment_ViewBinding {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private BindingNewPhoneFragment target;

  /**
   * Held only so unbind can remove the button's listener.
   */
  private View nextSexpView;

  @UiThread
  public BindingNewPhoneFragment_ViewBinding(final BindingNewPhoneFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'mClearEditText'", ClearEditText.class);
    View view;
    // The button view is looked up once and used for the field, the listener and nextSexpView.
    view = Utils.findRequiredView(source, R.id.next_sexp, "field 'mSuperButton' and method 'onViewClicked'");
    target.mSuperButton = Utils.castView(view, R.id.next_sexp, "field 'mSuperButton'", SuperButton.class);
    nextSexpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindingNewPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
    target.mSuperButton = null;
    target.ivAvatar = null;

    // The listener is removed before the parent's unbind runs, so the button no longer reaches the
    // fragment.
    nextSexpView.setOnClickListener(null);
    nextSexpView = null;

    super.unbind();
  }
}
