/*
 * Shows the signed-in employee's own profile. The data comes from a "json" intent extra when one
 * is given; otherwise it is fetched from the employee-info endpoint using the user and enterprise
 * ids stored in shared preferences. Either path ends with workerInfo_ and worker_json holding the
 * same record and refreshUI copying it into the text views. The modify button hands worker_json to
 * AddWorkerByHand2Activity for editing. A result with code 31 then replaces both fields and
 * redraws the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WorkerActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "jyl_WorkerActivity";
    private TextView worker_name;
    private TextView worker_phone;
    private TextView worker_department;
    private TextView worker_position;
    private TextView worker_identify;
    private TextView worker_idcard;
    private TextView worker_contract_type;
    private TextView worker_hukou;
    private TextView worker_huji;
    private TextView worker_school;
    private TextView worker_education;
    private TextView worker_salary;
    private TextView worker_subsidy;
    private TextView worker_social;
    private TextView worker_bank_name;
    private TextView worker_bank_num;
    private TextView worker_join_date;
    private InterceptTouchConstrainLayout worker_container;
    private WorkerInfo_ workerInfo_;
    /**
     * JSON form of workerInfo_, kept in step with it so the edit screen always receives what is
     * currently displayed.
     */
    private String worker_json;
    private View worker_modify;
    private TextView work_title;
    private View worker_bottom_group;
    /**
     * Request code that onActivityResult matches to recognise the return from the edit screen.
     */
    public static final int WorkerActivity_requestCode = 2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker);
        // initData calls initUI itself, so every view reference is set before refreshUI can run.
        initData();
    }

    private void initData() {
        initUI();
        Intent intent1 = getIntent();
        worker_json = intent1.getStringExtra("json");

        Log.d(TAG, "initData: "+worker_json);

        // TextUtils.isEmpty treats both a missing extra (null) and "" as no data, so either case
        // triggers the network fetch.
        if (TextUtils.isEmpty(worker_json)){
            //联网获取
            Map<String,String> map =new HashMap<>();
            map.put("userId", SharedPreferenceUtils.getUserId(this));
            map.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(this));
            MyOkhttpUtils_.start_body(this, map, "https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo", "application/json; charset=utf-8", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed request is only logged; the fields keep their layout defaults and
                    // the modify button stays without a listener.
                    Log.d(TAG, "onFailure: "+e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    MyOkhttpUtils_<QueryWorkInfo_> util = new MyOkhttpUtils_();
                    // Parsing happens in the callback, and only the view work is posted to the UI
                    // thread.
                    QueryWorkInfo_ queryWorkInfo_ = util.getGsonClass( response, QueryWorkInfo_.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A code of 0 means success; any other code shows a toast and leaves
                            // the current fields unchanged.
                            if (queryWorkInfo_.getCode()==0){
                                workerInfo_=queryWorkInfo_.getData();
                                // The fetched object is re-serialized so worker_json matches it
                                // for the edit screen.
                                worker_json = new Gson().toJson(workerInfo_);
                                refreshUI();
                            }else{
                                Toast.makeText(WorkerActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }else{
           //解析数据填充界面即可
            workerInfo_ = new Gson().fromJson(worker_json, WorkerInfo_.class);
            refreshUI();
        }
    }

    private void initUI() {

        worker_bottom_group = findViewById(R.id.worker_bottom_group);
        worker_container = (InterceptTouchConstrainLayout) findViewById(R.id.worker_container);
        worker_container.setActivity(this);
        worker_name = (TextView) findViewById(R.id.worker_name);//名字
        worker_phone = (TextView) findViewById(R.id.worker_phone);//手机号
        worker_department = (TextView) findViewById(R.id.worker_department);
        worker_position = (TextView) findViewById(R.id.worker_position);
        worker_identify = (TextView) findViewById(R.id.worker_identify);
        worker_idcard = (TextView) findViewById(R.id.worker_idcard);
        worker_contract_type = (TextView) findViewById(R.id.worker_contract_type);
        worker_hukou = (TextView) findViewById(R.id.worker_hukou);
        worker_huji = (TextView) findViewById(R.id.worker_huji);
        worker_school = (TextView) findViewById(R.id.worker_school);
        worker_education = (TextView) findViewById(R.id.worker_education_t);
        worker_salary = (TextView) findViewById(R.id.worker_salary);
        worker_subsidy = (TextView) findViewById(R.id.worker_subsidy);
        worker_social = (TextView) findViewById(R.id.worker_social);
        worker_bank_name = (TextView) findViewById(R.id.worker_bank_name);
        worker_bank_num = (TextView) findViewById(R.id.worker_bank_num);
        worker_join_date = (TextView) findViewById(R.id.worker_join_date);

        findViewById(R.id.worker_back).setOnClickListener(this);
        findViewById(R.id.worker_post).setOnClickListener(this);
        worker_modify = findViewById(R.id.worker_modify);
        work_title = (TextView) findViewById(R.id.work_title);

    }

    private void refreshUI() {
        // workerInfo_ is null when the response carried no data object; the screen is then left as
        // it is.
        if (workerInfo_==null){
            Log.d(TAG, "数据为空");
            return;
        }

        Log.d(TAG, "刷新数据："+workerInfo_.getMobile()+ workerInfo_.getEnterpriseId());
        worker_name.setText(workerInfo_.getName());
        work_title.setText(workerInfo_.getName());
        worker_phone.setText(workerInfo_.getMobile());
        workerInfo_.getDepartmentId();
        worker_department.setText(workerInfo_.getDepartmentName());
        worker_position.setText(workerInfo_.getPostName());
        // The identity text is derived from the whole record by DataTagUtils_, not from a single
        // field.
        worker_identify.setText(DataTagUtils_.getWorkerIdentifyText(workerInfo_));
        worker_idcard.setText(workerInfo_.getIdNumber());
        worker_contract_type.setText(workerInfo_.getContractType());
        worker_school.setText(workerInfo_.getSchool());
        // Education is stored as a value that DataTagUtils_ turns into display text, as is the
        // account nature below.
        worker_education.setText(DataTagUtils_.getEducationText(workerInfo_.getEducation()));
        worker_salary.setText(workerInfo_.getSalary());
        worker_subsidy.setText(workerInfo_.getSubsidy());
        worker_bank_name.setText(workerInfo_.getBankName());
        worker_bank_num.setText(workerInfo_.getBankCardNum());
        String entryTime = workerInfo_.getJobTime();
        // A non-empty join date hides the bottom group; an empty one leaves the group's visibility
        // as it already was.
        if(!TextUtils.isEmpty(entryTime)){
            worker_bottom_group.setVisibility(View.GONE);
        }
        worker_join_date.setText(entryTime);

        worker_hukou.setText(DataTagUtils_.getAccountNatureString(workerInfo_.getAccountNature()));
        // String concatenation renders a null part as the text "null", so for example a missing
        // county yields the province and city followed by "null".
        worker_huji.setText(workerInfo_.getCensusProvince()+workerInfo_.getCensusCity()+workerInfo_.getCensusCounty());

        //设置修改
        worker_modify.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.worker_back:
                finish();
                break;

            case R.id.worker_modify:
                Intent intent1 = new Intent(this, AddWorkerByHand2Activity.class);
                intent1.putExtra("modify",true);
                intent1.putExtra("modifySelf",true);//跟别人的修改有区别
                // The edit screen receives the same JSON that is on display, which it can use to
                // prefill its fields.
                intent1.putExtra("json",worker_json);
                startActivityForResult(intent1, WorkerActivity_requestCode);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code 31 must match; any other return, such as a
        // cancelled edit, keeps the current data.
        if(requestCode==WorkerActivity_requestCode && resultCode==31){
            String json = data.getStringExtra("json");
            worker_json = json;
            // worker_json and workerInfo_ are replaced together so a later edit starts from the
            // updated record.
            workerInfo_ = new Gson().fromJson(json, WorkerInfo_.class);
            refreshUI();
        }
    }
}
