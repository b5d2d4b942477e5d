/*
 * ViewPager that drives an InterceptTouchConstrainLayout parent's setScrollable flag on each touch
 * action. The parent's swipe handling therefore competes with paging only while the first page is
 * shown.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class InterceptViewPager extends ViewPager {
    public InterceptViewPager(Context context) {
        super(context);
    }

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private String TAG = "jyl_InterceptViewPager";
    private InterceptTouchConstrainLayout parentView;

    /**
     * Links the layout whose flag this pager drives. While no layout is linked, paging is
     * unaffected.
     */
    public void setParentView(InterceptTouchConstrainLayout parentView,Context context) {
        this.parentView = parentView;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // DOWN disables the parent, MOVE enables it only on page 0 so a right swipe there can
        // close the page, and UP or CANCEL always restores it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (parentView != null) {
                parentView.setScrollable(false);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (parentView != null) {
                if (this.getCurrentItem() == 0) {
                    parentView.setScrollable(true);
                } else parentView.setScrollable(false);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (parentView != null) {
                parentView.setScrollable(true);
            }
        }
        // Events are always forwarded, so paging works whatever flag was set.
        return super.dispatchTouchEvent(ev);
    }
}
