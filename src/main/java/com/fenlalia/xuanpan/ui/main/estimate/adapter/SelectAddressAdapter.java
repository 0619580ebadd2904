/*
 * Shows Baidu map POI search results as text rows built from item_text, whose root view is cast to
 * TextView. The city given to the constructor decides the label: a POI in a different city shows
 * its city before its name.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;

public class SelectAddressAdapter extends BaseQuickAdapter<PoiInfo,BaseViewHolder> {

    private String city;

    public SelectAddressAdapter(String city) {
        super(R.layout.item_text);
        this.city = city;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        // Sets a fixed row height on every bind, overriding the layout's own height.
        helper.itemView.getLayoutParams().height = helper.itemView.getResources().getDimensionPixelOffset(R.dimen.px_100);
        // TextUtils.equals treats two nulls as equal. For example, with city "A", a POI in city
        // "B" shows "B  name".
        if (!TextUtils.equals(city, item.getCity())) {
            ((TextView)helper.itemView).setText(item.getCity() + "  " + item.getName());
        } else {
            ((TextView)helper.itemView).setText(item.getName());
        }
    }
}
