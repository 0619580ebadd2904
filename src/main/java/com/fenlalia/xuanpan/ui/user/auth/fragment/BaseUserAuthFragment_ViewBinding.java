/*
 * Butter Knife view binding for BaseUserAuthFragment: the constructor finds the optional phone
 * field in the inflated view and stores it on the fragment, and unbind clears it again.
 */
package com.fenlalia.xuanpan.ui.user.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalia.framework.widget.edittext.ClearEditText;
import com.fenlalia.xuanpan.R;

public class BaseUserAuthFragment_ViewBinding implements Unbinder {
  private BaseUserAuthFragment target;

  @UiThread
  public BaseUserAuthFragment_ViewBinding(BaseUserAuthFragment target, View source) {
    this.target = target;

    // The optional lookup gives null instead of failing when the layout has no such id.
    target.cetPhoneNumber = Utils.findOptionalViewAsType(source, R.id.cet_phone_number, "field 'cetPhoneNumber'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUserAuthFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhoneNumber = null;
  }
}
