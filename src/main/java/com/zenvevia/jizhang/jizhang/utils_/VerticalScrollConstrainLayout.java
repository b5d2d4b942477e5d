/*
 * Provides a ConstraintLayout that, while isScrollable is true, follows a downward finger drag by
 * moving itself with setY. On release it dismisses whichever dialog, alert dialog or popup was
 * attached once the drag reaches a quarter of its height, and snaps back to 0 otherwise. If an
 * inner ScrollView or RecyclerView is registered, the panel only moves once that child is at its
 * top. At that point canNot_scroll turns true, and the child's touch listener starts consuming its
 * own events so the child stops scrolling. canNot_scroll is the state shared between the dispatch
 * logic and those listeners.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class VerticalScrollConstrainLayout extends ConstraintLayout {
    private String TAG = "jyl_VerticalScrollConstrainLayout";
    private RecyclerView recyclerView;
    private ScrollView contentScrollView;
    private List<RecyclerView> recyclerViewList;
    private Dialog dialog;
    private AlertDialog alertDialog;
    private PopupWindow popupWindow;

    public VerticalScrollConstrainLayout(Context context) {
        super(context);
    }

    public VerticalScrollConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public VerticalScrollConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Its listener returns canNot_scroll, so during a panel drag the list's events are consumed
     * and it stops scrolling. The list is consulted only when no ScrollView is set.
     */
    public void setRecyclerView(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return canNot_scroll;
            }
        });
    }

    private boolean isScrollable = true;
    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    public void setDialog(Dialog dialog){
        this.dialog = dialog;
    }
    public void setAlertDialog(AlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * Takes precedence over the RecyclerView: if both are set, only this view's scrollY decides
     * whether the panel may move.
     */
    public void setContentScrollView(ScrollView contentScrollView) {
        this.contentScrollView = contentScrollView;
        contentScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return canNot_scroll;
            }
        });
    }

    private int screenHeight;
    private boolean canNot_scroll;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 下拉跟随手指移动，松手时超过自身高度四分之一则关闭所在弹窗，否则复位
        if(isScrollable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because setY moves this view; view-relative
                    // coordinates would shift with it, and the distance would feed back on itself.
                    dialogView_down_y = ev.getRawY();
                    dialogView_down_x = ev.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    dialogView_move_y = ev.getRawY();
                    dialogView_move_x = ev.getRawX();

                    // Example: a press at raw y 300 and a move to 420 give distance_y 120, so the
                    // view is placed 120 px lower.
                    distance_y = (int) (dialogView_move_y - dialogView_down_y);
                    if (distance_y >= 0) {
                        if (contentScrollView == null && recyclerView == null) {
                            setY(distance_y);
                        } else {
                            boolean atTop = contentScrollView != null
                                    ? contentScrollView.getScrollY() == 0
                                    : !recyclerView.canScrollVertically(-1);
                            if (atTop) {
                                canNot_scroll = true;
                                setY(distance_y);
                            } else {
                                // While the child can still scroll up, the start point follows the
                                // finger, so the drag is measured only from when the child reaches
                                // its top.
                                dialogView_down_y = dialogView_move_y;
                                canNot_scroll = false;
                            }
                        }
                    } else {
                            // Moving above the start point clamps the panel at 0 and gives
                            // scrolling back to the child.
                            canNot_scroll = false;
                        distance_y = 0;
                        setY(distance_y);
                    }


                    break;
                case MotionEvent.ACTION_CANCEL:
                    canNot_scroll = false;
                    setY(0);
                    distance_y = 0;
                    break;
                case MotionEvent.ACTION_UP:
                    canNot_scroll = false;
                    // The threshold is a quarter of the height in integer pixels. Height 800 gives
                    // 200, so a 250 px drag dismisses and a 150 px drag snaps back.
                    if (distance_y >= getHeight() / 4) {
                        PopWindowUtils.dismissAlertDialog(alertDialog);
                        PopWindowUtils.dismissDialog(dialog);
                        PopWindowUtils.dismissPopWindow(popupWindow);
                        if (alertDialog == null) {
                            Log.d(TAG, "alertDialog is null");
                        }
                    } else {
                        setY(0);
                    }
                    distance_y = 0;
                    break;
            }
        }
        // Events still reach the children, so taps and scrolls inside keep working; the logic
        // above only observes them.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event, including an ACTION_DOWN that no child takes, keeps the rest of
        // the gesture arriving at dispatchTouchEvent.
        return true;
    }

    private float dialogView_down_y, dialogView_down_x;
    private float dialogView_move_y, dialogView_move_x;
    private float distance_y;
}
