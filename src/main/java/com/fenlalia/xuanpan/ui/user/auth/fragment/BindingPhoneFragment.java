/*
 * Screen for binding a phone number: the user enters a number, requests an SMS code, enters the
 * code and submits, all through onViewClicked. initData must run before any click, because it
 * builds the 60-second resend countdown and sends the toolbar's back arrow to a confirm dialog;
 * the system back key opens the same dialog. Submitting shows a progress dialog and calls the auth
 * presenter, and the base class then loads the profile and handles stored birth data. Timeouts,
 * failures, the back key and leaving the view all dismiss the progress dialog.
 */
package com.fenlalia.xuanpan.ui.user.auth.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.utils.ViewUtil;
import com.fenlalia.framework.widget.edittext.ClearEditText;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.base.activity.BaseWebViewActivity;
import com.fenlalia.xuanpan.constant.URLConstants;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;

/**
 * 绑定手机号码界面
 */
public class BindingPhoneFragment extends BaseUserAuthFragment {
    static final String TAG = "BindingPhoneFragment";
    /**
     * This field hides the base field of the same name, and both binding classes assign the same
     * view to it, so base initData and this class work on one widget.
     */
    @BindView(R.id.cet_phone_number)
    ClearEditText cetPhoneNumber;
    /**
     * Despite its id, this label requests the verification code and shows the countdown.
     */
    @BindView(R.id.tv_forgot_password)
    TextView tvGetVerificationCode;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.cet_verification_code)
    ClearEditText cetVerificationCode;
    /**
     * Built in initData, so the code button depends on initData having run first.
     */
    CountDownTimer mTimer;

    @Override
    public void addBirthDataSuccess() {

    }

    public static BindingPhoneFragment newInstance() {
        Bundle args = new Bundle();
        BindingPhoneFragment fragment = new BindingPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tv_forgot_password, R.id.sp_next_step, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id in quick succession are dropped before any validation
        // or request.
        if (VerificationUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_forgot_password:// 获取验证码
                // Checks stop at the first failure: first an empty number, then a number the
                // simple mobile pattern rejects; only a number that passes both starts the
                // countdown and sends the code request.
                if (StringUtils.isEmpty(cetPhoneNumber.getText())) {
                    showShortToast(R.string.please_input_phone_number);
                    return;
                }
                if (!RegexUtils.isMobileSimple(cetPhoneNumber.getText())) {
                    showShortToast(R.string.mobile_error);
                    return;
                }
                // The countdown starts before the request, so the label is locked even if sending
                // fails.
                mTimer.start();
                mUserAuthPresenter.sendMsg(cetPhoneNumber.getText().toString(), "");
                break;
            case R.id.sp_next_step:// 绑定手机
                Log.d(TAG, "sp_next_step");
                // Starting from an empty string keeps phoneNumber non-null when the field is
                // empty, so the checks below see an empty string.
                String phoneNumber = "";
                if (!StringUtils.isEmpty(cetPhoneNumber.getText())) {
                    phoneNumber = cetPhoneNumber.getText().toString();
                }
                if (StringUtils.isEmpty(phoneNumber)) {
                    showShortToast(R.string.please_input_phone_number);
                    return;
                }
                if (!RegexUtils.isMobileSimple(phoneNumber)) {
                    showShortToast(R.string.mobile_error);
                    return;
                }

                // The code is only checked for emptiness here.
                if (StringUtils.isEmpty(cetVerificationCode.getText())) {
                    showShortToast(R.string.please_input_verification_code);
                    return;
                }
                // This dialog is dismissed by loadDataFail, loadRequestTimeOut, onDestroyView or
                // the back key.
                DialogUtils.showProgressDialog(getContext(), R.string.bind_loding, true);
                mUserAuthPresenter.bindMobile(cetPhoneNumber.getText().toString(), cetVerificationCode.getText().toString());
                break;
            case R.id.tv_user_agreement:// 用户协议
                BaseWebViewActivity.launch(getContext(), URLConstants.USER_AGREEMENT, getString(R.string.user_agreement_end));
                break;
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_binding_phone;
    }

    @Override
    public void initData() {
        super.initData();
        setHeadTitle(getString(R.string.binding_phone_content));
        // 60000 ms in total with a tick every 1000 ms; integer division turns 42,700 ms left into
        // 42 on the label.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can arrive after the fragment is detached or its views are unbound, so
                // both are checked before the label is touched.
                if (getContext() != null && tvGetVerificationCode != null) {
                    tvGetVerificationCode.setText(getString(R.string.reacquire_seconds, millisUntilFinished / 1000));
                    ViewUtil.setTextColor(getContext(), tvGetVerificationCode, R.color.color_AAAAAA);
                    // The label stays disabled for the whole countdown so no second code can be
                    // requested.
                    if (tvGetVerificationCode.isEnabled()) tvGetVerificationCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                // Restores the text, the green colour and the enabled state so a new code can be
                // requested.
                if (tvGetVerificationCode != null) {
                    tvGetVerificationCode.setText(R.string.reacquire);
                    ViewUtil.setTextColor(getContext(), tvGetVerificationCode, R.color.color_19B37B);
                    if (!tvGetVerificationCode.isEnabled()) tvGetVerificationCode.setEnabled(true);
                }
            }
        };

        ((BaseActivity) _mActivity).getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBack();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DialogUtils.dismiss();
    }

    /**
     * dialog 手动返回
     */
    private void dialogBack() {
        // The dialog's single action ends this fragment through finish().
        new GeneralDialogFragment.Builder()
                .setFragmentManager(getFragmentManager())
                .setTopResID(R.drawable.ic_dialog_top_prompt)
                .setTitle(getString(R.string.user_bind_back_title))
                .setOperation1(getString(R.string.logout))
                .setOnClickListener1(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .create()
                .showDialog();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The progress dialog is closed first so the confirm dialog is not stacked behind it;
        // returning true reports the back key as handled.
        DialogUtils.dismiss();
        dialogBack();
        return true;
    }

    @Override
    public void loadRequestTimeOut() {
        // Dismisses the progress dialog so a timed-out request does not leave the screen blocked.
        DialogUtils.dismiss();
    }

}
