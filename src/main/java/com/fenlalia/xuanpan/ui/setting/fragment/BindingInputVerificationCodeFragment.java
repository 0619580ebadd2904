/*
 * Second step of replacing the bound phone number: it receives the new number as an argument,
 * shows that a code was sent to it and runs a 60-second resend countdown, then submits the typed
 * code through BindingInputVerificationCodePresenter. Resend requests go through the inherited
 * user-auth presenter, whose sendMsg callback clears the input and restarts the countdown. On a
 * successful bind the cached user info gets the new number, a login event is posted on EventBus
 * and the app returns to MainActivity.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.StringUtils;
import com.fenlalia.framework.utils.BaseUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.utils.ViewUtil;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.setting.presenter.BindingInputVerificationCodePresenter;
import com.fenlalia.xuanpan.ui.setting.view.BindingView;
import com.fenlalia.xuanpan.ui.user.auth.fragment.BaseUserAuthFragment;
import com.fenlalia.xuanpan.ui.user.auth.model.UidTokenModel;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import org.greenrobot.eventbus.EventBus;

public class BindingInputVerificationCodeFragment extends BaseUserAuthFragment implements BindingView {

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.sb_binding)
    SuperButton sbBinding;
    /**
     * New phone number from the "mobile" argument; stays null when the fragment has no arguments.
     */
    private String mMobile;
    private BindingInputVerificationCodePresenter mBindingInputVerificationCodePresenter;
    /**
     * One timer serves the whole screen: started in initData, restarted after a resend or a 408
     * failure, cancelled in onDestroyView.
     */
    private CountDownTimer mTimer;

    public static BindingInputVerificationCodeFragment newInstance(String mobile) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in initData.
        bundle.putString("mobile", mobile);
        BindingInputVerificationCodeFragment fragment = new BindingInputVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        setHeadTitle(getString(R.string.binding_replace_phone));
        mBindingInputVerificationCodePresenter = new BindingInputVerificationCodePresenter(this);
        if (getArguments() != null) {
            mMobile = getArguments().getString("mobile");
        }
        tvPhoneNumber.setText(BaseUtils.fromHtml(getString(R.string.verification_code_send, mMobile)));
        // Counts down 60 000 ms in 1 000 ms ticks and starts at once, because
        // BindingNewPhoneFragment opens this screen only after its own code request succeeded.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 45 300 ms remaining shows 45. The link is greyed,
                // and the enabled check avoids calling setEnabled again on every tick.
                tvVerificationCode.setText(getString(R.string.reacquire_seconds, millisUntilFinished / 1000));
                ViewUtil.setTextColor(getContext(), tvVerificationCode, R.color.color_AAAAAA);
                if (tvVerificationCode.isEnabled()) {
                    tvVerificationCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                // When the count ends the link turns green, reads reacquire and is enabled again
                // so a new code can be requested.
                tvVerificationCode.setText(R.string.reacquire);
                ViewUtil.setTextColor(getContext(), tvVerificationCode, R.color.color_19B37B);
                if (!tvVerificationCode.isEnabled()) {
                    tvVerificationCode.setEnabled(true);
                }
            }
        }.start();
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_binding_input_verification_code;
    }

    @OnClick({R.id.tv_verification_code, R.id.sb_binding})
    public void onViewClicked(View view) {
        // Rapid repeat clicks on the same view id are dropped.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.sp_next_step:

                break;
            case R.id.tv_verification_code:
                // Resend goes through the presenter inherited from BaseUserAuthFragment with an
                // empty second argument; success lands in sendMsg below.
                mUserAuthPresenter.sendMsg(mMobile, "");
                break;
            case R.id.sb_binding:
                // An empty code is rejected locally with a toast, so no request is made.
                if (StringUtils.isEmpty(etVerificationCode.getText())) {
                    showShortToast(R.string.please_input_verification_code);
                    return;
                }
                // The presenter is created in initData; before that, tapping bind does nothing.
                if (mBindingInputVerificationCodePresenter == null) {
                    return;
                }
                // The typed code is sent together with the new number; the outcome arrives in
                // bindPhoneSuccess or bindPhoneFail.
                mBindingInputVerificationCodePresenter.bindPhone(mMobile, etVerificationCode.getText().toString());

                break;
        }
    }

    @Override
    public void loadRequestTimeOut() {

    }

    @Override
    public void sendMsg() {
        // After the base handling, the old input is cleared and the countdown restarts from 60
        // seconds.
        super.sendMsg();
        showShortToast("验证码已发送");
        etVerificationCode.setText("");
        mTimer.start();
    }

    @Override
    public void bindMobile(UidTokenModel uidTokenModel) {
        super.bindMobile(uidTokenModel);
    }

    @Override
    public void loadDataFail(int code, String msg) {
        super.loadDataFail(code, msg);
        // After the base handling the code picks the reaction: 405 and 406 add nothing, 407 and
        // any unlisted code toast the server message, and 408 clears the input and restarts the
        // countdown without a toast.
        switch (code) {
            case 405:
            case 406:
                break;
            case 407:
                showShortToast(msg);
                break;
            case 408:
                etVerificationCode.setText("");
                mTimer.start();
                break;
            default:
                showShortToast(msg);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from writing to views that no longer exist once the view is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void loadDataFail(String msg) {
        super.loadDataFail(msg);
        showShortToast(msg);
    }

    @Override
    public void bindPhoneSuccess() {
        // Writes the new number into the cached user info so anything reading it afterwards sees
        // the change.
        UserInfoModel userInfoModel = UserAuthUtils.getUserInfo();
        userInfoModel.setMobile(mMobile);
        UserAuthUtils.saveUserInfo(userInfoModel);
        showShortToast("换绑成功");
        // The Intent only carries the action string; EventBus delivers it to subscribers of Intent
        // objects, not as an Android broadcast.
        Intent intent = new Intent("ACTION_EVENT_BUS_USER_LOGIN");
        EventBus.getDefault().post(intent);
        // Opens MainActivity and finishes the host activity, leaving the whole phone-change flow.
        toPage(MainActivity.class);
        _mActivity.finish();
    }

    @Override
    public void bindPhoneFail(String message) {
        // Shows the server's message; the countdown and the typed code are left as they are.
        showShortToast(message);
    }
}
