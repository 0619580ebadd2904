/*
 * Sends the message-list and mark-as-read requests through RxRequest, passing itself as the
 * callback. It then routes each successful reply back to MessageView according to its
 * HttpHelperTag.
 */
package com.fenlalia.xuanpan.ui.message.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.message.model.MessageModel;
import com.fenlalia.xuanpan.ui.message.view.MessageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表，设为已读
 */
public class MessagePresenter extends BasePresenter<MessageView> {

    public MessagePresenter(MessageView view) {
        super(view);
    }

    public void getMessageList(int nowPage, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("nowpage", nowPage);
        params.put("pagesize", pageSize);
        // The reply is parsed as MessageModel, whose data type is List<MessageModel>; the cast in
        // onLoadDataSuccess relies on this.
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.MESSAGE_LIST,
                MessageModel.class, this);
    }

    /**
     * @param id 消息id
     */
    public void setReaded(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Only success matters here, so the reply is parsed as the bare BaseApiResponse and
        // carries no id back. The view has to remember which message it sent.
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.MESSAGE_SET_READED,
                BaseApiResponse.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse response) {
        // Tags other than these two are ignored. The view is called only when
        // isViewAttached(response) returns true.
        switch (tag) {
            case MESSAGE_LIST:
                if (isViewAttached(response)) {
                    getMvpView().getMessageList((List<MessageModel>) response.getData());
                }
                break;
            case MESSAGE_SET_READED:
                if (isViewAttached(response)) {
                    getMvpView().setReaded();
                }
                break;
        }
    }
}
