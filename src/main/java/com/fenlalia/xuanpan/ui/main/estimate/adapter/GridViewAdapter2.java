/*
 * Backs a grid of year labels whose selection is persisted in a DataBase table. Each cell shows
 * its string followed by 年. A cell is highlighted when its isCheckArray flag is set or when its
 * string appears in the table's channel column, and getView sets the flag in that second case, so
 * stored selections flow back into memory as rows are drawn. The toggle methods flip flags, insert
 * or delete the row's value, then redraw through notifyDataSetChanged.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.content.Context;
import android.database.Cursor;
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

public class GridViewAdapter2 extends BaseAdapter {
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

    /**
     * isCheckArray gets one false flag per entry of curList and stays null when curList is null,
     * where getCount reports zero rows so getView never indexes it. The list reference itself is
     * kept, so later changes to curList show up here.
     */
    public GridViewAdapter2(Context context, List<String> curList, int year) {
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
     * Only stores the three values and redraws; getView does not consult them.
     */
    public void removeMeal(int currentYears, boolean isCheck, List<String> lastList) {
        this.currentYears = currentYears;
        this.isCheck = isCheck;
        this.lastList = lastList;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty channelList both give zero cells.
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
        // A cell is inflated and its two views cached in a Holder tag only when no recycled view
        // is passed. A recycled cell still carries the previous row's styling until the branch
        // below resets it.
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
        // Both branches set background and text colour, so a recycled cell never keeps another
        // row's checked look.
        if (isCheckArray[position]) {
            holder.mRelativeLayout.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
            holder.textView.setTextColor(Color.parseColor("#FF4081"));
        } else {
            holder.mRelativeLayout.setBackgroundResource(R.drawable.bg_shape_no_check_year_btn);
            holder.textView.setTextColor(Color.parseColor("#FF4444"));
        }
        // Each call runs a full query through getData, so drawing N cells runs N queries. A match
        // overrides the unchecked styling and sets the flag, e.g. a stored 2019 marks row 2019
        // checked even if it was never toggled here.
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
     * Flips one row and writes through: becoming checked inserts the row's value, becoming
     * unchecked deletes it. position must be below getCount().
     */
    public void choiceState(int position) {
        isCheckArray[position] = !isCheckArray[position];
        if (isCheckArray[position]) {
            dataBase.insert(channelList.get(position));
        } else {
            dataBase.delete(channelList.get(position));
        }
        notifyDataSetChanged();
    }

    public void choiceListState(List<CheckDbListModel> mList) {

        // Each listed position is toggled on its own, so a position listed twice ends where it
        // started: from false it goes true with an insert, then false with a delete.
        for (int i = 0; i < mList.size(); i++) {

            isCheckArray[mList.get(i).getPosition()] = !isCheckArray[mList.get(i).getPosition()];
            if (isCheckArray[mList.get(i).getPosition()]) {
                dataBase.insert(channelList.get(mList.get(i).getPosition()));
            } else {
                dataBase.delete(channelList.get(mList.get(i).getPosition()));
            }
        }

        notifyDataSetChanged();
    }

    public void addChoiceListState(List<CheckDbListModel> mList) {

        // Toggles each listed position but writes only when the result is checked, inserting its
        // value; a flip to unchecked issues no delete.
        for (int i = 0; i < mList.size(); i++) {

            isCheckArray[mList.get(i).getPosition()] = !isCheckArray[mList.get(i).getPosition()];
            if (isCheckArray[mList.get(i).getPosition()]) {
                dataBase.insert(channelList.get(mList.get(i).getPosition()));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Counterpart of addChoiceListState: clears each listed position and deletes its stored row.
     */
    public void removeChoiceListState(List<CheckDbListModel> mList) {

        for (int i = 0; i < mList.size(); i++) {

            isCheckArray[mList.get(i).getPosition()] = false;
            dataBase.delete(channelList.get(mList.get(i).getPosition()));
        }

        notifyDataSetChanged();
    }

    /**
     * 查
     */
    public List<String> getData() {
        // Reads through DataBase.getInstances, not the dataBase field. When the result is empty,
        // moveToFirst fails and an empty list is returned. The cursor is closed on both paths.
        List<String> mList = new ArrayList<>();
        DataBase db = DataBase.getInstances(mContext);
        Cursor cursor = db.query();
        if (cursor.moveToFirst()) {
            do {
                mList.add(cursor.getString(cursor.getColumnIndex("channel")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;
    }
}
