/*
 * ViewPager that raises its own long click from a timer. ACTION_DOWN posts a Runnable that calls
 * performLongClick after the system long-press timeout. A move past TOUCH_SLOP pixels on either
 * axis, ACTION_UP or ACTION_CANCEL removes it. Page swipes are still handled by ViewPager.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class LongClickViewPager extends ViewPager {
    private String TAG = "jyl_LongClickViewPager";
    private float start_x, start_y;
    private static final int TOUCH_SLOP = 20;

    public LongClickViewPager(Context context) {
        this(context, null);
    }

    private Context context;

    /**
     * The one-argument constructor delegates here, so every instance gets the Runnable.
     */
    public LongClickViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "mLongPressRunnable excuted");
                performLongClick();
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
                // A swipe usually crosses 20 px quickly, so paging cancels the long click.
                removeCallbacks(mLongPressRunnable);
            }
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // ACTION_UP事件发生时，移除长按事件的回调
            removeCallbacks(mLongPressRunnable);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
