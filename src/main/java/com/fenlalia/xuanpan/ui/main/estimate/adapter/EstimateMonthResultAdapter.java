/*
 * Binds the month rows of a year result. The row filling lives in a static helper that the two
 * share adapters in this package reuse, so all three show the same date, heading, detail and
 * shensha fields.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateMonthResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The months of a year result, one item_month_result row each; starts empty, filled by addData.
 */
public class EstimateMonthResultAdapter extends BaseQuickAdapter<EstimateMonthResultModel.MonthsBean, BaseViewHolder> {

    public EstimateMonthResultAdapter() {
        super(R.layout.item_month_result, new ArrayList<EstimateMonthResultModel.MonthsBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateMonthResultModel.MonthsBean item) {
        bindMonth(helper, item);
    }

    /**
     * Fills a month row (item_month_result or item_month_share_result); shared by the month adapters.
     */
    static void bindMonth(BaseViewHolder helper, EstimateMonthResultModel.MonthsBean item) {
        // Null texts become empty strings, so a recycled row never keeps the previous month's
        // text.
        helper.setText(R.id.tv_date, text(item.getDate()))
                .setText(R.id.tv_desc, text(item.getDes()))
                .setText(R.id.tv_detail, text(item.getDetail()));
        // Shensha shows only when it is non-empty, with the 神煞: prefix; when hidden, its text is
        // still reset to empty so a reused row carries nothing over.
        boolean hasShensha = item.getShensha() != null && item.getShensha().length() > 0;
        helper.setVisible(R.id.tv_shensha, hasShensha);
        helper.setText(R.id.tv_shensha, hasShensha ? "神煞:" + item.getShensha() : "");
    }

    private static String text(@Nullable String value) {
        return value == null ? "" : value;
    }
}
