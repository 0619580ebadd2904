/*
 * Fills each unused-voucher row with its amount, type label and validity text. It can also hide
 * the row's go-use button when the list is used to pick a voucher.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.user.vouchers.model.VouchersModel;
import com.fenlalia.xuanpan.utils.MoneyUtils;

import java.util.List;

/**
 * 代金卷 未使用的适配器
 */
public class VouchersDoNotUseAdapter extends BaseQuickAdapter<VouchersModel, BaseViewHolder> {

    /**
     * When true, convert sets tv_go_use to GONE on every row it binds.
     */
    private boolean isHide = false;

    public VouchersDoNotUseAdapter(int layoutResId, @Nullable List<VouchersModel> data) {
        super(layoutResId, data);
    }

    /**
     * notifyDataSetChanged rebinds every visible row so the new flag takes effect at once.
     */
    public void setHide(boolean hide) {
        isHide = hide;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VouchersModel item) {
        if (item == null) return;
        SystemOutTools.getInstance().logMessage("isHide----"+isHide);
        if (isHide) {
            helper.getView(R.id.tv_go_use).setVisibility(View.GONE);
        }
        // Type "0" gives the first label and any other value gives the second; null also gives the
        // second, since StringUtils.equals accepts null. The end-time text is formatted into the
        // vouchers_valid_time string.
        helper.setText(R.id.tv_price, MoneyUtils.pennyToYuan(item.getMoney()))
                .setText(R.id.tv_type, StringUtils.equals("0", item.getType()) ? "通用代金券" : "专用代金券")
                .setText(R.id.tv_time, mContext.getString(R.string.vouchers_valid_time, item.getEtimestr()));
    }

}
