/*
 * Lists the user's saved names on top of BaseLoadDataFragment. loadData asks
 * NameCollectionPresenter for the list, and the presenter answers through collectionList, which
 * hands the rows to loadDataSuccess. setAdapter wraps a list in NameCollectionAdapter, and tapping
 * a row opens MasterRecommendedActivity for that name and its order id. setEmptyView supplies the
 * empty-collection image and title.
 */
package com.fenlalia.xuanpan.ui.user.namecollection.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.ui.name.MasterRecommendedActivity;
import com.fenlalia.xuanpan.ui.user.namecollection.adapter.NameCollectionAdapter;
import com.fenlalia.xuanpan.ui.user.namecollection.model.NameCollectionModel;
import com.fenlalia.xuanpan.ui.user.namecollection.presenter.NameCollectionPresenter;
import com.fenlalia.xuanpan.ui.user.namecollection.view.NameCollectionView;

import java.util.List;

/**
 * 名字收藏
 */
public class NameCollectionFragment extends BaseLoadDataFragment<NameCollectionModel>implements NameCollectionView {

    private NameCollectionPresenter mPresenter;
    private NameCollectionAdapter mAdapter;

    public static NameCollectionFragment newInstance() {
        NameCollectionFragment fragment = new NameCollectionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // The presenter is created only after super.initData(); loadData dereferences mPresenter,
        // so it must not run before this assignment.
        super.initData();
        mPresenter = new NameCollectionPresenter(this);
    }

    @Override
    public void loadData() {
        mPresenter.collectionList();
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<NameCollectionModel> list) {
        // mAdapter is replaced on each call, and the click listener reads the field at click time,
        // so positions resolve against the latest adapter.
        mAdapter = new NameCollectionAdapter(R.layout.item_name_collection, list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NameCollectionModel model = mAdapter.getItem(position);
                // BaseQuickAdapter.getItem returns null for an out-of-range position, so such a
                // click does nothing.
                if (model == null) {
                    return;
                }
                MasterRecommendedActivity.launch(getContext(), model.getName(),model.getOrderId(), true);
            }
        });
        return mAdapter;
    }

    @NonNull
    @Override
    public EmptyCallback setEmptyView() {
        return new EmptyCallback.Builder().setImg(R.drawable.ic_callback_empty_collection)
                .setTitle(getString(R.string.callback_empty_collection))
                .build();
    }

    /**
     * Reached only when the presenter got non-null response data; the rows go straight to the base
     * class's success handling.
     */
    @Override
    public void collectionList(List<NameCollectionModel> list) {
        loadDataSuccess(list);
    }
}
