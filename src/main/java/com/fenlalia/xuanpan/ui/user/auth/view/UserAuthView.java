/*
 * Callbacks UserAuthPresenter makes when its requests return. wxLogin follows every WeChat login
 * reply that carries data, even one with an error code.
 */
package com.fenlalia.xuanpan.ui.user.auth.view;

import com.fenlalia.xuanpan.other.mvp.BaseErrorCodeView;
import com.fenlalia.xuanpan.ui.user.auth.model.UidTokenModel;

public interface UserAuthView extends BaseVerificationView, BaseErrorCodeView {
    void addBirthDataSuccess();

    void bindMobile(UidTokenModel uidTokenModel);

    void mobLogin(UidTokenModel uidTokenModel);

    void wxLogin(UidTokenModel uidTokenModel);
}
