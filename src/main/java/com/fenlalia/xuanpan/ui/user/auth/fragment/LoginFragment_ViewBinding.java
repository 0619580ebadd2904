/*
 * Binds LoginFragment's views from the inflated layout and routes six click targets to its
 * onViewClicked, then undoes all of it on unbind. The constructor looks up each required view and
 * assigns four of them to the fragment's fields. It keeps every clickable view in its own field so
 * unbind can detach the listener later. unbind may run only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.fenlalia.xuanpan.ui.user.auth.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.fenlalia.framework.widget.edittext.ClearEditText;
import com.fenlalia.xuanpan.R;

public class LoginFragment_ViewBinding extends BaseUserAuthFragment_ViewBinding {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    private LoginFragment target;

    /**
     * Kept apart from the fragment's fields so listeners can be removed even from the four views
     * that have no field there: WeChat, QQ, Weibo and the agreement link.
     */
    private View viewLoginQq;
    private View viewNextStep;
    private View viewLoginWeibo;
    private View viewUserAgreement;
    private View viewLoginWechat;
    private View viewGetVerificationCode;

    /**
     * Runs on the main thread after the base binding. findRequiredView fails when source lacks the
     * id, and castView fails when the view is not the requested type. The quoted text names the
     * field or method in the error message.
     */
    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.cetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.cet_phone_number, "field 'cetPhoneNumber'", ClearEditText.class);
        target.cetVerificationCode = Utils.findRequiredViewAsType(source, R.id.cet_verification_code, "field 'cetVerificationCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
        target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
        viewGetVerificationCode = view;
        // DebouncingOnClickListener drops a click that comes right after another one, before the
        // fragment's own fast-double-click check is even reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sp_next_step, "field 'sp_next_step' and method 'onViewClicked'");
        target.sp_next_step = Utils.castView(view, R.id.sp_next_step, "field 'sp_next_step'", SuperButton.class);
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no field are still looked up as required, so a layout without this id fails
        // here.
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onViewClicked'");
        viewLoginWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onViewClicked'");
        viewLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_weibo, "method 'onViewClicked'");
        viewLoginWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the fragment's fields first, which makes the text-change listener's null check see
     * that the button is gone. It then removes each click listener and calls super last, so the
     * base bindings are cleared after these.
     */
    @Override
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cetPhoneNumber = null;
        target.cetVerificationCode = null;
        target.tvGetVerificationCode = null;
        target.sp_next_step = null;

        viewGetVerificationCode.setOnClickListener(null);
        viewGetVerificationCode = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewLoginWechat.setOnClickListener(null);
        viewLoginWechat = null;
        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;
        viewLoginWeibo.setOnClickListener(null);
        viewLoginWeibo = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;

        super.unbind();
    }
}
