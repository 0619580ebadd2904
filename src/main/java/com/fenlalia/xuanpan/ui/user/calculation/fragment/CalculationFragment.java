/*
 * Shows the user's paged calculation records and handles their row actions. Paging and the empty
 * state come from BaseLoadDataFragment. loadData asks CalculationPresenter for a page, and results
 * return through getCalculationList, loadDataFail or delCalculation. A row tap stores the tapped
 * item in mCalculationModel, which both the delete dialog and the result navigation read, so it
 * must be set before either runs. Viewing a record builds a Bundle of the record's details and
 * opens one of two result screens chosen by item_name.
 */
package com.fenlalia.xuanpan.ui.user.calculation.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.ui.main.estimate.ChoosingJiguActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.user.calculation.adapter.CalculationAdapter;
import com.fenlalia.xuanpan.ui.user.calculation.model.CalculationModel;
import com.fenlalia.xuanpan.ui.user.calculation.presenter.CalculationPresenter;
import com.fenlalia.xuanpan.ui.user.calculation.view.CalculationView;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;

import java.util.List;

/**
 * 测算记录 Fragment
 */
public class CalculationFragment extends BaseLoadDataFragment<CalculationModel> implements CalculationView {
    /**
     * Created in initData and null before then, so loadData and the delete confirm both depend on
     * initData having run first.
     */
    private CalculationPresenter mCalculationPresenter;
    // 记录当前选中项
    private CalculationModel mCalculationModel;
    private CalculationAdapter mAdapter;

    public static CalculationFragment newInstance() {
        CalculationFragment fragment = new CalculationFragment();
        // An empty arguments Bundle is attached so later reads of getArguments() get a bundle
        // rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        mCalculationPresenter = new CalculationPresenter(this);
    }

    @Override
    public void loadData() {
        // Requests the base class's current page number and size. The page comes back through
        // getCalculationList.
        mCalculationPresenter.getCalculationList(mPageNumber, mPageSize);
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<CalculationModel> data) {
        mAdapter = new CalculationAdapter(R.layout.item_calculation, data);
        //请使用OnItemChildClickListener，OnItemChildClickListener提供点击事件同时也提供当前点击item的数据及位置
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so that the delete dialog's confirm handler later
                // deletes this same row.
                mCalculationModel = (CalculationModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.image_delete:
                        showDeleteDialog();
                        break;
                    case R.id.tv_look:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_last_result",true);
                        bundle.putString("order_id", mCalculationModel.getOrder_number());
                        bundle.putString("birthDay", mCalculationModel.getTest_time());//测算出生信息
                        // hours and ispay are fixed strings "0" and "1" here, not taken from the
                        // record.
                        bundle.putString("hours", String.valueOf(0));
                        bundle.putString("isMen", mCalculationModel.getT_gender());
                        bundle.putString("addr", mCalculationModel.getT_address());
                        bundle.putString("latitude", mCalculationModel.getT_latitude());
                        bundle.putString("longitude", mCalculationModel.getT_longitude());
                        bundle.putString("name", mCalculationModel.getT_name());
                        bundle.putString("ispay", String.valueOf(1));
                        // These checks are independent, so when item_name holds several keywords
                        // the last matching one wins: a name containing both "财富" and "流年" ends
                        // with type 8009. If none match, no "type" entry is put at all.
                        if (mCalculationModel.getItem_name().contains("财富")) {
                            bundle.putInt("type", 8008);
                        }
                        if (mCalculationModel.getItem_name().contains("学业")) {
                            bundle.putInt("type", 8020);
                        }
                        if (mCalculationModel.getItem_name().contains("桃花")) {
                            bundle.putInt("type", 8013);
                        }
                        if (mCalculationModel.getItem_name().contains("健康")) {
                            bundle.putInt("type", 8018);
                        }
                        if (mCalculationModel.getItem_name().contains("事业")) {
                            bundle.putInt("type", 8019);
                        }
                        if(mCalculationModel.getItem_name().contains("流年")) {
                            bundle.putInt("type", 8009);
                        }
                        if (mCalculationModel.getItem_name().contains("解名")) {
                            bundle.putInt("type", 8012);
                        }
                        if (mCalculationModel.getItem_name().contains("取名")) {
                            bundle.putInt("type", 8010);
                        }

                        // Names containing "择吉" open ChoosingJiguActivity, and everything else
                        // opens EstimateResultActivity, both through toPageWhetherTheLogin with
                        // the same Bundle.
                        if (mCalculationModel.getItem_name().contains("择吉")) {
                            toPageWhetherTheLogin(ChoosingJiguActivity.class, bundle);
                        } else {
                            toPageWhetherTheLogin(EstimateResultActivity.class, bundle);
                        }
                        break;
                }
            }
        });
        return mAdapter;
    }

    @Override
    @NonNull
    public EmptyCallback setEmptyView() {
        // Empty state shown when the list has no records: the measure illustration with the
        // callback_empty_measure title.
        return new EmptyCallback.Builder()
                .setImg(R.drawable.ic_callback_empty_measure)
                .setTitle(getString(R.string.callback_empty_measure))
                .build();
    }

    @Override
    public void getCalculationList(List<CalculationModel> list) {
        loadDataSuccess(list);
    }


    @Override
    public void loadDataFail(String error) {
        super.loadDataFail(error);
        // Also dismisses any progress dialog, such as the one opened by the delete confirm, so a
        // failure does not leave it on screen.
        DialogUtils.dismiss();
    }

    @Override
    public void delCalculation() {
        // Closes the progress dialog opened on confirm, then refetches with the current
        // mPageNumber and mPageSize so the list reflects the removal.
        DialogUtils.dismiss();
        showShortToast("删除成功");
        mCalculationPresenter.getCalculationList(mPageNumber, mPageSize);
    }

    void showDeleteDialog() {
        new GeneralDialogFragment.Builder().setFragmentManager(this.getFragmentManager()).setTopResID(R.drawable.ic_dialog_top_prompt).setTitle(getString(R.string.delete_content)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button deletes, and other clicks routed here do nothing. The
                // order number comes from mCalculationModel as set by the most recent row tap.
                if (v.getId() == R.id.tv_confirm) {  //确定
                    DialogUtils.showProgressDialog(getContext(), R.string.deleting, false);
                    mCalculationPresenter.deleteCalculation(mCalculationModel.getOrder_number());
                }
            }
        }).create().showDialog();
    }

    @Override
    public boolean setEnableLoadMore() {
        // Turns on load-more paging in the base fragment.
        return true;
    }
}
