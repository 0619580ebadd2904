/*
 * An AppCompatEditText that reports context-menu cut, copy and paste to an optional listener. Once
 * a listener is set, cut and paste are handed to it entirely, while copy notifies it and then
 * still runs the default copy. Other ids, and any id when no listener is set, go straight to the
 * default handling.
 */
package com.fenlalia.framework.widget.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 描述 继承AppCompatEditText，暴露Cut、Copy、Paste方法至外界
 */
public class PasteEditText extends AppCompatEditText {

    private OnOperationListener mOnOperationListener;

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {

        if (mOnOperationListener != null) {
            switch (id) {
                case android.R.id.cut:
                    mOnOperationListener.onCut();
                    // Returning true marks cut as handled, so the default code neither removes the
                    // text nor fills the clipboard.
                    return true;
                case android.R.id.copy:
                    mOnOperationListener.onCopy();
                    // This is a break rather than a return, so the framework copy still runs after
                    // the callback.
                    break;
                case android.R.id.paste:
                    mOnOperationListener.onPaste();
                    return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setOnOperationListener(OnOperationListener mOnOperationListener) {
        // Passing null restores the default cut, copy and paste behavior.
        this.mOnOperationListener = mOnOperationListener;
    }

    public interface OnOperationListener {
        void onCut();
        void onCopy();
        void onPaste();
    }

}
