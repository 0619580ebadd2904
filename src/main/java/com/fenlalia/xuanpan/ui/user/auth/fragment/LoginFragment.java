/*
 * Drives a phone-number login screen with a one-minute countdown for resending verification codes,
 * plus WeChat and QQ login entry points. Clicks are checked here and passed to mUserAuthPresenter,
 * and its results come back through the sendMsg, mobLogin, bindMobile and loadDataFail overrides.
 * After a successful login, the jump_check_year argument decides which mUserInfoPresenter request
 * runs. WeChat results arrive over EventBus, which is registered in initData and unregistered in
 * onDestroyView. A jump to BindPhoneActivity comes back through onActivityResult with request code
 * 1003, and success there finishes the hosting activity.
 */
package com.fenlalia.xuanpan.ui.user.auth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.utils.ViewUtil;
import com.fenlalia.framework.widget.edittext.ClearEditText;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseWebViewActivity;
import com.fenlalia.xuanpan.constant.URLConstants;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.user.auth.BindPhoneActivity;
import com.fenlalia.xuanpan.ui.user.auth.model.UidTokenModel;
import com.fenlalia.xuanpan.ui.user.auth.model.WxEventModel;
import com.fenlalia.xuanpan.ui.user.auth.view.QQLoginListener;
import com.fenlalia.xuanpan.utils.WorksSizeCheckUtil;
import com.fenlalia.xuanpan.utils.listener.IEditTextChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文件介绍-登录（包含QQ和微信登录）
 */
public class LoginFragment extends BaseUserAuthFragment {
    static final String TAG = "LoginFragment";

    /**
     * Gives the fragment an empty argument bundle, so getString in initData returns null for
     * jump_check_year and login falls through to the plain getUserInfo path.
     */
    public static LoginFragment newInstance() {

        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the caller's mappings into a fresh bundle, so the fragment does not hold the caller's
     * object. A null bundle gives the same result as the no-argument factory.
     */
    public static LoginFragment newInstance(Bundle bundle) {

        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putAll(bundle);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.cet_phone_number)
    ClearEditText cetPhoneNumber;
    @BindView(R.id.cet_verification_code)
    ClearEditText cetVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.sp_next_step)
    SuperButton sp_next_step;


    private IWXAPI api;
    private QQLoginListener mListener;
    /**
     * Only the exact value "jump_check_year" sends the post-login request to
     * getUserInfoFromCalculation. Empty, null or any other value uses getUserInfo.
     */
    private String isJumpCheckYear = "";

    /**
     * 获取验证码倒计时
     */
    CountDownTimer mTimer;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_login;
    }

    /**
     * super.initData runs first, then event registration, argument reading, the QQ listener
     * hand-off and the timer. The timer has to exist before sendMsg or a 408 failure calls start
     * on it.
     */
    @Override
    public void initData() {
        super.initData();

        initEventBus();

        if (getArguments() != null) {
            isJumpCheckYear = getArguments().getString("jump_check_year");
        }

        mListener = new QQLoginListener(mUserAuthPresenter, getContext());
        mUserAuthPresenter.setQQLoginListener(mListener);

        // Counts down 60 seconds, ticking once a second. With 42,300 ms left the label shows 42,
        // because integer division drops the remainder. The label stays disabled through the ticks
        // and is re-enabled only in onFinish.
        mTimer = new CountDownTimer(DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetVerificationCode.setText(getString(R.string.reacquire_seconds, millisUntilFinished / DateUtils.SECOND_IN_MILLIS));
                ViewUtil.setTextColor(getContext(), tvGetVerificationCode, R.color.color_AAAAAA);
                if (tvGetVerificationCode.isEnabled()) {
                    tvGetVerificationCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                tvGetVerificationCode.setText(R.string.reacquire);
                ViewUtil.setTextColor(getContext(), tvGetVerificationCode, R.color.color_19B37B);
                if (!tvGetVerificationCode.isEnabled()) {
                    tvGetVerificationCode.setEnabled(true);
                }
            }
        };

        initButtonListener();

    }


    @OnClick({R.id.tv_user_agreement, R.id.sp_next_step, R.id.iv_login_wechat, R.id.iv_login_qq, R.id.iv_login_weibo, R.id.tv_get_verification_code})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id inside VerificationUtils' window are dropped before
        // any branch runs.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                // The empty check and the format check both pass before sendMsg, so the presenter
                // only receives a number that RegexUtils.isMobileSimple accepts.
                if (StringUtils.isEmpty(cetPhoneNumber.getText())) {
                    showShortToast(R.string.please_input_phone_number);
                    return;
                }
                //判断手机号码是否合法
                if (!RegexUtils.isMobileSimple(cetPhoneNumber.getText())) {
                    showShortToast(R.string.mobile_error);
                    return;
                }

                mUserAuthPresenter.sendMsg(cetPhoneNumber.getText().toString(), "");
                break;
            case R.id.sp_next_step:
                // phoneNumber starts empty, so a null field text reaches the empty check instead
                // of having toString called on it.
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
                if (StringUtils.isEmpty(cetVerificationCode.getText())) {
                    showShortToast(R.string.please_input_verification_code);
                    return;
                }
                mUserAuthPresenter.mobLogin(cetPhoneNumber.getText().toString(), cetVerificationCode.getText().toString());
                break;
            case R.id.iv_login_wechat:
                // The progress dialog stays up until a result callback, loadDataFail or
                // onDestroyView dismisses it.
                DialogUtils.showProgressDialog(_mActivity, R.string.login_loading);
                mUserAuthPresenter.awakenWx();
                break;
            case R.id.iv_login_qq:
                DialogUtils.showProgressDialog(_mActivity, R.string.login_loading);
                mUserAuthPresenter.awakenQQ(getActivity());
                break;
            case R.id.iv_login_weibo:

                break;
            case R.id.tv_user_agreement:
                BaseWebViewActivity.launch(getContext(), URLConstants.USER_AGREEMENT, getString(R.string.user_agreement_end));
                break;
        }
    }

    /**
     * Runs after the presenter reports the code was sent. It clears any earlier code entry and
     * starts the countdown that keeps the resend label disabled for a minute.
     */
    @Override
    public void sendMsg() {
        super.sendMsg();
        showShortToast("验证码已发送");
        cetVerificationCode.setText("");
        mTimer.start();
    }

    @Override
    public void mobLogin(UidTokenModel model) {
        super.mobLogin(model);
        showShortToast("登录成功");
        // The dialog is dismissed only while the fragment still has a context.
        if (getContext() != null) {
            DialogUtils.dismiss();
        }

        if (!TextUtils.isEmpty(isJumpCheckYear) && isJumpCheckYear.equals("jump_check_year")) {
            mUserInfoPresenter.getUserInfoFromCalculation();
        } else {
            mUserInfoPresenter.getUserInfo();
        }
    }


    @Override
    public void bindMobile(UidTokenModel model) {

        // The dialog is dismissed before the code check, so it closes on both outcomes. A non-zero
        // code shows the server message and stops there; zero goes on to the user info request
        // chosen by isJumpCheckYear.
        DialogUtils.dismiss();
        super.bindMobile(model);
        if (model.getCode() != 0) {
            showShortToast(model.getMsg());
        } else {
            if (!TextUtils.isEmpty(isJumpCheckYear) && isJumpCheckYear.equals("jump_check_year")) {
                mUserInfoPresenter.getUserInfoFromCalculation();
            } else {
                mUserInfoPresenter.getUserInfo();
            }
        }
    }

    @Override
    public void loadDataFail(int code, String msg) {
        super.loadDataFail(code, msg);
        DialogUtils.dismiss();
        // Codes 405 and 406 only close the dialog, and 407 and the default case show msg. Code 408
        // clears the code field and restarts the countdown, as sendMsg does, but without its
        // toast.
        switch (code) {
            case 405:
                break;
            case 406:
                break;
            case 407:
                showShortToast(msg);
                break;
            case 408:
                cetVerificationCode.setText("");
                mTimer.start();
                break;
            default:
                showShortToast(msg);
                break;
        }
    }

    /**
     * Cancelling the timer stops later ticks from writing to a label the fragment no longer shows.
     * Unregistering here pairs with the register call in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
        }
        DialogUtils.dismiss();
        removeEventBus();
    }

    void initEventBus() {
        EventBus.getDefault().register(this);
    }

    void removeEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles two heads. The awaken event's code goes to wxLogin under a new progress dialog. The
     * bind-phone event opens BindPhoneActivity with request code 1003, which onActivityResult
     * answers.
     */
    @Subscribe
    public void onShowMessageEvent(WxEventModel model) {
        if (model.getHead().equals("ACTION_EVENT_BUS_AWAKEN_WX")) {
            DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
            mUserAuthPresenter.wxLogin(model.getCode());
        }
        if (model.getHead().equals("ACTION_EVENT_BUS_JUMP_BIND_PHONE")) {
            DialogUtils.dismiss();
            toPage(BindPhoneActivity.class, 1003);
        }
    }

    /**
     * Sets the change listener through a static setter on WorksSizeCheckUtil. isHasContent picks
     * the 19b37b drawable when true and the 93d1ac drawable otherwise.
     */
    void initButtonListener() {
        new WorksSizeCheckUtil.textChangeListener(sp_next_step)
                .addAllEditText(cetPhoneNumber, cetVerificationCode);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // The listener can outlive the view, and unbind sets sp_next_step to null, so
                // returning here avoids dereferencing a cleared field.
                if (sp_next_step == null) {
                    //当前页面已经销毁
                    return;
                }
                if (isHasContent) {
                    sp_next_step.setBackgroundResource(R.drawable.shape_corners_12px_19b37b);
                } else {
                    sp_next_step.setBackgroundResource(R.drawable.shape_corners_12px_93d1ac);
                }
            }
        });
    }

    @Override
    public void loadRequestTimeOut() {
        showShortToast(R.string.request_time_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request 1003 with RESULT_OK and non-null data. The bindMoble extra defaults
        // to false, so a missing flag leaves the login screen open.
        if (data != null && requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            SystemOutTools.getInstance().logMessage("接收到信息");
            Boolean isBindMobile = data.getBooleanExtra("bindMoble", false);
            if (isBindMobile) {
                // Posts an Intent with the login action to EventBus subscribers, then returns
                // RESULT_OK with login=true to the hosting activity and finishes it.
                Intent userLoginIntent = new Intent("ACTION_EVENT_BUS_USER_LOGIN");
                EventBus.getDefault().post(userLoginIntent);
                /**
                 关闭当前登录页面
                 */
                Intent intent = new Intent();
                intent.putExtra("login", true);
                getActivity().setResult(Activity.RESULT_OK, intent);
                _mActivity.finish();
            }
        }

    }

}
