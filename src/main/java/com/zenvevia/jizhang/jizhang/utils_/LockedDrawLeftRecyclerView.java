/*
 * RecyclerView that locks a linked DrawerLayout closed while the current gesture is mostly
 * vertical, and unlocks it otherwise. It decides again on every MOVE, using the distance from the
 * DOWN point. The drawer is linked through setDrawerLayout; when none is set, the list behaves
 * normally.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

public class LockedDrawLeftRecyclerView extends RecyclerView {
    private String TAG = "LockedDrawLeftRecyclerView_jyl";

    public LockedDrawLeftRecyclerView(Context context) {
        super(context);
    }

    public LockedDrawLeftRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockedDrawLeftRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private DrawerLayout drawerLayout;

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Positions are raw screen coordinates, so the test does not depend on the list's own scroll
     * offset.
     */
    private float lastX, lastY, moveX, moveY;

    private float distanceX, distanceY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // DOWN, UP and CANCEL all unlock, so a lock never outlasts the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            unLockedDrawlayout();
            lastY = ev.getRawY();
            lastX = ev.getRawX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            moveX = ev.getRawX();
            moveY = ev.getRawY();
            distanceX = Math.abs(moveX - lastX);
            distanceY = Math.abs(moveY - lastY);
            // The vertical distance must exceed half the horizontal distance by more than 10 px.
            // Example: dy 30 and dx 20 give 20, which locks; dy 15 and dx 20 give 5, which
            // unlocks.
            if (distanceY - distanceX / 2 > 10) {//当存在y轴方向滑动时，锁定侧滑拉抽屉
                lockedDrawlayout();
            } else {
                unLockedDrawlayout();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            unLockedDrawlayout();
        }
        // Events are always forwarded, so list scrolling is unaffected by the lock.
        return super.dispatchTouchEvent(ev);
    }

    private void lockedDrawlayout() {//避免在recycler向左滑动删除是左侧滑动切换抽屉视图的操作
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    private void unLockedDrawlayout() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }
}
