/*
 * Presenter for a web screen that only fetches share content: getShareContent sends one
 * item_number parameter tagged GET_SHARE_CONTENT, and onLoadDataSuccess casts the returned data to
 * ShareModel and passes it to the view.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import android.support.annotation.NonNull;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.WebView;

import java.util.HashMap;

public class WebPresenter extends BasePresenter<WebView> {
    public WebPresenter(@NonNull WebView mvpView) {
        super(mvpView);
    }

    /**
     * 获取分享内容
     * @param type
     */
    public void getShareContent(String type) {
        HashMap<String, Object> params = new HashMap<>();
        // The type argument is sent under the key item_number, so callers pass the item number
        // through this parameter.
        params.put("item_number",type);
        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_SHARE_CONTENT, ShareModel.class, this);
    }

    /**
     * 请求成功，具体返回相应view做相应回调
     *
     * @param apiTag
     * @param apiResponseInfo
     */
    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag apiTag, BaseApiResponse apiResponseInfo) {
        // Only GET_SHARE_CONTENT is handled; any other tag returns without a callback.
        switch (apiTag) {
            case GET_SHARE_CONTENT:
                if (isViewAttached(apiResponseInfo)) {
                    ShareModel shareModel = (ShareModel) apiResponseInfo.getData();
                    // A null payload, or a response that isViewAttached rejects, leads to no
                    // callback at all.
                    if(shareModel!=null){
                        getMvpView().getShareContent(shareModel);
                    }
                }
                break;
        }
    }
}
