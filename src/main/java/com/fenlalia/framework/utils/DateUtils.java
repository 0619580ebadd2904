/*
 * Formats second-based server timestamps as local date-time text. A new SimpleDateFormat is made
 * on each call, so no formatter state is shared.
 */
package com.fenlalia.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述 日期工具类
 */
public class DateUtils {

    /**
     * 一秒的毫秒数
     */
    public static final long SECOND = 1000;

    /**
     * 秒级时间戳转换为 "yyyy-MM-dd HH:mm"（精确到分钟，日期用"-"分隔）
     *
     * @param seconds 服务器返回的秒级时间戳，如 1583388000
     * @return 本地时区的时间，如 "2020-03-05 14:00"；0 或负数返回 ""
     */
    public static String getTimeStringMinutesVerticalMinutes(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        // Seconds times 1000 gives the milliseconds Date expects, e.g. 1583388000 becomes
        // 1583388000000.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * SECOND));
    }
}
