/*
 * Butter Knife binding for BindingPhoneFragment: the constructor first lets the base binding set
 * the inherited optional phone field. It then looks up this screen's required views and routes
 * clicks on the code label, the agreement label and the next-step button to onViewClicked. unbind
 * reverses this, clearing the fields and removing the click listeners before the base unbind runs.
 */
package com.fenlalia.xuanpan.ui.user.auth.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.framework.widget.edittext.ClearEditText;
import com.fenlalia.xuanpan.R;

public class BindingPhoneFragment_ViewBinding extends BaseUserAuthFragment_ViewBinding {
  private BindingPhoneFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View tvForgotPasswordView;

  private View tvUserAgreementView;

  private View spNextStepView;

  @UiThread
  public BindingPhoneFragment_ViewBinding(final BindingPhoneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, unlike the optional lookup in the base
    // binding.
    target.cetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.cet_phone_number, "field 'cetPhoneNumber'", ClearEditText.class);
    target.cetVerificationCode = Utils.findRequiredViewAsType(source, R.id.cet_verification_code, "field 'cetVerificationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_forgot_password, "field 'tvGetVerificationCode'", TextView.class);
    tvForgotPasswordView = view;
    // The debouncing listener is a second guard on top of the isFastDoubleClick check in
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement' and method 'onViewClicked'");
    target.tv_user_agreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next-step button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.sp_next_step, "method 'onViewClicked'");
    spNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingPhoneFragment target = this.target;
    // Guards against a second unbind, as in the base binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhoneNumber = null;
    target.cetVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.tv_user_agreement = null;

    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    spNextStepView.setOnClickListener(null);
    spNextStepView = null;

    // Called last, after this class's references are cleared; the base then clears the base
    // class's phone field.
    super.unbind();
  }
}
