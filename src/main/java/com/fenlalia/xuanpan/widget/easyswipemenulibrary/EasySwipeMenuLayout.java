/*
 * Slides its children with scrollTo rather than moving them. The content fills the view, the left
 * menu is laid out just off the left edge and the right menu just off the right edge. A positive
 * scrollX therefore uncovers the right menu and a negative one the left menu.
 * onInterceptTouchEvent and onTouchEvent share the down, last and dragging fields through
 * startDrag, which decides when a horizontal drag begins. On release the scroll snaps to a menu's
 * full width or to 0, and setState reports the change.
 */
package com.fenlalia.xuanpan.widget.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose content slides sideways to uncover a menu. Children in order: with two, the
 * content and the right menu; with three, the left menu, the content and the right menu. Swiping
 * left uncovers the right menu, swiping right the left one; on release the row snaps open when
 * more than half a menu shows, else closed. While a menu is open a tap on the content closes it.
 * The OnStatusListener hears each change of the right or the left menu.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    private View leftView;
    private View contentView;
    private View rightView;
    private boolean canLeftSwipe = true;
    /**
     * state follows the snapped scroll: CLOSE at 0, RIGHTOPEN at the right menu's width and
     * LEFTOPEN at minus the left menu's width; during a drag it keeps its earlier value.
     */
    private State state = State.CLOSE;
    private OnStatusListener onStatusListener;

    /**
     * Distance a finger may move before a gesture counts as a drag, taken from the platform's
     * ViewConfiguration for this context.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * True once startDrag has seen a mostly horizontal move beyond the touch slop; cleared on each
     * down and after release.
     */
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * false keeps the right menu closed: swiping left does nothing.
     */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        // An open right menu would lie outside the new scroll range, so it is closed at once.
        if (!canLeftSwipe && state == State.RIGHTOPEN) {
            resetStatus();
        }
    }

    public void setOnStatusListener(OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }

    public State getState() {
        return state;
    }

    /**
     * Closes whichever menu is open.
     */
    public void resetStatus() {
        // Jumps back without animation; setState reports CLOSE only if a menu was open.
        scrollTo(0, 0);
        setState(State.CLOSE);
    }

    private void findViews() {
        int count = getChildCount();
        // Roles depend only on the child count: one child is content alone, two are content and
        // right menu, and three or more use the first three in order.
        leftView = count >= 3 ? getChildAt(0) : null;
        contentView = count >= 3 ? getChildAt(1) : count > 0 ? getChildAt(0) : null;
        rightView = count >= 3 ? getChildAt(2) : count == 2 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Roles are reassigned on every measure pass, so children added or removed later take
        // their new roles.
        findViews();
        if (contentView == null) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        // The row takes the content's size. Each menu is then measured with an unconstrained width
        // and exactly the row's height, so a match_parent menu is as tall as the row.
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(contentView.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (View menu : new View[]{leftView, rightView}) {
            if (menu != null) {
                LayoutParams lp = menu.getLayoutParams();
                menu.measure(getChildMeasureSpec(menuWidthSpec, 0, lp.width),
                        getChildMeasureSpec(menuHeightSpec, 0, lp.height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            contentView.layout(0, 0, width, height);
        }
        if (leftView != null) {
            // The negative left edge keeps the left menu outside the view until scrollX goes below
            // 0.
            leftView.layout(-leftView.getMeasuredWidth(), 0, 0, height);
        }
        if (rightView != null) {
            rightView.layout(width, 0, width + rightView.getMeasuredWidth(), height);
        }
    }

    private int minScroll() {
        // The scroll range runs from minus the left menu's width to the right menu's width, for
        // example -120 to 200 px. A missing menu, or canLeftSwipe false for the right menu, makes
        // that bound 0.
        return leftView == null ? 0 : -leftView.getMeasuredWidth();
    }

    private int maxScroll() {
        return rightView == null || !canLeftSwipe ? 0 : rightView.getMeasuredWidth();
    }

    /**
     * Whether x, in this view's coordinates, is on the content.
     */
    private boolean onContent(float x) {
        // getX does not include the scroll, so adding scrollX maps the touch into the children's
        // layout coordinates; with the right menu open at 200 px, a touch at x 100 falls at 300 on
        // the content.
        float contentX = x + getScrollX();
        return contentView != null && contentX >= contentView.getLeft() && contentX < contentView.getRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // With a menu open, a touch on the content belongs to the row (it closes the menu).
                return state != State.CLOSE && onContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                // Once startDrag returns true, the row takes the gesture away from the child under
                // the finger.
                return startDrag(ev);
            default:
                return false;
        }
    }

    private boolean startDrag(MotionEvent ev) {
        if (!dragging) {
            float dx = ev.getX() - downX;
            // The move must pass the slop and be more horizontal than vertical, so vertical
            // scrolling is left to the list; dx 20 with dy 30 is not a drag.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                dragging = true;
                // lastX restarts where the drag begins, so the distance already moved within the
                // slop is not applied as a jump.
                lastX = ev.getX();
                if (getParent() != null) {
                    // Stops parents such as a scrolling list from intercepting the rest of this
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Returning true on down keeps the following moves and the up coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    // A finger moving left lowers getX and raises the scroll, uncovering the right
                    // menu. The result is clamped, so a scroll of 150 plus an 80 px leftward move
                    // gives 230, which is clamped to a 200 px menu.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(minScroll(), Math.min(x, maxScroll())), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch that never became a drag closes any open menu, which is how a tap on the
                // content shuts it.
                if (!dragging) {
                    resetStatus();
                } else if (rightView != null && getScrollX() > rightView.getMeasuredWidth() / 2) {
                    scrollTo(maxScroll(), 0);
                    setState(State.RIGHTOPEN);
                } else if (leftView != null && getScrollX() < -leftView.getMeasuredWidth() / 2) {
                    scrollTo(minScroll(), 0);
                    setState(State.LEFTOPEN);
                } else {
                    resetStatus();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setState(State newState) {
        State oldState = state;
        // Repeated states are dropped, so the listener hears only real changes.
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (onStatusListener == null) {
            return;
        }
        // A switch straight from one open menu to the other, such as RIGHTOPEN to LEFTOPEN in a
        // single drag, is reported to both callbacks.
        if (oldState == State.RIGHTOPEN || newState == State.RIGHTOPEN) {
            onStatusListener.getRightStatus(newState);
        }
        if (oldState == State.LEFTOPEN || newState == State.LEFTOPEN) {
            onStatusListener.getLeftStatus(newState);
        }
    }

    public interface OnStatusListener {
        /**
         * The right menu opened (RIGHTOPEN) or closed (CLOSE).
         */
        void getRightStatus(State state);

        /**
         * The left menu opened (LEFTOPEN) or closed (CLOSE).
         */
        void getLeftStatus(State state);
    }
}
