/*
 * Maps a reading item number to its order icon drawable. Null and unknown numbers fall back to the
 * launcher icon.
 */
package com.fenlalia.xuanpan.utils;

import android.support.annotation.DrawableRes;

import com.fenlalia.xuanpan.R;

/**
 * 其他工具类
 */
public class OtherUtils {

    /**
     * 根据测算项目编号取订单图标，与确认订单页按项目名显示的图标相同
     *
     * @param itemNumber 项目编号，如 "8008" 财富运
     * @return 未知编号返回应用图标
     */
    @DrawableRes
    public static int getOrderIcon(String itemNumber) {
        if (itemNumber == null) {
            return R.mipmap.ic_launcher;
        }
        // Numbers are trimmed first, so " 8008 " still matches; otherwise matching is exact, and
        // "08008" falls through to the default.
        switch (itemNumber.trim()) {
            case "8008"://财富运
                return R.drawable.confirm_wealth;
            case "8009"://命理流年
                return R.drawable.confirm_year;
            case "8010"://吉祥取名
                return R.drawable.confirm_bname;
            case "8011"://择吉优生
                return R.drawable.confirm_birth;
            case "8012"://玄盘解名
                return R.drawable.confirm_name;
            case "8013"://桃花运
                return R.drawable.confirm_blossom;
            case "8018"://健康运
                return R.drawable.confirm_healthy;
            case "8019"://事业运
                return R.drawable.confirm_cause;
            case "8020"://学业运
                return R.drawable.confirm_schoolwork;
            default:
                return R.mipmap.ic_launcher;
        }
    }
}
