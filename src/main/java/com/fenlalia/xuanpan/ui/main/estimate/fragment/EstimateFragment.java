/*
 * Collects a birth date and time, gender, birthplace with coordinates and, for some kinds, a
 * surname or full name, then starts the estimate kind chosen by the "type" argument. The pickers
 * (time picker, city picker, POI address dialog, birth-record screen and date-selection screen)
 * all write into shared fields such as selectDate, selectType, parmsDate, the four CityModel parts
 * and latitude/longitude. goNext validates those fields and either opens the result screen, asks
 * SelectDatePresenter to place an order, or submits a help order. The presenter answers through
 * the SelectDateView callbacks, which lead on to the confirm-order screen and back through
 * onActivityResult. initData must run before any click, because it creates the presenter, geocoder
 * and pickers, and it also moves the host toolbar into this layout so the header can float over
 * the scroll view.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseToolbarActivity;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.tools.OrderNumberManagerTools;
import com.fenlalia.xuanpan.tools.PushManagerTools;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.ChoosingJiguActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.main.estimate.SelectDateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.model.ChooisModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.OrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.SelectDatePresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.SelectDateView;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.ui.user.birthrecord.BirthRecordActivity;
import com.fenlalia.xuanpan.ui.user.order.ConfirmOrderActivity;
import com.fenlalia.xuanpan.ui.user.order.model.ConfirmOrderModel;
import com.fenlalia.xuanpan.utils.TimeUtils;
import com.fenlalia.xuanpan.utils.WorksSizeCheckUtil;
import com.fenlalia.xuanpan.utils.listener.IEditTextChangeListener;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;
import com.fenlalia.xuanpan.widget.picker.CityPicker;
import com.fenlalia.xuanpan.widget.picker.TimePicker;
import com.fenlalia.xuanpan.widget.picker.model.CityModel;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 运势测算 Fragment
 */
public class EstimateFragment extends BaseFragment implements SelectDateView {
    /**
     * Its background only changes colour as fields fill in; it stays clickable either way, so
     * goNext does the actual validation.
     */
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.gray_layout)
    View gray_layout;
    @BindView(R.id.ll_half_arc)
    View llHalfArc;
    @BindView(R.id.ll_estimate_header)
    View llEstimateHeader;
    /**
     * Gets the header's height after the first layout, so the content keeps its height while the
     * header is moved into llMask.
     */
    @BindView(R.id.v_placeholder)
    View vPlaceholder;
    /**
     * Overlay that holds llEstimateHeader at child index 1 while the header is floating
     * (isShowHeader true).
     */
    @BindView(R.id.ll_mask)
    LinearLayout llMask;
    /**
     * Its on-screen Y, captured once, becomes lineTop, the base of the scroll threshold.
     */
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.scrollView)
    NestedScrollView nestedScrollView;
    /**
     * Holds the header at index 1, and the layout inflated from the "include_layout" argument is
     * inserted at index 4.
     */
    @BindView(R.id.ll_contents)
    LinearLayout llContents;
    @BindView(R.id.tv_estimate_date) //出生时间
            EditText tvEstimateDate;
    @BindView(R.id.tv_estimate_location) //地址
            EditText tvEstimateLocation;
    @BindView(R.id.v_switch) //男女开关
            View vSwitch;
    @BindView(R.id.tv_men)
    TextView tvMen;
    @BindView(R.id.tv_women)
    TextView tvWomen;
    @BindView(R.id.et_estimate_name) //取名、解名输入框
            EditText etEstimateName;
    @BindView(R.id.ll_estimate_input)
    LinearLayout llEstimateInput;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_select_calendar)
    ImageView ivSelectCalendar;
    @BindView(R.id.tv_selection_map)  //选择定位
            ImageView tvSelectionMap;
    /**
     * "1" for solar and "2" for lunar; powerPlayOrder parses it with Integer.parseInt, so it must
     * be numeric before a help order is sent.
     */
    private String selectType;
    /**
     * Raw date text from the last picker; goNext refuses to continue while it is empty.
     */
    private String selectDate;
    /**
     * Date sent with orders; set from SelectDateActivity's "dateString" extra or from a birth
     * record cut after 日, but never by the time picker.
     */
    private String parmsDate;

    /**
     * Replaced in initData from the arguments; it picks confirmType, the name input, the result
     * route in jumpData and the name handling for birth records.
     */
    private int type = 1;
    /**
     * Rebuilt on every goNext call; helpOrder later reuses the value built there.
     */
    private StringBuilder citys;
    private String checkAddr; //选择地址
    /**
     * Stored as strings built from doubles; written by onAddressSelect, the geocoder callback and
     * the birth-record result, so the newest of these wins.
     */
    private String latitude; //纬度
    private String longitude; //经度


    /**
     * True maps to gender "2" and false to "1" everywhere this fragment builds a request or
     * bundle.
     */
    private boolean isMen = true;

    /**
     * Loaded in initData and given fillAfter when played, so the switch view stays at its end
     * position after the animation.
     */
    Animation toLeftAnim; //左移
    Animation toRightAnim; // 右移
    private String auspiciousHours = null;
    /**
     * Time list returned under request code 10; getOrderModels returns an empty list while it is
     * null or empty.
     */
    private ArrayList<String> checkTime;
    /**
     * Created in initData and destroyed in onDestroy; geocode answers arrive asynchronously in
     * listener.
     */
    private GeoCoder mSearch;
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");

    private CityPicker cityPicker;
    private TimePicker timePicker;

    /**
     * POI search dialog; a chosen POI is passed to onAddressSelect.
     */
    private SelectAddressFragment addressPicker;

    /**
     * True while the header sits in llMask; the scroll listener ignores every scroll event in that
     * state.
     */
    private boolean isShowHeader = false; //是否展示头部
    /**
     * Screen Y values captured once after the first layout; lineTop - toolbarTop is the scroll
     * offset at which the divider line reaches the toolbar's bottom edge.
     */
    private int toolbarTop; //toolbar Y轴坐标
    private int lineTop; //分割线 Y轴坐标
    private SelectDatePresenter mSelectDatePresenter;
    /**
     * A non-empty value sends goNext down the help-order path; helpOrder clears it, so the next
     * submit takes the normal path.
     */
    private String powerOrder;
    /**
     * Created on the first share and reused afterwards.
     */
    private SharePopupWindow share;
    /**
     * Label shown on the confirm-order screen; it stays null for types that fall to the default
     * branch.
     */
    private String confirmType;


    /**
     * include_layout is a layout resource id that initData inflates into llContents, and type is
     * the estimate kind.
     */
    public static EstimateFragment newInstance(int id, int type) {
        Bundle args = new Bundle();
        args.putInt("include_layout", id);
        args.putInt("type", type);
        EstimateFragment fragment = new EstimateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument form, plus power_order, which puts goNext into help-order mode.
     */
    public static EstimateFragment newInstance(int id, int type, String power_order) { //代下单
        Bundle args = new Bundle();
        args.putInt("include_layout", id);
        args.putInt("type", type);
        args.putString("power_order", power_order);
        EstimateFragment fragment = new EstimateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_estimate;
    }

    /**
     * Runs the setup in dependency order: GPS prompt, share hooks, address dialog, presenter and
     * geocoder first, then the arguments, the inflated layout, the animations and the pickers. The
     * type switch then only differs in confirmType, input visibility and hints.
     */
    @Override
    public void initData() {
        localServersDialog();
        initShareListener();
        // Hooks the header share icon only when the host is an EstimateActivity.
        onClickIvShare();
        addressPicker = new SelectAddressFragment.Builder()
                .setFragmentManager(getChildFragmentManager())
                .setOnAddressSelectListener(this::onAddressSelect)
                .create();
        mSelectDatePresenter = new SelectDatePresenter(this);
        mSearch = GeoCoder.newInstance();
        // listener is a field initialised at declaration, so it is already non-null when initData
        // runs.
        mSearch.setOnGetGeoCodeResultListener(listener);
        int layoutID = getArguments().getInt("include_layout");
        powerOrder = getArguments().getString("power_order");
        type = getArguments().getInt("type");
        // Inflated without attaching so it can be placed at index 4; addView throws
        // IndexOutOfBoundsException if llContents has fewer than four children.
        View inflate = getLayoutInflater().inflate(layoutID, llContents, false);
        llContents.addView(inflate, 4);
        toRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.estimate_right_anim);
        toLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.estimate_left_anim);

        cityPicker = new CityPicker(getActivity());
        timePicker = new TimePicker(getActivity());
        // The city picker's confirm hands province, city and area to onSure, which also starts
        // geocoding.
        cityPicker.setOnSureCityClickListener(this::onSure);


        // All branches call the same three init methods. 8010 shows the name input with a surname
        // hint, 8012 shows it with the layout's own hint, and 8011 swaps the date and location
        // hints.
        switch (type) {
            case 8008:
                confirmType = "财富运";
                initButtonListener();
                initViewScrollListener();
                initHideCalendar();
                break;
            case 8009:
                confirmType = "命理流年";
                initButtonListener();
                initViewScrollListener();
                initHideCalendar();
                break;
            case 8010://吉祥取名
                confirmType = "吉祥取名";
                llEstimateInput.setVisibility(View.VISIBLE);
                etEstimateName.setHint("请输入您的姓氏");
                initButtonListener();
                initViewScrollListener();
                initHideCalendar();
                break;
            case 8013:
                confirmType = "桃花运";
                initButtonListener();
                initViewScrollListener();
                initHideCalendar();
                break;
            case 8012:
                confirmType = "玄盘解名";
                llEstimateInput.setVisibility(View.VISIBLE);
                initButtonListener();
                initViewScrollListener();
                initHideCalendar();
                break;
            case 8011:
                confirmType = "择吉优生";
                tvEstimateDate.setHint("请选择预产期");
                tvEstimateLocation.setHint("请选择预产地址");
                initButtonListener();
                initViewScrollListener();
                initHideCalendar();
                break;
            case 8018:
                confirmType = "健康运";
                initButtonListener();
                initViewScrollListener();
                initHideCalendar();
                break;
            case 8019:
                confirmType = "事业运";
                initButtonListener();
                initViewScrollListener();
                initHideCalendar();
                break;
            case 8020:
                confirmType = "学业运";
                initButtonListener();
                initViewScrollListener();
                initHideCalendar();
                break;
            default:
                initButtonListener();
                initViewScrollListener();
                initHideCalendar();
                break;
        }
    }

    //初始化隐藏日历显示
    void initHideCalendar() {
        // For 择吉优生 the calendar icon is hidden, and the date field itself opens SelectDateActivity
        // instead of the time picker.
        if (getHeadTitle().equals("择吉优生")) {
            ivSelectCalendar.setVisibility(View.GONE);
        }
    }

    //初始化按钮监听
    void initButtonListener() {
        // The name field counts toward the button state only when the head title contains 解名 or
        // 取名; otherwise only the date and location fields count.
        if (etEstimateName != null) {
            WorksSizeCheckUtil.textChangeListener listener = new WorksSizeCheckUtil.textChangeListener(btnDone);
            if (getHeadTitle().contains("解名") || getHeadTitle().contains("取名")) {
                listener.addAllEditText(etEstimateName, tvEstimateDate, tvEstimateLocation);
            } else {
                listener.addAllEditText(tvEstimateDate, tvEstimateLocation);
            }
            WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
                @Override
                public void textChange(boolean booleans) {
                    // The flag only chooses between the two button drawables and does not enable
                    // or disable the button.
                    if (booleans) {
                        btnDone.setBackgroundResource(R.drawable.shape_corners_12px_19b37b);
                    } else {
                        btnDone.setBackgroundResource(R.drawable.shape_corners_12px_93d1ac);
                    }
                }
            });
        }
    }

    /**
     * 滑动监听
     */
    public void initViewScrollListener() {
        // Runs once, after the first layout, when view positions are known. It records the
        // positions, sizes the placeholder and moves the host toolbar and its divider into
        // llToolbar.
        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int[] location = new int[2];
                int[] location1 = new int[2];
                vLine.getLocationOnScreen(location);
                nestedScrollView.getLocationOnScreen(location1);
                toolbarTop = location1[1];
                lineTop = location[1];
                // Removed before the toolbar is moved, because moving views triggers another
                // layout pass, which would otherwise measure and move the toolbar again.
                nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                vPlaceholder.getLayoutParams().height = llEstimateHeader.getHeight();
                if (getActivity() instanceof BaseToolbarActivity) {
                    Toolbar toolbar = ((BaseToolbarActivity) getActivity()).getToolbar();
                    // Requires the toolbar's parent to be a LinearLayout that also holds
                    // toolbar_divider; otherwise the cast or the getHeight call fails.
                    LinearLayout parent = (LinearLayout) toolbar.getParent();
                    View toolbarDivider = parent.findViewById(R.id.toolbar_divider); //头部分割线
                    // toolbarTop first holds the scroll view's top, so adding the toolbar and
                    // divider heights gives the bottom edge of the toolbar that now overlays the
                    // content.
                    toolbarTop += toolbar.getHeight() + toolbarDivider.getHeight();
                    parent.removeView(toolbarDivider);
                    parent.removeView(toolbar);
                    llToolbar.addView(toolbar, 0);
                    llToolbar.addView(toolbarDivider, 1);
                }
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // While the header floats in the mask, scrolling must not toggle it or the half
                // arc.
                if (isShowHeader) {
                    return;
                }
                // Example: lineTop 900 and toolbarTop 352 give a threshold of 548. Any upward
                // scroll shows the header, a downward scroll past 548 hides it, and the half arc
                // is visible only beyond 548.
                if (scrollY < oldScrollY) {
                    showHead(true, true);
                } else if (scrollY > lineTop - toolbarTop) {
                    showHead(false, false);
                }
                if (scrollY > (lineTop - toolbarTop)) {
                    llHalfArc.setVisibility(View.VISIBLE);
                } else {
                    llHalfArc.setVisibility(View.GONE);
                }

            }
        });

    }


    /**
     * 选择地址回调
     */
    public void onAddressSelect(PoiInfo item) {
        // Takes coordinates straight from the POI, so no geocode request is needed on this path.
        Log.e("aaa", item.toString());
        longitude = item.getLocation().longitude + "";
        latitude = item.getLocation().latitude + "";
        // Each part is created only when the POI has it; the address model holds the POI's name,
        // but only when the POI has an address.
        city = item.getCity() == null ? null : new CityModel(item.getCity());
        province = item.getProvince() == null ? null : new CityModel(item.getProvince());
        area = item.getArea() == null ? null : new CityModel(item.getArea());
        address = item.getAddress() == null ? null : new CityModel(item.getName());
        // Builds "province city area name " from the parts present, each followed by a space,
        // including the last one.
        StringBuffer buffer = new StringBuffer();
        if (province != null) {
            buffer.append(province.getName());
            buffer.append(" ");
        }
        if (city != null) {
            buffer.append(city.getName());
            buffer.append(" ");
        }
        if (area != null) {
            buffer.append(area.getName());
            buffer.append(" ");
        }
        if (address != null) {
            buffer.append(address.getName());
            buffer.append(" ");
        }
        tvEstimateLocation.setText(buffer);
    }

    /**
     * Filled by onAddressSelect (all four) or onSure (all but address); onSure leaves address as
     * it was, so goNext still appends an earlier POI name to citys.
     */
    private CityModel city;
    private CityModel province;
    private CityModel area;
    private CityModel address;

    /**
     * Shows the picked region, then geocodes it to get coordinates. Until the asynchronous answer
     * arrives, latitude and longitude keep their previous values, possibly null.
     */
    public void onSure(CityModel pickerProvinceName, CityModel pickerCityName, CityModel pickerAreaName) {

        province = pickerProvinceName;
        city = pickerCityName;
        area = pickerAreaName;
        StringBuffer buffer = new StringBuffer();
        if (pickerProvinceName != null) {
            buffer.append(pickerProvinceName.getName());
            buffer.append(" ");
        }
        if (pickerCityName != null) {
            buffer.append(pickerCityName.getName());
            buffer.append(" ");
        }
        if (pickerAreaName != null) {
            buffer.append(pickerAreaName.getName());
            buffer.append(" ");
        }
        tvEstimateLocation.setText(buffer);

        // Geocoding needs a city: the city name is used when a city was picked, and the province
        // name when none was. Example: city null and province "X" give a query for city "X" with
        // address "X ".
        String cityName = "";
        if (pickerCityName != null) {
            if (!TextUtils.isEmpty(pickerCityName.getName()))
                cityName = pickerCityName.getName();
        } else {
            if (pickerProvinceName != null && !TextUtils.isEmpty(pickerProvinceName.getName()))
                cityName = pickerProvinceName.getName();
        }

        SystemOutTools.getInstance().logMessage("citys-----------"+cityName);
        if (!TextUtils.isEmpty(cityName))
            converAddress(cityName, buffer.toString());
    }

    /**
     * Single entry for all bound clicks. The calendar icon and date field open SelectDateActivity
     * for 择吉优生, and the result comes back under request code 10.
     */
    @OnClick({R.id.iv_select_calendar,R.id.tv_selection_map, R.id.tv_estimate_date, R.id.tv_estimate_location, R.id.tv_men, R.id.tv_women, R.id.btn_done, R.id.ll_mask, R.id.ll_half_arc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selection_map: //地址选择
                addressPicker.showDialog();
                break;
            case R.id.iv_select_calendar:
                if (getHeadTitle().equals("择吉优生")) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("checkTimes", checkTime);
                    bundle.putBoolean("isHome", true);
                    toPage(SelectDateActivity.class, bundle, -1, 10);
                } else {
                    // The birth-record list needs a logged-in user; otherwise the login screen
                    // opens and nothing else happens.
                    if (!whetherLogin()) { //登录判断
                        toPage(LoginActivity.class);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), BirthRecordActivity.class);
                    intent.putExtra("is_select_mode", true);
                    // Request code 1002 is handled in onActivityResult, which fills every input
                    // from the chosen record.
                    startActivityForResult(intent, 1002);
                }
                break;
            case R.id.ll_half_arc:
                // Moves the header from the content into the overlay, and shows the placeholder so
                // the content height stays the same.
                if (!isShowHeader) {
                    llHalfArc.setVisibility(View.GONE);
                    llMask.setVisibility(View.VISIBLE);
                    llContents.removeView(llEstimateHeader);
                    llMask.addView(llEstimateHeader, 1);
                    vPlaceholder.setVisibility(View.VISIBLE);
                    showHead(true, true);
                }
                // Set even when the header was already floating, so repeated taps leave the state
                // unchanged.
                isShowHeader = true;
                break;
            case R.id.ll_mask:
                // Returns the header to llContents and hides the overlay; the flag is cleared
                // afterwards in every case.
                if (isShowHeader) {
                    vPlaceholder.setVisibility(View.GONE);
                    llMask.removeView(llEstimateHeader);
                    llContents.addView(llEstimateHeader, 1); //防止重复添加父控件报错
                    llHalfArc.setVisibility(View.VISIBLE);
                    llMask.setVisibility(View.GONE);
                    showHead(false, false);
                }
                isShowHeader = false;
                break;
            case R.id.btn_done:
                goNext();
                break;
            case R.id.tv_estimate_date:
                if (getHeadTitle().equals("择吉优生")) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("checkTimes", checkTime);
                    bundle.putBoolean("isHome", true);
                    toPage(SelectDateActivity.class, bundle, -1, 10);
                } else {
                    // The listener is set again on each click before the picker is shown.
                    timePicker.setOnTimePickerListener(this::onTimePicker);
                    timePicker.show();
                }
                break;
            case R.id.tv_estimate_location:
                cityPicker.show();
                break;
            case R.id.tv_men:
                checkMen();
                break;
            case R.id.tv_women:
                checkWomen();
                break;
        }

    }

    /**
     * Does nothing when male is already selected, so the switch animation does not replay; it is
     * also called from the birth-record result.
     */
    void checkMen() {
        if (!isMen) {
            isMen = true;
            tvMen.setTextColor(getResources().getColor(R.color.color_19B37B));
            tvWomen.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            toLeftAnim.setDuration(200);
            toLeftAnim.setFillAfter(true);
            vSwitch.startAnimation(toLeftAnim);
        }
    }

    void checkWomen() {
        if (isMen) {
            isMen = false;
            tvMen.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            tvWomen.setTextColor(getResources().getColor(R.color.color_19B37B));
            toRightAnim.setDuration(200);
            toRightAnim.setFillAfter(true);
            vSwitch.startAnimation(toRightAnim);
        }
    }

    /**
     * 代下单测算
     */
    public void powerPlayOrder() {
        // Gender and selectType are parsed to int; a null or non-numeric selectType, for example a
        // birth record without a "type" extra, throws NumberFormatException. The answer arrives in
        // helpOrder or loadDataFail, both of which dismiss the progress dialog.
        String gender = isMen ? "2" : "1";
        mSelectDatePresenter.helpOrder(null, tvEstimateLocation.getText().toString(), selectDate, Integer.parseInt(gender), Integer.parseInt(selectType), latitude, longitude, String.valueOf(type));
    }

    /**
     * 校验输入并进入下一步
     */
    public void goNext() {
        // Checks run in order: date present, date not after now, address present; only then help
        // order or name checks, and finally jumpData.
        Bundle bundle = new Bundle();
        // citys joins the parts as "province city area name", while checkAddr ends up as the
        // visible location text.
        citys = new StringBuilder();
        if (province != null) {
            citys.append(province.getName()).append(" ");
        }
        if (city != null) {
            citys.append(city.getName()).append(" ");
        }
        if (area != null) {
            citys.append(area.getName()).append(" ");
        }
        if (address != null) {
            citys.append(address.getName());
        }
        checkAddr = citys.toString();
        checkAddr = tvEstimateLocation.getText().toString();
        SystemOutTools.getInstance().logMessage("powerOrder---------" + powerOrder);
        if (TextUtils.isEmpty(selectDate)) {
            showShortToast("请选择日期");
            return;
        }

        //判断选择的出生日期是否超过当前时间
        boolean exceedData = TimeUtils.isExceedData(selectDate, selectType, getHeadTitle());
        if (exceedData) {
            showShortToast("出生时间必须小于当前时间");
            return;
        }

        if (TextUtils.isEmpty(checkAddr)) {
            showShortToast("请选择地址");
            return;
        }

        //代下单
        if (!TextUtils.isEmpty(powerOrder)) {
            DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
            powerPlayOrder();
            return;
        }

        // When the name is empty, 解名 and 取名 titles stop with their own toast, and any other title
        // continues without a name.
        if (etEstimateName.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(etEstimateName.getText().toString())) {

                if (getHeadTitle().toString().contains("解名")) {
                    showShortToast("请输入您的姓名");
                    return;
                } else if (getHeadTitle().toString().contains("取名")) {
                    showShortToast("请输入您的姓氏");
                    return;
                } else {
                    bundle.putString("address", checkAddr);
                    bundle.putString("gender", isMen ? "2" : "1");
                    bundle.putString("latitude", latitude);
                    bundle.putString("longitude", longitude);
                    bundle.putString("select_date", selectDate);
                    bundle.putString("select_type", selectType);
                    jumpData(bundle, citys);
                }
            } else {
                // Counts UTF-16 chars: a five-character name such as "ABCDE" under a 解名 title is
                // rejected, while four characters pass.
                if (getHeadTitle().toString().contains("解名") && etEstimateName.getText().toString().length() > 4) {
                    showShortToast("名字最多为4个字哦");
                    return;
                }

                bundle.putString("address", checkAddr);
                bundle.putString("gender", isMen ? "2" : "1");
                bundle.putString("latitude", latitude);
                bundle.putString("longitude", longitude);
                bundle.putString("select_date", selectDate);
                bundle.putString("select_type", selectType);
                jumpData(bundle, citys);
            }
        } else {
            bundle.putString("address", checkAddr);
            bundle.putString("gender", isMen ? "2" : "1");
            bundle.putString("latitude", latitude);
            bundle.putString("longitude", longitude);
            bundle.putString("select_date", selectDate);
            bundle.putString("select_type", selectType);
            jumpData(bundle, citys);
        }
        SystemOutTools.getInstance().logMessage("当前地址:" + checkAddr);
        SystemOutTools.getInstance().logMessage("latitude:" + latitude);
        SystemOutTools.getInstance().logMessage("longitude:" + longitude);
        SystemOutTools.getInstance().logMessage("selectDate:" + selectDate);
    }

    void jumpData(Bundle bundle, StringBuilder buffer) {
        // Routes by type. Most types add the type to the bundle and open the result screen through
        // the login-guarded navigation, while 8011 asks the presenter for an order. The analytics
        // event named here is then reported with a single "type" entry.
        String eventName = "";
        Map<String, String> map = new HashMap<>(16);
        map.put("type", "按钮");
        switch (type) {
            case 8008:
                bundle.putInt("type", 8008);
                toPageWhetherTheLogin(EstimateResultActivity.class, bundle,false); //是否登录判断
                //友盟统计
                eventName = "fortune_estimated_homepage";
                break;
            case 8009:
                bundle.putInt("type", 8009);
                toPageWhetherTheLogin(EstimateResultActivity.class, bundle,false); //是否登录判断
                //友盟统计
                eventName = "numerology_current_year_calculation_homepage";
                break;
            case 8010:
                bundle.putInt("type", 8010);
                bundle.putString("name", etEstimateName.getText().toString());
                toPageWhetherTheLogin(EstimateResultActivity.class, bundle,false); //是否登录判断
                //友盟统计
                eventName = "auspicious_name_calculation_homepage";
                break;
            case 8013:
                bundle.putInt("type", 8013);
                toPageWhetherTheLogin(EstimateResultActivity.class, bundle,false); //是否登录判断
                //友盟统计
                eventName = "peach_blossom_operation_calculation_homepage";
                break;
            case 8011:
                // 8011 does not navigate here; the presenter's reply reaches playOrderSuccess or
                // getPlayOrder, which open ConfirmOrderActivity under request 11.
                if (mSelectDatePresenter != null) {
                    String replace = selectDate.replace("(", "").replace(")", "");
                    mSelectDatePresenter.playOrder(buffer.toString(), isMen ? "2" : "1", String.valueOf(1), latitude, longitude, String.valueOf(8011), parmsDate);
                }
                //友盟统计
                eventName = "zhiji_yousheng_calculation_home_page";
                break;
            case 8012:
                bundle.putInt("type", 8012);
                bundle.putString("name", etEstimateName.getText().toString());
                toPageWhetherTheLogin(EstimateResultActivity.class, bundle,false); //是否登录判断
                //友盟统计
                eventName = "name_details_calculation_homepage";
                break;
            case 8018:
                bundle.putInt("type", 8018);
                toPageWhetherTheLogin(EstimateResultActivity.class, bundle,false); //是否登录判断
                //友盟统计
                eventName = "health_movement_calculation_homepage";
                break;
            case 8019:
                bundle.putInt("type", 8019);
                toPageWhetherTheLogin(EstimateResultActivity.class, bundle,false); //是否登录判断
                //友盟统计
                eventName = "business_operation_calculation_homepage";
                break;
            case 8020:
                bundle.putInt("type", 8020);
                toPageWhetherTheLogin(EstimateResultActivity.class, bundle,false); //是否登录判断
                //友盟统计
                eventName = "academic_operation_calculation_homepage";
                break;
        }

        MobclickAgent.onEvent(MyApplication.getApplication(), eventName, map);
    }

    public void onTimePicker(boolean isLunar, String calendar, String time) throws ParseException {
        // An empty time leaves the earlier selection and the field text unchanged.
        if (!TextUtils.isEmpty(time)) {

            //去掉重复拼接的分钟
            if (time.contains("0时0分0分")) {
                String[] time12 = time.split("0时");
                time = time12[0] + "0时0分";
            }
            // The shown text has a calendar prefix, but selectDate keeps only the time text; the
            // prefix's meaning is carried by selectType.
            String l = (isLunar ? "阴历  | " : "阳历  | ") + time;
            tvEstimateDate.setText(l);
            selectType = (isLunar ? "2" : "1");
            selectDate = time;
        }
    }


    //地理编码
    public void converAddress(String city, String address) {

        //城市名+详细地址
        mSearch.geocode(new GeoCodeOption().city(city).address(address));
    }

    //地理编码结果回调
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
            // Coordinates change only when the result carries a location; a failed lookup keeps
            // the previous latitude and longitude.
            if (result != null && result.getLocation() != null) {
                longitude = result.getLocation().longitude + "";
                latitude = result.getLocation().latitude + "";
                Log.e("ll", result.getLocation().latitude + "," + result.getLocation().longitude);
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the geocoder's search resources; the pickers and animations are dropped so they
        // are not held after the fragment is gone.
        mSearch.destroy();
        addressPicker = null;
        cityPicker = null;
        timePicker = null;
        toRightAnim = null;
        toLeftAnim = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null data Intent skips every branch, so a cancelled screen changes nothing.
        if (data != null) {
            switch (requestCode) {
                case 10:
                    String time = data.getStringExtra("date");
                    String timeString = data.getStringExtra("dateString");
                    ArrayList<String> checkTimes = data.getStringArrayListExtra("checkTimes");
                    // A date is accepted only with a non-empty time list; the type is then forced
                    // to solar "1", and parmsDate takes the separate "dateString" extra.
                    if (checkTimes != null && checkTimes.size() > 0) {
                        checkTime = checkTimes;
                        selectDate = time;
                        selectType = "1";
                        parmsDate = timeString;
                        if (!TextUtils.isEmpty(selectDate))
                            tvEstimateDate.setText("阳历  | " + time);
                    }
                    break;
                case 11:
                    String orderID = data.getStringExtra("order_id");
                    // The order number is recorded with parmsDate before the payment flag is
                    // checked. ChoosingJiguActivity opens only when the id is non-empty and
                    // payment is true.
                    OrderNumberManagerTools.getInstance().addOrderNumber(orderID, parmsDate);
                    boolean payment = data.getBooleanExtra("payment", false);
                    if (!TextUtils.isEmpty(orderID) && payment) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", orderID);
                        bundle.putStringArrayList("checkTimes", checkTime);
                        // The address text is passed on only when a city model is set.
                        if (city != null)
                            bundle.putString("addr", tvEstimateLocation.getText().toString());
                        bundle.putString("latitude", latitude);
                        bundle.putString("longitude", longitude);
                        bundle.putString("isMen", isMen ? "2" : "1");
                        toPage(ChoosingJiguActivity.class, bundle);
                    }
                    break;
                case 1002: //出生记录选择结果
                    try {
                        auspiciousHours = null;
                        String date = data.getStringExtra("date");
                        String addr = data.getStringExtra("addr");
                        String gender = data.getStringExtra("gender");
                        String name = data.getStringExtra("name");
                        latitude = data.getStringExtra("latitude");
                        longitude = data.getStringExtra("longitude");
                        SystemOutTools.getInstance().logMessage("当前地址:" + addr);
                        SystemOutTools.getInstance().logMessage("latitude:" + latitude);
                        SystemOutTools.getInstance().logMessage("longitude:" + longitude);
                        // When the record has no coordinates, its address text is used as both the
                        // city and the address for geocoding.
                        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                            if (!TextUtils.isEmpty(addr)) {
                                //缺少经纬度时按地址转换
                                SystemOutTools.getInstance().logMessage("地址转换");
                                converAddress(addr, addr);
                            }
                        }

                        selectType = data.getStringExtra("type");
                        selectDate = date;
                        // Dates with minutes keep only the day part for orders, e.g.
                        // "2000年01月01日10时30分" becomes "2000年01月01日".
                        if (date.contains("分")) {
                            String[] split = date.split("日");
                            parmsDate = split[0] + "日";
                        }
                        checkAddr = addr;
                        // A null gender throws here, and the catch below skips the remaining
                        // steps, leaving the fields set so far updated.
                        if (gender.equals("2"))
                            checkMen();
                        else
                            checkWomen();
                        if (!TextUtils.isEmpty(name)) {

                            switch (type) {
                                case 8010:
                                    // For 8010 only the first character is kept as the surname;
                                    // 8012 uses the full name.
                                    etEstimateName.setText(name.substring(0, 1));
                                    break;
                                case 8012:
                                    etEstimateName.setText(name);
                                    break;
                            }
                        }
                        // The calendar prefix comes from string resources chosen by selectType,
                        // and the location field shows the record's address text.
                        String format = StringUtils.equals(selectType, "2") ?
                                getString(R.string.birth_record_lunar_calendar, date) :
                                getString(R.string.birth_record_gregorian_calendar, date);
                        tvEstimateDate.setText(format);
                        tvEstimateLocation.setText(addr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void playOrderSuccess(ChooisModel chooisModel) {
        Bundle bundle = new Bundle();
        bundle.putString("test_no", chooisModel.getTestNo());
        // isMen false yields "1", shown as 女; true yields "2", shown as 男.
        bundle.putString("order_confirm_gender", "1".equals(isMen ? "2" : "1") ? "女" : "男");
        bundle.putString("order_confirm_date", parmsDate);
        bundle.putString("order_confirm_address", tvEstimateLocation.getText().toString());
        bundle.putString("order_confirm_price", chooisModel.getPrice());
        bundle.putString("order_confirm_type", confirmType);
        // The price must be numeric text, or Double.parseDouble throws NumberFormatException; the
        // confirm screen result returns under request code 11.
        bundle.putParcelableArrayList("order_confirm_model", getOrderModels(Double.parseDouble(chooisModel.getPrice())));
        startActivityForResult(new Intent(getActivity(), ConfirmOrderActivity.class).putExtras(bundle), 11);
    }

    @Override
    public void playOrderFail(ChooisModel chooisModel) {

    }

    @Override
    public void getPlayOrder(OrderModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", model.getOrder_number());
        bundle.putString("order_confirm_gender", "1".equals(isMen ? "2" : "1") ? "女" : "男");
        // Unlike playOrderSuccess, this passes an order number and prefixes the date with the
        // solar-calendar label.
        bundle.putString("order_confirm_date", "阳历 | " + parmsDate);
        bundle.putString("order_confirm_address", tvEstimateLocation.getText().toString());
        bundle.putString("order_confirm_price", model.getPrice());
        bundle.putString("order_confirm_type", confirmType);
        bundle.putParcelableArrayList("order_confirm_model", getOrderModels(Double.parseDouble(model.getPrice())));
        startActivityForResult(new Intent(getActivity(), ConfirmOrderActivity.class).putExtras(bundle), 11);
    }

    @Override
    public void helpOrder(String orderID) {
        // Closes the progress dialog opened in goNext and leaves help-order mode, then continues
        // with the same bundle fields goNext builds, plus the order id and a help-order flag.
        DialogUtils.dismiss();
        powerOrder = null;
        Bundle bundle = new Bundle();
        bundle.putString("address", checkAddr);
        bundle.putString("gender", isMen ? "2" : "1");
        bundle.putString("latitude", latitude);
        bundle.putString("longitude", longitude);
        bundle.putString("select_date", selectDate);
        bundle.putString("select_type", selectType);
        bundle.putString("order_id",orderID);
        bundle.putBoolean("hava_power_order",true);
        jumpData(bundle, citys);
    }

    @Override
    public void getShareContent(ShareModel model) {
        share(model);
    }


    /**
     * 组装订单参数，价格单位为分
     */
    private ArrayList<ConfirmOrderModel> getOrderModels(double price) {

        ArrayList<ConfirmOrderModel> orderModels = new ArrayList<>();
        // Returns no items unless a time list was chosen; otherwise it returns a single 择吉优生 item.
        // Example: price 9900 becomes 99.0, stored as "99.0".
        if (checkTime == null || checkTime.size() <= 0)
            return orderModels;
        ConfirmOrderModel orderModel = new ConfirmOrderModel();
        double orderPrice = price / 100;
        orderModel.setPrice(String.valueOf(orderPrice));
        orderModel.setName("择吉优生");
        orderModels.add(orderModel);
        return orderModels;
    }

    @Override
    public void loadRequestTimeOut() {

    }

    @Override
    public void loadDataFail(String message) {
        // Also ends the help-order progress dialog when the request fails.
        showShortToast(message);
        DialogUtils.dismiss();
    }

    void localServersDialog() {
        // Prompts only when GPS is off; confirm opens the system location settings, and other
        // clicks in the dialog do nothing.
        if (!PushManagerTools.getInstance().isOPenGPS(getActivity())) {
            new GeneralDialogFragment.Builder()//引导用户去开启定位
                    .setLayoutID(R.layout.dialog_update_apk)
                    .setFragmentManager(getFragmentManager())
                    .setTopResID(R.drawable.ic_dialog_top_message)
                    .setTitle(getString(R.string.start_push_persimi_setting))
                    .setContent(getString(R.string.start_local_setting))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.tv_confirm) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 55);
                            }
                        }
                    })
                    .create()
                    .showDialog();
        }
    }

    void onClickIvShare() {
        // Checks for EstimateActivity but casts to BaseToolbarActivity, so the host must be both
        // for this to work.
        if (_mActivity instanceof EstimateActivity) {
            ((BaseToolbarActivity) _mActivity).getIvHeadShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadShare();
                }
            });

        }
    }

    /**
     * The share content arrives asynchronously in getShareContent, which calls share.
     */
    void loadShare() {
        mSelectDatePresenter.getShareContent();
    }

    void share(ShareModel model) {
        // The popup is reused across shares, and only its URL and model are refreshed.
        if (share == null) {
            share = new SharePopupWindow(getActivity(), getActivity(), 4);
        }
        share.updateUrl("https://share.example/html/downLoad/DownLoad_Index.html", model);
        share.showShareWindow();
        // Anchored to the scroll view, shown at the bottom and centred horizontally.
        share.showAtLocation(nestedScrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    void initShareListener() {
        // Registered on the shared ShareManagerTools instance; success and failure are shown as
        // toasts from this fragment.
        ShareManagerTools.getInstance().setOnShareResultListener(new ShareManagerTools.ShareResultListener() {
            @Override
            public void onShareSucess() {
                showShortToast("分享成功");
            }

            @Override
            public void onShareFail(String msg) {
                showShortToast(msg);
            }
        });
    }
}
