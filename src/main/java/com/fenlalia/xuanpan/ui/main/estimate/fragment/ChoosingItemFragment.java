/*
 * Shows one tab of an estimate result: a basic profile with a two-part table, a list of free test
 * items, past yearly entries and future fortune periods, each filled by a presenter callback.
 * initData creates the presenter and registers for EventBus events. It then waits 500 ms before
 * binding the past and future sub-views, mapping itemName to an hours value from 1 to 12, and
 * building the adapters. On the first run, when mTabPos equals mSerial, it also starts a load. A
 * load sends the same three presenter requests with order_number, birthDay and hours, whether it
 * comes from the handler, the LoadSir reload button or a String EventBus event. Results go into
 * list fields that the adapters hold, so those lists are cleared and refilled in place.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.loadsir.callback.ErrorCallback;
import com.fenlalia.xuanpan.loadsir.callback.LoadingCallback;
import com.fenlalia.xuanpan.loadsir.callback.TimeOutCallback;
import com.fenlalia.xuanpan.tools.NounInterpretationTools;
import com.fenlalia.xuanpan.tools.OrderNumberManagerTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateMonthResultActivity;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.WealthDayunAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.WealthResultAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.WealthResultFakeAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortune;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultBasicModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.ChoosingItemPresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.ChoosingItemView;
import com.fenlalia.xuanpan.utils.StringUtils;
import com.fenlalia.xuanpan.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoosingItemFragment extends BaseFragment implements ChoosingItemView {

    @BindView(R.id.image_interpretation)
    ImageView image_interpretation;
    @BindView(R.id.tv_word)
    TextView tv_word;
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
    @BindView(R.id.ll_lifePlate_table)
    LinearLayout llLifePlateTable;
    @BindView(R.id.lifePlate_table_1)
    LinearLayout lifePlateTablel;
    @BindView(R.id.lifePlate_table_2)
    LinearLayout lifePlateTable2;
    @BindView(R.id.ll_pass)
    LinearLayout llPass;
    @BindView(R.id.ll_future)
    LinearLayout llFuture;
    @BindView(R.id.ns_wealth)
    NestedScrollView nsWealth;
    @BindView(R.id.rv_fake)
    RecyclerView rvFake;
    @BindView(R.id.cl_fake)
    ConstraintLayout clFake;
    @BindView(R.id.ll_wealth_hint)
    LinearLayout llWealthHint;
    @BindView(R.id.cl_basic)
    ConstraintLayout clBasic;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.ll_wealth_dialog)
    LinearLayout llWealthDialog;
    /**
     * The adapters are created only in initRecyclerView, so they stay null until the delayed setup
     * in initData has run.
     */
    private WealthResultAdapter adapter;
    private WealthResultAdapter futureAdapter;
    private WealthDayunAdapter dayunAdapter;
    private WealthDayunAdapter futureDayunAdapter;
    /**
     * These views are found in initView, not bound by ButterKnife, and are null until the delayed
     * setup runs.
     */
    TextView tv_pass_dayun;
    RecyclerView passRecyclerView, futureRecyclerView;
    RecyclerView passRcDayun, futureRcDayun;
    TextView passTvTagBefore, futureTvTagBefore;
    TextView tv_dayun;
    ChoosingItemPresenter mChoosingItemPresenter;
    /**
     * Wraps the fragment's content view; until showSuccess is called it shows the loading, error
     * or timeout page instead of the content.
     */
    public LoadService mLoadService;
    /**
     * Each list below is handed to an adapter or returned to callers, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<EstimateGreatFortuneItem> futureUnPerYearList = new ArrayList<>();
    private List<EstimateGreatFortune> futureGreatFortuneList = new ArrayList<>();
    private List<EstimateGreatFortuneItem> oldunPerYearList = new ArrayList<>();
    /**
     * Rebuilt by every getShareListData call; callers all get this same instance.
     */
    private List<EstimateGreatFortuneItem> shareList = new ArrayList<>();
    private List<EstimateGreatFortune> greatFortuneList = new ArrayList<>();
    private List<EstimateResultFakeModel> fakeModelList = new ArrayList<>();
    private WealthResultFakeAdapter wealthResultFakeAdapter;
    private EstimateResultBasicModel mEstimateResultBasicModel;
    private String testNo;
    /**
     * Static, so it is shared by every instance; each call to the full constructor overwrites it,
     * and initData compares mTabPos with the latest value.
     */
    private static int mSerial;
    private int mTabPos = 0;
    private int gender;
    /**
     * Makes the automatic first load in initData happen at most once per instance.
     */
    private boolean isFirst = true;
    /**
     * Reset by sendMessage and set by runnable; handleMessage posts the load only while it is
     * still false.
     */
    private boolean IS_LOADED = false;
    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the fragment, and its messages and posts run on that thread.
     */
    private Handler handler = new Handler() {
        //尚未加载时延迟执行加载任务
        @Override
        public void handleMessage(Message msg) {
            Log.e("tag", "IS_LOADED=" + IS_LOADED);
            if (!IS_LOADED) {
                handler.postDelayed(runnable, 500);
            }
        }
    };
    /**
     * Sets IS_LOADED before anything else, then skips the requests when order_number or birthDay
     * is empty; hours is sent even if checkHours left it null.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            IS_LOADED = true;
            Log.e("tag", "我是page" + (mTabPos + 1));
            if (!TextUtils.isEmpty(order_number) && !TextUtils.isEmpty(birthDay)) {
                mChoosingItemPresenter.loadFreeBasic(order_number, birthDay, hours);
                mChoosingItemPresenter.loadFreeTest(order_number, birthDay, hours);
                mChoosingItemPresenter.loadFutureJourney(order_number, birthDay, hours);
            }
        }
    };

    /**
     * Sending a message instead of posting the runnable directly delays the load by one pass
     * through the queue plus 500 ms. initData's delayed block therefore finishes initView,
     * checkHours and initRecyclerView before the requests go out.
     */
    public void sendMessage() {
        IS_LOADED = false;
        handler.obtainMessage().sendToTarget();
    }

    public void setTabPos(int tabPos) {
        this.mTabPos = tabPos;
    }

    /**
     * order_number and birthDay come from the constructor, the arguments or updateMessage; hours
     * is a string from "1" to "12" set by checkHours and is null if no label matched.
     */
    String order_number;
    String birthDay;
    String hours;//时辰数值 1 - 12
    String itemName;
    private String latitude;
    private String longitude;

    /**
     * Only replaces the fields and does not reload; the next load uses the new values. The
     * arguments keep the constructor values, so a re-created fragment returns to them.
     */
    public void updateMessage(String orderNumber, String birthDay) {
        this.order_number = orderNumber;
        this.birthDay = birthDay;
        SystemOutTools.getInstance().logMessage("当前更新的日期:" + birthDay + " 当前更新的订单号:" + orderNumber);
    }

    /**
     * For the system, which re-creates the fragment with this constructor; onCreate then takes the
     * values back from the arguments.
     */
    public ChoosingItemFragment() {
    }

    /**
     * itemName receives the time argument. checkHours later maps it to hours. The values are kept
     * in the arguments too, so a re-created fragment has them.
     */
    public ChoosingItemFragment(int serial, String time, String orderNumber, String birthDay, String latitude, String longitude) {
        // mSerial is not stored in the arguments, so a re-created fragment keeps whatever the
        // static holds at that time.
        mSerial = serial;
        this.itemName = time;
        this.order_number = orderNumber;
        this.birthDay = birthDay;
        this.latitude = latitude;
        this.longitude = longitude;
        Bundle args = new Bundle();
        args.putString("time", time);
        args.putString("order_number", orderNumber);
        args.putString("birthDay", birthDay);
        args.putString("latitude", latitude);
        args.putString("longitude", longitude);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // itemName is null only after the no-argument constructor, so values from the full
        // constructor are never overwritten here.
        if (itemName == null && getArguments() != null) {
            itemName = getArguments().getString("time");
            order_number = getArguments().getString("order_number");
            birthDay = getArguments().getString("birthDay");
            latitude = getArguments().getString("latitude");
            longitude = getArguments().getString("longitude");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Three pages are registered around the base view, with loading shown by default. The
        // reload button on the error and timeout pages switches back to loading and sends the same
        // three requests as the normal load.
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback.Builder()
                        .setImg(R.drawable.ic_callback_loading)
                        .setTitle(getString(R.string.callback_loading))
                        .build())
                .addCallback(new ErrorCallback.Builder()
                        .setImg(R.drawable.ic_callback_error_network)
                        .setTitle(getString(R.string.callback_error_network))
                        .setButtonText(getString(R.string.callback_button_refresh))
                        .build())
                .addCallback(new TimeOutCallback.Builder()
                        .setImg(R.drawable.ic_callback_error_network)
                        .setTitle(getString(R.string.callback_error_server))
                        .setButtonText(getString(R.string.callback_button_refresh))
                        .build())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(super.onCreateView(inflater, container, savedInstanceState), new Callback.OnReloadListener() {

                    @Override
                    public void onReload(View view) {
                        mLoadService.showCallback(LoadingCallback.class);
                        mChoosingItemPresenter.loadFreeBasic(order_number, birthDay, hours);
                        mChoosingItemPresenter.loadFreeTest(order_number, birthDay, hours);
                        mChoosingItemPresenter.loadFutureJourney(order_number, birthDay, hours);
                    }
                });
        // The LoadSir layout is returned in place of the base view, so it is what gets attached to
        // the container.
        return mLoadService.getLoadLayout();
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_choosing_item;
    }

    @Override
    public void initData() {
        // The presenter exists only from here on; stopRequest checks it for null for calls made
        // before this point.
        mChoosingItemPresenter = new ChoosingItemPresenter(this);
        EventBus.getDefault().register(this);
        // View lookups and adapters are set up 500 ms later. Presenter callbacks that arrive
        // before then would find tv_dayun, the adapters and the RecyclerViews still null. It goes
        // through handler, so onDestroyView drops it with the pending load.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked inside the delayed block, so a setTabPos call made within the first 500
                // ms still decides whether this tab loads by itself.
                if (isFirst && mTabPos == mSerial) {
                    isFirst = false;
                    sendMessage();
                }
                initView();
                checkHours();
                initRecyclerView();

            }
        }, 500);
    }

    /**
     * itemName is compared with twelve string resources in order, and hours gets the matching
     * position. For example, a label equal to R.string.noon_time gives "7" and R.string.hai_time
     * gives "12". A non-empty label matching none of them leaves hours unchanged, and an empty
     * label only shows a toast.
     */
    void checkHours() {
        if (TextUtils.isEmpty(itemName)) {
            showShortToast("异常");
            return;
        }
        if (itemName.equals(getString(R.string.sub_time))) {
            hours = String.valueOf(1);
        }
        if (itemName.equals(getString(R.string.ugly_time))) {
            hours = String.valueOf(2);
        }
        if (itemName.equals(getString(R.string.yin_time))) {
            hours = String.valueOf(3);
        }
        if (itemName.equals(getString(R.string.sockets_time))) {
            hours = String.valueOf(4);
        }
        if (itemName.equals(getString(R.string.chen_time))) {
            hours = String.valueOf(5);
        }
        if (itemName.equals(getString(R.string.already_time))) {
            hours = String.valueOf(6);
        }
        if (itemName.equals(getString(R.string.noon_time))) {
            hours = String.valueOf(7);
        }
        if (itemName.equals(getString(R.string.not_time))) {
            hours = String.valueOf(8);
        }
        if (itemName.equals(getString(R.string.deuteronomy_time))) {
            hours = String.valueOf(9);
        }
        if (itemName.equals(getString(R.string.unitary_time))) {
            hours = String.valueOf(10);
        }
        if (itemName.equals(getString(R.string.xu_time))) {
            hours = String.valueOf(11);
        }
        if (itemName.equals(getString(R.string.hai_time))) {
            hours = String.valueOf(12);
        }
    }

    @Override
    public void loadBasicData(EstimateResultModel result) {
        // showSuccess swaps the loading or error page for the real content; the null check covers
        // a callback that arrives before onCreateView.
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
        updateBasicData(result);
    }

    /**
     * Parses the result JSON into the basic model and keeps it for getmEstimateResultBasicModel.
     */
    void updateBasicData(EstimateResultModel result) {
        EstimateResultBasicModel model = (EstimateResultBasicModel) JsonUtil.jsonToObject(result.getResult(), EstimateResultBasicModel.class);
        mEstimateResultBasicModel = model;
        // Both tables are emptied first, so a reload replaces the rows instead of appending a
        // second copy.
        lifePlateTablel.removeAllViews();
        lifePlateTable2.removeAllViews();
        gender = model.getGender();
        String genderAnimal = "";
        // Gender 1 gives 女 and any other value gives 男. For example, gender 1 with animal X shows
        // 女「属X」.
        if (model.getGender() == 1) {//1：女，其他：男
            genderAnimal = "女";
        } else {
            genderAnimal = "男";
        }
        String animal = genderAnimal + "「属" + model.getAnimal() + "」";
        tvGenderAnimal.setText(animal);
        tvGregorianCalendar.setText(model.getGregorianCalendar());
        tvAddress.setText(model.getAddress());
        tvLunar.setText(model.getLunar());
        tvSolar.setText(model.getSolar());

        // Rows 0 to 3 go into the first table. In the second table, rows 4, 5 and 9 are plain
        // string rows, and rows 6 to 8 are nested rows built by getRowRows.
        lifePlateTablel.addView(getStringRows(model.getLifePlate().getRow0()));
        lifePlateTablel.addView(getStringRows(model.getLifePlate().getRow1()));
        lifePlateTablel.addView(getStringRows(model.getLifePlate().getRow2()));
        lifePlateTablel.addView(getStringRows(model.getLifePlate().getRow3()));

        lifePlateTable2.addView(getStringRows(model.getLifePlate().getRow4()));
        lifePlateTable2.addView(getStringRows(model.getLifePlate().getRow5()));
        lifePlateTable2.addView(getRowRows(model.getLifePlate().getRow6()));
        lifePlateTable2.addView(getRowRows(model.getLifePlate().getRow7()));
        lifePlateTable2.addView(getRowRows(model.getLifePlate().getRow8()));
        lifePlateTable2.addView(getStringRows(model.getLifePlate().getRow9()));
        llLifePlateTable.setVisibility(View.VISIBLE);
        clBasic.setVisibility(View.VISIBLE);
        // testNo is taken from the result only after the views are filled.
        testNo = result.getTestNo();
    }

    @Override
    public void loadFutureJourney(List<EstimateGreatFortune> data) {
        llFuture.setVisibility(View.VISIBLE);
        // The list held by futureDayunAdapter is refilled in place, so notifyDataSetChanged is
        // enough to redraw it.
        futureGreatFortuneList.clear();
        futureGreatFortuneList.addAll(data);
        tv_dayun.setText("运程");
        futureDayunAdapter.notifyDataSetChanged();
        // The automatic scroll is skipped when the header title contains 我的测算.
        if (!getHeadTitle().contains("我的测算")) {
            // The one-second delay lets the refreshed list lay out before the screen position of
            // tv_dayun is read.
            nsWealth.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    tv_dayun.getLocationOnScreen(location);
                    // The result is how far the label's bottom edge sits below the visible height,
                    // clamped to zero. For example, a label top at 1800, a label height of 40 and
                    // a scroll view height of 1600 give 1800 − 1600 + 40 = 240.
                    int y = location[1] - nsWealth.getMeasuredHeight() + tv_dayun.getHeight();
                    y = y < 0 ? 0 : y;
                    // With at most one period the view jumps to the very bottom; otherwise it
                    // smooth-scrolls to the computed y.
                    if (data.size() <= 1) {
                        nsWealth.fullScroll(View.FOCUS_DOWN);
                    } else {
                        nsWealth.smoothScrollTo(nsWealth.getMeasuredHeight(), y);
                    }
                }
            }, 1000L);
        }
    }

    @Override
    public void loadUnGreatFortune(List<EstimateGreatFortuneItem> list) {
        llPass.setVisibility(View.VISIBLE);
        // Refills the list held by the past-years adapter; passRecyclerView's adapter is that same
        // adapter, so notifying it redraws the rows.
        oldunPerYearList.clear();
        oldunPerYearList.addAll(list);
        tv_pass_dayun.setText("小运");
        passRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadFreeTest(String testNo, List<EstimateResultFakeModel> data) {
        clFake.setVisibility(View.VISIBLE);
        // The testNo argument is not used here; only the item list is stored.
        fakeModelList.clear();
        fakeModelList.addAll(data);
        // Setting the RecyclerView's current adapter again makes it drop its views and rebind
        // every row from fakeModelList.
        rvFake.setAdapter(rvFake.getAdapter());
    }

    @Override
    public void loadDataFail(String errorMsg) {
        showShortToast(errorMsg);
        // A failure after content is already showing only shows the toast, so one failed request
        // does not hide data that other requests loaded.
        if (mLoadService.getCurrentCallback() != SuccessCallback.class) {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void loadRequestTimeOut() {
        // Unlike loadDataFail, this switches to the timeout page even when content is already
        // showing.
        if (mLoadService != null) {
            mLoadService.showCallback(TimeOutCallback.class);
        }
    }

    /**
     * Builds one horizontal row with one centred, bordered cell per string; an empty list gives an
     * empty row.
     */
    public LinearLayout getStringRows(List<String> data) {
        LinearLayout rows = new LinearLayout(getContext());
        for (String s : data) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(getTextLayoutParams());
            tv.setBackgroundResource(R.drawable.shape_border_1px_dcd4c8);
            tv.setText(s);
            rows.addView(tv);
        }
        return rows;
    }

    public LinearLayout.LayoutParams getTextLayoutParams() {
        // Width 0 with weight 1 splits the row evenly, so four cells each take a quarter of it;
        // the height is the px_53 dimension.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelOffset(R.dimen.px_53));
        params.weight = 1f;
        return params;
    }

    /**
     * Each Row becomes a nested string row that takes one equal share of the outer row. For
     * example, three Row values with two strings each give three columns, each split into two
     * cells.
     */
    public LinearLayout getRowRows(List<EstimateResultBasicModel.Row> row) {
        LinearLayout rows = new LinearLayout(getContext());
        for (EstimateResultBasicModel.Row row1 : row) {
            LinearLayout layout = getStringRows(row1.getValue());
            layout.setLayoutParams(getTextLayoutParams());
            rows.addView(layout);
        }
        return rows;
    }

    void initRecyclerView() {
        // Nested scrolling is turned off on every list, so the outer NestedScrollView scrolls the
        // whole page as one.
        rvFake.setNestedScrollingEnabled(false);
        rvFake.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        wealthResultFakeAdapter = new WealthResultFakeAdapter(R.layout.item_wealth_fake, fakeModelList, false);
        rvFake.setAdapter(wealthResultFakeAdapter);
        // The click listener is attached after the adapter, and its items come from the same
        // fakeModelList that loadFreeTest refills.
        wealthResultFakeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TextView wordTextView = view.findViewById(R.id.tv_name);
                EstimateResultFakeModel fakeModel = (EstimateResultFakeModel) adapter.getItem(position);
                // 防止重复点击
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // Tapping the name or the doubt icon asks for the explanation of the same item
                // name; the answer arrives in loadNounInterpretation.
                switch (view.getId()) {
                        case R.id.tv_name:{
                            mChoosingItemPresenter.loadNounInterpretation(fakeModel.getName());
                        }
                        break;
                        case R.id.iv_doubt:{
                            mChoosingItemPresenter.loadNounInterpretation(fakeModel.getName());
                        }
                        break;
                }

            }
        });

        passRecyclerView.setNestedScrollingEnabled(false);
        passRcDayun.setNestedScrollingEnabled(false);
        passRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        passRcDayun.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WealthResultAdapter(R.layout.item_wealth_past, oldunPerYearList);
        // Monthly clicks are turned off for past years and on for the future list below; both
        // adapters use the same item layout.
        adapter.setMonthClick(false);
        passRecyclerView.setAdapter(adapter);
        passRcDayun.setAdapter(dayunAdapter = new WealthDayunAdapter(greatFortuneList));
        passRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Gives every past-year item the px_40 dimension as bottom spacing.
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.px_40);
            }
        });
        // Both the past and future adapters send month clicks to onShowMonthClick, which opens the
        // monthly result page for that item.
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
        // futureAdapter uses futureUnPerYearList, while the future periods shown by
        // futureDayunAdapter come from futureGreatFortuneList.
        futureAdapter = new WealthResultAdapter(R.layout.item_wealth_past, futureUnPerYearList);
        futureAdapter.setMonthClick(true);
        futureRecyclerView.setAdapter(futureAdapter);
        futureRcDayun.setAdapter(futureDayunAdapter = new WealthDayunAdapter(futureGreatFortuneList));
        futureAdapter.setOnMonthClickListener(this::onShowMonthClick);
        futureDayunAdapter.setOnMonthClickListener(this::onShowMonthClick);
    }

    /**
     * llPass and llFuture contain the same child ids, so each lookup searches its own container to
     * get that section's views.
     */
    void initView() {
        passTvTagBefore = llPass.findViewById(R.id.tv_tag_before);
        passRecyclerView = llPass.findViewById(R.id.recyclerView);
        tv_pass_dayun = llPass.findViewById(R.id.tv_dayun);
        passRcDayun = llPass.findViewById(R.id.rc_dayun);

        futureTvTagBefore = llFuture.findViewById(R.id.tv_tag_before);
        futureRecyclerView = llFuture.findViewById(R.id.recyclerView);
        tv_dayun = llFuture.findViewById(R.id.tv_dayun);
        futureRcDayun = llFuture.findViewById(R.id.rc_dayun);
    }

    public void onShowMonthClick(EstimateGreatFortuneItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_number);
        // Keeps the year text up to its last 年, so "2020年" becomes "2020". A year text without 年
        // makes lastIndexOf return −1, and substring then throws StringIndexOutOfBoundsException.
        bundle.putString("month_year", item.getYear().substring(0, item.getYear().lastIndexOf("年")));
        bundle.putString("bType", String.valueOf(1));
        bundle.putString("birthDay", birthDay);
        // String.valueOf of a null hours gives the text "null".
        bundle.putString("bHours", String.valueOf(hours));
        bundle.putInt("type", 8011);
        toPage(EstimateMonthResultActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removing all callbacks and messages cancels the 500 ms setup block and any pending load,
        // so neither touches views after they are gone.
        handler.removeCallbacksAndMessages(null);
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onCheckDataResult(String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            mChoosingItemPresenter.loadFreeBasic(order_number, birthDay, hours);
            mChoosingItemPresenter.loadFreeTest(order_number, birthDay, hours);
            mChoosingItemPresenter.loadFutureJourney(order_number, birthDay, hours);
        }
    }


    /**
     * Detaches this view from the presenter; before initData has run, the presenter is null and
     * nothing happens.
     */
    public void stopRequest() {
        if (mChoosingItemPresenter != null) {
            mChoosingItemPresenter.detachView();
            SystemOutTools.getInstance().logMessage("暂停请求了............");
        }
    }

    @Override
    public void loadNounInterpretation(String name, String info) {
        // A new helper is built for each explanation and shows the name and text as a dialog
        // through the fragment manager.
        NounInterpretationTools nounInterpretationTools = new NounInterpretationTools(getActivity());
        nounInterpretationTools.setFragmentManager(getFragmentManager());
        nounInterpretationTools.showDialog(name, info);
    }

    @Override
    public void addBirth() {
        // Records the displayed lunar date in the shared manager, which is what addBirthData
        // checks before adding it again.
        OrderNumberManagerTools.getInstance().addBirthList(tvLunar.getText().toString());
    }

    @OnClick({R.id.image_interpretation, R.id.tv_word})
    public void onViewClick(View view) {
        // 防止重复点击
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            //名词解释
            case R.id.image_interpretation: {
                mChoosingItemPresenter.loadNounInterpretation(tv_word.getText().toString());
            }
            break;
            case R.id.tv_word: {
                mChoosingItemPresenter.loadNounInterpretation(tv_word.getText().toString());
            }
            break;

        }
    }


    public List<EstimateGreatFortuneItem> getShareListData() {
        // Puts all past yearly items first, then each future period's yearly items in period
        // order. For example, two past items plus periods of three and two items give seven
        // entries.
        shareList.clear();
        for (int i = 0; i < oldunPerYearList.size(); i++) {
            shareList.add(oldunPerYearList.get(i));
        }
        for (int i = 0; i < futureGreatFortuneList.size(); i++) {
            for (int j = 0; j < futureGreatFortuneList.get(i).getPerYear().size(); j++) {
                shareList.add(futureGreatFortuneList.get(i).getPerYear().get(j));
            }
        }
        return shareList;
    }

    public List<EstimateResultFakeModel> getFakeModelList() {
        // Returns the live list held by the fake adapter, so the caller sees later refills.
        return fakeModelList;
    }

    public EstimateResultBasicModel getmEstimateResultBasicModel() {
        // Null until the first basic result has been parsed.
        return mEstimateResultBasicModel;
    }

    void addBirthData() {
        // The lunar text shown in tvLunar is the key used to decide whether this birth was already
        // added; a random id from StringUtils.getRandom goes with the request.
        if (!OrderNumberManagerTools.getInstance().isBirthAdd(tvLunar.getText().toString())) {
            mChoosingItemPresenter.addBirth(StringUtils.getRandom(),gender,birthDay,birthDay,"",tvAddress.getText().toString(),latitude,longitude,1);
        }
    }
}
