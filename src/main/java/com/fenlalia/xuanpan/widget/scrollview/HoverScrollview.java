/*
 * Extends the support library nested scroll view so that every scroll change is forwarded as the
 * new vertical offset to one optional listener, which is registered through the setter.
 */
package com.fenlalia.xuanpan.widget.scrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * <p>Description:  监听scrollview滚动的距离
 */
public class HoverScrollview extends NestedScrollView {
    private OnScrollListener mOnScrollListener;

    public HoverScrollview(Context context) {
        super(context);
    }

    public HoverScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoverScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the top offset t is passed on; horizontal values are dropped, and nothing is reported
     * while no listener is set.
     */
    @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
