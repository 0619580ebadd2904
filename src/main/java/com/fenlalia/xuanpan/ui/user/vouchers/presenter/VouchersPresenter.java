/*
 * Loads the voucher list for one status and hands it to the view. getCouponList sends the request
 * through RxRequest with this presenter as its callback. onLoadDataSuccess then receives the reply
 * under the GET_COUPON_LIST tag, casts its data to a voucher list and passes it to
 * VouchersView.getCouponList.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.vouchers.model.VouchersModel;
import com.fenlalia.xuanpan.ui.user.vouchers.view.VouchersView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代金券列表
 */
public class VouchersPresenter extends BasePresenter<VouchersView> {

    public VouchersPresenter(VouchersView view) {
        super(view);
    }

    /**
     * @param status 0 未使用, 1 已使用, 2 已过期
     */
    public void getCouponList(int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        // The reply comes back later in onLoadDataSuccess tagged GET_COUPON_LIST, and
        // VouchersModel.class is the type the request is given for the reply.
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.GET_COUPON_LIST,
                VouchersModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse response) {
        switch (tag) {
            case GET_COUPON_LIST:
                // The view is called only when isViewAttached(response) passes; replies under any
                // other tag fall through the switch and are ignored.
                if (isViewAttached(response)) {
                    // The cast relies on VouchersModel declaring List<VouchersModel> as its data
                    // type.
                    List<VouchersModel> data = (List<VouchersModel>) response.getData();
                    getMvpView().getCouponList(data);
                }
                break;
        }
    }
}
