package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.AddNewDepartment_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DepartmentTypeUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Screen for adding an employee by hand. It also lets the user pick, add, edit and delete
 * departments, then submits the employee and, if that succeeds, adds them to the current
 * enterprise.
 */
public class AddWorkerByHandActivity extends BaseActivity implements View.OnClickListener {

    private int departmentType;
    private TextView lastTextView;
    private TextView pop_mp2_develop;
    private TextView pop_mp2_sell;
    private TextView pop_mp2_manage;
    private int departmentFuncitonType;
    private EditText pop_mp3_new_department_name_edit;
    private AlertDialog modify_position_alert;
    private TextView add_lastTextView;
    private TextView add_pop_mp2_develop;
    private TextView add_pop_mp2_sell;
    private TextView add_pop_mp2_manage;
    private RecyclerAdapter positionAdapter;
    private TextView add_byhand_department;
    private TextView add_byhand_education;
    private EditText add_byhand_name;
    private EditText add_byhand_phone;
    private EditText add_byhand_position_name;
    private EditText add_byhand_school;
    private View c_department_no_data;
    private RecyclerView c_department_recycler;
    private AlertDialog choose_department_dialog;
    private AlertDialog pop_add_deleteDialog;
    private List<Department_> positionList;
    private WorkerInfo_ workerInfo_;
    private String TAG = "xyz_AddWorkerByHandActivity";
    /**
     * This value never changes here and is sent as "rdDirection" with every new department.
     */
    private int rdDirection = 10;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * Builds the department picker each time it is shown. The list and adapter are created again,
     * so the rows come only from queryDepartment.
     */
    private void showSetDepartmentWindow() {
        View choose_department = PopWindowUtils.inflatePopView(this, R.layout.choose_department);
        choose_department.findViewById(R.id.c_department_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissAlertDialog(choose_department_dialog);
            }
        });
        // 添加部门
        choose_department.findViewById(R.id.c_department_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDepartmentWindow(true, -1);
            }
        });
        c_department_recycler = (RecyclerView) choose_department.findViewById(R.id.c_department_recycler);
        // positionList stays the same object and is emptied rather than replaced. The adapter is
        // built on this same list, so later edits show up once it is notified.
        if (positionList == null) {
            positionList = new ArrayList<>();
        } else {
            positionList.clear();
        }
        positionAdapter = new RecyclerAdapter(positionList, 66);
        c_department_no_data = choose_department.findViewById(R.id.c_department_no_data);
        c_department_recycler.setAdapter(positionAdapter);
        positionAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // workerInfo_ must already be non-null here. The department name stored is the
                // combined display text, for example "研发部" with type 12 becomes "研发部-" plus
                // getDepartmentFuntionType("12").
                Department_ d = positionList.get(position);
                departmentType = d.getDepartmentFuncitonType();
                String departmentText = d.getDepartmentName() + "-" + DepartmentTypeUtils_.getDepartmentFuntionType(departmentType + "");
                workerInfo_.setDepartmentFuncitonType(departmentType + "");
                workerInfo_.setDepartmentId(positionList.get(position).getDepartmentId() + "");
                workerInfo_.setDepartmentName(departmentText);
                TextViewUtils_.setText(add_byhand_department, departmentText);
                PopWindowUtils.dismissAlertDialog(choose_department_dialog);
            }
        });
        positionAdapter.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, View view) {
                // position is captured when the row is long-pressed. Modify and delete both act on
                // that index.
                View pop_add_delete = PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_add_delete);
                pop_add_delete.findViewById(R.id.pop_add_delete_modify).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAddDepartmentWindow(false, position);
                        PopWindowUtils.dismissAlertDialog(pop_add_deleteDialog);
                    }
                });
                pop_add_delete.findViewById(R.id.pop_add_delete_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeleteDepartment(position, positionList, positionAdapter, AddWorkerByHandActivity.this);
                        PopWindowUtils.dismissAlertDialog(pop_add_deleteDialog);
                    }
                });
                pop_add_deleteDialog = PopWindowUtils.createBottomDialog(AddWorkerByHandActivity.this, pop_add_delete);
            }
        });
        queryDepartment();
        choose_department_dialog = PopWindowUtils.createBottomDialog(this, choose_department);
    }

    /**
     * 添加或修改部门
     */
    private void showAddDepartmentWindow(boolean isAdd, int position) {
        // 添加时没有已有部门，职能从未选择开始
        departmentFuncitonType = isAdd ? 0 : positionList.get(position).getDepartmentFuncitonType();
        // The add_* fields are reassigned on every call, so they always refer to the views of the
        // dialog opened most recently.
        View add_department = PopWindowUtils.inflatePopView(this, R.layout.add_department);
        add_department.findViewById(R.id.add_department_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                imm.hideSoftInputFromWindow(pop_mp3_new_department_name_edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                PopWindowUtils.dismissDialog(modify_position_alert);
            }
        });
        // 输入框 获取焦点
        EditText pop_mp2_modify_d_edit = (EditText) add_department.findViewById(R.id.pop_mp2_modify_d_edit);
        pop_mp2_modify_d_edit.requestFocus();
        // The dialog is dismissed as soon as add or modify is called. It does not wait for
        // validation or a server reply.
        add_department.findViewById(R.id.pop_mp2_modify_pos_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAdd) {
                    addDepartment();
                } else {
                    ModifyDepartment(pop_mp2_modify_d_edit, position, departmentFuncitonType);
                }
                PopWindowUtils.dismissAlertDialog(modify_position_alert);
            }
        });
        // 点击修改，显示先前填入的内容
        if (!isAdd) {
            pop_mp2_modify_d_edit.setText(positionList.get(position).getDepartmentName());
        }
        // The Done key never submits. It returns true so the key is consumed, and asks the user to
        // pick a function type instead.
        pop_mp2_modify_d_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    Toast.makeText(AddWorkerByHandActivity.this, "请选择部门职能", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        add_pop_mp2_manage = (TextView) add_department.findViewById(R.id.pop_mp2_manage);
        add_pop_mp2_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Function type codes are 11 manage, 10 sell and 12 develop. 0 means nothing is
                // chosen, and addDepartment rejects 0.
                departmentFuncitonType = 11;
                // Reset the previous highlight before applying the new one, so only one choice
                // looks selected.
                TextViewUtils_.setTextBackgroud(add_lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(add_pop_mp2_manage, R.drawable.blue_solid_1);
                add_lastTextView = add_pop_mp2_manage;
                add_pop_mp2_manage.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                add_pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
                add_pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        add_pop_mp2_sell = (TextView) add_department.findViewById(R.id.pop_mp2_sell);
        add_pop_mp2_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departmentFuncitonType = 10;
                TextViewUtils_.setTextBackgroud(add_lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(add_lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(add_pop_mp2_sell, R.drawable.blue_solid_1);
                add_lastTextView = add_pop_mp2_sell;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                add_pop_mp2_sell.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                add_pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                add_pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        add_pop_mp2_develop = (TextView) add_department.findViewById(R.id.pop_mp2_develop);
        add_pop_mp2_develop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departmentFuncitonType = 12;
                TextViewUtils_.setTextBackgroud(add_lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(add_pop_mp2_develop, R.drawable.blue_solid_1);
                add_lastTextView = add_pop_mp2_develop;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                add_pop_mp2_develop.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                add_pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                add_pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        // When modifying, the department's saved type is highlighted in advance. When adding, the
        // type is 0, so no button is highlighted.
        if (departmentFuncitonType == 11) {
            TextViewUtils_.setTextBackgroud(add_pop_mp2_manage, R.drawable.blue_solid_1);
            add_pop_mp2_manage.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            add_lastTextView = add_pop_mp2_manage;
        } else if (departmentFuncitonType == 10) {
            add_pop_mp2_sell.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            TextViewUtils_.setTextBackgroud(add_pop_mp2_sell, R.drawable.blue_solid_1);
            add_lastTextView = add_pop_mp2_sell;
        } else if (departmentFuncitonType == 12) {
            add_pop_mp2_develop.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            TextViewUtils_.setTextBackgroud(add_pop_mp2_develop, R.drawable.blue_solid_1);
            add_lastTextView = add_pop_mp2_develop;
        }

        // Closing the dialog also hides the keyboard for the name field.
        modify_position_alert = PopWindowUtils.createBottomDialog(this, add_department, new PopWindowUtils.DismissWindowListener() {
            @Override
            public void dismissWindowListener() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                imm.hideSoftInputFromWindow(pop_mp3_new_department_name_edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // The dialog opens with the keyboard hidden. The delayed switchKeyboard call then toggles
        // it on after 300 ms.
        modify_position_alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 弹出键盘显示
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PopWindowUtils.switchKeyboard(AddWorkerByHandActivity.this);
            }
        }, 300);
        // toggleSoftInput flips the keyboard's current state rather than always hiding it.
        modify_position_alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * 添加部门
     */
    private void addDepartment() {
        // Returns early whenever FastClick.isFastClick() is false, so taps that count as repeats
        // send nothing.
        if (!FastClick.isFastClick()) {
            return;
        }
        // 部门名称
        String newDepartmentName = pop_mp3_new_department_name_edit.getText().toString();
        // The name is not trimmed. A name made only of spaces passes this check.
        if (TextUtils.isEmpty(newDepartmentName)) {
            Toast.makeText(this, "请先输入部门名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // 部门职能
        if (departmentFuncitonType == 0) {
            Toast.makeText(this, "未选择部门职能", Toast.LENGTH_SHORT).show();
            return;
        }
        // 防止重复部门
        for (int i = 0; i < positionList.size(); i++) {
            if (newDepartmentName.equals(positionList.get(i).getDepartmentName())) {
                PopWindowUtils.CenterToast(this, "添加部门重复，请重新填写" + newDepartmentName + "," + positionList.get(i).getDepartmentName());
                return;
            }
        }
        // 提交
        Map<String, String> departmentMap = new HashMap<>();
        departmentMap.put("departmentName", newDepartmentName);
        departmentMap.put("rdDirection", rdDirection + "");
        departmentMap.put("departmentFuncitonType", departmentFuncitonType + "");
        departmentMap.put("userId", SharedPreferenceUtils.getUserId(this));
        departmentMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, departmentMap,
                "https://api.ledger.example/usermanager/enterprise-service/addEnterpriseDepartment",
                "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is parsed on the OkHttp callback thread. Views are touched only
                // inside runOnUiThread.
                AddNewDepartment_ addNewDepartment_ = new MyOkhttpUtils_<AddNewDepartment_>().getGsonClass(response, AddNewDepartment_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means success. The list is then requested again so it includes
                        // the new department.
                        if (addNewDepartment_.getCode() == 0) {
                            queryDepartment();
                            positionAdapter.notifyDataSetChanged();
                            clearAddUI();
                            PopWindowUtils.dismissAlertDialog(modify_position_alert);
                        } else {
                            Toast.makeText(AddWorkerByHandActivity.this, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 清空添加部门的UI
     */
    private void clearAddUI() {
        pop_mp3_new_department_name_edit.setText("");
        // 部门职能
        departmentFuncitonType = 0;
        TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.shape_white_6_corner);
        pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
        pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
        pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
    }

    /**
     * 提交修改后的员工信息，成功后让员工加入当前公司
     */
    private void postModifyWorkerDepartmentInfo(WorkerInfo_ workerInfo_) {
        String name = add_byhand_name.getText().toString();
        String phone = add_byhand_phone.getText().toString();
        String position_name = add_byhand_position_name.getText().toString();
        String department_name = add_byhand_department.getText().toString();
        String education = add_byhand_education.getText().toString();
        String school = add_byhand_school.getText().toString();
        // All six fields are required. The department and education fields hold the display text
        // chosen earlier.
        String[] text = new String[]{name, phone, position_name, department_name, education, school};
        if (TextViewUtils_.isTextListEmpty(text)) {
            Toast.makeText(this, "请先完善信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The department id, type and name in workerInfo_ come from the picker click. Only the
        // typed fields are filled in here.
        workerInfo_.setName(name);
        workerInfo_.setMobile(phone);
        workerInfo_.setPostName(position_name);
        // Education is turned from its displayed label into the value the server expects.
        workerInfo_.setEducation(DataTagUtils_.getEducation(education));
        workerInfo_.setSchool(school);
        ModifyWorkerInfo_ modifyWorkerInfo_ = new ModifyWorkerInfo_();
        modifyWorkerInfo_.setUserId(SharedPreferenceUtils.getUserId(this));
        modifyWorkerInfo_.setEnterpriseEmployeeVo3(workerInfo_);
        modifyWorkerInfo_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
        // Gson leaves out null fields by default, so any field of workerInfo_ that was never set
        // does not appear in the JSON.
        String jsonWorkInfo = new Gson().toJson(modifyWorkerInfo_);
        MyOkhttpUtils_.startBodyPostString(this, jsonWorkInfo,
                "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee",
                new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The employee joins the company only after the modify call returns code
                        // 0. Any other code just shows a toast.
                        if (result_.getCode() == 0) {
                            letWorkerJoinCompany(workerInfo_);
                        } else {
                            Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
