/*
 * Binds one cell in the grid of selectable characters: the character, its pinyin, and its slot
 * number in the name when it is chosen.
 */
package com.fenlalia.xuanpan.ui.name.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.name.model.OptionalNameModel;

import java.util.List;

/**
 * 可选字的格子：字、拼音，选中时显示它在名字中的位置 (1 或 2)
 */
public class OptionalNameGirdAdapter extends BaseQuickAdapter<OptionalNameModel.RowBean, BaseViewHolder> {

    public OptionalNameGirdAdapter(int layoutResId, @Nullable List<OptionalNameModel.RowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionalNameModel.RowBean item) {
        if (item == null) return;
        // Any index above 0 counts as chosen. An index of 0 or below blanks tv_index and hides it,
        // so a deselected cell never keeps an old number.
        boolean selected = item.getIndex() > 0;
        helper.setText(R.id.tv_name, item.getCharter())
                .setText(R.id.tv_pinyin, item.getSingleYin())
                .setText(R.id.tv_index, selected ? String.valueOf(item.getIndex()) : "")
                .setVisible(R.id.tv_index, selected);
    }
}
