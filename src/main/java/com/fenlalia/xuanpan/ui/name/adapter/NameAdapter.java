/*
 * Binds name rows. convert hands each row's characters and its collected flag to bindName, which
 * builds the name, pinyin and five-elements texts and picks the collection icon.
 */
package com.fenlalia.xuanpan.ui.name.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.name.model.NameModel;

import java.util.List;

/**
 * 名字列表：名字、拼音、五行和收藏图标 (iv_collection 可点)
 */
public class NameAdapter extends BaseQuickAdapter<NameModel.RowBean, BaseViewHolder> {

    public NameAdapter(int layoutResId, @Nullable List<NameModel.RowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameModel.RowBean item) {
        if (item == null) return;
        bindName(helper, item.getWords(), item.getStatus() == 1);
    }

    /**
     * Shared with CollectionNameAdapter: both lists use item_name_name.
     */
    static void bindName(BaseViewHolder helper, List<NameModel.RowBean.WordsBean> words, boolean collected) {
        // Characters are joined with nothing, pinyin with single spaces, and fivelines with
        // nothing. For example, the characters A/ai/X and B/bei/Y give name AB, pinyin "ai bei"
        // and five-lines XY. Null entries are skipped, and a null words list leaves all three
        // texts empty.
        StringBuilder name = new StringBuilder();
        StringBuilder pinyin = new StringBuilder();
        StringBuilder fiveLines = new StringBuilder();
        if (words != null) {
            for (NameModel.RowBean.WordsBean word : words) {
                if (word == null) continue;
                name.append(word.getCharter() == null ? "" : word.getCharter());
                if (word.getSingleYin() != null) {
                    // The space goes in only before a second or later pinyin, so a single
                    // character gets no leading space.
                    if (pinyin.length() > 0) pinyin.append(' ');
                    pinyin.append(word.getSingleYin());
                }
                if (word.getFivelines() != null) {
                    fiveLines.append(word.getFivelines());
                }
            }
        }
        // addOnClickListener sends taps on iv_collection to the adapter's child-click listener
        // rather than to the row click.
        helper.setText(R.id.tv_name, name.toString())
                .setText(R.id.tv_pinyin, pinyin.toString())
                .setText(R.id.tv_five_lines, fiveLines.toString())
                .setImageResource(R.id.iv_collection, collected ? R.drawable.ic_name_collection : R.drawable.ic_name_un_collection)
                .addOnClickListener(R.id.iv_collection);
    }
}
