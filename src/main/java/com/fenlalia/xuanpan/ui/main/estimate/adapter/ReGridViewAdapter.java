/*
 * Renders a grid of year checkboxes, each labelled with its item name followed by 年, and restyles
 * them against a threshold year. updateMeal and removeMeal store that threshold and a checked
 * flag, reset checkList to the single year last given to setYear, then call notifyDataSetChanged
 * so convert restyles every visible row. Rows whose numeric name is at or below the threshold turn
 * green and checked when the flag is true, or grey and unchecked when it is false. setYear has to
 * be called before either update for checkList to hold the intended year. Each bound CheckBox is
 * appended to a list that getCheckBoxList hands to callers.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.CheckYearModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReGridViewAdapter extends BaseQuickAdapter<CheckYearModel, BaseViewHolder> {
    private List<String> checkList = new ArrayList<>();
    private List<String> itemNames = new ArrayList<>();
    /**
     * Threshold year compared against each item name in convert; 0 means no threshold, and convert
     * then clears the checked flag.
     */
    private int currentYears = 0;
    /**
     * Year recorded by setYear and copied into checkList by updateMeal and removeMeal.
     */
    private int currentYear = 0;
    private boolean isCheck = false;
    private boolean checkTime = false;
    private int checkTimeYear = 0;
    public void setYear(int year) {
        this.currentYear = year;
    }

    /**
     * Checks every item up to yearTime. For example, setYear(2020) then updateMeal(2023) leaves
     * checkList as ["2020"], and items "2021" to "2023" render green and checked.
     */
    public void updateMeal(int yearTime) {
        this.currentYears = yearTime;
        checkTimeYear = yearTime;
        isCheck = true;
        checkTime = true;
        checkList.clear();
        checkList.add(String.valueOf(currentYear));
        notifyDataSetChanged();
    }
    /**
     * Same reset as updateMeal, but the caller chooses the flag: with check false, items at or
     * below years render grey and unchecked.
     */
    public void removeMeal(int years, boolean check) {
        this.currentYears = years;
        checkTimeYear = years;
        isCheck = check;
        checkTime = check;
        checkList.clear();
        checkList.add(String.valueOf(currentYear));
        notifyDataSetChanged();
    }



    public ReGridViewAdapter(int layoutResId, @Nullable List<CheckYearModel> data) {
        super(layoutResId, data);
    }


    public interface onCheckYearListener{

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public onCheckYearListener mOnCheckYearListener;

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckYearModel item) {
        CheckBox textView = holder.getView(R.id.tv_last_one);
        checkBoxList.add(textView);
        textView.setText(item.getItemName() + "年");
        if (currentYears != 0) {
            // Item names must be plain integer strings, or parseInt throws. For example, with a
            // threshold of 2022, "2021" is inside the range and "2023" falls to the else branch.
            if (Integer.parseInt(item.getItemName()) <= currentYears) {
                SystemOutTools.getInstance().logMessage("当前---Integer.parseInt(itemNames.get(position))" + Integer.parseInt(item.getItemName()) + "&&&&&&=" + currentYears);
                // isCheck picks between the selected green style and the plain grey style for
                // in-range years.
                if (isCheck) {
                    textView.setBackgroundResource(R.drawable.selector_check_year_bt);
                    textView.setTextColor(Color.parseColor("#19B37B"));
                    textView.setChecked(true);
                } else {
                    textView.setBackgroundResource(R.drawable.selector_check_year_grid_btn);
                    textView.setTextColor(Color.parseColor("#727272"));
                    textView.setChecked(false);
                }
            } else {
                textView.setBackgroundResource(R.drawable.selector_check_year_grid_btn);
                textView.setTextColor(Color.parseColor("#727272"));
                // Items above the threshold render unchecked; the threshold itself stays, so rows
                // bound again later keep their look.
                textView.setChecked(false);
            }
        } else {
            // Reached only when no threshold is set; clearing isCheck means a later updateMeal or
            // removeMeal must set it again.
            currentYears = 0;
            isCheck = false;
            textView.setChecked(false);
        }

    }

    /**
     * Package-private and does no refresh; it only edits checkList, which convert does not read.
     */
    void removeData(String itemName){
        for (int i = 0; i < checkList.size() ; i++) {
            if (checkList.get(i).equals(itemName)) {
                checkList.remove(i);
            }
        }
    }

    public void setOnCheckYearListener(onCheckYearListener onCheckYearListener){
        mOnCheckYearListener = onCheckYearListener;
    }

    private List<String> lastList = new ArrayList<>();
    private Map<String, String> mapList = new HashMap<>();
    /**
     * Appended to on every convert call, rebinds of the same row included, and never cleared in
     * this class.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();

    public List<CheckBox> getCheckBoxList() {
        return checkBoxList;
    }
}
