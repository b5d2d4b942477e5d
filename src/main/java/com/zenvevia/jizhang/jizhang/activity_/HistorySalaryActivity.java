/*
 * Lists salary history under a row of year tabs, and opens SalaryTableActivity for the tapped row,
 * passing its position. Selecting a year tab only restyles its text, at size 17 in black for both
 * states. The ten-row list does not change with the tab.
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

public class HistorySalaryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Mode value handed to RecyclerAdapter, distinct from the 1 used by HistoryPaperActivity.
     */
    public static int HistorySalaryActivity_tag = 8;
    private TabLayout tab;
    /**
     * Tab labels in display order; repeated years become separate tabs. onTabSelected looks labels
     * up by position, so this array must stay aligned with the tabs.
     */
    private String[] tab_string = {"2020", "2019", "2018", "2019", "2018", "2019", "2018", "2019", "2018"};

    private RecyclerView history_s_recycler;
    private TabLayout history_s_tab;
    private RecyclerAdapter adapter;
    private ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_histroy_salary);

        initUI();
    }

    private void initUI() {
        findViewById(R.id.history_s_back).setOnClickListener(this);
        tab = (TabLayout) findViewById(R.id.history_s_tab);

        for (int i = 0; i < tab_string.length; i++) {

            tab.addTab(tab.newTab().setText(tab_string[i]));
        }
        // The first tab is selected on add, before the listener exists, so its selected style is
        // set here by hand.
        TabUtils.modifyTextView(tab.getTabAt(0), this, tab_string[0], 17, "#000000");

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
//                设置TabLayout选择之后的变化
                int p = tab.getPosition();
                TabUtils.modifyTextView(tab, HistorySalaryActivity.this, tab_string[p], 17, "#000000");

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.modifyTextViewUnSelect(tab, 17, "#000000");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        history_s_recycler = (RecyclerView) findViewById(R.id.history_s_recycler);
        history_s_recycler.setLayoutManager(new LinearLayoutManager(this));

        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("1");
        }
        adapter = new RecyclerAdapter(list, HistorySalaryActivity_tag);
        // Row clicks go through an anonymous listener rather than this activity, which only
        // implements View.OnClickListener.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(HistorySalaryActivity.this, SalaryTableActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        history_s_recycler.setAdapter(adapter);
        // Finds the same view as tab, giving a second reference to one TabLayout.
        history_s_tab = (TabLayout) findViewById(R.id.history_s_tab);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back control is the only handled id; it closes the screen.
            case R.id.history_s_back:
                finish();
        }

    }
}
