/*
 * Adapts WheelView to setter-style setup and reports each selection together with this view and
 * its row list. It also toggles an optional VerticalScrollConstrainLayout. Scrolling is turned off
 * when a touch goes down on the wheel. It is turned back on when the touch ends, or at once if the
 * wheel does not take the touch.
 */
package com.zenvevia.jizhang.jizhang.mywheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.util.List;

/**
 * WheelView set up through setters, for the bottom dialogs: while a finger is on the wheel, the
 * dialog panel's drag-to-close is held off.
 */
public class MyWheelView extends WheelView {
    /**
     * The same list that is passed to lists(). It is handed back to the listener so the caller can
     * look up the chosen row's text.
     */
    private List<String> data;
    private VerticalScrollConstrainLayout verticalScrollConstrainLayout;

    public MyWheelView(Context context) {
        super(context);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows data with row selectedItemIndex in the middle; the listener is not called for it.
     */
    public void setDataWithSelectedItemIndex(List<String> data, int selectedItemIndex) {
        this.data = data;
        // build() stops any scroll in progress and clamps the index into range, so 7 on a
        // five-item list becomes 4.
        lists(data).select(selectedItemIndex).build();
    }

    /**
     * Text size of the selected row, in px.
     */
    public void setMaxTextSize(float maxTextSize) {
        // The cast truncates, so 15.9f gives a 15 px font, and WheelView makes each row twice that
        // height.
        fontSize((int) maxTextSize);
    }

    public void setWheelViewSelectedListener(final IWheelViewSelectedListener wheelViewSelectedListener) {
        listener(new OnWheelViewItemSelectListener() {
            @Override
            public void onItemSelect(int index) {
                // A null listener is still wrapped, so the wheel always holds a callback, but that
                // callback then does nothing.
                if (wheelViewSelectedListener != null) {
                    wheelViewSelectedListener.wheelViewSelectedChanged(MyWheelView.this, data, index);
                }
            }
        });
    }

    public void setVerticalScrollConstrainLayout(VerticalScrollConstrainLayout verticalScrollConstrainLayout) {
        this.verticalScrollConstrainLayout = verticalScrollConstrainLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (verticalScrollConstrainLayout != null) {
            // The toggle happens before the wheel sees the event, so the panel is already locked
            // when the wheel's onTouchEvent runs.
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                verticalScrollConstrainLayout.setScrollable(false);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                verticalScrollConstrainLayout.setScrollable(true);
            }
        }
        boolean handled = super.dispatchTouchEvent(event);
        // If the wheel declines the DOWN, no further events of that gesture reach it. Scrolling is
        // therefore turned back on at once rather than left off. With an empty list the wheel
        // falls back to View's own handling, which can decline the event.
        if (!handled && verticalScrollConstrainLayout != null
                && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            verticalScrollConstrainLayout.setScrollable(true);
        }
        return handled;
    }
}
