/*
 * Shows a list of overtime records with pull-to-refresh and load-on-scroll, filled with
 * placeholder strings. onCreate runs initUI first, which sets the layout manager, the listeners
 * and an empty adapter. It then runs initData, which replaces both the list and the adapter with
 * ten entries. The listeners read the list and adapter fields when they fire, so they act on the
 * objects that initData installed.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.OverTimeRecordAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.wtt.listener.EndLessOnScrollListener;

import java.util.ArrayList;

public class OverTimeRecordActivity extends BaseActivity {
    private ArrayList<String> list;
    private RecyclerView recycler_overtime;
    private OverTimeRecordAdapter overTimeRecordAdapter;
    private InterceptTouchConstrainLayout overtime_contain;
    private SwipeRefreshLayout overtime_swipe_refresh_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_time_record);
        initUI();
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        for (int i= 0;i<10;i++){
            list.add("数据");
        }
        overTimeRecordAdapter = new OverTimeRecordAdapter(OverTimeRecordActivity.this,list);
        recycler_overtime.setAdapter(overTimeRecordAdapter);
    }

    private void initUI() {
        /**
         * 布局整个页面
         */
        overtime_contain=findViewById(R.id.overtime_contain);
        overtime_contain.setActivity(this);
        overtime_swipe_refresh_layout = findViewById(R.id.overtime_swipe_refresh_layout);
        recycler_overtime = findViewById(R.id.recycler_overtime);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_overtime.setLayoutManager(linearLayoutManager);

        overtime_swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh inserts at index 0 so the new row appears at the top, then
                // setRefreshing(false) stops the spinner.
                list.add(0, "嘿，我是“下拉刷新”生出来的");
                overTimeRecordAdapter.notifyDataSetChanged();
                overtime_swipe_refresh_layout.setRefreshing(false);
            }
        });
        recycler_overtime.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreData();
            }
        });

        // This empty list and adapter are replaced by initData right after initUI returns.
        list = new ArrayList<>();
        overTimeRecordAdapter = new OverTimeRecordAdapter(OverTimeRecordActivity.this, list);
        recycler_overtime.setAdapter(overTimeRecordAdapter);
    }

    private void loadMoreData() {
        for (int i = 0; i < 10; i++) {
            list.add("嘿，我是“上拉加载”生出来的" + i);
            overTimeRecordAdapter.notifyDataSetChanged();
        }
    }
}
