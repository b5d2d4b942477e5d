/*
 * Shows an enterprise's departments in a list, lets the user pick one to return to the calling
 * screen, add a new one, or delete one with a long press. initData reads the enterprise id and the
 * current department name from the intent before initUI builds the list and calls queryDepartment.
 * Each function-type button sets departmentFuncitonType and then calls addDepartment, which posts
 * the typed name and reloads through queryDepartment on success. Network callbacks arrive off the
 * main thread, so every list or toast change is posted with runOnUiThread, and positionList is
 * shared by the adapter, the query, the delete and the item click handlers.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.AddNewDepartment_;
import com.zenvevia.jizhang.jizhang.bean_.DepartmentList_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.DepartmentTypeUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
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

public class ModifyDepartmentActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "jyl_ModifyDepartmentActivity";
    private RecyclerView set_position_recycler;
    private InterceptTouchConstrainLayout modify_department_container;
    /**
     * Backing list handed to positionAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps the same object and notifyDataSetChanged shows the new
     * contents.
     */
    private List<Department_> positionList;
    private RecyclerAdapter positionAdapter;
    private String enterpriseId;
    private boolean isJoin;
    private String positionName;
    /**
     * Function type copied from the tapped item and sent back to the caller in the result intent.
     */
    private int departmentType;
    //接受数据
    private int departmentFuncitonType;
    /**
     * Name of the department the caller already has; queryDepartment marks list items whose names
     * equal it or are contained in it.
     */
    private String departmentName;
    /**
     * Sent unchanged as rdDirection with every add request; nothing on this screen changes it.
     */
    private String rdDirection = "10"; //默认的研发方向


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_set_position_3);
        // initData must run first because initUI ends with queryDepartment, which reads
        // enterpriseId and departmentName.
        initData();
        initUI();
    }

    private void initData() {
        positionName = getIntent().getStringExtra("positionName");
        departmentName = getIntent().getStringExtra("departmentName");
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        isJoin = getIntent().getBooleanExtra("isJoin", false);
    }

    private EditText pop_mp2_new_department_name_edit;
    private TextView pop_mp2_manage;
    private TextView pop_mp2_sell;
    private TextView pop_mp2_develop;
    /**
     * Previously highlighted type button, kept so its blue background can be reset to the white
     * stroke when another type is tapped; null until the first tap.
     */
    private TextView lastTextView;

    private void initUI() {
        /**
         * 布局整个页面
         */
        modify_department_container = findViewById(R.id.modify_department_container);
        modify_department_container.setActivity(this);

        /**
         * 添加部门
         */
        pop_mp2_new_department_name_edit = findViewById(R.id.pop_mp2_new_department_name_edit);
        /**
         * 回退
         */
        findViewById(R.id.set_position_back).setOnClickListener(this);

        /**
         * 管理
         */
        pop_mp2_manage = findViewById(R.id.pop_mp2_manage);
        pop_mp2_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is set before addDepartment runs because addDepartment reads this
                // field. Tapping a type button both selects the type and submits the typed name,
                // so each tap sends one add request. Manage sends 11, sell sends 10 and develop
                // sends 12.
                departmentFuncitonType = 11;

                /**
                 * 文本着色
                 */
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(pop_mp2_manage, R.drawable.blue_solid_1);
                // Remembered so that the next tap on a different type button can restore this
                // one's white stroke.
                lastTextView = pop_mp2_manage;

                /**
                 * 添加部门
                 */
                addDepartment();

                //切换文本颜色
                pop_mp2_manage.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                // The other two buttons go back to black, so after a tap only the tapped type
                // shows blue.
                pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
                pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        /**
         * 销售
         */
        pop_mp2_sell = findViewById(R.id.pop_mp2_sell);
        pop_mp2_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentFuncitonType = 10;
                /**
                 * 文本着色
                 */
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(pop_mp2_sell, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_sell;

                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                /**
                 * 添加部门
                 */
                addDepartment();

                //切换文本颜色
                pop_mp2_sell.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        /**
         * 研发
         */
        pop_mp2_develop = findViewById(R.id.pop_mp2_develop);
        pop_mp2_develop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentFuncitonType = 12;
                /**
                 * 文本着色
                 */
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(pop_mp2_develop, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_develop;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                /**
                 * 添加部门
                 */
                addDepartment();

                //切换文本颜色
                pop_mp2_develop.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });


        /**
         * 部门
         */
        set_position_recycler = findViewById(R.id.set_position_recycler);
        positionList = new ArrayList<>();
        positionAdapter = new RecyclerAdapter(positionList, 66);
        positionAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes positionList directly, which matches the rows because the
                // adapter was built on this same list.
                Department_ department_ = positionList.get(position);
                departmentType = department_.getDepartmentFuncitonType();
                // Builds the label for the caller. For example, a department named Sales with type
                // 10 becomes "Sales-" followed by whatever DepartmentTypeUtils_ returns for "10".
                String departmentText = department_.getDepartmentName() + "-" + DepartmentTypeUtils_.getDepartmentFuntionType("" + departmentType);

                Intent intent = new Intent();
                intent.putExtra("departmentType", departmentType);
                intent.putExtra("departmentId", department_.getDepartmentId());
                intent.putExtra("departmentText", departmentText);
                // Result code 101 carries the type, id and label back to the launching screen, and
                // finishAfterTransition then closes this one.
                setResult(101, intent);

                finishAfterTransition();
            }
        });
        //长按删除
        positionAdapter.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position, final View view) {
                BubblePopupView bubblePopup = new BubblePopupView(view.getContext());
                bubblePopup.setShowTouchLocation(false);
                bubblePopup.setmReversalHeight(80);
                List<String> popBtnList = new ArrayList<>();
                popBtnList.add("删除");

                int moveX = (view.getLeft() + view.getRight()) / 2;

                //获取显示的位置
                int[] location = new int[2];
                // The long-pressed row's screen coordinates are passed as the popup's position.
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                bubblePopup.showPopupListWindow(view, position, x, y, popBtnList, new BubblePopupView.PopupListListener() {
                    @Override
                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                        /**
                         * 阻止底下的点击效果
                         */
                        return true;
                    }

                    // contextPosition is used as the index into positionList. The popup offers
                    // only one entry, so the entry index in the third argument is not checked.
                    @Override
                    public void onPopupListClick(View contextView, int contextPosition, int position) {
                        /**
                         * 根据View 删除当前项
                         */
                        DeleteDepartment(contextPosition, positionList, positionAdapter, ModifyDepartmentActivity.this);
                    }
                });
            }
        });

        set_position_recycler.setAdapter(positionAdapter);

        // Called after the adapter is attached, so the response's notifyDataSetChanged refreshes a
        // list that is already on screen.
        queryDepartment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_position_back:
                // Closes without calling setResult, so the caller gets a canceled result with no
                // department data.
                finishAfterTransition();
                break;
        }
    }

    /**
     * 查询部门
     */
    private void queryDepartment() {
        Map<String, String> map = new HashMap<>();
        // The query uses the enterpriseId from the intent, while delete and add take the
        // enterprise id from SharedPreferenceUtils.
        map.put("userId", SharedPreferenceUtils.getUserId(ModifyDepartmentActivity.this));
        map.put("enterpriseId", enterpriseId);
        MyOkhttpUtils_.start_body(ModifyDepartmentActivity.this, map, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ModifyDepartmentActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing runs on the callback thread; only the list changes below are posted to
                // the main thread.
                final DepartmentList_ departmentList_ = new MyOkhttpUtils_<DepartmentList_>().getGsonClass(response, DepartmentList_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse or a non-zero code leaves the current list unchanged and
                        // shows no message.
                        if (departmentList_ == null || departmentList_.getCode() != 0)
                            return;

                        List<Department_> departmentListData = departmentList_.getData();
                        // Empties the shared list in place so the adapter's reference stays valid.
                        positionList.removeAll(positionList);

                        for (int i = 0; i < departmentListData.size(); i++) {
                            // Marks items for the adapter when the name matches exactly or is a
                            // substring of departmentName. For example, with departmentName
                            // "SalesTeam", an item named "Sales" is marked.
                            if (departmentListData.get(i).getDepartmentName().equals(departmentName) || departmentName.contains(departmentListData.get(i).getDepartmentName())) {
                                departmentListData.get(i).setNeedChangeState(true);
                            }
                        }

                        positionList.addAll(departmentListData);
                        positionAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }


    /**
     * 删除部门
     */
    private void DeleteDepartment(final int position, final List<Department_> positionList, final RecyclerAdapter positionAdapter, final Context context) {
        // The item is read before the request so its id is fixed; position is reused after the
        // reply to remove the row.
        final Department_ department_ = positionList.get(position);

        Map<String, String> deletePositionMap = new HashMap<>();
        deletePositionMap.put("userId", SharedPreferenceUtils.getUserId(context));
        deletePositionMap.put("departmentId", "" + department_.getDepartmentId());
        deletePositionMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));

        MyOkhttpUtils_.start_body(ModifyDepartmentActivity.this, deletePositionMap, "https://api.bookkeeping.example/usermanager/enterprise-service/deleteEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_ != null && result_.getCode() == 0) {
                            /**
                             * 删除成功后做的事情
                             */
                            positionList.remove(position);
                            positionAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加部门
     */
    private void addDepartment() {
        // The edit text is sent as it is, so an empty field sends an empty name.
        String newDepartmentName = pop_mp2_new_department_name_edit.getText().toString();

        Map<String, String> departmentMap = new HashMap<>();
        departmentMap.put("departmentName", newDepartmentName);
        departmentMap.put("rdDirection", rdDirection + "");
        departmentMap.put("departmentFuncitonType", departmentFuncitonType + "");
        departmentMap.put("userId", SharedPreferenceUtils.getUserId(ModifyDepartmentActivity.this));
        departmentMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(ModifyDepartmentActivity.this));

        MyOkhttpUtils_.start_body(ModifyDepartmentActivity.this, departmentMap, "https://api.bookkeeping.example/usermanager/enterprise-service/addEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ModifyDepartmentActivity.this, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final AddNewDepartment_ addNewDepartment_ = new MyOkhttpUtils_<AddNewDepartment_>().getGsonClass(response, AddNewDepartment_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (addNewDepartment_ != null && addNewDepartment_.getCode() == 0) {
                            // Reloads the whole list from the server instead of inserting a row
                            // locally, so the list shows the server's data, including the new
                            // department.
                            queryDepartment();
                            positionAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ModifyDepartmentActivity.this, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
