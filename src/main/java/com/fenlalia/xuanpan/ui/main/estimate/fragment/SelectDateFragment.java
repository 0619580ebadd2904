/*
 * Fragment that shows an MNCalendar where the user either picks several dates to hand back to the
 * calling activity or pays to unlock one date. initData reads the arguments (a date list under
 * "checkTimes", isHome, address, coordinates, isMen), configures the calendar on the UI thread and
 * then registers a listener on the shared SelectDataManagerTools instance. Calendar callbacks
 * store the chosen date in showTime and showNowTime and either end through jump or open a payment
 * dialog whose confirm button asks SelectDatePresenter for an order. The presenter answers through
 * the SelectDateView methods, which open ConfirmOrderActivity with request code 11;
 * onActivityResult then records the paid date and returns the result.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.maning.calendarlibrary.MNCalendar;
import com.maning.calendarlibrary.listeners.OnSelectDataListener;
import com.maning.calendarlibrary.model.SelectData;
import com.maning.calendarlibrary.tools.SelectDataManagerTools;
import com.umeng.analytics.MobclickAgent;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.tools.OrderNumberManagerTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.ChooisModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.OrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.SelectDatePresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.SelectDateView;
import com.fenlalia.xuanpan.ui.user.order.ConfirmOrderActivity;
import com.fenlalia.xuanpan.ui.user.order.model.ConfirmOrderModel;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SelectDateFragment extends BaseFragment implements SelectDateView {

    /**
     * Label that identifies this guide to NewbieGuide; together with alwaysShow(false) in
     * initMongolGuide it decides whether the guide was already shown.
     */
    private final String laber = "SelectDateFragment";

    /**
     * The caller's bundle is copied into a fresh Bundle; with a null bundle no arguments are set,
     * so initData skips all argument reading and only registers the listener.
     */
    public static SelectDateFragment newInstance(Bundle bundle) {
        final Bundle args = new Bundle();
        final SelectDateFragment mSelectDateFragment = new SelectDateFragment();
        if (bundle != null) {
            args.putAll(bundle);
            mSelectDateFragment.setArguments(args);
        }
        return mSelectDateFragment;
    }

    /**
     * Created in initData; the payment dialog's confirm button relies on it, so initData must run
     * before any date can be paid for.
     */
    private SelectDatePresenter mSelectDatePresenter;
    //请求网络
    private String addr;
    private String isMen;
    private String latitude;
    private String longitude;
    /**
     * Holds the date in yyyy-MM-dd form from the moment the payment dialog is confirmed; it is the
     * date shown on the confirm screen and the one added to checkTime once payment succeeds.
     */
    private String plymentTime;//实际解锁时间
    //显示
    private String showTime;//显示给后台的日期时间
    private String showNowTime;//显示当前时间
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.commit_order)
    Button commit_order;
    @BindView(R.id.relativelayout)
    RelativeLayout relativelayout;

    private String date;
    private String dateString;
    private List<String> listDate;

    @BindView(R.id.tv_title2)
    TextView tv_title2;

    //从上一级传递过来的不可选择的时间
    private ArrayList<String> checkTime = new ArrayList<>();
    //标记当前增加的日期数量
    private int dateCounts = 0;
    /**
     * Analytics attributes reused by burialPoint; its single key is overwritten on every call, so
     * it never grows.
     */
    HashMap<String, String> map = new HashMap<>();

    @Override
    public int setLayoutID() {
        return R.layout.fragment_select_date;
    }

    private boolean isHome;

    @Override
    public void initData() {
        mSelectDatePresenter = new SelectDatePresenter(this);
        initMongolGuide();
//      获取传递过来的日历
        if (getArguments() != null) {
            // getStringArrayList returns null when the key is absent, which replaces the empty
            // default list; the null checks below, in onViewClicked and in onActivityResult cover
            // that case.
            checkTime = getArguments().getStringArrayList("checkTimes");
            isHome = getArguments().getBoolean("isHome", false);
            addr = getArguments().getString("addr");
            latitude = getArguments().getString("latitude");
            longitude = getArguments().getString("longitude");
            isMen = getArguments().getString("isMen");
            // runOnUiThread executes the block at once when initData is already on the UI thread
            // and otherwise posts it there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // In non-home mode with a date list, the commit button and bottom layout are
                    // hidden, so a pick finishes through onJumpResultPage instead of the button;
                    // home mode always hands isHome to the calendar, even with a null list.
                    if (!isHome) {
                        if (checkTime != null) {
                            commit_order.setVisibility(View.GONE);
                            relativelayout.setVisibility(View.GONE);
                            mMNCalendar.updateCheckTime(checkTime);
                        }
                    } else {
                        mMNCalendar.updateCheckTime(checkTime,isHome);
                    }
                }
            });
        }
        initListener();
    }

    @BindView(R.id.mnCalendar)
    MNCalendar mMNCalendar;

    /**
     * 设置点击事件回调
     */
    void initListener() {
        //1、设置选择监听
        SelectDataManagerTools.getInstance().setOnSelectDataListener(new OnSelectDataListener() {
            //需要支付回调
            @Override
            public void onNeedPayment(String currentSelectData) {
                try {
                    // An empty selection is ignored; a string that fails to parse is swallowed
                    // after showTime is set, leaving showNowTime as it was and showing no dialog.
                    if (TextUtils.isEmpty(currentSelectData)) return;
                    showTime = currentSelectData;
                    Date currentDateTime = new SimpleDateFormat("yyyy-MM-dd").parse(currentSelectData);
                    // Reformats the picked date from the yyyy-MM-dd pattern into the yyyy年MM月dd日
                    // pattern that is sent with the order and returned to the caller.
                    String tempTime = new SimpleDateFormat("yyyy年MM月dd日").format(currentDateTime);
                    showNowTime = tempTime;
                    showPaymentDialog(currentSelectData);
                } catch (Exception e) {

                }
            }

            //跳转日期回调
            @Override
            public void onJumpResultPage(String currentSelectData) {
                try {
                    if (TextUtils.isEmpty(currentSelectData)) return;
                    showTime = currentSelectData;
                    Date currentDateTime = new SimpleDateFormat("yyyy-MM-dd").parse(currentSelectData);
                    String tempTime = new SimpleDateFormat("yyyy年MM月dd日").format(currentDateTime);
                    showNowTime = tempTime;
                    // A hidden commit button marks the non-home mode set up in initData, where a
                    // single pick ends the screen at once; otherwise the pick waits for the commit
                    // button.
                    if (commit_order.getVisibility() == View.GONE) {
                        jump();
                    }
                } catch (Exception e) {

                }
            }

            //回调多选日期
            @Override
            public void onSelectData(List<SelectData> dateList, List<String> dateStrList) {
                listDate = new ArrayList<>();
                // The cast only succeeds when the calendar passes an ArrayList, and checkTime then
                // refers to that same list object.
                checkTime = (ArrayList<String>) dateStrList;
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < dateStrList.size(); i++) {
                    String str = dateStrList.get(i);
                    // Each entry must split on "-" into at least three parts: an entry Y-M-D
                    // becomes Y年M月D日, and entries are joined by commas with none after the last.
                    String[] split = str.split("-");
                    if (i != dateStrList.size() - 1) {
                        sb.append(split[0] + "年" + split[1] + "月" + split[2] + "日" + ",");
                    } else {
                        sb.append(split[0] + "年" + split[1] + "月" + split[2] + "日");
                    }

                }
                dateString = sb.toString();

                StringBuffer sb2 = new StringBuffer();
                for (int i = 0; i < dateList.size(); i++) {
                    // Built from the SelectData fields, so year Y, month M and day D give
                    // Y年M月(D号); these pieces are also comma joined and become the date extra
                    // returned by jump.
                    String str = dateList.get(i).getYear() + "年" + dateList.get(i).getMonth() + "月" + "(" + dateList.get(i).getDay() + "号)";
                    if (sb2.length() == 0) {
                        sb2.append(str);
                    } else {
                        sb2.append("," + str);
                    }
                }
                date = sb2.toString();

                // The second title line is visible only while at least one date is selected.
                if (!TextUtils.isEmpty(sb2.toString())) {
                    tv_title2.setVisibility(View.VISIBLE);
                } else {
                    tv_title2.setVisibility(View.GONE);
                }
                tv_title.setText(sb2.toString());

            }
        });
    }

    @OnClick({R.id.commit_order})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.commit_order) {
            // Returning without a date list keeps the screen open, so the caller never receives an
            // empty result.
            if (checkTime == null || checkTime.size() == 0) {
                showShortToast("当前还未选择日期");
                return;
            }
            dateCounts = checkTime.size();
            jump();
        }
    }

    /**
     * Empty strings are left out of the result, so the caller reads null for those extras;
     * checkTimes is always put, even when null, before the screen is closed with RESULT_OK.
     */
    void jump() {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(showTime))
            intent.putExtra("showTime", showTime);
        if (!TextUtils.isEmpty(showNowTime))
            intent.putExtra("showNowTime", showNowTime);
        if (!TextUtils.isEmpty(date))
            intent.putExtra("date", date);

        if (!TextUtils.isEmpty(dateString))
            intent.putExtra("dateString", dateString);

        intent.putStringArrayListExtra("checkTimes", checkTime);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //展示付款对话框
    void showPaymentDialog(final String currentSelectData) {
        // Without a logged-in user ID the tap on a payable date does nothing.
        if (TextUtils.isEmpty(UserAuthUtils.getUserID())) return;
        new GeneralDialogFragment.Builder()
                .setLayoutID(R.layout.dialog_update_apk)
                .setFragmentManager(getFragmentManager())
                .setTopResID(R.drawable.ic_dialog_top_message)
                .setTitle(getString(R.string.date_unlock))
                .setContent("是否为所选中的日期:" + currentSelectData + " 付费解锁?")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_confirm:
                                burialPoint();
                                // plymentTime is recorded before the request so that the success
                                // callbacks and onActivityResult can use it; the other arguments
                                // are fixed values and showNowTime is the reformatted date.
                                dateCounts = 1;
                                DialogUtils.showProgressDialog(getContext(), R.string.loading, false);
                                plymentTime = currentSelectData;
                                mSelectDatePresenter.playOrder(addr, isMen, String.valueOf(1), latitude, longitude, String.valueOf(8011), showNowTime);
                                break;
                        }
                    }
                })
                .setOnClickListener1(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                        }
                    }
                })
                .create().showDialog();
    }

    /**
     * Reports a click_unlock event through MobclickAgent with the button type attribute, once per
     * confirmed dialog.
     */
    void burialPoint() {
        map.put("type", "按钮");
        MobclickAgent.onEvent(MyApplication.getApplication(), "click_unlock", map);
    }

    //创建订单成功
    @Override
    public void playOrderSuccess(ChooisModel model) {
        DialogUtils.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("test_no", model.getTestNo());
        // Gender maps "1" to 女 and every other value, null included, to 男.
        bundle.putString("order_confirm_gender", "1".equals(isMen) ? "女" : "男");
        bundle.putString("order_confirm_date", plymentTime);
        bundle.putString("order_confirm_address", addr);
        bundle.putString("order_confirm_price", model.getPrice());
        bundle.putString("order_confirm_type", "择吉优生");
        // The price string is parsed as a number here; getOrderModels turns it into the display
        // amount.
        bundle.putParcelableArrayList("order_confirm_model", getOrderModels(Double.parseDouble(model.getPrice())));
        // Request code 11 is the only code onActivityResult acts on.
        startActivityForResult(new Intent(getActivity(), ConfirmOrderActivity.class).putExtras(bundle), 11);
    }

    @Override
    public void playOrderFail(ChooisModel model) {
        DialogUtils.dismiss();
    }

    @Override
    public void getPlayOrder(OrderModel model) {
        // Same bundle as playOrderSuccess, but the order number comes from OrderModel, and any
        // failure, such as a price that does not parse, is swallowed so no confirm screen opens.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("test_no", model.getOrder_number());
            bundle.putString("order_confirm_gender", "1".equals(isMen) ? "女" : "男");
            bundle.putString("order_confirm_date", plymentTime);
            bundle.putString("order_confirm_address", addr);
            bundle.putString("order_confirm_price", model.getPrice());
            bundle.putString("order_confirm_type", "择吉优生");
            bundle.putParcelableArrayList("order_confirm_model", getOrderModels(Double.parseDouble(model.getPrice())));
            startActivityForResult(new Intent(getActivity(), ConfirmOrderActivity.class).putExtras(bundle), 11);
        } catch (Exception e) {

        }
    }

    private ArrayList<ConfirmOrderModel> getOrderModels(double price) {
        ArrayList<ConfirmOrderModel> list = new ArrayList<>();
        ConfirmOrderModel m1 = new ConfirmOrderModel();
        // The price is divided by 100 before display, so a price of 1990 becomes 19.9 and is
        // stored as the string "19.9".
        m1.setPrice(String.valueOf(price / 100));
        m1.setName(plymentTime);
        list.add(m1);
        return list;
    }


    @Override
    public void getShareContent(ShareModel shareModel) {

    }

    @Override
    public void loadDataFail(String msg) {
        DialogUtils.dismiss();
    }

    @Override
    public void loadRequestTimeOut() {

    }

    @Override
    public void helpOrder(String msg) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 11 with data are handled, and resultCode is not checked;
        // the screen closes only when an order_id is present and payment is true.
        if (requestCode == 11 && data != null) {
            String order_id = data.getStringExtra("order_id");
            boolean payment = data.getBooleanExtra("payment", false);
            if (!TextUtils.isEmpty(order_id) && payment) {
                if (!TextUtils.isEmpty(plymentTime)) {
                    if (checkTime != null) {
                        // The paid date is added only once; with a null checkTime it is skipped,
                        // but the order number is still stored.
                        if (!checkTime.contains(plymentTime)) {
                            checkTime.add(plymentTime);
                        }
                    }
                    // The order number is saved against the converted form of the paid date in the
                    // shared OrderNumberManagerTools instance.
                    String dateTransformation = OrderNumberManagerTools.getInstance().getDateTransformation(plymentTime);
                    OrderNumberManagerTools.getInstance().addOrderNumber(order_id, dateTransformation);
                }
                Intent intent = new Intent();
                intent.putExtra("showTime", showTime);
                intent.putExtra("showNowTime", showNowTime);
                intent.putExtra("order_id", order_id);
                intent.putStringArrayListExtra("checkTimes", checkTime);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        // The superclass is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //初始化引导
    void initMongolGuide() {
        RectF rectF = new RectF();
        rectF.top = 198.0F;
        rectF.left = 18.0F;
        rectF.right = 18.0F;
        rectF.bottom = 198.0F;
        // Shows the guide layout over the activity; a tap anywhere dismisses it.
        NewbieGuide.with(getActivity())
                .setLabel(laber)
                .addGuidePage(
                        GuidePage.newInstance()
                                .setEverywhereCancelable(true)
                                .setLayoutRes(R.layout.item_eugenics_guider))
                .alwaysShow(false)
                .show();
    }

    @Override
    public void onDestroyView() {
        // The calendar's selected dates live in a singleton, so they are cleared here so that a
        // later calendar screen does not start with this screen's selection.
        SelectDataManagerTools.getInstance().getDateList().clear();
        super.onDestroyView();
    }
}
