/*
 * Shows the result screen for a name analysis: birth details, a life-plate grid, a list of free
 * items, and after payment a five-element breakdown with a radar chart and a name-fit summary.
 * initData reads the fragment arguments and sets up the lists. loadData then asks
 * EstimateSNResultPresneter either for an order's saved history or for a fresh free result, and
 * the results come back through the view callbacks such as loadBasicData, loadFreeTest,
 * loadSolutionName and loadOrderInfo. The fields orderId, testNo and price carry state between
 * those callbacks, the next button, the order confirmation screen and its result. A floating
 * button shares a red-envelope link once redUrl has been filled in by sendRedEnv.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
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
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultBasicModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultOrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateSNResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.NameHistoryModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.EstimateSNResultPresneter;
import com.fenlalia.xuanpan.ui.main.estimate.view.EstimateSNResultView;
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

/**
 * Implements the EstimateSNResultView callbacks and relies on the BaseLoadServiceFragment
 * lifecycle, which calls setLayoutID for the layout and initData once the views are bound.
 */
public class EstimateSNResultFragment extends BaseLoadServiceFragment implements EstimateSNResultView {
    /**
     * Created in initData, so no callback or click handler may use it before initData has run.
     */
    EstimateSNResultPresneter mPresenter;

    @BindView(R.id.ns_wealth)
    NestedScrollView nsWealth;

    @BindView(R.id.tv_gender_animal)
    TextView tvGenderAnimal;

    @BindView(R.id.tv_gregorianCalendar)
    TextView tvGregorianCalendar;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_lunar)
    TextView tvLunar;

    @BindView(R.id.tv_solar)
    TextView tvSolar;

    @BindView(R.id.lifePlate_table_1)
    LinearLayout lifePlateTablel;

    @BindView(R.id.lifePlate_table_2)
    LinearLayout lifePlateTable2;

    @BindView(R.id.ll_lifePlate_table)
    LinearLayout llLifePlateTable;

    @BindView(R.id.cl_basic)
    ConstraintLayout clBasic;

    /**
     * Container for the free items in rvFake; it becomes visible only when loadWealthLeft receives
     * items.
     */
    @BindView(R.id.cl_fake)
    ConstraintLayout clFake;

    /**
     * Groups the four combination rows; it is hidden when all four texts are empty.
     */
    @BindView(R.id.cl_gsz)
    View clGsz;

    @BindView(R.id.cl_wuxing)
    ConstraintLayout clWuxing;

    @BindView(R.id.rv_fake)
    RecyclerView rvFake;

    @BindView(R.id.btn_next)
    TextView btnNext;

    /**
     * Share button; it is shown only after sendRedEnv supplies a code, and hidden when the red
     * envelope is not supported.
     */
    @BindView(R.id.floating)
    View mFloatingActionButton;

    /**
     * Radar chart that loadChartFrom fills with one value for each of the five elements.
     */
    @BindView(R.id.rc_chart2)
    MyRadarChart rc_chart2;

    @BindView(R.id.ll_name)
    LinearLayout llName;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_lifeLines)
    TextView tvLifeLines;

    @BindView(R.id.ll_sum_up)
    LinearLayout llSumUp;

    @BindView(R.id.tv_yearInfo)
    TextView tvYearInfo;

    @BindView(R.id.tv_monthInfo)
    TextView tvMonthInfo;

    @BindView(R.id.tv_dayInfo)
    TextView tvDayInfo;

    @BindView(R.id.tv_hourInfo)
    TextView tvHourInfo;

    @BindView(R.id.tv_fetalInfo)
    TextView tvFetalInfo;

    @BindView(R.id.tv_palaceInfo)
    TextView tvPalaceInfo;

    @BindView(R.id.ll_yearInfo)
    View llYearInfo;

    @BindView(R.id.ll_monthInfo)
    View llMonthInfo;

    @BindView(R.id.ll_dayInfo)
    View llDayInfo;

    @BindView(R.id.ll_hourInfo)
    View llHourInfo;

    @BindView(R.id.ll_fetalInfo)
    View llFetalInfo;

    @BindView(R.id.ll_palaceInfo)
    View llPalaceInfo;

    @BindView(R.id.tv_synergy)
    TextView tvSynergy;

    @BindView(R.id.tv_heke)
    TextView tvHeke;

    @BindView(R.id.tv_metaplasia)
    TextView tvMetaplasia;

    @BindView(R.id.tv_gram)
    TextView tvGram;

    @BindView(R.id.ll_wuhang)
    LinearLayout llWuhang;

    @BindView(R.id.tv_metalScore)
    TextView tvMetalScore;

    @BindView(R.id.tv_woodScore)
    TextView tvWoodScore;

    @BindView(R.id.tv_waterScore)
    TextView tvWaterScore;

    @BindView(R.id.tv_fireScore)
    TextView tvFireScore;

    @BindView(R.id.tv_earthScore)
    TextView tvEarthScore;

    /**
     * Groups the synergy, heke, metaplasia and gram rows; it is hidden when all four texts are
     * empty.
     */
    @BindView(R.id.ll_shhh)
    View llShhh;

    @BindView(R.id.ll_synergy)
    View llSynergy;

    @BindView(R.id.ll_heke)
    View llHeke;

    @BindView(R.id.ll_metaplasia)
    View llmetaplasia;

    @BindView(R.id.ll_gram)
    View llGram;

    @BindView(R.id.ll_zhiCombin)
    View llZhiCombin;

    @BindView(R.id.ll_sanCombin)
    View llSanCombin;

    @BindView(R.id.ll_ganCombin)
    View llGanCombin;

    @BindView(R.id.ll_sanSession)
    View llSanSession;

    @BindView(R.id.tv_zhiCombin)
    TextView tvZhiCombin;

    @BindView(R.id.tv_sanCombin)
    TextView tvSanCombin;

    @BindView(R.id.tv_ganCombin)
    TextView tvGanCombin;

    @BindView(R.id.tv_sanSession)
    TextView tvSanSession;

    @BindView(R.id.rv_name)
    RecyclerView rvNames;

    @BindView(R.id.image_interpretation)
    ImageView image_interpretation;

    @BindView(R.id.tv_word)
    TextView tv_word;


    /**
     * Bound to fakeModelList, so adding to that list and resetting the adapter is how new items
     * reach the screen.
     */
    private WealthResultFakeAdapter wealthResultFakeAdapter;
    private String gender;
    private String selectDate;
    private String selectType;
    private String name;
    private String address;
    private String longitude;
    private String latitude;
    private String orderId;
    /**
     * Empty until sendRedEnv builds it from Constants.RED_ENV_URL and a code; while empty, the
     * floating button only shows a failure toast.
     */
    private String redUrl = "";
    /**
     * Reused for every analytics event sent by burialPoint, so it keeps its last "type" entry
     * between clicks.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Taken from the basic result in updateBasicData and sent to ConfirmOrderActivity as
     * "test_no".
     */
    private String testNo;
    /**
     * Created on the first share and reused afterwards, with only its URL and content updated.
     */
    private SharePopupWindow share;
    /**
     * Price as a string from loadOrderInfo; getOrderModels divides it by 100 before display.
     */
    private String price;
    private String itemName;
    private String itemNumber;
    /**
     * Backing list of wealthResultFakeAdapter; it is also passed to YearShareActivity by the
     * header share button.
     */
    private List<EstimateResultFakeModel> fakeModelList = new ArrayList<>();
    /**
     * Only a default: when arguments exist, initData replaces it with getInt("type"), which gives
     * 0 if the key is missing.
     */
    private int type = 8008;

    /**
     * Usual factory: the bundle becomes the fragment arguments that initData reads later.
     */
    public static EstimateSNResultFragment newInstance(Bundle bundle) {
        EstimateSNResultFragment fragment = new EstimateSNResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_estimate_sn_result;
    }

    @Override
    public void initData() {
        setHeadTitle(getString(R.string.xuanpan_name));
        // Runs right after the title is set, because onClickIvShare decides by the current title
        // text whether to wire the header share icon.
        onClickIvShare();
        mPresenter = new EstimateSNResultPresneter(this);
        // Nested scrolling is turned off and a FullyLinearLayoutManager is used so the list grows
        // inside the NestedScrollView instead of scrolling on its own.
        rvFake.setNestedScrollingEnabled(false);
        rvFake.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        wealthResultFakeAdapter = new WealthResultFakeAdapter(R.layout.item_wealth_fake, fakeModelList, false);
        rvFake.setAdapter(wealthResultFakeAdapter);
        wealthResultFakeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TextView titleName = (TextView) view.findViewById(R.id.tv_name);
                // The tapped item is read first; a fast second tap on the same view id returns
                // before any request is made.
                EstimateResultFakeModel item = (EstimateResultFakeModel) adapter.getItem(position);
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_name:
                    case R.id.iv_doubt:
                        // Both the name text and the doubt icon request an interpretation of the
                        // item's name, and the answer comes back through loadNounInterpretation.
                        mPresenter.loadNounInterpretation(item.getName());
                        break;
                    default:
                        break;
                }
            }
        });
        rvNames.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        if (getArguments() != null) {
            // In history mode ("is_last_result" true) only the name, order id and "ispay" flag are
            // read, and the next button is hidden. Otherwise every birth detail needed for a new
            // calculation is read.
            isLastResult = getArguments().getBoolean("is_last_result", false);
            if (!isLastResult) {
                gender = getArguments().getString("gender");
                selectDate = getArguments().getString("select_date");
                longitude = getArguments().getString("longitude");
                latitude = getArguments().getString("latitude");
                address = getArguments().getString("address");
                selectType = getArguments().getString("select_type");
                name = getArguments().getString("name");
                orderId = getArguments().getString("order_id");
            } else {
                name = getArguments().getString("name");
                orderId = getArguments().getString("order_id");
                setHeadTitle("我的测算结果");
                basicType = getArguments().getString("ispay");
                btnNext.setVisibility(View.GONE);
            }
            // Read outside both branches, so history mode also overwrites the default type.
            type = getArguments().getInt("type");
        }
        llName.setVisibility(View.VISIBLE);
        // The name row is always shown, even when no "name" argument was given and the text is
        // null.
        tvName.setText(name);
        initFab();
        loadData();
    }

    /**
     * Splits the bracketed percent string into numbers for the chart. For example
     * "[20,30,10,25,15]" becomes 20, 30, 10, 25 and 15 for 金, 木, 水, 火 and 土. There is one y value
     * per comma-separated part, so the string is expected to hold five numbers, and a part that is
     * not a number throws NumberFormatException.
     */
    void loadChartFrom(EstimateSNResultModel data) {
        LinkedList<String> xValues = new LinkedList<>();
        LinkedList<Double> yValues = new LinkedList<>();
        xValues.add("金");
        xValues.add("木");
        xValues.add("水");
        xValues.add("火");
        xValues.add("土");

        String percent = data.getFivelinesPercent().replace("[", "").replace("]", "");
        String[] p = percent.split(",");
        for (int i = 0; i < p.length; i++) {
            yValues.add(Double.parseDouble(p[i]));
        }

        rc_chart2.updateData(xValues, yValues);
    }
    @Override
    public void loadData() {
        // History mode loads only when "ispay" was given and is not empty; otherwise nothing is
        // requested.
        if (isLastResult) {
            if (!TextUtils.isEmpty(basicType)) {
                SystemOutTools.getInstance().logMessage("orderId--" + orderId);
                mPresenter.loadHistoryFromOrder(orderId);
                // orderId is cleared right after the request is made. A later order id arrives
                // through loadFreeTest or the confirm-order result.
                orderId = null;
            }
        } else {
            // type is sent as a string together with the birth details; the answer arrives in
            // loadBasicData.
            mPresenter.loadFreeBasic(selectType, gender,
                    selectDate, longitude, latitude, address, name, String.valueOf(type));
            // Stores the birth record locally, which happens only for users who are not logged in.
            addBirthDataToDB();
            // An order id passed in the arguments means the result is already paid for: the full
            // data is loaded, the pay button is hidden and the red-envelope check starts.
            if (!TextUtils.isEmpty(orderId)) {
                mPresenter.loadFullData(orderId);
                btnNext.setVisibility(View.GONE);
                mPresenter.isSendRedEnv(orderId);
                orderId = null;
            }
        }
    }

    @Override
    public void loadNounInterpretation(String title, String explain) {
        NounInterpretationTools nounInterpretationTools = new NounInterpretationTools(getActivity());
        nounInterpretationTools.setFragmentManager(getFragmentManager()).showDialog(title, explain);
    }

    /**
     * Handles the history response. Its result JSON holds optional basic, fake and toll parts, and
     * each present part fills its own section.
     */
    @Override
    public void loadHistroyData(EstimateResultModel model) {
        mLoadService.showSuccess();
        NameHistoryModel data = (NameHistoryModel) JsonUtil.jsonToObject(model.getResult(), NameHistoryModel.class);
        if (data.getBasic() != null) {
            updateBasicData(data);
        }
        if (data.getFake() != null) {
            loadWealthLeft(data.getFake());
        }
        if (data.getToll() != null) {
            // nameLines comes as a JSON string and is parsed into nameLines2 first, because
            // loadSolutionName builds its name list from getNameLines2.
            data.getToll().setNameLines2(JsonUtil.jsonToList2(data.getToll().getNameLines(),
                    new TypeToken<List<EstimateSNResultModel.NameLinesBean>>() {
                    }));
            loadSolutionName(data.getToll());
        }
    }

    /**
     * The load service may be null here, so it is checked before use. After the basic grid is
     * shown, the free-test request is made with the returned test number, and its answer comes
     * back in loadFreeTest.
     */
    @Override
    public void loadBasicData(EstimateResultModel model) {
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
        updateBasicData(model);
        mPresenter.loadFreeTest(model.getTestNo());
    }

    /**
     * Parses the result JSON and rebuilds the life-plate grid. If the plate is missing it returns
     * after only scrolling to the top, so the old views and testNo stay as they were.
     */
    void updateBasicData(EstimateResultModel model) {
        EstimateResultBasicModel data = (EstimateResultBasicModel) JsonUtil.jsonToObject(model.getResult(), EstimateResultBasicModel.class);
        nsWealth.scrollTo(0, 0);
        if (data.getLifePlate() == null) return;
        mEstimateResultBasicModel = data;
        // Both tables are cleared first so that calling this again replaces the grid instead of
        // adding a second copy.
        lifePlateTablel.removeAllViews();
        lifePlateTable2.removeAllViews();
        // Gender 1 shows 女 and any other value shows 男. For example, gender 1 with animal 龙 shows
        // "女「属龙」".
        String mBirth = data.getGender() == 1 ? "女" : "男";
        mBirth = mBirth + "「属" + data.getAnimal() + "」";

        tvGenderAnimal.setText(mBirth);
        tvGregorianCalendar.setText(data.getGregorianCalendar());
        tvAddress.setText(data.getAddress());
        tvLunar.setText(data.getLunar());
        tvSolar.setText(data.getSolar());
        SystemOutTools.getInstance().logMessage("data.getAddress()----" + data.getAddress());
        // Rows 0 to 3 go in the first table. In the second table, rows 4, 5 and 9 are plain text
        // rows, and rows 6 to 8 hold nested cells built by getRowRows.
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
        testNo = model.getTestNo();
    }

    /**
     * Same grid rebuild as the overload above, but for the history model; it does not set testNo.
     */
    void updateBasicData(NameHistoryModel model) {
        nsWealth.scrollTo(0, 0);
        if (model.getBasic().getLifePlate() == null) return;
        mEstimateResultBasicModel = model.getBasic();
        lifePlateTablel.removeAllViews();
        lifePlateTable2.removeAllViews();
        String mBirth = model.getBasic().getGender() == 1 ? "女" : "男";
        mBirth = mBirth + "「属" + model.getBasic().getAnimal() + "」";

        tvGenderAnimal.setText(mBirth);
        tvGregorianCalendar.setText(model.getBasic().getGregorianCalendar());
        tvAddress.setText(model.getBasic().getAddress());
        tvLunar.setText(model.getBasic().getLunar());
        tvSolar.setText(model.getBasic().getSolar());
        SystemOutTools.getInstance().logMessage("data.getAddress()----" + model.getBasic().getAddress());
        lifePlateTablel.addView(getStringRows(model.getBasic().getLifePlate().getRow0()));
        lifePlateTablel.addView(getStringRows(model.getBasic().getLifePlate().getRow1()));
        lifePlateTablel.addView(getStringRows(model.getBasic().getLifePlate().getRow2()));
        lifePlateTablel.addView(getStringRows(model.getBasic().getLifePlate().getRow3()));

        lifePlateTable2.addView(getStringRows(model.getBasic().getLifePlate().getRow4()));
        lifePlateTable2.addView(getStringRows(model.getBasic().getLifePlate().getRow5()));
        lifePlateTable2.addView(getRowRows(model.getBasic().getLifePlate().getRow6()));
        lifePlateTable2.addView(getRowRows(model.getBasic().getLifePlate().getRow7()));
        lifePlateTable2.addView(getRowRows(model.getBasic().getLifePlate().getRow8()));
        lifePlateTable2.addView(getStringRows(model.getBasic().getLifePlate().getRow9()));
        llLifePlateTable.setVisibility(View.VISIBLE);
        clBasic.setVisibility(View.VISIBLE);
    }

    /**
     * Appends to the adapter's list without clearing it, so items from repeated calls add up.
     * Setting the same adapter again makes the RecyclerView rebind every row.
     */
    @Override
    public void loadWealthLeft(List<EstimateResultFakeModel> models) {
        fakeModelList.addAll(models);
        rvFake.setAdapter(rvFake.getAdapter());
        clFake.setVisibility(View.VISIBLE);
    }

    /**
     * If the red envelope is supported, a code is requested for the current orderId; otherwise the
     * floating button is hidden.
     */
    @Override
    public void isSendRedEnv(boolean atributeOr) {
        if (atributeOr)//是否支持红包
            mPresenter.sendRedEnv(orderId);
        else
            mFloatingActionButton.setVisibility(View.GONE);
    }

    @Override
    public void sendRedEnv(String redCode) {
        mFloatingActionButton.setVisibility(View.VISIBLE);
        redUrl = Constants.RED_ENV_URL + redCode;
    }

    /**
     * The free test returns the order id that the next button and the year-info request later use,
     * so it is stored before the button is shown.
     */
    @Override
    public void loadFreeTest(String orderId, List<EstimateResultFakeModel> models) {
        mLoadService.showSuccess();
        loadWealthLeft(models);
        this.orderId = orderId;
        btnNext.setVisibility(View.VISIBLE);
    }

    /**
     * Besides the base failure handling, closes any progress dialog opened by a share or payment
     * flow.
     */
    @Override
    public void loadDataFail(String msg) {
        super.loadDataFail(msg);
        DialogUtils.dismiss();
    }


    @Override
    public void loadRequestTimeOut() {
        mLoadService.showCallback(TimeOutCallback.class);
    }

    /**
     * Builds one horizontal row with one bordered, centered TextView per string. An empty list
     * gives an empty row.
     */
    public LinearLayout getStringRows(List<String> values) {
        LinearLayout rowLinearLayout = new LinearLayout(getContext());
        for (String val : values) {
            TextView mTextView = new TextView(getContext());
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setLayoutParams(getTextLayoutParams());
            mTextView.setBackgroundResource(R.drawable.shape_border_1px_dcd4c8);
            mTextView.setText(val);
            rowLinearLayout.addView(mTextView);
        }
        return rowLinearLayout;
    }

    /**
     * Zero width with weight 1 makes the cells in a row share its width equally; the height comes
     * from the px_53 dimension.
     */
    public LinearLayout.LayoutParams getTextLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                getResources().getDimensionPixelOffset(R.dimen.px_53));
        layoutParams.weight = 1;
        return layoutParams;
    }

    /**
     * Each Row becomes its own horizontal row of text cells, and that inner row takes equal-weight
     * params so it fills exactly one cell-width in the outer row.
     */
    public LinearLayout getRowRows(List<EstimateResultBasicModel.Row> values) {
        LinearLayout rowsLinearLayou = new LinearLayout(getContext());
        for (EstimateResultBasicModel.Row vals : values) {
            LinearLayout rowLinearLayout = getStringRows(vals.getValue());
            rowLinearLayout.setLayoutParams(getTextLayoutParams());
            rowsLinearLayou.addView(rowLinearLayout);
        }
        return rowsLinearLayou;
    }

    /**
     * Fills the paid analysis. Each row whose text is empty is hidden, and views here are only
     * ever set to GONE, never back to VISIBLE.
     */
    @Override
    public void loadSolutionName(EstimateSNResultModel data) {
        if (TextUtils.isEmpty(data.getYearInfo()))
            llYearInfo.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getMonthInfo()))
            llMonthInfo.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getDayInfo()))
            llDayInfo.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getHourInfo()))
            llHourInfo.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getFetalInfo()))
            llFetalInfo.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getPalaceInfo()))
            llPalaceInfo.setVisibility(View.GONE);
        tvYearInfo.setText(data.getYearInfo());
        tvMonthInfo.setText(data.getMonthInfo());
        tvDayInfo.setText(data.getDayInfo());
        tvHourInfo.setText(data.getHourInfo());
        tvFetalInfo.setText(data.getFetalInfo());
        tvPalaceInfo.setText(data.getPalaceInfo());

        if (TextUtils.isEmpty(data.getSynergy()))
            llSynergy.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getHeke()))
            llHeke.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getMetaplasia()))
            llmetaplasia.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getGram()))
            llGram.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getSynergy()) && TextUtils.isEmpty(data.getHeke()) && TextUtils.isEmpty(data.getMetaplasia()) && TextUtils.isEmpty(data.getGram()))
            llShhh.setVisibility(View.GONE);
        tvSynergy.setText(data.getSynergy());
        tvHeke.setText(data.getHeke());
        tvMetaplasia.setText(data.getMetaplasia());
        tvGram.setText(data.getGram());

        if (TextUtils.isEmpty(data.getSanSession()))
            llSanSession.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getZhiCombin()))
            llZhiCombin.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getSanCombin()))
            llSanCombin.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getGanCombin()))
            llGanCombin.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getSanSession())
                && TextUtils.isEmpty(data.getZhiCombin())
                && TextUtils.isEmpty(data.getSanCombin())
                && TextUtils.isEmpty(data.getGanCombin()))
            clGsz.setVisibility(View.GONE);
        tvGanCombin.setText(data.getGanCombin());
        tvSanCombin.setText(data.getSanCombin());
        tvZhiCombin.setText(data.getZhiCombin());
        tvSanSession.setText(data.getSanSession());

        // The scores are shown with String.valueOf, so they appear exactly as the model returns
        // them.
        tvMetalScore.setText(String.valueOf(data.getMetalScore()));
        tvWoodScore.setText(String.valueOf(data.getWoodScore()));
        tvWaterScore.setText(String.valueOf(data.getWaterScore()));
        tvFireScore.setText(String.valueOf(data.getFireScore()));
        tvEarthScore.setText(String.valueOf(data.getEarthScore()));

        loadChartFrom(data);
        // A new adapter is built on every call from nameLines2, showing each entry's name and its
        // five-element text.
        rvNames.setAdapter(new BaseQuickAdapter<EstimateSNResultModel.NameLinesBean, BaseViewHolder>
                (R.layout.item_estimate_sn_result, data.getNameLines2()) {
            @Override
            protected void convert(BaseViewHolder helper, EstimateSNResultModel.NameLinesBean item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_five_lines, item.getFivelines());
            }
        });

        // Element codes are turned into names: 1 to 5 become 金, 木, 水, 火 and 土, and commas become
        // 、. For example "1,3" becomes "金、水". Null or empty input gives "".
        String str = data.getLifeLines();
        if (!TextUtils.isEmpty(str)) {
            str = str.replaceAll(",", "、");
            str = str.replaceAll("1", "金");
            str = str.replaceAll("2", "木");
            str = str.replaceAll("3", "水");
            str = str.replaceAll("4", "火");
            str = str.replaceAll("5", "土");
        } else {
            str = "";
        }
        SystemOutTools.getInstance().logMessage("str---" + str);
        if (str.contains(",")) {
            str = str.substring(1, str.length());
        }

        String lack = data.getLackLines();
        if (!TextUtils.isEmpty(lack)) {
            lack = lack.replaceAll(",", "、");
            lack = lack.replaceAll("1", "金");
            lack = lack.replaceAll("2", "木");
            lack = lack.replaceAll("3", "水");
            lack = lack.replaceAll("4", "火");
            lack = lack.replaceAll("5", "土");
        } else {
            lack = "";
        }
        if (lack.contains(",")) {
            lack = lack.substring(1, lack.length());
        }

        // The name list is trimmed and its digits are mapped to element names the same way, but
        // its commas are kept. When it still contains a comma, its first character is dropped, so
        // ",1,3" becomes "金,水".
        String nameList = "";
        if (!TextUtils.isEmpty(data.getNameList())) {
            nameList = data.getNameList().trim();
            if (!TextUtils.isEmpty(nameList)) {
                nameList = nameList.replaceAll("1", "金");
                nameList = nameList.replaceAll("2", "木");
                nameList = nameList.replaceAll("3", "水");
                nameList = nameList.replaceAll("4", "火");
                nameList = nameList.replaceAll("5", "土");
            }
            if (nameList.contains(",")) {
                nameList = nameList.substring(1, nameList.length());
            }
        }

        // Exactly one of the three messages is added: no life lines means nothing is missing; life
        // lines with no lack lines means the name already fills the gap; both present names the
        // elements still to add.
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(data.getLifeLines())) {
            mSpannableStringBuilder.append("您的命格五行俱全，当前名字能和命格适配");
        }

        if (!TextUtils.isEmpty(data.getLifeLines())
                && TextUtils.isEmpty(data.getLackLines())) {
            mSpannableStringBuilder.append("您的命格缺少〖" + str + "〗，当前的名字中含有【" + nameList + "】，名字已补充命格所缺五行，是适合的名字。");
        }

        if (!TextUtils.isEmpty(data.getLifeLines())
                && !TextUtils.isEmpty(data.getLackLines())) {
            mSpannableStringBuilder.append("您的命格缺少〖" + str + "〗，当前的名字中含有【" + nameList + "】，"+
                    "应补上〖" + lack + "〗。");
        }
        tvLifeLines.setText(mSpannableStringBuilder.toString());
        SystemOutTools.getInstance().logMessage("------------tvLifeLines--" + tvLifeLines.getText().toString());
        tvLifeLines.setVisibility(View.VISIBLE);
        llWuhang.setVisibility(View.VISIBLE);
        clWuxing.setVisibility(View.VISIBLE);
        llSumUp.setVisibility(View.VISIBLE);
        // Closes the progress dialog opened when the confirm-order result started the full-data
        // load.
        DialogUtils.dismiss();
    }

    /**
     * Stores the order's price and item for the order confirmation screen and then opens it right
     * away.
     */
    @Override
    public void loadOrderInfo(EstimateResultOrderModel model) {
        price = model.getPrice();
        itemName = model.getItemName();
        itemNumber = model.getItemNumber();
        btnNext.setVisibility(View.VISIBLE);
        jumpNext();
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // A user who is not logged in has their stored info cleared and is sent to login
                // with request code 1004. On success, onActivityResult makes the same setYearInfo
                // call that a logged-in user gets here directly.
                if (!whetherLogin()) {
                    UserAuthUtils.clearUserInfo();
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_check_year", "jump_check_year");
                    toPage(LoginActivity.class, bundle, -1, 1004);
                } else
                    mPresenter.setYearInfo(orderId);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order confirmation request. The date label uses 阳历 when selectType is "1" and 阴历
     * otherwise; result code 10 returns to onActivityResult.
     */
    void jumpNext() {
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        intent.putExtra("test_no", testNo);
        intent.putExtra("order_confirm_gender", "1".equals(gender) ? "女" : "男");
        // selectType must not be null here, so this path depends on the birth details read in the
        // non-history branch.
        if (selectType.equals("1")) {
            // With selectType "1" the shown gregorian date is used. If it is empty, selectDate is
            // cut before 日 and 年 and 月 are turned into dashes, so "1990年5月3日12时" becomes
            // "1990-5-3". selectDate must then contain 日, or substring throws.
            if (!TextUtils.isEmpty(tvGregorianCalendar.getText().toString()))
                intent.putExtra("order_confirm_date", ("1".equals(selectType) ? "阳历" : "阴历") + " | " + tvGregorianCalendar.getText().toString());
            else
                intent.putExtra("order_confirm_date", ("1".equals(selectType) ? "阳历" : "阴历") + " | " + selectDate.substring(0, selectDate.indexOf("日")).replaceAll("[年月]", "-"));
        } else {
            // In the lunar branch, whether the gregorian text is empty decides which source is
            // used: the lunar text when it is non-empty, otherwise the same cut of selectDate.
            if (!TextUtils.isEmpty(tvGregorianCalendar.getText().toString()))
                intent.putExtra("order_confirm_date", ("1".equals(selectType) ? "阳历" : "阴历") + " | " + tvLunar.getText().toString());
            else
                intent.putExtra("order_confirm_date", ("1".equals(selectType) ? "阳历" : "阴历") + " | " + selectDate.substring(0, selectDate.indexOf("日")).replaceAll("[年月]", "-"));
        }
        intent.putExtra("order_confirm_address", address);
        intent.putExtra("order_confirm_price", price);
        intent.putParcelableArrayListExtra("order_confirm_model", getOrderModels());
        intent.putExtra("order_confirm_type", "玄盘解名");
        startActivityForResult(intent, 10);
    }

    /**
     * Shares only after a red-envelope URL exists: it logs the analytics event, registers the
     * share result listener, and then requests the share content.
     */
    void initFab() {
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(redUrl)) {
                    showShortToast("红包分享失败");
                    return;
                }
                burialPoint();
                initShareListener();
                loadShare(v.getId());
            }
        });
    }

    /**
     * After the double-click guard, a non-cancelable progress dialog stays up until
     * getShareContent or loadDataFail closes it.
     */
    void loadShare(int id) {
        if (VerificationUtils.isFastDoubleClick(id)) {
            return;
        }
        DialogUtils.showProgressDialog(getContext(), R.string.loading, false);
        mPresenter.getShareContent(String.valueOf(type));
    }

    /**
     * The popup is created once and kept in the share field; each call updates its URL and content
     * and shows it at the bottom center above the scroll view.
     */
    void share(ShareModel shareModel) {
        if (share == null)
            share = new SharePopupWindow(getActivity(), getActivity(), 4);
        share.updateUrl(redUrl, shareModel);
        share.showShareWindow();
        share.showAtLocation(nsWealth, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void getShareContent(ShareModel share) {
        DialogUtils.dismiss();
        share(share);
    }

    /**
     * Replaces the listener on the ShareManagerTools singleton each time. A successful share
     * checks the red envelope again for the current orderId.
     */
    void initShareListener() {
        ShareManagerTools.getInstance().setOnShareResultListener(new ShareManagerTools.ShareResultListener() {
            @Override
            public void onShareSucess() {
                showShortToast("分享成功");
                mPresenter.isSendRedEnv(orderId);
            }

            @Override
            public void onShareFail(String msg) {
                showShortToast(msg);
            }
        });
    }

    /**
     * Sends the "a_coupon" analytics event marked as a floating-button click.
     */
    void burialPoint() {
        map.put("type", "浮标按钮");
        MobclickAgent.onEvent(MyApplication.getApplication(), "a_coupon", map);
    }

    /**
     * Builds the one-item list for the confirmation screen. The price is divided by 100, so "1990"
     * becomes "19.9". If the price is empty, no price is set, and a price that is not a number
     * throws.
     */
    private ArrayList<ConfirmOrderModel> getOrderModels() {
        ArrayList<ConfirmOrderModel> list = new ArrayList<>();
        ConfirmOrderModel orderModel = new ConfirmOrderModel();
        if (!TextUtils.isEmpty(price))
            orderModel.setPrice(String.valueOf(Double.parseDouble(price) / 100));
        orderModel.setName(itemName);
        list.add(orderModel);
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 只能使用int的低16位
        if (requestCode != -1 && (requestCode & 0xffff_0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        // A result with no data Intent is ignored, even when it reports RESULT_OK.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 10:
                // A successful payment returns the new order id. From it the full data is loaded,
                // the red-envelope check runs and the birth record is sent to the server; the
                // progress dialog stays until loadSolutionName closes it.
                if (resultCode == Activity.RESULT_OK) {
                    DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
                    orderId = data.getStringExtra("order_id");
                    mPresenter.loadFullData(orderId);
                    btnNext.setVisibility(View.GONE);
                    mPresenter.isSendRedEnv(orderId);

                    addBirthData();
                }
                break;
            case 1004:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mPresenter.setYearInfo(orderId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both the icon and the word request an interpretation of the word's current text.
     */
    @OnClick({R.id.image_interpretation, R.id.tv_word})
    public void onViewClick(View view) {
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_interpretation:
            case R.id.tv_word:
                mPresenter.loadNounInterpretation(tv_word.getText().toString());
                break;
        }
    }

    /**
     * Wires the header share icon only when the host is EstimateResultActivity and the title
     * contains 解名. Users who are not logged in go to the main screen; others open
     * YearShareActivity with the free items and the basic model, which stays null until
     * updateBasicData succeeds.
     */
    void onClickIvShare() {
        if (_mActivity instanceof EstimateResultActivity
                && getHeadTitle().contains("解名")
        ) {
            ((BaseToolbarActivity) _mActivity).getIvHeadShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!whetherLogin()) {
                        UserAuthUtils.clearUserInfo();
                        toPageWhetherTheLogin(MainActivity.class);
                    } else {
                        DialogUtils.showProgressDialog(_mActivity, R.string.loading);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("fakeModelList", (Serializable) fakeModelList);
                        bundle.putSerializable("mEstimateResultBasicModel", mEstimateResultBasicModel);
                        DialogUtils.dismiss();
                        toPage(YearShareActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Sends the birth details to the server, using selectDate for both date arguments. gender and
     * selectType must be integer strings, or parseInt throws NumberFormatException.
     */
    void addBirthData() {
        mPresenter.addBirth(name, Integer.parseInt(gender), selectDate, selectDate,
                "", address, latitude,
                longitude, Integer.parseInt(selectType));
    }

    /**
     * Used only for users who are not logged in: it stores the birth details in the local database
     * under a random key, with the same integer parsing rules as addBirthData.
     */
    void addBirthDataToDB() {
        if (!whetherLogin())
            SqliteUtils.insert(getContext(), StringUtils.getRandom(), Integer.parseInt(gender),
                    selectDate, selectDate, "",
                    address, latitude, longitude, Integer.parseInt(selectType));
    }

    /**
     * True when the fragment shows a saved order's result rather than a new calculation; set from
     * the "is_last_result" argument.
     */
    private boolean isLastResult = false;
    @Override
    public void addBirth() {
    }

    /**
     * The "ispay" argument in history mode; when it is empty, loadData requests nothing.
     */
    private String basicType;

    /**
     * Last basic result shown in the grid, kept so the header share can pass it to
     * YearShareActivity.
     */
    private EstimateResultBasicModel mEstimateResultBasicModel;

}
