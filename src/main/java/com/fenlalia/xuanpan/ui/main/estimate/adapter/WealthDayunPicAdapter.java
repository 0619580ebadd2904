/*
 * Binds each EstimateGreatFortune period to a share-layout row: an age label, a plain-text shensha
 * line, detail text and a nested list of per-year items rendered by WealthShareResultAdapter. As
 * in the on-screen version, the nested adapter is created on a row's first bind and refilled
 * later. Taps on nested items are forwarded to OnCheckShareClickListener together with that
 * period's per-year list and age. The public adapter field is overwritten on every bind, so it
 * holds the nested adapter of whichever row was bound last.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortune;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.widget.FullyLinearLayoutManager;

import java.util.List;

public class WealthDayunPicAdapter extends BaseQuickAdapter<EstimateGreatFortune, BaseViewHolder> {

    public WealthDayunPicAdapter(@Nullable List<EstimateGreatFortune> data) {
        super(R.layout.item_wealth_share_dayun, data);
    }

    /**
     * Refers to the nested adapter of the most recently bound row only, not to any particular
     * period.
     */
    public WealthShareResultAdapter adapter;
    @Override
    protected void convert(BaseViewHolder helper, EstimateGreatFortune item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // True when the row's RecyclerView has never received an adapter; it decides between
        // creating and reusing the nested adapter and guards the decoration below.
        boolean firstBind = recyclerView.getAdapter() == null;
        if (firstBind) {
            adapter = new WealthShareResultAdapter(R.layout.fragment_year_share_past, item.getPerYear());
        } else {
            adapter = (WealthShareResultAdapter) recyclerView.getAdapter();
            adapter.setNewData(item.getPerYear());
        }

        if (!TextUtils.isEmpty(item.getAge())) {
            if (!TextUtils.isEmpty(item.getTaisui())) {
                // Age and taisui are joined as "age | taisui"; an empty taisui leaves only the
                // age.
                helper.setVisible(R.id.tv_age, true).setText(R.id.tv_age, item.getAge() + " | " + item.getTaisui());
            }else {
                helper.setVisible(R.id.tv_age, true).setText(R.id.tv_age, item.getAge());
            }
        } else {
            // setGone with false hides the age view as GONE.
            helper.setGone(R.id.tv_age, false);
        }
        // Unlike the on-screen adapter, a plain TextView is used here and no child click is
        // registered for the shensha view.
        if (item.getShensha() != null) {
            helper.setVisible(R.id.tv_shensha, true);
            TextView textView = helper.getView(R.id.tv_shensha);
            textView.setText("神煞:" + item.getShensha());
        } else {
            helper.setGone(R.id.tv_shensha, false);
        }
        // A non-empty details list wins over the single detail string; entries are joined with a
        // newline between them, so ["a","b"] becomes "a\nb".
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

        recyclerView.setLayoutManager(new FullyLinearLayoutManager(helper.itemView.getContext()));
        recyclerView.setAdapter(adapter);
        // A fresh listener is set on each bind and captures this row's item, so the position it
        // reports indexes into this period's getPerYear list. Its adapter parameter shadows the
        // field and receives the nested adapter.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is read at click time, so it can be set after rows are bound; if it
                // is null, taps do nothing.
                if (mOnCheckShareClickListener != null) {
                    mOnCheckShareClickListener.onCheckShare(adapter, view, position, item.getPerYear(),item.getAge());
                }

            }
        });
        // A decoration is added only on the first bind of a row, so recycled rows keep a single one.
        if (firstBind) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.bottom = view.getResources().getDimensionPixelOffset(R.dimen.px_40);
                }
            });
        }

    }

    private WealthResultAdapter.OnMonthClickListener mOnMonthClickListener;

    public void setOnCheckShareClickListener(OnCheckShareClickListener onCheckShareClickListener) {
        mOnCheckShareClickListener = onCheckShareClickListener;
    }

    public OnCheckShareClickListener mOnCheckShareClickListener;
    /**
     * Receives the nested adapter, the tapped view, the position within the per-year list, that
     * list itself and the period's age text.
     */
    public interface OnCheckShareClickListener{
        void onCheckShare(BaseQuickAdapter adapter, View view, int position, List<EstimateGreatFortuneItem> items,String age);
    }
}
