/*
 * Callback for MessageUnReadCountPresenter. It receives the reply's data, whose total field holds
 * the count.
 */
package com.fenlalia.xuanpan.ui.message.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.message.model.MessageUnReadCountModel;

/**
 * 未读消息数
 */
public interface MessageUnReadCountView extends BaseView {

    void unReadCount(MessageUnReadCountModel model);
}
