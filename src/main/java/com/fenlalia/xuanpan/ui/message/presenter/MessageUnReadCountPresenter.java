/*
 * Requests the unread message count with no parameters. When the MESSAGE_UN_READ_COUNT reply
 * succeeds, it hands the parsed MessageUnReadCountModel to MessageUnReadCountView.
 */
package com.fenlalia.xuanpan.ui.message.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.message.model.MessageUnReadCountModel;
import com.fenlalia.xuanpan.ui.message.view.MessageUnReadCountView;

import java.util.HashMap;
import java.util.Map;

/**
 * 未读消息数
 */
public class MessageUnReadCountPresenter extends BasePresenter<MessageUnReadCountView> {

    public MessageUnReadCountPresenter(MessageUnReadCountView view) {
        super(view);
    }

    public void unReadCount() {
        Map<String, Object> params = new HashMap<>();
        // The request takes an empty parameter map. The reply is parsed as
        // MessageUnReadCountModel, whose data type is itself, so the cast in onLoadDataSuccess
        // matches.
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.MESSAGE_UN_READ_COUNT,
                MessageUnReadCountModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse response) {
        // Only MESSAGE_UN_READ_COUNT is handled, and the view is not called unless
        // isViewAttached(response) is true.
        switch (tag) {
            case MESSAGE_UN_READ_COUNT:
                if (isViewAttached(response)) {
                    getMvpView().unReadCount((MessageUnReadCountModel) response.getData());
                }
                break;
        }
    }
}
