/*
 * Shows short, centered toasts using a custom text layout. One static Toast is reused across
 * calls, so each new message replaces the view of the current toast instead of queuing another
 * one. cancelToast hides the toast and drops the instance, so the next showToast builds a fresh
 * one.
 */
package com.fenlalia.xuanpan.utils;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.fenlalia.xuanpan.R;

public class ToastUtils {
    private static Toast mToast;

    /**
     * 居中显示，短暂显示Toast
     */
    public static void showToast(String text) {
        Application app = Utils.getApp();
        // Does nothing when no application is registered or when the text is null or empty.
        if (app == null || TextUtils.isEmpty(text)) return;
        if (mToast == null) {
            mToast = new Toast(app);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        // A new view is inflated for each message, while the gravity and duration stay as they
        // were first set.
        TextView textView = (TextView) LayoutInflater.from(app).inflate(R.layout.view_custom_toast, null);
        textView.setText(text);
        mToast.setView(textView);
        mToast.show();
    }
    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast=null;
        }
    }

}
