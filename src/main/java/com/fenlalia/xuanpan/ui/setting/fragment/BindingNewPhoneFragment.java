/*
 * First step of replacing the bound phone number: it shows the cached user's avatar, takes a new
 * number, checks that it is non-empty and matches a simple mobile pattern, then asks for
 * confirmation in a dialog. Confirming sends a code to that number through a UserAuthPresenter
 * created in initData. The presenter's sendMsg callback then opens
 * BindingInputVerificationCodeFragment with the number as typed at that moment.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenlalia.framework.utils.ImageLoadUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.widget.edittext.ClearEditText;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.user.auth.fragment.BaseUserAuthFragment;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;
import com.fenlalia.xuanpan.ui.user.auth.presenter.UserAuthPresenter;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;

/**
 * 换绑新手机号码
 */

public class BindingNewPhoneFragment extends BaseUserAuthFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.cet_phone)
    ClearEditText mClearEditText;
    @BindView(R.id.next_sexp)
    SuperButton mSuperButton;
    CountDownTimer mTimer;
    private UserInfoModel mUserInfoModel;
    /**
     * Created in initData; the dialog's confirm handler relies on it being set.
     */
    public UserAuthPresenter mUserAuthPresenter;


    public static BindingNewPhoneFragment newInstance() {

        Bundle args = new Bundle();

        BindingNewPhoneFragment fragment = new BindingNewPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_binding_new_phone;
    }

    @Override
    public void loadRequestTimeOut() {

    }

    @Override
    public void initData() {
        // The presenter gets this fragment as its view, so its results come back through sendMsg
        // and the other overridden callbacks.
        mUserAuthPresenter = new UserAuthPresenter(this);
        setHeadTitle(getString(R.string.binding_replace_phone));
        initUserView();
    }

    @OnClick({R.id.next_sexp})
    public void onViewClicked(View view) {
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.next_sexp:
                // Validation order: empty input first, then RegexUtils' simple mobile check;
                // either failure toasts and stops before the dialog.
                if (StringUtils.isEmpty(mClearEditText.getText())) {
                    showShortToast(R.string.please_input_phone_number);
                    return;
                }
                if (!RegexUtils.isMobileSimple(mClearEditText.getText())) {
                    showShortToast(R.string.mobile_error);
                    return;
                }
                showSwitchPhoneDialog();
                break;
        }
    }

    /**
     * 用户信息显示
     */
    void initUserView() {
        // The cached user info is loaded into mUserInfoModel before its head image is read.
        mUserInfoModel = UserAuthUtils.getUserInfo();
        // The head image is shown in the avatar view as a circle, with user_no_login passed as the
        // drawable argument.
        new ImageLoadUtils(this).commonCircleImage(mUserInfoModel.getHeadimg(), ivAvatar, R.drawable.user_no_login);
    }

    void showSwitchPhoneDialog() {
        // The dialog content is the send-message text followed by the number as it stands when the
        // dialog is built.
        new GeneralDialogFragment.Builder()
                .setFragmentManager(getFragmentManager())
                .setTopResID(R.drawable.ic_dialog_top_clear_cache)
                .setTitle(getString(R.string.confirm_phone))
                .setContent(getString(R.string.send_message_phone) + mClearEditText.getText())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the confirm button sends; any other button in the dialog falls
                        // through without a request.
                        if (view.getId() == R.id.tv_confirm) {
                            SystemOutTools.getInstance().logMessage("mClearEditText.getText().toString()---" + mClearEditText.getText().toString());
                            // The number is read again at confirm time and sent with an empty
                            // second argument.
                            mUserAuthPresenter.sendMsg(mClearEditText.getText().toString(), "");
                        }

                    }
                }).create()
                .showDialog();
    }

    @Override
    public void sendMsg() {
        // Called after the code was sent; the current number is handed to the code-entry screen,
        // which starts its own countdown.
        super.sendMsg();
        showShortToast("验证码已发送");
        if (mClearEditText.getText() != null) {
            start(BindingInputVerificationCodeFragment.newInstance(mClearEditText.getText().toString()));
        }
        if (mTimer != null) {
            mTimer.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any countdown still running is stopped once the view is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
