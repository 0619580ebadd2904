/*
 * Scroller that ignores the duration ViewPager asks for and always uses mScrollDuration.
 * initViewPagerScroll installs it into a pager by reflection. Set the duration and call
 * initViewPagerScroll when the pager is set up. Both startScroll variants read the field on every
 * scroll, so later changes apply too.
 */
package com.fenlalia.framework.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 描述 控制 ViewPager 翻页滑动时长的 Scroller
 */
public class ViewPagerScroller extends Scroller {

    /**
     * Duration of every page scroll, in ms; ViewPager's own duration depends on the distance.
     */
    private int mScrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    /**
     * The interpolator given here shapes every page scroll together with the fixed duration.
     */
    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * 设置翻页时长（毫秒）
     */
    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped. Changing mScrollDuration after installation still
        // affects the next scroll.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form is overridden as well, because Scroller's own version would use
        // its default duration.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * 替换 ViewPager 内部的 Scroller
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // ViewPager keeps its scroller in the private field mScroller and offers no setter.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // From here on, the pager's smooth scrolls call this object's startScroll.
            field.set(viewPager, this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The pager keeps its own scroller and default durations.
            e.printStackTrace();
        }
    }
}
