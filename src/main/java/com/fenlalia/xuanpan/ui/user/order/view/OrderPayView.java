/*
 * Declares the callbacks, beyond BaseView, for a PayOrderWxInfoModel result, a pay-result step,
 * and a no-payment case given voucher ids.
 */
package com.fenlalia.xuanpan.ui.user.order.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.order.model.PayOrderWxInfoModel;

public interface OrderPayView extends BaseView{

    void wxOrAlipay(PayOrderWxInfoModel model);
    void selectPayResult();
    void noPayForVouchers(String ids);
}
