/*
 * Submits user feedback. suggestToken asks the server under SUGGEST_TOKEN for a token string,
 * which the view receives through suggestToken(String). suggest posts the feedback text, with an
 * optional type and image path, under SUGGEST. onLoadDataSuccess sends each response on to the
 * FeedbackView when isViewAttached allows it.
 */
package com.fenlalia.xuanpan.ui.setting.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.setting.view.FeedbackView;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView feedbackView) {
        super(feedbackView);
    }

    public void suggest(String content, int type, String imgpath) {
        Map<String, Object> stringObjectMap = new HashMap<>(16);
        stringObjectMap.put("api_name", "suggest");
        stringObjectMap.put("content", content);
        // The type is sent only when it is positive, so 0 or a negative value leaves the field
        // out; for example, type 3 adds type=3.
        if (type > 0) {
            stringObjectMap.put("type", type);
        }

        // imgpath is sent only when it is non-empty; StringUtils.isEmpty treats null as empty, so
        // null also leaves it out.
        if (!StringUtils.isEmpty(imgpath)) {
            stringObjectMap.put("imgpath", imgpath);
        }

        new RxRequest().doRequestData(stringObjectMap, InterfaceConfig.HttpHelperTag.SUGGEST, BaseApiResponse.class, this);
    }

    public void suggestToken() {
        Map<String, Object> stringObjectMap = new HashMap<>(16);
        // The token request always sends type as the string "2", while suggest sends type as an
        // int.
        stringObjectMap.put("type", String.valueOf(2));

        new RxRequest().doRequestData(stringObjectMap, InterfaceConfig.HttpHelperTag.SUGGEST_TOKEN, BaseApiResponse.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse model) {
        switch (tag) {
            case SUGGEST:
                if (isViewAttached(model)) {
                    getMvpView().suggest();
                }

                break;
            case SUGGEST_TOKEN:
                if (isViewAttached(model)) {
                    // The response data is cast to String, so data of any other type throws
                    // ClassCastException here.
                    getMvpView().suggestToken((String) model.getData());
                }
                break;
            default:
                break;
        }
    }
}
