/*
 * Lays out one content child and any number of menu children side by side and scrolls the whole
 * row sideways to show the menus. Touch handling is split between onInterceptTouchEvent and
 * onTouchEvent. They share downX, downY and lastX and the isDragging and closeOnUp flags, and
 * startDragIfHorizontal decides when a move becomes a drag. Drags, snap animations and the layout
 * correction all move the row through setScroll, which keeps isExpand in step and tells the
 * listener only on changes. menuWidth comes from onMeasure and bounds every scroll, so dragging
 * does nothing until the row has been measured.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子 View 是内容，其余子 View 是菜单按钮，排在内容右侧。
 * Dragging left slides the menu buttons in; on release the row snaps open (past half the menu
 * width) or shut. A tap on the content of an open row closes it. ExpandListenr hears
 * expand(true) as soon as the row leaves the closed position and expand(false) once it is back
 * there, so a parent can stop its own scrolling meanwhile.
 */
public class MySwipeMenuLayout2 extends ViewGroup {
    public interface ExpandListenr {
        void expand(boolean isExpand);
    }

    private ExpandListenr expandListenr;
    /**
     * Minimum finger travel in pixels, from the system's scaled touch slop, before a horizontal
     * move counts as a drag.
     */
    private int touchSlop;
    /**
     * Summed measured width of the visible menu children, set in onMeasure; scrolling stays within
     * 0 to this value, and 0 turns dragging off.
     */
    private int menuWidth;
    /**
     * downX and downY mark where the gesture began, for the slop test; lastX is the previous x,
     * used to turn each move into a scroll delta.
     */
    private float downX, downY, lastX;
    private boolean isDragging;
    private boolean closeOnUp;//展开时点击内容区域，抬起时关闭
    /**
     * Last open state reported to the listener, so setScroll calls it only when the state flips.
     */
    private boolean isExpand;
    /**
     * The running snap animation; a new touch-down or a new snap cancels it, so two sources never
     * drive scrollX at once.
     */
    private ValueAnimator animator;

    public MySwipeMenuLayout2(Context context) {
        this(context, null);
    }

    public MySwipeMenuLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setExpandListenr(ExpandListenr expandListenr) {
        this.expandListenr = expandListenr;
    }

    public void smoothClose() {
        smoothScrollTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content is measured with the parent's specs, and its height then fixes the
            // height of every menu button below.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            // Only the content and padding count toward the width, so the menu buttons lie beyond
            // the right edge and appear only by scrolling.
            width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = content.getMeasuredHeight();
        }
        //菜单按钮与内容同高
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            int lpWidth = menu.getLayoutParams().width;
            // A fixed layout width is used as given; match_parent or wrap_content (negative
            // values) lets the button take its natural width.
            int menuWidthSpec = lpWidth >= 0
                    ? MeasureSpec.makeMeasureSpec(lpWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, menuHeightSpec);
            menuWidth += menu.getMeasuredWidth();
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // If the menu became narrower while the row was open, the scroll is pulled back, e.g.
        // menuWidth dropping from 300 to 150 with scrollX 300 resets it to 150.
        if (getScrollX() > menuWidth) {
            setScroll(menuWidth);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimator();
                downX = lastX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                // 展开时按在内容上：拦截，抬起时关闭
                closeOnUp = getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
                // Returning true sends this down and the rest of the gesture to onTouchEvent, so
                // the content's own click never fires.
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                // Once a mostly horizontal move passes the slop, the gesture is taken away from
                // the child, which receives a cancel.
                if (startDragIfHorizontal(ev)) return true;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taking the down keeps the rest of the gesture here when no child wants it.
                stopAnimator();
                downX = lastX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the down was intercepted for closeOnUp, or no child took it, drag detection
                // happens here instead of in onInterceptTouchEvent.
                if (!isDragging) {
                    startDragIfHorizontal(ev);
                }
                if (isDragging) {
                    // A finger moving left (lastX greater than x) increases scrollX; e.g. lastX
                    // 400, x 380 and scrollX 100 give 120, which is then clamped to 0..menuWidth.
                    int scrollX = getScrollX() + (int) (lastX - ev.getX());
                    setScroll(Math.max(0, Math.min(scrollX, menuWidth)));
                    // lastX advances only while dragging, and startDragIfHorizontal reset it, so
                    // the row follows the finger from where the drag began, not from the down.
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // Snaps by half the menu: with menuWidth 300, a release at 160 opens to 300,
                    // and a release at 150 closes to 0 because 150 is not greater than 150.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                } else if (closeOnUp) {
                    smoothClose();
                }
                isDragging = false;
                closeOnUp = false;
                // Gives the parent back the right to intercept that startDragIfHorizontal took
                // away.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // menuWidth > 0 stops rows without buttons from dragging; dx > dy leaves vertical moves to
        // the parent list.
        if (menuWidth > 0 && dx > touchSlop && dx > dy) {
            isDragging = true;
            lastX = ev.getX();
            // 横向拖动时不让列表抢走事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Also returns true when the drag had already started earlier in this gesture.
        return isDragging;
    }

    private void smoothScrollTo(int x) {
        stopAnimator();
        // Already at the target: no animation runs, but setScroll still brings isExpand in line
        // with x.
        if (getScrollX() == x) {
            setScroll(x);
            return;
        }
        animator = ValueAnimator.ofInt(getScrollX(), x);
        // 200 ms snap; each frame goes through setScroll, so expand(false) fires only when the
        // animated value reaches 0.
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setScroll((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void stopAnimator() {
        if (animator != null && animator.isRunning()) {
            // A cancelled animation leaves scrollX where it stopped, and the next drag or snap
            // carries on from there.
            animator.cancel();
        }
    }

    private void setScroll(int x) {
        scrollTo(x, 0);
        // Any non-zero offset counts as expanded, so expand(true) fires on the first pixel of a
        // drag.
        boolean expand = x > 0;
        if (expand != isExpand) {
            isExpand = expand;
            if (expandListenr != null) {
                expandListenr.expand(expand);
            }
        }
    }
}
