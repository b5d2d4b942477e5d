/*
 * Vertical drag panel that follows the finger and, on release, snaps to a rest position or a
 * collapsed position leaving minHeight visible. The rest position is computed on the first touch
 * from screen height, view height and tipsHeight. It is captured once, so later height changes are
 * not picked up. Touch events still reach child views unless the finger moved beyond the touch
 * slop, in which case ACTION_UP is consumed.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.zenvevia.jizhang.jizhang.R;

public class ToolBtnView extends LinearLayout {
    private String TAG = "jyl_ToolBtnView";

    /**
     * Raw screen Y of the finger at ACTION_DOWN.
     */
    private float down_y;
    /**
     * Target Y for the view (its start Y plus finger travel), not the travel itself.
     */
    private float distance;
    private float down_getY;
    /**
     * Rest Y, set once on the first ACTION_DOWN.
     */
    private float origianl_Y;
    private int original_B;
    private boolean isFirst = true;//是否是第一次执行
    /**
     * True while the panel sits at the collapsed position; the next qualifying release toggles it
     * back.
     */
    private boolean isContract = false;
    private int minHeight;
    private int screenHeight;
    private final float tipsHeight;
    private final int mScaleTouchSlop;

    public ToolBtnView(Context context) {
        this(context, null);
    }


    public ToolBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ToolBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minHeight = (int) context.getResources().getDimension(R.dimen.x72);
        Log.d(TAG, "minHeight:" + minHeight);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        tipsHeight = context.getResources().getDimension(R.dimen.x53);
        mScaleTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Called on every event so that parents such as scroll containers never steal the drag.
        requestDisallowInterceptTouchEvent(true);
        float y = event.getRawY();
        float x = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down_y = event.getRawY();
                if (isFirst) {
                    // With screen 1920, height 600 and tipsHeight 100, the rest Y is 1220.
                    origianl_Y = (screenHeight - getHeight() - tipsHeight);

                    original_B = getBottom();
                    isFirst = false;
                }
                down_getY = getY();
                break;

            case MotionEvent.ACTION_MOVE:
                distance = down_getY + y - down_y;
                // The view moves only while it is at or below the rest Y, so it cannot be dragged
                // above the rest position.
                if (origianl_Y <= getY()) {
                    setY(distance);
                }
                break;

            case MotionEvent.ACTION_UP:

                // A release within minHeight below the rest position snaps back to rest.
                if ((origianl_Y + minHeight) > getY()) {
                    setY(origianl_Y);
                    isContract = false;
                    Log.d(TAG, "1");
                } else {
                    // The target Y is compared with integer screenHeight / 5, which is 384 for a
                    // 1920 screen. Below that, the view stays where it was dropped.
                    if (distance >= screenHeight / 5) {
                        if (isContract) {
                            isContract = false;
                            setY(origianl_Y);
                            Log.d(TAG, "2");
                        } else {
                            // Collapsed Y keeps only minHeight on screen: 1220 + 600 - 144 = 1676
                            // when minHeight is 144.
                            setY(origianl_Y + getHeight() - minHeight);
                            isContract = true;
                            Log.d(TAG, "dispatchTouchEvent: " + (origianl_Y + getHeight() - minHeight));
                            Log.d(TAG, "2");
                        }
                    }
                }


                // Beyond the touch slop, ACTION_UP is not passed to children, so a drag does not
                // fire a child's click.
                if (Math.abs(event.getRawY() - down_y) > mScaleTouchSlop) {
                    return true;
                }
                break;
            default:
                break;

        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event keeps the move and up events coming even when no child handles the
        // down event.
        return true;
    }
}
