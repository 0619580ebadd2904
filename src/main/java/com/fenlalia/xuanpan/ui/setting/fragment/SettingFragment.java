/*
 * Lists the setting rows: changing the bound phone, linking social accounts, personal data, about,
 * feedback, cache clearing, a question-and-answer web page and logout. initData puts the logged-in
 * user's mobile, formatted by BaseUtils.encryptionMobile, into the phone row, and that row later
 * hands the same text to the next screen. The phone and social rows check whetherLogin themselves.
 * Logout clears stored user data and push, posts a logout Intent on EventBus and restarts at
 * MainActivity.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.fenlalia.framework.utils.BaseUtils;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.ImageLoadUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseWebViewActivity;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.constant.URLConstants;
import com.fenlalia.xuanpan.tools.PushManagerTools;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;
import com.fenlalia.xuanpan.ui.user.personaldata.PersonalDataActivity;
import com.fenlalia.xuanpan.utils.DataCleanUtils;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.stv_binging_replace_phone)
    SuperTextView stvBingingReplacePhone;

    public static SettingFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingFragment settingFragment = new SettingFragment();
        settingFragment.setArguments(bundle);
        return settingFragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData() {
        UserInfoModel userInfoModel = UserAuthUtils.getUserInfo();
        // getMobile is read only once whetherLogin is true; otherwise, or with no stored mobile,
        // the row keeps its layout default.
        if (whetherLogin() && !StringUtils.isEmpty(userInfoModel.getMobile())) {
            stvBingingReplacePhone.setRightString(BaseUtils.encryptionMobile(userInfoModel.getMobile()));
        }
    }

    /**
     * One handler for all eight rows, switching on the clicked view id after the fast-double-click
     * guard.
     */
    @OnClick({R.id.stv_binging_replace_phone, R.id.stv_back_login, R.id.stv_about_us, R.id.stv_personal_data, R.id.stv_advice_feedback, R.id.stv_clear_cache,R.id.stv_binding_social_account,R.id.stv_question_answer})
    public void onViewClicked(View view) {
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.stv_binging_replace_phone:
                if (!whetherLogin()) {
                    showShortToast("请先登录");
                    return;
                }
                // Passes the row's right text, which is the formatted number from initData, or the
                // layout default when none was set.
                start(BindingReplacePhoneFragment.newInstance(stvBingingReplacePhone.getRightString()));
                break;
            case R.id.stv_binding_social_account:
                if (!whetherLogin()) {
                    showShortToast("请先登录");
                    return;
                }
                start(BindingSocialAccountFragment.newInstance());
                break;
            case R.id.stv_back_login:
                // Logout runs in this order: close the push alias, clear stored user info, turn
                // push off, then post an Intent with action ACTION_EVENT_BUS_USER_LOGOUT on the
                // default EventBus, so subscribers see the cleared state.
                PushManagerTools.getInstance().closeAlias(getContext(), true);
                showShortToast(R.string.logout_success);
                UserAuthUtils.clearUserInfo();
                UserAuthUtils.openOrColsePush(false);

                Intent intent = new Intent("ACTION_EVENT_BUS_USER_LOGOUT");
                EventBus.getDefault().post(intent);
                // Opens MainActivity and finishes the current activity, so Back does not return to
                // this screen.
                toPage(MainActivity.class);
                _mActivity.finish();
                break;
            case R.id.stv_about_us:
                start(AboutUSFragment.newInstance());
                break;
            case R.id.stv_personal_data:
                // Personal data goes through toPageWhetherTheLogin instead of the inline login
                // check the phone and social rows use.
                toPageWhetherTheLogin(PersonalDataActivity.class);
                break;
            case R.id.stv_advice_feedback:
                start(FeedbackFragment.newInstance());
                break;
            case R.id.stv_clear_cache:
                dialogClearCache();
                break;
            case R.id.stv_question_answer:
                // Opens the question-and-answer URL constant in a web view activity, passing the
                // answer string with it.
                BaseWebViewActivity.launch(getContext(), URLConstants.QUESTION_ANSWER, getString(R.string.answer));
                break;
        }
    }


    /**
     * Asks for confirmation first; confirming shows a progress dialog, clears the data caches and
     * the image memory cache, then shows the success toast and closes the dialog right away.
     */
    private void dialogClearCache() {
        new GeneralDialogFragment.Builder().setFragmentManager(getFragmentManager())
                .setTopResID(R.drawable.ic_dialog_top_message).setTitle(getString(R.string.whether_clear_cache)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showProgressDialog(getContext(), R.string.loading_clear_cache, false, R.layout.dialog_loading_clear_cache);
                DataCleanUtils.clearAllCache(getContext());
                ImageLoadUtils.clearCacheMemory(getContext());
                showShortToast(R.string.clear_success);
                DialogUtils.dismiss();
            }
        }).create().showDialog();
    }
}
