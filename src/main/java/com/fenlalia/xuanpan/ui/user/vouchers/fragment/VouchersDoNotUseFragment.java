/*
 * Shows the user's unused vouchers in one of two modes, chosen by the is_select_mode argument. In
 * browse mode, tapping a voucher opens MainActivity and the extra button stays hidden. In select
 * mode, tapping a voucher returns it to the caller as a fragment result, while the do-not-use
 * button returns a flag saying none was chosen; both then finish the screen. loadData asks
 * VouchersPresenter.getCouponList(0) for the list, and the reply comes back through this view's
 * getCouponList, which hands it to the base class.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.user.vouchers.adapter.VouchersDoNotUseAdapter;
import com.fenlalia.xuanpan.ui.user.vouchers.model.VouchersModel;
import com.fenlalia.xuanpan.ui.user.vouchers.presenter.VouchersPresenter;
import com.fenlalia.xuanpan.ui.user.vouchers.view.VouchersView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代金卷 未使用的代金券
 */
public class VouchersDoNotUseFragment extends BaseLoadDataFragment<VouchersModel> implements VouchersView {
    @BindView(R.id.tv_do_not_use_the_vouchers)
    public TextView tvDoNotUseTheVouchers;
    private VouchersDoNotUseAdapter mAdapter;
    private VouchersPresenter mPresenter;
    /**
     * Read from the arguments in initData; both the item-click handler and onViewClicked branch on
     * it.
     */
    private boolean mIsSelectMode = false;

    public static VouchersDoNotUseFragment newInstance(boolean isSelectMode) {
        SystemOutTools.getInstance().logMessage("isSelectMode--------" + isSelectMode);
        Bundle args = new Bundle();
        args.putBoolean("is_select_mode", isSelectMode);
        VouchersDoNotUseFragment fragment = new VouchersDoNotUseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_vouchers_order;
    }

    @Override
    public void initData() {
        // mAdapter is assigned only in setAdapter, so the setHide call below relies on
        // super.initData having already built the adapter; otherwise it is null here.
        super.initData();
        mPresenter = new VouchersPresenter(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mIsSelectMode = getArguments().getBoolean("is_select_mode", false);
            SystemOutTools.getInstance().logMessage("mIsSelectMode--------" + mIsSelectMode);
            mAdapter.setHide( mIsSelectMode);
        }
        // Runs even without arguments; the mode then stays false and the button is hidden.
        tvDoNotUseTheVouchers.setVisibility(mIsSelectMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData() {
        // Status 0 is what this unused-voucher tab requests; the used and expired tabs send 1 and
        // 2.
        mPresenter.getCouponList(0);
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<VouchersModel> data) {
        mAdapter = new VouchersDoNotUseAdapter(R.layout.item_vouchers_do_not_use, data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VouchersModel item = mAdapter.getItem(position);
            if (item == null) return;
            if (mIsSelectMode) {
                // 16 is only the initial capacity; the map holds a single entry for the analytics
                // event.
                Map<String, String> map = new HashMap<>(16);
                map.put("type", "列表");
                MobclickAgent.onEvent(MyApplication.getApplication(), "use_vouchers", map);
                Bundle bundle = new Bundle();
                // The caller reads these keys from the result; the amount is passed as the model's
                // string, unconverted.
                bundle.putString("vouchers_name", StringUtils.equals("0", item.getType()) ? "通用代金券" : "专用代金券");
                bundle.putString("vouchers_money", item.getMoney());
                bundle.putString("vouchers_id", item.getId());
                bundle.putString("vouchers_type", item.getType());
                setFragmentResult(RESULT_OK, bundle);
                finish();
            } else {
                // In browse mode, a tap opens MainActivity with 0 and leaves this screen in place.
                MainActivity.launch(getContext(), 0);
            }
        });
        return mAdapter;
    }

    @NonNull
    @Override
    public EmptyCallback setEmptyView() {
        return new EmptyCallback.Builder()
                .setImg(R.drawable.ic_callback_empty_vouchers)
                .setTitle(getString(R.string.callback_empty_vouchers))
                .build();
    }

    @Override
    public void getCouponList(List<VouchersModel> data) {
        loadDataSuccess(data);
    }

    @OnClick(R.id.tv_do_not_use_the_vouchers)
    public void onViewClicked(View view) {
        // Repeat taps on the same view id are dropped here, on top of the binding's debouncing
        // listener.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        if (mIsSelectMode) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("not_use_vouchers", true);
            setFragmentResult(RESULT_OK, bundle);
        }
        // Finishes in both modes; only select mode sets a result first.
        finish();
    }
}
