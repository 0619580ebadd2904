/*
 * Binds each saved-name record to one row of the item layout passed to the constructor, filling
 * the title, date and address text views from the record.
 */
package com.fenlalia.xuanpan.ui.user.namecollection.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.user.namecollection.model.NameCollectionModel;

import java.util.List;

/**
 * 名字收藏
 */
public class NameCollectionAdapter extends BaseQuickAdapter<NameCollectionModel, BaseViewHolder> {


    public NameCollectionAdapter(@LayoutRes int layoutResId, @Nullable List<NameCollectionModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameCollectionModel item) {
        // A null row is left unbound, so the recycled holder keeps whatever text it showed before.
        if (item==null){
            return;
        }
        // Gender "2" selects the male label and any other value, null included, the female label.
        // Type "2" formats the birthday with the lunar template and anything else with the
        // Gregorian one; StringUtils.equals compares nulls without throwing.
        helper.setText(R.id.tv_title, mContext.getString(R.string.name_collection_name_gender, item.getName(), StringUtils.equals(item.getGender(),"2")?mContext.getString(R.string.male):mContext.getString(R.string.female)))
                .setText(R.id.tv_date, StringUtils.equals(item.getType(),"2")? mContext.getString(R.string.birth_record_lunar_calendar, item.getBirthDay()):mContext.getString(R.string.birth_record_gregorian_calendar, item.getBirthDay()))
                .setText(R.id.tv_address, mContext.getString(R.string.birth_record_address, item.getAddress()));
    }
}
