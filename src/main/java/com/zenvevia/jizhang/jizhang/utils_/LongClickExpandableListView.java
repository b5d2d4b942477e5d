/*
 * ExpandableListView that raises its own long click from a timer. ACTION_DOWN posts a Runnable for
 * the system long-press timeout, and the Runnable sets the public isLongClick flag and calls
 * performLongClick. A move of more than TOUCH_SLOP pixels on either axis, ACTION_UP or
 * ACTION_CANCEL removes the pending Runnable. Only a finger held nearly still triggers it.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class LongClickExpandableListView extends ExpandableListView {
    private float start_x, start_y;
    private static final int TOUCH_SLOP = 20;
    private boolean isMoved;

    /**
     * Set true when the timer fires. Nothing in this class clears it, so it stays true across
     * later gestures until it is set false from outside.
     */
    public boolean isLongClick = false;

    public LongClickExpandableListView(Context context) {
        this(context, null);
    }

    private Context context;

    public LongClickExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongClickExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LongClickExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // One Runnable instance is reused, so removeCallbacks on it cancels whatever the last DOWN
        // posted.
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                isLongClick = true;
                performLongClick();
                Log.d("jyl", "mLongPressRunnable: " + isLongClick);
            }
        };
    }

    private Runnable mLongPressRunnable;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            //记录按下时的坐标
            start_y = ev.getRawY();
            start_x = ev.getRawX();
            postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
        }
        if (action == MotionEvent.ACTION_MOVE) {
            //手指移动时的坐标
            float currentY = ev.getRawY();
            // 如果移动距离超过一定阈值，取消长按检测
            if (Math.abs(start_x - ev.getRawX()) > TOUCH_SLOP || Math.abs(start_y - ev.getRawY()) > TOUCH_SLOP) {
                isMoved = true;
                removeCallbacks(mLongPressRunnable);
            }
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // ACTION_UP事件发生时，移除长按事件的回调
            removeCallbacks(mLongPressRunnable);
        }

        // The event is always forwarded, so group expansion and scrolling run alongside the timer.
        return super.dispatchTouchEvent(ev);
    }
}
