/*
 * When enabled, forces the pager's height to the activity's content height minus the tab strip's
 * current height, so each page fills the space under the tabs; otherwise it measures as a plain
 * ViewPager. setIsFullHeight stores the activity and tab view and asks for a new layout, and
 * onMeasure reads their sizes again on every pass.
 */
package com.fenlalia.xuanpan.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager which can take the full screen height below its tab strip (used when the pager sits
 * inside a scrolling page).
 */
public class CustomViewPager extends ViewPager {

    private boolean mIsFullHeight;
    private Activity mActivity;
    private View mTabView;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param fullHeight true: the pager is as tall as the window content less the tab strip
     * @param activity   the window the height is taken from
     * @param header     the picture above the tabs; it scrolls away with the page, so it takes no room
     * @param tabView    the tab strip shown above the pager
     */
    public void setIsFullHeight(boolean fullHeight, Activity activity, View header, View tabView) {
        mIsFullHeight = fullHeight;
        mActivity = activity;
        mTabView = tabView;
        // requestLayout makes the new mode take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mIsFullHeight && mActivity != null) {
            View content = mActivity.findViewById(android.R.id.content);
            // Before the content view has been laid out its height is 0, so the screen height is
            // used instead; for example, 1920 px less a 120 px tab strip gives 1800 px.
            int height = content != null && content.getHeight() > 0
                    ? content.getHeight() : getResources().getDisplayMetrics().heightPixels;
            if (mTabView != null) {
                height -= mTabView.getHeight();
            }
            // Math.max keeps the height at 0 or above when the tab strip is taller than the height
            // found, and EXACTLY makes ViewPager use this height whatever the parent offers.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
