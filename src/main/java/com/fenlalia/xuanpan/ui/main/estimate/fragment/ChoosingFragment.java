/*
 * A fragment showing one day's result split into twelve pager tabs, each backed by a
 * ChoosingItemFragment, under a date label the user can step with two arrow images or pick in
 * SelectDateActivity. initData creates the presenter and wires the floating red-envelope button
 * and the header share icon, then posts a runnable that reads the arguments, fills the label from
 * OrderNumberManagerTools, builds the pager and adds the page listener. When the date changes,
 * OrderNumberManagerTools.isNeedPay decides between a pay-to-unlock dialog and reloading the
 * current tab with the order already held for that date. The dialog places an order through the
 * presenter and opens ConfirmOrderActivity with request 11, whose result registers the new order
 * and reloads. Pending handler work and the shared OrderNumberManagerTools state are cleared in
 * onDestroyView.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseToolbarActivity;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.tools.OrderNumberManagerTools;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.ChoosingJiguActivity;
import com.fenlalia.xuanpan.ui.main.estimate.SelectDateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.YearShareActivity;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.ChoosingAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.model.CheckTimesModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ChooisModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.OrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.ChoosingPresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.ChoosingView;
import com.fenlalia.xuanpan.ui.user.order.ConfirmOrderActivity;
import com.fenlalia.xuanpan.ui.user.order.model.ConfirmOrderModel;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the ChoosingView for ChoosingPresenter, so the presenter's results come back through the
 * overridden view callbacks below.
 */
public class ChoosingFragment extends BaseFragment implements ChoosingView {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_choosing;
    }

    private List<String> names;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.image_left)
    ImageView image_left;
    @BindView(R.id.image_rigth)
    ImageView image_rigth;
    private ChoosingAdapter mChoosingAdapter;
    private ChoosingPresenter mChoosingPresenter;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.floating)
    FloatingActionButton mFloatingActionButton;
    private String redUrl = "";
    private ArrayList<String> checkTimes = new ArrayList<>();
    private String basicType;
    String order_number;
    private String historyBirthDay;
    private String historyHours;

    private SharePopupWindow share;

    /**
     * The caller's bundle is copied into a fresh one with putAll, so later changes to the caller's
     * bundle object do not reach the fragment's arguments.
     */
    public static ChoosingFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putAll(bundle);
        ChoosingFragment fragment = new ChoosingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        mChoosingPresenter = new ChoosingPresenter(this);
        setHeadTitle(R.string.home_eugenics_no);
        initFab();
        onClickIvShare();
        // Setup continues on the handler after 20 ms, once initData has returned. Until that
        // runnable has run, mChoosingAdapter is null, so againRequest or the page listener cannot
        // be used before then.
        handler.postDelayed(runnable, 20);
    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            initDateData();
            updateDate();
            initViewPageListener();
        }
    };

    /**
     * Two argument shapes are read. A non-empty "ispay" marks a result opened from history: its
     * birthday and order id are registered in OrderNumberManagerTools and checkTimes is taken from
     * there. Otherwise checkTimes comes straight from the "checkTimes" argument.
     */
    void initDateData() {
        if (getArguments() != null) {
            basicType = getArguments().getString("ispay");
            if (!TextUtils.isEmpty(basicType)) {
                setHeadTitle("我的测算结果");
                historyBirthDay = getArguments().getString("birthDay");
                historyHours = getArguments().getString("hours");
                order_number = getArguments().getString("order_id");
                // Registration has to come before getCheckTimeList, so that the list read on the
                // next line includes this order's date.
                OrderNumberManagerTools.getInstance().addOrderNumber(order_number, historyBirthDay);
                checkTimes = OrderNumberManagerTools.getInstance().getCheckTimeList();
                addr = getArguments().getString("addr");
                latitude = getArguments().getString("latitude");
                longitude = getArguments().getString("longitude");
                isMen = getArguments().getString("isMen");
            } else {
                order_number = getArguments().getString("order_id");
                checkTimes = getArguments().getStringArrayList("checkTimes");
                addr = getArguments().getString("addr");
                latitude = getArguments().getString("latitude");
                longitude = getArguments().getString("longitude");
                isMen = getArguments().getString("isMen");
            }
        }
    }

    void updateDate() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The label only changes when the manager holds at least one order with a
                    // non-empty check time. The first order's time is converted with mode 1 for
                    // display.
                    if (OrderNumberManagerTools.getInstance().getOrderList() != null
                            && OrderNumberManagerTools.getInstance().getOrderList().size() > 0
                            && !TextUtils.isEmpty(OrderNumberManagerTools.getInstance().getOrderList().get(0).getCheckTimes())) {
                        String time = OrderNumberManagerTools.getInstance().getDateTransformation(OrderNumberManagerTools.getInstance().getOrderList().get(0).getCheckTimes(), 1);
                        tv_birthday.setText(time);
                    }
                }
            });
            // Activity.runOnUiThread runs its action at once when it is already on the UI thread,
            // so in that case the label set above is in place before it is read here.
            String showNowTime = null;
            if (!TextUtils.isEmpty(OrderNumberManagerTools.getInstance().getDateTransformation(tv_birthday.getText().toString()))) {
                showNowTime = OrderNumberManagerTools.getInstance().getDateTransformation(tv_birthday.getText().toString());
            }
            // With no convertible date the method stops here, so the pager, adapter and tabs are
            // never built for this view.
            if (TextUtils.isEmpty(showNowTime)) {
                showShortToast("日期为空:" + tv_birthday.getText().toString());
                return;
            }
            if (!TextUtils.isEmpty(order_number)) {
                mChoosingPresenter.isSendRedEnv(order_number);
            }
            this.showNowTime = showNowTime;
            initNameData();
            // mFragments and names are filled by initNameData just above, and the adapter and the
            // tab titles depend on them.
            mChoosingAdapter = new ChoosingAdapter(getChildFragmentManager(), mFragments);
            viewPager.setAdapter(mChoosingAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // curTab starts at 0 and is not reassigned in this class, so the pager always opens on
            // the first tab.
            viewPager.setCurrentItem(curTab);
            mChoosingAdapter.setList(names);
        } catch (Exception e) {
            SystemOutTools.getInstance().logMessage("---" + e.getMessage());
        }
    }

    private String lastTimes;

    /**
     * Called only after updateDate, so mChoosingAdapter is normally set by the time a page is
     * selected. If updateDate returned early, it is still null.
     */
    void initViewPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page receives the current order number and the converted
                // label date, then sendMessage is called on it. This is the same refresh as
                // againRequest, without the red-envelope check.
                String timeText = OrderNumberManagerTools.getInstance().getDateTransformation(tv_birthday.getText().toString());
                ((ChoosingItemFragment) mChoosingAdapter.getItem(viewPager.getCurrentItem())).updateMessage(order_number, timeText);
                ((ChoosingItemFragment) mChoosingAdapter.getItem(viewPager.getCurrentItem())).sendMessage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_birthday, R.id.image_left, R.id.image_rigth})
    public void onViewClick(View v) {
        // Repeated taps on the same view within the utility's guard window are ignored, so one tap
        // cannot start two date switches or two picker launches.
        if (VerificationUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_rigth:
                /**
                 * 下一天
                 */
                if (TextUtils.isEmpty(tv_birthday.getText().toString())) {
                    return;
                }
                // lastTimes keeps the label as it was before the switch. The cancel button, a
                // missing login and a cancelled payment all restore it from here.
                lastTimes = tv_birthday.getText().toString();
                DialogUtils.showProgressDialog(getContext(), R.string.handover, false);
                String showNowTime = OrderNumberManagerTools.getInstance().onNextTime(tv_birthday.getText().toString());
                // The progress dialog is closed before returning if onNextTime yields an empty
                // value.
                if (TextUtils.isEmpty(showNowTime)) {
                    DialogUtils.dismiss();
                    return;
                }
                tv_birthday.setText(showNowTime);
                DialogUtils.dismiss();
                // A date that still has to be paid for shows the unlock dialog. Otherwise the
                // order number bought for that date replaces order_number, and the current tab is
                // reloaded.
                if (OrderNumberManagerTools.getInstance().isNeedPay(showNowTime)) {
                    showPaymentDialog(showNowTime);
                } else {
                    order_number = OrderNumberManagerTools.getInstance().getOrderNumber(showNowTime);
                    againRequest();
                }
                break;
            case R.id.image_left:
                /**
                 * 上一天
                 */
                if (TextUtils.isEmpty(tv_birthday.getText().toString())) {
                    return;
                }
                lastTimes = tv_birthday.getText().toString();
                DialogUtils.showProgressDialog(getContext(), R.string.handover, false);
                String showNowTime1 = OrderNumberManagerTools.getInstance().onLastTime(tv_birthday.getText().toString());
                if (TextUtils.isEmpty(showNowTime1)) {
                    DialogUtils.dismiss();
                    return;
                }
                tv_birthday.setText(showNowTime1);
                DialogUtils.dismiss();
                SystemOutTools.getInstance().logMessage("当前验证:" + OrderNumberManagerTools.getInstance().isNeedPay(showNowTime1));
                if (OrderNumberManagerTools.getInstance().isNeedPay(showNowTime1)) {
                    showPaymentDialog(showNowTime1);
                } else {
                    order_number = OrderNumberManagerTools.getInstance().getOrderNumber(showNowTime1);
                    SystemOutTools.getInstance().logMessage("当前订单号:" + order_number);
                    againRequest();
                }
                break;
            case R.id.tv_birthday:
                DialogUtils.showProgressDialog(getContext(), R.string.loading, false);
                Bundle bundle = new Bundle();
                // The picker receives the unlocked dates and the location and gender values. Its
                // result comes back in onActivityResult under request code 10.
                bundle.putStringArrayList("checkTimes", checkTimes);
                bundle.putString("addr", addr);
                bundle.putString("latitude", latitude);
                bundle.putString("longitude", longitude);
                bundle.putString("isMen", isMen);
                toPage(SelectDateActivity.class, bundle, -1, 10);
                DialogUtils.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * When no user ID is stored, this only restores the previous date, so logged-out users never
     * reach ordering.
     */
    void showPaymentDialog(final String time) {
        /**
         * 未登录风险控制
         */
        if (TextUtils.isEmpty(UserAuthUtils.getUserID())) {
            if (!TextUtils.isEmpty(lastTimes)) {
                tv_birthday.setText(lastTimes);
            }
            return;
        }
        // The dialog has two listeners. The confirm button starts the order, and the cancel button
        // only puts the previous date back on the label.
        new GeneralDialogFragment.Builder().setLayoutID(R.layout.dialog_update_apk).setFragmentManager(getFragmentManager())
                .setTopResID(R.drawable.ic_dialog_top_message)
                .setTitle(getString(R.string.date_unlock))
                .setContent("是否为所选中的日期:" + time + " 付费解锁?")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.tv_confirm) {
                            burialPoint();
                            dateCounts = 1;
                            // The order is placed for the chosen date with type code 8011; the
                            // chosen time is kept in plymentTime for use after payment.
                            noPay = true;
                            DialogUtils.showProgressDialog(getContext(), R.string.pay_in, false);
                            plymentTime = time;
                            mChoosingPresenter.playOrder(addr, isMen, String.valueOf(1), latitude, longitude, String.valueOf(8011), time);
                        }
                    }
                })
                .setOnClickListener1(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.tv_cancel) {
                            // Restoring the label through runOnUiThread keeps the TextView update
                            // on the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(lastTimes)) {
                                        tv_birthday.setText(lastTimes);
                                    }
                                }
                            });
                        }
                    }
                }).create().showDialog();
    }

    /**
     * Reports an unlock click to the analytics service. It shares the map field with
     * burialPointFromRed, so each of them overwrites the "type" entry first.
     */
    void burialPoint() {
        map.put("type", "按钮");
        MobclickAgent.onEvent(MyApplication.getApplication(), "click_unlock", map);
    }

    @Override
    public void loadRequestTimeOut() {

    }

    private List<Fragment> mFragments = new ArrayList<>();
    private int curTab = 0;
    //初始化名称和内容
    void initNameData() {
        // Twelve tab titles are added, one per string resource, and their order here sets the
        // order of the pager pages and of mFragments.
        names = new ArrayList<>();
        names.add(getString(R.string.sub_time));
        names.add(getString(R.string.ugly_time));
        names.add(getString(R.string.yin_time));
        names.add(getString(R.string.sockets_time));
        names.add(getString(R.string.chen_time));
        names.add(getString(R.string.already_time));
        names.add(getString(R.string.noon_time));
        names.add(getString(R.string.not_time));
        names.add(getString(R.string.deuteronomy_time));
        names.add(getString(R.string.unitary_time));
        names.add(getString(R.string.xu_time));
        names.add(getString(R.string.hai_time));
        String data;
        for (int i = 0; i < names.size(); i++) {
            // Each page receives the same starting order number, date and coordinates, and
            // setTabPos stores its index i, from 0 to 11.
            ChoosingItemFragment mChoosingItemFragment = new ChoosingItemFragment(curTab, names.get(i), order_number, showNowTime, latitude, longitude);
            mChoosingItemFragment.setTabPos(i);
            mFragments.add(mChoosingItemFragment);
        }
        /**
         * 如果有订单，则显示
         */
        checkTimesModelList = OrderNumberManagerTools.getInstance().getOrderList();
        if (checkTimes != null && checkTimesModelList.size() > 0) {
            try {
                if (!TextUtils.isEmpty(checkTimesModelList.get(0).getCheckTimes())) {
                    // The stored check time is parsed with the year/month/day pattern and shown as
                    // yyyy-MM-dd. Any parse failure is swallowed by the empty catch, and the label
                    // keeps whatever text it had.
                    Date date = new SimpleDateFormat("yyyy年MM月dd日").parse(checkTimesModelList.get(0).getCheckTimes());
                    data = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    tv_birthday.setText(data);
                    if (data.contains("-")) {
                        String[] s = data.split("-");
                        if (s.length > 2) {
                            // The year and month parts are passed as ints, so a month such as "03"
                            // arrives as 3.
                            OrderNumberManagerTools.getInstance().getCurrentTime(Integer.parseInt(s[0]), Integer.parseInt(s[1]));
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private boolean noPay = false;

    private int dateCounts = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 comes from the date picker and request 11 from ConfirmOrderActivity. A null
        // Intent from the picker is ignored, while a null Intent from payment counts as a
        // cancellation.
        switch (requestCode) {
            case 10:
                if (data != null) {
                    mData = data;
                    // Applying the picker result is deferred by 500 ms through updateHandler.
                    // mData holds the Intent until updateRunnable reads it.
                    updateHandler.postDelayed(updateRunnable, 500);
                }
                break;
            case 11:
                if (data != null) {
                    order_number = data.getStringExtra("order_id");
                    if (!TextUtils.isEmpty(order_number)) {
                        mChoosingPresenter.isSendRedEnv(order_number);
                    }
                    SystemOutTools.getInstance().logMessage("进来了...");
                    boolean isPayment = data.getBooleanExtra("payment", false);
                    // The date is registered only when an order id came back and the "payment"
                    // flag is true. A result without that flag refreshes the red envelope and
                    // changes nothing else.
                    if (!TextUtils.isEmpty(order_number) && isPayment) {
                        if (!TextUtils.isEmpty(plymentTime)) {
                            if (checkTimes != null) {
                                // The contains check keeps a date from being added twice when the
                                // same date is paid for again.
                                if (!checkTimes.contains(plymentTime)) {
                                    checkTimes.add(plymentTime);
                                }
                            }
                            noPay = false;
                            showNowTime = OrderNumberManagerTools.getInstance().getDateTransformation(plymentTime);
                            // The order is registered under the converted form of plymentTime, the
                            // date confirmed in the unlock dialog, so a later isNeedPay or
                            // getOrderNumber call for that date can find it.
                            OrderNumberManagerTools.getInstance().addOrderNumber(order_number, showNowTime);
                            againRequest();
                        }
                    }
                } else {
                    showShortToast("取消了付费");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(lastTimes)) {
                                tv_birthday.setText(lastTimes);
                            }
                        }
                    });
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Dismisses any progress dialog still open, for example one left by a pending order or
        // share request, when the fragment is destroyed.
        DialogUtils.dismiss();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the singleton's order data, so state from this screen is not carried over into
        // the next one. Removing callbacks stops the setup and update runnables from running after
        // the view is gone.
        OrderNumberManagerTools.getInstance().cleanData();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            runnable = null;
        }
        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null);
            updateHandler = null;
            updateRunnable = null;
        }
        super.onDestroyView();
    }

    private String addr;

    private String latitude;
    private String longitude;
    private String isMen;
    private String showNowTime;
    private String plymentTime;

    private List<CheckTimesModel> checkTimesModelList = new ArrayList<>();

    /**
     * A true answer asks the presenter for the envelope id, which comes back in sendRedEnv. A
     * false answer hides the floating button.
     */
    @Override
    public void isSendRedEnv(boolean value) {
        if (value) {
            mChoosingPresenter.sendRedEnv(order_number);
        } else {
            mFloatingActionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void sendRedEnv(String id) {
        mFloatingActionButton.setVisibility(View.VISIBLE);
        // redUrl stays empty until this callback runs. The floating button checks for that and
        // shows a failure toast instead of sharing.
        redUrl = Constants.RED_ENV_URL + id;
    }

    /**
     * The date from the label is passed on as shown. A price that Double.parseDouble rejects
     * throws out of this callback, because it is not wrapped in a try block the way getPlayOrder
     * is.
     */
    @Override
    public void playOrderSuccess(ChooisModel chooisModel) {
        DialogUtils.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("test_no", chooisModel.getTestNo());
        // Only the exact string "1" selects the first gender label, so a null or any other isMen
        // selects the second one.
        bundle.putString("order_confirm_gender", "1".equals(isMen)?"女":"男");
        bundle.putString("order_confirm_date", tv_birthday.getText().toString());
        bundle.putString("order_confirm_address", addr);
        bundle.putString("order_confirm_price", chooisModel.getPrice());
        bundle.putString("order_confirm_type", "择吉优生");
        bundle.putParcelableArrayList("order_confirm_model",getOrderModels(Double.parseDouble(chooisModel.getPrice())));
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class).putExtras(bundle);
        startActivityForResult(intent, 11);
    }

    @Override
    public void playOrderFail(ChooisModel chooisModel) {
        DialogUtils.dismiss();

    }

    /**
     * Unlike playOrderSuccess, the order number goes out as test_no and the date is prefixed with
     * a fixed calendar label. Any exception, such as an unparsable price, is swallowed and no page
     * opens.
     */
    @Override
    public void getPlayOrder(OrderModel orderModel) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("test_no", orderModel.getOrder_number());
            bundle.putString("order_confirm_gender", "1".equals(isMen)?"女":"男");
            String left = "阳历";
            bundle.putString("order_confirm_date", left + " | " + tv_birthday.getText().toString());
            bundle.putString("order_confirm_address", addr);
            bundle.putString("order_confirm_price", orderModel.getPrice());
            bundle.putString("order_confirm_type", "择吉优生");
            bundle.putParcelableArrayList("order_confirm_model",getOrderModels(Double.parseDouble(orderModel.getPrice())));
            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class).putExtras(bundle);
            startActivityForResult(intent, 11);
        } catch (Exception e) {

        }

    }

    private ArrayList<ConfirmOrderModel> getOrderModels(double aDouble) {
        ArrayList<ConfirmOrderModel> confirmOrderModels = new ArrayList<>();
        ConfirmOrderModel confirmOrderModel = new ConfirmOrderModel();
        // The price is divided by 100 before display. For example, "990" becomes 9.9, shown as
        // "9.9", and "1000" becomes 10.0, shown as "10.0".
        confirmOrderModel.setPrice(String.valueOf(aDouble / 100));
        confirmOrderModel.setName(tv_birthday.getText().toString());
        confirmOrderModels.add(confirmOrderModel);
        return confirmOrderModels;
    }

    @Override
    public void loadDataFail(final String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Needs mChoosingAdapter, so it only works after updateDate has built the pager. It refreshes
     * the red-envelope state and then pushes the order number and converted label date to the page
     * currently shown.
     */
    void againRequest() {
        if (!TextUtils.isEmpty(order_number)) {
            mChoosingPresenter.isSendRedEnv(order_number);
        }
        String timeText = OrderNumberManagerTools.getInstance().getDateTransformation(tv_birthday.getText().toString());
        ((ChoosingItemFragment) mChoosingAdapter.getItem(viewPager.getCurrentItem())).updateMessage(order_number, timeText);
        ((ChoosingItemFragment) mChoosingAdapter.getItem(viewPager.getCurrentItem())).sendMessage();
    }

    void initFab() {
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs redUrl, which is set only by sendRedEnv. Otherwise a failure toast
                // is shown and nothing is requested.
                if (TextUtils.isEmpty(redUrl)) {
                    showShortToast("红包分享失败");
                } else {
                    burialPointFromRed();
                    // The result listener is set on the shared ShareManagerTools instance before
                    // each share, replacing any listener registered earlier.
                    initShareListener();
                    loadShare(view.getId());
                }
            }
        });
    }


    void loadShare(int viewId) {
        // The guard uses the button's id, so quick repeat taps do not send a second share-content
        // request.
        if (VerificationUtils.isFastDoubleClick(viewId)) {
            return;
        }
        DialogUtils.showProgressDialog(getContext(), R.string.loading, false);
        // The progress dialog opened here is closed in getShareContent when the content arrives.
        mChoosingPresenter.getShareContent(String.valueOf(8011));
    }



    void share(ShareModel shareModel) {
        // The popup is created once and then reused. Each share refreshes its URL and content
        // before it is shown at the bottom centre of the pager.
        if (share == null) {
            share = new SharePopupWindow(getActivity(), getActivity(), 4);
        }
        share.updateUrl(redUrl, shareModel);
        share.showShareWindow();
        share.showAtLocation(viewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void getShareContent(ShareModel shareModel) {
        DialogUtils.dismiss();
        share(shareModel);
    }

    void initShareListener() {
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

    HashMap<String, String> map = new HashMap<>();

    void burialPointFromRed() {
        map.put("type", "浮标按钮");
        MobclickAgent.onEvent(MyApplication.getApplication(), "a_coupon", map);
    }

    private Intent mData;

    Handler updateHandler = new Handler();
    /**
     * This applies the date picker's result: the new order ID when one was paid there, else the
     * order the chosen date was bought with (as the arrows do); checkTimes is replaced, and the
     * label is set to showTime before the reload.
     */
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            String birthDday = mData.getStringExtra("showTime");
            String showNowTime = mData.getStringExtra("showNowTime");
            String order_id = mData.getStringExtra("order_id");
            // The id returned by the picker takes priority over the order bought for the chosen
            // date. If neither is present, the previous order_number stays in place.
            String bought = OrderNumberManagerTools.getInstance().getOrderNumber(birthDday);
            if (!TextUtils.isEmpty(order_id)) {
                order_number = order_id;
            } else if (bought != null) {
                order_number = bought;
            }
            if (!TextUtils.isEmpty(order_number)) {
                mChoosingPresenter.isSendRedEnv(order_number);
            }
            // checkTimes is replaced by the picker's list, and getStringArrayListExtra gives null
            // when that extra is absent.
            checkTimes = mData.getStringArrayListExtra("checkTimes");
            tv_birthday.setText(birthDday);
            againRequest();
        }
    };

    void onClickIvShare() {
        // The header share icon is wired only when the host is a ChoosingJiguActivity, and it is
        // cast to BaseToolbarActivity to reach the icon.
        if (_mActivity instanceof ChoosingJiguActivity) {
            ((BaseToolbarActivity) _mActivity).getIvHeadShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mFragments is indexed by the pager position, which relies on the pages being
                    // added in the same order as the adapter shows them.
                    ChoosingItemFragment choosingItemFragment = (ChoosingItemFragment) mFragments.get(viewPager.getCurrentItem());

                    DialogUtils.showProgressDialog(_mActivity,R.string.loading);

                    SystemOutTools.getInstance().logMessage("点击分享");
                    Bundle bundle = new Bundle();
                    // The item's lists are cast to Serializable so they can go into the Bundle
                    // passed to YearShareActivity.
                    bundle.putSerializable("fakeModelList", (Serializable) choosingItemFragment.getFakeModelList());
                    bundle.putSerializable("oldunPerYearList", (Serializable) choosingItemFragment.getShareListData());
                    bundle.putSerializable("mEstimateResultBasicModel", choosingItemFragment.getmEstimateResultBasicModel());

                    DialogUtils.dismiss();

                    toPage(YearShareActivity.class, bundle);
                }
            });
        }
    }
}
