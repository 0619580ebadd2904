/*
 * Fills a scrolling result page with a birth-info table, a list of free result items, a section of
 * element scores and a recommended-name fragment, using data that an EstimateNameResultPresenter
 * reports back through the EstimateNameResultView callbacks. initData reads the fragment arguments
 * and picks one of two modes: a stored result loaded by order id, or a fresh request built from
 * birth details, followed by a paid-data request when an order id is present. Tapping the next
 * button asks the presenter for order info, and loadOrderInfo stores price and item fields before
 * jumpNext opens the confirmation page. The payment return arrives in onActivityResult and reloads
 * the paid data. A floating button shares a red-envelope link once sendRedEnv has supplied its
 * URL.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseToolbarActivity;
import com.fenlalia.xuanpan.base.fragment.BaseLoadServiceFragment;
import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.loadsir.callback.TimeOutCallback;
import com.fenlalia.xuanpan.tools.NounInterpretationTools;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.main.estimate.YearShareActivity;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.WealthResultFakeAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.model.BabyNameHistoryModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultBasicModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultOrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateSNResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.EstimateNameResultPresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.EstimateNameResultView;
import com.fenlalia.xuanpan.ui.name.OptionalNameActivity;
import com.fenlalia.xuanpan.ui.name.fragment.MasterRecommendedFragment;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.ui.user.order.ConfirmOrderActivity;
import com.fenlalia.xuanpan.ui.user.order.model.ConfirmOrderModel;
import com.fenlalia.xuanpan.utils.SqliteUtils;
import com.fenlalia.xuanpan.utils.StringUtils;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.widget.FullyLinearLayoutManager;
import com.fenlalia.xuanpan.widget.MyRadarChart;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The presenter is created in initData and calls back into the overridden view methods below.
 * Fields such as orderId, testNo, price and redUrl are filled by those callbacks and read later by
 * click handlers, so their values depend on which callbacks have already run.
 */
public class EstimateNameResultFragment extends BaseLoadServiceFragment implements EstimateNameResultView {

    @BindView(R.id.ns_wealth) NestedScrollView nsWealth;
    @BindView(R.id.fl_container) FrameLayout fl_container;
    @BindView(R.id.fl_container_hide) FrameLayout fl_container_hide;
    /** Basic birth info and life plate */
    @BindView(R.id.cl_basic) ConstraintLayout clBasic;
    @BindView(R.id.tv_gender_animal)TextView tvGenderAnimal;
    @BindView(R.id.tv_address)TextView tvAddress;
    @BindView(R.id.tv_gregorianCalendar)TextView tvGregorianCalendar;
    @BindView(R.id.tv_lunar)TextView tvLunar;
    @BindView(R.id.tv_solar)TextView tvSolar;
    @BindView(R.id.ll_lifePlate_table)LinearLayout llLifePlateTable;
    @BindView(R.id.lifePlate_table_1)LinearLayout lifePlateTablel;
    @BindView(R.id.lifePlate_table_2)LinearLayout lifePlateTable2;

    /** Free result list */
    @BindView(R.id.cl_fake) ConstraintLayout clFake;
    @BindView(R.id.rv_fake) RecyclerView rvFake;
    @BindView(R.id.ll_dashi) LinearLayout llDashi;
    @BindView(R.id.btn_next) TextView btnNext;
    /** Five elements section */
    @BindView(R.id.cl_wuxing) ConstraintLayout clWuxing;
    @BindView(R.id.ll_wuhang) LinearLayout llWuhang;
    @BindView(R.id.rc_chart2) MyRadarChart rc_chart2;
    @BindView(R.id.ll_sum_up) LinearLayout llSumUp;
    @BindView(R.id.tv_surname)TextView tvSurname;
    @BindView(R.id.tv_life)TextView tvLife;
    @BindView(R.id.tv_bename)TextView tvBename;

    @BindView(R.id.ll_yearInfo) View llYearInfo;
    @BindView(R.id.tv_yearInfo) TextView tvYearInfo;
    @BindView(R.id.ll_monthInfo) View llMonthInfo;
    @BindView(R.id.tv_monthInfo) TextView tvMonthInfo;
    @BindView(R.id.ll_dayInfo) View llDayInfo;
    @BindView(R.id.tv_dayInfo) TextView tvDayInfo;
    @BindView(R.id.ll_hourInfo) View llHourInfo;
    @BindView(R.id.tv_hourInfo) TextView tvHourInfo;
    @BindView(R.id.ll_fetalInfo) View llFetalInfo;
    @BindView(R.id.tv_fetalInfo) TextView tvFetalInfo;
    @BindView(R.id.ll_palaceInfo) View llPalaceInfo;
    @BindView(R.id.tv_palaceInfo) TextView tvPalaceInfo;

    @BindView(R.id.ll_shhh) View llShhh;
    @BindView(R.id.ll_synergy) View llSynergy;
    @BindView(R.id.tv_synergy) TextView tvSynergy;
    @BindView(R.id.ll_heke) View llHeke;
    @BindView(R.id.tv_heke) TextView tvHeke;
    @BindView(R.id.ll_metaplasia) View llmetaplasia;
    @BindView(R.id.tv_metaplasia) TextView tvMetaplasia;
    @BindView(R.id.ll_gram) View llGram;
    @BindView(R.id.tv_gram) TextView tvGram;

    @BindView(R.id.cl_gsz) View clGsz;
    @BindView(R.id.ll_sanSession) View llSanSession;
    @BindView(R.id.ll_zhiCombin) View llZhiCombin;
    @BindView(R.id.ll_sanCombin) View llSanCombin;
    @BindView(R.id.ll_ganCombin) View llGanCombin;
    @BindView(R.id.tv_ganCombin) TextView tvGanCombin;
    @BindView(R.id.tv_sanCombin) TextView tvSanCombin;
    @BindView(R.id.tv_zhiCombin) TextView tvZhiCombin;
    @BindView(R.id.tv_sanSession) TextView tvSanSession;

    @BindView(R.id.cl_slb) View clSlb;
    @BindView(R.id.tv_metalScore) TextView tvMetalScore;
    @BindView(R.id.tv_woodScore) TextView tvWoodScore;
    @BindView(R.id.tv_waterScore) TextView tvWaterScore;
    @BindView(R.id.tv_fireScore) TextView tvFireScore;
    @BindView(R.id.tv_earthScore) TextView tvEarthScore;
    @BindView(R.id.tv_life_title) TextView tv_life_title;
    @BindView(R.id.tv_bename_title) TextView tv_bename_title;
    @BindView(R.id.tv_lifeLines)TextView tvLifeLines;

    @BindView(R.id.linearLayout_head) LinearLayout linearLayout_head;
    @BindView(R.id.tv_word) TextView tv_word;
    @BindView(R.id.image_interpretation)
    ImageView image_interpretation;

    @BindView(R.id.ll_bename) View llBename;
    @BindView(R.id.ll_surname) View llSurname;
    @BindView(R.id.ll_life) View llLife;

    @BindView(R.id.floating)View mFloatingActionButton;
    @BindView(R.id.ll_my_tui)LinearLayout llMyTui;
    @BindView(R.id.ll_dashi_tui)LinearLayout llDashiTui;

    private WealthResultFakeAdapter wealthResultFakeAdapter;
    /**
     * Stays empty until sendRedEnv runs, and the floating button refuses to share while it is
     * empty.
     */
    private String redUrl = "";
    private String setYearId;
    /**
     * The same list object is handed to the adapter in initData and to the share page in
     * onClickIvShare, so appending to it changes what both of them see.
     */
    private List<EstimateResultFakeModel> fakeModelList = new ArrayList<>();

    EstimateNameResultPresenter mPresenter;

    /**
     * Analytics parameters reused across events; burialPoint overwrites the same key each time.
     */
    HashMap<String, String> map = new HashMap<>();
    private SharePopupWindow share;
    /**
     * gender and selectType are later passed to Integer.parseInt, so they must hold numeric
     * strings. Only the fresh-request branch of initData sets them.
     */
    private String selectType,gender,selectDate,longitude,latitude,address,orderId,price,itemName,itemNumber,basicType,name,testNo;
    /**
     * Replaced in initData by getInt("type"), which yields 0 when the key is absent, so this
     * default only survives when there are no arguments at all.
     */
    private int type = 8008;
    /**
     * True when the arguments ask for a stored result; loadData then loads by order id instead of
     * requesting new results.
     */
    private boolean isLastResult = false;
    /**
     * Set after a payment returns so that the next loadSolutionName call also loads the
     * recommended fragment. loadHistroyData clears it because it loads that fragment itself.
     */
    private boolean isLoadPayData = false;
    /**
     * Null until an updateBasicData call finds a life plate. It is passed as-is to the share page.
     */
    private EstimateResultBasicModel mEstimateResultBasicModel;
    /**
     * The recommended fragment placed in fl_container. A new instance is created on each
     * initMaster call.
     */
    private ISupportFragment ms;
    private ISupportFragment hide_ms;

    /**
     * Arguments must be supplied here, because initData reads every mode flag and birth detail
     * from them.
     */
    public static EstimateNameResultFragment newInstance(Bundle args) {
        EstimateNameResultFragment fragment = new EstimateNameResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int setLayoutID() {
        return R.layout.fragment_estimate_name_result;
    }

    /**
     * Order matters here. The title is set before onClickIvShare because that method checks the
     * title text. The arguments are read before loadData because loadData branches on isLastResult
     * and orderId.
     */
    @Override public void initData() {
        setHeadTitle("\u5409\u7965\u53d6\u540d");
        onClickIvShare();
        mPresenter = new EstimateNameResultPresenter(this);

        rvFake.setNestedScrollingEnabled(false);
        rvFake.setHasFixedSize(true);
        rvFake.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        // The adapter is built over the fakeModelList field, which loadWealthLeft later appends
        // to.
        wealthResultFakeAdapter = new WealthResultFakeAdapter(R.layout.item_wealth_fake,fakeModelList,false);
        rvFake.setAdapter(wealthResultFakeAdapter);
        wealthResultFakeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    EstimateResultFakeModel fakeModel = (EstimateResultFakeModel) adapter.getItem(position);
                    // The double-click guard is keyed on the tapped child's view id, so quick
                    // repeat taps on the same child are dropped.
                    if (VerificationUtils.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    // Both the name text and the doubt icon request an interpretation of the
                    // item's name, and the result is shown by loadNounInterpretation.
                    switch (view.getId()) {
                        case R.id.tv_name:
                            if (fakeModel != null) {
                                showShortToast(adapter.getItemCount() +"--- size");
                                mPresenter.loadNounInterpretation(fakeModel.getName());
                            }
                            break;
                        case R.id.iv_doubt:
                            if (fakeModel != null) {
                                mPresenter.loadNounInterpretation(fakeModel.getName());
                            }
                            break;
                    }
                }
        });


        //init args
        if (getArguments() != null) {
            // Defaults to false, so missing arguments fall into the fresh-request branch.
            isLastResult = getArguments().getBoolean("is_last_result",false);
            if (!isLastResult){
                gender = getArguments().getString("gender");
                selectDate = getArguments().getString("select_date");
                longitude = getArguments().getString("longitude");
                latitude = getArguments().getString("latitude");
                address = getArguments().getString("address");
                selectType = getArguments().getString("select_type");
                name = getArguments().getString("name");
                orderId = getArguments().getString("order_id");
            }else {
                name = getArguments().getString("name");
                orderId = getArguments().getString("order_id");
                setHeadTitle("\u6211\u7684\u6d4b\u7b97\u7ed3\u679c");
                basicType = getArguments().getString("ispay");
            }

            // Read outside both branches, so either mode overwrites the default type.
            type = getArguments().getInt("type");
        }

        initFab();
        loadData();


    }
    /**
     * Pairs five fixed axis labels with the percentages from the model and redraws the radar
     * chart.
     */
    void loadChartFrom(EstimateSNResultModel estimateResultModel) {

        LinkedList<String> mDatas = new LinkedList<>();
        LinkedList<Double> mDatas2 = new LinkedList<>();
        mDatas.add("\u91d1");
        mDatas.add("\u6728");
        mDatas.add("\u6c34");
        mDatas.add("\u706b");
        mDatas.add("\u571f");
        String[] percent;
        // Expects a bracketed comma list. For example "[20,30,10,25,15]" becomes the five strings
        // 20, 30, 10, 25 and 15, and parseDouble turns them into 20.0 to 15.0. Surrounding spaces
        // are tolerated because parseDouble trims them.
        percent = estimateResultModel.getFivelinesPercent().replace("[", "").replace("]", "").split(",");

        for (int i = 0; i < percent.length; i++) {
            mDatas2.add(Double.parseDouble(percent[i]));
        }

        // The labels and values are matched by position, so the first percentage goes with the
        // first label.
        rc_chart2.updateData(mDatas, mDatas2);
    }

    @Override
    public void loadNounInterpretation(String title, String content) {
        // Shows the interpretation as a dialog through the fragment's own FragmentManager.
        new NounInterpretationTools(getActivity())
                .setFragmentManager(getFragmentManager())
                .showDialog(title, content);
    }

    @Override
    public void loadHistroyData(EstimateResultModel estimateResultModel) {
        mLoadService.showSuccess();
        isLoadPayData =false;
        // The stored result is a JSON string holding basic, free and paid parts. Each part is
        // rendered only if present.
        BabyNameHistoryModel babyNameHistoryModel = (BabyNameHistoryModel) JsonUtil.jsonToObject(estimateResultModel.getResult(), BabyNameHistoryModel.class);
        SystemOutTools.getInstance().logMessage("data.getBasic()---"+babyNameHistoryModel.getBasic());
        if (babyNameHistoryModel.getBasic() != null){
            updateBasicData(babyNameHistoryModel);
        }
        if (babyNameHistoryModel.getFake() != null){
            loadWealthLeft(babyNameHistoryModel.getFake());
        }
        if (babyNameHistoryModel.getToll() != null){
            loadSolutionName(babyNameHistoryModel.getToll());
        }
        initMaster();
        // A stored result is already paid, so the next button is hidden and the recommended
        // section is shown.
        btnNext.setVisibility(View.GONE);
        llDashi.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadBasicData(EstimateResultModel estimateResultModel) {
        // mLoadService is checked for null here, whereas loadHistroyData and loadRequestTimeOut
        // use it directly.
        if (mLoadService != null)
            mLoadService.showSuccess();
        updateBasicData(estimateResultModel);

        // Chains the free-item request on the test number from the basic result. Its reply arrives
        // in loadFreeTest.
        mPresenter.loadFreeTest(estimateResultModel.getTestNo());

    }

    /**
     * Parses the basic JSON result and rebuilds the birth-info table from the life plate rows.
     */
    void updateBasicData(EstimateResultModel estimateResultModel){
        SystemOutTools.getInstance().logMessage("updateBasicData....");
        EstimateResultBasicModel data = (EstimateResultBasicModel) JsonUtil.jsonToObject(estimateResultModel.getResult(), EstimateResultBasicModel.class);
        // Resets the scroll position to the top before the content changes.
        nsWealth.scrollTo(0,0);
        // Without a life plate nothing is rendered. mEstimateResultBasicModel and testNo keep
        // their previous values in that case.
        if (data.getLifePlate() == null){
            return;
        }

        mEstimateResultBasicModel = data;
        if (data.getLifePlate() != null){
            // Clears both tables first, so repeated calls replace the rows instead of stacking
            // them.
            lifePlateTablel.removeAllViews();
            lifePlateTable2.removeAllViews();

            // Gender code 1 selects the first label and any other value selects the second. The
            // animal name is then wrapped in the bracket characters.
            String gender = (data.getGender() == 1 ? "\u5973" : "\u7537") + "\u300c" + "\u5c5e" + data.getAnimal() +"\u300d";
            tvGenderAnimal.setText(gender);
            tvGregorianCalendar.setText(data.getGregorianCalendar());
            tvAddress.setText(data.getAddress());
            tvLunar.setText(data.getLunar());
            tvSolar.setText(data.getSolar());

            // Rows 0 to 3 go into the first table. Rows 4, 5 and 9 are plain string rows in the
            // second table, and rows 6 to 8 are nested rows built by getRowRows.
            lifePlateTablel.addView(getStringRows(data.getLifePlate().getRow0()));
            lifePlateTablel.addView(getStringRows(data.getLifePlate().getRow1()));
            lifePlateTablel.addView(getStringRows(data.getLifePlate().getRow2()));
            lifePlateTablel.addView(getStringRows(data.getLifePlate().getRow3()));

            lifePlateTable2.addView(getStringRows(data.getLifePlate().getRow4()));
            lifePlateTable2.addView(getStringRows(data.getLifePlate().getRow5()));

            lifePlateTable2.addView(getRowRows(data.getLifePlate().getRow6()));
            lifePlateTable2.addView(getRowRows(data.getLifePlate().getRow7()));
            lifePlateTable2.addView(getRowRows(data.getLifePlate().getRow8()));

            lifePlateTable2.addView(getStringRows(data.getLifePlate().getRow9()));

            llLifePlateTable.setVisibility(View.VISIBLE);
            clBasic.setVisibility(View.VISIBLE);
        }

        // Kept for jumpNext, which sends it to the order confirmation page.
        testNo = estimateResultModel.getTestNo();
    }

    /**
     * Same table rebuild for a stored result, reading everything from its basic part. This
     * overload does not set testNo.
     */
    void updateBasicData(BabyNameHistoryModel data){
        SystemOutTools.getInstance().logMessage("updateBasicData....");
        nsWealth.scrollTo(0,0);
        if (data.getBasic().getLifePlate() == null){
            return;
        }

        mEstimateResultBasicModel = data.getBasic();
        if (data.getBasic().getLifePlate() != null){
            lifePlateTablel.removeAllViews();
            lifePlateTable2.removeAllViews();

            String gender = (data.getBasic().getGender() == 1 ? "\u5973" : "\u7537") + "\u300c" + "\u5c5e" + data.getBasic().getAnimal() +"\u300d";
            tvGenderAnimal.setText(gender);
            tvGregorianCalendar.setText(data.getBasic().getGregorianCalendar());
            // The address comes from the stored result itself rather than from its basic part.
            tvAddress.setText(data.getAddress());
            tvLunar.setText(data.getBasic().getLunar());
            tvSolar.setText(data.getBasic().getSolar());

            lifePlateTablel.addView(getStringRows(data.getBasic().getLifePlate().getRow0()));
            lifePlateTablel.addView(getStringRows(data.getBasic().getLifePlate().getRow1()));
            lifePlateTablel.addView(getStringRows(data.getBasic().getLifePlate().getRow2()));
            lifePlateTablel.addView(getStringRows(data.getBasic().getLifePlate().getRow3()));

            lifePlateTable2.addView(getStringRows(data.getBasic().getLifePlate().getRow4()));
            lifePlateTable2.addView(getStringRows(data.getBasic().getLifePlate().getRow5()));

            lifePlateTable2.addView(getRowRows(data.getBasic().getLifePlate().getRow6()));
            lifePlateTable2.addView(getRowRows(data.getBasic().getLifePlate().getRow7()));
            lifePlateTable2.addView(getRowRows(data.getBasic().getLifePlate().getRow8()));

            lifePlateTable2.addView(getStringRows(data.getBasic().getLifePlate().getRow9()));

            llLifePlateTable.setVisibility(View.VISIBLE);
            clBasic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the free result items to the list and shows them.
     * @param fakeModelList items to add
     */
    @Override
    public void loadWealthLeft(List<EstimateResultFakeModel> fakeModelList) {
        // Appends to the adapter's backing list without removing duplicates, so each call adds its
        // items after any already shown.
        this.fakeModelList.addAll(fakeModelList);
        // Setting the same adapter again makes the RecyclerView drop its views and rebind from the
        // now larger list.
        rvFake.setAdapter(rvFake.getAdapter());
        clFake.setVisibility(View.VISIBLE);
    }

    @Override
    public void isSendRedEnv(boolean b) {
        // true asks the presenter to create the envelope for the current order, and false hides
        // the floating share button.
        if(b){
            mPresenter.sendRedEnv(orderId);
        } else {
            mFloatingActionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void sendRedEnv(String url) {
        mFloatingActionButton.setVisibility(View.VISIBLE);
        // Stores the full share link, which the floating button and share() read later.
        redUrl = Constants.RED_ENV_URL +url;

    }

    @Override
    public void loadFreeTest(String orderId, List<EstimateResultFakeModel> fakeModelList) {
        loadWealthLeft(fakeModelList);
        // The order id from the free test replaces the field, so later next-button taps and
        // envelope checks use it.
        this.orderId = orderId;
    }

    @Override
    public void loadData() {
        // In stored mode a request is made only when the pay marker is non-empty. Otherwise the
        // page stays as initialised.
        if (isLastResult){
            if(!TextUtils.isEmpty(basicType)){
                SystemOutTools.getInstance().logMessage("\u8fdb\u6765\u52a0\u8f7d\u4e86...." +orderId+ "    basicType:"+basicType);
                mPresenter.loadHistoryFromOrder(orderId);
                btnNext.setVisibility(View.GONE);
            }
        } else {
            // The type is sent as text. For example the default 8008 becomes "8008", though
            // initData normally replaces the default first.
            mPresenter.loadFreeBasic(selectType,gender,selectDate,longitude,latitude,address,name,String.valueOf(type));

            // Saves the birth data locally before any paid request, and only when the user is
            // logged out.
            addBirthDataToDB();

            // A non-empty order id means the result is already paid, so the full data, the
            // envelope check and the recommended fragment are all requested at once.
            if (!TextUtils.isEmpty(orderId)){
                mPresenter.loadFullData(orderId);
                btnNext.setVisibility(View.GONE);
                llDashi.setVisibility(View.VISIBLE);

                mPresenter.isSendRedEnv(orderId);

                initMaster();
            }
        }
    }

    @Override
    public void loadDataFail(String responseMessage) {
        // Closes any progress dialog left open by a share or order request before showing the
        // message.
        DialogUtils.dismiss();
        showShortToast(responseMessage);
        super.loadDataFail(responseMessage);
    }

    @Override
    public void loadRequestTimeOut() {
        showShortToast(R.string.request_time_out);
        // Swaps the page content for the timeout callback view.
        mLoadService.showCallback(TimeOutCallback.class);

    }

    /**
     * Builds one table row of bordered cells from the given strings.
     * @param list cell texts
     */
    public LinearLayout getStringRows(List<String> list){
        // Each cell is a centered, bordered TextView. An empty list gives an empty row.
        LinearLayout linearLayout = new LinearLayout(getContext());
        for (String str : list){
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(getTextLayoutParams());
            textView.setBackgroundResource(R.drawable.shape_border_1px_dcd4c8);
            textView.setText(str);
            linearLayout.addView(textView);
        }
        return linearLayout;
    }

    public LinearLayout.LayoutParams getTextLayoutParams(){
        // A width of 0 with weight 1 makes the cells share the row width equally. For example four
        // cells each take a quarter, and each is px_53 tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelOffset(R.dimen.px_53));
        layoutParams.weight = 1;
        return layoutParams;
    }

    /**
     * Builds one table row whose cells are themselves rows of strings.
     */
    public LinearLayout getRowRows(List<EstimateResultBasicModel.Row> leftRow) {

        // Each Row becomes a nested string row that gets the same weighted params, so the sub-rows
        // share the width evenly and their cells split it again. For example two Rows of three
        // values give six cells, each one sixth of the width.
        LinearLayout linearLayout = new LinearLayout(getContext());
        for (EstimateResultBasicModel.Row row : leftRow){
            LinearLayout stringRows = getStringRows(row.getValue());
            stringRows.setLayoutParams(getTextLayoutParams());
            linearLayout.addView(stringRows);
        }

        return linearLayout;
    }

    @Override
    public void loadSolutionName(EstimateSNResultModel estimateResultModel) {
        // Each info block is hidden when its text is empty. Nothing here makes a hidden block
        // visible again on a later call.
        if (TextUtils.isEmpty(estimateResultModel.getYearInfo())) {
            llYearInfo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getMonthInfo())) {
            llMonthInfo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getDayInfo())) {
            llDayInfo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getHourInfo())) {
            llHourInfo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getFetalInfo())) {
            llFetalInfo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getPalaceInfo())) {
            llPalaceInfo.setVisibility(View.GONE);
        }

        tvYearInfo.setText(estimateResultModel.getYearInfo());
        tvMonthInfo.setText(estimateResultModel.getMonthInfo());
        tvDayInfo.setText(estimateResultModel.getDayInfo());
        tvHourInfo.setText(estimateResultModel.getHourInfo());
        tvFetalInfo.setText(estimateResultModel.getFetalInfo());
        tvPalaceInfo.setText(estimateResultModel.getPalaceInfo());

        if (TextUtils.isEmpty(estimateResultModel.getSynergy())) {
            llSynergy.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getHeke())) {
            llHeke.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getMetaplasia())) {
            llmetaplasia.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getGram())) {
            llGram.setVisibility(View.GONE);
        }
        // The surrounding group is hidden only when all four of its texts are empty.
        if (TextUtils.isEmpty(estimateResultModel.getSynergy())&& TextUtils.isEmpty(estimateResultModel.getHeke())
                && TextUtils.isEmpty(estimateResultModel.getMetaplasia())&& TextUtils.isEmpty(estimateResultModel.getGram())) {
            llShhh.setVisibility(View.GONE);
        }

        tvSynergy.setText(estimateResultModel.getSynergy());
        tvHeke.setText(estimateResultModel.getHeke());
        tvMetaplasia.setText(estimateResultModel.getMetaplasia());
        tvGram.setText(estimateResultModel.getGram());

        if (TextUtils.isEmpty(estimateResultModel.getSanSession())) {
            llSanSession.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getZhiCombin())) {
            llZhiCombin.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getSanCombin())) {
            llSanCombin.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimateResultModel.getGanCombin())) {
            llGanCombin.setVisibility(View.GONE);
        }
        // Same rule for the second group: it disappears only when all four combination texts are
        // empty.
        if (TextUtils.isEmpty(estimateResultModel.getSanSession())&& TextUtils.isEmpty(estimateResultModel.getZhiCombin())
                && TextUtils.isEmpty(estimateResultModel.getSanCombin())&& TextUtils.isEmpty(estimateResultModel.getGanCombin())) {
            clGsz.setVisibility(View.GONE);
        }


        tvGanCombin.setText(estimateResultModel.getGanCombin());
        tvSanCombin.setText(estimateResultModel.getSanCombin());
        tvZhiCombin.setText(estimateResultModel.getZhiCombin());
        tvSanSession.setText(estimateResultModel.getSanSession());

        // Scores are shown with String.valueOf, so they appear exactly as the model holds them.
        tvMetalScore.setText(String.valueOf(estimateResultModel.getMetalScore()));
        tvWoodScore.setText(String.valueOf(estimateResultModel.getWoodScore()));
        tvWaterScore.setText(String.valueOf(estimateResultModel.getWaterScore()));
        tvFireScore.setText(String.valueOf(estimateResultModel.getFireScore()));
        tvEarthScore.setText(String.valueOf(estimateResultModel.getEarthScore()));

        loadChartFrom(estimateResultModel);

        // The prefix is nine characters long. The length check below compares against that to tell
        // whether any element part was appended.
        SpannableStringBuilder spanB = new SpannableStringBuilder("\u636e\u6b64\uff0c\u53d6\u540d\u5b57\u4e94\u884c\u4ee5");
        SpannableString strong = new SpannableString("\u3010"+estimateResultModel.getStrong()+"\u3011");
        // An empty value leaves only the two bracket characters, which gives length 2, so that
        // part and its suffix are skipped.
        if (strong.length()>2) {
            strong.setSpan(new BackgroundColorSpan(Color.parseColor("#19B37B")), 0, strong.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanB.append(strong);
            spanB.append(""+"\u4e3a\u4e3b\uff0c");
        }

        SpannableString weak = new SpannableString( "\u3010"+estimateResultModel.getWeak()+"\u3011");
        if (weak.length()>2){
            weak.setSpan(new BackgroundColorSpan(Color.parseColor("#19B37B")), 0, weak.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanB.append(weak);
            spanB.append(""+"\u4e3a\u8f85\u3002");
        }

        // Only use the built sentence when at least one element was appended to the prefix
        if(spanB.length() > 9)
            tvLifeLines.setText(spanB);
        else if (TextUtils.isEmpty(estimateResultModel.getBename())){
            // This fallback is used only when no element part was appended and the bename is
            // empty. If the bename is present, the text is left as it was.
            tvLifeLines.setText(getString(R.string.bean_content_line));
        }

        llWuhang.setVisibility(View.VISIBLE);
        clWuxing.setVisibility(View.VISIBLE);

        llSumUp.setVisibility(View.VISIBLE);

        // The surname is always shown wrapped in the bracket characters, even when it is empty.
        tvSurname.setText(new StringBuffer("\u3010").append(estimateResultModel.getSurname()).append("\u3011"));

        if (!TextUtils.isEmpty(estimateResultModel.getLife())){
        tvLife.setText(new StringBuffer("\u3010").append(estimateResultModel.getLife()).append("\u3011"));
        }else {
            // With no life value, the title switches to the resource text and the value view is
            // hidden.
            tv_life_title.setText(getString(R.string.life_content));
            tvLife.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(estimateResultModel.getBename())){
            tvBename.setText(new StringBuffer("\u3010").append(estimateResultModel.getBename()).append("\u3011"));
        }else {
            tv_bename_title.setText(getString(R.string.bean_content));
            tvBename.setVisibility(View.GONE);
        }
        // Only after a payment return, so a paid reload also loads the recommended fragment.
        if (isLoadPayData){
            initMaster();
        }
    }

    @Override
    public void loadOrderInfo(EstimateResultOrderModel orderModel) {
        DialogUtils.dismiss();

        // Stored before jumpNext because getOrderModels reads price and itemName from these
        // fields.
        price = orderModel.getPrice();
        itemName = orderModel.getItemName();
        itemNumber = orderModel.getItemNumber();
        jumpNext();
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // A logged-out user is sent to login with request code 1004. onActivityResult then
                // repeats the setYearInfo request on return.
                if (!whetherLogin()) {
                    UserAuthUtils.clearUserInfo();
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_check_year", "jump_check_year");
                    toPage(LoginActivity.class, bundle, -1, 1004);
                    return;
                }

                mPresenter.setYearInfo(orderId);
                break;
        }
    }

    /**
     * Opens the order confirmation page.
     */
    void jumpNext() {

        // Builds the confirmation intent from the birth fields and the order fields stored by
        // loadOrderInfo. Request code 10 brings the result back to onActivityResult.
        Intent loginIntent = new Intent(getActivity(), ConfirmOrderActivity.class);
        loginIntent.putExtra("test_no",testNo);
        loginIntent.putExtra("order_confirm_gender", "1".equals(gender) ? "\u5973" : "\u7537");
        // selectType "1" uses the Gregorian text shown in the table. When that text is empty, the
        // date is rebuilt from selectDate by cutting at the day marker and turning the year and
        // month markers into dashes.
        if (selectType.equals("1")){
            if(!TextUtils.isEmpty(tvGregorianCalendar.getText().toString())){
                loginIntent.putExtra("order_confirm_date", ("1".equals(selectType) ? "\u9633\u5386" : "\u9634\u5386") + " | " + tvGregorianCalendar.getText().toString());
            }else {
                // substring stops before the day marker, so selectDate must contain that marker;
                // indexOf returning -1 would give a negative end index and throw.
                loginIntent.putExtra("order_confirm_date", ("1".equals(selectType) ? "\u9633\u5386" : "\u9634\u5386") + " | " + selectDate.substring(0,selectDate.indexOf("\u65e5")).replaceAll("[\u5e74\u6708]","-"));
            }
        }else {
            // Other select types send the lunar text, but only when the Gregorian text is
            // non-empty. Otherwise the same rebuilt selectDate is used.
            if(!TextUtils.isEmpty(tvGregorianCalendar.getText().toString())){
                loginIntent.putExtra("order_confirm_date", ("1".equals(selectType) ? "\u9633\u5386" : "\u9634\u5386") + " | " + tvLunar.getText().toString());
            }else {
                loginIntent.putExtra("order_confirm_date", ("1".equals(selectType) ? "\u9633\u5386" : "\u9634\u5386") + " | " + selectDate.substring(0,selectDate.indexOf("\u65e5")).replaceAll("[\u5e74\u6708]","-"));
            }
        }

        loginIntent.putExtra("order_confirm_address", address);
        loginIntent.putExtra("order_confirm_price", price);
        loginIntent.putExtra("order_confirm_type", "\u5409\u7965\u53d6\u540d");
        // Sent as a parcelable list with one entry built by getOrderModels.
        loginIntent.putParcelableArrayListExtra("order_confirm_model", getOrderModels());
        startActivityForResult(loginIntent, 10);
    }

    void initFab() {
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until sendRedEnv has supplied a link, the tap only shows a failure toast.
                if (TextUtils.isEmpty(redUrl)){
                    showShortToast("\u7ea2\u5305\u5206\u4eab\u5931\u8d25");
                    return;
                }
                burialPoint();
                initShareListener();
                loadShare(v.getId());
            }
        });
    }

    void loadShare(int viewId) {
        // Shares the double-click guard with the other handlers. When the click passes, a progress
        // dialog stays open until getShareContent or loadDataFail dismisses it.
        if (VerificationUtils.isFastDoubleClick(viewId)) {
            return;
        }
        DialogUtils.showProgressDialog(getContext(), R.string.loading, false);
        mPresenter.getShareContent(String.valueOf(type));
    }

    void share(ShareModel shareModel) {
        // The popup is created once and reused. Each share refreshes it with the current redUrl
        // and share model.
        if(share == null){
            share = new SharePopupWindow(getActivity(), getActivity(),4);
        }
        share.updateUrl(redUrl,shareModel);
        share.showShareWindow();
        // Anchored to the scroll view and shown at the bottom center of the screen.
        share.showAtLocation(nsWealth, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override public void getShareContent(ShareModel mShareModel) {
        // Dismisses the progress dialog opened in loadShare before showing the popup.
        DialogUtils.dismiss();
        share(mShareModel);
    }

    void initShareListener() {
        // Registered on the shared ShareManagerTools instance before each share, so the latest
        // registration decides how the result is handled.
        ShareManagerTools.getInstance().setOnShareResultListener(new ShareManagerTools.ShareResultListener() {
            @Override public void onShareSucess() {
                showShortToast("\u5206\u4eab\u6210\u529f");
                // After a successful share, the envelope state for the current order is checked
                // again.
                mPresenter.isSendRedEnv(orderId);

            }

            @Override public void onShareFail(String str) {
                showShortToast(str);
            }
        });
    }

    void burialPoint() {
        // Records the floating-button tap as an analytics event through MobclickAgent.
        map.put("type", "\u6d6e\u6807\u6309\u94ae");
        MobclickAgent.onEvent(MyApplication.getApplication(), "a_coupon", map);
    }

    private ArrayList<ConfirmOrderModel> getOrderModels() {
        ArrayList<ConfirmOrderModel> mList = new ArrayList<>();
        ConfirmOrderModel mConfirmOrderModel = new ConfirmOrderModel();
        if (!TextUtils.isEmpty(price)) {
            // The price is treated as hundredths. For example "990" parses to 990.0, which divided
            // by 100 becomes "9.9". An empty price leaves the model price unset.
            mConfirmOrderModel.setPrice(String.valueOf(Double.parseDouble(price) / 100));
        }
        mConfirmOrderModel.setName(itemName);
        mList.add(mConfirmOrderModel);
        return mList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing result intent ends handling here, so a cancelled page that returns no data
        // changes nothing.
        if (data == null) {
            return;
        }
        // Request codes must fit in the lower 16 bits
        if (requestCode != -1 && (requestCode & 0xffff0000) != 0) {
            // For example 10 and 1004 pass this check, while 0x10000 has a high bit set and
            // throws.
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }

        switch (requestCode) {
            case 10:
                // Returned from order confirmation after payment
                if (resultCode == RESULT_OK) {
                    // After payment the title is reset and the new order id from the result
                    // replaces the old one before the full data and the envelope are requested.
                    setHeadTitle("\u5409\u7965\u53d6\u540d");
                    orderId = data.getStringExtra("order_id");
                    mPresenter.loadFullData(orderId);
                    btnNext.setVisibility(View.GONE);
                    llDashi.setVisibility(View.VISIBLE);

                    mPresenter.isSendRedEnv(orderId);

                    // Set before the paid data arrives so that loadSolutionName loads the
                    // recommended fragment. addBirthData then sends the birth details to the
                    // presenter.
                    isLoadPayData =true;
                    addBirthData();
                }
                break;
            case 1004:
                // Returned from login
                if (resultCode == RESULT_OK && data != null) {

                    // Retries the request that the login redirect interrupted, using the same
                    // order id.
                    mPresenter.setYearInfo(orderId);
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.tv_word,R.id.image_interpretation,R.id.ll_dashi_tui,R.id.ll_my_tui})
    public void onViewClick(View view){
        // One guard covers all four targets, keyed on the tapped view's id.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_word:
                mPresenter.loadNounInterpretation(tv_word.getText().toString());
                break;
            case R.id.image_interpretation:
                mPresenter.loadNounInterpretation(tv_word.getText().toString());
                break;
            case R.id.ll_dashi_tui:
                nsWealth.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        fl_container.getLocationOnScreen(location);
                        // Runs after a one-second delay. It takes the container's top on screen,
                        // subtracts the scroll view's height and adds the container's height. For
                        // example 2400 − 1600 + 800 gives y = 1600, and a negative result is
                        // clamped to 0.
                        int y = location[1]-nsWealth.getMeasuredHeight()+fl_container.getHeight();
                        if (y < 0) y = 0;
                        nsWealth.smoothScrollTo(nsWealth.getMeasuredHeight(), y);
                    }
                }, 1000);
                break;
            case R.id.ll_my_tui:
                // Opens the name-choosing page for the current name and order.
                OptionalNameActivity.launch(getContext(),name,orderId);
                break;
            default:
                break;
        }
    }

    void onClickIvShare() {
        // Binds the toolbar share icon only inside EstimateResultActivity and only when the
        // current title contains the marker text. A title set later in initData does not undo an
        // earlier binding.
        if (!(_mActivity instanceof EstimateResultActivity) || !getHeadTitle().contains("\u53d6\u540d"))
            return;

        ((BaseToolbarActivity) _mActivity).getIvHeadShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!whetherLogin()) {
                    UserAuthUtils.clearUserInfo();
                    toPageWhetherTheLogin(MainActivity.class);
                    return;
                }

                DialogUtils.showProgressDialog(_mActivity, R.string.loading);
                Bundle bundle = new Bundle();
                // The free list and the basic model go into the bundle as Serializable. The basic
                // model is null until updateBasicData has found a life plate.
                bundle.putSerializable("fakeModelList", (Serializable) fakeModelList);
                bundle.putSerializable("mEstimateResultBasicModel",  mEstimateResultBasicModel);
                // The dialog is dismissed right after the bundle is built, before the next page
                // opens.
                DialogUtils.dismiss();
                toPage(YearShareActivity.class, bundle);
            }
        });
    }

    void addBirthData(){
        // selectDate is sent in two argument positions. gender and selectType must parse as
        // integers.
        mPresenter.addBirth(name,Integer.parseInt(gender),selectDate,selectDate,"",address,latitude,longitude,Integer.parseInt(selectType));
    }

    @Override
    public void addBirth() {
    }

    // Stores the birth data locally when the user is not logged in
    void addBirthDataToDB(){
        if (!whetherLogin()){
            // A random key is generated for each stored record, so calling this twice stores two
            // records.
            SqliteUtils.insert(getContext(), StringUtils.getRandom(),Integer.parseInt(gender),selectDate,selectDate,"",address,latitude,longitude,Integer.parseInt(selectType));
        }
    }

    void initMaster(){
        // Creates a new recommended fragment for the current order id and places it into
        // fl_container.
        ms = MasterRecommendedFragment.newInstance(orderId,true,false);
        loadRootFragment(R.id.fl_container, ms);
    }

}
