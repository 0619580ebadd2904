/*
 * Keeps one shared, in-memory record pairing check dates with order numbers, plus a separate list
 * of birth-time strings. Dates come in two written forms, dashed "yyyy-MM-dd" and "yyyy年MM月dd日".
 * Lookups such as getOrderNumber and isNeedPay turn any dashed value into the second form before
 * comparing, so a date stored in either form is found. Both addOrderNumber forms use
 * getOrderNumber to skip dates already stored. getCurrentTime writes the month length into
 * currentyDay, which onNextTime and onLastTime read right after calling it. cleanData empties both
 * lists and resets that field.
 */
package com.fenlalia.xuanpan.tools;

import android.text.TextUtils;

import com.fenlalia.xuanpan.ui.main.estimate.model.CheckTimesModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderNumberManagerTools {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards; cleanData
     * empties it rather than replacing it.
     */
    public static OrderNumberManagerTools mOrderNumberManagerTools;

    /**
     * Each entry pairs one check date string with one order number; getOrderList hands out this
     * same list, so outside changes affect every lookup here.
     */
    public List<CheckTimesModel> checkTimesModelList = new ArrayList<>();

    /**
     * Month length from the latest getCurrentTime call; 0 before the first call and after
     * cleanData.
     */
    private int currentyDay = 0;

    public static OrderNumberManagerTools getInstance() {
        if (mOrderNumberManagerTools == null) {
            mOrderNumberManagerTools = new OrderNumberManagerTools();
        }
        return mOrderNumberManagerTools;
    }

    /**
     * Both arguments must be non-empty, or nothing is stored. Example: ("A1",
     * "2020年01月05日,2020年01月06日") adds two entries, both "A1"; a later ("B2", "2020-01-06") adds
     * nothing, because the dashed form converts to an already stored date.
     */
    public void addOrderNumber(String orderNumber, String checkTimes) {
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        if (TextUtils.isEmpty(checkTimes)) {
            return;
        }
        SystemOutTools.getInstance().logMessage("当前需要存储的orderNumber:" + orderNumber + "  当前需要存储的年份:" + checkTimes);
        // A comma-separated value is split and every part gets its own entry with the same order
        // number. A date already stored keeps its first order number.
        if (checkTimes.contains(",")) {
            String[] checkTimeString = checkTimes.split(",");
            for (int i = 0; i < checkTimeString.length; i++) {
                if (getOrderNumber(checkTimeString[i]) == null) {
                    checkTimesModelList.add(new CheckTimesModel(checkTimeString[i], orderNumber));
                }
            }
        } else if (getOrderNumber(checkTimes) == null) {
            checkTimesModelList.add(new CheckTimesModel(checkTimes, orderNumber));
        }
        // Logs the whole list after the add, one line per entry.
        for (int i = 0; i < checkTimesModelList.size(); i++) {
            SystemOutTools.getInstance().logMessage("已经存在的订单：" + checkTimesModelList.get(i).getOrderNumber() + "  已经存在的时间:" + checkTimesModelList.get(i).getCheckTimes());
        }
    }

    /**
     * Turns each stored date into dashed form with the two-argument getDateTransformation; a
     * stored value that is already dashed does not parse with the Chinese pattern and shows up as
     * null in the result.
     */
    public ArrayList<String> getCheckTimeList(){
        ArrayList<String> list = new ArrayList<>();
        // An empty list gives an empty result, never null.
        if(checkTimesModelList != null && checkTimesModelList.size() > 0){
            for(int i = 0;i < checkTimesModelList.size();i++){
                list.add(getDateTransformation(checkTimesModelList.get(i).getCheckTimes(),1));
            }
        }
        return list;
    }

    /**
     * Unlike the two-argument form, checkTimes is stored as a single entry even if it holds
     * commas. Existing entries are logged before the add, and an already stored date keeps its
     * first order number.
     */
    public void addOrderNumber(String orderNumber, String checkTimes, int type) {
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        if (TextUtils.isEmpty(checkTimes)) {
            return;
        }
        SystemOutTools.getInstance().logMessage("当前需要存储的orderNumber:" + orderNumber + "  当前需要存储的年份:" + checkTimes);
        for (int i = 0; i < checkTimesModelList.size(); i++) {
            SystemOutTools.getInstance().logMessage("已经存在的订单：" + checkTimesModelList.get(i).getOrderNumber() + "  已经存在的时间:" + checkTimesModelList.get(i).getCheckTimes());
        }
        if (getOrderNumber(checkTimes) == null) {
            checkTimesModelList.add(new CheckTimesModel(checkTimes, orderNumber));
        }
    }

    /**
     * Returns true when the date, in either form, has no stored entry. Example: with "2020年01月05日"
     * stored, "2020-01-05" converts to that string and is found, so the result is false. An empty
     * list always gives true.
     */
    public boolean isNeedPay(String checkTimes) {
        if (checkTimes.contains("-")) {
            checkTimes = getDateTransformation(checkTimes);
        }
        SystemOutTools.getInstance().logMessage("当前需要比较的时间:" + checkTimes + "  当前时间:" + checkTimesModelList.size());
        List<String> checkTimeList = new ArrayList();
        for (int i = 0; i < checkTimesModelList.size(); i++) {
            SystemOutTools.getInstance().logMessage("当前存在的时间:" + checkTimesModelList.get(i).getCheckTimes());
            if(checkTimesModelList.get(i).getCheckTimes().toString().contains("-")){
                checkTimeList.add(getDateTransformation(checkTimesModelList.get(i).getCheckTimes().toString()));
            }else{
                checkTimeList.add(checkTimesModelList.get(i).getCheckTimes());
            }
        }
        if (checkTimeList.size() > 0) {
            return !checkTimeList.contains(checkTimes);
        } else {
            return true;
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CheckTimesModel> getOrderList(){
        return checkTimesModelList;
    }

    /**
     * Returns the number of days in the month and also stores it in currentyDay, which onNextTime
     * and onLastTime read. A month outside 1 to 12 gives 0.
     */
    public int getCurrentTime(int year, int month) {
        int days = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400; 2000
                // gives 29, 1900 gives 28.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;

        }
        currentyDay = days;
        return days;
    }

    /**
     * Dashed form to Chinese form. SimpleDateFormat is lenient by default, so "2020-1-5" becomes
     * "2020年01月05日" and "2020-13-01" rolls over to "2021年01月01日". Any parse failure, null input
     * included, is caught and gives null.
     */
    public String getDateTransformation(String oldDate) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf1.parse(oldDate);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            return sdf.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reverse direction: "2020年1月5日" becomes "2020-01-05"; any parse failure gives null.
     */
    public String getDateTransformation(String oldDate, int type) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = sdf.parse(oldDate);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            return sdf1.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Steps forward one day within the month of the input. Output is zero-padded, as the calendar
     * writes dates: "2020-1-31" becomes "2020-02-01". Returns null for empty input, input without
     * "-", or a part that is not a number.
     */
    public String onNextTime(String checkTime) {
        String transformationTime = null;
        if (TextUtils.isEmpty(checkTime)) {
            return null;
        }
        try {
            if (!checkTime.contains("-")) {
                return null;
            }
            String[] timeArray = checkTime.split("-");
            // Input with fewer than three parts, such as "2020-01", leaves the result null.
            if (timeArray.length > 2) {
                int year = Integer.parseInt(timeArray[0]);
                int month = Integer.parseInt(timeArray[1]);
                int day = Integer.parseInt(timeArray[2]);
                getCurrentTime(year, month);
                // currentyDay now holds the input month's length. "2020-02-28" gives "2020-02-29"
                // because 28 < 29, while "2020-02-29" is not below 29 and moves on to March.
                if (day < currentyDay) {
                    transformationTime = String.format("%d-%02d-%02d", year, month, day + 1);
                    getCurrentTime(year, month);
                } else {
                    if(month < 12){
                        month += 1;
                        transformationTime = String.format("%d-%02d-%02d", year, month, 1);
                        getCurrentTime(year, month);
                    }else{
                        // The last day of December rolls into the next year: "2020-12-31" gives
                        // "2021-01-01".
                        transformationTime = String.format("%d-%02d-%02d", year + 1, 1, 1);
                        getCurrentTime(year, 1);
                    }
                }
            }
        } catch (Exception exception) {
            return null;
        }
        return transformationTime;
    }

    /**
     * Steps back one day. Here getCurrentTime runs before the string is built, so a month rollback
     * uses that month's real length; "2020-3-1" becomes "2020-02-29".
     */
    public String onLastTime(String checkTime) {
        String transformationTime = null;
        if (TextUtils.isEmpty(checkTime)) {
            return null;
        }
        try {
            if (!checkTime.contains("-")) {
                return null;
            }
            String[] timeArray = checkTime.split("-");
            if (timeArray.length > 2) {
                int year = Integer.parseInt(timeArray[0]);
                int month = Integer.parseInt(timeArray[1]);
                int day = Integer.parseInt(timeArray[2]);
                // Day 1 or lower steps back into the previous month.
                if (day < 2) {
                    if(month > 1){
                        month -= 1;
                        getCurrentTime(year, month);
                        transformationTime = String.format("%d-%02d-%02d", year, month, currentyDay);
                    }else{
                        // January 1 goes to December 31 of the year before. January and December
                        // both have 31 days, so getCurrentTime(year, 1) gives the right length:
                        // "2020-01-01" becomes "2019-12-31".
                        getCurrentTime(year, 1);
                        transformationTime = String.format("%d-%02d-%02d", year - 1, 12, currentyDay);
                    }
                } else {
                    // Day 2 or more only subtracts one: "2020-03-15" becomes "2020-03-14".
                    transformationTime = String.format("%d-%02d-%02d", year, month, day - 1);
                    getCurrentTime(year, month);
                }
            }
        } catch (Exception exception) {
            return null;
        }
        return transformationTime;
    }

    /**
     * A dashed input and any dashed stored date are converted to the Chinese form before the
     * exact-match search. Returns null when nothing matches.
     */
    public String getOrderNumber(String checkTime) {
        if (checkTime.contains("-")) {
            checkTime = getDateTransformation(checkTime);
        }
        for (int i = 0; i < checkTimesModelList.size(); i++) {
            String storedTime = checkTimesModelList.get(i).getCheckTimes();
            if (storedTime.contains("-")) {
                storedTime = getDateTransformation(storedTime);
            }
            // A stored dashed date that fails to parse converts to null and is skipped rather than
            // compared.
            if (storedTime != null && storedTime.equals(checkTime)) {
                return checkTimesModelList.get(i).getOrderNumber();
            }
        }
        return null;
    }

    /**
     * Birth-time strings, kept apart from the order entries and compared with equals, with no date
     * conversion.
     */
    private List<String> birthList = new ArrayList<>();

    /**
     * Adds only strings not already present, so each value appears once.
     */
    public void addBirthList(String time_birth) {
        if (!isBirthAdd(time_birth)) {
            birthList.add(time_birth);
        }
    }

    public boolean isBirthAdd(String time_birth) {
        if (!birthList.contains(time_birth)) {
            return false;
        }else{
            return true;
        }
    }

    /**
     * Resets all state of the shared instance, so later calls start from empty lists.
     */
    public void cleanData(){
        currentyDay = 0;
        checkTimesModelList.clear();
        birthList.clear();
    }
}
