/*
 * String helpers that collapse or strip whitespace, format large counts in units of 万 (ten
 * thousand), and build random letters, numbers and a display name from them.
 */
package com.fenlalia.xuanpan.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String replaceBlank(String data) {
        String dest = "";
        if (data != null) {
            // Each run of whitespace, tabs and line breaks included, becomes one space; null input
            // gives an empty string.
            Pattern p = Pattern.compile("\\s+");
            Matcher m = p.matcher(data);
            dest = m.replaceAll(" ");
        }
        return dest;
    }


    /**
     * 过滤空格、回车、换行符、制表符
     */
    public static String removeBlank(String str) {
        String strNoBlank = "";
        if (str != null) {
            // The leading \\s* alternative already matches every whitespace run, so all whitespace
            // is removed, e.g. "a b\n c" becomes "abc".
            String regEx = "\\s*|\t|\r|\n";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            strNoBlank = m.replaceAll("");
        }
        return strNoBlank;
    }

    /**
     * 把大于10000的数转化成***.*万形式
     *
     * @param count 数量
     * @return 显示的数量字符串
     */
    public static String getCountString(long count) {

        if (count < 0) {
            return "0";
        } else if (count < 10000) {
            return String.valueOf(count);
        } else {
            // Example: 12345 / 10000 = 1.2345, rounded half-up to one decimal is 1.2, giving
            // "1.2万"; exactly 10000 prints as "1.0万" because the double keeps its .0.
            BigDecimal bigDecimal = new BigDecimal((double) count / 10000);
            BigDecimal bigDecimal1 = bigDecimal.setScale(1, RoundingMode.HALF_UP);
            double wanCount = bigDecimal1.doubleValue();
            return wanCount + "万";
        }
    }

    /**************** 生成随机字母 ********************/

    public static String getLargeLetter(int len) {
        StringBuffer str = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < len; i++) {
            // 65 is 'A', so each character is a random uppercase letter from A to Z.
            str.append((char) (65 + random.nextInt(26)));
        }
        return str.toString();
    }

    /**************** 生成随机数字 ********************/

    public static int getNum(int tenbit) {
        if (tenbit > 0) {
            Random creater = new Random();
            return creater.nextInt(tenbit);
        }
        return 0;
    }

    public static String getRandom() {
        StringBuffer random = new StringBuffer();
        // A digit from 0 to 8, then 40 letters, then another digit; only the first four characters
        // are kept, e.g. "3QXK", giving "缘主_3QXK".
        StringBuffer appendRandom = random.append(getNum(9) + getLargeLetter(20) + getLargeLetter(20) + getNum(9));
        String hello = appendRandom.toString();
        String substring = hello.substring(0, 4);

        return "缘主_" + substring;
    }

}
