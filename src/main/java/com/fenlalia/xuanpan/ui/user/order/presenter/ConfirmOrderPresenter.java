/*
 * Sends the confirm-order screen's two requests and hands their results to a ConfirmOrderView.
 * getCouponList fetches coupon data under GET_COUPON_MAX_LIST. setYearInfo posts a test number,
 * the chosen years and an optional coupon id under SET_TEST_YEAR. RxRequest calls back
 * onLoadDataSuccess with the same tag, which passes the coupons to getVouchers or, once the years
 * are stored, calls goNextPay. join turns a list of years into one comma-separated string for the
 * list form of setYearInfo.
 */
package com.fenlalia.xuanpan.ui.user.order.presenter;

import android.text.TextUtils;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultOrderModel;
import com.fenlalia.xuanpan.ui.user.order.model.VouchersModel;
import com.fenlalia.xuanpan.ui.user.order.view.ConfirmOrderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {

    public ConfirmOrderPresenter(ConfirmOrderView view) {
        super(view);
    }

    public void getCouponList(int PayAmount) {
        Map<String, Object> params = new HashMap<>();
        // The result comes back through onLoadDataSuccess under GET_COUPON_MAX_LIST and is parsed
        // as a VouchersModel.
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.GET_COUPON_MAX_LIST,
                VouchersModel.class, this);
    }

    public void setYearInfo(String testNo, List<String> years, String couponId) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("testNo", testNo);
        // The years go out as one comma-separated string, for example ["a","b"] becomes "a,b". A
        // null or empty list sends an empty string.
        params.put("years", join(",", years));
        // couponId is left out when it is null or empty, so the server gets no coupon key at all
        // rather than a blank one.
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        }
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.SET_TEST_YEAR,
                EstimateResultOrderModel.class, this);
    }

    /**
     * Sends the same request as the list form, for callers that already hold the years as one
     * string, which is sent unchanged.
     */
    public void setYearInfo(String testNo, String years, String couponId) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("testNo", testNo);
        params.put("years", years);
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        }
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.SET_TEST_YEAR,
                EstimateResultOrderModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse response) {
        switch (tag) {
            case GET_COUPON_MAX_LIST:
                // The view is told only when isViewAttached(response) returns true. Otherwise the
                // result is dropped here.
                if (isViewAttached(response)) {
                    VouchersModel orderModel = (VouchersModel) response.getData();
                    getMvpView().getVouchers(orderModel);
                }

                break;
            case SET_TEST_YEAR:
                if (isViewAttached(response)) {
                    // The reply body is not read. Success alone moves the view on to payment.
                    getMvpView().goNextPay();
                }
                break;
        }

    }

    /**
     * Appends each element followed by the separator, then cuts the final character.
     */
    public String join(String join, List<String> list) {
        StringBuilder joinString = new StringBuilder();
        // A null or empty list returns an empty string, which also keeps the trim below from
        // running on an empty builder.
        if (list == null || list.isEmpty()) {
            return joinString.toString();
        }
        for (String s : list) {
            joinString.append(s).append(join);
        }
        // This removes exactly one character, so the separator is expected to be one character
        // long. For ["a","b"] the builder holds "a,b," and becomes "a,b".
        joinString.replace(joinString.length() - 1, joinString.length(), "");
        return joinString.toString();
    }
}
