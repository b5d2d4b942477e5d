/*
 * Shows the enterprise employee roster for one month and lets the user switch months. onCreate
 * creates the shared list, binds it to the adapter, then requests the current month. Tapping the
 * date label opens a year-month picker; a selection sends a new request for that month and updates
 * the label. The network callbacks change the list, total label and adapter only through
 * runOnUiThread. The list is cleared and refilled in place because the adapter holds the same list
 * instance.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RosterRecordActivity extends BaseActivity {
    private String TAG="jyl_RosterRecordActivity";
    private RecyclerView rr_recycler;
    private List<WorkerInfo_> workerInfoList;
    private InterceptTouchConstrainLayout roster_record_container;
    private RecyclerAdapter adapter;

    private TextView rr_total;
    private TextView rr_date;
    private AlertDialog dateDialog;
    /**
     * View-type tag handed to RecyclerAdapter together with the roster list in initUI.
     */
    public static final int RosterRecordActivity_92 =92;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_record);
        // initData must run before initUI, because the adapter is built around workerInfoList and
        // would receive null otherwise.
        initData();
        initUI();
        // Runs after initUI because both callbacks write to rr_total and adapter.
        initNetData(DateUtils_.getYearAndMonth());
    }

    /**
     * Asks for page 1 with a page size of 1000, so one request is meant to return the whole month.
     * departmentId and name are sent as empty strings, and enterpriseId is read from shared
     * preferences.
     */
    private void initNetData(String month) {
        Map<String,String> map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","1000");
        map.put("departmentId","");
        map.put("month",month);
        map.put("name","");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this,map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeHistory", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the rows are cleared and the total reset to 0, so the
                        // previous month's rows do not stay under a newly chosen month label.
                        workerInfoList.clear();
                        rr_total.setText("合计:0人");
                        adapter.notifyDataSetChanged();
                        Toast.makeText(RosterRecordActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response,Roster_.class);
                // An unparsed response leaves the current rows and total unchanged.
                if(roster_==null){
                    return;
                }
                // Only code 0 replaces the rows; any other code is logged with the server message
                // and the old rows remain.
                if (roster_.getCode()==0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            workerInfoList.clear();
                            workerInfoList.addAll(roster_.getData().getList());
                            // The total is the count of returned entries; for example, three
                            // workers give "合计:3人".
                            int size = workerInfoList.size();
                            rr_total.setText("合计:"+size+"人");
                            adapter.notifyDataSetChanged();
                        }
                    });
                }else {
                    Log.d(TAG, "请求数据失败: "+roster_.getMsg());
                }
            }
        });
    }

    private void initData() {
        workerInfoList=new ArrayList<>();
    }

    private void initUI() {
        rr_total = findViewById(R.id.rr_total);
        roster_record_container=findViewById(R.id.roster_record_container);
        roster_record_container.setActivity(this);
        rr_recycler=findViewById(R.id.rr_recycler);
        adapter=new RecyclerAdapter(workerInfoList, RosterRecordActivity_92);
        rr_recycler.setAdapter(adapter);

        rr_date = findViewById(R.id.rr_date);
        // The label is built from separate year and month calls, while the first request in
        // onCreate uses getYearAndMonth.
        rr_date.setText(DateUtils_.getYear()+"-"+DateUtils_.getMonth());
        rr_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is stored in a field so the select callback below can dismiss it.
                dateDialog=PickViewUtils_.initDate_YH_TimePicker(RosterRecordActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is formatted as yyyy-MM. A date in March becomes the
                        // year followed by -03, and the same string is used both as the request
                        // month and as the label.
                        String ym = DateUtils_.dateToString(date,"yyyy-MM");
                        // 请求当月的数据
                        initNetData(ym);
                        rr_date.setText(ym);
                        PopWindowUtils.dismissAlertDialog(dateDialog);
                    }
                });

            }
        });
    }
}
