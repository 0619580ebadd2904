/*
 * Shows the social-account binding screen, where only the WeChat row does anything; the QQ and
 * Weibo rows just show a toast saying the feature is not yet available. The WeChat row's
 * right-hand text comes from the saved user info's isWeixin flag. verificationAction later reads
 * that text to choose between the bind and unbind dialogs. Binding asks the presenter to wake
 * WeChat, and the result comes back as a WxEventModel on EventBus; its code goes to the
 * presenter's wxBind. The success callbacks save the new flag and update the row. The fragment
 * registers on EventBus in initData and unregisters in onDestroy.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.ui.setting.presenter.BindingSocialAccountPresenter;
import com.fenlalia.xuanpan.ui.setting.view.BindingSocialAccountView;
import com.fenlalia.xuanpan.ui.user.auth.BindPhoneActivity;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;
import com.fenlalia.xuanpan.ui.user.auth.model.WxEventModel;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindingSocialAccountFragment extends BaseFragment implements BindingSocialAccountView {


    @BindView(R.id.stv_wechat)
    SuperTextView stv_wechat;
    @BindView(R.id.stv_qq)
    SuperTextView stv_qq;
    @BindView(R.id.stv_weibo)
    SuperTextView stv_weibo;

    BindingSocialAccountPresenter mBindingSocialAccountPresenter;

    public static BindingSocialAccountFragment newInstance() {
        Bundle args = new Bundle();
        BindingSocialAccountFragment fragment = new BindingSocialAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_binding_social_account;
    }

    @Override
    public void initData() {
        setHeadTitle(getString(R.string.social_account_binding));

        // All three rows start green; the WeChat row is then recoloured by its bound state below.
        stv_wechat.setRightTextColor(Color.parseColor("#19B37B"));
        stv_qq.setRightTextColor(Color.parseColor("#19B37B"));
        stv_weibo.setRightTextColor(Color.parseColor("#19B37B"));

        // Registration happens before the presenter is created, so onShowMessageEvent relies on
        // initData having finished.
        initEventBus();

        mBindingSocialAccountPresenter = new BindingSocialAccountPresenter(this);

        // 0 shows "not bound" in green and 1 shows "bound" in grey; any other value keeps the
        // layout's own text, which verificationAction then treats as bound.
        switch (UserAuthUtils.getUserInfo().getIsWeixin()) {
            case 0:
                stv_wechat.setRightString("未绑定");
                stv_wechat.setRightTextColor(Color.parseColor("#19B37B"));
                break;
            case 1:
                stv_wechat.setRightString("已绑定");
                stv_wechat.setRightTextColor(Color.parseColor("#AAAAAA"));
                break;
        }

    }


    @OnClick({R.id.stv_wechat, R.id.stv_qq, R.id.stv_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_wechat:
                // Each row passes its own id, so a quick repeat tap on the same row is ignored.
                if (VerificationUtils.isFastDoubleClick(R.id.stv_wechat)) return;
                verificationAction();
                break;
            case R.id.stv_qq:
                if (VerificationUtils.isFastDoubleClick(R.id.stv_qq)) return;
                showShortToast("暂未开放");
                break;
            case R.id.stv_weibo:
                if (VerificationUtils.isFastDoubleClick(R.id.stv_weibo)) return;
                showShortToast("暂未开放");
                break;
        }
    }


    void unBindForSocialAccount() {
        new GeneralDialogFragment.Builder()
                .setFragmentManager(getFragmentManager())
                .setTopResID(R.drawable.ic_dialog_top_un_binding)
                .setTitle(getString(R.string.unbind_wx))
                .setOperation1(getString(R.string.unbind_action))
                .setOperation(getString(R.string.thinking_about))
                .setOnClickListener1(v -> {
                    // Only a click on the view with id tv_cancel, which here carries the unbind
                    // action, starts the unbind.
                    if (v.getId() == R.id.tv_cancel) {
                        DialogUtils.showProgressDialog(getContext(), R.string.unbinding, false);
                        mBindingSocialAccountPresenter.unBind();
                        DialogUtils.dismiss();
                    }
                })
                .create()
                .showDialog();
    }


    void bindForSocialAccount() {
        new GeneralDialogFragment.Builder()
                .setFragmentManager(getFragmentManager())
                .setTopResID(R.drawable.ic_dialog_top_un_binding)
                .setTitle(getString(R.string.bind_wx))
                .setOperation1(getString(R.string.thinking_about))
                .setOperation(getString(R.string.on_bind_this))
                .setOnClickListener(v -> {
                    // Only the confirm button wakes WeChat; the other button just closes the
                    // dialog.
                    if (v.getId() == R.id.tv_confirm) {
                        mBindingSocialAccountPresenter.awakenWx();
                    }
                })
                .create()
                .showDialog();
    }

    void verificationAction() {
        // The bound state is taken from the displayed text, so it must match exactly the strings
        // set in initData and the success callbacks.
        if (stv_wechat.getRightString().equals("未绑定")) {
            bindForSocialAccount();
        } else {
            unBindForSocialAccount();
        }
    }

    @Override
    public void unBindSuccess() {
        showShortToast("解绑成功");
        UserInfoModel userInfo = UserAuthUtils.getUserInfo();
        // Saving the flag makes the next initData show the same state without a new request.
        userInfo.setIsWeixin(0);
        UserAuthUtils.saveUserInfo(userInfo);
        stv_wechat.setRightString("未绑定");
        stv_wechat.setRightTextColor(Color.parseColor("#19B37B"));

    }

    @Override
    public void bindWxSuccess() {
        showShortToast("绑定成功");
        UserInfoModel userInfo = UserAuthUtils.getUserInfo();
        userInfo.setIsWeixin(1);
        UserAuthUtils.saveUserInfo(userInfo);
        stv_wechat.setRightString("已绑定");
        stv_wechat.setRightTextColor(Color.parseColor("#AAAAAA"));

    }

    @Override
    public void bindWxFail() {
        // Leaves the row and the saved flag unchanged.
        showShortToast("绑定失败");

    }

    @Override
    public void loadDataFail(String message) {
        // Closes any progress dialog still showing, such as the one opened for unbinding.
        DialogUtils.dismiss();
        showShortToast(message);
    }

    @Override
    public void loadRequestTimeOut() {

    }

    void initEventBus() {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    void removeEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onShowMessageEvent(WxEventModel model) {
        // One event head carries the WeChat auth code for binding; the other opens the
        // phone-binding page.
        if (model.getHead().equals("ACTION_EVENT_BUS_AWAKEN_WX")) {
            mBindingSocialAccountPresenter.wxBind(model.getCode());
        }
        if (model.getHead().equals("ACTION_EVENT_BUS_JUMP_BIND_PHONE")) {
            toPage(BindPhoneActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops events from reaching a fragment that is being
        // destroyed.
        removeEventBus();
        super.onDestroy();
    }
}
