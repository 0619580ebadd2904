/*
 * Looks up color resources through ContextCompat and applies them to views, and sets an end margin
 * that follows the layout direction. The color setters all go through getColor, so they resolve
 * colors the same way on every API level.
 */
package com.fenlalia.framework.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 描述 View 相关工具类
 */
public class ViewUtil {

    /**
     * 取颜色值
     */
    @ColorInt
    public static int getColor(Context context, @ColorRes int colorId) {
        // ContextCompat takes the context's theme into account on newer APIs and falls back to the
        // plain resource lookup on older ones.
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * 设置文字颜色
     */
    public static void setTextColor(Context context, TextView textView, @ColorRes int colorId) {
        textView.setTextColor(getColor(context, colorId));
    }

    /**
     * 设置背景颜色
     */
    public static void setBackgroundColor(Context context, View view, @ColorRes int colorId) {
        view.setBackgroundColor(getColor(context, colorId));
    }

    /**
     * 设置结束方向的外边距（像素）
     */
    public static void setMarginEnd(View view, int marginEnd) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view inflated without a parent (the feedback pictures) has no params yet; wrap_content is
        // what addView would have given it, and the parent keeps the margin when it converts the params.
        ViewGroup.MarginLayoutParams marginParams = params == null
                ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : (ViewGroup.MarginLayoutParams) params;
        // Once the layout direction is resolved, end means right in left-to-right layouts and left
        // in right-to-left ones.
        MarginLayoutParamsCompat.setMarginEnd(marginParams, marginEnd);
        // Setting the params again makes the view request a new layout, so the margin takes
        // effect.
        view.setLayoutParams(marginParams);
    }
}
