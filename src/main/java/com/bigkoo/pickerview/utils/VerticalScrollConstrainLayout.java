/*
 * A ConstraintLayout whose content can be dragged downward by finger, dismissing the attached
 * dialogs when released far enough. dispatchTouchEvent sees each event before the children do: it
 * records the raw screen Y on press, moves the layout with setY while the finger moves, and on
 * release either dismisses or snaps back. When a ScrollView is registered, the layout only follows
 * the finger once that ScrollView is at its top, and the shared canNot_scroll flag stops the
 * ScrollView from scrolling during the drag. setDialog or setAlertDialog must be called before the
 * gesture for a release to dismiss anything.
 */
package com.bigkoo.pickerview.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class VerticalScrollConstrainLayout extends ConstraintLayout {
    private float dialogView_move_y;
    private float distance;
    private float dialogView_down_y;
    private ScrollView contentScrollView;
    private Dialog mDialog;
    private AlertDialog alertDialog;
    private String TAG="jyl_VerticalScrollConstrainLayout";
    private int screenHeight;
    private boolean canNot_scroll;

    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog=alertDialog;
    }

    public void setDialog(Dialog dialog){
        this.mDialog=dialog;
    }

    public VerticalScrollConstrainLayout(Context context) {
        super(context);
    }

    public VerticalScrollConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
    }

    public VerticalScrollConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
    }

    public void setContentScrollView(ScrollView contentScrollView){
        this.contentScrollView=contentScrollView;
        // While canNot_scroll is true this listener consumes the ScrollView's events, so the
        // ScrollView's own onTouchEvent never runs and it does not scroll under the drag.
        contentScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return canNot_scroll;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action=ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                dialogView_down_y=ev.getRawY();//相对于屏幕的y
                break;
            case MotionEvent.ACTION_MOVE:
                dialogView_move_y = ev.getRawY();//相对于屏幕的y
                // Offset below the press point, cut to whole pixels: pressing at 300.0 and moving
                // to 450.7 gives 150.
                distance= (int) (dialogView_move_y-dialogView_down_y);
                // Downward moves follow the finger. When the ScrollView is not yet at its top, the
                // press point is moved to the current Y, so later offsets count from where the
                // list reaches its top instead of jumping by the whole drag.
                if (distance>=0) {
                    //向下滑动
                    if(contentScrollView==null){
                        //没有ScrollView作为子控件，允许下滑
                        setY(distance);
                    }else {
                        //有ScrollView作为子控件
                        if(contentScrollView.getScrollY()==0){
                            //ScrollView滚动到顶端
                            canNot_scroll=true;
                            setY(distance);
                        }else {
                            //ScrollView未滚动到顶端
                            dialogView_down_y=dialogView_move_y;
                        }
                    }
                }else {
                    //向上滑动
                    canNot_scroll=false;
                    // Above the press point the layout goes back to rest, and with the flag
                    // cleared just before, the ScrollView scrolls again.
                    distance=0;
                    setY(distance);
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                canNot_scroll=false;
                setY(0);
                distance=0;
                break;

            case MotionEvent.ACTION_UP:
                // A release at half the layout height or more dismisses, so with a height of 800
                // (integer division) the offset must be at least 400. Anything less snaps the
                // layout back to 0.
                if(distance>=(getHeight()/2)){
                    if(alertDialog!=null){
                        alertDialog.dismiss();
                    }
                    if(mDialog!=null){
                        mDialog.dismiss();
                    }else {
                        Log.d(TAG, "dialog is null");
                    }
                }else {
                    setY(0);
                }
                distance=0;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event keeps later MOVE and UP events coming to this layout even when no
        // child handles the press.
        return true;

    }

}
