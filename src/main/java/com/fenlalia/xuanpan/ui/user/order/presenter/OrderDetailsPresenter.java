/*
 * Loads one order's details for an OrderDetailsView. getOrder sends the order number under
 * GET_ORDER, and when RxRequest reports success, the OrderDetailsModel in the reply is handed to
 * the view's getOrder.
 */
package com.fenlalia.xuanpan.ui.user.order.presenter;

import android.support.annotation.NonNull;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.order.model.OrderDetailsModel;
import com.fenlalia.xuanpan.ui.user.order.view.OrderDetailsView;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {

    public OrderDetailsPresenter(@NonNull OrderDetailsView view) {
        super(view);
    }

    public void getOrder(String orderNo) {
        // 16 is only a starting capacity; a single entry is put.
        Map<String, Object> params = new HashMap<>(16);
        params.put("orderNo", orderNo);
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.GET_ORDER,
                OrderDetailsModel.class, this);
    }


    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse response) {
        // Tags other than GET_ORDER are ignored.
        switch (tag) {
            case GET_ORDER:
                if (isViewAttached(response)) {
                    // The cast relies on getOrder having named OrderDetailsModel as the reply
                    // type.
                    OrderDetailsModel data = (OrderDetailsModel) response.getData();
                    getMvpView().getOrder(data);
                }
                break;
        }
    }
}
