/*
 * Shows one tab of the user's order list and reacts to taps and to Intents posted on the default
 * EventBus. The base fragment supplies mPageNumber and calls loadData and setAdapter; this class
 * picks the list filter code and wires the row and button clicks. A child-button tap stores the
 * tapped order in mModel. A later "order_pay_success" event reads that order to open the matching
 * result page after a three-second wait on a background thread. Registration in onCreate is paired
 * with unregistration in onDestroy.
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
import com.fenlalia.xuanpan.ui.main.estimate.ChoosingJiguActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderDetailsActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderPayActivity;
import com.fenlalia.xuanpan.ui.user.order.adapter.OrderAllAdapter;
import com.fenlalia.xuanpan.ui.user.order.model.OrderModel;
import com.fenlalia.xuanpan.utils.MoneyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order list tab that loads every order status and offers pay, cancel and test-again actions, plus
 * a jump to the result page after a pay event.
 */
public class OrderAllFragment extends BaseOrderFragment {

    /**
     * Order whose row button was tapped last; it is overwritten on each child click and read when
     * a pay-success event arrives, so it stays null until some button has been tapped.
     */
    OrderModel mModel;
    private OrderAllAdapter mAdapter;

    /**
     * The arguments Bundle is empty; no values are passed in.
     */
    public static OrderAllFragment newInstance() {

        OrderAllFragment fragment = new OrderAllFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so onMessageEvent receives posted Intents; it must be matched by the
        // unregister in onDestroy, or the bus keeps a reference to this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void loadData() {
        // Requests the current page with filter code 3; the cancelled tab uses the same call with
        // code 2.
        mPresenter.getOrderList(3, mPageNumber);
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<OrderModel> data) {
        // Builds the row adapter around the list handed in by the base class and keeps it in
        // mAdapter.
        mAdapter = new OrderAllAdapter(R.layout.item_order_all, data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps on the same view id inside the guard's interval are dropped, so a
                // double tap opens only one details page.
                if ((VerificationUtils.isFastDoubleClick(view.getId()))) {
                    return;
                }
                OrderModel model = (OrderModel) adapter.getItem(position);
                if (null == model) {
                    return;
                }
                OrderDetailsActivity.launch(_mActivity, model.getOrder_number());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // Stored in the field rather than a local so that the pay-success handler can
                // later tell which order was paid.
                mModel = (OrderModel) adapter.getItem(position);
                if (null == mModel) {
                    return;
                }
                // Both test-again buttons start a new estimate for the order's item number; ids
                // that match no case do nothing.
                switch (view.getId()) {
                    case R.id.sb_test_again_paying:
                    case R.id.sb_test_again_cancelled:
                        EstimateActivity.launch(getContext(), mModel.getItem_number());
                        break;
                    case R.id.sb_cancel_the_order:
                        showCancelOrderDialog(mModel.getOrder_number());
                        break;
                    case R.id.sb_payment:
                        // The amount left to pay is kept in fen in the model and handed over in yuan.
                        OrderPayActivity.launch(getContext(), MoneyUtils.pennyToYuan(mModel.getFinal_money()), mModel.getOrder_number(), String.valueOf(mModel.getCoupon_id()));
                        break;
                }

            }
        });
        return mAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Intent event) {
        // Switching on a null String throws NullPointerException, so Intents without an action are
        // ignored here.
        if (null == event.getAction()) {
            return;
        }
        switch (event.getAction()) {
            case "order_cancel_success":
                // A cancel success only refreshes the list.
                mSmartRefreshLayout.autoRefresh();
                break;
            case "order_pay_success":
                // The list refreshes even when no order was remembered; only the jump to the
                // result page needs mModel.
                mSmartRefreshLayout.autoRefresh();
                if (null == mModel) {
                    break;
                }
                DialogUtils.showProgressDialog(getContext(), R.string.please_hold, false);
                // The three-second sleep runs on the single-thread pool so the main thread stays
                // free to draw the progress dialog; the dismiss has to be posted back to the UI
                // thread.
                ThreadUtils.getSinglePool().submit(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(3000);
                        _mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismiss();
                            }
                        });

                        // Carries the remembered order's test inputs to the result page; "hours"
                        // is always the string "0".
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
                        bundle.putString("hours",String.valueOf(0));
                        // Each keyword match overwrites "type", so when a name contains several
                        // keywords the last matching check wins; when no keyword matches, the key
                        // is never set.
                        String itemName = mModel.getItem_name();
                        if (itemName.contains("财富")) {
                            bundle.putInt("type", 8008);
                        }
                        if (itemName.contains("学业")) {
                            bundle.putInt("type", 8020);
                        }
                        if (itemName.contains("桃花")) {
                            bundle.putInt("type", 8013);
                        }
                        if (itemName.contains("健康")) {
                            bundle.putInt("type", 8018);
                        }
                        if (itemName.contains("事业")) {
                            bundle.putInt("type", 8019);
                        }
                        if (itemName.contains("流年")) {
                            bundle.putInt("type", 8009);
                        }
                        if (itemName.contains("解名")) {
                            bundle.putInt("type", 8012);
                        }
                        if (itemName.contains("取名")) {
                            bundle.putInt("type", 8010);
                        }
                        if (itemName.contains("择吉")) {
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

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
