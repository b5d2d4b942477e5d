/*
 * HorizontalScrollView that switches off the drag handling of an InterceptTouchConstrainLayout
 * parent while a finger is on it. This stops horizontal scrolling here from being taken as a swipe
 * of that layout. The parent is linked through setParentView; without one, touches go straight to
 * the normal scroll handling.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class InterceptHorizontalScrollView extends HorizontalScrollView {

    public InterceptHorizontalScrollView(Context context) {
        super(context);
    }

    public InterceptHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private String TAG = "jyl_InterceptHorizontalScrollView";
    /**
     * Layout whose isScrollable flag is toggled on each event. While it is null, this view behaves
     * like a plain HorizontalScrollView.
     */
    private InterceptTouchConstrainLayout parentView;

    public InterceptTouchConstrainLayout getParentView() {
        return parentView;
    }

    public void setParentView(InterceptTouchConstrainLayout parentView) {
        this.parentView = parentView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (parentView != null) {
            // Net rule: every action except ACTION_UP and ACTION_CANCEL leaves the parent
            // unscrollable, and only ACTION_UP or ACTION_CANCEL turns it back on.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                parentView.setScrollable(false);
            }
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                parentView.setScrollable(true);
            } else {
                parentView.setScrollable(false);
            }
        }


        // The event is always forwarded, so this view scrolls itself whatever the parent flag is.
        return super.dispatchTouchEvent(event);
    }
}
