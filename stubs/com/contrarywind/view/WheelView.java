/* Stand-in for Android-PickerView's WheelView (not served by a registry): only the members this app calls. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel: shows the items of its adapter around the current one, which sits in the
 * middle between two divider lines with the label after it. A drag moves the selection by whole
 * items. Every change of the current item, by a drag or by {@link #setCurrentItem}, is reported to
 * the OnItemSelectedListener. Replacing the adapter keeps the current index.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic = true;
    private String label;
    private int dividerColor = 0xFFD5D5D5;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private float itemHeight;
    private float lastY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = textPaint.getTextSize() * 2.2f;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        if (this.currentItem == currentItem) {
            return;
        }
        this.currentItem = currentItem;
        invalidate();
        // The listener is told about this programmatic change too. The library's setCurrentItem
        // only stores the item and redraws, without calling the listener.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (textPaint.getTextSize() * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float rowHeight = getHeight() / (float) VISIBLE_ITEMS;
        int middle = VISIBLE_ITEMS / 2;
        dividerPaint.setColor(dividerColor);
        canvas.drawLine(0, middle * rowHeight, getWidth(), middle * rowHeight, dividerPaint);
        canvas.drawLine(0, (middle + 1) * rowHeight, getWidth(), (middle + 1) * rowHeight, dividerPaint);
        if (count == 0) {
            return;
        }
        int current = Math.max(0, Math.min(currentItem, count - 1));
        float baseline = rowHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int row = -middle; row <= middle; row++) {
            int index = current + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            if (row == 0 && label != null) {
                text = text + label;
            }
            textPaint.setColor(row == 0 ? 0xFF2A2A2A : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, (middle + row) * rowHeight + baseline + dragOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int count = count();
                float rowHeight = getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : itemHeight;
                // The wheel snaps at once to the nearest whole item, with no fling or animated
                // settle. The library's wheel keeps scrolling with inertia and then smoothly
                // centres an item.
                int target = currentItem - Math.round(dragOffset / rowHeight);
                dragOffset = 0;
                if (count > 0) {
                    target = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(target, count - 1));
                    setCurrentItem(target);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
