/*
 * Detects a long press over the whole container by watching events in dispatchTouchEvent before
 * the children get them. A down event posts a runnable after the system long-press timeout. A move
 * past the touch slop, an up or a cancel removes it; if it runs, it calls the listener when one is
 * set. It repeats the long-press part of AdapterHeightViewPager with its own listener interface.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container that reports a long press anywhere on it, children included, unless the finger moves
 * past the touch slop first.
 */
public class LongPressView2 extends FrameLayout {
    private String TAG = "jyl_LongPressView2";
    private ViewPagerLongClickListener viewPagerLongClickListener;
    private float start_x, start_y;
    private final int touchSlop;
    private Runnable mLongPressRunnable;

    public LongPressView2(Context context) {
        this(context, null);
    }

    public LongPressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewPagerLongClickListener != null) {
                    viewPagerLongClickListener.viewPageOnLongClick(LongPressView2.this);
                }
            }
        };
    }

    public void setViewPagerLongClickListener(ViewPagerLongClickListener viewPagerLongClickListener) {
        this.viewPagerLongClickListener = viewPagerLongClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start_x = ev.getRawX();
                start_y = ev.getRawY();
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis past the slop cancels; smaller jitter keeps the long press armed.
                if (Math.abs(start_x - ev.getRawX()) > touchSlop || Math.abs(start_y - ev.getRawY()) > touchSlop) {
                    removeCallbacks(mLongPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                break;
        }
        // Children still get every event, but their result is ignored in favour of the true below.
        super.dispatchTouchEvent(ev);
        // 消费按下事件，长按计时才能收到后续的抬起
        return true;
    }

    public interface ViewPagerLongClickListener {
        void viewPageOnLongClick(View v);
    }
}
