/*
 * Runs one of two salary screens in a single activity, chosen by the integer "tag" extra. Tag 0
 * shows the company's current salary-table members, lets the user add staff through a bottom
 * dialog, and can generate a table, which relaunches this activity with tag 1 and the returned
 * uuid. Tag 1 shows the table for that uuid as horizontal columns and offers cancel, submit for
 * approval (pick an approver from a roster dialog) and remake. onCreate must run initData before
 * initUI because both the tag and the root view come from initData. onResume then fetches data for
 * the chosen screen. Every network callback arrives off the main thread and posts to runOnUiThread
 * before it touches views, lists or adapters.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.AddWorkerToSalaryData_;
import com.zenvevia.jizhang.jizhang.bean_.MakeSalaryTableData_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryDetailItem_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryListData_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryList_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.frame_.SalaryManagerFragment;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.BottomDialog;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SalaryTableActivity extends BaseActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {
    /**
     * Values of the "tag" extra: 0 selects the member-list screen and 1 selects the table-detail
     * screen. initData reads the tag, and both onResume and initUI branch on it. The fields are
     * public static and not final, so other code can reassign them.
     */
    public static int remake_salary_0 = 0;//重制工资表
    public static int salary_table_1 = 1;
    /**
     * Passed as the second RecyclerAdapter argument when building the table-detail adapter in
     * initSalaryTableUI.
     */
    public static int SalaryTableActivity_tag_7 = 7;
    public static int SalaryTableActivity_pay_way_33 = 33;
    public static int SalaryTableActivity_choose_worker_50 = 50;

    /**
     * View references are filled only by the init method of the active screen, so the other
     * screen's fields stay null.
     */
    private View sm_worker_container, salary_m_make_table, salary_m_add, salary_table_content_container, salary_table_post, salary_table_remake, aite_choose_person;
    private RecyclerView salary_m_recycler, salary_table_recycler, aite_chaosong_recycler;
    private TextView salary_m_date, salary_table_total_persons, salary_table_date;
    /**
     * uuid names the salary table. It comes from the intent and is overwritten in startMakeSalary,
     * and it is sent by the detail load, cancel and approval requests.
     */
    private String uuid, checkId, addWorkerUserId;
    /**
     * Holds the adapter of whichever screen is active. Network callbacks call notifyDataSetChanged
     * on this field, so it must be bound to the list they change.
     */
    private RecyclerAdapter adapter;
    private PopupWindow addWorkerPopWindow, aite_choose_person_popWindow;
    private InterceptTouchConstrainLayout salary_table_container;
    /**
     * checkerPostion stays -1 until an approver row is tapped. tag stays -1 when the intent has no
     * "tag" extra, and then neither screen is built or loaded.
     */
    private int checkerPostion = -1, tag;
    /**
     * Backing list of the member screen. It is emptied and refilled in place, so adapters built on
     * it see the changes without being rebuilt.
     */
    private List<SalaryList_.SalaryItem_> salaryItem_Data;
    /**
     * Backing list of the detail screen. Index 0 is a totals row and the worker rows follow it.
     */
    private List<SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_> salaryDetailList;
    private String TAG = "jyl_SalaryTableActivity";
    private BottomDialog bottomDialog;
    /**
     * User id of the chosen approver. It is null until a row in the approver dialog is tapped.
     * Because it is a field, a pick made in an earlier opening of the dialog is still set.
     */
    private String exId;
    /**
     * Kept in fields so later callbacks can dismiss them: chooseWorkerDialog after a member is
     * added, popSelectApproverDialog from its cancel button.
     */
    private AlertDialog popSelectApproverDialog, chooseWorkerDialog;
    private List<View> viewList;
    /**
     * Paging values sent by initTableNetData. The shown code never changes them, so every load
     * asks for page 1 with 10 rows.
     */
    private int salaryPageNum = 1;
    private int salaryPageSize = 10;
    private List<WorkerInfo_> workerInfoList;
    private List<WorkerInfo_> chooseChaoSongList;
    private ImageView shenpiTabItemImgView;
    private TextView shenpiTabItemNameTextView;
    private View shenpiTabItemView, choose_worker_view;
    private RecyclerAdapter chaoSongAdapter;
    private ViewPager aite_choose_shenpi_viewpager;
    private ChooseShenpiPagerAdapter shenpiPagerAdapter;


    /**
     * Loading here rather than in onCreate refreshes the screen each time the activity returns to
     * the foreground, for example after WorkerSalaryInfoActivity closes. It runs after onCreate,
     * so tag and the views are already set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (tag == remake_salary_0) {
            initWorkerListNetData();
        } else if (tag == salary_table_1) {
            initTableNetData(uuid,salaryPageNum,salaryPageSize);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because initData looks up salary_table_container
        // with findViewById.
        setContentView(R.layout.activity_salary_table);
        initData();
        initUI();
    }


    /**
     * Makes only one container visible and wires only its controls. With any other tag value
     * nothing is shown.
     */
    private void initUI() {
        if (tag == remake_salary_0) {
            initSalaryWorkerListUI();

        } else if (tag == salary_table_1) {
            initSalaryTableUI();
        }
    }


    /**
     * 网络请求-获得工资表成员list
     */
    private void initWorkerListNetData() {
        // Both ids come from SharedPreferenceUtils and are sent as a JSON body, as the
        // content-type argument to start_body declares.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("companyId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(
                this,
                map, "https://api.salary-app.example/manager/make/two",
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SalaryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Parsing happens on the OkHttp thread. The result can be null, so the UI
                        // runnable checks it before reading data.
                        SalaryListData_ salaryListData_ = new MyOkhttpUtils_<SalaryListData_>().getGsonClass(response, SalaryListData_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SalaryList_ data = salaryListData_ == null ? null : salaryListData_.getData();

                                // A call counts as a success only when data is present and the
                                // code is 200. Anything else shows the "request failed" toast.
                                if (data != null && salaryListData_.getCode() == 200) {
                                    // Rebuilds the member views and makes a new adapter on the
                                    // same salaryItem_Data list, so the refill below reaches the
                                    // adapter now on screen. Listeners are set again on each
                                    // successful load.
                                    initSalaryWorkerListUI();
                                    // Removing the list's own elements empties it, so a reload
                                    // replaces the rows rather than appending to them.
                                    salaryItem_Data.removeAll(salaryItem_Data);
                                    long time = data.getTime();
                                    // The server time is in milliseconds and is shown as year and
                                    // month only, in the pattern yyyy-MM.
                                    salary_m_date.setText(DateUtils_.MillToString(time, "yyyy-MM"));
                                    List<SalaryList_.SalaryItem_> staff_info = data.getStaff_info();
                                    // A null staff list leaves the member list empty after the
                                    // clear above.
                                    if (staff_info != null) {
                                        salaryItem_Data.addAll(staff_info);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Toast.makeText(SalaryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }


    /**
     * 网络请求-加载工资表详情
     */
    private void initTableNetData(String uuid,int salaryPageNum,int salaryPageSize) {
        Map<String, String> map = new HashMap<>();
        // Paging numbers are sent as strings because the request map holds only String values.
        map.put("pageNum",""+salaryPageNum);
        map.put("pageSize",""+salaryPageSize);
        map.put("uuid",uuid);

        MyOkhttpUtils_.start_body(
                this,
                map,
                "https://api.salary-app.example/manager/find/salary",
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SalaryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        SalaryDetailItem_ salaryDetailItem_ = new MyOkhttpUtils_<SalaryDetailItem_>().getGsonClass(response, SalaryDetailItem_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SalaryDetailItem_.DataBean data = salaryDetailItem_ == null ? null : salaryDetailItem_.getData();
                                if (data != null && salaryDetailItem_.getCode() == 200) {
                                    // Status 0 reveals the view group salary_table_not_post_group.
                                    // Any other status reveals the remake button instead.
                                    if(data.getStatus()==0){
                                        findViewById(R.id.salary_table_not_post_group).setVisibility(View.VISIBLE);

                                    }else {
                                        salary_table_remake.setVisibility(View.VISIBLE);

                                    }
                                    // The table date is shown with the day as well, in the pattern
                                    // yyyy-MM-dd, unlike the month-only header on the member
                                    // screen.
                                    salary_table_date.setText(DateUtils_.MillToString(data.getTime(), "yyyy-MM-dd"));
                                    // The per-worker rows sit inside a nested list object, which
                                    // is read with a second getList call.
                                    List<SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_> salaryDetail_s = data.getList().getList();
                                    // Builds a synthetic row from the table-wide totals (getAll)
                                    // so that the totals appear as the first column.
                                    SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_ totalSalaryDetail_ = new SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_();
                                    SalaryDetailItem_.DataBean.AllBean totalSalaryAll = data.getAll();

                                    totalSalaryDetail_.setNewSalaryDetail(totalSalaryAll);
                                    // The clear and the re-add keep exactly one totals row at
                                    // index 0 on every reload. For example, 3 workers give 4 rows.
                                    salaryDetailList.clear();
                                    salaryDetailList.add(totalSalaryDetail_);
                                    salaryDetailList.addAll(salaryDetail_s);
                                    adapter.notifyDataSetChanged();
                                    // The head count uses the worker list size, not
                                    // salaryDetailList, so the totals row is left out. With 3
                                    // workers the label reads "Total: 3 persons".
                                    salary_table_total_persons.setText("合计:"+salaryDetail_s.size()+"人");
                                }
                            }
                        });
                    }
                });
    }


    private void initData() {

        // uuid can be null on the member screen, where startMakeSalary supplies it later.
        uuid = getIntent().getStringExtra("uuid");
        tag = getIntent().getIntExtra("tag", -1);
        salaryDetailList = new ArrayList<>();
        salaryItem_Data = new ArrayList<>();
        salary_table_container = findViewById(R.id.salary_table_container);
        // Hands this activity to the root container layout.
        salary_table_container.setActivity(this);
    }

    /**
     * 加载 工资表主页面
     */
    private void initSalaryTableUI() {
        salary_table_content_container = findViewById(R.id.salary_table_content_container);
        salary_table_content_container.setVisibility(View.VISIBLE);
        findViewById(R.id.salary_table_cancel).setOnClickListener(SalaryTableActivity.this);
        salary_table_remake = findViewById(R.id.salary_table_remake);
        salary_table_remake.setOnClickListener(this);
        salary_table_post = findViewById(R.id.salary_table_post);
        salary_table_post.setOnClickListener(SalaryTableActivity.this);
        salary_table_total_persons = findViewById(R.id.salary_table_total_persons);
        findViewById(R.id.salary_table_top_back).setOnClickListener(this);
        salary_table_recycler = findViewById(R.id.salary_table_recycler);
        // The detail adapter gets no item-click listener, so onItemClick below fires only from the
        // member screen.
        adapter = new RecyclerAdapter(salaryDetailList, SalaryTableActivity_tag_7);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays each row out as a column, with the totals column first.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        salary_table_recycler.setLayoutManager(linearLayoutManager);
        salary_table_recycler.setAdapter(adapter);
        salary_table_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1-pixel gap to the right of every column, which acts as a divider.
                outRect.right= 1;
            }
        });
        salary_table_date = findViewById(R.id.salary_table_date);
    }

    /**
     * 加载重制工资表界面
     */
    private void initSalaryWorkerListUI() {
        sm_worker_container = findViewById(R.id.sm_worker_container);
        sm_worker_container.setVisibility(View.VISIBLE);
        salary_m_date = findViewById(R.id.salary_m_date);
        salary_m_add = findViewById(R.id.salary_m_add);
        salary_m_add.setOnClickListener(this);
        salary_m_make_table = findViewById(R.id.salary_m_make_table);
        salary_m_make_table.setOnClickListener(this);
        // Registers this activity as the click listener, so tapping a member row goes to
        // onItemClick.
        adapter = new RecyclerAdapter(salaryItem_Data, SalaryManagerFragment.SalaryManagerActivity_tag_6);
        adapter.setOnItemClickListener(this);
        salary_m_recycler = findViewById(R.id.salary_m_recycler);
        salary_m_recycler.setAdapter(adapter);
        findViewById(R.id.salary_m_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Handles the buttons of both screens. Only the ids wired up by the active screen's init
        // method can reach this switch.
        switch (view.getId()) {
            case R.id.salary_m_add://添加成员

                // Each tap builds a new list, adapter and dialog. The dialog opens right away and
                // stays empty until querySalaryWorkerList fills the list.
                View chooseWorkerView = PopWindowUtils.inflatePopView(this, R.layout.pop_choose_worker);
                RecyclerView pop_choose_worker_recycler = chooseWorkerView.findViewById(R.id.pop_choose_worker_recycler);
                List<SalaryWorkerList_.SalaryWorker_> salaryWorkerList = new ArrayList<>();
                RecyclerAdapter workerAdapter = new RecyclerAdapter(salaryWorkerList, 52);
                workerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //添加员工到工资表
                        addWorkerToSalary(salaryWorkerList.get(position).getUserId());
                    }
                });
                pop_choose_worker_recycler.setAdapter(workerAdapter);
                //请求数据
                querySalaryWorkerList(salaryWorkerList, workerAdapter);
                chooseWorkerDialog = PopWindowUtils.createBottomDialog(this, chooseWorkerView);
                break;
            case R.id.salary_m_back:
                finish();
                break;
            case R.id.salary_m_make_table://生成工资表
                startMakeSalary();

                break;

            case R.id.salary_table_cancel://取消工资表
                // Cancels the table named by uuid. On code 200 it shows "salary table cancelled"
                // and closes, otherwise it shows "request failed".
                Map<String, String> map = new HashMap<>();
                map.put("uuid", uuid);
                MyOkhttpUtils_.startBodyPost(this, map, "https://api.salary-app.example/manager/no/have", new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        SalaryTableActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_ != null && result_.getCode() == 200) {
                                    Toast.makeText(SalaryTableActivity.this, "工资表已取消", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(SalaryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });

                    }
                });

                break;
            case R.id.salary_table_post://提交审批
                initChooseApprover();
                break;
            case R.id.salary_table_remake://重制工资表
                // Opens Main2ListVerticalActivity with the extra "position" set to 3. This
                // activity is not finished and stays on the back stack.
                Intent intent = new Intent(this, Main2ListVerticalActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
            case R.id.salary_table_top_back://完成

                finish();
                break;


        }

    }

    /**
     * 开始制作工资表
     */
    private void startMakeSalary() {
        Map<String, String> map = new HashMap<>();
        map.put("companyId",SharedPreferenceUtils.getEnterpriseId(this));
        // The month is the device's current month, formatted as yyyy-MM, so the table is generated
        // for the month in which the button is tapped.
        map.put("time",DateUtils_.MillToString(System.currentTimeMillis(),"yyyy-MM"));
        MyOkhttpUtils_.startBodyPost(this, map, "https://api.salary-app.example/manager/true/salary", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MakeSalaryTableData_ MakeSalaryTableData_ = new MyOkhttpUtils_<MakeSalaryTableData_>().getGsonClass(response, MakeSalaryTableData_.class);
                SalaryTableActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The code must be 200 and data must be present. Otherwise the server
                        // message is only logged and the user gets no toast.
                        if(MakeSalaryTableData_.getCode()==200&&MakeSalaryTableData_.getData()!=null){
                            // The new uuid is stored in this instance's field and passed on. The
                            // new instance, started with tag 1, shows the detail screen, while
                            // this member screen stays underneath it.
                            uuid = MakeSalaryTableData_.getData().getUuid();
                            Intent intent = new Intent(SalaryTableActivity.this, SalaryTableActivity.class);
                            intent.putExtra("uuid", SalaryTableActivity.this.uuid);
                            intent.putExtra("tag", salary_table_1);
                            startActivity(intent);
                        }else{
                            Log.d(TAG, "getResponse: "+ MakeSalaryTableData_.getMsg());
                        }
                    }
                });

            }
        });

    }


    /**
     * 点击了员工，添加至工资表
     */
    private void addWorkerToSalary(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", SharedPreferenceUtils.getEnterpriseId(this));
        map.put("userId", userId);
        // Adds the chosen staff member to the company's salary table. A network failure is only
        // logged, with no toast.
        MyOkhttpUtils_.start_body(this, map, "https://api.salary-app.example/manager/salary/add/staff", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "addWorkerToSalary onFailure: " + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AddWorkerToSalaryData_ addWorkerToSalaryData_ = new MyOkhttpUtils_<AddWorkerToSalaryData_>().getGsonClass(response, AddWorkerToSalaryData_.class);
                AddWorkerToSalaryData_.WorkerSalaryId data = addWorkerToSalaryData_.getData();
                // A response without data returns before any UI work, so the dialog stays open and
                // no message is shown.
                if (data == null) {
                    return;
                }
                SalaryTableActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (addWorkerToSalaryData_.getCode() == 200) {
                            Toast.makeText(SalaryTableActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                            data.getSalaryStaffId();
                            // Reloads the member list so the new person appears, then closes the
                            // picker dialog that was stored when it opened.
                            initWorkerListNetData();//重写加载
                            PopWindowUtils.dismissAlertDialog(chooseWorkerDialog);
                        } else {
                            Toast.makeText(SalaryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

            }
        });
    }

    /**
     * 查询可添加的员工数据
     */
    private void querySalaryWorkerList(List<SalaryWorkerList_.SalaryWorker_> salaryWorkerList, RecyclerAdapter workerAdapter) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", SharedPreferenceUtils.getEnterpriseId(this));
        // Fetches the staff that can be added. Results are appended to the list owned by the open
        // dialog, not to salaryItem_Data.
        MyOkhttpUtils_.start_body(this, map, "https://api.salary-app.example/manager/salary/staff", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, " querySalaryWorkerList onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                SalaryWorkerList_ salaryWorkerList_ = new MyOkhttpUtils_<SalaryWorkerList_>().getGsonClass(response, SalaryWorkerList_.class);
                SalaryTableActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        List<SalaryWorkerList_.SalaryWorker_> dataList = salaryWorkerList_.getData();
                        // The picker is filled only when the code is 200 and the list is non-null.
                        // Otherwise it stays empty with no message.
                        if (salaryWorkerList_.getCode() == 200 && dataList != null) {
                            salaryWorkerList.addAll(dataList);
                            workerAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        });
    }

    //请求花名册数据
    private void initRosterList(int pageNum, int pageSize) {
        // Asks the roster endpoint for the given page, with empty department and name filters and
        // the current year-month.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map,
                "https://api.salary-app.example/usermanager/employee/getEnterpriseEmployeeCheckers",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SalaryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                    //解析花名册
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The body is read once as a string, so it can be parsed twice below.
                        String jsonString = MyOkhttpUtils_.getJsonString(response);
                        //审批员
                        final Roster_ roster_shenpi = new Gson().fromJson(jsonString, Roster_.class);

                        //抄送人
                        final Roster_ roster_chaosong = new Gson().fromJson(jsonString, Roster_.class);

                        // This endpoint signals success with code 0, unlike the 200 checked by the
                        // salary endpoints.
                        if (roster_shenpi != null && roster_shenpi.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    //初始化 审批人
                                    List<WorkerInfo_> shenpiList = new ArrayList<>();
                                    List<WorkerInfo_> list = roster_shenpi.getData().getList();
                                    // Copies into new lists before handing them to
                                    // shenpiPagerAdapter. workerInfoList keeps the parsed
                                    // copy-recipient list.
                                    shenpiList.addAll(list);

                                    shenpiPagerAdapter.setChooseApproverList(shenpiList);

                                    //初始化 选择抄送人
                                    workerInfoList = roster_chaosong.getData().getList();

                                    List<WorkerInfo_> chaoSongList = new ArrayList<>();
                                    chaoSongList.addAll(workerInfoList);
                                    shenpiPagerAdapter.setChooseWorker_2_List(chaoSongList);


                                }
                            });
                        } else {
                            Log.d(TAG, "请求数据失败: " + (roster_shenpi == null ? "" : roster_shenpi.getMsg()));
                        }

                    }
                });
    }


    /** 选择审批人*/
    private void initChooseApprover() {

        // Reuses the choose_payer layout and hides its copy-recipient group, so only the approver
        // list and the two buttons are shown.
        View select_approver_View = PopWindowUtils.inflatePopView(this, R.layout.choose_payer);
        select_approver_View.findViewById(R.id.choose_payer_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(popSelectApproverDialog);
            }
        });
        select_approver_View.findViewById(R.id.choose_payer_no_cclist_group).setVisibility(View.GONE);
        select_approver_View.findViewById(R.id.choose_payer_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is blocked until an approver has been tapped, meaning exId is
                // non-null.
                if (exId == null) {
                    Toast.makeText(SalaryTableActivity.this, "请选择审批人", Toast.LENGTH_SHORT).show();
                    return;
                }
                startApprove();
            }
        });
        RecyclerView select_approver_recycler = select_approver_View.findViewById(R.id.choose_payer_recycler);

        final List<WorkerInfo_> dataApprover = new ArrayList<>();
        final RecyclerAdapter selectAdapter = new RecyclerAdapter(dataApprover, 23);
        select_approver_recycler.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only records the choice. Submission happens when the confirm button calls
                // startApprove.
                checkerPostion = position;
                exId = dataApprover.get(position).getUserId();
            }
        });

        // Fills dataApprover asynchronously. The dialog created below opens before the rows
        // arrive.
        queryRosterData(dataApprover, selectAdapter);

        popSelectApproverDialog = PopWindowUtils.createBottomDialog(this, select_approver_View);
    }


    private void queryRosterData(final List<WorkerInfo_> dataApprover, final RecyclerAdapter selectAdapter) {
        Map<String, String> map = new HashMap<>();
        // A fixed first page of 100 roster entries. Names beyond that page are not requested.
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.salary-app.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SalaryTableActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SalaryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onFailure: " + e.getMessage());

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response, Roster_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success here is code 0. Rows are appended, and because each dialog
                        // opening makes a new list, nothing repeats across openings.
                        if (roster_ != null && roster_.getCode() == 0) {
                            List<WorkerInfo_> list = roster_.getData().getList();
                            dataApprover.addAll(list);
                            selectAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(SalaryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();


                        }
                    }
                });
            }
        });
    }

    /**
     * Submits the table named by uuid for approval by the exId user, sent along with the current
     * user and company ids. On code 200 the activity finishes. Otherwise it shows "request failed"
     * and stays open.
     */
    private void startApprove() {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("companyId", SharedPreferenceUtils.getEnterpriseId(this));
        postMap.put("userId", SharedPreferenceUtils.getUserId(this));
        postMap.put("uuid", uuid);
        postMap.put("exId", exId);
        MyOkhttpUtils_.startBodyPost(this, postMap, "https://api.salary-app.example/manager/make/exmaine", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                SalaryTableActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_ != null && result_.getCode() == 200) {
                            finish();
                        } else {
                            Toast.makeText(SalaryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

            }
        });
    }


    /**
     * Adds two custom tabs inflated from chaosong_item, each with its close icon hidden. Only the
     * first gets a label, "approver".
     */
    private void initTablayout(TabLayout aite_tablayout) {
        shenpiTabItemView = PopWindowUtils.inflatePopView(this, R.layout.chaosong_item);
        shenpiTabItemView.findViewById(R.id.chaosong_item_close_img).setVisibility(View.GONE);
        // The image view is looked up only the first time. Later calls keep the reference from the
        // first inflated tab view, while the text view is re-bound each call.
        if (shenpiTabItemImgView == null) {
            shenpiTabItemImgView = shenpiTabItemView.findViewById(R.id.chaosong_item_img);
        }
        shenpiTabItemNameTextView = shenpiTabItemView.findViewById(R.id.chaosong_item_name);
        shenpiTabItemNameTextView.setText("审批人");
        aite_tablayout.addTab(aite_tablayout.newTab().setCustomView(shenpiTabItemView));

        //添加tab2
        View tabItemView = PopWindowUtils.inflatePopView(this, R.layout.chaosong_item);//TabItemView inflate
        tabItemView.findViewById(R.id.chaosong_item_close_img).setVisibility(View.GONE);

        aite_tablayout.addTab(aite_tablayout.newTab().setCustomView(tabItemView));

    }


    /**
     * Opens the salary detail of the tapped member and passes its getSaId value as the string
     * extra "salaryStaffId". The position indexes salaryItem_Data, since only the member adapter
     * registers this listener.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent=new Intent(this,WorkerSalaryInfoActivity.class);
        intent.putExtra("salaryStaffId",""+salaryItem_Data.get(position).getSaId());
        // The tapped row view and the name "sharedView" are handed to ActivityUtils to start the
        // activity.
        ActivityUtils.startActivityWithIntent(intent,this,view,"sharedView");


    }

}
