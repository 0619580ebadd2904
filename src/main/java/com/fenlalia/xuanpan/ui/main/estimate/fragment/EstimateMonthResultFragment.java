/*
 * Shows a period-by-period reading for one order and test. The fragment reads ids, a period year,
 * a type code and birth details from its arguments, sets a header title from the type code, and
 * asks EstimateMonthPresenter for the data. The presenter replies through the
 * EstimateMonthResultView methods. On success the fragment fills the year and sui text, two
 * optional text sections and the month list, and keeps the model for sharing. On failure it only
 * closes the progress dialog. Tapping the name or the doubt icon asks the presenter for an
 * explanation of the name text.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseToolbarActivity;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.tools.NounInterpretationTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateMonthResultActivity;
import com.fenlalia.xuanpan.ui.main.estimate.MonthShareActivity;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.EstimateMonthResultAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateMonthResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.EstimateMonthPresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.EstimateMonthResultView;

public class EstimateMonthResultFragment extends BaseFragment implements EstimateMonthResultView{

    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.tv_sui)
    TextView tvSui;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    EstimateMonthResultAdapter adapter;

    @BindView(R.id.tv_shensha)
    TextView tvShensha;

    @BindView(R.id.tv_fluentYear)
    TextView tvFuluentYear;

    @BindView(R.id.ll_shensha)
    LinearLayout llShensha;

    @BindView(R.id.ll_fluentYear)
    LinearLayout llFluentYear;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.iv_doubt)
    ImageView iv_doubt;

    EstimateMonthPresenter mPresenter;

    /**
     * 8008 is the default both when there are no arguments and when the "type" key is missing, so
     * the header falls back to the first title.
     */
    private int type=8008;

    private String birthDay;

    private String bType;

    private String bHours;

    private EstimateMonthResultModel monthResultModel;

    private String orderId;

    private String testNo;

    private String monthYear;

    /**
     * Copies the caller's entries into a fresh Bundle, so the caller's Bundle object is not the
     * one attached to the fragment.
     */
    public static EstimateMonthResultFragment newInstance(Bundle bundle){
        Bundle args=new Bundle();
        args.putAll(bundle);
        EstimateMonthResultFragment fragment = new EstimateMonthResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_month_result;
    }

    @Override
    public void initData() {

        // The share click is wired before any data exists; the click handler does nothing until
        // monthResultModel is set.
        onClickIsShare();
        recyclerView.setNestedScrollingEnabled(false);
        adapter=new EstimateMonthResultAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenter must exist before loadMonthData runs below.
        mPresenter=new EstimateMonthPresenter(this);

        if(getArguments()!=null){
            orderId=getArguments().getString("order_id");
            testNo=getArguments().getString("test_no");
            monthYear=getArguments().getString("month_year");
            type=getArguments().getInt("type",8008);
            birthDay=getArguments().getString("birthDay");
            bType=getArguments().getString("bType");
            bHours=getArguments().getString("bHours");
        }

        // The dialog can be cancelled by the user; otherwise it is closed by the success callback
        // or by loadDataFail.
        DialogUtils.showProgressDialog(getContext(),R.string.loading,true);
        loadMonthData();
    }

    /**
     * 根据状态来加载数据
     */
    public void loadMonthData(){

        // Only sets the header. For example, type 8009 selects the second title, while a code that
        // matches no case leaves the header unchanged and still loads data.
        switch (type){

            case 8008:
                setHeadTitle("财富运");
                break;

            case 8009:
                setHeadTitle("命理流年");
                break;

            case 8018:
                //健康
                setHeadTitle("健康运");
                break;

            case 8019:
                setHeadTitle("事业运");
                break;

            case 8020:
                setHeadTitle("学业运");
                break;

            case 8011:
                setHeadTitle("择吉优生");
                break;

            case 8013:
                setHeadTitle("桃花运");
                break;
        }

        SystemOutTools.getInstance().logMessage("当前年份："+birthDay+"  当前类型:"+bType
        +"  当前hours："+bHours);

        // Arguments that were absent reach the presenter as null.
        mPresenter.loadMonthData(testNo,monthYear,birthDay,bType,bHours,orderId);

    }

    /**
     * Uses the model without a null check. The year and sui text and the month list are always
     * set, while each of the two extra sections is filled only when its text is non-empty.
     */
    @Override
    public void loadMonthData(EstimateMonthResultModel monthResultModel) {

        //流年的身煞
        if(!TextUtils.isEmpty(monthResultModel.getShensha())){
            llShensha.setVisibility(View.VISIBLE);
            tvShensha.setVisibility(View.VISIBLE);
            tvShensha.setText(monthResultModel.getShensha());

        }
        //流年的岁运
        llFluentYear.setVisibility(View.VISIBLE);

        if(!TextUtils.isEmpty(monthResultModel.getFluentYear())){

            llFluentYear.setVisibility(View.VISIBLE);
            tvFuluentYear.setVisibility(View.VISIBLE);
            tvFuluentYear.setText(monthResultModel.getFluentYear());
        }

        tvYear.setText(monthResultModel.getYear());
        tvSui.setText(monthResultModel.getSui());
        adapter.addData(monthResultModel.getMonths());
        // Stored after the views are filled; the share click reads this field together with the
        // displayed year.
        this.monthResultModel=monthResultModel;
        DialogUtils.dismiss();
    }

    @Override
    public void loadNounInterpretation(String title, String description) {

        //调用名词解释  头部，年份，
        new NounInterpretationTools(getActivity())
                .setFragmentManager(
                        getFragmentManager()
                ).showDialog(title,description);
    }

    @Override
    public void loadDataFail(String message) {

        DialogUtils.dismiss();
    }

    @Override
    public void loadRequestTimeOut() {

    }

    @OnClick({R.id.tv_name,R.id.iv_doubt})
    public void onViewClick(View v){
        // Repeated fast taps on the same view id are dropped here.
        if (VerificationUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()){
            case R.id.tv_name:
            case R.id.iv_doubt:
                try{
                    // Any exception from this lookup is caught and ignored, so the tap simply
                    // shows nothing in that case.
                    mPresenter.loadNounInterpretation(tv_name.getText().toString());
                }catch (Exception e){


                }
                break;
        }
    }

    /**
     * 分享操作
     */
    void onClickIsShare(){

        // When the host is EstimateMonthResultActivity, it is used as a BaseToolbarActivity to
        // reach the toolbar's share icon; any other host gets no share action.
        if(_mActivity instanceof EstimateMonthResultActivity){
            ((BaseToolbarActivity) _mActivity).getIvHeadShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(monthResultModel!=null){
                        Bundle bundle=new Bundle();
                        // Copies the year currently shown on screen into the model before it is
                        // serialized for MonthShareActivity.
                        monthResultModel.setYear(tvYear.getText().toString());
                        SystemOutTools.getInstance().logMessage("当前年:"+monthResultModel.getYear());
                        bundle.putSerializable("monthResultModel", monthResultModel);
                        toPage(MonthShareActivity.class,bundle);
                    }

                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
