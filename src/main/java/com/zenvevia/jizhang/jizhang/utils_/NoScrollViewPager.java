/*
 * Gates ViewPager's own swipe handling with the isScroll flag. When a
 * VerticalScrollConstrainLayout parent has been set, it also switches that parent's scrolling off
 * for each gesture. dispatchTouchEvent sees every event before the intercept and touch handlers,
 * so the parent is turned off on the down and back on when the finger lifts or the gesture is
 * cancelled.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe can be switched off (setScroll(false)); pages still change through
 * setCurrentItem. While a finger is on it, the parent panel's drag-to-close is held off.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean isScroll = true;
    private VerticalScrollConstrainLayout parentView;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public void setParentView(VerticalScrollConstrainLayout parentView) {
        this.parentView = parentView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentView != null) {
            // Only the first finger's down and the final up or cancel change the parent's state.
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                parentView.setScrollable(false);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parentView.setScrollable(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, events go through to the page content and the pager never starts a
        // drag.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false when swiping is off, so a down that nothing took goes back to the parent.
        return isScroll && super.onTouchEvent(ev);
    }
}
