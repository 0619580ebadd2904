/*
 * Reads and writes plain text on the system clipboard through the application context from
 * Utils.getApp(). Both methods fetch the service through getManager. When no clipboard service is
 * returned, copyText does nothing and getText returns an empty string.
 */
package com.fenlalia.xuanpan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 剪贴板工具类
 */
public class ClipboardUtils {

    /**
     * 复制文本到剪贴板
     */
    public static void copyText(CharSequence text) {
        ClipboardManager manager = getManager();
        if (manager != null) {
            // The "text" label only describes the clip; readers of the clipboard get the text
            // itself.
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 获取剪贴板的文本；剪贴板为空时返回 ""
     */
    public static CharSequence getText() {
        ClipboardManager manager = getManager();
        if (manager != null) {
            ClipData clip = manager.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // Only the first item is read; coerceToText also turns a URI or intent item into
                // text, so non-text clips still yield a string.
                CharSequence text = clip.getItemAt(0).coerceToText(Utils.getApp());
                if (text != null) {
                    return text;
                }
            }
        }
        return "";
    }

    private static ClipboardManager getManager() {
        return (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
