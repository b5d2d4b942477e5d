/*
 * Shows a history list under a row of category tabs, and opens BaoXiaoActivity for the tapped row,
 * passing its position. Selecting a tab changes only its text style: blue at size 15 when
 * selected, back to black when deselected. The list content stays the same across tabs.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryPaperActivity extends BaseActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {
    /**
     * Mode value handed to RecyclerAdapter together with the list.
     */
    public static int HistoryPaperActivity_tag = 1;
    private TabLayout history_tab;
    private String[] tab_String = new String[]{"全部", "报销", "付款", "记账", "驳回"};
    private RecyclerView history_recycler;

    private List<String> list;
    private RecyclerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_paper);

        initUI();
    }

    private void initUI() {
        findViewById(R.id.history_back).setOnClickListener(this);
        history_tab = findViewById(R.id.history_tab);

        for (int i = 0; i < tab_String.length; i++) {
            history_tab.addTab(history_tab.newTab().setText(tab_String[i]));
        }
        // The first added tab is selected before the listener is attached, so its selected style
        // is applied by hand here.
        TabUtils.modifyTextView(history_tab.getTabAt(0), this, tab_String[0], 15, "#4C8AFC");
        history_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The text is looked up by position in tab_String, so the array order must match
                // the tab order.
                TabUtils.modifyTextView(tab, HistoryPaperActivity.this, tab_String[tab.getPosition()], 15, "#4C8AFC");

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.modifyTextViewUnSelect(tab, 15, "#000000");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });


        history_recycler = (RecyclerView) findViewById(R.id.history_recycler);
        history_recycler.setLayoutManager(new LinearLayoutManager(this));

        list = new ArrayList<>();
        // Ten identical entries fill the list, so the adapter shows ten rows.
        for (int i = 0; i < 10; i++) {
            list.add("1");
        }
        adapter = new RecyclerAdapter(list, HistoryPaperActivity_tag);

        history_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, BaoXiaoActivity.class);
        // Only the row position is passed; BaoXiaoActivity receives it as the int extra
        // "position".
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
