/*
 * ScrollView that raises its own long click from a timer. ACTION_DOWN posts a Runnable that calls
 * performLongClick after the system long-press timeout. A move beyond TOUCH_SLOP pixels on either
 * axis, ACTION_UP or ACTION_CANCEL removes it before it runs. Only a press held nearly still long
 * enough fires the long click.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class LongClickScrollView extends ScrollView {
    private String TAG = "jyl_InScrollViewRecyclerView";
    private float start_x, start_y;
    private static final int TOUCH_SLOP = 20;
    private boolean isMoved;

    public LongClickScrollView(Context context) {
        this(context, null);
    }

    private Context context;

    public LongClickScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongClickScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LongClickScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // One Runnable instance is reused, so removeCallbacks on it cancels the post made by the
        // last DOWN.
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
                isMoved = true;
                removeCallbacks(mLongPressRunnable);
            }
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // ACTION_UP事件发生时，移除长按事件的回调
            removeCallbacks(mLongPressRunnable);
        }

        // Events always reach ScrollView, so scrolling and the timer run side by side. Any scroll
        // past the slop cancels the long click.
        return super.dispatchTouchEvent(ev);
    }
}
