/*
 * Binds message rows built from MessageModel: the title, time text and content, plus an unread red
 * dot.
 */
package com.fenlalia.xuanpan.ui.message.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.message.model.MessageModel;

import java.util.List;

/**
 * 消息列表：标题、时间、内容，未读时显示红点
 */
public class MessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        // A null row binds nothing.
        if (item == null) return;
        // The red dot shows for any is_read other than 1, so 0 and any unexpected value both count
        // as unread.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getCtimestr())
                .setText(R.id.tv_content, item.getContent())
                .setVisible(R.id.view_unread, item.getIs_read() != 1);
    }
}
