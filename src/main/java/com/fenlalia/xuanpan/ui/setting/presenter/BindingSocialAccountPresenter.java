/*
 * Links and unlinks a WeChat account for the current user. awakenWx registers the app with the
 * WeChat SDK and sends an authorization request to the WeChat app. wxBind sends an authorization
 * code to the server under GET_BIND_WX, and unBind sends an empty request under UNBIND_WX.
 * onLoadDataSuccess sends each result to the BindingSocialAccountView, but only when
 * isViewAttached passes for that response.
 */
package com.fenlalia.xuanpan.ui.setting.presenter;

import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.setting.view.BindingSocialAccountView;

import java.util.HashMap;
import java.util.Map;

public class BindingSocialAccountPresenter extends BasePresenter<BindingSocialAccountView> {
    public BindingSocialAccountPresenter(BindingSocialAccountView bindingSocialAccountView) {
        super(bindingSocialAccountView);
    }

    public void unBind() {
        Map<String, Object> stringObjectMap = new HashMap<>();

        // The map is empty, so the request adds no parameters of its own.
        new RxRequest().doRequestData(stringObjectMap, InterfaceConfig.HttpHelperTag.UNBIND_WX, BaseApiResponse.class, this);
    }

    public void awakenWx() {
        MyApplication.getApi().registerApp("WX_APP_ID_PLACEHOLDER");
        // If WeChat is not installed, the method returns without telling the view anything.
        if (!MyApplication.getApi().isWXAppInstalled()) {
            //未安装微信
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks the user to authorise access to their profile. The state
        // value comes back in the response, so it can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MyApplication.getApi().sendReq(req);
        Log.d(TAG, "唤醒登陆");
    }

    public void wxBind(String code) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("code", code);

        new RxRequest().doRequestData(stringObjectMap, InterfaceConfig.HttpHelperTag.GET_BIND_WX, BaseApiResponse.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse model) {
        switch (tag) {
            case UNBIND_WX:
                if (isViewAttached(model)) {
                    // Unbinding succeeds only on code 0; other codes go to loadDataFail with the
                    // server's message.
                    if (model.getCode() == 0) {
                        getMvpView().unBindSuccess();
                    } else {
                        getMvpView().loadDataFail(model.getMsg());
                    }
                }
                break;
            case GET_BIND_WX:
                // Binding does not look at the response code: any response that passes
                // isViewAttached calls bindWxSuccess.
                if (isViewAttached(model)) {
                    getMvpView().bindWxSuccess();
                }
                break;
            default:
                break;
        }
    }
}
