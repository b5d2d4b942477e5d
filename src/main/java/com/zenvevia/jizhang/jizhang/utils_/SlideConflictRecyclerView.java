/*
 * Forwards every touch event to RecyclerView unchanged, but on the way it toggles scrolling of an
 * attached InterceptTouchConstrainLayout. Scrolling is switched off on down and move and back on
 * at up or cancel, so the parent stays still while a gesture runs inside this list. Nothing
 * changes until setParentView supplies the parent, since each branch checks it for null.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于解决滑动冲突
 */

public class SlideConflictRecyclerView extends RecyclerView {
    private String TAG = "jyl_SlideConflictRecyclerView";

    private boolean canScroll = true;

    private InterceptTouchConstrainLayout parentView;

    public SlideConflictRecyclerView(Context context) {
        super(context);
    }

    public SlideConflictRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideConflictRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InterceptTouchConstrainLayout getParentView() {
        return parentView;
    }

    public void setParentView(InterceptTouchConstrainLayout parentView,Context context) {
        this.parentView = parentView;
    }




    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下/移动时禁止父布局滑动，抬起/取消时恢复
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (parentView != null) {
                parentView.setScrollable(false);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (parentView != null) {
                parentView.setScrollable(false);
            }

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (parentView != null) {
                parentView.setScrollable(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (parentView != null) {
                parentView.setScrollable(true);
            }
        }
        // getAction() is compared without masking, so secondary-pointer events match no branch and
        // leave the parent's setting as it was; the event itself always reaches super.
        return super.dispatchTouchEvent(ev);
    }
}
