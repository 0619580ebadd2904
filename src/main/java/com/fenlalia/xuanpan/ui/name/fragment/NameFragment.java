/*
 * Pages through the names recommended for the current order, for single or double given names, and
 * lets the user save or unsave each one. loadData asks NamePresenter for a page using the shared
 * MasterRecommendedFragment.sOrderNumber and the base class's page size and number. The getName
 * callback passes the rows to loadDataSuccess. Tapping a row's save icon stores the row and its
 * position and sends a request through NameCollectionOperationPresenter. The collection callback
 * writes the returned status back into that row. initData must run first because it builds both
 * presenters.
 */
package com.fenlalia.xuanpan.ui.name.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.name.adapter.NameAdapter;
import com.fenlalia.xuanpan.ui.name.model.NameModel;
import com.fenlalia.xuanpan.ui.name.presenter.NamePresenter;
import com.fenlalia.xuanpan.ui.name.view.NameView;
import com.fenlalia.xuanpan.ui.user.namecollection.presenter.NameCollectionOperationPresenter;
import com.fenlalia.xuanpan.ui.user.namecollection.view.NameCollectionOperationView;

import java.util.List;

public class NameFragment extends BaseLoadDataFragment<NameModel.RowBean> implements NameView, NameCollectionOperationView {

    /**
     * 单名 双名
     */
    private int mWordNumber = 1;//默认为单名
    private NamePresenter mPresenter;
    private NameAdapter mAdapter;


    /**
     * The word count goes into the arguments. MasterRecommendedFragment creates one instance with
     * 1 and one with 2.
     */
    public static NameFragment newInstance(int wordNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("word_number", wordNumber);
        NameFragment fragment = new NameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            // Falls back to 1 when the key is absent.
            mWordNumber = getArguments().getInt("word_number", 1);
        }
        mPresenter = new NamePresenter(this);
        mNameCollectionOperationPresenter = new NameCollectionOperationPresenter(this);
    }

    @Override
    public boolean setEnableLoadMore() {
        return true;
    }

    @Override
    public void loadData() {
        // The order number is read from the static field at request time, so it follows the most
        // recently shown MasterRecommendedFragment.
        mPresenter.getName(MasterRecommendedFragment.sOrderNumber, mPageSize, mPageNumber, mWordNumber, 1);
    }


    @Override
    public RecyclerView.Adapter setAdapter(List<NameModel.RowBean> data) {
        mAdapter = new NameAdapter(R.layout.item_name_name, data);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row and its position are kept in fields for the later collection reply. A second
            // tap before that reply replaces them.
            mModel = mAdapter.getItem(position);
            if (mModel == null) return;
            switch (view.getId()) {
                case R.id.iv_collection:
                    mPosition = position;
                    // Sends the row's own id and the word count as text, with a fixed "1" as the
                    // last argument.
                    mNameCollectionOperationPresenter.collection(MasterRecommendedFragment.sOrderNumber, String.valueOf(mModel.getId()), String.valueOf(mWordNumber),
                            "1");
                    break;
            }
        });
        return mAdapter;
    }

    @Override
    public @NonNull
    EmptyCallback setEmptyView() {
        return new EmptyCallback.Builder()
                .setImg(R.drawable.ic_callback_empty_name)
                .setTitle(getString(R.string.callback_empty_name))
                .build();
    }

    @Override
    public void getName(List<NameModel.RowBean> data) {
        loadDataSuccess(data);
    }

    private NameModel.RowBean mModel;//当前操作的item对象
    private int mPosition;//当前操作的item位置
    private NameCollectionOperationPresenter mNameCollectionOperationPresenter;

    @Override
    public void collection(String data) {
        if (TextUtils.isEmpty(data)) {//data为空时视为操作失败
            showShortToast(R.string.operation_failure);
            return;
        }
        // "1" means saved, and any other non-empty reply means unsaved. For example, "0" shows the
        // cancel toast and sets the status to 0.
        if (data.equals("1")) {
            showShortToast(R.string.collection_success);
        } else {
            showShortToast(R.string.cancel_collection_success);
        }
        if (mModel != null) {
            SystemOutTools.getInstance().logMessage("status-----------" + data);
            // parseInt turns the reply into the row's status, then the adapter entry at the stored
            // position is replaced with the updated row.
            mModel.setStatus(Integer.parseInt(data));
            mAdapter.setData(mPosition, mModel);
        }
    }

    @Override
    public void loadDataFail(String failMessage) {
        // Runs the base class's failure handling first, then shows the message as a toast.
        super.loadDataFail(failMessage);
        showShortToast(failMessage);
    }
}
