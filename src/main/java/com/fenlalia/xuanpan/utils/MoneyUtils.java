/*
 * Converts amounts in fen, held as strings, to yuan text, returning an empty string for empty or
 * non-numeric input.
 */
package com.fenlalia.xuanpan.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额工具类
 */
public class MoneyUtils {

    /**
     * 分转元，与 String.valueOf(double) 的写法一致：如 "1990" 得到 "19.9"，"0" 得到 "0.0"
     *
     * @param penny 以分为单位的金额
     * @return 空或不是数字时返回 ""
     */
    public static String pennyToYuan(String penny) {
        if (TextUtils.isEmpty(penny)) {
            return "";
        }
        try {
            // Dividing the exact decimal keeps e.g. 1999 at 19.99 without binary rounding.
            return String.valueOf(new BigDecimal(penny.trim()).movePointLeft(2).doubleValue());
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
