/*
 * Fetches the signed-in user's profile with the same getuserinfo request under two tags. The
 * single reply handler uses the tag to call the matching view method. Either way, a non-null
 * profile is first saved through UserAuthUtils. Errors are not handled in this class.
 */
package com.fenlalia.xuanpan.ui.user.auth.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;
import com.fenlalia.xuanpan.ui.user.auth.view.UserInfoView;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public UserInfoPresenter(UserInfoView userInfoView) {
        super(userInfoView);
    }

    public void getUserInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("api_name", "getuserinfo");
        new RxRequest().doRequestData(hashMap, InterfaceConfig.HttpHelperTag.GET_USER_INFO, UserInfoModel.class, this);
    }

    /**
     * Sends the same request as getUserInfo. Only the tag differs, which routes the reply to
     * getUserInfoFromCalculation on the view.
     */
    public void getUserInfoFromCalculation() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("api_name", "getuserinfo");
        new RxRequest().doRequestData(hashMap, InterfaceConfig.HttpHelperTag.GET_USER_INFO_FROM_CACLULATION, UserInfoModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag httpHelperTag, BaseApiResponse baseApiResponse) {
        UserInfoModel userInfoModel;
        switch (httpHelperTag) {
            case GET_USER_INFO:
                if (isViewAttached(baseApiResponse)) {
                    userInfoModel = (UserInfoModel) baseApiResponse.getData();
                    // A reply without data is dropped silently: nothing is saved and the view is
                    // not told.
                    if (userInfoModel != null) {
                        UserAuthUtils.saveUserInfo(userInfoModel);
                        getMvpView().getUserInfo(userInfoModel);
                        return;
                    }
                    return;
                }
                return;
            case GET_USER_INFO_FROM_CACLULATION:
                if (isViewAttached(baseApiResponse)) {
                    userInfoModel = (UserInfoModel) baseApiResponse.getData();
                    if (userInfoModel != null) {
                        UserAuthUtils.saveUserInfo(userInfoModel);
                        getMvpView().getUserInfoFromCalculation(userInfoModel);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
