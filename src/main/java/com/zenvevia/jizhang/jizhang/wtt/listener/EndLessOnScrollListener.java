/*
 * Keeps paging state across the scroll callbacks of one LinearLayoutManager. The loading flag is
 * set when a page is requested and cleared once the item count exceeds the count recorded at that
 * moment.
 */
package com.zenvevia.jizhang.jizhang.wtt.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 上拉加载更多: 向下滑到最后一条可见时回调onLoadMore(页码), 页码从1起每次加1;
 * 条目数增加(上一页已加载)之前不会再次回调
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager mLinearLayoutManager;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = false;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and purely horizontal ones are ignored.
        if (dy <= 0) {
            return;
        }
        int totalItemCount = mLinearLayoutManager.getItemCount();
        // Example: 20 items, page 1 requested, so previousTotal becomes 20. Once 10 rows arrive, a
        // total of 30 exceeds 20 and loading clears.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
        }
        // The last item is visible when its index, totalItemCount - 1, is reached.
        if (!loading && mLinearLayoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            previousTotal = totalItemCount;
            loading = true;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
