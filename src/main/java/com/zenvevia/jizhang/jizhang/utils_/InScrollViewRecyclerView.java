/*
 * RecyclerView that adds its own long-press timer and a next-page trigger, both driven from
 * dispatchTouchEvent. On ACTION_DOWN it posts a Runnable that calls performLongClick after the
 * system long-press timeout. Movement past TOUCH_SLOP, ACTION_UP or ACTION_CANCEL removes that
 * Runnable. On every dispatched event it also tests whether the last fully visible item is near
 * dataNums; if no load is running, it calls the StartLoadNextPage callback and sets isLoading. The
 * caller supplies dataNums and the callback, and must call setLoading(false) when a page arrives,
 * or no further page is requested.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InScrollViewRecyclerView extends RecyclerView {
    private String TAG = "jyl_InScrollViewRecyclerView";

    private float start_x, start_y;
    private static final int TOUCH_SLOP = 20;
    private boolean isMoved;

    /**
     * Item count used by the end-of-list test. The caller sets it; it is not read from the
     * adapter. It starts at 0, which keeps the trigger off until the caller sets it.
     */
    private int dataNums = 0;

    public interface StartLoadNextPage {
        void loadNextPage();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Guards against repeated requests. It is set true here when a load is triggered and cleared
     * only through setLoading.
     */
    private boolean isLoading = false;

    public void setStartLoadNextPage(StartLoadNextPage startLoadNextPage) {
        this.startLoadNextPage = startLoadNextPage;
    }

    private StartLoadNextPage startLoadNextPage;

    public void setDataNums(int dataNums) {
        this.dataNums = dataNums;
    }


    public InScrollViewRecyclerView(Context context) {
        this(context, null);
    }

    private Context context;

    public InScrollViewRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InScrollViewRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "mLongPressRunnable excuted");
                performLongClick();
            }
        };
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        // Stores the flag that decides whether ACTION_DOWN posts the long-press timer.
        isLongClickable = longClickable;
    }

    private boolean isLongClickable = true;

    private Runnable mLongPressRunnable;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int action = ev.getAction();
        int childCount = dataNums;
        int endItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int startItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (action == MotionEvent.ACTION_DOWN) {
            //记录按下时的坐标
            start_y = ev.getRawY();
            start_x = ev.getRawX();
            if (isLongClickable) {
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
            }
        }
        if (action == MotionEvent.ACTION_MOVE) {
            //手指移动时的坐标
            float currentY = ev.getRawY();
            // 如果移动距离超过一定阈值，取消长按检测
            if (Math.abs(start_x - ev.getRawX()) > TOUCH_SLOP || Math.abs(start_y - ev.getRawY()) > TOUCH_SLOP) {
                isMoved = true;
                removeCallbacks(mLongPressRunnable);
            }
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Log.d(TAG, "recycler ACTION_UP: ");
            removeCallbacks(mLongPressRunnable);
        }
        // Example: with dataNums 20 the load fires once the last fully visible position reaches
        // 17. With fewer than 10 items it never fires. The test runs on every event type, not only
        // on scrolls.
        if (endItemPosition >= childCount - 3 && childCount >= 10) {
            // 滑动到了倒数第3个位置
            // 在这里加载下一页数据
            if (!isLoading) {
                startLoadNextPage.loadNextPage();
                isLoading = true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
