/*
 * Watches a group of input fields and reports after each edit whether all of them are filled.
 * addAllEditText puts one shared TextWatcher on every non-null field. After each change, that
 * watcher runs checkAllEdit over the kept array and passes the result to the single static
 * listener. The listener must be set through setChangeListener before edits if it is to hear them,
 * and it stays set until it is replaced.
 */
package com.fenlalia.xuanpan.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.fenlalia.xuanpan.utils.listener.IEditTextChangeListener;

/**
 * 监听多个输入框：任一输入框内容变化时，告诉回调是否所有输入框都有内容
 * <p>
 * The callback is static: the page that set it last gets every change. This helper leaves the
 * button as it is; the callback decides what the button shows.
 * </p>
 */
public class WorksSizeCheckUtil {

    /**
     * This field is shared by every textChangeListener instance; while it is null, edits are not
     * checked and no one is told.
     */
    private static IEditTextChangeListener mChangeListener;

    /**
     * 设置内容变化回调，替换之前设置的回调
     */
    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    /**
     * 输入框监听
     */
    public static class textChangeListener {

        /**
         * 输入框内容决定其状态的按钮
         */
        private final View button;
        private EditText[] editTexts;

        public textChangeListener(View button) {
            this.button = button;
        }

        /**
         * 添加要监听的输入框
         */
        public textChangeListener addAllEditText(EditText... editTexts) {
            // The array is kept for checkAllEdit, so calling addAllEditText again replaces the set
            // of fields checked, while watchers added earlier stay on their fields and go on
            // triggering checks.
            this.editTexts = editTexts;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The listener is read at each change, so a listener set after the fields were
                    // registered still receives their edits.
                    if (mChangeListener != null) {
                        mChangeListener.textChange(checkAllEdit());
                    }
                }
            };
            for (EditText editText : editTexts) {
                if (editText != null) {
                    editText.addTextChangedListener(watcher);
                }
            }
            return this;
        }

        /**
         * 所有输入框都有内容时返回 true
         */
        private boolean checkAllEdit() {
            for (EditText editText : editTexts) {
                // A null field counts as empty, so a single null entry keeps the result false; an
                // empty array gives true.
                if (editText == null || TextUtils.isEmpty(editText.getText())) {
                    return false;
                }
            }
            return true;
        }
    }
}
