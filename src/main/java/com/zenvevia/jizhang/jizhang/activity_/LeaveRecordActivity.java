/*
 * Shows leave records in a vertical RecyclerView through LeaveRecordAdapter, filled with
 * placeholder strings. onCreate runs initUI before initData. initUI sets the layout manager, the
 * pull-to-refresh and end-of-list listeners, and a first empty adapter, then initData swaps in a
 * new list of ten entries and a new adapter. The listeners read the list and leaveRecordAdapter
 * fields when they fire, so they act on the pair initData installed.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.LeaveRecordAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.wtt.listener.EndLessOnScrollListener;

import java.util.ArrayList;

public class LeaveRecordActivity extends BaseActivity {
    private RecyclerView recycler_leave;
    private SwipeRefreshLayout travel_swipe_refresh_layout;
    private LeaveRecordAdapter leaveRecordAdapter;
    private ArrayList<String> list;
    private InterceptTouchConstrainLayout leave_contain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_record);
        initUI();
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("数据");
        }
        leaveRecordAdapter = new LeaveRecordAdapter(this, list);
        recycler_leave.setAdapter(leaveRecordAdapter);
    }

    private void initUI() {
        leave_contain = findViewById(R.id.leave_contain);
        leave_contain.setActivity(this);

        travel_swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.travel_swipe_refresh_layout);
        recycler_leave = (RecyclerView) findViewById(R.id.recycler_leave);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_leave.setLayoutManager(linearLayoutManager);
        // A pull inserts one entry at index 0, redraws, and calls setRefreshing(false) so the
        // refresh indicator stops straight away.
        travel_swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //模拟更新网络数据
                list.add(0, "嘿，我是“下拉刷新”生出来的");
                leaveRecordAdapter.notifyDataSetChanged();
                travel_swipe_refresh_layout.setRefreshing(false);//结束下拉刷新 释放
            }
        });

        recycler_leave.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // currentPage is not read; each call appends the same batch.
                loadMoreData();
            }
        });

        // An empty list and adapter are attached here so the RecyclerView has an adapter before
        // initData replaces both.
        list = new ArrayList<>();
        leaveRecordAdapter = new LeaveRecordAdapter(this, list);
        recycler_leave.setAdapter(leaveRecordAdapter);
    }

    /**
     * Appends ten entries suffixed 0 to 9 and notifies the adapter after each one, so one call
     * grows the list by exactly ten.
     */
    private void loadMoreData() {
        //模拟更新网络数据
        for (int i = 0; i < 10; i++) {
            list.add("嘿，我是“上拉加载”生出来的" + i);
            leaveRecordAdapter.notifyDataSetChanged();
        }
    }
}
