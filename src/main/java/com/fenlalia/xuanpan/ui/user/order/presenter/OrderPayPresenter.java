/*
 * Asks the server for payment data and reports it to an OrderPayView. getPayInfo and getZFBInfo
 * request the information needed to start a payment, and getPayResult checks an order's payment.
 * All answers arrive in onLoadDataSuccess, keyed by tag. For pay information, code 0 hands the
 * data to wxOrAlipay, code 200 reports the order number through noPayForVouchers, and any other
 * code passes the message to loadDataFail.
 */
package com.fenlalia.xuanpan.ui.user.order.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.order.model.PayOrderWxInfoModel;
import com.fenlalia.xuanpan.ui.user.order.view.OrderPayView;

import java.util.HashMap;
import java.util.Map;

public class OrderPayPresenter extends BasePresenter<OrderPayView> {

    public OrderPayPresenter(@NonNull OrderPayView view) {
        super(view);
    }

    public void getPayInfo(String no, String couponId, String payType) {
        Map<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        // A number containing "OD" is sent as an existing order number, and anything else as a
        // test number. For example, "OD123" goes as orderNo and "123" as testNo.
        if (no.contains("OD")) {
            params.put("orderNo", no);
        } else {
            params.put("testNo", no);
        }
        // The literal text "null" is skipped as well as null and empty, so a coupon id holding
        // that word is not sent.
        if (!TextUtils.isEmpty(couponId) && !couponId.equals("null")) {
            params.put("couponId", couponId);
        }
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.GET_ORDER_PAY_INFO,
                PayOrderWxInfoModel.class, this);
    }

    public void getPayResult(String orderNo){
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The reply is parsed only as a plain BaseApiResponse, because the view needs just success
        // or failure.
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.GET_PAY_RESULT,
                BaseApiResponse.class, this);
    }

    /**
     * 获取支付宝支付信息
     */
    public void getZFBInfo(String testNo, String couponId) {
        Map<String, Object> params = new HashMap<>();
        // This path always sends payType "1" with a test number, whereas getPayInfo takes both the
        // pay type and the number kind from the caller.
        params.put("payType", String.valueOf(1));
        params.put("testNo", testNo);
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        }

        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.GET_ORDER_ZFB_PAY_INFO,
                PayOrderWxInfoModel.class, this);
    }


    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse response) {
        switch (tag) {
            // The Alipay request's reply is the same pay information, handled the same way.
            case GET_ORDER_ZFB_PAY_INFO:
            case GET_ORDER_PAY_INFO:
                // The data is cast before the code is checked. In these two cases isViewAttached
                // is not consulted, so the view is called directly.
                PayOrderWxInfoModel data = (PayOrderWxInfoModel) response.getData();
                switch (response.getCode()) {
                    /*正常发起微信或者支付宝支付*/
                    case 0:
                        getMvpView().wxOrAlipay(data);
                        break;
                    case 200:
                        // Code 200 reads the order number from the reply, so data must be non-null
                        // here.
                        getMvpView().noPayForVouchers(data.getOrderNo());
                        break;
                    default:
                        // Any other code goes to loadDataFail with the server's message.
                        getMvpView().loadDataFail(response.getMsg());
                        break;
                }


                break;
            case GET_PAY_RESULT:
                // When isViewAttached is false, the message is passed to loadDataFail instead of
                // being dropped.
                if (isViewAttached(response)) {
                    getMvpView().selectPayResult();
                }else {
                    getMvpView().loadDataFail(response.getMsg());
                }

                break;
        }
    }
}
