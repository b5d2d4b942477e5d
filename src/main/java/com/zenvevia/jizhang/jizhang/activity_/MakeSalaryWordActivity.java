/*
 * Shows a list of ten placeholder rows and opens WorkerSalaryInfoActivity for whichever row is
 * tapped, passing that row's index. The back control simply finishes the activity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MakeSalaryWordActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Handed to RecyclerAdapter together with the row data. It is public and static, so any class
     * can read or change it.
     */
    public static int MakeSalaryWordActivity_tag = 5;
    private RecyclerView make_s_recycler;
    private RecyclerAdapter adapter;
    private List<String> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_salary_word);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.make_salary_back).setOnClickListener(this);
        make_s_recycler = (RecyclerView) findViewById(R.id.make_s_recycler);
        make_s_recycler.setLayoutManager(new LinearLayoutManager(this));
        data = new ArrayList<>();
        // Ten identical "1" entries, so the list always shows exactly ten rows.
        for (int i = 0; i < 10; i ++){
            data.add("1");
        }
        adapter = new RecyclerAdapter(data,MakeSalaryWordActivity_tag);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MakeSalaryWordActivity.this,WorkerSalaryInfoActivity.class);
                // Zero-based adapter index: tapping the third row sends 2.
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
        make_s_recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.make_salary_back:
                finish();
                break;
        }
    }
}
