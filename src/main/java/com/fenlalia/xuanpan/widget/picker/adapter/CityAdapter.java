/*
 * Binds each CityModel to a list row by writing its name into the row view, which must itself be a
 * TextView.
 */
package com.fenlalia.xuanpan.widget.picker.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.widget.picker.model.CityModel;

import java.util.List;

/**
 * One row per province, city or area name; the row layout (item_text) is a single TextView.
 */
public class CityAdapter extends BaseQuickAdapter<CityModel, BaseViewHolder> {

    public CityAdapter(int layoutResId, List<CityModel> data) {
        super(layoutResId, data);
    }

    /**
     * itemView is cast directly, so a row layout whose root is not a TextView throws
     * ClassCastException when the row is bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, CityModel item) {
        ((TextView) helper.itemView).setText(item.getName());
    }
}
