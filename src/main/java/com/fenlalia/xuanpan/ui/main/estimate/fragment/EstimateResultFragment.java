/*
 * Shows a fortune-estimate result: a birth chart table, a list of free items, and past and future
 * sections of per-year items grouped by 大运. The fragment is the WealthResultView of
 * EstimateResultPresenter, which calls its load* methods back as responses arrive. The arguments
 * pick one of three request paths: replay a stored order (is_last_result), a help order keyed by
 * order id, or a fresh free calculation built from the birth data. Adapters hold the shared lists,
 * so callbacks clear and refill those lists in place and then notify. shareList gathers every
 * per-year item for YearShareActivity. A floating button offers a red-envelope share once the
 * presenter supplies a URL.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.analytics.MobclickAgent;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseToolbarActivity;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.loadsir.callback.ErrorCallback;
import com.fenlalia.xuanpan.loadsir.callback.LoadingCallback;
import com.fenlalia.xuanpan.loadsir.callback.TimeOutCallback;
import com.fenlalia.xuanpan.tools.NounInterpretationTools;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.main.estimate.ChoiceYearSetMealActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateMonthResultActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.main.estimate.YearShareActivity;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.WealthDayunAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.WealthResultAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.WealthResultFakeAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortune;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateHistoryModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultBasicModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultListModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.HistoryDataFromOrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.EstimateResultPresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.WealthResultView;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.utils.SqliteUtils;
import com.fenlalia.xuanpan.utils.StringUtils;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.widget.FullyLinearLayoutManager;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 测算结果
 */
public class EstimateResultFragment extends BaseFragment implements WealthResultView {

    /**
     * Copies every top-level entry of the given bundle into a new Bundle, so the fragment gets its
     * own argument object. initData later reads keys such as is_last_result, order_id and type
     * from it.
     */
    public static EstimateResultFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putAll(bundle);
        EstimateResultFragment fragment = new EstimateResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Its text is sent to the noun-interpretation lookup when it or image_interpretation is
     * tapped.
     */
    @BindView(R.id.tv_word)
    TextView tv_word;

    /**
     * Lists fakeModelList through mWealthResultFakeAdapter. Its parent clFake stays hidden until
     * loadWealthLeft receives a non-null list.
     */
    @BindView(R.id.rv_fake)
    RecyclerView rvFake;
    @BindView(R.id.ll_lifePlate_table)
    LinearLayout llLifePlateTable;
    @BindView(R.id.cl_fake)
    ConstraintLayout clFake;
    /**
     * llPass and llFuture use the same child ids, so initView looks up their inner views through
     * each container rather than by binding.
     */
    @BindView(R.id.ll_pass)
    LinearLayout llPass;
    @BindView(R.id.ll_future)
    LinearLayout llFuture;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Holds rows 0 to 3 of the life plate; lifePlateTable2 holds rows 4 to 9. Both are emptied and
     * redrawn on every basic-data update.
     */
    @BindView(R.id.lifePlate_table_1)
    LinearLayout lifePlateTablel;
    @BindView(R.id.lifePlate_table_2)
    LinearLayout lifePlateTable2;
    @BindView(R.id.tv_gender_animal)
    TextView tvGenderAnimal;
    @BindView(R.id.tv_gregorianCalendar)
    TextView tvGregorianCalendar;
    @BindView(R.id.tv_lunar)
    TextView tvLunar;
    @BindView(R.id.tv_solar)
    TextView tvSolar;
    /**
     * Its visibility, text and clickability are set only through calculationUpdateBtStatus, apart
     * from the history path in initData, which hides it.
     */
    @BindView(R.id.btn_select_year)
    Button btnSelectYear;
    @BindView(R.id.cl_basic)
    ConstraintLayout clBasic;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.ll_wealth_dialog)
    LinearLayout llWealthDialog;

    @BindView(R.id.ll_wealth_hint)
    LinearLayout llWealthHint;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    /**
     * Shown only when there are more than two free items.
     */
    @BindView(R.id.tv_mingge)
    TextView tv_mingge;
    @BindView(R.id.image_interpretation)
    ImageView image_interpretation;

    private String itemName;

    /**
     * These section views are looked up in initView and stay null until then, so initRecyclerView
     * and loadDatas must run after it.
     */
    TextView passTvTagBefore;
    RecyclerView passRecyclerView;
    RecyclerView passRcDayun;

    TextView futureTvTagBefore;
    RecyclerView futureRecyclerView;

    TextView tvDayun;
    TextView tvDayunOld;
    RecyclerView futureRcDayun;


    private WealthResultFakeAdapter mWealthResultFakeAdapter;

    /**
     * Past per-year items backed by oldunPerYearList. futureAdapter does the same for
     * futureUnPerYearList, and the two dayun adapters show the grouped great-fortune lists. Every
     * list is mutated in place because each adapter keeps the list reference it was built with.
     */
    private WealthResultAdapter adapter;
    private WealthResultAdapter futureAdapter;
    private WealthDayunAdapter dayunAdapter;
    private WealthDayunAdapter futureDayunAdapter;


    /**
     * These birth-data fields are read from the arguments only on the fresh and help paths. They
     * feed loadFreeBasic, jumpCheckYear and the saved birth record.
     */
    private String gender;
    private String selectDate;
    private String longitude;
    private String latitude;
    private String address;
    private String selectType;
    /**
     * Set from the arguments, and replaced by the order_id extra of a request-code-512 result. An
     * id containing "OD" is sent as the second loadHistory argument.
     */
    private String orderId;
    /**
     * Taken from the "ispay" argument on the history path. The stored order is requested only when
     * it is non-empty.
     */
    private String basicType;
    private final String FREE_BASIC = "";

    /**
     * On a help order this starts as the order id. updateBasicData replaces it with the response's
     * test number once a full life plate has been drawn. It is passed to the year-choice and month
     * pages.
     */
    private String testNo;
    /**
     * The label chosen by loadDatas for the current type. It is passed to
     * ChoiceYearSetMealActivity.
     */
    private String confirmType;

    EstimateResultPresenter mPresenter;
    private EstimateResultBasicModel mEstimateResultBasicModel;

    private List<EstimateResultFakeModel> fakeModelList = new ArrayList<>();
    /**
     * The share click points this at fakeModelList itself, so the same list object is serialized
     * into the share bundle.
     */
    private List<EstimateResultFakeModel> nextFakeModelList = new ArrayList<>();
    private List<EstimateGreatFortuneItem> oldunPerYearList = new ArrayList<>();
    private List<EstimateGreatFortune> greatFortuneList = new ArrayList<>();

    private List<EstimateGreatFortuneItem> futureUnPerYearList = new ArrayList<>();
    private List<EstimateGreatFortune> futureGreatFortuneList = new ArrayList<>();

    /**
     * Selects the labels in loadDatas and is sent with the basic and share requests. When
     * arguments exist, getInt("type") replaces this default; a missing key yields 0, which matches
     * no case in loadDatas.
     */
    private int type = 8008;

    private boolean isLastResult = false;

    /**
     * Per-year items sent to YearShareActivity under the key "oldunPerYearList". The load
     * callbacks append to it, and assembleData clears and rebuilds it whenever loadFuture runs.
     */
    private List<EstimateGreatFortuneItem> shareList = new ArrayList<>();

    public LoadService mLoadService;

    /**
     * Read from the "hava_power_order" argument. When true, the order id is used as the test
     * number and the select-year button stays hidden.
     */
    private boolean isHelpOrder = false;

    /**
     * Reused analytics parameters; burialPoint overwrites its single "type" entry on each tap.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Stays empty until sendRedEnv builds it. While it is empty the floating button only shows a
     * failure toast.
     */
    private String redUrl = "";
    /**
     * Created on the first share and reused afterwards; each share only updates its URL and
     * content.
     */
    private SharePopupWindow share;

    @BindView(R.id.floating)
    View mFloatingActionButton;

    /**
     * The scroll container. It is reset to the top when basic data is drawn and scrolled toward
     * the future section one second after loadFuture.
     */
    @BindView(R.id.ns_wealth)
    NestedScrollView nsWealth;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_estimate_result;
    }


    /**
     * Must run before initRecyclerView and loadDatas, because both use the views found here. The
     * tag labels are hidden, but loadDatas still sets their text.
     */
    public void initView() {
        passTvTagBefore = llPass.findViewById(R.id.tv_tag_before);
        passTvTagBefore.setVisibility(View.GONE);
        passRecyclerView = llPass.findViewById(R.id.recyclerView);
        passRcDayun = llPass.findViewById(R.id.rc_dayun);
        tvDayunOld = llPass.findViewById(R.id.tv_dayun);

        futureTvTagBefore = llFuture.findViewById(R.id.tv_tag_before);
        futureTvTagBefore.setVisibility(View.GONE);
        futureRecyclerView = llFuture.findViewById(R.id.recyclerView);
        futureRcDayun = llFuture.findViewById(R.id.rc_dayun);
        tvDayun = llFuture.findViewById(R.id.tv_dayun);

        // The future header starts as "未来 | "; loadHistoryData and loadCalculationHistoryData
        // change it to "未来 | 运程".
        tvDayun.setText("未来 | ");

    }

    /**
     * Connects each RecyclerView to its adapter and to the list that the presenter callbacks later
     * refill.
     */
    public void initRecyclerView() {
        // Type 8009 builds the free-item adapter with false as its last flag; every other type
        // passes true.
        if (type == 8009) {
            mWealthResultFakeAdapter = new WealthResultFakeAdapter(R.layout.item_wealth_fake, fakeModelList, false);
        } else {
            mWealthResultFakeAdapter = new WealthResultFakeAdapter(R.layout.item_wealth_fake, fakeModelList, true);
        }
        // Nested scrolling is off, so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        rvFake.setNestedScrollingEnabled(false);
        rvFake.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        rvFake.setAdapter(mWealthResultFakeAdapter);
        // Both the question icon and the name ask for an interpretation of the item's name. Both
        // cases use R.id.tv_name as the fast-double-click key, so a tap on either one throttles
        // the other.
        mWealthResultFakeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TextView textView = (TextView) view.findViewById(R.id.tv_name);
                EstimateResultFakeModel data = (EstimateResultFakeModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_doubt:
                        if (VerificationUtils.isFastDoubleClick(R.id.tv_name)) {
                            return;
                        }
                        mPresenter.loadNounInterpretation(data.getName());
                        break;
                    case R.id.tv_name:
                        if (VerificationUtils.isFastDoubleClick(R.id.tv_name)) {
                            return;
                        }
                        mPresenter.loadNounInterpretation(data.getName());
                        break;
                }
            }
        });


        passRecyclerView.setNestedScrollingEnabled(false);
        passRcDayun.setNestedScrollingEnabled(false);

        passRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        passRcDayun.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new WealthResultAdapter(R.layout.item_wealth_past, oldunPerYearList);
        adapter.setMonthClick(false);
        passRecyclerView.setAdapter(adapter);

        dayunAdapter = new WealthDayunAdapter(greatFortuneList);
        passRcDayun.setAdapter(dayunAdapter);

        // Adds a px_40 gap below every past per-year row. futureRecyclerView gets the same gap
        // further down.
        passRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.px_40);
            }
        });

        // Month taps on per-year items and on items inside great-fortune groups all open the month
        // page through onShowMonthClick. The future adapters are wired the same way below.
        adapter.setOnMonthClickListener(this::onShowMonthClick);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        dayunAdapter.setOnMonthClickListener(this::onShowMonthClick);

        futureRecyclerView.setNestedScrollingEnabled(false);
        futureRcDayun.setNestedScrollingEnabled(false);

        futureRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        futureRcDayun.setLayoutManager(new LinearLayoutManager(getContext()));

        futureRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.px_40);
            }
        });


        futureAdapter = new WealthResultAdapter(R.layout.item_wealth_past, futureUnPerYearList);
        // Only the future per-year adapter is given the type, as a string.
        futureAdapter.setItemNumber(String.valueOf(type));
        futureAdapter.setMonthClick(false);
        futureRecyclerView.setAdapter(futureAdapter);

        futureDayunAdapter = new WealthDayunAdapter(futureGreatFortuneList);
        futureRcDayun.setAdapter(futureDayunAdapter);

        futureAdapter.setOnMonthClickListener(this::onShowMonthClick);
        futureDayunAdapter.setOnMonthClickListener(this::onShowMonthClick);

    }


    /**
     * Wraps the base layout in a LoadSir service with loading, error, empty and timeout pages, and
     * returns the wrapper as the root view. Loading shows until a callback calls showSuccess or
     * another page. The refresh button on the error and timeout pages shows loading again and
     * reruns loadDatas, which reissues the requests for the current path.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback.Builder().setImg(R.drawable.ic_callback_loading).setTitle(getString(R.string.callback_loading)).build())
                .addCallback(new ErrorCallback.Builder().setImg(R.drawable.ic_callback_error_network).setTitle(getString(R.string.callback_error_network)).setButtonText(getString(R.string.callback_button_refresh)).build())
                .addCallback(new EmptyCallback.Builder().setImg(R.drawable.ic_callback_empty_name).setTitle(getString(R.string.callback_empty_measure)).build())
                .addCallback(new TimeOutCallback.Builder().setImg(R.drawable.ic_callback_error_network).setTitle(getString(R.string.callback_error_server)).setButtonText(getString(R.string.callback_button_refresh)).build())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(super.onCreateView(inflater, container, savedInstanceState), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mLoadService.showCallback(LoadingCallback.class);
                        loadDatas();
                    }
                });
        return mLoadService.getLoadLayout();
    }


    /**
     * Reads the arguments first, then sets up views, lists, the share icon and the floating
     * button, and only then starts loading. btnSelectYear is used on the history path here, so the
     * views must already be bound when this runs.
     */
    @Override
    public void initData() {
        mPresenter = new EstimateResultPresenter(this);

        if (getArguments() != null) {
            // A true flag selects the stored-order path, which needs only order_id and ispay;
            // otherwise the birth-data keys are read.
            isLastResult = getArguments().getBoolean("is_last_result", false);

            if (!isLastResult) {
                gender = getArguments().getString("gender");
                selectDate = getArguments().getString("select_date");
                longitude = getArguments().getString("longitude");
                latitude = getArguments().getString("latitude");
                address = getArguments().getString("address");
                selectType = getArguments().getString("select_type");
                orderId = getArguments().getString("order_id");
                isHelpOrder = getArguments().getBoolean("hava_power_order", false);
                // A help order has no separate test number, so its order id stands in for it in
                // loadHelpFreeBasic.
                if (isHelpOrder) {
                    testNo = orderId;
                }
            } else {
                orderId = getArguments().getString("order_id");

                btnSelectYear.setVisibility(View.GONE);
                setHeadTitle(getString(R.string.calclation_result));
                basicType = getArguments().getString("ispay");
            }

            // Read after both branches, so every path takes the type from the arguments.
            type = getArguments().getInt("type");
        }

        initView();
        initRecyclerView();
        onClickIvShare();
        initFab();
        loadDatas();
    }

    /**
     * Acts only when the host is an EstimateResultActivity, which is cast to BaseToolbarActivity
     * to reach its header share icon.
     */
    void onClickIvShare() {
        if (_mActivity instanceof EstimateResultActivity) {

            ((BaseToolbarActivity) _mActivity).getIvHeadShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // A logged-out user has their stored user info cleared and is sent to
                    // MainActivity through toPageWhetherTheLogin instead of the share page.
                    if (whetherLogin() == false) {
                        UserAuthUtils.clearUserInfo();
                        toPageWhetherTheLogin(MainActivity.class);
                        return;
                    }


                    DialogUtils.showProgressDialog(getActivity(), R.string.loading, false);
                    nextFakeModelList = fakeModelList;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fakeModelList", (Serializable) nextFakeModelList);
                    bundle.putSerializable("oldunPerYearList", (Serializable) shareList);
                    // month_year is the solar text before its last "年"; for example "X年Y" gives
                    // "X". If the text is non-empty but has no "年", lastIndexOf returns -1 and
                    // substring throws.
                    if (!TextUtils.isEmpty(tvSolar.getText().toString())) {
                        bundle.putString("month_year", tvSolar.getText().toString().substring(0, tvSolar.getText().toString().lastIndexOf("年")));
                    }
                    // month_sui keeps the lunar text up to and including its last "岁"; for example
                    // "36岁…" gives "36岁". Without "岁" the end index is -1 + 1 = 0, so the value is
                    // an empty string.
                    if (!TextUtils.isEmpty(tvLunar.getText().toString())) {
                        bundle.putString("month_sui", tvLunar.getText().toString().substring(0, tvLunar.getText().toString().lastIndexOf("岁") + 1));
                    }
                    // The progress dialog is shown and dismissed on the same call, before the page
                    // switch.
                    DialogUtils.dismiss();
                    toPage(YearShareActivity.class, bundle);

                }
            });
        }

    }

    /**
     * Sets the tag text, header title and confirmType for the six known types; any other type
     * leaves them unchanged. It always ends with initRequest. The reload button also calls it.
     */
    public void loadDatas() {
        switch (type) {
            case 8008:
                passTvTagBefore.setText("财运");
                futureTvTagBefore.setText("财运");
                setHeadTitle("财富运");
                confirmType = "财富运";
                break;
            case 8009:
                passTvTagBefore.setText("流年");
                futureTvTagBefore.setText("流年");
                setHeadTitle("命理流年");
                confirmType = "命理流年";
                break;
            case 8018:
                passTvTagBefore.setText("健康");
                futureTvTagBefore.setText("健康");
                setHeadTitle("健康运");
                confirmType = "健康运";
                break;
            case 8020:
                passTvTagBefore.setText("学业");
                futureTvTagBefore.setText("学业");
                setHeadTitle("学业运");
                confirmType = "学业运";
                break;
            case 8019:
                passTvTagBefore.setText("事业");
                futureTvTagBefore.setText("事业");
                setHeadTitle("事业运");
                confirmType = "事业运";
                break;
            case 8013:
                passTvTagBefore.setText("桃花");
                futureTvTagBefore.setText("桃花");
                setHeadTitle("桃花运");
                confirmType = "桃花运";
                break;
        }

        initRequest();
    }


    /**
     * First step of the fresh and help chains. It reveals the content, draws the chart, then asks
     * for the free items with the response's test number; loadFreeTest then requests the past
     * data.
     */
    @Override
    public void loadBasicData(EstimateResultModel data) {
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
        updateBasicData(data);

        mPresenter.loadFreeTest(data.getTestNo());
    }

    /**
     * Chooses the requests for the current path. Its state changes must follow loadDatas, because
     * it overrides the title loadDatas set for the history path.
     */
    void initRequest() {
        if (isLastResult) {
            // History path: nothing is requested when ispay is empty, so the page stays on its
            // loading view.
            if (!TextUtils.isEmpty(basicType)) {
                setHeadTitle(getString(R.string.calclation_result));
                mPresenter.loadHistoryFromOrder(orderId);
                tvDayunOld.setText("运程 | ");
            }
        } else {
            // Help path: the button stays hidden, the chart comes from the test number, and the
            // future data comes from the order.
            if (isHelpOrder) {

                calculationUpdateBtStatus(true, false);
                mPresenter.loadHelpFreeBasic(testNo);
                tvDayunOld.setText("过去 | 运程");
                loadFutureData();
            } else {
                // Fresh path: the button shows its disabled loading text while the free chart is
                // computed. The seventh argument is null and the type is sent as a string.
                calculationUpdateBtStatus(true, true);
                mPresenter.loadFreeBasic(selectType, gender, selectDate,
                        longitude, latitude, address, null, String.valueOf(type));
                addBirthDataToDB();
                // When an order id exists, loadFutureData hides the button, and the later
                // past-data callbacks show it again, so its final state follows whichever response
                // is handled last.
                if (!TextUtils.isEmpty(orderId)) {
                    loadFutureData();
                    mPresenter.isSendRedEnv(orderId);
                }
            }
        }
    }

    /**
     * 更新选择年份按钮状态
     */
    void calculationUpdateBtStatus(boolean isOplus, boolean visibility) {
        // Priority of the rules: the history or help path always hides the button; otherwise
        // visibility=false hides it; otherwise it is shown, and isOplus chooses between the
        // non-clickable calc_loading text and the clickable choice_year text. Example: (true,
        // true) on the fresh path shows a disabled "loading" button.
        if (isLastResult || isHelpOrder) {
            btnSelectYear.setVisibility(View.GONE);
            return;
        }

        if (!visibility) {
            btnSelectYear.setVisibility(View.GONE);
            return;
        }

        btnSelectYear.setVisibility(View.VISIBLE);

        if (isOplus) {
            btnSelectYear.setText(getText(R.string.calc_loading));
            btnSelectYear.setClickable(false);
        } else {
            btnSelectYear.setText(getText(R.string.choice_year));
            btnSelectYear.setClickable(true);
        }
    }

    /**
     * Parses the response's JSON result into the basic model and draws it. The scroll resets to
     * the top before the null check, so a result without a life plate still scrolls up but leaves
     * the table, visibility and testNo as they were.
     */
    void updateBasicData(EstimateResultModel data) {
        EstimateResultBasicModel estimateResultBasicModel = (EstimateResultBasicModel) JsonUtil.jsonToObject(data.getResult(), EstimateResultBasicModel.class);
        nsWealth.scrollTo(0, 0);
        if (estimateResultBasicModel.getLifePlate() == null) {
            return;
        }
        mEstimateResultBasicModel = estimateResultBasicModel;
        lifePlateTablel.removeAllViews();
        lifePlateTable2.removeAllViews();
        String genderanimal = "";
        // Gender code 1 means 女; any other value, including 0, shows 男.
        if (estimateResultBasicModel.getGender() == 1) {
            genderanimal = "女";
        } else {
            genderanimal = "男";
        }
        // Example: gender 1 and animal "龙" give "女「属龙」".
        genderanimal = genderanimal + "「属" + estimateResultBasicModel.getAnimal() + "」";
        tvGenderAnimal.setText(genderanimal);
        tvGregorianCalendar.setText(estimateResultBasicModel.getGregorianCalendar());
        tvAddress.setText(estimateResultBasicModel.getAddress());
        tvLunar.setText(estimateResultBasicModel.getLunar());
        tvSolar.setText(estimateResultBasicModel.getSolar());
        // Rows 0 to 5 and row 9 are plain string rows. Rows 6 to 8 hold Row objects, which
        // getRowRows splits into sub-cells.
        lifePlateTablel.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow0()));
        lifePlateTablel.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow1()));
        lifePlateTablel.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow2()));
        lifePlateTablel.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow3()));
        lifePlateTable2.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow4()));
        lifePlateTable2.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow5()));
        lifePlateTable2.addView(getRowRows(estimateResultBasicModel.getLifePlate().getRow6()));
        lifePlateTable2.addView(getRowRows(estimateResultBasicModel.getLifePlate().getRow7()));
        lifePlateTable2.addView(getRowRows(estimateResultBasicModel.getLifePlate().getRow8()));
        lifePlateTable2.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow9()));


        llLifePlateTable.setVisibility(View.VISIBLE);
        clBasic.setVisibility(View.VISIBLE);
        // The test number is adopted only after a full plate has been drawn; the later free-item
        // and month requests use it.
        testNo = data.getTestNo();
    }

    /**
     * Same drawing for a model that is already parsed, used by the stored-order path. Unlike the
     * JSON overload, it does not touch testNo.
     */
    void updateBasicData(EstimateResultBasicModel data) {
        EstimateResultBasicModel estimateResultBasicModel = data;
        nsWealth.scrollTo(0, 0);
        if (estimateResultBasicModel.getLifePlate() == null) {
            return;
        }

        mEstimateResultBasicModel = estimateResultBasicModel;
        lifePlateTablel.removeAllViews();
        lifePlateTable2.removeAllViews();
        String genderanimal = "";
        if (estimateResultBasicModel.getGender() == 1) {
            genderanimal = "女";
        } else {
            genderanimal = "男";
        }
        genderanimal = genderanimal + "「属" + estimateResultBasicModel.getAnimal() + "」";
        tvGenderAnimal.setText(genderanimal);
        tvGregorianCalendar.setText(estimateResultBasicModel.getGregorianCalendar());
        tvAddress.setText(estimateResultBasicModel.getAddress());
        tvLunar.setText(estimateResultBasicModel.getLunar());
        tvSolar.setText(estimateResultBasicModel.getSolar());
        lifePlateTablel.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow0()));
        lifePlateTablel.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow1()));
        lifePlateTablel.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow2()));
        lifePlateTablel.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow3()));
        lifePlateTable2.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow4()));
        lifePlateTable2.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow5()));
        lifePlateTable2.addView(getRowRows(estimateResultBasicModel.getLifePlate().getRow6()));
        lifePlateTable2.addView(getRowRows(estimateResultBasicModel.getLifePlate().getRow7()));
        lifePlateTable2.addView(getRowRows(estimateResultBasicModel.getLifePlate().getRow8()));
        lifePlateTable2.addView(getStringRows(estimateResultBasicModel.getLifePlate().getRow9()));


        llLifePlateTable.setVisibility(View.VISIBLE);
        clBasic.setVisibility(View.VISIBLE);
    }

    /**
     * A null list is ignored, so the section keeps its previous state. Otherwise the shared list
     * is refilled, and the same adapter is set again so the RecyclerView rebinds every row.
     */
    @Override
    public void loadWealthLeft(List<EstimateResultFakeModel> fakeModelList) {
        if (fakeModelList != null) {
            clFake.setVisibility(View.VISIBLE);
            this.fakeModelList.clear();
            this.fakeModelList.addAll(fakeModelList);
            rvFake.setAdapter(rvFake.getAdapter());
            // Example: three items show tv_mingge; two or fewer hide it.
            if (this.fakeModelList.size() > 2) {
                tv_mingge.setVisibility(View.VISIBLE);
            } else {
                tv_mingge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the past per-year list and also appends those items to shareList, which is not
     * cleared here.
     */
    @Override
    public void loadWealthOldunGreatFortune(List<EstimateGreatFortuneItem> data) {
        if (data != null) {
            llPass.setVisibility(View.VISIBLE);
            oldunPerYearList.clear();
            oldunPerYearList.addAll(data);

            for (int i = 0; i < oldunPerYearList.size(); i++) {
                shareList.add(oldunPerYearList.get(i));
            }

            passRecyclerView.getAdapter().notifyDataSetChanged();
            // Past years before the first 大运 may be all there is (a young child), so they
            // enable the select-year button too.
            calculationUpdateBtStatus(false, true);
        }
    }

    @Override
    public void loadWealthOldGreatFortune(List<EstimateGreatFortune> data) {
        // data must be non-null, and so must each group's getPerYear(); addAll or the loop would
        // otherwise throw a NullPointerException.
        llPass.setVisibility(View.VISIBLE);
        greatFortuneList.clear();
        greatFortuneList.addAll(data);
        // Flattens every group's per-year items into shareList, group by group and in order.
        for (int z = 0; z < greatFortuneList.size(); z++) {
            for (int i = 0; i < greatFortuneList.get(z).getPerYear().size(); i++) {
                shareList.add(greatFortuneList.get(z).getPerYear().get(i));
            }
        }

        dayunAdapter.notifyDataSetChanged();
        DialogUtils.dismiss();
        // Past data is the last step of the free chain, so the select-year button is enabled here.
        calculationUpdateBtStatus(false, true);
    }

    @Override
    public void loadFutureUnGreatFortune(List<EstimateGreatFortuneItem> data) {
        // Same replace-and-append pattern as the past sections; data must be non-null.
        llFuture.setVisibility(View.VISIBLE);
        futureUnPerYearList.clear();
        futureUnPerYearList.addAll(data);
        for (int i = 0; i < futureUnPerYearList.size(); i++) {
            shareList.add(futureUnPerYearList.get(i));
        }
        futureRecyclerView.getAdapter().notifyDataSetChanged();
        DialogUtils.dismiss();
        // Future per-year data also ends the loading state of the select-year button.
        calculationUpdateBtStatus(false, true);

    }

    @Override
    public void loadFutureGreatFortune(List<EstimateGreatFortune> data) {
        // Refills the future groups and flattens their per-year items into shareList. Unlike the
        // other sections, it leaves the button state unchanged.
        llFuture.setVisibility(View.VISIBLE);
        futureGreatFortuneList.clear();
        futureGreatFortuneList.addAll(data);
        for (int z = 0; z < futureGreatFortuneList.size(); z++) {
            for (int i = 0; i < futureGreatFortuneList.get(z).getPerYear().size(); i++) {
                shareList.add(futureGreatFortuneList.get(z).getPerYear().get(i));
            }
        }
        futureDayunAdapter.notifyDataSetChanged();
        DialogUtils.dismiss();
    }

    /**
     * Receives the order's future section only. It parses the result as a list model and wraps it
     * as the future part of an empty history model, so loadFuture draws it and assembleData
     * rebuilds shareList from future items alone.
     */
    @Override
    public void loadHistoryData(EstimateResultModel estimateResultModel) {

        EstimateResultListModel future = (EstimateResultListModel) JsonUtil.jsonToObject2(estimateResultModel.getResult(), EstimateResultListModel.class);
        tvDayun.setText("未来 | 运程");
        DialogUtils.dismiss();

        EstimateHistoryModel estimateHistoryModel = new EstimateHistoryModel();
        estimateHistoryModel.setFuture(future);
        loadFuture(estimateHistoryModel);

    }

    /**
     * Replays a whole stored order. It shows the empty page when basic, fake and pass are all
     * null, otherwise the content page, then draws each present section in the same order as a
     * live run.
     */
    @Override
    public void loadCalculationHistoryData(EstimateResultModel data) {

        HistoryDataFromOrderModel estimateHistoryModel = (HistoryDataFromOrderModel) JsonUtil.jsonToObject(data.getResult(), HistoryDataFromOrderModel.class);
        if (estimateHistoryModel == null) {
            showShortToast("加载失败");
            return;
        }

        if (estimateHistoryModel.getBasic() == null && estimateHistoryModel.getFake() == null && estimateHistoryModel.getPass() == null) {
            if (mLoadService != null) {
                mLoadService.showCallback(EmptyCallback.class);
            }
        } else {
            mLoadService.showSuccess();
        }
        tvDayun.setText("未来 | 运程");
        DialogUtils.dismiss();

        if (estimateHistoryModel.getBasic() != null) {
            updateBasicData(estimateHistoryModel.getBasic());
        }

        if (estimateHistoryModel.getFake() != null) {
            loadWealthLeft(estimateHistoryModel.getFake());
        }

        // Great-fortune groups are drawn before the years outside them; both callbacks enable the
        // select-year button, which the history path then keeps hidden.
        if (estimateHistoryModel.getPass() != null) {
            if (estimateHistoryModel.getPass().getGreatFortune() != null) {
                loadWealthOldGreatFortune(estimateHistoryModel.getPass().getGreatFortune());
            }

            if (estimateHistoryModel.getPass().getUnGreatFortune() != null) {
                loadWealthOldunGreatFortune(estimateHistoryModel.getPass().getUnGreatFortune());
            }
        }

        // Only basic, fake and pass are copied across, and no future is set here, so loadFuture
        // mainly rebuilds shareList and schedules the scroll.
        EstimateHistoryModel estimateHistoryModelF = new EstimateHistoryModel();

        if (estimateHistoryModel.getBasic() != null) estimateHistoryModelF.setBasic(estimateHistoryModel.getBasic());
        if (estimateHistoryModel.getFake() != null) estimateHistoryModelF.setFake(estimateHistoryModel.getFake());
        if (estimateHistoryModel.getPass() != null) estimateHistoryModelF.setPass(estimateHistoryModel.getPass());

        loadFuture(estimateHistoryModelF);
    }

    /**
     * Draws whichever future parts are present, rebuilds shareList from the whole model, and then,
     * unless the title contains "我的测算", schedules a scroll toward the future section.
     */
    void loadFuture(EstimateHistoryModel estimateHistoryModel) {
        final EstimateHistoryModel data = estimateHistoryModel;
        if (estimateHistoryModel.getFuture() != null) {
            if (estimateHistoryModel.getFuture().getUnGreatFortune() != null) {
                loadFutureUnGreatFortune(estimateHistoryModel.getFuture().getUnGreatFortune());
            }

            if (estimateHistoryModel.getFuture().getGreatFortune() != null) {
                loadFutureGreatFortune(estimateHistoryModel.getFuture().getGreatFortune());
            }
        }

        assembleData(estimateHistoryModel);

        if (!getHeadTitle().contains("我的测算")) {
            // The one-second delay gives the refreshed lists time to lay out, so the measured
            // positions are current when the scroll offset is computed.
            nsWealth.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] size = new int[2];
                    tvDayun.getLocationOnScreen(size);
                    // errorSize is the on-screen y of the future header minus the scroll view's
                    // height plus the header's height, with a floor of 0. Example: y 1800, height
                    // 1500 and header 60 give 360.
                    int errorSize = size[1] - nsWealth.getMeasuredHeight() + tvDayun.getHeight();
                    errorSize = errorSize < 0 ? 0 : errorSize;
                    if (data != null && data.getFuture() != null && data.getFuture().getGreatFortune() != null) {
                        // With one future group or fewer, or no future groups, the view scrolls to
                        // the bottom. Otherwise it smooth-scrolls with the measured height as x
                        // and errorSize as y.
                        if (data.getFuture().getGreatFortune().size() <= 1) {
                            nsWealth.fullScroll(NestedScrollView.FOCUS_DOWN);
                        } else {
                            nsWealth.smoothScrollTo(nsWealth.getMeasuredHeight(), errorSize);
                        }
                    } else {
                        nsWealth.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                }
            }, 1000);
        }
    }


    /**
     * Clears shareList, then refills it in display order: past years outside 大运, past group years,
     * future years outside 大运, future group years. Null groups and null per-year lists are
     * skipped, so this replaces whatever the earlier callbacks appended.
     */
    void assembleData(EstimateHistoryModel estimateHistoryModel) {
        shareList.clear();

        if (estimateHistoryModel.getPass() != null) {
            if (estimateHistoryModel.getPass().getUnGreatFortune() != null) {
                for (int i = 0; i < estimateHistoryModel.getPass().getUnGreatFortune().size(); i++) {
                    shareList.add(estimateHistoryModel.getPass().getUnGreatFortune().get(i));
                }
            }

            if (estimateHistoryModel.getPass().getGreatFortune() != null) {
                for (int i = 0; i < estimateHistoryModel.getPass().getGreatFortune().size(); i++) {
                    if (estimateHistoryModel.getPass().getGreatFortune().get(i) != null && estimateHistoryModel.getPass().getGreatFortune().get(i).getPerYear() != null) {
                        for (int z = 0; z < estimateHistoryModel.getPass().getGreatFortune().get(i).getPerYear().size(); z++) {
                            shareList.add(estimateHistoryModel.getPass().getGreatFortune().get(i).getPerYear().get(z));
                        }
                    }
                }
            }
        }

        if (estimateHistoryModel.getFuture() != null) {
            if (estimateHistoryModel.getFuture().getUnGreatFortune() != null) {
                for (int i = 0; i < estimateHistoryModel.getFuture().getUnGreatFortune().size(); i++) {
                    shareList.add(estimateHistoryModel.getFuture().getUnGreatFortune().get(i));
                }
            }
            if (estimateHistoryModel.getFuture().getGreatFortune() != null) {
                for (int i = 0; i < estimateHistoryModel.getFuture().getGreatFortune().size(); i++) {
                    if (estimateHistoryModel.getFuture().getGreatFortune().get(i) != null && estimateHistoryModel.getFuture().getGreatFortune().get(i).getPerYear() != null) {
                        for (int z = 0; z < estimateHistoryModel.getFuture().getGreatFortune().get(i).getPerYear().size(); z++) {
                            shareList.add(estimateHistoryModel.getFuture().getGreatFortune().get(i).getPerYear().get(z));
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the term and its explanation in a dialog that uses this fragment's FragmentManager.
     */
    @Override
    public void loadNounInterpretation(String title, String data) {
        new NounInterpretationTools(getActivity()).setFragmentManager(getFragmentManager()).showDialog(title, data);
    }

    /**
     * A true reply requests the red-envelope id for the current order; a false reply hides the
     * floating button. It is asked on the fresh path when an order exists, after a code-512
     * result, and after each successful share.
     */
    @Override
    public void isSendRedEnv(boolean data) {
        if (data) {
            mPresenter.sendRedEnv(orderId);
        } else {
            mFloatingActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the floating button and builds the share URL by appending the returned value to
     * Constants.RED_ENV_URL.
     */
    @Override
    public void sendRedEnv(String data) {
        mFloatingActionButton.setVisibility(View.VISIBLE);
        redUrl = Constants.RED_ENV_URL + data;
    }

    /**
     * Second step of the free chain: it shows the free items, then requests the past data for the
     * same test number.
     */
    @Override
    public void loadFreeTest(String testNo, List<EstimateResultFakeModel> data) {
        loadWealthLeft(data);
        mPresenter.loadFreePass(testNo);
        tvDayunOld.setText("过去 | 运程");
    }

    /**
     * Switches to the error page only if content has not been shown yet, so a failure later in the
     * chain keeps the partial results on screen.
     */
    @Override
    public void loadDataFail(String message) {
        DialogUtils.dismiss();
        if (mLoadService.getCurrentCallback() != SuccessCallback.class) {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }


    /**
     * Unlike a failure, a timeout replaces the page even when content is already showing.
     */
    @Override
    public void loadRequestTimeOut() {
        mLoadService.showCallback(TimeOutCallback.class);
    }

    /**
     * Builds one horizontal row with an equal-width bordered cell per string; an empty list gives
     * an empty row.
     */
    public LinearLayout getStringRows(List<String> str) {
        LinearLayout linearLayout = new LinearLayout(getContext());

        for (String st : str) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(getTextLayoutParams());
            textView.setBackgroundResource(R.drawable.shape_border_1px_dcd4c8);
            textView.setText(st);
            linearLayout.addView(textView);
        }

        return linearLayout;
    }

    /**
     * A width of 0 with weight 1 splits the row evenly. Example: four cells each take a quarter of
     * the width, each px_53 tall.
     */
    public LinearLayout.LayoutParams getTextLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelOffset(R.dimen.px_53));
        layoutParams.weight = 1;
        return layoutParams;
    }

    /**
     * Each Row becomes an equal-width cell that is itself a row of its values. Example: two Rows
     * with 2 and 3 values give two halves, split into halves and thirds.
     */
    public LinearLayout getRowRows(List<EstimateResultBasicModel.Row> rows) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        for (EstimateResultBasicModel.Row row : rows) {
            LinearLayout stringRows = getStringRows(row.getValue());
            stringRows.setLayoutParams(getTextLayoutParams());
            linearLayout.addView(stringRows);
        }
        return linearLayout;
    }

    /**
     * A logged-out user is sent to login with request code 1004 and a jump_check_year flag;
     * onActivityResult resumes jumpCheckYear when login returns RESULT_OK.
     */
    @OnClick({R.id.btn_select_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_year:
                if (VerificationUtils.isFastDoubleClick(R.id.btn_select_year)) {
                    return;
                }

                if (whetherLogin() == false) {
                    UserAuthUtils.clearUserInfo();

                    Bundle bundle = new Bundle();
                    bundle.putString("jump_check_year", "jump_check_year");
                    toPage(LoginActivity.class, bundle, -1, 1004);
                    return;
                }
                jumpCheckYear();
                break;
        }
    }

    /**
     * Builds the calendar label for the year-choice page and opens it with this fragment as the
     * result target. selectType must be non-null; it is set only on the fresh path, the one path
     * where the button can show.
     */
    void jumpCheckYear() {
        String nextGongli = "";
        // selectType "1" uses the Gregorian text or the selectDate fallback.
        if (selectType.equals("1")) {//阳历

            if (!TextUtils.isEmpty(tvGregorianCalendar.getText().toString())) {
                nextGongli = "1".equals(selectType) ? "阳历" : "阴历";
                nextGongli = nextGongli + " | " + tvGregorianCalendar.getText().toString();
            } else {
                nextGongli = "1".equals(selectType) ? "阳历" : "阴历";
                // The fallback cuts selectDate before "日" and turns 年 and 月 into dashes. Example:
                // "2000年05月12日" gives "2000-05-12". If "日" is missing, substring throws.
                nextGongli = nextGongli + " | " + selectDate.substring(0, selectDate.indexOf("日")).replaceAll("[年月]", "-");
            }
        } else {//阴历
            // The lunar label uses tvLunar's text, while the check is made on the Gregorian field;
            // updateBasicData fills both fields together.
            if (!TextUtils.isEmpty(tvGregorianCalendar.getText().toString())) {
                nextGongli = "1".equals(selectType) ? "阳历" : "阴历";
                nextGongli = nextGongli + " | " + tvLunar.getText().toString();
            } else {
                nextGongli = "1".equals(selectType) ? "阳历" : "阴历";
                nextGongli = nextGongli + " | " + selectDate.substring(0, selectDate.indexOf("日")).replaceAll("[年月]", "-");
            }
        }

        // The test number passed here is the one adopted from the basic response, or the order id
        // on a help order.
        ChoiceYearSetMealActivity.startSelectYear(this, orderId, nextGongli, confirmType, address, gender,testNo);
    }

    /**
     * month_year is the item's year text before its last "年"; for example "2024年" gives "2024". A
     * year string without "年" makes substring throw.
     */
    public void onShowMonthClick(EstimateGreatFortuneItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("test_no", testNo);
        bundle.putString("month_year", item.getYear().substring(0, item.getYear().lastIndexOf("年")));
        bundle.putInt("type", type);
        toPage(EstimateMonthResultActivity.class, bundle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A code-512 result carrying an order_id starts the paid part: it checks the red envelope,
        // loads the future data and saves the birth data to the server.
        if (requestCode == 512 && resultCode == Activity.RESULT_OK && data != null) {
            orderId = data.getStringExtra("order_id");
            mPresenter.isSendRedEnv(orderId);
            loadFutureData();
            addBirthData();
        }

        // Return from the login page opened by the select-year button.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK && data != null) {

            jumpCheckYear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hides the select-year button and shows a cancelable progress dialog, then requests the
     * order's future data. Example: "OD123" gives loadHistory(null, "OD123"), while any other id
     * goes first. An empty id sends no request.
     */
    public void loadFutureData() {
        calculationUpdateBtStatus(false, false);
        DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
        if (!TextUtils.isEmpty(orderId)) {
            if (orderId.contains("OD")) {
                mPresenter.loadHistory(null, orderId);
            } else {
                mPresenter.loadHistory(orderId, null);
            }
        }
    }


    /**
     * Each view is throttled by its own id, and both views ask for the interpretation of the same
     * tv_word text.
     */
    @OnClick({R.id.tv_word, R.id.image_interpretation})
    public void onViewClick(View view) {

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
        }
    }

    /**
     * Without a red-envelope URL a tap only shows a failure toast. Otherwise it records the
     * analytics event, registers the share-result listener and requests the share content; the
     * popup opens in getShareContent.
     */
    void initFab() {
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(redUrl)) {
                    showShortToast("红包分享失败");
                    return;
                }
                burialPoint();
                initShareListener();
                loadShare(view.getId());

            }
        });
    }


    /**
     * Repeated taps within the fast-double-click window are dropped before the dialog shows. The
     * share content is requested by type.
     */
    void loadShare(int viewId) {
        if (VerificationUtils.isFastDoubleClick(viewId)) {
            return;
        }

        DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
        mPresenter.getShareContent(String.valueOf(type));
    }

    /**
     * The popup is anchored to the bottom centre of the scroll view. Each share passes the latest
     * red-envelope URL and content.
     */
    void share(ShareModel data) {
        if (share == null) {
            share = new SharePopupWindow(getActivity(), getActivity(), 4);
        }
        share.updateUrl(redUrl, data);
        share.showShareWindow();
        share.showAtLocation(nsWealth, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void getShareContent(ShareModel data) {
        DialogUtils.dismiss();
        share(data);
    }


    /**
     * Replaces the listener on the shared ShareManagerTools instance each time. A successful share
     * rechecks the red envelope, which can hide the floating button.
     */
    void initShareListener() {
        ShareManagerTools.getInstance().setOnShareResultListener(new ShareManagerTools.ShareResultListener() {
            @Override
            public void onShareSucess() {
                showShortToast("分享成功");
                mPresenter.isSendRedEnv(orderId);

            }

            @Override
            public void onShareFail(String errorMsg) {
                showShortToast(errorMsg);
            }
        });
    }

    /**
     * Sends the Umeng "a_coupon" event tagged with the floating-button source.
     */
    void burialPoint() {
        map.put("type", "浮标按钮");
        MobclickAgent.onEvent(MyApplication.getApplication(), "a_coupon", map);
    }

    /**
     * Dismisses any open progress dialog and detaches the share listener, so the shared instance
     * no longer calls back into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.dismiss();
        ShareManagerTools.getInstance().removeListener();
    }

    /**
     * Sends the birth data to the server with a random id and selectDate in two positions. gender
     * and selectType must be numeric strings; Integer.parseInt throws NumberFormatException
     * otherwise, including on null.
     */
    void addBirthData() {
        SystemOutTools.getInstance().logMessage("");
        mPresenter.addBirth(StringUtils.getRandom(), Integer.parseInt(gender), selectDate, selectDate, "", address, latitude, longitude, Integer.parseInt(selectType));
    }

    /**
     * Saves the birth data to the local database only for logged-out users, with the same field
     * layout as addBirthData.
     */
    void addBirthDataToDB() {
        if (whetherLogin() == false) {
            SqliteUtils.insert(getContext(), StringUtils.getRandom(), Integer.parseInt(gender), selectDate, selectDate, "", address, latitude, longitude, Integer.parseInt(selectType));
        }

    }

    /**
     * The presenter's completion callback for addBirth; nothing needs updating here.
     */
    @Override
    public void addBirth() {

    }

}
