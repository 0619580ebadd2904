/*
 * Two profile callbacks from UserInfoPresenter, differing only in which request tag asked for the
 * profile.
 */
package com.fenlalia.xuanpan.ui.user.auth.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;

public interface UserInfoView extends BaseView {
    void getUserInfo(UserInfoModel userInfoModel);

    void getUserInfoFromCalculation(UserInfoModel userInfoModel);
}
