/*
 * Shows a dialog with year, month, day, hour and minute wheels that switch between the Gregorian
 * and the Chinese lunar calendar, and reports the choice to an OnTimePickerListener. The
 * constructors find the wheels in initView() and fill them through initTime() and setTimePicker(),
 * which calls setSolar() or setLunar() according to the isLunarCalendar flag. Each of those two
 * methods replaces the adapters of all five wheels and the item-selected listeners of the hour,
 * year and month wheels, and those listeners keep the month and day ranges valid as the user
 * scrolls. getTime() reads the wheels back into a solar "y-M-d H:m:00" string, converting lunar
 * selections through LunarCalendar, and switchLunar() parses that string to redraw the same day in
 * the other calendar. currentYear and the start and end bounds are shared by the solar setup, its
 * listeners and the read-back code, so the wheels and these fields must change together.
 */
package com.fenlalia.xuanpan.widget.picker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.bigkoo.pickerview.utils.LunarCalendar;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.widget.picker.adapter.NumericCustomDayWheelAdapter;
import com.fenlalia.xuanpan.widget.picker.adapter.NumericCustomHoursWheelAdapter;
import com.fenlalia.xuanpan.widget.picker.adapter.NumericCustomMinuteWheelAdapter;
import com.fenlalia.xuanpan.widget.picker.adapter.NumericCustomMonthWheelAdapter;
import com.fenlalia.xuanpan.widget.picker.adapter.NumericCustomWheelAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 公历农历自定义时间选择器
 */

public class TimePicker extends OptionPicker {

    /**
     * Selects which calendar the wheels show. Only switchLunar() changes it. setTimePicker() reads
     * it to choose between setLunar() and setSolar(), and getTime() reads it to choose between
     * getLunarTime() and the solar read-back.
     */
    private boolean isLunarCalendar;
    private Button btnCancel, btnSure;
    private TextView tvGregorian, tvlunar;
    private View vLine;
    /**
     * The wheels are taken from the inflated layout by initView(), and every later method uses
     * them, so they are null until initView() has run.
     */
    private WheelView wheelHour, wheelMinute, wheelDay;

    /**
     * Parses the strings built by getTime() and getLunarTime(). Those strings have no zero
     * padding, for example "1990-6-6 0:0:00", and SimpleDateFormat still reads these numeric
     * fields.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private WheelView wheelYear;
    private WheelView wheelMonth;
    /**
     * These are the solar bounds: the year range, plus the first month and day allowed in
     * startYear and the last month and day allowed in endYear. The year wheel item is always the
     * year minus startYear, so with these defaults 1990 is item 90.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    private int startMonth = 1;
    private int endMonth = 12;
    private int endDay = 31;
    private int startDay = 1;
    /**
     * Holds the year last set on the solar wheels. setSolar() and the solar year listener write
     * it. getTime() and the confirm text read it to decide whether the month wheel starts at
     * startMonth. Lunar selections do not update it.
     */
    public int currentYear = 2018;
    public int currentMonth = 10;
    public int currentDay = 10;

    /**
     * 只显示年月日
     */
    public static final int TYPE_DATE = 2;
    /**
     * 显示年月日时分
     */
    public static final int TYPE_TIME = 1;
    /**
     * TYPE_DATE hides the hour and minute wheels in initView() and leaves the time out of the
     * solar confirm text. getTime() still appends the hour and minute items.
     */
    private int type = TYPE_TIME;
    /**
     * Receives the confirm result. When it is null, the confirm button only closes the dialog.
     */
    private OnTimePickerListener mOnTimePickerListener;

    /**
     * 公历农历自定义时间选择器
     *
     * @param activity
     */
    public TimePicker(Activity activity) {
        // The option list given to OptionPicker is empty because the wheels used here come from
        // the layout in makeCenterView(). initView() must run before initTime(), because
        // initTime() fills the wheel fields that initView() assigns.
        super(activity, new String[]{});
        /**
         * 加载布局和初始化重要控件
         */
        initView();
        /**
         * 加载数据
         */
        initTime();
    }

    /**
     * @param activity
     * @param type     TYPE_DATE  或者是TYPE_TIME
     */
    public TimePicker(Activity activity, int type) {
        super(activity, new String[]{});
        // The type has to be set before initView(), which reads it to hide the time wheels.
        this.type = type;
        /**
         * 加载布局和初始化重要控件
         */
        initView();
        /**
         * 加载数据
         */
        initTime();
    }

    /**
     * Looks up the views in the content view, routes the four clickable views to onViewClicked(),
     * and styles the wheels. The fields it fills are used by every later method, so it has to run
     * before any wheel is set up.
     */
    public void initView() {
        /**
         * 中间选择框位置
         */
        setSelectedIndex(1);
        /**
         * 设置无内边框
         */
        setDividerRatio(0f);

        btnCancel = (Button) getContentView().findViewById(R.id.btn_cancel);
        btnSure = (Button) getContentView().findViewById(R.id.btn_sure);
        vLine = getContentView().findViewById(R.id.v_line);
        tvGregorian = (TextView) getContentView().findViewById(R.id.tv_gregorian);
        tvlunar = (TextView) getContentView().findViewById(R.id.tv_lunar);

        // All four clicks go through one handler, which switches on the view id.
        btnCancel.setOnClickListener(this::onViewClicked);
        btnSure.setOnClickListener(this::onViewClicked);
        tvGregorian.setOnClickListener(this::onViewClicked);
        tvlunar.setOnClickListener(this::onViewClicked);
        /**
         * 公历
         */
        wheelYear = (WheelView) getContentView().findViewById(R.id.wheel_year);
        wheelMonth = (WheelView) getContentView().findViewById(R.id.wheel_month);
        wheelDay = (WheelView) getContentView().findViewById(R.id.wheel_day);
        /**
         * 时分
         */
        wheelHour = (WheelView) getContentView().findViewById(R.id.wheel_hour);
        wheelMinute = (WheelView) getContentView().findViewById(R.id.wheel_minute);
        wheelYear.setDividerColor(Color.TRANSPARENT);
        wheelMonth.setDividerColor(Color.TRANSPARENT);
        wheelDay.setDividerColor(Color.TRANSPARENT);
        wheelHour.setDividerColor(Color.TRANSPARENT);
        wheelMinute.setDividerColor(Color.TRANSPARENT);
        // Only year, month and day are made non-cyclic. The hour and minute wheels keep the
        // WheelView default.
        wheelYear.setCyclic(false);
        wheelMonth.setCyclic(false);
        wheelDay.setCyclic(false);
        if (type == TYPE_DATE) {
            wheelHour.setVisibility(View.GONE);
            wheelMinute.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and then, if a listener is set, reports the
     * mode, the solar string from getTime() and a Chinese text built from the wheels. The two tabs
     * switch the calendar and move the underline.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // dismiss() only starts the closing animation, so the wheels can still be read
                // while the result below is built.
                dismiss();
                if (mOnTimePickerListener != null) {
                    try {
                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.setTime(dateFormat.parse(getTime()));
                        int year = mCalendar.get(Calendar.YEAR);
                        int month = mCalendar.get(Calendar.MONTH);
                        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
                        int minute = mCalendar.get(Calendar.MINUTE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    StringBuffer sb = new StringBuffer();
                    // In lunar mode the text comes from the labels that the adapters show. In
                    // solar mode it is built from item indices with the same offsets that
                    // getTime() uses.
                    if (isLunarCalendar) {
                        sb.append(getLunarString());
                    } else {
                        if (currentYear == startYear) {
                            // The month item plus startMonth equals startMonth only for item 0.
                            // This branch is therefore the first allowed month of startYear, where
                            // the day wheel starts at startDay instead of 1.
                            if ((wheelMonth.getCurrentItem() + startMonth) == startMonth) {
                                sb.append((wheelYear.getCurrentItem() + startYear)).append("年")
                                        .append((wheelMonth.getCurrentItem() + startMonth)).append("月")
                                        .append(wheelDay.getCurrentItem() + startDay).append("日");
                                if (type == TYPE_TIME) {
                                    // Item 0 is the -1 entry and item h + 1 is hour h, so items 0
                                    // and 1 both print 0. For example, item 9 prints 8时. The
                                    // minute wheel uses the same offset.
                                    if (wheelHour.getCurrentItem() > 0) {
                                        sb.append(wheelHour.getCurrentItem() - 1).append("时");
                                    } else {
                                        sb.append(wheelHour.getCurrentItem()).append("时");
                                    }
                                    if (wheelMinute.getCurrentItem() > 0) {
                                        sb.append(wheelMinute.getCurrentItem() - 1).append("分");
                                    } else {
                                        sb.append(wheelMinute.getCurrentItem()).append("分");
                                    }
                                }

                            } else {
                                sb.append((wheelYear.getCurrentItem() + startYear)).append("年")
                                        .append((wheelMonth.getCurrentItem() + startMonth)).append("月")
                                        .append(wheelDay.getCurrentItem() + 1).append("日");
                                if (type == TYPE_TIME) {
                                    if (wheelHour.getCurrentItem() > 0) {
                                        sb.append(wheelHour.getCurrentItem() - 1).append("时");
                                    } else {
                                        sb.append(wheelHour.getCurrentItem()).append("时");
                                    }
                                    if (wheelMinute.getCurrentItem() > 0) {
                                        sb.append(wheelMinute.getCurrentItem() - 1).append("分");
                                    } else {
                                        sb.append(wheelMinute.getCurrentItem()).append("分");
                                    }
                                }
                            }
                        } else {
                            // Outside startYear the month wheel starts at 1, so month and day are
                            // both item + 1. For example, year item 90, month item 5 and day item
                            // 5 give 1990年6月6日.
                            sb.append((wheelYear.getCurrentItem() + startYear)).append("年")
                                    .append((wheelMonth.getCurrentItem() + 1)).append("月")
                                    .append(wheelDay.getCurrentItem() + 1).append("日");

                            if (type == TYPE_TIME) {
                                if (wheelHour.getCurrentItem() > 0) {
                                    sb.append(wheelHour.getCurrentItem() - 1).append("时");
                                } else {
                                    sb.append(wheelHour.getCurrentItem()).append("时");
                                }
                                if (wheelMinute.getCurrentItem() > 0) {
                                    sb.append(wheelMinute.getCurrentItem() - 1).append("分");
                                } else {
                                    sb.append(wheelMinute.getCurrentItem()).append("分");
                                }
                            }
                        }
                    }
                    // A ParseException thrown by the listener is caught here, so a failing
                    // callback only prints its stack trace.
                    try {
                        mOnTimePickerListener.onTimePicker(isLunarCalendar, getTime(), sb.toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_gregorian:
                switchLunar(false);
                // The underline has no left padding under the Gregorian tab and is pushed under
                // the lunar tab by the px_120 dimension. The chosen tab gets color_19B37B and the
                // other gets color_AAAAAA. The restyling runs even when switchLunar() leaves the
                // mode unchanged.
                vLine.setPadding(0, 0, 0, 0);
                tvGregorian.setTextColor(tvGregorian.getResources().getColor(R.color.color_19B37B));
                tvlunar.setTextColor(tvGregorian.getResources().getColor(R.color.color_AAAAAA));
                break;
            case R.id.tv_lunar:
                switchLunar(true);
                vLine.setPadding(vLine.getResources().getDimensionPixelOffset(R.dimen.px_120), 0, 0, 0);
                tvlunar.setTextColor(tvGregorian.getResources().getColor(R.color.color_19B37B));
                tvGregorian.setTextColor(tvGregorian.getResources().getColor(R.color.color_AAAAAA));
                break;
        }
    }


    /**
     * 初始时间数据，和格式化控件数量
     */
    public void initTime() {
        /**
         * 获取当前日期
         */
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        /**
         * 默认选中1990年6月6日0时0分
         */
        setTimePicker(1990, 5, 6, 0, 0);
    }

    /**
     * 选中指定时间
     *
     * @param year
     * @param month     (0-11)
     * @param dayOfYear
     */
    public void setTimePicker(int year, int month, int dayOfYear, int hour, int minute) {
        // month is 0-based and the third argument is used as the day of the month. hour and minute
        // are passed on as wheel items, not clock values, so 0 selects the first (-1) item. In
        // lunar mode, solarToLunar() takes a 1-based month, and its result is read as year,
        // 1-based month, day and a flag equal to 1 for a leap month; the month is then made
        // 0-based again for setLunar().
        if (isLunarCalendar) {
            int[] lunar = LunarCalendar.solarToLunar(year, month + 1, dayOfYear);
            setLunar(lunar[0], lunar[1] - 1, lunar[2], lunar[3] == 1, hour, minute);
        } else {
            setSolar(year, month, dayOfYear, hour, minute);
        }
    }

    private void switchLunar(boolean switchLunar) {
        // Does nothing when the requested mode is already active, so tapping the active tab keeps
        // the selection.
        if (this.isLunarCalendar != switchLunar) {
            try {
                Calendar mCalendar = Calendar.getInstance();
                // The selection is read in the old mode before the flag flips. getTime() always
                // returns a solar date, so the same day is redrawn in the new calendar; the hour
                // and minute wheels keep their items.
                mCalendar.setTime(dateFormat.parse(getTime()));
                int year = mCalendar.get(Calendar.YEAR);
                int month = mCalendar.get(Calendar.MONTH);
                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                int hour = wheelHour.getCurrentItem();
                int minute = wheelMinute.getCurrentItem();
                // setTimePicker() chooses the new setup from this flag, so the flag has to be set
                // before that call.
                this.isLunarCalendar = switchLunar;
                setTimePicker(year, month, day, hour, minute);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds all five wheels for a lunar date and installs the lunar listeners in place of any
     * that setSolar() left. lunarMonth is 0-based, lunarDay is 1-based, and isLeap marks the leap
     * month with that number.
     */
    private void setLunar(int year, int lunarMonth, int lunarDay, boolean isLeap, int hour, int minute) {
        wheelYear.setAdapter(new NumericCustomWheelAdapter(startYear, endYear));
        wheelYear.setCurrentItem(year - startYear);
        wheelMonth.setAdapter(new ArrayWheelAdapter(ChinaDate.getMonths(year)));
        int leapMonth = ChinaDate.leapMonth(year);
        // ChinaDate.leapMonth() gives the 1-based number of the year's leap month, or 0 when there
        // is none. In a leap year the month list has one more item, so the leap month and every
        // later month sit one item further on. With leap month 4, plain 4 is item 3, leap 4 is
        // item 4 and plain 5 is item 5.
        if (leapMonth != 0 && (lunarMonth > leapMonth - 1 || isLeap)) {
            /**
             * 存在闰月，闰月在选择之后
             */
            wheelMonth.setCurrentItem(lunarMonth + 1);
        } else {
            wheelMonth.setCurrentItem(lunarMonth);
        }
        // The day wheel has the selected month's length (monthDays takes the month 1-based).
        if (!isLeap) {
            wheelDay.setAdapter(new ArrayWheelAdapter(ChinaDate.getLunarDays(ChinaDate.monthDays(year, lunarMonth + 1))));
        } else {
            wheelDay.setAdapter(new ArrayWheelAdapter(ChinaDate.getLunarDays(ChinaDate.leapDays(year))));
        }
        wheelDay.setLabel("");
        // lunarDay is 1-based, so day 1 is item 0.
        wheelDay.setCurrentItem(lunarDay - 1);

        // Index 0 holds the -1 (不清楚) item, so hour h sits at item h + 1; hour and minute are items.
        NumericCustomHoursWheelAdapter hoursWheelAdapter = new NumericCustomHoursWheelAdapter(-1, 23);
        wheelHour.setAdapter(hoursWheelAdapter);
        wheelHour.setCurrentItem(hour);

        NumericCustomMinuteWheelAdapter numericCustomMinuteWheelAdapter = new NumericCustomMinuteWheelAdapter(-1, 59);
        wheelMinute.setAdapter(numericCustomMinuteWheelAdapter);
        wheelMinute.setCurrentItem(minute);

        // When the hour wheel reaches its first item, the minute adapter is reset in place with
        // updateData(0, 0) and item 0 is selected. When any other hour is picked, a minute adapter
        // holding a single item is refilled with -1 to 59 and item 0 is selected; otherwise the
        // chosen minute stays. The listener keeps a reference to this call's minute adapter.
        wheelHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index == 0) {
                    numericCustomMinuteWheelAdapter.updateData(0, 0);
                    wheelMinute.setAdapter(numericCustomMinuteWheelAdapter);
                    wheelMinute.setCurrentItem(0);
                } else {

                    if (numericCustomMinuteWheelAdapter.getItemsCount() == 1) {
                        numericCustomMinuteWheelAdapter.cleanData();
                        numericCustomMinuteWheelAdapter.updateData(-1, 59);
                        wheelMinute.setAdapter(numericCustomMinuteWheelAdapter);
                        wheelMinute.setCurrentItem(0);
                    }
                }
            }
        });

        // A one-element array holds the previously selected year so that the lambda can update it.
        // It starts at the year passed in and is needed to map the old month item back to a plain
        // month.
        final int[] lastYear = {year};
        wheelYear.setOnItemSelectedListener(index -> {
            int year_num = index + startYear;
            int oldLeap = ChinaDate.leapMonth(lastYear[0]);
            int monthIndex = wheelMonth.getCurrentItem();
            // With old leap month 4, item 4 (the leap month) becomes index 3 and item 5 (month 5)
            // becomes 4. The leap month therefore maps to the plain month with the same number.
            if (oldLeap != 0 && monthIndex > oldLeap - 1) {
                monthIndex = monthIndex - 1;
            }
            lastYear[0] = year_num;
            wheelMonth.setAdapter(new ArrayWheelAdapter(ChinaDate.getMonths(year_num)));
            // The old item index is first mapped back to a plain month using the previous year's
            // leap month. When the new year has a leap month before that month, the index moves up
            // one so the same month stays selected.
            if (ChinaDate.leapMonth(year_num) != 0 && monthIndex > ChinaDate.leapMonth(year_num) - 1) {
                /**
                 * 存在闰月，闰月在选择之后
                 */
                wheelMonth.setCurrentItem(monthIndex + 1);
            } else {
                wheelMonth.setCurrentItem(monthIndex);
            }

            int maxItem;
            // With a leap month before the selection, the item at the leap month's number is the
            // leap month itself and uses leapDays. Later items are passed to monthDays unchanged,
            // because the +1 shift cancels the 1-based month.
            if (ChinaDate.leapMonth(year_num) != 0 && wheelMonth.getCurrentItem() > ChinaDate.leapMonth(year_num) - 1) {
                if (wheelMonth.getCurrentItem() == ChinaDate.leapMonth(year_num)) {
                    wheelDay.setAdapter(new ArrayWheelAdapter(ChinaDate.getLunarDays(ChinaDate.leapDays(year_num))));
                    maxItem = ChinaDate.leapDays(year_num);
                } else {
                    wheelDay.setAdapter(new ArrayWheelAdapter(ChinaDate.getLunarDays(ChinaDate.monthDays(year_num, wheelMonth.getCurrentItem()))));
                    maxItem = ChinaDate.monthDays(year_num, wheelMonth.getCurrentItem());
                }
            } else {
                wheelDay.setAdapter(new ArrayWheelAdapter(ChinaDate.getLunarDays(ChinaDate.monthDays(year_num, wheelMonth.getCurrentItem() + 1))));
                maxItem = ChinaDate.monthDays(year_num, wheelMonth.getCurrentItem() + 1);
            }

            // Keeps the day item inside the new month. For example, day item 29 in a 29-day month
            // is clamped to item 28.
            if (wheelDay.getCurrentItem() > maxItem - 1) {
                wheelDay.setCurrentItem(maxItem - 1);
            }

        });

        // Rebuilds the day wheel the same way the year listener does, keyed on the selected month
        // item. With leap month 6, item 6 uses leapDays(), and item 7 is month 7 and goes to
        // monthDays() as 7.
        wheelMonth.setOnItemSelectedListener(index -> {
            int lunarYear = wheelYear.getCurrentItem() + startYear;
            int maxItem1;
            if (ChinaDate.leapMonth(lunarYear) != 0 && index > ChinaDate.leapMonth(lunarYear) - 1) {
                if (wheelMonth.getCurrentItem() == ChinaDate.leapMonth(lunarYear)) {
                    wheelDay.setAdapter(new ArrayWheelAdapter(ChinaDate.getLunarDays(ChinaDate.leapDays(lunarYear))));
                    maxItem1 = ChinaDate.leapDays(lunarYear);
                } else {
                    wheelDay.setAdapter(new ArrayWheelAdapter(ChinaDate.getLunarDays(ChinaDate.monthDays(lunarYear, index))));
                    maxItem1 = ChinaDate.monthDays(lunarYear, index);
                }
            } else {
                wheelDay.setAdapter(new ArrayWheelAdapter(ChinaDate.getLunarDays(ChinaDate.monthDays(lunarYear, index + 1))));
                maxItem1 = ChinaDate.monthDays(lunarYear, index + 1);
            }
            if (wheelDay.getCurrentItem() > maxItem1 - 1) {
                wheelDay.setCurrentItem(maxItem1 - 1);
            }
        });
    }

    /**
     * Rebuilds all five wheels for a Gregorian date and installs the solar listeners in place of
     * any that setLunar() left. month is 0-based and day is 1-based.
     */
    private void setSolar(int currentYear, int month, int day, int hour, int minute) {
        // Months are compared as strings built with String.valueOf() from the month number.
        // February is the only month in neither list, and it gets 28 or 29 days from the leap-year
        // test.
        String[] bigMonthArray = {"1", "3", "5", "7", "8", "10", "12"};//大月数组
        String[] littleMonthArray = {"4", "6", "9", "11"};//小月数组
        List bigList = Arrays.asList(bigMonthArray);
        List littleList = Arrays.asList(littleMonthArray);
        // The parameter shadows the field, so this assignment stores the year in the shared field
        // that the listeners and getTime() read.
        this.currentYear = currentYear;
        wheelYear.setAdapter(new NumericCustomWheelAdapter(startYear, endYear));
        wheelYear.setCurrentItem(currentYear - startYear);

        // The month wheel starts at startMonth only in startYear and ends at endMonth only in
        // endYear. When it starts at startMonth, the item is the month minus startMonth; otherwise
        // it is the 0-based month, so June is item 5 in a middle year.
        if (startYear == endYear) {
            wheelMonth.setAdapter(new NumericCustomMonthWheelAdapter(startMonth, endMonth));
            wheelMonth.setCurrentItem(month + 1 - startMonth);
        } else {
            if (currentYear == startYear) {
                wheelMonth.setAdapter(new NumericCustomMonthWheelAdapter(startMonth, 12));
                wheelMonth.setCurrentItem(month + 1 - startMonth);
            } else if (currentYear == endYear) {
                wheelMonth.setAdapter(new NumericCustomMonthWheelAdapter(1, endMonth));
                wheelMonth.setCurrentItem(month);
            } else {
                wheelMonth.setAdapter(new NumericCustomMonthWheelAdapter(1, 12));
                wheelMonth.setCurrentItem(month);
            }
        }

        // There are four day ranges. A single allowed month runs from startDay to endDay, the
        // first month starts at startDay, the last month ends at endDay, and all other months
        // start at 1. Each end is cut to the month's length.
        if (startYear == endYear && startMonth == endMonth) {
            if (bigList.contains(String.valueOf(month + 1))) {
                if (endDay > 31) {
                    endDay = 31;
                }

                wheelDay.setAdapter(new NumericCustomDayWheelAdapter(startDay, endDay));
            } else if (littleList.contains(String.valueOf(month + 1))) {
                if (endDay > 30) {
                    endDay = 30;
                }

                wheelDay.setAdapter(new NumericCustomDayWheelAdapter(startDay, endDay));
            } else {
                // Gregorian leap rule: 2000 and 2020 give 29 days, while 1900 and 2100 give 28.
                if ((currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)) {
                    if (endDay > 29) {
                        endDay = 29;
                    }

                    wheelDay.setAdapter(new NumericCustomDayWheelAdapter(startDay, endDay));
                } else {
                    if (endDay > 28) {
                        endDay = 28;
                    }

                    wheelDay.setAdapter(new NumericCustomDayWheelAdapter(startDay, endDay));
                }
            }
            // Items count from startDay here, so day startDay is item 0.
            wheelDay.setCurrentItem(day - startDay);
        } else if (currentYear == startYear && (month + 1) == startMonth) {

            if (bigList.contains(String.valueOf(month + 1))) {
                wheelDay.setAdapter(new NumericWheelAdapter(startDay, 31));
            } else if (littleList.contains(String.valueOf(month + 1))) {
                wheelDay.setAdapter(new NumericWheelAdapter(startDay, 30));
            } else {
                if ((currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)) {
                    wheelDay.setAdapter(new NumericWheelAdapter(startDay, 29));
                } else {
                    wheelDay.setAdapter(new NumericWheelAdapter(startDay, 28));
                }
            }
            wheelDay.setCurrentItem(day - startDay);
        } else if (currentYear == endYear && (month + 1) == endMonth) {

            if (bigList.contains(String.valueOf(month + 1))) {
                if (endDay > 31) {
                    endDay = 31;
                }

                wheelDay.setAdapter(new NumericCustomDayWheelAdapter(1, endDay));
            } else if (littleList.contains(String.valueOf(month + 1))) {
                if (endDay > 30) {
                    endDay = 30;
                }

                wheelDay.setAdapter(new NumericCustomDayWheelAdapter(1, endDay));
            } else {
                if ((currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)) {
                    if (endDay > 29) {
                        endDay = 29;
                    }

                    wheelDay.setAdapter(new NumericCustomDayWheelAdapter(1, endDay));
                } else {
                    if (endDay > 28) {
                        endDay = 28;
                    }

                    wheelDay.setAdapter(new NumericCustomDayWheelAdapter(1, endDay));
                }
            }
            // Here the wheel starts at 1, so day d is item d - 1.
            wheelDay.setCurrentItem(day - 1);
        } else {
            if (bigList.contains(String.valueOf(month + 1))) {
                wheelDay.setAdapter(new NumericCustomDayWheelAdapter(1, 31));
            } else if (littleList.contains(String.valueOf(month + 1))) {
                wheelDay.setAdapter(new NumericCustomDayWheelAdapter(1, 30));
            } else {
                if ((currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)) {
                    wheelDay.setAdapter(new NumericCustomDayWheelAdapter(1, 29));
                } else {
                    wheelDay.setAdapter(new NumericCustomDayWheelAdapter(1, 28));
                }
            }
            wheelDay.setCurrentItem(day - 1);
        }


        // Same -1-based hour and minute layout as in setLunar(), so hour h and minute m are at
        // items h + 1 and m + 1.
        NumericCustomHoursWheelAdapter hoursWheelAdapter = new NumericCustomHoursWheelAdapter(-1, 23);
        wheelHour.setAdapter(hoursWheelAdapter);
        wheelHour.setCurrentItem(hour);

        NumericCustomMinuteWheelAdapter numericCustomMinuteWheelAdapter = new NumericCustomMinuteWheelAdapter(-1, 59);
        wheelMinute.setAdapter(numericCustomMinuteWheelAdapter);
        wheelMinute.setCurrentItem(minute);


        // Applies the same minute reset and refill as in setLunar(), bound to this call's minute
        // adapter.
        wheelHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index == 0) {
                    numericCustomMinuteWheelAdapter.updateData(0, 0);
                    wheelMinute.setAdapter(numericCustomMinuteWheelAdapter);
                    wheelMinute.setCurrentItem(0);
                } else {

                    if (numericCustomMinuteWheelAdapter.getItemsCount() == 1) {
                        numericCustomMinuteWheelAdapter.cleanData();
                        numericCustomMinuteWheelAdapter.updateData(-1, 59);
                        wheelMinute.setAdapter(numericCustomMinuteWheelAdapter);
                        wheelMinute.setCurrentItem(0);
                    }
                }
            }
        });

        // Stores the new year in currentYear before anything else, so the month listener and
        // getTime() see it. It then rebuilds the month wheel for that year's bounds and the day
        // wheel through setReDay().
        wheelYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int year_num = index + startYear;
                TimePicker.this.currentYear = year_num;
                int currentItem = wheelMonth.getCurrentItem();
                if (startYear == endYear) {
                    wheelMonth.setAdapter(new NumericCustomMonthWheelAdapter(startMonth, endMonth));

                    // A month item past the end of the new list is clamped to the last item. For
                    // example, item 11 in a six-month list becomes item 5.
                    if (currentItem > wheelMonth.getAdapter().getItemsCount() - 1) {
                        currentItem = wheelMonth.getAdapter().getItemsCount() - 1;
                        wheelMonth.setCurrentItem(currentItem);
                    }
                    int month_num = currentItem + startMonth;
                    if (startMonth == endMonth) {
                        setReDay(year_num, month_num, startDay, endDay, bigList, littleList);
                    } else {
                        if (month_num == startMonth) {
                            // Passing 31 as the end lets setReDay() cut it to the month's real
                            // length.
                            setReDay(year_num, month_num, startDay, 31, bigList, littleList);
                        } else if (month_num == endMonth) {
                            setReDay(year_num, month_num, 1, endDay, bigList, littleList);
                        } else {
                            setReDay(year_num, month_num, 1, 31, bigList, littleList);
                        }
                    }
                } else {
                    if (year_num == startYear) {
                        wheelMonth.setAdapter(new NumericCustomMonthWheelAdapter(startMonth, 12));

                        if (currentItem > wheelMonth.getAdapter().getItemsCount() - 1) {
                            currentItem = wheelMonth.getAdapter().getItemsCount() - 1;
                            wheelMonth.setCurrentItem(currentItem);
                        }
                        int month_num = currentItem + startMonth;
                        if (month_num == startMonth) {
                            setReDay(year_num, month_num, startDay, 31, bigList, littleList);
                        } else {
                            setReDay(year_num, month_num, 1, 31, bigList, littleList);
                        }
                    } else if (year_num == endYear) {
                        wheelMonth.setAdapter(new NumericCustomMonthWheelAdapter(1, endMonth));

                        if (currentItem > wheelMonth.getAdapter().getItemsCount() - 1) {
                            currentItem = wheelMonth.getAdapter().getItemsCount() - 1;
                            wheelMonth.setCurrentItem(currentItem);
                        }
                        int month_num = currentItem + 1;
                        if (month_num == endMonth) {
                            setReDay(year_num, month_num, 1, endDay, bigList, littleList);
                        } else {
                            setReDay(year_num, month_num, 1, 31, bigList, littleList);
                        }
                    } else {
                        // In a middle year all twelve months exist, so the item stays valid and
                        // the month is item + 1.
                        wheelMonth.setAdapter(new NumericCustomMonthWheelAdapter(1, 12));
                        setReDay(year_num, wheelMonth.getCurrentItem() + 1, 1, 31, bigList, littleList);
                    }

                }


            }
        });
        // Turns the item into a month number from the current year's first month. In startYear
        // with startMonth 3, item 2 is May. The day wheel is then sized through setReDay().
        wheelMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int month_num = index + 1;
                if (startYear == endYear) {
                    //重新设置日
                    month_num = month_num + startMonth - 1;
                    if (startMonth == endMonth) {
                        setReDay(TimePicker.this.currentYear, month_num, startDay, endDay, bigList, littleList);
                    } else {
                        if (startMonth == month_num) {
                            setReDay(TimePicker.this.currentYear, month_num, startDay, 31, bigList, littleList);
                        } else if (endMonth == month_num) {
                            setReDay(TimePicker.this.currentYear, month_num, 1, endDay, bigList, littleList);
                        } else {
                            setReDay(TimePicker.this.currentYear, month_num, 1, 31, bigList, littleList);
                        }
                    }
                } else {
                    if (TimePicker.this.currentYear == startYear) {
                        //重新设置日
                        month_num = index + startMonth;
                        if (month_num == startMonth) {
                            setReDay(TimePicker.this.currentYear, month_num, startDay, 31, bigList, littleList);
                        } else {
                            setReDay(TimePicker.this.currentYear, month_num, 1, 31, bigList, littleList);
                        }
                    } else if (TimePicker.this.currentYear == endYear) {
                        if (month_num == endMonth) {
                            setReDay(TimePicker.this.currentYear, wheelMonth.getCurrentItem() + 1, 1, endDay, bigList, littleList);
                        } else {
                            setReDay(TimePicker.this.currentYear, wheelMonth.getCurrentItem() + 1, 1, 31, bigList, littleList);
                        }
                    } else {
                        //重新设置日
                        setReDay(TimePicker.this.currentYear, month_num, 1, 31, bigList, littleList);
                    }
                }
            }
        });
    }

    /**
     * isLunarCalendar tells which calendar was shown. time is the solar string from getTime() in
     * both modes, and timeCn is the Chinese text. onViewClicked() catches a ParseException thrown
     * by the callback.
     */
    public interface OnTimePickerListener {
        void onTimePicker(boolean isLunarCalendar, String time, String timeCn) throws ParseException;
    }

    /**
     * Rebuilds the day wheel for a 1-based month number, with items from startD up to the smaller
     * of endD and the month's length. It keeps the selected day item unless that item is past the
     * new end, in which case the last day is chosen. For example, 31 March (item 30) moved to
     * April becomes item 29, the 30th.
     */
    private void setReDay(int year_num, int monthNum, int startD, int endD, List<String> bigList, List<String> littleList) {
        // The selection is read before setAdapter() replaces the adapter, so it can be compared
        // with the new item count.
        int currentItem = wheelDay.getCurrentItem();
        if (bigList.contains(String.valueOf(monthNum))) {
            if (endD > 31) {
                endD = 31;
            }
            wheelDay.setAdapter(new NumericCustomDayWheelAdapter(startD, endD));
        } else if (littleList.contains(String.valueOf(monthNum))) {
            if (endD > 30) {
                endD = 30;
            }
            wheelDay.setAdapter(new NumericCustomDayWheelAdapter(startD, endD));
        } else {
            if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0)) {
                if (endD > 29) {
                    endD = 29;
                }
                wheelDay.setAdapter(new NumericCustomDayWheelAdapter(startD, endD));
            } else {
                if (endD > 28) {
                    endD = 28;
                }
                wheelDay.setAdapter(new NumericCustomDayWheelAdapter(startD, endD));
            }
        }

        if (currentItem > wheelDay.getAdapter().getItemsCount() - 1) {
            currentItem = wheelDay.getAdapter().getItemsCount() - 1;
            wheelDay.setCurrentItem(currentItem);
        }
    }


    /**
     * Runs when the dialog is shown: the root view fades in and slides up from 300 pixels below
     * over 200 ms.
     */
    @Override
    protected void showAfter() {
        ViewGroup contentView = getRootView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(contentView, "alpha", 0, 1),
                ObjectAnimator.ofFloat(contentView, "translationY", 300, 0));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }


    /**
     * Plays the reverse animation and calls dismissImmediately() from onAnimationEnd, so the
     * dialog stays visible for those 200 ms after dismiss() returns.
     */
    @Override
    public void dismiss() {
        ViewGroup contentView = getRootView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(contentView, "alpha", 1, 0),
                ObjectAnimator.ofFloat(contentView, "translationY", 0, 300));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismissImmediately();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    /**
     * The picker has no separate header or footer. Its buttons and tabs are looked up in the
     * content view by initView().
     */
    @Nullable
    @Override
    protected View makeHeaderView() {
        return null;
    }

    /**
     * Supplies the layout in which initView() finds the wheels, buttons, tabs and underline.
     */
    @NonNull
    @Override
    protected View makeCenterView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_custom_time, null);
    }

    @Nullable
    @Override
    protected View makeFooterView() {
        return null;
    }

    /**
     * Returns a solar "y-M-d H:m:00" string without zero padding. Lunar selections are converted
     * to solar first. The hour and minute wheels' first item (不清楚) reads as 0.
     */
    public String getTime() {
        if (isLunarCalendar) {
            return getLunarTime();
        }
        StringBuilder sb = new StringBuilder();
        // Uses the same offsets as the confirm text: in startYear, month item 0 is startMonth and
        // day items start at startDay.
        if (currentYear == startYear) {
            if ((wheelMonth.getCurrentItem() + startMonth) == startMonth) {
                sb.append((wheelYear.getCurrentItem() + startYear)).append("-")
                        .append((wheelMonth.getCurrentItem() + startMonth)).append("-")
                        .append(wheelDay.getCurrentItem() + startDay);
                sb.append(" ");
                // Math.max keeps the first item (-1) from printing as -1, so items 0 and 1 both
                // give 0.
                sb.append(Math.max(0, wheelHour.getCurrentItem() - 1));
                sb.append(":");
                sb.append(Math.max(0, wheelMinute.getCurrentItem() - 1));
                sb.append(":00");
            } else {
                sb.append((wheelYear.getCurrentItem() + startYear)).append("-")
                        .append((wheelMonth.getCurrentItem() + startMonth)).append("-")
                        .append(wheelDay.getCurrentItem() + 1);
                sb.append(" ");
                sb.append(Math.max(0, wheelHour.getCurrentItem() - 1));
                sb.append(":");
                sb.append(Math.max(0, wheelMinute.getCurrentItem() - 1));
                sb.append(":00");
            }
        } else {
            // Example: year item 118, month item 9, day item 9, hour item 15 and minute item 31
            // give "2018-10-10 14:30:00".
            sb.append((wheelYear.getCurrentItem() + startYear)).append("-")
                    .append((wheelMonth.getCurrentItem() + 1)).append("-")
                    .append(wheelDay.getCurrentItem() + 1);
            sb.append(" ");
            sb.append(Math.max(0, wheelHour.getCurrentItem() - 1));
            sb.append(":");
            sb.append(Math.max(0, wheelMinute.getCurrentItem() - 1));
            sb.append(":00");
        }
        return sb.toString();
    }

    /**
     * Converts the lunar wheels into a solar string. The month item becomes a month number and a
     * leap flag, LunarCalendar.lunarToSolar() converts the date, and the hour and minute use the
     * same offsets as getTime().
     */
    private String getLunarTime() {
        int month;
        StringBuilder sb = new StringBuilder();
        boolean isLeapMonth = false;
        int year = wheelYear.getCurrentItem() + startYear;
        if (ChinaDate.leapMonth(year) == 0) {
            month = wheelMonth.getCurrentItem() + 1;
        } else {
            // With leap month 4, item 3 gives month 4, item 4 gives month 4 with the leap flag,
            // and item 5 gives month 5.
            if (wheelMonth.getCurrentItem() + 1 - ChinaDate.leapMonth(year) <= 0) {
                month = wheelMonth.getCurrentItem() + 1;
            } else {
                if (wheelMonth.getCurrentItem() + 1 - ChinaDate.leapMonth(year) == 1) {
                    month = wheelMonth.getCurrentItem();
                    isLeapMonth = true;
                } else {
                    month = wheelMonth.getCurrentItem();
                }
            }
        }
        // The day item plus 1 is the lunar day. The solar year, month and day are appended as
        // returned, without padding.
        int[] solars = LunarCalendar.lunarToSolar(year, month, wheelDay.getCurrentItem() + 1, isLeapMonth);
        sb.append(solars[0]).append("-")
                .append(solars[1]).append("-")
                .append(solars[2]);
        sb.append(" ");
        sb.append(Math.max(0, wheelHour.getCurrentItem() - 1));
        sb.append(":");
        sb.append(Math.max(0, wheelMinute.getCurrentItem() - 1));
        sb.append(":00");

        return sb.toString();
    }

    /**
     * Builds the lunar confirm text from the labels the adapters show: the year, month and day
     * labels, then 日, then the hour and minute labels for TYPE_TIME.
     */
    private String getLunarString() {
        StringBuilder sb = new StringBuilder();
        int index = wheelYear.getCurrentItem();
        sb.append(wheelYear.getAdapter().getItem(index));
        sb.append(wheelMonth.getAdapter().getItem(wheelMonth.getCurrentItem()));
        sb.append(wheelDay.getAdapter().getItem(wheelDay.getCurrentItem()));
        sb.append("日");
        if (type == TYPE_TIME) {
            // For the "不清楚" hour item, the text shows 0时 in its place.
            if (String.valueOf(wheelHour.getAdapter().getItem(wheelHour.getCurrentItem())).equals("不清楚")) {
                sb.append(String.valueOf(0) + "时");
            } else {
                sb.append(wheelHour.getAdapter().getItem(wheelHour.getCurrentItem()));
            }
            // Minutes follow the same rule as hours: the 不清楚 item is shown as 0分.
            if (String.valueOf(wheelMinute.getAdapter().getItem(wheelMinute.getCurrentItem())).equals("不清楚")) {
                sb.append(String.valueOf(0) + "分");
            } else {
                sb.append(wheelMinute.getAdapter().getItem(wheelMinute.getCurrentItem()));
            }
        }
        return sb.toString();
    }


    public OnTimePickerListener getOnTimePickerListener() {
        return mOnTimePickerListener;
    }

    /**
     * Can be set at any time before confirming, because the listener is read only when the confirm
     * button is clicked.
     */
    public void setOnTimePickerListener(OnTimePickerListener mOnTimePickerListener) {
        this.mOnTimePickerListener = mOnTimePickerListener;
    }

}
