/*
 * Data needed to start a payment. payType alone decides whether the caller uses alipay or wxpay.
 */
package com.fenlalia.xuanpan.ui.user.order.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * 发起支付所需信息：payType "1" 为支付宝 (alipay 为订单串)，否则为微信 (wxpay)
 */
@Getter
@Setter
public class PayOrderWxInfoModel extends BaseApiResponse<PayOrderWxInfoModel> {
    private String orderNo;
    private String payType;
    private String alipay;
    private WxpayBean wxpay;

    @Getter
    @Setter
    public static class WxpayBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * Holds the payment package value. The field is named packages because package is a
         * reserved Java keyword.
         */
        private String packages;
        private String nonceStr;
        private String timeStamp;
        private String sign;
    }
}
