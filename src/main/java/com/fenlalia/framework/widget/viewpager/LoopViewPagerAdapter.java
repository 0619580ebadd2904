/*
 * PagerAdapter that fakes endless paging: the data gets one copy page at each end, and the pager
 * jumps off a copy once scrolling stops. The constructor hooks the given ViewPager. A page
 * listener records the raw selected page and calls jumpToRealPage when scrolling goes idle. An
 * adapter-change listener removes that page listener when this adapter is replaced. On the first
 * update with data, finishUpdate moves a pager that is still on raw page 0 to raw page 1.
 * Subclasses only build the view for one data item.
 */
package com.fenlalia.framework.widget.viewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 描述 无限循环 ViewPager 的适配器
 * <p>
 * Holds two pages more than the data: raw page 0 shows the last item and raw page size + 1 the
 * first, so 3 items are laid out as [c, a, b, c, a]. When the pager comes to rest on one of these
 * two copies it jumps, without animation, to the real page of the same item, so scrolling never
 * meets an end. The pager starts on raw page 1, the first item.
 * </p>
 */
public abstract class LoopViewPagerAdapter<T> extends PagerAdapter {

    protected Context mContext;
    /**
     * Read live by getCount and instantiateItem, so changes show after notifyDataSetChanged.
     */
    protected List<T> mData;
    protected ViewPager mViewPager;

    /**
     * The raw page last selected; LoopViewPager.getCurrentItem reports logical pages, so the raw
     * one is kept here from the page change callbacks.
     */
    private int mCurrentPosition;
    /**
     * Set on the first finishUpdate that has pages, so the move to raw page 1 happens only once.
     */
    private boolean mStarted;

    public LoopViewPagerAdapter(Context mContext, List<T> data, ViewPager mViewPager) {
        this.mContext = mContext;
        this.mData = data;
        this.mViewPager = mViewPager;
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is the raw index, copy pages included.
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The jump waits for idle, and the copy and the real page show the same item,
                    // so the unanimated jump is not seen. E.g. with 3 items, resting on raw page
                    // 4, the copy of the first item, jumps to raw page 1.
                    jumpToRealPage();
                }
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // When a newer adapter replaces this one, this one stops steering the pager.
        mViewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                // Only the page listener goes: ViewPager is walking its adapter listeners by index
                // while it calls this one.
                if (oldAdapter == LoopViewPagerAdapter.this) {
                    viewPager.removeOnPageChangeListener(pageChangeListener);
                }
            }
        });
    }

    /**
     * 创建一页的 View
     */
    protected abstract View getItemView(T data);

    /**
     * 真实数据个数
     */
    public int getRealCount() {
        // Null data counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getCount() {
        // No data gives no pages at all, not two empty copies.
        return getRealCount() == 0 ? 0 : getRealCount() + 2;
    }

    /**
     * Raw page to data index: 0 is the last item, size + 1 the first, the rest are shifted by one.
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        // With 3 items, raw page 0 gives index 2, raw page 4 gives 0, and raw pages 1 to 3 give 0
        // to 2.
        if (position == 0) {
            return realCount - 1;
        } else if (position == realCount + 1) {
            return 0;
        }
        return position - 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page gets a fresh view from the subclass, so a copy page and its real page are two
        // separate views.
        View view = getItemView(mData.get(toRealPosition(position)));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        // The first time pages exist, the pager is moved from the copy at raw 0 to the first item.
        if (!mStarted && getCount() > 0) {
            mStarted = true;
            // The pager is moved only when it is still on raw page 0. A pager already moved
            // elsewhere stays where it is.
            if (mCurrentPosition == 0) {
                // false means no animation, so the copy page is never seen scrolling away.
                mViewPager.setCurrentItem(1, false);
            }
        }
    }

    /**
     * 停在首尾的副本页时，跳到对应的真实页
     */
    private void jumpToRealPage() {
        int realCount = getRealCount();
        // With no data there are no pages and nothing to jump to.
        if (realCount == 0) {
            return;
        }
        if (mCurrentPosition == 0) {
            // The copy of the last item goes to that item's real raw page, e.g. with 3 items, from
            // 0 to 3.
            mViewPager.setCurrentItem(realCount, false);
        } else if (mCurrentPosition == realCount + 1) {
            mViewPager.setCurrentItem(1, false);
        }
    }
}
