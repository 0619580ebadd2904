/*
 * About-us page: on setup it titles the header and fills the version line with the app's version
 * name. Each of its three rows does one thing: open the app store, open the release-notes fragment
 * from this one, or show the user agreement in a web-view activity with the agreement title.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.fenlalia.framework.utils.BaseUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseWebViewActivity;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.constant.URLConstants;

public class AboutUSFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    public static AboutUSFragment newInstance() {
        Bundle bundle = new Bundle();
        AboutUSFragment fragment = new AboutUSFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        setHeadTitle(R.string.about_us);
        // AppUtils supplies the installed package's version name, passed as the format argument of
        // the version string resource.
        tvVersionName.setText(getString(R.string.version, AppUtils.getAppVersionName()));
    }

    @OnClick({R.id.stv_go_score, R.id.stv_release_notes, R.id.stv_user_agreement})
    public void onViewClicked(View view) {
        // A click judged a rapid repeat returns before any row acts; the check is made with the
        // score row's id whichever row was tapped.
        if (VerificationUtils.isFastDoubleClick(R.id.stv_go_score)) {
            return;
        }
        // The switch on the clicked view's id picks the row; an id without a case falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.stv_go_score:
                BaseUtils.startAppStore(getContext());
                break;
            case R.id.stv_release_notes:
                start(ReleaseNotesFragment.newInstance());
                break;
            case R.id.stv_user_agreement:
                BaseWebViewActivity.launch(getContext(), URLConstants.USER_AGREEMENT, getString(R.string.user_agreement));
                break;
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_about_us;
    }

}
