package com.zenvevia.jizhang.jizhang.activity_;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.AddEmployee_;
import com.zenvevia.jizhang.jizhang.bean_.DepartmentList_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkInfoResult_;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.mywheelview.IWheelViewSelectedListener;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DepartmentTypeUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.SoftInputShelterUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Screen for entering an employee by hand. The entered details are kept in workerInfo_, the
 * department is picked from a popup window, and startPost() sends everything to the server.
 */
public class AddWorkerByHandActivity extends BaseActivity implements View.OnClickListener {
    private PopupWindow choose_department_popwindow;
    private TextView add_byhand_department;
    private RecyclerView c_department_recycler;
    private List<Department_> positionList;
    private RecyclerAdapter positionAdapter;
    private View pop_mp2_add;
    private RecyclerView set_position_recycler;
    private WorkerInfo_ workerInfo_;
    private int departmentFuncitonType;
    private TextView pop_mp2_manage, pop_mp2_sell, pop_mp2_develop;
    private EditText pop_mp3_new_department_name_edit;
    private TextView pop_mp2_department_name_t;
    private TextView lastTextView;
    private View c_department_no_data;
    private int departmentType;
    private AlertDialog modify_position_alert;

    /**
     * Builds a bottom date picker with year, month and day wheels. The month and day wheels only
     * reach today's values. For example, on the 7th of March the month wheel offers "01" to "03"
     * and the day wheel offers "01" to "07".
     */
    private void showChooseTimeDialog() {
        VerticalScrollConstrainLayout pop_choose_time = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_choose_time);
        AlertDialog chooseTimeDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_choose_time);
        pop_choose_time.setDialog(chooseTimeDialog);
        MyWheelView choose_time_year = pop_choose_time.findViewById(R.id.choose_time_year);
        MyWheelView choose_time_month = pop_choose_time.findViewById(R.id.choose_time_month);
        MyWheelView choose_time_day = pop_choose_time.findViewById(R.id.choose_time_day);
        List<String> startYearList = new ArrayList<>();
        List<String> startMonthList = new ArrayList<>();
        List<String> startdayList = new ArrayList<>();
        List<String> currentMonthList = new ArrayList<>();
        List<String> currentDayList = new ArrayList<>();

        // Days are padded to two characters, so 5 becomes "05", to match the month and year
        // wheels.
        for (int i = 1; i <= DateUtils_.getDay(); i++) {
            String day = "" + i;
            if (i < 10) {
                day = "0" + day;
            }
            currentDayList.add("" + day);
        }

        for (int i = 1; i <= DateUtils_.getMonth(); i++) {
            String month = "" + i;
            if (i < 10) {
                month = "0" + month;
            }
            currentMonthList.add("" + month);
        }
        // Twenty years, newest first: the current year down to the current year minus 19.
        for (int i = 0; i < 20; i++) {
            startYearList.add("" + (DateUtils_.getYear() - i));
        }

        for (int i = 1; i <= 12; i++) {
            String month = "" + i;
            if (i < 10) {
                month = "0" + month;
            }
            startMonthList.add(month);
        }
        for (int i = 1; i <= 31; i++) {
            String day = "" + i;
            if (i < 10) {
                day = "0" + day;
            }
            startdayList.add(day);
        }

        initWheelView(0, pop_choose_time, choose_time_year, startYearList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {

            }
        });

        initWheelView(0, pop_choose_time, choose_time_month, currentMonthList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {

            }
        });

        initWheelView(0, pop_choose_time, choose_time_day, currentDayList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {

            }
        });
    }

    private boolean isModify;
    private String TAG = "jyl_AddWorkerByHandActivity";
    private boolean isJoin;
    private boolean is_modify_manager;

    /**
     * Picks the endpoint and body from the mode flags. isJoin or is_modify_manager wins over
     * isModify and sends workerInfo_ on its own. A modify wraps it with the employee, user and
     * enterprise ids. An add wraps it with the enterprise and user ids.
     */
    private void startPost() {
        String url;
        String json;
        if (isJoin || is_modify_manager) {
            url = "https://api.ledger.example/usermanager/employee/prefectEnterpriseEmployee";
            json = new Gson().toJson(workerInfo_);
        } else {
            if (isModify) {
                url = "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee";
                ModifyWorkerInfo_ modifyWorkerInfo_ = new ModifyWorkerInfo_();
                modifyWorkerInfo_.setUserId(SharedPreferenceUtils.getUserId(this));
                modifyWorkerInfo_.setEnterpriseEmployeeVo3(workerInfo_);
                modifyWorkerInfo_.setEmployeeId(workerInfo_.getEmployeeId());
                modifyWorkerInfo_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(AddWorkerByHandActivity.this));
                json = new Gson().toJson(modifyWorkerInfo_);
            } else {
                url = "https://api.ledger.example/usermanager/employee/addEmployee";
                AddEmployee_ addEmployee_ = new AddEmployee_();
                addEmployee_.setEnterpriseEmployee(workerInfo_);
                addEmployee_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
                addEmployee_.setUserId(SharedPreferenceUtils.getUserId(this));
                json = new Gson().toJson(addEmployee_);
            }
        }
        Log.d(TAG, "jsonWorkInfo: " + json);
        // OkHttp calls back on a background thread, so every view or activity change below goes
        // through runOnUiThread.
        MyOkhttpUtils_.start_jsonString(this, json, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ModifyWorkInfoResult_ modifyWorkInfoResult_ = new MyOkhttpUtils_<ModifyWorkInfoResult_>().getGsonClass(response, ModifyWorkInfoResult_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means success. setResult(1) tells the caller the list changed,
                        // and finish() closes this screen.
                        if (modifyWorkInfoResult_.getCode() == 0) {
                            setResult(1);
                            //员工没有账号或修改的是自己的信息时，刷新首页
                            if (TextUtils.isEmpty(workerInfo_.getUserId()) || workerInfo_.getUserId().equals(SharedPreferenceUtils.getUserId(AddWorkerByHandActivity.this))) {
                                Intent intent = new Intent("refresh_main_ui.action");
                                intent.putExtra("refresh_tag", 7);
                                sendBroadcast(intent);
                            }
                            finish();
                        } else {
                            // Any server error about the identity number is replaced by a fixed
                            // prompt. Every other message is shown as the server sent it.
                            if (modifyWorkInfoResult_.getMsg().contains("身份证")) {
                                Toast.makeText(AddWorkerByHandActivity.this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AddWorkerByHandActivity.this, modifyWorkInfoResult_.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the full-screen department popup. From it the user can pick, add, modify or delete a
     * department and set the function type of a new department.
     */
    private void showSetDepartmentWindow2() {
        InterceptTouchConstrainLayout choose_department = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_set_position_3);
        pop_mp2_department_name_t = choose_department.findViewById(R.id.pop_mp2_department_name_t);

        // The header names the worker's current department only when one is already set. Otherwise
        // the layout's default text stays.
        if (!TextUtils.isEmpty(workerInfo_.getDepartmentName())) {
            SpannableStringBuilder stringBuilder = TextViewUtils_.getSpannableStringBuilder("请选择", workerInfo_.getDepartmentName(), "所在部门");
            pop_mp2_department_name_t.setText(stringBuilder);
        }

        pop_mp3_new_department_name_edit = choose_department.findViewById(R.id.pop_mp3_new_department_name_edit);
        SoftInputShelterUtils.letSoftInputDontShelterView(choose_department, pop_mp3_new_department_name_edit);
        pop_mp3_new_department_name_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The add button tracks whether the name field is empty. Empty gives half alpha
                // and no clicks. Alpha and clickable are only restored when the button was
                // disabled before.
                String content = pop_mp3_new_department_name_edit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    pop_mp2_add.setAlpha(0.5f);
                    pop_mp2_add.setClickable(false);
                } else {
                    if (!pop_mp2_add.isClickable()) {
                        pop_mp2_add.setAlpha(1f);
                        pop_mp2_add.setClickable(true);
                    }
                }
                Log.d(TAG, "pop_mp2_add  isClickable: " + pop_mp2_add.isClickable());
            }
        });

        choose_department.findViewById(R.id.set_position_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopWindow(choose_department_popwindow);
            }
        });
        pop_mp2_manage = choose_department.findViewById(R.id.pop_mp2_manage);
        pop_mp2_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Function type codes used by this popup: 11 for manage, 10 for sell and 12 for
                // develop. lastTextView holds the previously highlighted option, so its background
                // is reset before the new one is highlighted.
                departmentFuncitonType = 11;
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.shape_white_6_corner);
                TextViewUtils_.setTextBackgroud(pop_mp2_manage, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_manage;
                pop_mp2_manage.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
                pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
                // Only the manage option also closes modify_position_alert.
                PopWindowUtils.dismissAlertDialog(modify_position_alert);
                choose_department.requestLayout();
            }
        });

        pop_mp2_sell = choose_department.findViewById(R.id.pop_mp2_sell);
        pop_mp2_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentFuncitonType = 10;
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.shape_white_6_corner);
                TextViewUtils_.setTextBackgroud(pop_mp2_sell, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_sell;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                pop_mp2_sell.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
                choose_department.requestLayout();
            }
        });

        pop_mp2_develop = choose_department.findViewById(R.id.pop_mp2_develop);
        pop_mp2_develop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentFuncitonType = 12;
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.shape_white_6_corner);
                TextViewUtils_.setTextBackgroud(pop_mp2_develop, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_develop;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                pop_mp2_develop.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
                choose_department.requestLayout();
            }
        });

        pop_mp2_add = choose_department.findViewById(R.id.pop_mp2_add);
        // Starts disabled because the new-department name field starts empty.
        pop_mp2_add.setAlpha(0.5f);
        pop_mp2_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDepartment();
            }
        });
        // This must come after setOnClickListener, because Android's setOnClickListener makes the
        // view clickable again. Otherwise the button would start out usable while the name is
        // empty.
        pop_mp2_add.setClickable(false);
        c_department_recycler = choose_department.findViewById(R.id.set_position_recycler);
        // The same list instance is reused across openings and emptied here. The adapter made
        // below and queryDepartment() both work on this object.
        if (positionList == null) {
            positionList = new ArrayList<>();
        } else {
            positionList.clear();
        }

        positionAdapter = new RecyclerAdapter(positionList, 66);
        positionAdapter.setViewParent(choose_department);
        c_department_no_data = choose_department.findViewById(R.id.c_department_no_data);
        c_department_recycler.setAdapter(positionAdapter);

        positionAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a row copies the department name, function type and id into workerInfo_
                // as strings. The form field shows "name-typeText", where typeText comes from
                // DepartmentTypeUtils_.
                Department_ department_ = positionList.get(position);
                departmentType = department_.getDepartmentFuncitonType();
                String departmentText = department_.getDepartmentName() + "-" + DepartmentTypeUtils_.getDepartmentFuntionType(departmentType + "");
                workerInfo_.setDepartmentName(department_.getDepartmentName());
                workerInfo_.setDepartmentFuncitonType(departmentType + "");
                workerInfo_.setDepartmentId(positionList.get(position).getDepartmentId() + "");

                TextViewUtils_.setText(add_byhand_department, departmentText);
                PopWindowUtils.dismissPopWindow(choose_department_popwindow);
            }
        });

        positionAdapter.setOnItemModifyClickListener(new RecyclerAdapter.OnItemModifyClickListener() {
            @Override
            public void onItemModify(View view, int position) {
                showAddDepartmentWindow(false, position);
            }
        });

        positionAdapter.setOnItemDeleteClickListener(new RecyclerAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // Deletion works on the shared list and adapter, so the removal shows in this
                // popup.
                DeleteDepartment(position, positionList, positionAdapter, AddWorkerByHandActivity.this);
            }
        });

        // The query starts before the window is created. Its result fills positionList later on
        // the UI thread, after the popup is already showing.
        queryDepartment();

        choose_department_popwindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, choose_department);
        choose_department.setPopWindow(choose_department_popwindow);

    }

    /**
     * Loads the image and marks the label as uploaded only when a URL exists. With a null or empty
     * URL both views keep their current state.
     */
    private void setImgAndText(ImageView imgView, String imgUrl, TextView add_byhand_position_name_pic) {
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).into(imgView);
            add_byhand_position_name_pic.setText("已上传");
        }
    }

    /**
     * Loads the enterprise's departments for the current user into positionList and switches
     * between the list and the empty placeholder.
     */
    private void queryDepartment() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseDepartment", "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        DepartmentList_ departmentList_ = new MyOkhttpUtils_<DepartmentList_>().getGsonClass(response, DepartmentList_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null parse result or a nonzero code leaves the list and its
                                // visibility as they were.
                                if (departmentList_ != null) {
                                    if (departmentList_.getCode() == 0) {
                                        List<Department_> departmentListData = departmentList_.getData();
                                        positionList.removeAll(positionList);
                                        // Rows whose name equals the worker's current department
                                        // are flagged with setNeedChangeState(true), which the
                                        // adapter reads. When the department field on the form is
                                        // empty, the loop stops at once and no row is flagged.
                                        for (int i = 0; i < departmentListData.size(); i++) {
                                            String positionName = add_byhand_department.getText().toString();
                                            if(TextUtils.isEmpty(positionName))break;
                                            if (departmentListData.get(i).getDepartmentName().equals(workerInfo_.getDepartmentName())) {
                                                departmentListData.get(i).setNeedChangeState(true);
                                            }
                                        }
                                        // The server list is appended after the old entries were
                                        // removed, so the list now holds exactly this response.
                                        positionList.addAll(departmentListData);
                                        // With no departments the recycler is hidden and the
                                        // placeholder view is shown instead.
                                        if (positionList.size() == 0) {
                                            c_department_recycler.setVisibility(View.GONE);
                                            c_department_no_data.setVisibility(View.VISIBLE);
                                        } else {
                                            c_department_recycler.setVisibility(View.VISIBLE);
                                            c_department_no_data.setVisibility(View.GONE);
                                            positionAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

}
