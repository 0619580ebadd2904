/*
 * Shows the paged message list and marks a message as read when it is tapped. loadData asks
 * MessagePresenter for the page given by mPageNumber and mPageSize, and the reply comes back
 * through getMessageList into loadDataSuccess. Tapping an unread row stores that row and its
 * position, then sends setReaded with the row's id. When the server confirms, the presenter calls
 * setReaded here, which flips is_read locally and redraws that row.
 */
package com.fenlalia.xuanpan.ui.message.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.ui.message.adapter.MessageAdapter;
import com.fenlalia.xuanpan.ui.message.model.MessageModel;
import com.fenlalia.xuanpan.ui.message.presenter.MessagePresenter;
import com.fenlalia.xuanpan.ui.message.view.MessageView;

import java.util.List;

/**
 * 消息列表；点一条未读消息把它设为已读
 */
public class MessageFragment extends BaseLoadDataFragment<MessageModel> implements MessageView {

    private MessageAdapter mAdapter;
    private MessagePresenter mPresenter;
    /**
     * The row being marked as read, until the server confirms.
     */
    private MessageModel mReadingModel;
    /**
     * The adapter position of mReadingModel at tap time. It can be out of date if the list changes
     * before the reply arrives.
     */
    private int mReadingPosition;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter = new MessagePresenter(this);
    }

    @Override
    public boolean setEnableLoadMore() {
        return true;
    }

    @Override
    public void loadData() {
        mPresenter.getMessageList(mPageNumber, mPageSize);
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<MessageModel> data) {
        mAdapter = new MessageAdapter(R.layout.item_message, data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageModel item = mAdapter.getItem(position);
            // A null row, or a row already read (is_read 1), sends no request.
            if (item == null || item.getIs_read() == 1) {
                return;
            }
            mReadingModel = item;
            mReadingPosition = position;
            mPresenter.setReaded(item.getId());
        });
        return mAdapter;
    }

    @NonNull
    @Override
    public EmptyCallback setEmptyView() {
        return new EmptyCallback.Builder()
                .setImg(R.drawable.ic_dialog_top_message)
                .setTitle(getString(R.string.callback_empty_message))
                .build();
    }

    @Override
    public void getMessageList(List<MessageModel> list) {
        loadDataSuccess(list);
    }

    @Override
    public void setReaded() {
        if (mReadingModel == null) {
            return;
        }
        mReadingModel.setIs_read(1);
        // The stored position is used only if it is still in range and still holds the same
        // object. For example, if a reload replaced the list so that position 3 now holds another
        // message, the whole list is redrawn instead.
        if (mReadingPosition < mAdapter.getData().size() && mAdapter.getItem(mReadingPosition) == mReadingModel) {
            mAdapter.setData(mReadingPosition, mReadingModel);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Cleared so that a late or repeated confirmation does nothing.
        mReadingModel = null;
    }
}
