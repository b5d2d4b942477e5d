/*
 * Extends ScrollView so that, while scrolled to the top, it takes over upward drags from its
 * children. It does this by comparing the raw screen Y of each move with the Y saved at
 * touch-down.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * onInterceptTouchEvent takes an upward drag that starts at the top; other gestures follow the
 * normal ScrollView handling so children still receive touches.
 */
public class RecyclerScrollview extends ScrollView {

    /**
     * Raw screen Y of the last ACTION_DOWN seen while at the top; it is not updated at other
     * scroll positions.
     */
    private int downY;
    private int screenHeight;
    private String TAG = "jyl_RecyclerScrollview";

    public RecyclerScrollview(Context context) {
        super(context);
    }

    public RecyclerScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
    }

    public RecyclerScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int down_y = 0;
        // At any other scroll position nothing is recorded and the event goes straight to
        // ScrollView.
        if (getScrollY() == 0) {
            if (action == MotionEvent.ACTION_DOWN) {
                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();
                downY = rawY;
            } else if (action == MotionEvent.ACTION_MOVE && ev.getRawY() < downY) {
                return true;
            }
        }
        // Clears any earlier disallow request so that ancestors may intercept again.
        getParent().requestDisallowInterceptTouchEvent(false);
        return super.onInterceptTouchEvent(ev);
    }
}
