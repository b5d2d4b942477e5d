/*
 * Shows a vertical list of ten placeholder rows through RecyclerAdapter, whose display mode comes
 * from the "tag" intent extra. The tag is read in onCreate before initUI builds the adapter, and
 * 10 is used when the extra is missing.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;

import java.util.ArrayList;

public class RecordsIncomeNoPaperActivity extends BaseActivity {

    public static int RecordsIncomeNoPaperActivity_tag = 10;


    private String[] tab_string;

    private RecyclerView record_income_n_p_recycler;
    private ArrayList<String> data;
    private RecyclerAdapter adapter;
    private int tag;


    public RecordsIncomeNoPaperActivity() {
        super();
        tab_string = new String[]{"12月", "11月", "10月", "9月", "8月", "7月", "6月", "5月", "4月", "3月", "2月", "1月"};

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_income_no_paper);
        // This must be read before initUI, which passes tag to the adapter.
        tag = getIntent().getIntExtra("tag", RecordsIncomeNoPaperActivity_tag);
        initUI();
    }

    private void initUI() {
        record_income_n_p_recycler = findViewById(R.id.record_income_n_p_recycler);
        record_income_n_p_recycler.setLayoutManager(new LinearLayoutManager(this));
        data = new ArrayList<>();
        // Every row carries the same string "1", so the list always has exactly ten rows.
        for (int i = 0; i < 10; i++) {
            data.add("1");
        }
        adapter = new RecyclerAdapter(data, tag);
        record_income_n_p_recycler.setAdapter(adapter);
    }
}
