/*
 * Shows a loading dialog and keeps the one on screen in a single static field. The dialog is
 * either a ProgressDialog or a Dialog built from a layout. Every variant ends in show(), which
 * first calls dismiss(), so only one dialog is tracked and one dismiss() closes it. The context
 * passed in must be an Activity, because it is cast before the dialog is built.
 */
package com.fenlalia.framework.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * 描述 加载进度弹窗；同一时间只显示一个，dismiss 关闭当前这个
 */
public class DialogUtils {

    /**
     * The dialog last shown, or null after dismiss. It keeps that dialog, and through it its
     * activity, referenced until dismiss clears it.
     */
    private static Dialog mDialog;

    /**
     * 显示加载弹窗（可按返回键取消）
     */
    public static void showProgressDialog(Context context, @StringRes int messageId) {
        showProgressDialog(context, messageId, true);
    }

    /**
     * 显示加载弹窗
     *
     * @param cancelable 是否可按返回键取消；点击弹窗外部不会取消
     */
    public static void showProgressDialog(Context context, @StringRes int messageId, boolean cancelable) {
        // A context that is not an Activity throws ClassCastException here.
        Activity activity = (Activity) context;
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(messageId));
        show(dialog, cancelable);
    }

    /**
     * 用自定义布局显示加载弹窗；文字写入布局中的第一个 TextView
     */
    public static void showProgressDialog(Context context, @StringRes int messageId, boolean cancelable, @LayoutRes int layoutId) {
        Activity activity = (Activity) context;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        // The search goes depth-first. A layout with no TextView still shows, only without a
        // message.
        TextView message = findTextView(view);
        if (message != null) {
            message.setText(messageId);
        }
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own drawing show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        show(dialog, cancelable);
    }

    /**
     * 关闭加载弹窗；没有弹窗时什么也不做
     */
    public static void dismiss() {
        Dialog dialog = mDialog;
        // The field is cleared before the check, so it is null afterward even when the dialog had
        // already gone, e.g. after a back-key cancel.
        mDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }

    private static void show(Dialog dialog, boolean cancelable) {
        // A new dialog replaces the one on screen, so one dismiss always closes what is shown.
        dismiss();
        dialog.setCancelable(cancelable);
        // Outside taps never cancel, whatever cancelable says. cancelable only decides the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The field is set only after the dismiss() inside this method has run, so the new dialog
        // is never closed by it.
        mDialog = dialog;
    }

    /**
     * Returns the view itself when it is a TextView, or else the first TextView in depth-first
     * child order, or else null. Buttons and EditTexts extend TextView, so they match as well.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
