/*
 * Callbacks from MessagePresenter. setReaded carries no id, so the implementer must remember which
 * message it sent.
 */
package com.fenlalia.xuanpan.ui.message.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.message.model.MessageModel;

import java.util.List;

/**
 * 消息列表
 */
public interface MessageView extends BaseView {

    void getMessageList(List<MessageModel> list);

    /**
     * 设为已读成功
     */
    void setReaded();
}
