/*
 * Shows the orders still waiting for payment and reacts to what happens to them elsewhere. The
 * list, paging and refresh layout are inherited from BaseOrderFragment. loadData requests a page,
 * and setAdapter wraps the rows and routes taps to the details screen, the pay screen or the
 * cancel dialog. The fragment stays registered on EventBus from onCreate to onDestroy and listens
 * for Intents. The tapped order kept in mModel links a pay tap to the later "order_pay_success"
 * event, whose handler waits a second off the main thread and then opens a result screen built
 * from that order.
 */
package com.fenlalia.xuanpan.ui.user.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.ChoosingJiguActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderDetailsActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderPayActivity;
import com.fenlalia.xuanpan.ui.user.order.adapter.OrderNotPayingAdapter;
import com.fenlalia.xuanpan.ui.user.order.model.OrderModel;
import com.fenlalia.xuanpan.utils.MoneyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderNotPayingFragment extends BaseOrderFragment {


    private OrderNotPayingAdapter mAdapter;
    /**
     * Null until a row button is tapped; each later tap replaces it, including a tap on cancel.
     */
    OrderModel mModel;


    /**
     * Arguments are empty; nothing is read back from them.
     */
    public static OrderNotPayingFragment newInstance() {
        Bundle args = new Bundle();

        OrderNotPayingFragment fragment = new OrderNotPayingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, not for the view's lifetime, so events
        // are still delivered between onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void loadData() {
        // The first argument is fixed at 0 for this tab; mPageNumber is the inherited page
        // counter.
        mPresenter.getOrderList(0, mPageNumber);
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<OrderModel> mList) {
        mAdapter = new OrderNotPayingAdapter(R.layout.item_order_not_paying, mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps on the same view id within the guard's window are dropped, so one
                // tap opens one screen.
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    return;
                }

                OrderModel order = (OrderModel) adapter.getItem(position);
                // If there is no item at this position, nothing is opened.
                if (order == null) {
                    return;
                }
                OrderDetailsActivity.launch(_mActivity, order.getOrder_number());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped order is kept in mModel because the EventBus handler below reads it
                // after the pay screen reports back.
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    return;
                }

                mModel = (OrderModel) adapter.getItem(position);
                if (mModel == null) {
                    return;
                }
                // Only the pay and cancel buttons act; taps on any other child view do nothing.
                int i = view.getId();
                if (i == R.id.sb_payment) {
                    // The amount left to pay is passed to the pay screen in yuan, converted from the stored
                    // penny value; the coupon id is passed as text.
                    OrderPayActivity.launch(getContext(), MoneyUtils.pennyToYuan(mModel.getFinal_money()), mModel.getOrder_number(), String.valueOf(mModel.getCoupon_id()));

                } else if (i == R.id.sb_cancel_the_order) {
                    // Only the order number is passed to the dialog.
                    showCancelOrderDialog(mModel.getOrder_number());
                }
            }
        });
        return mAdapter;
    }


    /**
     * ThreadMode.MAIN delivers on the main thread, which the refresh and dialog calls below need.
     * Only the Intent's action is read; any action other than the two cases is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Intent intent) {
        // Switching on a null String throws a NullPointerException, so a null action is rejected
        // first.
        if (intent.getAction() == null) {
            return;
        }
        SystemOutTools.getInstance().logMessage("收到发射过来的信息----");
        switch (intent.getAction()) {
            case "order_cancel_success":
                // A cancel success only refreshes the list.
                mSmartRefreshLayout.autoRefresh();
                break;
            case "order_pay_success":
            // A pay success refreshes the list and then opens the result screen.

                mSmartRefreshLayout.autoRefresh();
                // The dialog covers the one-second wait on the pool thread below.
                DialogUtils.showProgressDialog(getContext(), R.string.please_hold, false);
                // Sleeping on the single-thread pool keeps the main thread free. Only the dismiss
                // goes back to the UI thread; the bundle and the navigation call run on the pool
                // thread.
                ThreadUtils.getSinglePool().submit(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(1000);
                        _mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismiss();
                            }
                        });
                        // mModel is read here, one second after the event, so it names whichever
                        // order's button was tapped last.
                        SystemOutTools.getInstance().logMessage("当前精度--" + mModel.getT_longitude() + " ---- " + mModel.getT_latitude() + " ---" + mModel.getOrder_number());
                        // Every key goes to whichever screen is chosen below; "is_last_result" is
                        // false and "hours" is the text "0" for every order.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_last_result", false);
                        bundle.putString("order_id", mModel.getOrder_number());
                        bundle.putString("gender", mModel.getT_gender());
                        bundle.putString("select_date", mModel.getT_time());
                        bundle.putString("address", mModel.getT_address());
                        bundle.putString("select_type", mModel.getT_type());
                        bundle.putString("longitude", mModel.getT_longitude());
                        bundle.putString("latitude", mModel.getT_latitude());
                        bundle.putString("name", mModel.getT_name());
                        bundle.putString("birthDay", mModel.getTest_time());
                        bundle.putString("hours", String.valueOf(0));
                        // The keyword checks have no else, so when a name holds several keywords
                        // the last match wins: a name containing both 财富 and 流年 ends with type
                        // 8009. A name with none of them leaves "type" unset.
                        String item_name = mModel.getItem_name();

                        if (item_name.contains("财富")) {
                            bundle.putInt("type", 8008);
                        }
                        if (item_name.contains("学业")) {
                            bundle.putInt("type", 8020);
                        }
                        if (item_name.contains("桃花")) {
                            bundle.putInt("type", 8013);
                        }
                        if (item_name.contains("健康")) {
                            bundle.putInt("type", 8018);
                        }
                        if (item_name.contains("事业")) {
                            bundle.putInt("type", 8019);
                        }
                        if (item_name.contains("流年")) {
                            bundle.putInt("type", 8009);
                        }
                        if (item_name.contains("解名")) {
                            bundle.putInt("type", 8012);
                        }
                        if (item_name.contains("取名")) {
                            bundle.putInt("type", 8010);
                        }
                        // 择吉 is checked on its own and opens ChoosingJiguActivity with three extra
                        // keys. Every other name, including one with no keyword, opens
                        // EstimateResultActivity.
                        if (item_name.contains("择吉")) {
                            // The lucky-day page reads gender, place and "opened again" (ispay)
                            // under these names.
                            bundle.putString("isMen", mModel.getT_gender());
                            bundle.putString("addr", mModel.getT_address());
                            bundle.putString("ispay", String.valueOf(1));
                            toPageWhetherTheLogin(ChoosingJiguActivity.class, bundle);

                        } else {
                            toPageWhetherTheLogin(EstimateResultActivity.class, bundle);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in onCreate; without it EventBus would
        // keep calling a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
