/*
 * Lists a year's month results taken from the "monthResultModel" argument and lets the user tick
 * months to share. Each tap toggles a row's look and adds its month to, or removes it from,
 * nextMonthResultModel, which carries the same year and sui. After every tap the ticked months are
 * re-sorted through SortList. Either create-pic control then passes nextMonthResultModel to
 * CreatePicActivity under the same "monthResultModel" key.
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
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.ui.main.estimate.CreatePicActivity;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.MonthShareResultAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateMonthResultModel;
import com.fenlalia.xuanpan.utils.SortList;
import com.fenlalia.xuanpan.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 月运分享
 */
public class MonthShareFragment extends BaseFragment {
    private MonthShareResultAdapter mMonthShareResultAdapter;
    @BindView(R.id.rv_fake) RecyclerView rv_fake;
    /**
     * Positions of the selected rows, in the order they were tapped; nextMonthResultModel's months
     * are sorted after each tap, so its order differs.
     */
    private List<Integer> mSetList = new ArrayList<>();
    /**
     * monthResultModel holds every month shown; nextMonthResultModel holds only the ticked ones
     * and is what gets shared.
     */
    private EstimateMonthResultModel monthResultModel, nextMonthResultModel;


    public static MonthShareFragment newInstance(Bundle mBundle) {
        Bundle args = new Bundle();
        args.putAll(mBundle);
        MonthShareFragment fragment = new MonthShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Clearing the ticks keeps mSetList in step with the fresh, empty month list built below
        // when initData runs again.
        mSetList.clear();
        if(getArguments() != null){
            // The arguments must carry this key, since initRecyclerView reads
            // monthResultModel.getMonths().
            monthResultModel = (EstimateMonthResultModel) getArguments().getSerializable("monthResultModel");
            nextMonthResultModel = new EstimateMonthResultModel();
            ArrayList<EstimateMonthResultModel.MonthsBean> list = new ArrayList<>();
            nextMonthResultModel.setMonths(list);
            nextMonthResultModel.setYear(monthResultModel.getYear());

        }
        initRecyclerView();
    }

    void initRecyclerView(){
        rv_fake.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        mMonthShareResultAdapter = new MonthShareResultAdapter(R.layout.item_month_share_result,monthResultModel.getMonths());
        // The adapter gets the ticked-months list through setPicked.
        mMonthShareResultAdapter.setPicked(nextMonthResultModel.getMonths());
        rv_fake.setAdapter(mMonthShareResultAdapter);
        mMonthShareResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView imageView = (ImageView)view.findViewById(R.id.check_undo);
                TextView tv_date = (TextView)view.findViewById(R.id.tv_date);
                TextView tv_shensha = (TextView)view.findViewById(R.id.tv_shensha);

                TextView tv_des2 = (TextView)view.findViewById(R.id.tv_detail);
                TextView tv_desc = (TextView)view.findViewById(R.id.tv_desc);

                // Toggles by position: the first tap on row 2 adds 2 and month 2 and turns the row
                // dark; a second tap greys it and removes both.
                if (!mSetList.contains(position)){
                    imageView.setImageResource(R.drawable.ic_birth_record_gender_selected);
                    tv_date.setTextColor(Color.parseColor("#210706"));
                    tv_desc.setTextColor(Color.parseColor("#210706"));
                    tv_des2.setTextColor(Color.parseColor("#210706"));
                    tv_shensha.setTextColor(Color.parseColor("#210706"));

                    mSetList.add(position);
                    nextMonthResultModel.getMonths().add(monthResultModel.getMonths().get(position));
                    // Sui and year are copied on every tick, so the shared model carries the
                    // current values even if no earlier row was ticked.
                    nextMonthResultModel.setSui(monthResultModel.getSui());
                   nextMonthResultModel.setYear(monthResultModel.getYear());
                } else {
                    imageView.setImageResource(R.drawable.ic_birth_record_gender_normal);
                    tv_date.setTextColor(Color.parseColor("#B7B7B7"));
                    tv_desc.setTextColor(Color.parseColor("#B7B7B7"));
                    tv_des2.setTextColor(Color.parseColor("#B7B7B7"));
                    tv_shensha.setTextColor(Color.parseColor("#B7B7B7"));

                    removeSet(position);
                }
                // Runs after both adding and removing, so the ticked months are re-sorted after
                // every change.
                sort();
            }
        });
    }
    /**
     * Drops the position from mSetList and the tapped month itself from the month list.
     */
    void removeSet(int pos) {
        if (mSetList == null&& nextMonthResultModel==null){
            return;
        }
        // The index is looked up first because mSetList.remove with an int argument removes by
        // index, not by value.
        for (int i = 0; i < mSetList.size();i++){
            if (pos == mSetList.get(i)) {
                mSetList.remove(i);
                // Removes the month by object match rather than by index, since sorting has
                // changed where it sits in the ticked list.
                nextMonthResultModel.getMonths().remove(monthResultModel.getMonths().get(pos));
                break;
            }
        }
    }
    void sort(){
        SortList<EstimateMonthResultModel.MonthsBean> sort=new SortList<EstimateMonthResultModel.MonthsBean>();
      // Passes the ticked months to SortList with the getter name "getDes", so their order comes
      // from that getter's values.
      sort.Sort(nextMonthResultModel.getMonths(),"getDes",null);

    }

    @OnClick({R.id.btn_create_pic,R.id.relativelayout_create_pic})
    public void onViewClicked(View view) {
        // A second fast tap on the same control is ignored, which keeps CreatePicActivity from
        // opening twice.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // No break here, so both controls fall through to jumpCreatePicPage.
            case R.id.btn_create_pic:

            case R.id.relativelayout_create_pic:
                jumpCreatePicPage();
                break;
        }
    }
    void jumpCreatePicPage(){
        DialogUtils.showProgressDialog(_mActivity,R.string.share_create_ing);
            Bundle bundle = new Bundle();

        // Uses the same key that initData reads, so the next page receives only the ticked months
        // in sorted order.
        bundle.putSerializable("monthResultModel",nextMonthResultModel);
        DialogUtils.dismiss();
        toPage(CreatePicActivity.class,bundle);

    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_month_share;
    }
}
