/*
 * Binds each EstimateGreatFortune period to a row with an age label, a shensha line, detail text
 * and a nested vertical list of its per-year items rendered by WealthResultAdapter. A row's nested
 * adapter is created on its first bind and refilled with setNewData on later binds. The
 * month-click listener stored here is handed to the nested adapter in every convert, so it must be
 * set before rows bind (or the list refreshed) for the nested buttons to report clicks. Taps on
 * tv_shensha reach this outer adapter's child-click listener.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortune;
import com.fenlalia.xuanpan.widget.FullyLinearLayoutManager;
import com.fenlalia.xuanpan.widget.textview.ExpandableTextView;

import java.util.List;

public class WealthDayunAdapter extends BaseQuickAdapter<EstimateGreatFortune, BaseViewHolder> {


    public WealthDayunAdapter(@Nullable List<EstimateGreatFortune> data) {
        super(R.layout.item_wealth_dayun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateGreatFortune item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A nested RecyclerView with no adapter belongs to a row that has never been bound; this
        // flag chooses between creating and reusing the adapter, and it also guards the
        // decoration.
        boolean firstBind = recyclerView.getAdapter() == null;
        WealthResultAdapter resultAdapter;
        if (firstBind) {
            resultAdapter = new WealthResultAdapter(R.layout.item_wealth_past, item.getPerYear());
        } else {
            resultAdapter = (WealthResultAdapter) recyclerView.getAdapter();
            resultAdapter.setNewData(item.getPerYear());
        }
        // Views are made visible when the item has a value and hidden otherwise, so a recycled row
        // does not keep a label from an earlier item.
        if (!TextUtils.isEmpty(item.getAge())) {
            if (!TextUtils.isEmpty(item.getTaisui())) {
                // Age and taisui are joined as "age | taisui"; with no taisui, only the age is
                // shown.
                helper.setVisible(R.id.tv_age, true).setText(R.id.tv_age, item.getAge() + " | " +item.getTaisui());
            } else {
                helper.setVisible(R.id.tv_age, true).setText(R.id.tv_age, item.getAge());
            }

        } else {
            // setGone with false sets the view to GONE, so the label takes no space.
            helper.setGone(R.id.tv_age, false);
        }

        if (item.getShensha() != null) {
            helper.setVisible(R.id.tv_shensha, true);
            ExpandableTextView textView = helper.getView(R.id.tv_shensha);
            textView.setText("神煞:" + item.getShensha());
        } else {
            helper.setGone(R.id.tv_shensha, false);
        }
        // Registered on every bind so the outer adapter's child-click callback fires for the
        // shensha view.
        helper.addOnClickListener(R.id.tv_shensha);

        // A non-empty details list takes precedence over the single detail string; entries are
        // joined with a newline and none after the last, so ["a","b"] becomes "a\nb".
        if (item.getDetails() != null && item.getDetails().size()>0) {
            StringBuffer detail= new StringBuffer();
            for (int i = 0; i <item.getDetails().size() ; i++) {
                if (i < item.getDetails().size()-1) {
                    detail.append(item.getDetails().get(i) + "\n" );
                } else {
                    detail.append(item.getDetails().get(i));
                }

            }
            helper.setVisible(R.id.tv_detail, true).setText(R.id.tv_detail, detail.toString());
        } else {
            if (!TextUtils.isEmpty(item.getDetail())) {
                helper.setVisible(R.id.tv_detail, true).setText(R.id.tv_detail, item.getDetail());
            } else {
                helper.setGone(R.id.tv_detail, false);
            }

        }

        // A new layout manager is attached on each bind, replacing the one from the previous bind.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(helper.itemView.getContext()));
        recyclerView.setAdapter(resultAdapter);
        // The decoration is added only on the first bind of a row, so a recycled row keeps a
        // single decoration.
        if (firstBind) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.bottom = view.getResources().getDimensionPixelOffset(R.dimen.px_40);
                }
            });
        }
        // Passing the listener on every bind makes reused nested adapters pick up the latest
        // listener as well.
        resultAdapter.setOnMonthClickListener(mOnMonthClickListener);

    }


    public WealthResultAdapter.OnMonthClickListener getOnMonthClickListener() {
        return mOnMonthClickListener;
    }

    public void setOnMonthClickListener(WealthResultAdapter.OnMonthClickListener onMonthClickListener) {
        mOnMonthClickListener = onMonthClickListener;
    }
    private WealthResultAdapter.OnMonthClickListener mOnMonthClickListener;
}
