/*
 * Shows one order's details, fetched by the order number stored in the fragment arguments, with
 * pay, cancel or test-again actions depending on the order status. OrderDetailsPresenter delivers
 * the order to getOrder. getOrder converts the money fields to yuan in place, then fills the
 * header, buttons, texts and a one-row item list. OrderPresenter sends the cancel request and
 * reports success through cancelOrder; both presenters are created in initData before the first
 * load. The page closes after a cancel succeeds, posting "order_cancel_success", or when
 * "order_pay_success" arrives on the default EventBus.
 */
package com.fenlalia.xuanpan.ui.user.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.framework.utils.BaseUtils;
import com.fenlalia.framework.utils.DateUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.utils.ViewUtil;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadServiceFragment;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderPayActivity;
import com.fenlalia.xuanpan.ui.user.order.model.ConfirmOrderModel;
import com.fenlalia.xuanpan.ui.user.order.model.OrderBeanModel;
import com.fenlalia.xuanpan.ui.user.order.model.OrderDetailsModel;
import com.fenlalia.xuanpan.ui.user.order.presenter.OrderDetailsPresenter;
import com.fenlalia.xuanpan.ui.user.order.presenter.OrderPresenter;
import com.fenlalia.xuanpan.ui.user.order.view.OrderDetailsView;
import com.fenlalia.xuanpan.ui.user.order.view.OrderView;
import com.fenlalia.xuanpan.utils.MoneyUtils;
import com.fenlalia.xuanpan.utils.OtherUtils;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsFragment extends BaseLoadServiceFragment implements OrderDetailsView, OrderView {

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.cv_countdown)
    CountdownView cvCountdown;
    @BindView(R.id.tv_payment_time)
    TextView tvPaymentTime;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_vouchers_price)
    TextView tvVouchersPrice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.group_payment_type)
    Group groupPaymentType;
    @BindView(R.id.group_payment_time)
    Group groupPaymentTime;
    @BindView(R.id.sb_one)
    SuperButton sbOne;
    @BindView(R.id.sb_two)
    SuperButton sbTwo;
    /**
     * Fetches the order; it is created in initData, or lazily in loadData.
     */
    private OrderDetailsPresenter mPresenter;
    /**
     * Read from the "order_number" argument; it stays null when the fragment has no arguments.
     */
    private String mOrderNumber;
    /**
     * Used only to send the cancel request from the confirm dialog.
     */
    private OrderPresenter mOrderPresenter;


    /**
     * The order number is the only argument; initData reads it back under the same key.
     */
    public static OrderDetailsFragment newInstance(String orderNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("order_number", orderNumber);
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; needed for onMessageEvent to receive
        // pay-success events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The argument is read before loading starts because loadData passes mOrderNumber to the
        // request.
        if (null != getArguments()) {
            mOrderNumber = getArguments().getString("order_number");
        }
        mPresenter = new OrderDetailsPresenter(this);
        mOrderPresenter = new OrderPresenter(this);
        loadData();
    }


    @Override
    public int setLayoutID() {
        return R.layout.fragment_order_details;
    }

    @Override
    public void loadData() {
        // The presenter is also created here, so a load that runs before initData still has one.
        if (null == mPresenter) {
            mPresenter = new OrderDetailsPresenter(this);
        }
        mPresenter.getOrder(mOrderNumber);
    }

    @Override
    public void getOrder(OrderDetailsModel model) {
        mLoadService.showSuccess();
        // The three money fields must still be in fen when this runs; they are overwritten with
        // yuan strings, so everything below reads yuan, including the pay button, the price texts
        // and the list row.
        model.setFinal_money(MoneyUtils.pennyToYuan(model.getFinal_money()));
        model.setCoupon_money(MoneyUtils.pennyToYuan(model.getCoupon_money()));
        model.setPrice(MoneyUtils.pennyToYuan(model.getPrice()));
        // An empty or unknown status leaves the header, countdown and buttons as the layout
        // defines them; only the common fields below are filled.
        if (!TextUtils.isEmpty(model.getStatus())) {
            switch (model.getStatus()) {
                case "0":
                    ViewUtil.setBackgroundColor(getContext(), llTop, R.color.color_FF6B7D);
                    ivTop.setImageResource(R.drawable.ic_order_details_not_paying);
                    ViewUtil.setTextColor(getContext(), tvTop, R.color.color_FFFFFF);
                    tvTop.setText(R.string.waiting_for_payment);
                    // etime is in seconds, and the countdown takes the remaining milliseconds. For
                    // example, etime 1000 with a clock of 400000 ms gives 1000000 - 400000 =
                    // 600000 ms, ten minutes.
                    cvCountdown.start(BaseUtils.stringToLong(model.getEtime()) * 1000 - System.currentTimeMillis());
                    cvCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            // When the time runs out, the order is fetched again, so the page
                            // redraws with whatever status the server now reports.
                            mPresenter.getOrder(mOrderNumber);
                        }
                    });
                    sbOne.setOnClickListener(view -> {
                        // The amount left to pay is already in yuan here because of the conversion above.
                        OrderPayActivity.launch(getContext(), model.getFinal_money(), model.getOrder_number(), String.valueOf(model.getCoupon_id()));
                    });
                    sbTwo.setOnClickListener(v -> {
                        showCancelOrderDialog(model.getOrder_number());
                    });
                    // Unpaid orders keep the payment type row but hide the payment time group.
                    setPaymentType(model.getPay_type());
                    groupPaymentTime.setVisibility(View.GONE);
                    break;
                case "1":
                    ViewUtil.setBackgroundColor(getContext(), llTop, R.color.color_19B37B);
                    ivTop.setImageResource(R.drawable.ic_order_details_complete);
                    ViewUtil.setTextColor(getContext(), tvTop, R.color.color_FFFFFF);
                    tvTop.setText(R.string.order_has_been_completed);
                    setPaymentType(model.getPay_type());
                    tvPaymentTime.setText(DateUtils.getTimeStringMinutesVerticalMinutes(BaseUtils.stringToLong(model.getCtime())));
                    // Completed orders swap the pay and cancel buttons for a single test-again
                    // button.
                    setNotDidNotPay(model.getItem_number());
                    break;
                case "2":
                    ViewUtil.setBackgroundColor(getContext(), llTop, R.color.color_EFEFEF);
                    ivTop.setImageResource(R.drawable.ic_order_details_cancelled);
                    ViewUtil.setTextColor(getContext(), tvTop, R.color.color_666666);
                    tvTop.setText(R.string.have_cancel_the_order);
                    // Cancelled orders hide both payment groups, then switch to the test-again
                    // button.
                    groupPaymentType.setVisibility(View.GONE);
                    groupPaymentTime.setVisibility(View.GONE);
                    setNotDidNotPay(model.getItem_number());
                    break;
            }
        }
        // Gender "2" shows male; any other value, including null, shows female.
        tvGender.setText(_mActivity.getString(StringUtils.equals(model.getT_gender(), "2") ? R.string.male : R.string.female));
        // t_type "2" picks the lunar format and anything else picks the Gregorian one; both format
        // strings take t_time.
        tvDate.setText(_mActivity.getString(StringUtils.equals(model.getT_type(), "2") ? R.string.birth_record_lunar_calendar : R.string.birth_record_gregorian_calendar, model.getT_time()));
        tvAddress.setText(model.getT_address());
        tvTotalPrice.setText(_mActivity.getString(R.string.order_price, model.getPrice()));
        tvVouchersPrice.setText(_mActivity.getString(R.string.order_price_negative, model.getCoupon_money()));
        tvActualPrice.setText(_mActivity.getString(R.string.order_price, model.getFinal_money()));
        tvOrderNumber.setText(model.getOrder_number());
        tvOrderTime.setText(DateUtils.getTimeStringMinutesVerticalMinutes(BaseUtils.stringToLong(model.getCtime())));
        // The item list always has exactly one row, built from the item name and the already
        // converted final amount, with count "1".
        ConfirmOrderModel model1 = new ConfirmOrderModel();
        model1.setImg("");
        model1.setName(model.getItem_name());
        model1.setPrice(model.getFinal_money());
        model1.setCount("1");
        List<ConfirmOrderModel> data = new ArrayList<>();
        data.add(model1);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new BaseQuickAdapter<ConfirmOrderModel, BaseViewHolder>(R.layout.item_confirm_order, data) {
            @Override
            protected void convert(BaseViewHolder helper, ConfirmOrderModel item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_price, "￥" + item.getPrice())
                        .setText(R.id.tv_count, "x" + item.getCount());
                // The icon comes from the order's item number, not from the row's img field, which
                // is left empty.
                helper.setImageResource(R.id.iv_icon, OtherUtils.getOrderIcon(model.getItem_number()));
            }
        });

    }

    @Override
    public void loadRequestTimeOut() {

    }

    @Override
    public void loadDataFail(String num) {
        super.loadDataFail(num);
        showShortToast(num);
    }

    @Override
    public void delOrder() {

    }

    @Override
    public void cancelOrder() {
        // After a successful cancel the page posts the change, which OrderAllFragment answers with
        // a list refresh, and then closes.
        showShortToast(R.string.cancel_order_success);
        EventBus.getDefault().post(new Intent("order_cancel_success"));
        finish();
    }

    @Override
    public void getOrderList(OrderBeanModel orderBeanModel) {

    }

    /**
     * Maps pay_type 0 and 1 to their own labels; every other value, including negative ones, gets
     * the red_vo_pay label.
     */
    private void setPaymentType(int payType) {
        if (payType == 0) {
            tvPaymentType.setText(R.string.wechat_pay);
        } else if (payType == 1) {
            tvPaymentType.setText(R.string.friends_help_pay);
        } else {
            tvPaymentType.setText(R.string.red_vo_pay);
        }
    }

    private void setNotDidNotPay(String number) {
        // Used for completed and cancelled orders: the countdown and the second button disappear,
        // and sbOne is relabelled to start a new estimate for the given item number.
        cvCountdown.setVisibility(View.GONE);
        sbTwo.setVisibility(View.GONE);
        sbOne.setText(R.string.test_again);
        sbOne.setOnClickListener(view -> {
            // Fast repeated taps on this button are dropped, so only one estimate screen opens.
            if ((VerificationUtils.isFastDoubleClick(view.getId()))) {
                return;
            }
            EstimateActivity.launch(getContext(), number);
        });
    }

    private void showCancelOrderDialog(String orderNumber) {
        SystemOutTools.getInstance().logMessage("orderNumber---" + orderNumber);
        // Confirming the dialog sends the cancel through mOrderPresenter, and success comes back
        // through cancelOrder.
        new GeneralDialogFragment.Builder()
                .setFragmentManager(getFragmentManager())
                .setTopResID(R.drawable.ic_dialog_top_prompt)
                .setTitle(getString(R.string.confirm_cancel_order))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderPresenter.cancelOrder(orderNumber);
                    }
                })
                .create()
                .showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Intent event) {
        if (null == event.getAction()) {
            return;
        }
        switch (event.getAction()) {
            case "order_pay_success":
                // A completed payment closes the details page; OrderAllFragment refreshes its list
                // on the same event.
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
