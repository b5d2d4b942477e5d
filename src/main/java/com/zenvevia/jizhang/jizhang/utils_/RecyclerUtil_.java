/*
 * Finds the item a staggered grid mainly shows, starting from the first span's first visible
 * position.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView工具
 */
public class RecyclerUtil_ {

    /**
     * 当前条目: 第一个可见条目; 它露出的部分不到一半时取下一个
     */
    public static int getCurrentViewIndex(StaggeredGridLayoutManager layoutManager) {
        int first = layoutManager.findFirstVisibleItemPositions(null)[0];
        View firstView = layoutManager.findViewByPosition(first);
        // A 200px view with bottom 80 shows less than half of itself (80 < 100), so the next
        // position is returned if one exists.
        if (firstView != null && firstView.getBottom() < firstView.getHeight() / 2
                && first + 1 < layoutManager.getItemCount()) {
            return first + 1;
        }
        return first;
    }
}
