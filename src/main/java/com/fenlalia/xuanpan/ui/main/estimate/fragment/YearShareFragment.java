/*
 * Builds two tap-to-choose lists from the Serializable lists in its arguments. On the create
 * button, it sends the chosen items onward in a copy of those arguments. Each list keeps its
 * chosen positions in its own Integer list, and a tap toggles the position and recolours that
 * row's views directly rather than through the adapter. The picture page receives the chosen items
 * in list order, not tap order, along with every other argument unchanged.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.ui.main.estimate.CreatePicActivity;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.YearSharePastResultAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.YearShareResultAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 年运分享: lists the result's 命格 entries ("fakeModelList") and years ("oldunPerYearList"); the
 * user taps the ones to share, and CreatePicActivity gets the chosen ones in their list order,
 * with the basic model and the year and age texts passed through.
 */
public class YearShareFragment extends BaseFragment {
    @BindView(R.id.rv_fake) RecyclerView rv_fake;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    /**
     * Text colour of a chosen row; NORMAL is the grey of an unchosen one.
     */
    private static final int SELECTED = Color.parseColor("#210706");
    private static final int NORMAL = Color.parseColor("#B7B7B7");

    /**
     * These start empty and are replaced by the argument lists, so a missing key shows an empty
     * list.
     */
    private List<EstimateResultFakeModel> fakeModelList = new ArrayList<>();
    private List<EstimateGreatFortuneItem> yearList = new ArrayList<>();
    /**
     * Positions are stored rather than items, so they stay valid only while the lists keep their
     * order.
     */
    private final List<Integer> checkedFakes = new ArrayList<>();
    private final List<Integer> checkedYears = new ArrayList<>();

    /**
     * Copies the given bundle into new arguments, so later changes to the caller's bundle do not
     * reach this fragment.
     */
    public static YearShareFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putAll(bundle);
        YearShareFragment fragment = new YearShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_year_share;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        if (getArguments() != null) {
            // Unchecked casts: the keys must hold lists of these element types, or a
            // ClassCastException appears when an element is used.
            List<EstimateResultFakeModel> fakes = (List<EstimateResultFakeModel>) getArguments().getSerializable("fakeModelList");
            List<EstimateGreatFortuneItem> years = (List<EstimateGreatFortuneItem>) getArguments().getSerializable("oldunPerYearList");
            if (fakes != null) fakeModelList = fakes;
            if (years != null) yearList = years;
        }

        rv_fake.setNestedScrollingEnabled(false);
        rv_fake.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        YearShareResultAdapter fakeAdapter = new YearShareResultAdapter(R.layout.item_share_create_pic, fakeModelList, true);
        rv_fake.setAdapter(fakeAdapter);
        fakeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // toggle reports the new state, so a second tap on the same row un-chooses it and
                // restores the grey.
                boolean checked = toggle(checkedFakes, position);
                ((ImageView) view.findViewById(R.id.check_undo)).setImageResource(checked
                        ? R.drawable.ic_birth_record_gender_selected : R.drawable.ic_birth_record_gender_normal);
                ((TextView) view.findViewById(R.id.tv_name)).setTextColor(checked ? SELECTED : NORMAL);
                ((TextView) view.findViewById(R.id.tv_detail)).setTextColor(checked ? SELECTED : NORMAL);
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        YearSharePastResultAdapter yearAdapter = new YearSharePastResultAdapter(R.layout.item_wealth_past, yearList);
        recyclerView.setAdapter(yearAdapter);
        yearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the year text is recoloured; this row has no check icon.
                boolean checked = toggle(checkedYears, position);
                ((TextView) view.findViewById(R.id.tv_fluentYear)).setTextColor(checked ? SELECTED : NORMAL);
            }
        });
    }

    @OnClick(R.id.btn_create_pic)
    public void onViewClicked(View view) {
        // A second tap that VerificationUtils judges too fast for this button id is ignored, so
        // only one page opens.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        jumpCreatePicPage();
    }

    /**
     * Adds or removes the position; true when it is now chosen.
     */
    boolean toggle(List<Integer> checked, int position) {
        // remove(Object) with a boxed Integer removes by value, whereas remove(int) works by
        // index; for example, position 3 in [3] is removed here instead of throwing.
        if (checked.remove(Integer.valueOf(position))) {
            return false;
        }
        // Positions are appended in tap order; jumpCreatePicPage restores list order later.
        checked.add(position);
        return true;
    }

    void jumpCreatePicPage() {
        ArrayList<EstimateResultFakeModel> fakes = new ArrayList<>();
        // Walking the source list keeps list order: taps on 2 and then 0 send items 0 and 2. If
        // nothing is chosen, an empty list is sent.
        for (int i = 0; i < fakeModelList.size(); i++) {
            if (checkedFakes.contains(i)) fakes.add(fakeModelList.get(i));
        }
        ArrayList<EstimateGreatFortuneItem> years = new ArrayList<>();
        for (int i = 0; i < yearList.size(); i++) {
            if (checkedYears.contains(i)) years.add(yearList.get(i));
        }
        // The other extras (mEstimateResultBasicModel, month_year, month_sui) pass through as given.
        Bundle bundle = new Bundle(getArguments());
        // These two keys are overwritten with the chosen sublists, which are ArrayLists and
        // therefore Serializable.
        bundle.putSerializable("fakeModelList", fakes);
        bundle.putSerializable("oldunPerYearList", years);
        toPage(CreatePicActivity.class, bundle);
    }
}
