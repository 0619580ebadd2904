/*
 * Static helpers for showing text and for small UI actions. Each method works alone, and none
 * keeps state between calls.
 */
package com.fenlalia.framework.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

import com.fenlalia.framework.R;

/**
 * 描述 基础工具类
 */
public class BaseUtils {

    /**
     * 手机号中间四位用*号代替，如 13800138000 显示为 138****8000
     *
     * @param mobile 手机号
     * @return 脱敏后的手机号
     */
    public static String encryptionMobile(String mobile) {
        // The first three and the last four characters stay; everything between becomes four stars.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * html 文本转换为可显示的文本
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        // FROM_HTML_MODE_LEGACY exists from API 24 on and renders like the one-argument call that
        // older systems use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    /**
     * 超过最大长度时截取，并在末尾加上占位符
     *
     * @param str         原字符串
     * @param maxLength   最大长度
     * @param placeholder 超出时追加的字符，如 "..."
     * @return 例如 ("中国 广东 深圳市南山区科技园", 5, "...") 得到 "中国 广东..."
     */
    public static String maxLengthString(String str, int maxLength, String placeholder) {
        // Length is counted in UTF-16 chars. A string exactly maxLength long comes back unchanged
        // with no placeholder, so a result is never longer than maxLength plus the placeholder.
        if (str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength) + placeholder;
    }

    /**
     * 输入框获取焦点，光标移到文字末尾
     */
    public static void setTheFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Selecting at the text length puts the cursor after the last character. For empty text
        // that position is 0.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 打开应用市场中本应用的详情页（去评分）；没有应用市场时提示
     */
    public static void startAppStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets the start work even when context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_app_store, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 字符串转 int
     */
    public static int stringToInt(String str) {
        // Throws NumberFormatException for null, empty or non-numeric text and for values outside
        // the int range, so callers must catch it.
        return Integer.parseInt(str);
    }

    /**
     * 字符串转 long
     */
    public static long stringToLong(String str) {
        // Fails in the same way as stringToInt, with the long range as the limit.
        return Long.parseLong(str);
    }
}
