/*
 * Shows an order confirmation screen, applies a voucher to the order total and submits the order
 * before handing off to payment. initData reads the order from the fragment arguments, or builds a
 * one-line order from the product type, then fills the list and header and asks
 * ConfirmOrderPresenter for a default voucher, which arrives in getVouchers. A voucher picked on
 * the voucher screen comes back through onFragmentResult into loadVouchersData. Both voucher paths
 * recompute the total from the undiscounted cents kept in nextPrice and write it to tvPriceCount
 * and price. The pay button submits through setYearInfo, and the goNextPay view callback opens
 * OrderPayActivity; a successful payment closes this fragment and passes the result to the host
 * activity.
 */
package com.fenlalia.xuanpan.ui.user.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.user.order.OrderPayActivity;
import com.fenlalia.xuanpan.ui.user.order.model.ConfirmOrderModel;
import com.fenlalia.xuanpan.ui.user.order.model.VouchersModel;
import com.fenlalia.xuanpan.ui.user.order.presenter.ConfirmOrderPresenter;
import com.fenlalia.xuanpan.ui.user.order.view.ConfirmOrderView;
import com.fenlalia.xuanpan.ui.user.vouchers.fragment.VouchersDoNotUseFragment;
import com.fenlalia.xuanpan.utils.DateUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConfirmOrderFragment extends BaseFragment implements ConfirmOrderView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_price_count)
    TextView tvPriceCount;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    /**
     * Order lines shown in the list. They come from the arguments or, when those are absent or
     * empty, initData builds a single line from confirmType.
     */
    private List<ConfirmOrderModel> confirmModels;

    private String gender;//性别
    private String date;//阳历
    private String address;//阳历出生地
    private String testNO;
    /**
     * Order amount in cents, as passed in the arguments. After a voucher recomputation it holds
     * the payable amount in yuan instead, e.g. "89.0", or "0".
     */
    private String price;

    /**
     * Product type label. It sets the name of the fallback line and chooses the row icon.
     */
    private String confirmType;

    /**
     * Undiscounted amount in cents. It is appended once in initData and not changed elsewhere
     * here, so every voucher recomputation starts from the same base.
     */
    private StringBuffer nextPrice = new StringBuffer();

    /**
     * Voucher id sent with the order and passed on to payment; it is null when the user picks no
     * voucher.
     */
    private String couponId;
    private ConfirmOrderPresenter mVouchersPresenter;

    private boolean not_use_vouchers;//不使用优惠券
    private String vouchers_name;//代金券名称
    private String vouchers_money;//优惠券金额

    private String vouchers_type;//优惠卷类型
    private String vouchers_id;//优惠卷id
    /**
     * Reassigned from the arguments in initData, so it can become null when that key is missing;
     * onViewClicked checks for null before using it.
     */
    private List<String> checkYear = new ArrayList<>();//行运时间

    /**
     * The bundle carries the keys read in initData, and each of them is read only if the bundle is
     * present.
     */
    public static ConfirmOrderFragment newInstance(Bundle bundle) {
        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    public void initData() {
        // Created first so that the coupon lookup and the submit calls have a presenter.
        mVouchersPresenter = new ConfirmOrderPresenter(this);
        // Turns off the list's own nested scrolling so it does not scroll separately from its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (getArguments() != null) {
            confirmModels = getArguments().getParcelableArrayList("order_confirm_model");
            gender = getArguments().getString("order_confirm_gender");
            date = getArguments().getString("order_confirm_date");
            address = getArguments().getString("order_confirm_address");
            testNO = getArguments().getString("test_no");
            price = getArguments().getString("order_confirm_price");
            checkYear = getArguments().getStringArrayList("getCheckList");
            // Stores the original cents as the voucher baseline before price can be overwritten.
            nextPrice.append(price);
            confirmType = getArguments().getString("order_confirm_type");
        }

        // With no order lines and no type there is nothing to show, so the method returns before
        // the coupon lookup, the adapter and the header text are set.
        if (confirmModels == null || confirmModels.size() == 0) {
            if (TextUtils.isEmpty(confirmType)) {
                return;
            }
            String productId;
            // Every branch builds one line whose price is the cents divided by 100, e.g. "1990"
            // becomes "19.9". A known type also sets the line's name to the type itself.
            switch (confirmType) {
                // Although it is placed first, this branch is only taken when no case label
                // matches; the line then has no name.
                default:
                    //未知类型：不设置名称
                    productId = String.valueOf(8008);
                    confirmModels = new ArrayList<>();
                    ConfirmOrderModel model9 = new ConfirmOrderModel();
                    if (!TextUtils.isEmpty(price)) {
                        model9.setPrice(String.valueOf(Double.parseDouble(price) / 100));
                    }
                    confirmModels.add(model9);
                    break;

                case "财富运"://财富运
                    productId = String.valueOf(8008);
                    confirmModels = new ArrayList<>();
                    ConfirmOrderModel model = new ConfirmOrderModel();
                    model.setName("财富运");
                    productId = String.valueOf(8008);
                    if (!TextUtils.isEmpty(price)) {
                        model.setPrice(String.valueOf(Double.parseDouble(price) / 100));
                    }
                    confirmModels.add(model);
                    break;

                case "命理流年"://流年
                    productId = String.valueOf(8009);
                    confirmModels = new ArrayList<>();
                    ConfirmOrderModel model1 = new ConfirmOrderModel();
                    model1.setName("命理流年");
                    productId = String.valueOf(8009);
                    if (!TextUtils.isEmpty(price)) {
                        model1.setPrice(String.valueOf(Double.parseDouble(price) / 100));
                    }
                    confirmModels.add(model1);
                    break;

                case "吉祥取名"://取名
                    productId = String.valueOf(8010);
                    confirmModels = new ArrayList<>();
                    ConfirmOrderModel model2 = new ConfirmOrderModel();
                    model2.setName("吉祥取名");
                    productId = String.valueOf(8010);
                    if (!TextUtils.isEmpty(price)) {
                        model2.setPrice(String.valueOf(Double.parseDouble(price) / 100));
                    }
                    confirmModels.add(model2);
                    break;

                case "择吉优生"://择吉优生
                    productId = String.valueOf(8011);
                    confirmModels = new ArrayList<>();
                    ConfirmOrderModel model3 = new ConfirmOrderModel();
                    model3.setName("择吉优生");
                    productId = String.valueOf(8011);
                    if (!TextUtils.isEmpty(price)) {
                        model3.setPrice(String.valueOf(Double.parseDouble(price) / 100));
                    }
                    confirmModels.add(model3);
                    break;

                case "玄盘解名"://解名
                    productId = String.valueOf(8012);
                    confirmModels = new ArrayList<>();
                    ConfirmOrderModel model4 = new ConfirmOrderModel();
                    model4.setName("玄盘解名");
                    productId = String.valueOf(8012);
                    if (!TextUtils.isEmpty(price)) {
                        model4.setPrice(String.valueOf(Double.parseDouble(price) / 100));
                    }
                    confirmModels.add(model4);
                    break;

                case "桃花运"://桃花运
                    productId = String.valueOf(8013);
                    confirmModels = new ArrayList<>();
                    ConfirmOrderModel model5 = new ConfirmOrderModel();
                    model5.setName("桃花运");
                    productId = String.valueOf(8013);
                    if (!TextUtils.isEmpty(price)) {
                        model5.setPrice(String.valueOf(Double.parseDouble(price) / 100));
                    }
                    confirmModels.add(model5);
                    break;

                case "健康运":
                    productId = String.valueOf(8018);
                    confirmModels = new ArrayList<>();
                    ConfirmOrderModel model6 = new ConfirmOrderModel();
                    model6.setName("健康运");
                    productId = String.valueOf(8018);
                    if (!TextUtils.isEmpty(price)) {
                        model6.setPrice(String.valueOf(Double.parseDouble(price) / 100));
                    }
                    confirmModels.add(model6);
                    break;

                case "事业运":
                    productId = String.valueOf(8019);
                    confirmModels = new ArrayList<>();
                    ConfirmOrderModel model7 = new ConfirmOrderModel();
                    model7.setName("事业运");
                    productId = String.valueOf(8019);
                    if (!TextUtils.isEmpty(price)) {
                        model7.setPrice(String.valueOf(Double.parseDouble(price) / 100));
                    }
                    confirmModels.add(model7);
                    break;

                case "学业运":
                    productId = String.valueOf(8020);
                    confirmModels = new ArrayList<>();
                    ConfirmOrderModel model8 = new ConfirmOrderModel();
                    model8.setName("学业运");
                    productId = String.valueOf(8020);
                    if (!TextUtils.isEmpty(price)) {
                        model8.setPrice(String.valueOf(Double.parseDouble(price) / 100));
                    }
                    confirmModels.add(model8);
                    break;


            }

        }

        //获取代金券列表
        mVouchersPresenter.getCouponList(8020);

        // Each row shows the name, "￥" plus the price and "x" plus the count. The icon depends
        // only on confirmType, so all rows share one icon.
        recyclerView.setAdapter(new BaseQuickAdapter<ConfirmOrderModel, BaseViewHolder>(R.layout.item_confirm_order, confirmModels) {
            @Override
            protected void convert(BaseViewHolder helper, ConfirmOrderModel item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_price, "￥" + item.getPrice())
                        .setText(R.id.tv_count, "x" + item.getCount());

                ImageView icon = helper.getView(R.id.iv_icon);
                if (icon != null) {
                    // Without a type the icon keeps its layout default; the row texts are already
                    // set by this point.
                    if (TextUtils.isEmpty(confirmType)) {
                        return;
                    }
                    switch (confirmType) {
                        case "财富运"://财富运
                            icon.setImageResource(R.drawable.confirm_wealth);
                            break;

                        case "命理流年"://流年
                            icon.setImageResource(R.drawable.confirm_year);
                            break;

                        case "吉祥取名"://取名
                            icon.setImageResource(R.drawable.confirm_bname);
                            break;

                        case "择吉优生"://择吉优生
                            icon.setImageResource(R.drawable.confirm_birth);
                            break;

                        case "玄盘解名"://解名
                            icon.setImageResource(R.drawable.confirm_name);
                            break;

                        case "桃花运"://桃花运
                            icon.setImageResource(R.drawable.confirm_blossom);
                            break;

                        case "健康运":
                            icon.setImageResource(R.drawable.confirm_healthy);
                            break;

                        case "事业运":
                            icon.setImageResource(R.drawable.confirm_cause);
                            break;

                        case "学业运":
                            icon.setImageResource(R.drawable.confirm_schoolwork);
                            break;


                    }
                }
            }
        });
        tvGender.setText(gender);
        tvDate.setText("阳历 | " + date);
        tvAddress.setText(address);
        // The total starts undiscounted, e.g. "9900" shows "￥99.0", and a voucher overwrites it
        // later.
        if (!TextUtils.isEmpty(price)) {
            tvPriceCount.setText("￥" + Double.parseDouble(price) / 100);
        }

    }

    /**
     * The pay button submits the order in one of three forms, tried in order: the chosen year
     * list, the date string, then the current calendar year. Each form first shows a progress
     * dialog, which loadDataFail dismisses on error.
     */
    @OnClick({R.id.btn_pay, R.id.tv_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                //行运时间不为空 直接传递行运时间
                if (checkYear != null && checkYear.size() > 0) {
                    DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
                    mVouchersPresenter.setYearInfo(testNO, checkYear, couponId);
                    return;
                } else if (!TextUtils.isEmpty(date)) {
                    //阳历时间不为空
                    try {
                        // A date containing a dash is reduced by DateUtils.getMeasureDate before
                        // it is sent. If that yields an empty string, a toast is shown and nothing
                        // is submitted.
                        if (date.contains("-")) {
                            //传递过来的时间为以“-”拼接的时间，需要拆分
                            DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
                            Date dateTime = DateUtils.pareDate(date);
                            DateUtils.getYear(dateTime);
                            DateUtils.getMonth(dateTime);
                            DateUtils.getDay(dateTime);
                            if (!TextUtils.isEmpty(DateUtils.getMeasureDate(date))) {
                                mVouchersPresenter.setYearInfo(testNO, DateUtils.getMeasureDate(date), couponId);
                            } else {
                                showShortToast(getResources().getString(R.string.select_date_commit_error));
                            }
                        } else {
                            //不包含“-” 直接提交
                            DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
                            mVouchersPresenter.setYearInfo(testNO, date, couponId);
                        }

                    } catch (Exception e) {
                        // A parse or submit exception only closes the progress dialog; no message
                        // is shown.
                        DialogUtils.dismiss();
                    }


                } else {
                    DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
                    // With neither years nor a date, the current calendar year is sent as a
                    // four-digit string.
                    mVouchersPresenter.setYearInfo(testNO, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), couponId);
                }

                break;
            case R.id.tv_coupon:
                // Request code 1001 is matched in onFragmentResult, which passes the picked
                // voucher to loadVouchersData.
                startForResult(VouchersDoNotUseFragment.newInstance(true), 1001);//跳转到代金券页面
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 11 is the payment screen opened by goNextPay. On success, its result is
        // handed to the host activity and this screen closes.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Recomputes the total from the voucher screen's result. It first resets price to the
     * undiscounted cents in nextPrice, so an earlier discount is not applied twice.
     */
    void loadVouchersData(Bundle data) {
        not_use_vouchers = data.getBoolean("not_use_vouchers");
        price = nextPrice.toString();
        // With no voucher, couponId is cleared and the full amount is shown, e.g. "9900" shows
        // "￥99.0".
        if (not_use_vouchers) {
            //不使用优惠券
            tvCoupon.setText("暂不使用代金券");
            couponId = null;
            double value = Double.parseDouble(price) / 100;
            price = String.valueOf(value);
            tvPriceCount.setText("￥" + value);
        } else {
            vouchers_name = data.getString("vouchers_name");
            vouchers_money = data.getString("vouchers_money");
            vouchers_id = data.getString("vouchers_id");
            vouchers_type = data.getString("vouchers_type");
            //使用优惠券
            couponId = vouchers_id;
            // The runnable reads price after the reset above, so the discount is taken from the
            // original cents.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DecimalFormat df = new DecimalFormat("#####0.00");
                        // Voucher money is in cents, e.g. "1000" formats to "10.00".
                        double price_all = Double.parseDouble(vouchers_money) / 100;//优惠券金额
                        String code_price = df.format(price_all);
                        SystemOutTools.getInstance().logMessage("当前vouchers_name---" + vouchers_name + " ----vouchers_price" + code_price);
                        tvCoupon.setText("-" + code_price);
                        tvCoupon.setTextColor(Color.parseColor("#19b37b"));

                        double price_pay = Double.parseDouble(price) / 100;//订单金额
                        // With price "9900", 99.0 − 10.00 = 89.0. This is rounded half-up to two
                        // places and shown as "￥89.0".
                        double count = price_pay - Double.parseDouble(code_price);
                        BigDecimal bigDecimal = new BigDecimal(count);
                        double value = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // A voucher worth the whole order or more sets the total to zero instead
                        // of showing a negative amount.
                        if (value <= 0) {
                            tvPriceCount.setText("￥0");
                            price = String.valueOf(0);
                        } else {
                            tvPriceCount.setText("￥" + value);
                            price = String.valueOf(value);
                        }
                    } catch (Exception e) {
                        // A missing or non-numeric amount ends up here; any labels already set
                        // before the failure keep their new text.
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the voucher request 1001 is handled. A cancelled pick leaves the current voucher
        // and total as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            loadVouchersData(data);

        }
    }

    @Override
    public void loadDataFail(String failureMsg) {
        // Closes the progress dialog opened on pay before showing the message.
        DialogUtils.dismiss();
        showShortToast(failureMsg);

    }

    @Override
    public void loadRequestTimeOut() {
        showShortToast(R.string.request_time_out);

    }

    /**
     * 获取优惠券
     *
     * @param vouchersModel
     */
    @Override
    public void getVouchers(VouchersModel vouchersModel) {
        // Without an amount there is nothing to discount, so the default voucher is ignored.
        if (TextUtils.isEmpty(price)) {
            return;
        }
        // A null model or an id of 0 means there is no voucher; couponId and the shown total stay
        // unchanged.
        if (vouchersModel == null || vouchersModel.getId() == 0) {
            return;
        } else {
            couponId = String.valueOf(vouchersModel.getId());
            DecimalFormat df = new DecimalFormat("#####0.00");
            String format = df.format(Double.parseDouble(String.valueOf(vouchersModel.getMoney())) / 100);//转成元
            // Starts from the undiscounted cents in nextPrice, as loadVouchersData does.
            String price_all = df.format(Double.parseDouble(nextPrice.toString()) / 100);//转成元

            tvCoupon.setText("-" + format);
            tvCoupon.setTextColor(Color.parseColor("#19b37b"));

            // Both amounts are two-place strings, e.g. "99.00" − "10.00" formats to "89.00", which
            // parses back to 89.0 and shows as "￥89.0". A result of zero or less shows "￥0".
            String result = df.format(Double.parseDouble(price_all) - Double.parseDouble(format));
            Double value = Double.parseDouble(result);
            if (value <= 0) {
                tvPriceCount.setText("￥0");
                price = String.valueOf(0);
            } else {
                tvPriceCount.setText("￥" + value);
                price = String.valueOf(value);
            }
        }
    }

    @Override
    public void goNextPay() {
        Bundle bundle = new Bundle();
        // The amount sent is parsed from the shown total, so that label must read "￥" followed by
        // a number: "￥89.0" gives "89.0" and "￥0" gives "0.0".
        bundle.putString("price", String.valueOf(Double.parseDouble(tvPriceCount.getText().toString().split("￥")[1])));
        bundle.putString("test_no", testNO);
        bundle.putString("coupon_id", couponId);
        // Request code 11 is handled in onActivityResult.
        startActivityForResult(new Intent(getActivity(), OrderPayActivity.class).putExtras(bundle), 11);
    }

}
