/* Stand-in for SmartRefreshLayout (not served by a registry): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child (or header, content, footer when it has three children). Pulling the
 * content down past its top starts a refresh, pulling it up past its end loads more; the header /
 * footer shows while that runs, until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mLoadMoreSetByCaller;
    private boolean mNoMoreData;

    private View mHeader;
    private View mContent;
    private View mFooter;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        if (count == 1) {
            mContent = getChildAt(0);
        } else {
            mHeader = getChildAt(0);
            mContent = getChildAt(1);
            mFooter = count > 2 ? getChildAt(2) : null;
        }
        showParts();
    }

    private void showParts() {
        if (mHeader != null) {
            mHeader.setVisibility(mState == RefreshState.Refreshing ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.setVisibility(mState == RefreshState.Loading ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent == null) {
            findParts();
        }
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int childHeightSpec = child == mContent
                    ? getChildMeasureSpec(heightMeasureSpec, 0, lp.height)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            width = Math.max(width, child.getMeasuredWidth());
            if (child == mContent) {
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int offset = 0;
        if (mHeader != null && mHeader.getVisibility() != GONE) {
            mHeader.layout(0, 0, width, mHeader.getMeasuredHeight());
            offset = mHeader.getMeasuredHeight();
        }
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            mFooter.layout(0, height - mFooter.getMeasuredHeight(), width, height);
            offset = -mFooter.getMeasuredHeight();
        }
        if (mContent != null && mContent.getVisibility() != GONE) {
            mContent.layout(0, offset, mContent.getMeasuredWidth(), offset + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /*==================== pulling ====================*/

    /** Starts a drag when the content cannot scroll further in the pulled direction. */
    private boolean startDrag(float dy) {
        if (mState != RefreshState.None || mContent == null) {
            return false;
        }
        if (dy > mTouchSlop && !mContent.canScrollVertically(-1)) {
            mState = RefreshState.PullDownToRefresh;
            return true;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !mContent.canScrollVertically(1)) {
            mState = RefreshState.PullUpToLoad;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - mDownY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Nothing moves while dragging here. SmartRefreshLayout shifts the content and
                // reveals the header or footer as the finger moves, whereas this stub only records
                // the state and acts on release.
                if (mState == RefreshState.None) {
                    startDrag(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mState == RefreshState.PullDownToRefresh) {
                    mState = RefreshState.None;
                    if (released && dy >= mTriggerDistance) {
                        startRefresh();
                    }
                } else if (mState == RefreshState.PullUpToLoad) {
                    mState = RefreshState.None;
                    if (released && -dy >= mTriggerDistance) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startRefresh() {
        mState = RefreshState.Refreshing;
        showParts();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = RefreshState.Loading;
        showParts();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /*==================== RefreshLayout ====================*/

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns loading more on unless the caller chose otherwise. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSetByCaller) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mLoadMoreSetByCaller = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh now (state Refreshing, listener called); false if one is already running. */
    @Override
    public boolean autoRefresh() {
        // The listener is called at once, with no pull-down animation. SmartRefreshLayout's
        // autoRefresh first animates the header open and only then calls onRefresh.
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Ends a refresh; a finished refresh also allows loading more again. */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored and the header hides at once. SmartRefreshLayout passes the
        // flag to its header's onFinish and animates the header back.
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
            mNoMoreData = false;
            showParts();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
            showParts();
        }
        return this;
    }

    /** Ends loading more and stops further load-more pulls until the next refresh. */
    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }
}
