/*
 * Horizontal scroll view that, while a finger is down, tells an optional
 * InterceptTouchConstrainLayout parent to stop scrolling, and lets it scroll again when the
 * gesture ends or is cancelled. It also turns a press held without moving into a long click. On
 * ACTION_DOWN a Runnable that calls performLongClick is posted to run after the system long-press
 * timeout. It is removed once the finger moves more than TOUCH_SLOP pixels or lifts. Every event
 * is still passed on to HorizontalScrollView, so normal scrolling is unaffected.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    private final Context context;
    /**
     * Set through setParentView; while it is null the calls that lock and unlock parent scrolling
     * are skipped.
     */
    private InterceptTouchConstrainLayout parentView;
    private float start_x;
    private float start_y;
    /**
     * Distance in raw pixels the finger may drift from the down point before the pending long
     * click is dropped; e.g. a move from x=100 to x=125 (25 > 20) cancels it.
     */
    private static final int TOUCH_SLOP = 20;
    private float down_x;
    private float down_y;
    private float distance_x;
    private float distance_y;
    private int maxScrollX;
    private Runnable mLongPressRunnable;


    public void setParentView(InterceptTouchConstrainLayout tongJiConstrainLayout) {
        this.parentView=tongJiConstrainLayout;
    }

    public MyHorizontalScrollView(Context context) {
        this(context, (AttributeSet)null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        // Created once here so that postDelayed and removeCallbacks refer to the same object and
        // removal actually cancels the posted click.
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                performLongClick();
            }
        };

    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parentView != null) {
                    parentView.setScrollable(false);
                }
                start_x = ev.getRawX();
                start_y = ev.getRawY();

                down_y =  ev.getRawY();
                down_x =  ev.getRawX();
                postDelayed(
                        mLongPressRunnable,
                        ViewConfiguration.getLongPressTimeout());


                break;
            case MotionEvent.ACTION_MOVE:
                if(Math.abs(down_x-ev.getRawX())>TOUCH_SLOP||Math.abs(start_y-ev.getRawY())>TOUCH_SLOP){
                    removeCallbacks(mLongPressRunnable);
                }
                if (parentView != null) {
                    // Repeated on every move so that the parent stays locked for the whole drag.
                    parentView.setScrollable(false);
                }
                distance_x = Math.abs(ev.getRawX() - down_x);
                distance_y = Math.abs(ev.getRawY() - down_y);
                start_x = ev.getRawX();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (parentView != null) {
                    parentView.setScrollable(true);
                }
                // Removing the Runnable on lift or cancel means a tap shorter than the long-press
                // timeout never reaches performLongClick.
                removeCallbacks(mLongPressRunnable);
                int screenWidth = PopWindowUtils.getScreenWidth(context);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
