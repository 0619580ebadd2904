/*
 * EditText that puts a clear icon in its end compound-drawable slot only while it has both focus
 * and text. Releasing a tap over that icon empties the field. init chooses the icon once: the
 * layout's end or right drawable, or a system icon. Every text or focus change then calls
 * updateClearIcon, which adds or removes the icon.
 */
package com.fenlalia.framework.widget.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 描述 带清除按钮的输入框：有文字且获得焦点时在末尾显示清除图标，点击图标清空内容
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * The end drawable from the layout (drawableEnd / drawableRight), or the system clear icon when
     * the layout sets none.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(this);
        // Index 2 of the relative array is the end drawable.
        mClearDrawable = drawables[2];
        if (mClearDrawable == null) {
            // Falls back to the absolute right drawable for layouts that set only drawableRight.
            mClearDrawable = getCompoundDrawables()[2];
        }
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            if (mClearDrawable != null) {
                // The system icon is sized to the text so the field keeps its height.
                int size = (int) getTextSize();
                mClearDrawable.setBounds(0, 0, size, size);
            }
        } else if (mClearDrawable.getBounds().isEmpty()) {
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so a layout
            // drawable without bounds gets its intrinsic size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        updateClearIcon();
    }

    /**
     * 设置清除图标是否显示
     */
    private void setClearIconVisible(boolean visible) {
        // These are the absolute left, top, right and bottom drawables, so the icon is always
        // placed in the right slot.
        Drawable[] drawables = getCompoundDrawables();
        Drawable end = visible ? mClearDrawable : null;
        // The set is skipped when the slot already holds the wanted drawable, which avoids a
        // relayout on every keystroke.
        if (drawables[2] != end) {
            setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    private void updateClearIcon() {
        // onTextChanged runs from the TextView constructor, before init has picked the drawable.
        if (mClearDrawable == null) {
            return;
        }
        // Both conditions are needed: the icon hides both for an unfocused field with text and for
        // a focused empty field.
        setClearIconVisible(isFocused() && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the shown icon (the area right of the text box) clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight includes the drawable and its padding. E.g. width 300, total
            // right padding 60 and plain right padding 12 give a clearing range of x 240 to 288.
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            if (event.getX() >= iconLeft && event.getX() <= iconRight) {
                // Clearing calls onTextChanged, which hides the icon. Returning true consumes the
                // up event, so it never reaches the default handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
