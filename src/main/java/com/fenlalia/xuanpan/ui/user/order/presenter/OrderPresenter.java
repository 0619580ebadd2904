/*
 * Runs the order-list screen's requests for an OrderView. getOrderList fetches one page of orders
 * of a given type, while cancelOrder and delOrder each act on one order number. Each request names
 * its tag, and onLoadDataSuccess matches that tag to tell the view. It passes the page model for
 * the list and only signals success for cancel and delete.
 */
package com.fenlalia.xuanpan.ui.user.order.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.order.model.OrderBeanModel;
import com.fenlalia.xuanpan.ui.user.order.model.OrderModel;
import com.fenlalia.xuanpan.ui.user.order.view.OrderView;

import java.util.HashMap;

public class OrderPresenter extends BasePresenter<OrderView> {

    public OrderPresenter(OrderView view) {
        super(view);
    }

    public void getOrderList(int type, int nowPage) {
        HashMap<String, Object> params = new HashMap<>();
        // type picks which orders are listed. OrderPayingFragment passes 1.
        params.put("type", type);
        params.put("nowpage", nowPage);
        // The page size is fixed at 12 and sent as a string, while the type and page number go out
        // as integers.
        params.put("pagesize", String.valueOf(12));
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.GET_ORDER_LIST,
                OrderBeanModel.class, this);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.CANCEL_ORDER,
                OrderModel.class, this);
    }

    /**
     * 删除订单
     */
    public void delOrder(String orderNo) {
        HashMap<String, Object> params = new HashMap<>();
        // Delete also names the API among its parameters and sends the number under the plural key
        // orderNos.
        params.put("api_name", "delorder");
        params.put("orderNos", orderNo);
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.DEL_ORDER,
                OrderModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse response) {
        switch (tag) {
            case GET_ORDER_LIST:
                // The cast relies on getOrderList having named OrderBeanModel as the reply type.
                if (isViewAttached(response)) {
                    OrderBeanModel responseData = (OrderBeanModel) response.getData();
                    getMvpView().getOrderList(responseData);
                }
                break;
            case CANCEL_ORDER:
                if (isViewAttached(response)) {
                    // Only success is passed on; the reply body is not read for cancel or delete.
                    getMvpView().cancelOrder();
                }
                break;
            case DEL_ORDER:
                if (isViewAttached(response)) {
                    getMvpView().delOrder();
                }
                break;
        }
    }
}
