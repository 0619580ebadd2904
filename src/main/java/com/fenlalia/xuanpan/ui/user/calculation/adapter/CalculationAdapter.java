/*
 * Binds each CalculationModel to a list row. It writes the project name, time, address and a
 * name-with-gender line, registers the delete and view children for click callbacks, and toggles a
 * free-test tag. Items whose item_name contains "择吉" take their time from test_time. All others
 * take it from t_time with a calendar label.
 */
package com.fenlalia.xuanpan.ui.user.calculation.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.user.calculation.model.CalculationModel;

import java.util.List;

/**
 * 测算记录列表 Adapter
 */
public class CalculationAdapter extends BaseQuickAdapter<CalculationModel, BaseViewHolder> {

    public CalculationAdapter(int layoutResId, List<CalculationModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalculationModel item) {
        // Registering image_delete and tv_look here is what lets the fragment's
        // OnItemChildClickListener receive those taps together with the item position.
        helper.setText(R.id.tv_project_name, mContext.getString(R.string.measure_type, item.getItem_name()))
                .addOnClickListener(R.id.image_delete).addOnClickListener(R.id.tv_look);
        if (item.getItem_name().contains("择吉")) {
            helper.setText(R.id.tv_time, mContext.getString(R.string.bcreate_birth, item.getTest_time()));
            if(!StringUtils.isEmpty(item.getT_address())){
                helper.setText(R.id.tv_address, mContext.getString(R.string.birth_record_address, item.getT_address()));
            }
            // An empty t_name falls back to the gender string. t_gender "2" shows male, and any
            // other value, including null, shows female.
            helper.setText(R.id.tv_name, mContext.getString(R.string.left_vertical_right, StringUtils.isEmpty(item.getT_name()) ? mContext.getString(R.string.gender) : item.getT_name(), StringUtils.equals(item.getT_gender(), "2") ? mContext.getString(R.string.male) : mContext.getString(R.string.female)));
        } else {
            // t_type "1" picks the Gregorian label and any other value picks the lunar one. For
            // example, t_type "0" with t_time "1990-05-01" renders through
            // birth_record_lunar_calendar.
            helper.setText(R.id.tv_time, item.getT_type().equals("1") ? mContext.getString(R.string.birth_record_gregorian_calendar, item.getT_time()) : mContext.getString(R.string.birth_record_lunar_calendar, item.getT_time()));
            if(!StringUtils.isEmpty(item.getT_address())){
                helper.setText(R.id.tv_address, mContext.getString(R.string.birth_record_address, item.getT_address()));
            }
            helper.setText(R.id.tv_name, mContext.getString(R.string.left_vertical_right, StringUtils.isEmpty(item.getT_name()) ? mContext.getString(R.string.gender) : item.getT_name(), StringUtils.equals(item.getT_gender(), "2") ? mContext.getString(R.string.male) : mContext.getString(R.string.female)));
        }

        // is_help "1" shows the free-test tag, and any other value hides it.
        helper.setVisible(R.id.tv_free_test, StringUtils.equals(item.getIshelp(), "1"));
    }
}
