/*
 * Declares the callbacks, beyond BaseView, for a loaded OrderBeanModel list and for completed
 * delete and cancel actions.
 */
package com.fenlalia.xuanpan.ui.user.order.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.order.model.OrderBeanModel;

public interface OrderView extends BaseView{

    void getOrderList(OrderBeanModel orderBeanModel);
    void delOrder();
    void cancelOrder();

}
