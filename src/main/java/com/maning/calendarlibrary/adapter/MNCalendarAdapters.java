/*
 * A RecyclerView adapter that draws one calendar day cell per Date in mDatas and keeps a
 * multi-date selection. Each cell is greyed out and disabled when it falls outside
 * currentCalendar's month or before today. A click first runs upperLevelExit to choose a mode from
 * checkTime and isHome, then selects or deselects the date. The selection is kept in the
 * position-keyed mSelectedList, the sorted dateList and the SelectDataManagerTools singleton.
 * After each change, the singleton's whole date list is grouped by year-month in dsList and sent
 * to its listener, and refreshStyle rejoins the backgrounds of neighbouring selected cells.
 */
package com.maning.calendarlibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.maning.calendarlibrary.R;
import com.maning.calendarlibrary.constant.MNConst;
import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;
import com.maning.calendarlibrary.listeners.OnCalendarSelectedChangeListener;
import com.maning.calendarlibrary.model.MNCalendarConfig;
import com.maning.calendarlibrary.model.MNCalendarEventModel;
import com.maning.calendarlibrary.model.SelectData;
import com.maning.calendarlibrary.tools.SelectDataManagerTools;
import com.maning.calendarlibrary.utils.LunarCalendarUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MNCalendarAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 待支付
     */
    private static final int NEED_PAYMENT = 1;
    /**
     * 已支付
     */
    private static final int ALREADY_PAYMENT = 2;
    /**
     * 主页 可交
     */
    private static final int HOME_OPEN = 3;
    private Context context;
    /**
     * Date texts set through updateCheckTime; null or empty means nothing is preselected, and
     * membership decides the click mode in upperLevelExit.
     */
    private List<String> checkTime;
    private ArrayList<Date> mDatas; //日期数据集合
    private ArrayList<MNCalendarEventModel> mEventDatas; //事件数据集合
    /**
     * Selected date texts with no duplicates, re-sorted after every insert or removal.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Only its month is read, to decide which cells belong to the month being shown.
     */
    private Calendar currentCalendar;
    private Calendar selectedCalendar;
    private MNCalendarConfig mnCalendarConfig;
    private List<RelativeLayout> relativeLayoutList = new ArrayList<>();
    private OnCalendarItemClickListener onCalendarItemClickListener;
    private OnCalendarSelectedChangeListener onCalendarSelectedChangeListener;
    private LayoutInflater layoutInflater;
    // 用来保存数据
    public SparseArray<String> mSelectedList = new SparseArray<>();
    /**
     * The background drawable that refreshStyle last chose for each selected position, reapplied
     * when that position is bound again.
     */
    private SparseArray<Drawable> mBgList = new SparseArray<>();
    /**
     * The TextView most recently bound at each position; refreshStyle restyles selected cells
     * through it.
     */
    public SparseArray<TextView> mViewList = new SparseArray<>();
    /**
     * 默认选中
     */
    private int CURRTY_Type = HOME_OPEN;
    /**
     * Cells per grid row; refreshStyle takes position % SIZE as the column, 0 to 6.
     */
    private final int SIZE = 7;

    /**
     * Set to false only by a NEED_PAYMENT click; while false, deselecting clears the highlight but
     * leaves dateList and the manager unchanged.
     */
    private boolean isNormalDate = true;
    //是否是最上层
    private boolean isHome;

    /**
     * Stores the given references as they are, so later changes to these lists or calendars show
     * up on the next bind; the inflater is created once here for all holders.
     */
    public MNCalendarAdapters(Context context, ArrayList<Date> mDatas,
                              ArrayList<MNCalendarEventModel> mEventDatas,
                              Calendar currentCalendar,
                              Calendar selectedCalendar,
                              MNCalendarConfig mnCalendarConfig) {
        this.context = context;
        this.mDatas = mDatas;
        this.mEventDatas = mEventDatas;
        this.currentCalendar = currentCalendar;
        this.selectedCalendar = selectedCalendar;
        this.mnCalendarConfig = mnCalendarConfig;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnCalendarItemClickListener(OnCalendarItemClickListener onCalendarItemClickListener) {
        this.onCalendarItemClickListener = onCalendarItemClickListener;
    }

    public void setOnCalendarSelectedChangeListener(OnCalendarSelectedChangeListener onCalendarSelectedChangeListener) {
        this.onCalendarSelectedChangeListener = onCalendarSelectedChangeListener;
    }

    /**
     * Replaces the event list and rebinds every cell.
     */
    public void updateEventDatas(ArrayList<MNCalendarEventModel> mEventDatas) {
        this.mEventDatas = mEventDatas;
        notifyDataSetChanged();
    }

    /**
     * Colours are read from the config on each bind, so a full rebind is needed to apply a new
     * one.
     */
    public void updateConfig(MNCalendarConfig mnCalendarConfig) {
        this.mnCalendarConfig = mnCalendarConfig;
        notifyDataSetChanged();
    }

    /**
     * Unlike updateSelectedCalendar, this does not trigger a rebind.
     */
    public void setSelectedCalendar(Calendar selectedCalendar) {
        this.selectedCalendar = selectedCalendar;
    }

    public void updateSelectedCalendar(Calendar selectedCalendar) {
        this.selectedCalendar = selectedCalendar;
        notifyDataSetChanged();
    }

    /**
     * There is only one view type; attachToRoot is false because RecyclerView attaches the row
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = layoutInflater.inflate(R.layout.mn_item_calendar2, viewGroup, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The position indexes mDatas directly and is also the key into mSelectedList, mBgList
            // and mViewList.
            final Date date = mDatas.get(position);
            // This text is the shared key in checkTime, dateList and the manager; date2TimeStamp
            // below parses it as yyyy-MM-dd.
            final String dateText = MNConst.sdf_yyy_MM_dd.format(date);

            // Date.getDate() is the day of the month, 1 to 31.
            myViewHolder.tvYear.setText(String.valueOf(date.getDate()));
            myViewHolder.tvYear.setTextColor(mnCalendarConfig.getMnCalendar_colorSolar());
            //判断一下是否是当前月份
            Date todayDate = new Date();
            String todayText = MNConst.sdf_yyy_MM_dd.format(todayDate);
            Date months = currentCalendar.getTime();

            // Only the month index (0 to 11) is compared, not the year.
            if (date.getMonth() != months.getMonth()) {
                myViewHolder.tvYear.setTextColor(mnCalendarConfig.getMnCalendar_colorOtherMonth());
                // A disabled view does not deliver clicks, so other-month cells ignore the
                // listener set below.
                myViewHolder.tvYear.setEnabled(false);// 屏蔽其他月份的 选中
            } else {
                // Both days become epoch-second strings at local midnight, so they can be compared
                // as integers; a parse failure returns "" and makes parseInt throw
                // NumberFormatException.
                String beforestr = MNCalendarAdapters.date2TimeStamp(todayText, "yyyy-MM-dd");
                String afterstr = MNCalendarAdapters.date2TimeStamp(dateText, "yyyy-MM-dd");
                // The values must stay at or below Integer.MAX_VALUE (2147483647) seconds, or
                // parseInt throws.
                int beforeInt = Integer.parseInt(beforestr);
                int afterInt = Integer.parseInt(afterstr);

                // Example: today at 1700000000 and this cell one day earlier at 1699913600 gives
                // beforeInt > afterInt, so the cell is greyed out; today itself stays enabled.
                if(beforeInt > afterInt){
                    myViewHolder.tvYear.setTextColor(mnCalendarConfig.getMnCalendar_colorOtherMonth());
                    myViewHolder.tvYear.setEnabled(false);// 屏蔽今天之前的 选中
                }else{
                    myViewHolder.tvYear.setTextColor(mnCalendarConfig.getMnCalendar_colorTodayBg());
                    myViewHolder.tvYear.setEnabled(true);
                }
            }
            // The handler captures this bind's position and dateText, so it acts on the cell as
            // bound, even after the holder is reused.
            myViewHolder.tvYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must run before the switch, because it sets CURRTY_Type for this click from
                    // checkTime and isHome.
                    upperLevelExit(dateText);
                    boolean isSelect = isSelect(mSelectedList.get(position));
                    if (!isSelect) { // 测试，关于选中条件
                        switch (CURRTY_Type) {
                            case HOME_OPEN:
                                // 选择
                                mSelectedList.append(position, dateText);
                                myViewHolder.tvYear.setTextColor(Color.parseColor("#FFFFFF"));
                                isNormalDate = true;

                                Date date = mDatas.get(position);
                                // This check background is temporary; refreshStyle at the end of
                                // the click replaces it with a grid shape.
                                myViewHolder.tvYear.setBackgroundResource(R.drawable.mn_item_check_bg);
                                myViewHolder.tvYear.setTextColor(mnCalendarConfig.getMnCalendar_colorTodayText());

                                // A plain string sort gives calendar order only for zero-padded
                                // yyyy-MM-dd texts.
                                if (!dateList.contains(dateText)) {
                                    dateList.add(dateText);
                                }
                                Collections.sort(dateList);
                                SelectDataManagerTools.getInstance().addDate(dateText);
                                // The month argument is passed on, but the regrouping covers the
                                // manager's full list.
                                recombinationDataFromHistory(dateText.split("-")[1]);
                                break;
                            // A NEED_PAYMENT click records no selection; it only reports the date
                            // to the manager's listener, if one is set.
                            case NEED_PAYMENT:
                                isNormalDate = false;
                                if (null != SelectDataManagerTools.getInstance().mOnSelectDataListener) {
                                    SelectDataManagerTools.getInstance().mOnSelectDataListener.onNeedPayment(dateText);
                                }
                                break;
                            case ALREADY_PAYMENT:
                                isNormalDate = true;
                                if (null != SelectDataManagerTools.getInstance().mOnSelectDataListener) {
                                    SelectDataManagerTools.getInstance().mOnSelectDataListener.onJumpResultPage(dateText);
                                }
                                break;
                        }
                    } else { // 关于取消选中条件
                        // In ALREADY_PAYMENT mode a selected date cannot be cleared; the click
                        // only reports it.
                        if (CURRTY_Type == ALREADY_PAYMENT) {
                            isNormalDate = true;
                            if (null != SelectDataManagerTools.getInstance().mOnSelectDataListener) {
                                SelectDataManagerTools.getInstance().mOnSelectDataListener.onJumpResultPage(dateText);
                            }
                        } else {
                            // Removing the cached background as well keeps a later rebind from
                            // restoring the selected look.
                            mSelectedList.delete(position);
                            mBgList.delete(position);
                            myViewHolder.tvYear.setBackgroundResource(R.drawable.bg_shape_no_check_year_btn);
                            myViewHolder.tvYear.setTextColor(mnCalendarConfig.getMnCalendar_colorTodayBg());

                            if (isNormalDate) {
                                myViewHolder.tvYear.setBackgroundResource(R.drawable.mn_item_no_check_bg);
                                myViewHolder.tvYear.setTextColor(mnCalendarConfig.getMnCalendar_colorTodayBg());
                                // Only the select paths add to dateList, and both check contains
                                // first, so at most one entry matches here.
                                for (int i = 0; i < dateList.size(); i++) {
                                    if (dateList.get(i).equals(dateText)) {
                                        dateList.remove(i);
                                    }
                                }
                                Collections.sort(dateList);
                                SelectDataManagerTools.getInstance().removeDate(dateText);
                                recombinationDataFromHistory(dateText.split("-")[1]);
                            }
                        }
                    }
                    // The backgrounds of neighbouring cells depend on this one, so every selected
                    // cell is restyled after any change.
                    refreshStyle();
                }
            });

            /**
             * 记录view起来
             */
            mViewList.append(position, myViewHolder.tvYear);

            /**
             * 样式更新
             */
            boolean isSelect = isSelect(mSelectedList.get(position));
            if (isSelect) {
                // Restores the shape refreshStyle chose; if none was cached, get returns null and
                // setBackground(null) clears the background.
                myViewHolder.tvYear.setBackground(mBgList.get(position));
                myViewHolder.tvYear.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                myViewHolder.tvYear.setBackgroundResource(R.drawable.bg_shape_no_check_year_btn);
            }

            // 查看历史日期
            openRechoose(dateText, position, myViewHolder.tvYear);

            /**
             * 长按事件
             */
            myViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                // Returning true consumes the long press, so the click listener does not fire as
                // well.
                @Override
                public boolean onLongClick(View v) {
                    if (onCalendarItemClickListener != null) {
                        Date clickedDate = mDatas.get(position);
                        LunarCalendarUtils.solarToLunar(clickedDate);
                        onCalendarItemClickListener.onLongClick((Date) clickedDate);
                    }
                    return true;
                }
            });

        }
    }



    @Override
    public int getItemCount() {
        // One cell per date; mDatas has to cover whole rows of SIZE for the column arithmetic in
        // refreshStyle to line up.
        return mDatas.size();
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvYear;

        public MyViewHolder(View view) {
            super(view);
            tvYear = view.findViewById(R.id.tv_year);
        }
    }

    /**
     * Parses the text with the given pattern in the default time zone and returns whole seconds
     * since the epoch as a string; any failure, including null input, prints the stack trace and
     * returns "".
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Hands the manager's whole date list to dsList, so every month is regrouped and reported, not
     * only the one passed in.
     */
    void recombinationDataFromHistory(String month) {
        List<String> list = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        SelectData mSelectData = new SelectData();
        List<SelectData> dataList = new ArrayList<>();
        List<String> bean = new ArrayList<>();
        dsList(SelectDataManagerTools.getInstance().getDateList());
    }

    /**
     * With two or more selections, each selected cell gets a shape from its neighbours at key-1
     * and key+1: both selected gives _all, left only gives _right, right only gives _left, and
     * neither gives the plain shape. Example: selected keys 8, 9 and 10 give 8 the _left shape, 9
     * _all and 10 _right. A single selection always gets the plain shape.
     */
    public void refreshStyle() {
        for (int i = 0; i < mSelectedList.size(); i++) {
            int key = mSelectedList.keyAt(i);
            TextView view = mViewList.get(key);
            if (mSelectedList.size() > 1) {
                // Keys are adapter positions, which are never negative, so index falls in 0 to 6;
                // every branch below applies the same rule.
                int index = key % SIZE;
                if (index == 6) {
                    boolean isLeft = isSelect(mSelectedList.get(key - 1));
                    boolean isRight = isSelect(mSelectedList.get(key + 1));
                    if (isLeft && isRight) {
                        view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_all);
                    } else {
                        if (isLeft) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_right);
                        } else if (isRight) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_left);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
                        }
                    }
                } else if (index == 5) {
                    boolean isLeft = isSelect(mSelectedList.get(key - 1));
                    boolean isRight = isSelect(mSelectedList.get(key + 1));
                    if (isLeft && isRight) {
                        view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_all);
                    } else {
                        if (isLeft) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_right);
                        } else if (isRight) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_left);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
                        }
                    }
                } else if (index == 4) {
                    boolean isLeft = isSelect(mSelectedList.get(key - 1));
                    boolean isRight = isSelect(mSelectedList.get(key + 1));
                    if (isLeft && isRight) {
                        view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_all);
                    } else {
                        if (isLeft) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_right);
                        } else if (isRight) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_left);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
                        }
                    }
                } else if (index == 3) {
                    boolean isLeft = isSelect(mSelectedList.get(key - 1));
                    boolean isRight = isSelect(mSelectedList.get(key + 1));
                    if (isLeft && isRight) {
                        view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_all);
                    } else {
                        if (isLeft) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_right);
                        } else if (isRight) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_left);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
                        }
                    }
                } else if (index == 2) {
                    boolean isLeft = isSelect(mSelectedList.get(key - 1));
                    boolean isRight = isSelect(mSelectedList.get(key + 1));
                    if (isLeft && isRight) {
                        view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_all);
                    } else {
                        if (isLeft) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_right);
                        } else if (isRight) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_left);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
                        }
                    }
                } else if (index == 1) {
                    boolean isLeft = isSelect(mSelectedList.get(key - 1));
                    boolean isRight = isSelect(mSelectedList.get(key + 1));
                    if (isLeft && isRight) {
                        view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_all);
                    } else {
                        if (isLeft) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_right);
                        } else if (isRight) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_left);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
                        }
                    }
                } else if (index == 0) {
                    // Column 0's left neighbour, key-1, is the last cell of the row above, so a
                    // run can join across a row break.
                    boolean isLeft = isSelect(mSelectedList.get(key - 1));
                    boolean isRight = isSelect(mSelectedList.get(key + 1));
                    if (isLeft && isRight) {
                        view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_all);
                    } else {
                        if (isLeft) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_right);
                        } else if (isRight) {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn_left);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
                        }
                    }
                }
            } else {
                if (null != view) {
                    view.setBackgroundResource(R.drawable.bg_shape_check_year_grid_btn);
                }
            }

            if (null != view) {
                // Caching the final drawable lets onBindViewHolder restore this look after the
                // cell scrolls away and back.
                mBgList.append(key, view.getBackground());
            }
        }
    }

    /**
     * 返回是否选中
     *
     * @param data
     * @return
     */
    private boolean isSelect(String data) {
        // A missing key gives null and a cleared value gives "", and both count as not selected.
        if (TextUtils.isEmpty(data)) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isOnCheck = false;

    private void openRechoose(String data, int position, TextView textView) {
        // With no checkTime there is nothing to preselect.
        if (null == checkTime || checkTime.size() <= 0) {
            return;
        }

        for (int i = 0; i < checkTime.size(); i++) {
            // Each matching checkTime entry marks this position selected, restyles every selected
            // cell, and adds the date to dateList and the manager.
            if (checkTime.get(i).equals(data)) {
                boolean isSelect = isSelect(mSelectedList.get(position));
                if (!isSelect) {
                    // 选择
                    mSelectedList.append(position, data);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                }
                refreshStyle();
                isOnCheck = false;
                if (!dateList.contains(checkTime.get(i))) {
                    dateList.add(checkTime.get(i));
                }
                Collections.sort(dateList);
                SelectDataManagerTools.getInstance().addDate(checkTime.get(i));
            }
        }
    }

    /**
     * 如果是待支付和下面的
     */
    void upperLevelExit(String data) {
        if (isHome) {
            CURRTY_Type = HOME_OPEN;
            return;
        }

        if (null == checkTime) {
            CURRTY_Type = HOME_OPEN;
            return;
        }

        if (!checkTime.contains(data)) {
            CURRTY_Type = NEED_PAYMENT;
            return;
        }
        CURRTY_Type = ALREADY_PAYMENT;
    }

    /**
     * Takes effect on the next bind or click, since nothing is redrawn here; isHome keeps its
     * current value.
     */
    public void updateCheckTime(List<String> checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * isBack is stored as isHome, which forces HOME_OPEN for every click while true.
     */
    public void updateCheckTime(List<String> checkTime, boolean isBack) {
        this.checkTime = checkTime;
        this.isHome = isBack;
    }

    /**
     * Prints i % 7 for positions 13 to 26, which are the column indexes refreshStyle computes: 13
     * gives 6, 14 gives 0, and 20 gives 6 again.
     */
    public static void main(String[] args) throws Exception {
        for(int i = 13;i < 27; i++){
            System.out.println(i%7+"------------");

        }


    }


    /**
     * 按年月分组已选日期并回调
     *
     * @param dates
     */
    public void dsList(final List<String> dates) {
        // Keys are year-month texts; a HashMap keeps no key order, so the groups reach the
        // listener in no fixed order.
        Map<String, List<String>> dateMap = new HashMap<String, List<String>>();
        try {
            // 获取数据中的值
            for (String mDate : dates) {
                // A text that fails to parse throws out of the loop, so the groups built so far
                // are kept and the rest are skipped.
                Date iDate = pareDate(mDate);
                String year = getYear(iDate);
                String month = getMonth(iDate);
                String day = getDay(iDate);
                String yearAndMonth = year + "-" + month;
                addDay(yearAndMonth, day, dateMap);
            }

        } catch (Exception e) {
            System.err.println("错误信息：" + e.getMessage());
        }
        List<SelectData> mList = new ArrayList<>();
        Set<String> set = dateMap.keySet();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            SelectData bean = new SelectData();
            String yearAMonth = iterator.next();
            // Splits the year-month key back into its parts; for example, days 05 and 07 under
            // month 03 become one SelectData with month "03" and day "05,07".
            bean.setMonth(yearAMonth.split("-")[1]);
            List<String> values = dateMap.get(yearAMonth);
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < values.size(); i++) {
                // Days are joined in input order, with a comma before every day except the first.
                if (buffer.length() == 0) {
                    buffer.append("" + values.get(i));
                } else {
                    buffer.append("," + values.get(i));
                }
            }
            bean.setYear(String.valueOf(yearAMonth.split("-")[0]));
            bean.setDay(buffer.toString());
            mList.add(bean);
        }
        // The listener receives both the grouped list and the raw list it was built from.
        if (null != SelectDataManagerTools.getInstance().mOnSelectDataListener) {
            SelectDataManagerTools.getInstance().mOnSelectDataListener.onSelectData(mList, (List<String>) dates);
        }
    }

    /**
     * Creates the day list for a year-month on first use, so later days for the same key are
     * appended to it.
     */
    private static void addDay(String yearAndMonth, String day,
                               Map<String, List<String>> dateMap) {
        List<String> days = dateMap.get(yearAndMonth);
        if (days == null) {
            days = new ArrayList<String>();
            dateMap.put(yearAndMonth, days);
        }
        days.add(day);
    }

    /**
     * 获取日期
     *
     * @param date
     * @return Date
     * @throws Exception
     */
    public static Date pareDate(String date) throws Exception {
        // A new SimpleDateFormat is made per call because instances hold mutable parse state; bad
        // text throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date newdate = simpleDateFormat.parse(date);
        return newdate;
    }

    /**
     * 取得年份
     *
     * @param date
     * @return String
     */
    public static String getYear(Date date) {
        // Four-digit year, used as the first part of the grouping key.
        return new SimpleDateFormat("yyyy").format(date);
    }

    /**
     * 取得月份
     *
     * @param date
     * @return String
     */
    public static String getMonth(Date date) {
        // Two-digit, zero-padded month, so keys for the same month always match as strings.
        return new SimpleDateFormat("MM").format(date);
    }

    /**
     * 取得日份
     *
     * @param date
     * @return String
     */
    public static String getDay(Date date) {
        // Two-digit, zero-padded day of the month.
        return new SimpleDateFormat("dd").format(date);
    }


    public static String getUTF8XMLString(String xml) {
        // A StringBuffer Object
        StringBuffer sb = new StringBuffer();
        sb.append(xml);
        String xmString = "";
        String xmlUTF8 = "";
        try {
            // Encodes the text to UTF-8 bytes and decodes them again with the platform default
            // charset before URL-encoding.
            xmString = new String(sb.toString().getBytes("UTF-8"));
            // URLEncoder turns spaces into '+' and other unreserved-set outsiders into %XX
            // escapes, for example "a b" becomes "a+b"; if the charset is unsupported, "" is
            // returned.
            xmlUTF8 = URLEncoder.encode(xmString, "UTF-8");
            System.out.println("utf-8 编码：" + xmlUTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // return to String Formed
        return xmlUTF8;
    }

}
