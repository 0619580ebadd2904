/*
 * Binds one per-year fortune item: an age number, the year with a label chosen by age, a shensha
 * line, fluent-year text, taisui text and a button that reports the item to OnMonthClickListener.
 * itemNumber decides whether tv_taisui is shown, and setMonthClick decides whether the button is
 * visible. Both settings are read inside convert, so a change affects only rows bound afterward.
 * dip2px is a standalone helper that converts dp to pixels.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.widget.textview.ExpandableTextView;

import java.util.List;

public class WealthResultAdapter extends BaseQuickAdapter<EstimateGreatFortuneItem, BaseViewHolder> {
    private boolean isFirst = false;
    private boolean isMonthClick = true;

    /**
     * When not empty, it must be an integer string, or parseInt in convert throws.
     */
    private String itemNumber;
    public boolean isBirth;

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setMonthClick(boolean monthClick) {
        isMonthClick = monthClick;
    }

    public WealthResultAdapter(int layoutResId, @Nullable List<EstimateGreatFortuneItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateGreatFortuneItem item) {
        // age remains null unless the text contains 岁; in that case tv_age is still given null
        // text.
        String age = null;
        if (!TextUtils.isEmpty(item.getAge())) {
            if (item.getAge().contains("岁")) {
                // Keeps the text before the first 岁, so "1岁" becomes "1".
                age = item.getAge().split("岁")[0];
            }
            helper.setText(R.id.tv_age, age);
        }
        // The part before 岁 must be digits, or parseInt throws. An age of exactly 1 gets the 出生后
        // label; every other age, and a missing one, gets 立春后.
        if (age != null && Integer.parseInt(age) == 1) {
            helper.setText(R.id.tv_date, item.getYear() + " | 出生后");
        } else {
            helper.setText(R.id.tv_date, item.getYear() + " | 立春后") ;
        }

        if (item.getShensha() != null) {
            helper.setVisible(R.id.tv_shensha, true);
            ExpandableTextView textView = helper.getView(R.id.tv_shensha);
            textView.setText("神煞:" + item.getShensha());
        }
        helper.addOnClickListener(R.id.tv_shensha);


        // A non-empty fluentYears list takes precedence over the single fluentYear string.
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
        if (item.getTaisui() != null) {
            helper.setText(R.id.tv_taisui, item.getTaisui());
        }
        if (!TextUtils.isEmpty(itemNumber)) {
            // Codes 8008, 8013, 8018, 8019 and 8020 show tv_taisui and any other code hides it; an
            // empty itemNumber leaves its visibility as it was.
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
        if (isMonthClick) {
            helper.getView(R.id.btn_show_year).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the button's space stays in the layout.
            helper.getView(R.id.btn_show_year).setVisibility(View.INVISIBLE);
        }


        // Set on every bind so the callback receives this row's item; if no listener is set, the
        // click is ignored.
        helper.setOnClickListener(R.id.btn_show_year, view -> {
            if (mOnMonthClickListener != null) {
                mOnMonthClickListener.onClick(item);
            }
        });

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
     * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
