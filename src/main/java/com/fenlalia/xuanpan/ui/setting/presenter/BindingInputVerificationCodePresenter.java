/*
 * Changes the account's mobile number. bindPhone posts the new number and the verification code as
 * a changemobile request tagged UNBIND_MOBILE. onLoadDataSuccess then turns the response code into
 * a success or failure call on the BindingView.
 */
package com.fenlalia.xuanpan.ui.setting.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.setting.view.BindingView;

import java.util.HashMap;
import java.util.Map;

public class BindingInputVerificationCodePresenter extends BasePresenter<BindingView> {
    public BindingInputVerificationCodePresenter(BindingView bindingView) {
        super(bindingView);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse model) {
        switch (tag) {
            case UNBIND_MOBILE:
                // Only code 0 counts as success; any other code passes the server's message to
                // bindPhoneFail.
                if (model.getCode() == 0) {
                    getMvpView().bindPhoneSuccess();
                } else {
                    getMvpView().bindPhoneFail(model.getMsg());
                }
            default:
                break;
        }

    }

    public void bindPhone(String phone, String code) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("api_name", "changemobile");
        stringObjectMap.put("mobile", phone);
        stringObjectMap.put("code", code);

        // The tag lets the shared success callback recognise this response, and this presenter is
        // passed as the receiver of the result.
        new RxRequest().doRequestData(stringObjectMap, InterfaceConfig.HttpHelperTag.UNBIND_MOBILE, BaseApiResponse.class, this);
    }
}
