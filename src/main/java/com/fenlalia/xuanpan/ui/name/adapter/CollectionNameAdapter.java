/*
 * Binds collected-name rows with the same helper as NameAdapter, because each InforBean carries
 * characters of type NameModel.RowBean.WordsBean.
 */
package com.fenlalia.xuanpan.ui.name.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.ui.name.model.CollectionNameModel;

import java.util.List;

/**
 * 收藏的名字列表，同 NameAdapter 的样式
 */
public class CollectionNameAdapter extends BaseQuickAdapter<CollectionNameModel.InforBean, BaseViewHolder> {

    public CollectionNameAdapter(int layoutResId, @Nullable List<CollectionNameModel.InforBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionNameModel.InforBean item) {
        if (item == null) return;
        // Only status 1 draws the filled collection icon; any other value draws the empty one.
        NameAdapter.bindName(helper, item.getWords(), item.getStatus() == 1);
    }
}
