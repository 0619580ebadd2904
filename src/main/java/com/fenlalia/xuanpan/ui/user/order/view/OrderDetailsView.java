/*
 * Declares the one callback, beyond BaseView, that receives an OrderDetailsModel for display.
 */
package com.fenlalia.xuanpan.ui.user.order.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.order.model.OrderDetailsModel;

public interface OrderDetailsView extends BaseView{

    void getOrder(OrderDetailsModel model);
}
