/*
 * Shows one paged list of the names saved for the current order, for either single or double given
 * names, and lets the user save or unsave each one. loadData passes the shared
 * MasterRecommendedFragment.sOrderNumber and the base class's page size and number to
 * CollectionNamePresenter. The presenter's collectionOrder callback then hands the rows to
 * loadDataSuccess. A tap on a row's save icon records that row and its position and sends a
 * request through NameCollectionOperationPresenter. The collection callback writes the returned
 * status back into that row. initData must run before loadData because it creates both presenters.
 */
package com.fenlalia.xuanpan.ui.name.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.ui.name.adapter.CollectionNameAdapter;
import com.fenlalia.xuanpan.ui.name.model.CollectionNameModel;
import com.fenlalia.xuanpan.ui.name.presenter.CollectionNamePresenter;
import com.fenlalia.xuanpan.ui.name.view.CollectionNameView;
import com.fenlalia.xuanpan.ui.user.namecollection.presenter.NameCollectionOperationPresenter;
import com.fenlalia.xuanpan.ui.user.namecollection.view.NameCollectionOperationView;

import java.util.List;

public class CollectionNameFragment extends BaseLoadDataFragment<CollectionNameModel.InforBean> implements CollectionNameView, NameCollectionOperationView {

    /**
     * 单名 双名
     */
    private int mWordNumber = 1;//默认为单名
    private CollectionNamePresenter mPresenter;
    private CollectionNameAdapter mAdapter;


    /**
     * The word count is kept in the arguments rather than a field. MasterRecommendedFragment
     * creates one instance with 1 and one with 2.
     */
    public static CollectionNameFragment newInstance(int wordNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("word_number", wordNumber);
        CollectionNameFragment fragment = new CollectionNameFragment();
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
        mPresenter = new CollectionNamePresenter(this);
        mNameCollectionOperationPresenter = new NameCollectionOperationPresenter(this);
    }

    @Override
    public boolean setEnableLoadMore() {
        return true;
    }

    @Override
    public void loadData() {
        // The static order number is read at request time, so each page uses whichever
        // MasterRecommendedFragment last wrote it.
        mPresenter.collectionOrder(MasterRecommendedFragment.sOrderNumber, mPageSize, mPageNumber, mWordNumber);
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<CollectionNameModel.InforBean> data) {
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new CollectionNameAdapter(R.layout.item_name_name, data);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The tapped row and its position are stored in fields so the later collection reply
            // knows which row to update. A second tap before that reply replaces them.
            mModel = mAdapter.getItem(position);
            if (mModel == null) return;
            switch (view.getId()) {
                case R.id.iv_collection:
                    mPosition = position;
                    // Sends the order number, the row's name id, the word count as text, and the
                    // chosen name itself.
                    mNameCollectionOperationPresenter.collection(MasterRecommendedFragment.sOrderNumber, String.valueOf(mModel.getNameId()), String.valueOf(mWordNumber),
                            mModel.getChoiceName());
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
    public void collectionOrder(List<CollectionNameModel.InforBean> data) {
        loadDataSuccess(data);
    }

    private CollectionNameModel.InforBean mModel;//当前操作的item对象
    private int mPosition;//当前操作的item位置
    private NameCollectionOperationPresenter mNameCollectionOperationPresenter;

    @Override
    public void collection(String data) {
        // An empty reply counts as a failure and leaves the row unchanged.
        if (TextUtils.isEmpty(data)) {
            showShortToast(R.string.operation_failure);
            return;
        }
        // "1" means the name is now saved, and any other non-empty reply is reported as unsaved.
        // For example, a reply of "0" shows the cancel toast and sets the status to 0.
        if (data.equals("1")) {
            showShortToast(R.string.collection_success);
        } else {
            showShortToast(R.string.cancel_collection_success);
        }
        if (mModel != null) {
            // The reply text becomes the row's numeric status, then the row at the stored position
            // is replaced in the adapter.
            mModel.setStatus(Integer.parseInt(data));
            mAdapter.setData(mPosition, mModel);
        }
    }

    @Override
    public void loadDataFail(String failMessage) {
        // Keeps the base class's failure handling and also shows the message as a toast.
        super.loadDataFail(failMessage);
        showShortToast(failMessage);
    }
}
