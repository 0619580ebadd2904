/*
 * Shows a grid of year labels whose selection is held in an in-memory saveList, and getView reads
 * no database. Each cell shows its string followed by 年. A cell is highlighted when its
 * isCheckArray flag is set or its value is in saveList, and getView turns that second case into a
 * set flag. The toggle methods change flags and saveList, then redraw through
 * notifyDataSetChanged; of these, only choiceListState also inserts into or deletes from DataBase.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.main.estimate.db.DataBase;
import com.fenlalia.xuanpan.ui.main.estimate.model.CheckDbListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewAdapter3 extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<String> channelList = new ArrayList<>();
    private List<String> checkList = new ArrayList<>();
    private boolean isCheckArray[];
    private int currentYears = 0;
    private int currentYear = 0;
    private boolean isCheck = false;
    private boolean checkTime = false;
    private int checkTimeYear = 0;
    private List<String> lastList = new ArrayList<>();
    private Map<String, String> mapList = new HashMap<>();
    private List<CheckBox> checkBoxList = new ArrayList<>();
    DataBase dataBase;
    private List<String> saveList = new ArrayList<>();

    /**
     * One false flag is created per curList entry. isCheckArray stays null for a null list, and in
     * that case getCount returns zero, so getView never reads it.
     */
    public GridViewAdapter3(Context context, List<String> curList, int year) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        dataBase = new DataBase(context);
        this.channelList = curList;
        this.currentYear = year;
        if (curList != null) {
            isCheckArray = new boolean[curList.size()];
            for (int i = 0; i < curList.size(); i++) {
                isCheckArray[i] = false;
            }
        }

    }

    /**
     * Only records the arguments and redraws; getView does not consult these fields.
     */
    public void removeMeal(int currentYears, boolean isCheck, List<String> lastList) {
        this.currentYears = currentYears;
        this.isCheck = isCheck;
        this.lastList = lastList;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = 0;
        if (channelList != null) {
            if (channelList.size() > 0) {

                size = channelList.size();
            }
        }
        return size;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final Holder holder;
        // A Holder caching the two views is attached on inflation and reused when Android passes
        // back a recycled cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview, null);
            holder = new Holder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_league);
            holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.ll_competition);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.textView.setText(channelList.get(position) + "年");
        // Both branches set background and text colour, so a recycled cell loses the previous
        // row's styling.
        if (isCheckArray[position]) {
            holder.mRelativeLayout.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
            holder.textView.setTextColor(Color.parseColor("#FF4081"));
        } else {
            holder.mRelativeLayout.setBackgroundResource(R.drawable.bg_shape_no_check_year_btn);
            holder.textView.setTextColor(Color.parseColor("#FF4444"));
        }
        // getData returns saveList itself, so no query runs here. A row whose value is in saveList
        // is styled checked and its flag set, and the flag stays true while the value remains in
        // the list.
        List<String> mList = getData();
        for (int i = 0; i < mList.size(); i++) {
            if (channelList.get(position).equals(mList.get(i))) {
                holder.mRelativeLayout.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
                holder.textView.setTextColor(Color.parseColor("#FF4081"));
                isCheckArray[position] = true;
            }
        }

        return convertView;
    }

    static class Holder {
        RelativeLayout mRelativeLayout;
        TextView textView;
    }


    void removeData(String time) {
        for (int i = 0; i < checkList.size(); i++) {
            if (checkList.get(i).equals(time)) {
                checkList.remove(i);
            }
        }
    }

    public List<CheckBox> getCheckBoxList() {
        return checkBoxList;
    }

    public interface onCheckYearListener {
        void onCheckBox(List<String> mYearList);
    }

    public onCheckYearListener mOnCheckYearListener;


    public void setOnCheckYearListener(onCheckYearListener onCheckYearListener) {
        mOnCheckYearListener = onCheckYearListener;
    }


    /**
     * Toggles one row and mirrors it into saveList, with contains checks so a value is held at
     * most once. E.g. an unchecked 2020 turns true and adds 2020; a second toggle turns it false
     * and removes it.
     */
    public void choiceState(int position) {
        isCheckArray[position] = !isCheckArray[position];
        if (isCheckArray[position]) {
            if (!saveList.contains(channelList.get(position))) {
                saveList.add(channelList.get(position));
            }
        } else {
            if (saveList.contains(channelList.get(position))) {
                saveList.remove(channelList.get(position));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the other toggles here, this one writes through to DataBase and only drops cleared
     * values from saveList; getView does not read DataBase.
     */
    public void choiceListState(List<CheckDbListModel> mList) {

        for (int i = 0; i < mList.size(); i++) {

            isCheckArray[mList.get(i).getPosition()] = !isCheckArray[mList.get(i).getPosition()];
            if (isCheckArray[mList.get(i).getPosition()]) {
                dataBase.insert(channelList.get(mList.get(i).getPosition()));
            } else {
                dataBase.delete(channelList.get(mList.get(i).getPosition()));
                saveList.remove(channelList.get(mList.get(i).getPosition()));
            }
        }

        notifyDataSetChanged();
    }

    public void addChoiceState(List<CheckDbListModel> mList) {
        // Forces every listed position to checked and adds its value to saveList unless already
        // present, so repeating the same list changes nothing. Nothing is written to DataBase on
        // this path.
        for (int i = 0; i < mList.size(); i++) {
            isCheckArray[mList.get(i).getPosition()] = true;
            if (isCheckArray[mList.get(i).getPosition()]) {
                if (!saveList.contains(channelList.get(mList.get(i).getPosition()))) {
                    saveList.add(channelList.get(mList.get(i).getPosition()));
                }
            } else {
                dataBase.delete(channelList.get(mList.get(i).getPosition()));
            }
        }

        notifyDataSetChanged();
    }

    public void removeChoiceState(List<CheckDbListModel> mList) {
        // Forces every listed position to unchecked and removes its value from saveList.
        // List.remove(Object) drops the first equal element and does nothing if none is present.
        // Positions must lie below getCount().
        for (int i = 0; i < mList.size(); i++) {
            isCheckArray[mList.get(i).getPosition()] = false;
            if (isCheckArray[mList.get(i).getPosition()]) {
                saveList.add(channelList.get(mList.get(i).getPosition()));
            } else {
                saveList.remove(channelList.get(mList.get(i).getPosition()));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 查
     */
    public List<String> getData() {
        return saveList;
    }
}
