/*
 * Binds BindingInputVerificationCodeFragment's own views on top of what
 * BaseUserAuthFragment_ViewBinding binds. The parent constructor runs first, then the phone text
 * and code input are looked up, and the resend link and bind button each get both a field and a
 * debounced click listener forwarding to onViewClicked. unbind clears this class's references and
 * listeners before handing over to the parent's unbind.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.user.auth.fragment.BaseUserAuthFragment_ViewBinding;

public class BindingInputVerificationCodeFragment_ViewBinding extends BaseUserAuthFragment_ViewBinding {
  /**
   * Typed reference to the fragment; set to null by unbind so a second call throws.
   */
  private BindingInputVerificationCodeFragment target;

  /**
   * These two views are held only so unbind can remove their listeners.
   */
  private View tvVerificationCodeView;

  private View sbBindingView;

  @UiThread
  public BindingInputVerificationCodeFragment_ViewBinding(
      final BindingInputVerificationCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    View view;
    // One lookup serves both the field and the listener; castView then checks the type, and the
    // description names both uses in any failure message.
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'onViewClicked'");
    target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    tvVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the bind button, typed as SuperButton.
    view = Utils.findRequiredView(source, R.id.sb_binding, "field 'sbBinding' and method 'onViewClicked'");
    target.sbBinding = Utils.castView(view, R.id.sb_binding, "field 'sbBinding'", SuperButton.class);
    sbBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingInputVerificationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.etVerificationCode = null;
    target.tvVerificationCode = null;
    target.sbBinding = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // fragment.
    tvVerificationCodeView.setOnClickListener(null);
    tvVerificationCodeView = null;
    sbBindingView.setOnClickListener(null);
    sbBindingView = null;

    // The parent unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
