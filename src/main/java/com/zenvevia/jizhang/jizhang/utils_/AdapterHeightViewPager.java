/*
 * Makes a ViewPager take the height of its tallest page and reports touch state and long presses.
 * onMeasure measures each attached page with no height limit and fixes the pager's height to the
 * tallest. dispatchTouchEvent sees every gesture before ViewPager does. A down event arms a
 * delayed long-press runnable and reports the finger as down; a move past the touch slop disarms
 * the runnable; up or cancel disarms it and reports release. Both listeners are optional and are
 * null-checked only when used.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows its tallest page. It tells its listener when a finger is on it
 * (isTouch(false) while touched, isTouch(true) on release) and reports a long press.
 */
public class AdapterHeightViewPager extends ViewPager {
    private String TAG = "jyl_AdapterHeightViewPager";
    private OnViewPagerTouchListener viewPagerTouchListener;
    private ViewPagerLongClickListener viewPagerLongClickListener;
    /**
     * Raw screen coordinates of the down event, so the slop test is not thrown off by the pager
     * scrolling under the finger.
     */
    private float start_x, start_y;
    private final int touchSlop;
    private Runnable mLongPressRunnable;

    public AdapterHeightViewPager(Context context) {
        this(context, null);
    }

    public AdapterHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Posted on down and removed on up, cancel or a large move, so it only runs if the finger
        // stays within the slop for the whole long-press timeout.
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewPagerLongClickListener != null) {
                    viewPagerLongClickListener.viewPageOnLongClick(AdapterHeightViewPager.this);
                }
            }
        };
    }

    public void setViewPagerTouchListener(OnViewPagerTouchListener viewPagerTouchListener) {
        this.viewPagerTouchListener = viewPagerTouchListener;
    }

    public void setViewPagerLongClickListener(ViewPagerLongClickListener viewPagerLongClickListener) {
        this.viewPagerLongClickListener = viewPagerLongClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取最高的一页
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified height lets each page report its natural height; with pages of 300
            // and 450 px the pager becomes exactly 450 px.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only children of zero height, the parent's spec is kept unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start_x = ev.getRawX();
                start_y = ev.getRawY();
                if (viewPagerTouchListener != null) viewPagerTouchListener.isTouch(false);
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (viewPagerTouchListener != null) viewPagerTouchListener.isTouch(false);
                // Either axis alone past the slop cancels the long press, e.g. a 20 px sideways
                // swipe with an 8 px slop.
                if (Math.abs(start_x - ev.getRawX()) > touchSlop || Math.abs(start_y - ev.getRawY()) > touchSlop) {
                    removeCallbacks(mLongPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                if (viewPagerTouchListener != null) viewPagerTouchListener.isTouch(true);
                break;
        }
        // Events are always passed on, so paging and child touches work as in a plain ViewPager.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnViewPagerTouchListener {
        void isTouch(boolean b);
    }

    public interface ViewPagerLongClickListener {
        void viewPageOnLongClick(View v);
    }
}
