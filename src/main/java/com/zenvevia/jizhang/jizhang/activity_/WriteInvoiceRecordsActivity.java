/*
 * Lists invoice records, currently seeded with the ten strings "0" to "9". Tapping any row opens
 * InvoiceDetailActivity, and the back button finishes the screen. The adapter is created with the
 * list and a fixed int constant, and its item-click listener is set before it is attached to the
 * RecyclerView.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;

import java.util.ArrayList;

public class WriteInvoiceRecordsActivity extends BaseActivity implements View.OnClickListener {


    private RecyclerView write_invoice_recycler;
    private RecyclerAdapter adapter;
    private ArrayList<String> list;
    public static final int WriteInvoiceRecordsActivity_27 = 27;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_write_invoice_records);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.write_invoice_re_back).setOnClickListener(this);//返回

        write_invoice_recycler = (RecyclerView) findViewById(R.id.write_invoice_recycler);
        list = new ArrayList<>();
        // Each entry is just its index as text, so the list holds "0" through "9".
        for (int i = 0; i <10 ; i++) {
            list.add(i+"");
        }
        adapter = new RecyclerAdapter(list,WriteInvoiceRecordsActivity_27);

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is not used, so every row opens the same detail screen with
                // no extras.
                ActivityUtils.startActivity(WriteInvoiceRecordsActivity.this,InvoiceDetailActivity.class);
            }
        });

        write_invoice_recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.write_invoice_re_back:
                finish();
                break;
        }
    }
}
