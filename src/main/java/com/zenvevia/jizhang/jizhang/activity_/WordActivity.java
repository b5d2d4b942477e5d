/*
 * Shows a vertical list of placeholder strings that grows at both ends. Pulling down inserts one
 * entry at the top. Reaching the end of the list, as reported by EndLessOnScrollListener, appends
 * ten more. The single list field is shared by the adapter and both listeners, so each change
 * mutates it in place and then notifies the adapter. onCreate must call initUI before initData,
 * because initData attaches the adapter to the RecyclerView that initUI looks up.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.WordAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.wtt.listener.EndLessOnScrollListener;

import java.util.ArrayList;

public class WordActivity extends BaseActivity {


    private RecyclerView recycler_word;
    private InterceptTouchConstrainLayout word_contain;
    private SwipeRefreshLayout word_swipe_refresh_layout;
    private WordAdapter wordAdapter;
    /**
     * Backing data for wordAdapter; it is the same instance the adapter holds, so edits here show
     * up after a notify call.
     */
    private ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        // The listeners registered in initUI refer to list and wordAdapter, which exist only after
        // initData, but they fire only on user gestures later.
        initUI();
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        for (int i = 0; i <10 ; i++) {
            list.add("数据");
        }
        wordAdapter = new WordAdapter(this,list);
        recycler_word.setAdapter(wordAdapter);
    }

    private void initUI() {
        word_contain = (InterceptTouchConstrainLayout) findViewById(R.id.word_contain);
        word_contain.setActivity(this);
        word_swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.word_swipe_refresh_layout);

        recycler_word = (RecyclerView) findViewById(R.id.recycler_word);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_word.setLayoutManager(linearLayoutManager);

        //设置下拉刷新框架
        word_swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Index 0 puts the new entry above the ten seeded ones, so after one pull the list
                // has 11 items with this text first.
                list.add(0,"嘿，我是“下拉刷新”生出来的");
                wordAdapter.notifyDataSetChanged();
                //恢复
                word_swipe_refresh_layout.setRefreshing(false);

            }
        });
        //设置上拉加载
        recycler_word.addOnScrollListener(new EndLessOnScrollListener((linearLayoutManager)) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreData();
            }
        });
    }

    private void loadMoreData() {
        for (int i = 0; i <10 ; i++) {
            // The loop index is appended, so one load adds entries ending in 0 through 9.
            list.add("嘿，我是“上拉加载”生出来的"+i);
            wordAdapter.notifyDataSetChanged();
        }
    }
}
