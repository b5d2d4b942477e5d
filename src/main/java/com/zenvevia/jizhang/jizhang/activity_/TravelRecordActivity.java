/*
 * Shows a vertical list of text rows with pull-to-refresh and load-more, using strings built
 * locally. initUI first sets up an empty list and adapter. initData then replaces both with a new
 * list holding ten rows and a new adapter. The refresh and scroll listeners read the list and
 * travelRecordAdapter fields at the moment they fire, so they act on the pair set by initData.
 * Pull-to-refresh inserts one row at the top, and the end-of-list callback appends ten rows.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.TravelRecordAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.wtt.bean.Travel_;
import com.zenvevia.jizhang.jizhang.wtt.listener.EndLessOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TravelRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by initData, the refresh listener and loadMoreData. Whichever list is stored here
     * last is the one the callbacks change.
     */
    private ArrayList<String> list;
    private InterceptTouchConstrainLayout travel_contain;
    private ImageView icon_back;
    private TravelRecordAdapter travelRecordAdapter;
    private RecyclerView recycler_travel;
    private SwipeRefreshLayout travel_swipe_refresh_layout;

    private List<?> travelData = new ArrayList<>();
    private Travel_ travel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_record);
        initUI();
        initData();

    }

    private void initData() {

        // This replaces the list and adapter created at the end of initUI, so the screen opens
        // with ten rows.
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("数据");
        }

        travelRecordAdapter = new TravelRecordAdapter(TravelRecordActivity.this, list);
        recycler_travel.setAdapter(travelRecordAdapter);


    }

    private void initUI() {
        icon_back = findViewById(R.id.icon_back);
        travel_swipe_refresh_layout = findViewById(R.id.travel_swipe_refresh_layout);
        travel_contain = findViewById(R.id.travel_contain);
        travel_contain.setActivity(this);
        recycler_travel = findViewById(R.id.recycler_travel);
        icon_back.setOnClickListener(this);

        /*
         * 设置布局管理器
         */
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 的滚动方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recycler_travel.setLayoutManager(linearLayoutManager);


        /*
         * 设置SwipeRefreshLayout
         */
        travel_swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The row is inserted at index 0 so that it appears at the top. The spinner stops
                // at once because no asynchronous work is done.
                list.add(0, "嘿，我是“下拉刷新”生出来的");
                travelRecordAdapter.notifyDataSetChanged();
                travel_swipe_refresh_layout.setRefreshing(false);
            }
        });

        // The listener is given the same layout manager the RecyclerView uses. Its onLoadMore
        // ignores currentPage and always appends ten rows.
        recycler_travel.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {

                loadMoreData();
            }
        });


        list = new ArrayList<>();
        travelRecordAdapter = new TravelRecordAdapter(TravelRecordActivity.this, list);
        recycler_travel.setAdapter(travelRecordAdapter);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.icon_back:

                finish();

                break;
        }
    }

    //加载更多数据
    private void loadMoreData() {

        // The adapter is notified after each of the ten additions, so one load triggers ten full
        // refreshes.
        for (int i = 0; i < 10; i++) {
            list.add("嘿，我是“上拉加载”生出来的" + i);
            travelRecordAdapter.notifyDataSetChanged();
        }
    }
}
