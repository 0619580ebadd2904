package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateMonthResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The months offered for sharing; MonthShareFragment marks the ones tapped, and a row bound again
 * (recycled while scrolling) is drawn marked for a picked month and unselected (grey, check_undo
 * empty) for any other.
 */
public class MonthShareResultAdapter extends BaseQuickAdapter<EstimateMonthResultModel.MonthsBean, BaseViewHolder> {

    public MonthShareResultAdapter(int layoutResId, @Nullable List<EstimateMonthResultModel.MonthsBean> data) {
        super(layoutResId, data);
    }

    private List<EstimateMonthResultModel.MonthsBean> mPicked = new ArrayList<>();

    /** The months picked for sharing (MonthShareFragment's list, kept as it changes). */
    public void setPicked(List<EstimateMonthResultModel.MonthsBean> picked) {
        mPicked = picked;
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateMonthResultModel.MonthsBean item) {
        EstimateMonthResultAdapter.bindMonth(helper, item);
        boolean picked = mPicked.contains(item);
        int color = Color.parseColor(picked ? "#210706" : "#B7B7B7");
        helper.setImageResource(R.id.check_undo, picked ? R.drawable.ic_birth_record_gender_selected : R.drawable.ic_birth_record_gender_normal)
                .setTextColor(R.id.tv_date, color)
                .setTextColor(R.id.tv_desc, color)
                .setTextColor(R.id.tv_detail, color)
                .setTextColor(R.id.tv_shensha, color);
    }
}
