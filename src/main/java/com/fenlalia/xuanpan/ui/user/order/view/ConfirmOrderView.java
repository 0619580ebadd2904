/*
 * Declares the callbacks, beyond those of BaseView, that receive a VouchersModel or signal the
 * move to payment.
 */
package com.fenlalia.xuanpan.ui.user.order.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.order.model.VouchersModel;

public interface ConfirmOrderView extends BaseView {

    void getVouchers(VouchersModel model);
    void goNextPay();

}
