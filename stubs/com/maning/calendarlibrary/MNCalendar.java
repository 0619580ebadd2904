/* Stand-in for MNCalendar (not served by a registry): only the members this app calls, around the
   first commit's MNCalendarAdapters. */
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maning.calendarlibrary.adapter.MNCalendarAdapters;
import com.maning.calendarlibrary.constant.MNConst;
import com.maning.calendarlibrary.model.MNCalendarConfig;
import com.maning.calendarlibrary.model.MNCalendarEventModel;
import com.maning.calendarlibrary.tools.SelectDataManagerTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One month as a grid of six weeks (Sunday first) under a title with arrows to the month before
 * and after. The day cells are MNCalendarAdapters'; each month gets a new adapter.
 * <p>
 * checkTime: with a list set through {@link #updateCheckTime(List)} its dates are the unlocked
 * ones (taps on others ask for payment); with none, or in home mode
 * ({@link #updateCheckTime(List, boolean)} with true), taps simply select dates, and the dates
 * already selected (SelectDataManagerTools) show as selected again when their month comes back.
 */
public class MNCalendar extends LinearLayout {

    private final Calendar currentCalendar = Calendar.getInstance();
    private final MNCalendarConfig config = new MNCalendarConfig.Builder().build();
    private List<String> checkTime;
    private boolean isHome;

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private MNCalendarAdapters adapter;

    public MNCalendar(Context context) {
        this(context, null);
    }

    public MNCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvLast = headerText("<");
        tvLast.setOnClickListener(v -> lastMonth());
        tvTitle = headerText("");
        TextView tvNext = headerText(">");
        tvNext.setOnClickListener(v -> nextMonth());
        header.addView(tvLast, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(tvTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
        header.addView(tvNext, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(context);
        for (String day : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tvDay = new TextView(context);
            tvDay.setText(day);
            tvDay.setGravity(Gravity.CENTER);
            tvDay.setTextColor(Color.GRAY);
            week.addView(tvDay, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        showMonth();
    }

    private TextView headerText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 20);
        return textView;
    }

    private void showMonth() {
        tvTitle.setText(MNConst.sdf_yyy_MM.format(currentCalendar.getTime()));
        Calendar day = (Calendar) currentCalendar.clone();
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        ArrayList<Date> dates = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            dates.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        adapter = new MNCalendarAdapters(getContext(), dates, new ArrayList<MNCalendarEventModel>(),
                (Calendar) currentCalendar.clone(), Calendar.getInstance(), config);
        if (isHome || checkTime == null) {
            ArrayList<String> selected = new ArrayList<>(SelectDataManagerTools.getInstance().getDateList());
            if (checkTime != null) {
                for (String date : checkTime) {
                    if (!selected.contains(date)) {
                        selected.add(date);
                    }
                }
            }
            adapter.updateCheckTime(selected, true);
        } else {
            adapter.updateCheckTime(checkTime, false);
        }
        recyclerView.setAdapter(adapter);
    }

    public void lastMonth() {
        currentCalendar.add(Calendar.MONTH, -1);
        showMonth();
    }

    public void nextMonth() {
        currentCalendar.add(Calendar.MONTH, 1);
        showMonth();
    }

    /**
     * The unlocked dates ("yyyy-MM-dd"); taps on other dates ask for payment.
     */
    public void updateCheckTime(List<String> checkTime) {
        this.checkTime = checkTime;
        showMonth();
    }

    /**
     * isHome true: taps simply select dates, and checkTime's dates start selected.
     */
    public void updateCheckTime(List<String> checkTime, boolean isHome) {
        this.checkTime = checkTime;
        this.isHome = isHome;
        showMonth();
    }
}
