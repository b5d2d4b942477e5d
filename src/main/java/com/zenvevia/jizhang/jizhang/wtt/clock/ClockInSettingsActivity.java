/*
 * Shows the clock-in settings as a vertical list: initUI gives the RecyclerView a vertical
 * LinearLayoutManager, then initData fills a list and attaches a MyAdapter over it. initUI must
 * run first, because initData sets the adapter on the RecyclerView that initUI looks up.
 */
package com.zenvevia.jizhang.jizhang.wtt.clock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.wtt.deleteview.MyAdapter;

import java.util.ArrayList;

/**
 * 打卡设置
 */
public class ClockInSettingsActivity extends AppCompatActivity {
    private RecyclerView recycler_clock_setting;
    private ArrayList<String> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in_settings);
        initUI();
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        // Builds exactly two rows that both hold the same text "数据".
        for (int i = 0; i < 2; i++) {
            list.add("数据");
        }
        MyAdapter myAdapter = new MyAdapter(this, list);
        recycler_clock_setting.setAdapter(myAdapter);
    }

    private void initUI() {
        recycler_clock_setting = (RecyclerView) findViewById(R.id.recycler_clock_setting);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_clock_setting.setLayoutManager(linearLayoutManager);
    }
}
