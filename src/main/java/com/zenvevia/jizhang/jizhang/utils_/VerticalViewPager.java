/*
 * dispatchTouchEvent first tracks each touch for the tap check. The touch then goes to ViewPager's
 * horizontal logic with its axes swapped by swapXY, and the page transformer turns the resulting
 * horizontal page offsets into vertical ones. The click state in down_x, down_y and isClick is
 * reset on each ACTION_DOWN.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages up and down: each page is moved from the horizontal strip onto a vertical
 * one and the touch coordinates are swapped. A tap (no move past the touch slop) calls
 * ItemClickListener.itemClick(); setCanMove(false) stops the swipe.
 */
public class VerticalViewPager extends ViewPager {
    private boolean canMove = true;
    private ItemClickListener itemClickListener;
    private float down_x, down_y;
    private boolean isClick;
    private final int touchSlop;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // 抵消横向位移，改为纵向位移
                page.setTranslationX(page.getWidth() * -position);
                // For position 1, the next page, this shifts the page back one width to x 0 and
                // down one height.
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Swaps x and y, scaled to this view's size, so the horizontal pager logic reads a vertical
     * drag.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Skipped before layout, when a zero size would divide by zero, so the event passes on
        // unchanged.
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before interception and before any swap, so raw screen coordinates are compared on
        // their own axes. The tap fires on ACTION_UP before the pager handles it, whether or not
        // paging is allowed.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down_x = ev.getRawX();
                down_y = ev.getRawY();
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - down_x) > touchSlop || Math.abs(ev.getRawY() - down_y) > touchSlop) {
                    isClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isClick && itemClickListener != null) {
                    itemClickListener.itemClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isClick = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canMove) return false;
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the event for child views: (x, y) maps to (y/h*w, x/w*h) and
        // back. In a 100x200 view, (10, 50) becomes (25, 20) and then (10, 50) again.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不能滑动时仍消费事件，点击才能收到抬起
        if (!canMove) return true;
        // Not swapped back, since the pager consumes this event itself.
        return super.onTouchEvent(swapXY(ev));
    }

    public interface ItemClickListener {
        void itemClick();
    }
}
