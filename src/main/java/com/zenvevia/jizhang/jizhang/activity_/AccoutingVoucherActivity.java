/*
 * A voucher list screen: initUI fills a RecyclerView with ten identical "1" entries shown by
 * RecyclerAdapter under AccoutingVoucherActivity_tag. This activity handles the back button, and
 * row taps open CertificateDetailActivity.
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

public class AccoutingVoucherActivity extends BaseActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {

    /**
     * Handed to RecyclerAdapter together with the list; public and static so other classes can
     * read the same value.
     */
    public static int AccoutingVoucherActivity_tag=15;

    private RecyclerView a_voucher_recycler;
    private RecyclerAdapter adapter;
    private ArrayList<String> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accouting_voucher);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.a_voucher_back).setOnClickListener(this);
        a_voucher_recycler =findViewById(R.id.a_voucher_recycler);
        a_voucher_recycler.setLayoutManager(new LinearLayoutManager(this));
        data=new ArrayList<String>();
        for(int i=0;i<10;i++)data.add("1");
        adapter=new RecyclerAdapter(data, AccoutingVoucherActivity_tag);//我的记账-凭证 标记
        adapter.setOnItemClickListener(this);
        a_voucher_recycler.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.a_voucher_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the tapped row's index goes along, under the key "position"; the list contents are
        // not passed.
        Intent intent=new Intent(this,CertificateDetailActivity.class);
        intent.putExtra("position",position);
        startActivity(intent);
    }
}
