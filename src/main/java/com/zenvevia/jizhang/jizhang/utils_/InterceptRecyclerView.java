/*
 * Reports touch state to an optional listener before normal RecyclerView handling: down and move
 * send isTouch(false), while up and cancel send isTouch(true). It does the same as
 * AdapterHeightViewPager but has no long-press detection.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that tells its listener when a finger is on it: isTouch(false) while touched,
 * isTouch(true) on release, so the parent can stop its own swipe meanwhile.
 */
public class InterceptRecyclerView extends RecyclerView {
    private AdapterHeightViewPager.OnViewPagerTouchListener viewPagerTouchListener;

    public InterceptRecyclerView(Context context) {
        super(context);
    }

    public InterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPagerTouchListener(AdapterHeightViewPager.OnViewPagerTouchListener viewPagerTouchListener) {
        this.viewPagerTouchListener = viewPagerTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (viewPagerTouchListener != null) {
            int action = ev.getAction();
            // getAction is compared as a whole, so second-finger down and up events
            // (ACTION_POINTER_*) report nothing.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                viewPagerTouchListener.isTouch(false);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                viewPagerTouchListener.isTouch(true);
            }
        }
        // The event always continues to RecyclerView, so scrolling is unchanged.
        return super.dispatchTouchEvent(ev);
    }
}
