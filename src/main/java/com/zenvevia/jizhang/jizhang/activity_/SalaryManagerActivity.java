/*
 * Salary management menu: a vertical list of ten numeric strings built locally, with a fixed top
 * gap between items. Tapping an item opens SalaryTableActivity with the tapped position. The back
 * control closes the screen, and the add control opens HistorySalaryActivity. The activity itself
 * is both the click listener for the two controls and the item listener for the adapter.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class SalaryManagerActivity extends BaseActivity implements View.OnClickListener,RecyclerAdapter.OnItemClickListener {
    private List<String> data;
    /**
     * View-type tag passed to RecyclerAdapter together with the string list.
     */
    public static int SalaryManagerActivity_tag=6;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_manager);
        initUI();
    }

    private RecyclerAdapter adapter;
    private RecyclerView salary_m_recycler;

    private void initUI() {
        data=new ArrayList<>();
        for (int i=0;i<10;i++){
            // Math.pow returns a double, so the entries read "1.0", "16.0", "81.0" and so on up to
            // "10000.0" for i = 9.
            data.add(Math.pow(i+1,4)+"");
        }
        adapter=new RecyclerAdapter(data,SalaryManagerActivity_tag);
        adapter.setOnItemClickListener(this);
        salary_m_recycler = ((RecyclerView) findViewById(R.id.salary_m_recycler));
        salary_m_recycler.setLayoutManager(new LinearLayoutManager(this));
        salary_m_recycler.setAdapter(adapter);
        salary_m_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the first, gets a top gap equal to the x10 dimension,
                // converted to whole pixels.
                outRect.top=(int) getResources().getDimension(R.dimen.x10);
            }
        });
        findViewById(R.id.salary_m_back).setOnClickListener(this);
        findViewById(R.id.roster_add_worker).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.salary_m_back:
                finish();
                break;
            case R.id.roster_add_worker:
                ActivityUtils.startActivity(this,HistorySalaryActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this,SalaryTableActivity.class);
        // Passes the zero-based adapter position as an int extra under the key "position".
        intent.putExtra("position",position);
        startActivity(intent);
    }
}
