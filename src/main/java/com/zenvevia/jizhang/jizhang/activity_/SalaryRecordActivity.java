/*
 * Lists salary payment records for the enterprise. onCreate builds the list, adapter and handlers
 * first, then posts the enterprise id with page size and number. The parsed records are appended
 * to the shared list on the UI thread. refreshUI then shows the empty-state group when there are
 * no rows and redraws the list. Tapping a row opens DelarySalaryActivity with that record's batch
 * and month.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.SalaryRecord_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SalaryRecordActivity extends BaseActivity {
    private InterceptTouchConstrainLayout sr_container;
    private InScrollViewRecyclerView sr_recycler;
    public static final int SalaryRecordActivity_salaryrecord_67 =67;
    private RecyclerAdapter salaryRecordAdapter;
    List<SalaryRecord_.SalaryRecordData_>  salaryRecordList;
    private View no_roster_group;
    // 服务请求的开始值
    private int pageSize =20;
    /**
     * pageNum is not changed anywhere shown, so only the first page of 20 records is requested.
     */
    private int pageNum=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_record);
        // initUI must come first, because the response handler uses salaryRecordList, the adapter
        // and no_roster_group.
        initUI();
        initData();
    }

    private void initUI() {
        no_roster_group=findViewById(R.id.no_roster_group);
        sr_container=findViewById(R.id.sr_container);
        sr_container.setActivity(this);
        sr_recycler=findViewById(R.id.sr_recycler);
        // The adapter and the click listener both read this list, so records are added in place
        // rather than by replacing the list; position indexes into it.
        salaryRecordList=new ArrayList<>(); salaryRecordAdapter=new RecyclerAdapter(salaryRecordList, SalaryRecordActivity_salaryrecord_67);

        salaryRecordAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SalaryRecordActivity.this,DelarySalaryActivity.class);
                // The batch and month of the tapped record go out as the string extras "batch" and
                // "month".
                intent.putExtra("batch",salaryRecordList.get(position).getBatch());
                intent.putExtra("month",salaryRecordList.get(position).getBelongMonth());
                ActivityUtils.startActivityWithIntent(intent,SalaryRecordActivity.this);

            }
        });
        sr_recycler.setAdapter(salaryRecordAdapter);
        sr_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top=(int)getResources().getDimension(R.dimen.x8);
            }
        });
        findViewById(R.id.sr_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refreshUI() {
        // With zero records the empty-state group is shown; otherwise it is hidden.
        if (salaryRecordList.size()==0){
            no_roster_group.setVisibility(View.VISIBLE);
        }else {
            no_roster_group.setVisibility(View.GONE);
        }
        salaryRecordAdapter.notifyDataSetChanged();
    }

    private void initData() {
        Map<String,String> salaryRecordMap = new HashMap<>();
        salaryRecordMap.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(this));
        salaryRecordMap.put("pageSize",pageSize+"");
        salaryRecordMap.put("pageNum",pageNum+"");
        MyOkhttpUtils_.startBodyPost(this, salaryRecordMap, "https://api.ledger.example/manager/salaryservice/salaryRecord", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                SalaryRecord_ salaryRecord_ = new MyOkhttpUtils_<SalaryRecord_>().getGsonClass(response,SalaryRecord_.class);
                // An unparsed response returns before refreshUI, so the empty-state group keeps
                // the visibility set by the layout.
                if(salaryRecord_==null){
                    return;
                }
                // List and view changes are posted to the UI thread because the adapter and views
                // are updated from the response handler.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       // The response code is not checked here, and the records are appended
                       // without clearing first. A second call would therefore add its rows after
                       // the existing ones.
                       List<SalaryRecord_.SalaryRecordData_> list =salaryRecord_.getData();
                       salaryRecordList.addAll(list);
                       refreshUI();
                    }
                });

            }
        });
    }
}
