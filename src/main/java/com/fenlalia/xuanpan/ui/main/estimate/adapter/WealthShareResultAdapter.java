/*
 * Binds one per-year fortune item for the share layout: an age number, the year with a label
 * chosen by age, a shensha line, fluent-year text, and tv_taisui visibility chosen by itemNumber.
 * Unlike WealthResultAdapter, it sets no taisui text and wires no month button. The dip2px helper
 * works the same way as the one in WealthResultAdapter.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;

import java.util.List;

public class WealthShareResultAdapter extends BaseQuickAdapter<EstimateGreatFortuneItem, BaseViewHolder> {

    /**
     * When not empty, it must be an integer string, or parseInt in convert throws.
     */
    private String itemNumber;
    public boolean isBirth;

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public WealthShareResultAdapter(int layoutResId, @Nullable List<EstimateGreatFortuneItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateGreatFortuneItem item) {
        String age = null;
        if (!TextUtils.isEmpty(item.getAge())) {

            if (item.getAge().contains("岁")) {
                // Keeps the text before the first 岁, so "1岁" becomes "1"; without 岁, age stays
                // null.
                age = item.getAge().split("岁")[0];
            }
            helper.setText(R.id.tv_age, age);

        }
        // The age prefix must be digits, or parseInt throws. Age 1 gives 出生后, and anything else,
        // or no age, gives 立春后.
        if (age != null && Integer.parseInt(age) == 1) {
            helper.setText(R.id.tv_date, item.getYear() + " | 出生后");
        } else {
            helper.setText(R.id.tv_date, item.getYear() + " | 立春后") ;
        }

        if (item.getShensha() != null) {
            helper.setVisible(R.id.tv_shensha, true);
            TextView textView = helper.getView(R.id.tv_shensha);
            textView.setText("神煞:" + item.getShensha());
        }
        helper.addOnClickListener(R.id.tv_shensha);
        // The fluentYears list, when non-empty, is used in place of the single fluentYear string.
        if (item.getFluentYears() != null && item.getFluentYears().size()>0) {
            StringBuffer fluentYear= new StringBuffer();
            for (int i = 0; i <item.getFluentYears().size() ; i++) {
                if (i < item.getFluentYears().size()) {
                    fluentYear.append(item.getFluentYears().get(i) + "\n" );
                } else {
                    fluentYear.append(item.getFluentYears().get(i));
                }
            }
            helper.setVisible(R.id.tv_fluentYear, true).setText(R.id.tv_fluentYear, fluentYear.toString());
        } else {
            if (!TextUtils.isEmpty(item.getFluentYear())) {
                helper.setVisible(R.id.tv_fluentYear, true).setText(R.id.tv_fluentYear, item.getFluentYear());
            }

        }

        if (!TextUtils.isEmpty(itemNumber)) {
            // Codes 8008, 8013, 8018, 8019 and 8020 make tv_taisui visible and others hide it; an
            // empty itemNumber skips the switch.
            switch (Integer.parseInt(itemNumber)) {
                case 8008:
                case 8013:
                case 8018:
                case 8019:
                case 8020:
                    helper.getView(R.id.tv_taisui).setVisibility(View.VISIBLE);

                    break;
                default:
                    helper.getView(R.id.tv_taisui).setVisibility(View.GONE);

            }
        }
    }
    public interface OnMonthClickListener {
        void onClick(EstimateGreatFortuneItem  item);
    }


    public OnMonthClickListener getOnMonthClickListener() {
        return mOnMonthClickListener;
    }

    public void setOnMonthClickListener(OnMonthClickListener onMonthClickListener) {
        mOnMonthClickListener = onMonthClickListener;
    }

    private OnMonthClickListener mOnMonthClickListener;
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, so 10dp at density 2.75 gives
     * 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
