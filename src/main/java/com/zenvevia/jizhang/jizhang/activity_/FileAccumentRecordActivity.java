/*
 * Shows a vertical list of placeholder strings with pull-to-refresh and load-more on scroll.
 * onCreate wires the views and listeners first, then seeds ten items and attaches the adapter.
 * Both listeners change the shared list field and then tell fileAdapter to redraw. A refresh
 * inserts one row at the top, and reaching the end of the list appends ten rows.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.FileAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.wtt.listener.EndLessOnScrollListener;

import java.util.ArrayList;

public class FileAccumentRecordActivity extends BaseActivity {
    RecyclerView recycler_fileby;
    private FileAdapter fileAdapter;
    private InterceptTouchConstrainLayout fileby_contain;
    private SwipeRefreshLayout file_swipe_refresh_layout;
    private ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_accument_record);
        initUI();
        // initData runs after initUI so the RecyclerView exists when the adapter is set; the
        // listeners read list and fileAdapter only on later gestures, by which time both are
        // assigned.
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("数据");
        }
        fileAdapter = new FileAdapter(FileAccumentRecordActivity.this, list);
        recycler_fileby.setAdapter(fileAdapter);
    }

    private void initUI() {
        fileby_contain = findViewById(R.id.fileby_contain);
        fileby_contain.setActivity(FileAccumentRecordActivity.this);

        file_swipe_refresh_layout = findViewById(R.id.file_swipe_refresh_layout);
        recycler_fileby = findViewById(R.id.recycler_fileby);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FileAccumentRecordActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_fileby.setLayoutManager(linearLayoutManager);
        file_swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Index 0 puts the new row first, e.g. ten rows become eleven with this one on
                // top.
                list.add(0,"嘿，我是“下拉刷新”生出来的");
                fileAdapter.notifyDataSetChanged();
                // The work is synchronous, so the spinner is stopped right away.
                file_swipe_refresh_layout.setRefreshing(false);
            }
        });
        // Given the same layout manager the RecyclerView uses, which it reads to detect the end of
        // the list.
        recycler_fileby.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                //监听上拉加载RecyclerView
                loadMoreData();
            }
        });
    }

    /**
     * Appends ten rows ending in 0 to 9 on each call, e.g. a ten-row list grows to twenty; the
     * adapter is notified after every add, ten times per call.
     */
    private void loadMoreData() {
        for (int i = 0; i < 10; i++) {
            list.add("嘿，我是“上拉加载”生出来的"+i);
            fileAdapter.notifyDataSetChanged();
        }
    }
}
