/*
 * Entry screen of the phone change: it shows the cached user's avatar and the currently bound
 * number passed in as the "mobile" argument. Its switch button opens BindingNewPhoneFragment,
 * which starts choosing a new number.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.fenlalia.framework.utils.ImageLoadUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

public class BindingReplacePhoneFragment extends BaseFragment {


    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_binding_phone)
    TextView tvBindingPhone;
    @BindView(R.id.switch_phone)
    SuperButton mSuperButton;
    private UserInfoModel mUserInfoModel;

    public static BindingReplacePhoneFragment newInstance(String mobile) {

        Bundle args = new Bundle();
        // Read back in initData to fill the bound-number line.
        args.putString("mobile", mobile);
        BindingReplacePhoneFragment fragment = new BindingReplacePhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_binding_replace_phone;
    }

    @Override
    public void initData() {
        setHeadTitle(getString(R.string.binding_replace_phone));
        // Without arguments the bound-number line is not set here and keeps whatever the layout
        // shows.
        if (getArguments() != null) {
            tvBindingPhone.setText(getString(R.string.binding_phone, getArguments().getString("mobile")));
        }
        initUserView();
    }

    @OnClick({R.id.switch_phone, R.id.tv_binding_phone})
    public void onViewClicked(View view) {
        // Rapid repeat clicks on the same view id are ignored.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.switch_phone:
                // start() opens the new-number screen from this fragment; no number is passed,
                // since that screen asks for it.
                start(BindingNewPhoneFragment.newInstance());
                break;
        }
    }

    /**
     * 用户信息显示
     */
    void initUserView() {
        // The cached user info is read each time the view is set up, so a changed avatar shows on
        // return.
        mUserInfoModel = UserAuthUtils.getUserInfo();
        // The head image is loaded into the avatar view as a circle, with user_no_login passed as
        // the drawable argument.
        new ImageLoadUtils(this).commonCircleImage(mUserInfoModel.getHeadimg(), ivAvatar, R.drawable.user_no_login);
    }
}
