/*
 * A RecyclerView that, on each touch event before normal dispatch, tells an attached
 * VerticalScrollConstrainLayout whether it may scroll. The parent may scroll only while this list
 * cannot scroll up any further.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于处理当RecyclerView处于竖直方向能否移动自己时，控制父类能否移动自己
 */

public class ControlParentRecyclerView extends RecyclerView {
    /**
     * Optional; while it is unset the view acts as a plain RecyclerView.
     */
    private VerticalScrollConstrainLayout parentView;

    public void setControlParentRecyclerView(VerticalScrollConstrainLayout view) {
        parentView = view;
    }

    public ControlParentRecyclerView(Context context) {
        super(context);
    }

    public ControlParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlParentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentView != null) {
            // canScrollVertically(-1) is false when the list is at its top or its content fits,
            // for example a list of 3 short rows.
            if (!canScrollVertically(-1)) {
                //已滑到顶部，不能再向上滑动时，允许父类移动
                parentView.setScrollable(true);
            } else {
                parentView.setScrollable(false);
            }
        }
        // The flag is refreshed on every event, including ones that don't scroll, and then the
        // event is dispatched normally.
        return super.dispatchTouchEvent(ev);

    }


}
