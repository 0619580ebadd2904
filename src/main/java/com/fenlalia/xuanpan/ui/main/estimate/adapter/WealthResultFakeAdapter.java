/*
 * Binds EstimateResultFakeModel rows: the name and a newline-joined detail text, a blue image
 * whose visibility follows the isWealth flag, and a doubt icon shown when ExplainUtils reports
 * true for the name. Taps on tv_name and iv_doubt go to the adapter's child-click listener.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.utils.ExplainUtils;

import java.util.List;

public class WealthResultFakeAdapter extends BaseQuickAdapter<EstimateResultFakeModel, BaseViewHolder> {

    /**
     * Read during convert; setWealth does not refresh the list, so the change appears only on rows
     * bound afterward.
     */
    private boolean isWealth = true;

    public WealthResultFakeAdapter(int layoutResId, @Nullable List<EstimateResultFakeModel> data, boolean isWealth) {
        super(layoutResId, data);
        this.isWealth = isWealth;
    }

    public void setWealth(boolean wealth) {
        isWealth = wealth;
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateResultFakeModel item) {
        // When the name is empty, neither the name nor the detail text is set on this bind.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
            // Entries are joined with a newline between them and none after the last; an empty or
            // null list leaves tv_detail untouched.
            if (item.getDetails() != null && item.getDetails().size()>0) {
                StringBuffer detail= new StringBuffer();
                for (int i = 0; i <item.getDetails().size() ; i++) {
                    if (i < item.getDetails().size()-1) {
                        detail.append(item.getDetails().get(i) + "\n" );
                    } else {
                        detail.append(item.getDetails().get(i));
                    }

                }
                helper.setText(R.id.tv_detail, detail.toString());
            }

        }
        ImageView imageView = helper.getView(R.id.iv_doubt);

        ImageView blueImage = helper.getView(R.id.image_blue);
        SystemOutTools.getInstance().logMessage("去掉---" + isWealth);

        // True hides the blue image as GONE; false shows it.
        if (isWealth) {
            blueImage.setVisibility(View.GONE);
        } else {
            blueImage.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            // A new ExplainUtils is built and initialised on each bind; when the name is empty,
            // the icon's visibility is left unchanged.
            if (new ExplainUtils().init().isNoun(item.getName())) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        helper.addOnClickListener(R.id.tv_name).addOnClickListener(R.id.iv_doubt);

    }
}
