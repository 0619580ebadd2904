/*
 * Lists the months offered for sharing in the caller's layout, each row filled by the shared month
 * binder. Marking the selected rows is left to whoever handles the clicks.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateMonthResultModel;

import java.util.List;

/**
 * The months offered for sharing; rows are bound unselected (grey, check_undo empty) and
 * MonthShareFragment marks the ones tapped.
 */
public class MonthShareResultAdapter extends BaseQuickAdapter<EstimateMonthResultModel.MonthsBean, BaseViewHolder> {

    public MonthShareResultAdapter(int layoutResId, @Nullable List<EstimateMonthResultModel.MonthsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateMonthResultModel.MonthsBean item) {
        // Only the texts and the shensha visibility are set here; the layout must contain every
        // view bindMonth touches.
        EstimateMonthResultAdapter.bindMonth(helper, item);
    }
}
