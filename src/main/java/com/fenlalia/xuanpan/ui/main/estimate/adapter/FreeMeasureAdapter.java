/*
 * Binds each free-reading row: the title, a read count with the 人已测 suffix, and the picture loaded
 * through Glide.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;

import java.util.List;

/**
 * The free readings, each with its picture, title and how many have been read through helps.
 */
public class FreeMeasureAdapter extends BaseQuickAdapter<FreeMeasureModel, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_title, tv_number and iv_image, which convert looks up.
     */
    public FreeMeasureAdapter(int layoutResId, @Nullable List<FreeMeasureModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeMeasureModel item) {
        helper.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
        // An empty count leaves the text blank rather than showing the suffix alone; for example,
        // "12" shows as 12人已测.
        helper.setText(R.id.tv_number, TextUtils.isEmpty(item.getHelp_times()) ? "" : item.getHelp_times() + "人已测");
        ImageView image = helper.getView(R.id.iv_image);
        if (!TextUtils.isEmpty(item.getImg())) {
            Glide.with(image).load(item.getImg()).into(image);
        } else {
            // Clearing cancels any load still running for a recycled row and empties the image, so
            // no old picture stays.
            Glide.with(image).clear(image);
        }
    }
}
