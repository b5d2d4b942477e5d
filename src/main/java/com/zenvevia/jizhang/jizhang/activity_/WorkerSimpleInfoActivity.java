/*
 * Shows a read-only summary of an employee chosen by the caller. The user and enterprise ids
 * arrive as intent extras and are posted to the employee-info endpoint. On success the record is
 * kept both as an object and as JSON, and the views are filled from it. The modify button opens
 * AddWorkerByHandActivity with that JSON, and this screen does not reload when the user comes
 * back.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class WorkerSimpleInfoActivity extends BaseActivity implements View.OnClickListener {


    private String userId;
    private String enterpriseId;
    /**
     * Serialized copy of the loaded record for the edit screen; it stays null until a request
     * succeeds.
     */
    private String json;
    private WorkerInfo_ workerInfo_;
    private InterceptTouchConstrainLayout worker_simple_info_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_simple_info);
        findViewById(R.id.worker_simple_info_back).setOnClickListener(this);
        // initData must run first because initNetData builds its request body from the ids it
        // reads.
        initData();
        initNetData();
    }

    private void initNetData() {
        //联网获取
        Map<String,String> queryWorkerInfoMap =new HashMap<>();
        // getStringExtra returns null for an absent extra, so a caller that omits an id sends a
        // null value for it.
        queryWorkerInfoMap.put("userId", userId);
        queryWorkerInfoMap.put("enterpriseId", enterpriseId);
        MyOkhttpUtils_.startBodyPost(this, queryWorkerInfoMap, "https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<WorkerInfoData_> myOkhttpUtils_ = new MyOkhttpUtils_<>();
                WorkerInfoData_ workerInfoData_ = myOkhttpUtils_.getGsonClass(response, WorkerInfoData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A code of 0 means success; any other code shows the centred failure
                        // toast and leaves the views unfilled.
                        if (workerInfoData_.getCode()==0){
                            WorkerInfo_ data = workerInfoData_.getData();
                            json = new Gson().toJson(data);
                            workerInfo_ = data;
                            // initUI runs only after a successful response, so until then the back
                            // button set in onCreate is the only active control.
                            initUI();
                        }else{
                        PopWindowUtils.CenterFailToast(WorkerSimpleInfoActivity.this);
                        }
                    }
                });
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");//当前要查询的
        enterpriseId = intent.getStringExtra("enterpriseId");
    }

    private void initUI() {
        // The modify listener is registered here rather than in onCreate, so editing is possible
        // only once json has been set.
        findViewById(R.id.worker_simple_info_modify).setOnClickListener(this);
        TextView name =findViewById(R.id.worker_simple_info_name);
        name.setText(workerInfo_.getName());
        TextView phone = findViewById(R.id.worker_simple_info_phone);
        phone.setText(workerInfo_.getMobile());
        TextView position_name = findViewById(R.id.worker_simple_info_position_name);
        position_name.setText(workerInfo_.getPostName());
        TextView department = findViewById(R.id.worker_simple_info_department);
        department.setText(workerInfo_.getDepartmentName());
        TextView education = findViewById(R.id.worker_simple_info_education);
        education.setText(DataTagUtils_.getEducationText(workerInfo_.getEducation()));
        TextView school = findViewById(R.id.worker_simple_info_school);
        school.setText(workerInfo_.getSchool());
        TextView worker_simple_info_phone = findViewById(R.id.worker_simple_info_phone);
        worker_simple_info_phone.setText(workerInfo_.getMobile());
        worker_simple_info_phone.setText(workerInfo_.getMobile());

        worker_simple_info_container = (InterceptTouchConstrainLayout) findViewById(R.id.worker_simple_info_container);
        worker_simple_info_container.setActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.worker_simple_info_back:
                finish();
                break;
            case R.id.worker_simple_info_modify:

                Intent intent1 = new Intent(this,AddWorkerByHandActivity.class);
                intent1.putExtra("json",json);
                intent1.putExtra("modify",true);
               // Started without a request code, so changes made on the edit screen are not
               // reflected here until the screen is opened again.
               startActivity(intent1);
                break;
        }
    }
}
