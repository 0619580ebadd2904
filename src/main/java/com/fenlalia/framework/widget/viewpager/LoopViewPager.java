/*
 * A ViewPager that advances one page at a fixed interval with an RxJava timer observed on the main
 * thread, and pauses while a finger is down. Its adapter must be a LoopViewPagerAdapter whose raw
 * page list carries an extra page at each end. getAdapter hands out a wrapper that reports two
 * fewer pages, and getCurrentItem converts raw positions to logical ones. The timer's Disposable
 * is the shared state: interval replaces it, cancel disposes it, and isStart decides whether a
 * touch release restarts it.
 */
package com.fenlalia.framework.widget.viewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 描述 无限循环的ViewPager
 */
public class LoopViewPager extends ViewPager {
    /**
     * Created on the first setAdapter and reused after that.
     */
    private LoopViewPagerAdapterWrapper loopViewPagerAdapterWrapper;
    private Disposable mDisposable;
    /**
     * Its duration is kept at a third of the loop interval.
     */
    ViewPagerScroller scroller;
    /**
     * True between startLoop and stopLoop; a touch release restarts the timer only while it is
     * set.
     */
    private boolean isStart;
    //轮播间隔时间
    private long milliseconds = 1500;

    /**
     * Gives the scroller 1500 / 3 = 500 ms by default; the XML constructor below does the same.
     */
    public LoopViewPager(Context context) {
        super(context);
        scroller = new ViewPagerScroller(context);
        scroller.setScrollDuration((int) (milliseconds / 3));
        scroller.initViewPagerScroll(this);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new ViewPagerScroller(context);
        scroller.setScrollDuration((int) (milliseconds / 3));
        scroller.initViewPagerScroll(this);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Rejects other adapters before any state changes, so the wrapper never holds one.
        if (!(adapter instanceof LoopViewPagerAdapter)) {
            throw new ClassCastException("the adapter not is LoopViewPagerAdapter");
        }
        if (loopViewPagerAdapterWrapper == null) {
            loopViewPagerAdapterWrapper = new LoopViewPagerAdapterWrapper(adapter);
        } else {
            // Swaps the wrapped adapter in place, so a wrapper already returned by getAdapter sees
            // the new one.
            loopViewPagerAdapterWrapper.adapter = adapter;
        }
        // The superclass gets the raw adapter and pages over the full raw count, while getAdapter
        // reports the wrapper.
        super.setAdapter(adapter);
    }

    @Override
    public int getCurrentItem() {
        int pos = super.getCurrentItem();
        // Maps the raw position to a logical one: with 5 raw pages, raw 1..3 become 0..2, raw 0
        // (the copy of the last page) becomes 2, and raw 4 (the copy of the first) becomes 0.
        if (pos == 0) {
            // getAdapter() is the wrapper here, so this uses the logical count, while the next
            // check needs the raw count from super.
            return getAdapter().getCount() - 1;
        } else if (pos == super.getAdapter().getCount() - 1) {
            return 0;
        } else {
            return --pos;
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return loopViewPagerAdapterWrapper;
    }

    public void startLoop() {
        // Repeated calls do nothing while the loop is already running.
        if (!isStart) {
            isStart = true;
            cancel();
            interval(milliseconds);
        }
    }

    public void stopLoop() {
        isStart = false;
        cancel();
    }

    public void setTime(long milliseconds) {
        this.milliseconds = milliseconds;
        // For example, 3000 ms gives a 1000 ms scroll, and the timer is restarted with the new
        // period.
        scroller.setScrollDuration((int) (milliseconds / 3));
        cancel();
        interval(milliseconds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A finger down stops auto-advance so it does not fight the drag; on release a full
            // period passes before the next advance.
            case MotionEvent.ACTION_DOWN:
                cancel();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isStart) {
                    interval(milliseconds);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * rxjava 的定时器 interval
     *
     * @param period 间隔
     */
    public void interval(long period) {
        // Disposes any earlier timer so two subscriptions do not both advance the pager.
        cancel();
        // The first emission comes after one full period, then one each period; results are moved
        // to the main thread because they change the view.
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so that cancel can stop this subscription.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        doNext(aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    /**
     * 取消订阅的interval事件
     */
    public void cancel() {
        // Does nothing when no timer has run yet or it is already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 执行rxjava 不断轮询的回调事件，切换到下一页
     *
     * @param aLong 计数
     */
    public void doNext(long aLong) {
        // Reads the raw position from super, not the logical one, and smooth-scrolls one raw page
        // on; for example, raw 3 moves to raw 4.
        setCurrentItem(super.getCurrentItem() + 1, true);
    }

    /**
     * 做一个pagerAdapter的包装器 循环滚动
     */
    private class LoopViewPagerAdapterWrapper extends PagerAdapter {
        PagerAdapter adapter;

        public LoopViewPagerAdapterWrapper(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            // Drops the two end copies, so a raw count of 5 reports 3.
            return adapter.getCount() - 2;
        }

        @Override
        public void notifyDataSetChanged() {
            Log.e("count", adapter.getCount() + "");
            // Forwards to the raw adapter, which is the one registered with the ViewPager, so its
            // observers see the change.
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Matches only when the page object is the view itself; the raw adapter's own check is
            // not consulted.
            return view == o;
        }
    }
}
