/*
 * Runs the salary screen in one of two modes, picked again on every resume. Staff without
 * salary-table rights see their own pay slips in a pager with one tab per month. Admins and
 * finance users see either the draft salary table waiting for submission or, when there is none,
 * the list of staff to be paid. On the manager side, the staff list leads to a completeness check,
 * then a month choice, then making or remaking the table, then choosing an approver and a payer,
 * then submission; nearly every step posts to the server and opens the next dialog from a
 * UI-thread callback. Shared fields carry the chosen period, batch and people between steps.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.AddWorkerByHandActivity;
import com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity;
import com.zenvevia.jizhang.jizhang.activity_.SalaryRecordActivity;
import com.zenvevia.jizhang.jizhang.activity_.SalaryTableActivity;
import com.zenvevia.jizhang.jizhang.activity_.WorkerSalaryInfoActivity;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseBranchBankPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.SalaryManagerExpandAdapter;
import com.zenvevia.jizhang.jizhang.bean_.AddWorkerToSalaryData_;
import com.zenvevia.jizhang.jizhang.bean_.MakeSalaryResult_;
import com.zenvevia.jizhang.jizhang.bean_.MakeSalaryTableData_;
import com.zenvevia.jizhang.jizhang.bean_.NormalWorkerSalary_;
import com.zenvevia.jizhang.jizhang.bean_.PostSalaryResult_;
import com.zenvevia.jizhang.jizhang.bean_.QueryPostWayData_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryAddWork_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryDetailItem_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.GlideUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.InterceptViewPager;
import com.zenvevia.jizhang.jizhang.utils_.LongClickExpandableListView;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.SlideConflictRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.Url_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One fragment serves both as a page inside a pager and as a standalone screen. It is its own
 * click, long-click and list-item listener, so the buttons of the inline layout and of the popups
 * it inflates all land in the shared onClick or onLongClick switch by view id.
 */
public class SalaryManagerFragment extends BaseFragment implements RecyclerAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {

    /**
     * Mode tag given to the RecyclerAdapter that lists the staff who can be added in
     * showAddWorkerDialog.
     */
    public static final int SalaryManagerFragment_chooseWorker_52 = 52;
    /**
     * Mode tag given to the month pager adapter of the personal pay-slip view built in
     * initNormalWorkerSalaryUI.
     */
    public static final int SalaryManagerFragment_normal_ws_81 = 81;
    /**
     * Adapter mode for the staff list in standalone mode; the next field is the one used when the
     * fragment is a pager page (see initSalaryWorkerListUI2).
     */
    public static int SalaryManagerActivity_tag_6 = 6;
    public static int SalaryManagerActivity_mv_87 = 87;
    /**
     * Default mode for the salary-table adapter; the pager constructor and restored arguments
     * replace it.
     */
    public static int SalaryTableActivity_tag_7 = 7;
    public static int SalaryTableActivity_pay_way_33 = 33;
    public static int SalaryTableActivity_choose_worker_50 = 50;

    /**
     * Handed to the RecyclerAdapter created in initSalaryTableUI, which picks the row layout of
     * the salary table from it.
     */
    private int adapterTag = SalaryTableActivity_tag_7;
    /**
     * The header line and name of the approver/payer/cc page that is highlighted now, kept so
     * setTextViewClickUI can turn it grey when another page is picked.
     */
    private View last_line;
    private TextView last_name;
    /**
     * True for a pager page. It picks the smaller adapters and mask layout, and it skips opening
     * the local approver database.
     */
    private boolean isViewPager;
    private View view;
    private String TAG = "jyl_SalaryManagerFragment";

    /**
     * Period of the table being worked on, in a year-dash-month form, as split on "-" elsewhere.
     * The server reply or the month dialog resets it, and it goes out with approval and
     * revocation.
     */
    private String month = DateUtils_.getYearAndMonth();
    /**
     * Month number from 1 to 12 for the same period. It is used in prompt texts and in the
     * hire-month check of the month dialog.
     */
    private int month_num;
    private String uuid;
    private AlertDialog bottomDialog;
    private RecyclerView salary_m_recycler;
    private InterceptTouchConstrainLayout parentView;
    /**
     * 工资单列表
     */
    private List<SalaryInitWorkerList_.DataBean.DataListBean> salaryInitListData;
    private String userId;
    private SlideConflictRecyclerView salary_table_recycler;
    private List<QuerySalary_.QuerySalaryDataItem> salaryDetailList;
    /**
     * Page number for the draft-table query; together with salaryPageSize it feeds every
     * initSalaryTableNetData call except remakeSalary's, which asks for page 1 with 500 rows.
     */
    private int salaryPageNum = 1;
    private int position;
    private PopupWindow waitPop;
    private TextView salary_m_date;
    private List<WorkerInfo_> workerInfoList;
    private PopupWindow waitPopWindow;
    /**
     * Batch id of the table on screen, read from its first row in initSalaryTableNetData and sent
     * with the approval request.
     */
    private String batch;
    private RecyclerAdapter salaryTableAdapter;
    private SalaryManagerExpandAdapter smElAdapter;
    private int salaryPageSize = 10;
    private ArrayList<String> workerList;
    private List<View> viewList;
    private ArrayList<String> tabList;
    private AlertDialog chooseMonthDialog;
    private RecyclerAdapter salaryWorkerAdapter;
    private View salary_jixiao_tablerow;
    private View salary_jjbcj_tablerow;
    private View salary_laoqin_tablerow;
    private View salary_fine_tablerow;
    private InterceptViewPager st_viewpager;
    private TabLayout st_tab;
    private ChooseBranchBankPagerAdapter normalWorkerSalaryPagerAdapter;
    private ChooseShenpiPagerAdapter shenpiPagerAdapter;
    private LongClickExpandableListView salary_m_expandable;
    private boolean hasJixiao;
    private boolean hasJjbcj;
    private boolean hasKaoqin;
    private boolean hasFine;
    private View salary_table_remake;
    private View salary_table_post;
    private AlertDialog popSelectApproverDialog;
    /**
     * Row picked in the single-list approver dialog; -1 until a row is tapped.
     */
    private int checkerPostion = -1;
    private String exId;
    /**
     * Opened only by initDB, that is only in standalone mode; quertApplyDataBase and
     * insertApplyDatabase both read or write through it.
     */
    private SQLiteDatabase applyWritable;
    private DatabaseHelper db;
    private View sm2_make_salary;
    private PopupWindow pop_report_way_window;
    private View pop_report_automation_price_500;
    private View pop_report_automation_price_1000;
    private View pop_report_automation_price_3000;
    private View pop_report_automation_price_500s;
    private View pop_report_automation_price_1000s;
    private View pop_report_automation_price_3000s;
    private View no_salary_group;
    private String payerId;
    private List<WorkerInfo_> workerManagerInfoList;
    /**
     * Layout inflated in onCreateView; the pager constructor and restored arguments may replace
     * it, and initSalaryWorkerListUI2 and initNetData2 branch on it.
     */
    private int layoutId = R.layout.activity_salary_manager2;
    private TextView salary_m_total_persons;
    private View sm_worker_container;
    private View sm_container;
    private View salary_table_content_container;
    private CircleTextImage aite_approve_img;
    private CircleTextImage aite_payer_img;
    private TextView aite_payer_name;
    private TextView aite_approve_name;
    private TextView aite_chaosong_name;
    private View aite_payer_line;
    private View aite_approve_line;
    private View aite_chaosong_line;
    private View aite_payer_btn;
    private View aite_approve_btn;
    private View aite_chaosong_btn;
    private String checkId; //审批人id
    private AlertDialog atChoosePersonDialog;
    private AlertDialog cworkerTipsDialog;
    private AlertDialog NotCompleteInfoDialg; //完善信息提示框
    private AlertDialog chooseWorkerDialog;
    /**
     * Bank QR image and tier marker shown now in the bank dialog; changeBankQrCodeView hides them
     * before it shows another tier.
     */
    private View lastQrCodeView;
    private View lastQrCodeBtn;
    /**
     * 1 means manual filing and 2 means automatic filing; the two options in showChooseReportWay
     * set it, and modifyPostWay sends it.
     */
    private int post_way_type = 1; //选择申报方式
    private AlertDialog modifyManagerDialog;
    private AlertDialog noSalaryDialog;
    private View st_normal_worker_container;
    private AlertDialog surePostTableDialog;
    private AlertDialog whetherPostSalaryDialog; //是否提交审批

    /**
     * For the fragment manager, which makes the page again from its arguments.
     */
    public SalaryManagerFragment() {
    }

    /**
     * Pager-page constructor. The three ints also go into the arguments Bundle so that a copy made
     * again through the no-argument constructor can restore them in onCreateView. The parent
     * layout cannot go in a Bundle, so a re-created page has no parentView.
     */
    public SalaryManagerFragment(int adapterTag, InterceptTouchConstrainLayout view, int resId, int position) {
        this.position = position;
        parentView = view;
        layoutId = resId;
        isViewPager = true;
        this.adapterTag = adapterTag;
        Bundle arguments = new Bundle();
        arguments.putInt("adapterTag", adapterTag);
        arguments.putInt("resId", resId);
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    /**
     * Standalone constructor. isViewPager stays false, so onViewCreated opens the local database
     * and the default layout and adapter tags apply.
     */
    public SalaryManagerFragment(InterceptTouchConstrainLayout view) {
        parentView = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A pager page the system made again has its settings only in its arguments.
        if (getArguments() != null && !isViewPager) {
            this.position = getArguments().getInt("position");
            layoutId = getArguments().getInt("resId");
            isViewPager = true;
            this.adapterTag = getArguments().getInt("adapterTag");
        }
        // Attach is false because the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(layoutId, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // In pager mode the mask gets a do-nothing click listener. Setting a listener makes it
        // clickable, so taps on it are consumed instead of reaching the views beneath.
        if (isViewPager) {
            view.findViewById(R.id.mv_smf_mask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Only the standalone screen keeps the table that orders approvers by last pick; pager
            // pages never open it.
            initDB();
        }
        isFirstInit = false;
        sm_container = view.findViewById(R.id.sm_container);
        no_salary_group = view.findViewById(R.id.no_salary_group);
        salary_m_total_persons = view.findViewById(R.id.salary_m_total_persons);
        // The empty listener makes the top bar clickable so taps on it stop there.
        view.findViewById(R.id.salary_m_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // initData must run first: initSalaryWorkerListUI2 hands the list it creates to the
        // adapters, and later reloads refill that same list.
        initData();
        initSalaryWorkerListUI2(view);

    }

    private void initDB() {
        // Opens a writable handle on the "salary_apply" database and asks the helper to create its
        // approver table, which insertApplyDatabase and quertApplyDataBase use later.
        db = new DatabaseHelper(getContext(), "salary_apply");
        applyWritable = db.getWritableDatabase();
        db.createApprovorSql("salary_apply");
    }

    /**
     * Copies each stored click time onto the matching worker in the list (matched by user id),
     * then sorts the list so recent picks come first. The cursor is read fully and closed before
     * sorting, and rows whose worker is not in the list are skipped.
     */
    private void quertApplyDataBase(String tableName, List<WorkerInfo_> list, SQLiteDatabase sd) {
        Cursor cursor = sd.query(tableName, null, null, null, null, null, null, null);

        // Each row scans the list until the first match. If a user id appears twice in the list,
        // only the first copy gets the time.
        while (cursor.moveToNext()) {
            String worker_id = cursor.getString(cursor.getColumnIndex("worker_id"));
            long clickTime = cursor.getLong(cursor.getColumnIndex("click_time"));
            Log.d(TAG, "quertApplyDataBase clickTime: " + clickTime);
            for (int i = 0; i < list.size(); i++) {
                WorkerInfo_ workerInfo_ = list.get(i);
                if (workerInfo_.getUserId().equals(worker_id)) {
                    workerInfo_.setClickTime(clickTime);
                    break;
                }
            }
            Log.d(TAG, "quertApplyDataBase: " + worker_id);
        }
        cursor.close();

        // 最近点击的排在前面
        Collections.sort(list, new Comparator<WorkerInfo_>() {
            @Override
            public int compare(WorkerInfo_ o1, WorkerInfo_ o2) {
                // Workers with time 0, never picked, sink to the end. For example, with times 0,
                // 500 and 900 the order becomes 900, 500, 0. Two zeros compare equal, so their
                // order is kept because Collections.sort is stable.
                if (o1.getClickTime() == 0) {
                    return Long.compare(o2.getClickTime(), 0L);
                }
                return Long.compare(o2.getClickTime(), o1.getClickTime());
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();


        // Ordinary staff are users who are not admin, lack the salary-table right and are not
        // admin-plus-finance; they get the personal month pager. Everyone else gets the draft
        // table query. The check runs on every resume, so the screen follows role changes.
        if (SharedPreferenceUtils.getIsAdmin(getContext()) != 1 && !DataTagUtils_.has_authority_gongzibiao && !SharedPreferenceUtils.getIsAdminAndCaiWu(getContext())) {
            initNormalWorkerSalaryUI();
        } else {
            initSalaryTableNetData(salaryPageNum, salaryPageSize, false);
        }

    }

    private void initNormalWorkerSalaryUI() {
        // Tells the main screen to refresh before the month pager is built.
        refreshMainUI();
        PopWindowUtils.setVisibilityGone(view, R.id.sm_total_group);
        PopWindowUtils.setVisibilityGone(view, R.id.long_click_bottom_tip);
        tabList = new ArrayList<>();
        viewList = new ArrayList<>();

        for (int i = 1; i < DateUtils_.getMonth() + 1; i++) { //今年到本月为止每月一个tab
            // Months below 10 get a leading zero, so month 3 gives "-03" and month 11 gives "-11".
            // The loop runs from January to the current month, so in month 4 there are four tabs.
            if (i < 10) {
                tabList.add(DateUtils_.getYear() + "-0" + i);
            } else {
                tabList.add(DateUtils_.getYear() + "-" + i);
            }
            View view = PopWindowUtils.inflatePopView(getContext(), R.layout.salary_recycler);
            viewList.add(view);
        }

        // Only the titles are reversed, so the current month comes first. viewList needs no
        // reversal because every page is the same freshly inflated layout.
        Collections.reverse(tabList);
        st_normal_worker_container.setVisibility(View.VISIBLE);
        st_viewpager = (InterceptViewPager) view.findViewById(R.id.st_viewpager);
        // The pager adapter fills each page later through setData(position, ...), so tab positions
        // and page positions must match.
        normalWorkerSalaryPagerAdapter = new ChooseBranchBankPagerAdapter(viewList, tabList, SalaryManagerFragment_normal_ws_81);
        st_viewpager.setAdapter(normalWorkerSalaryPagerAdapter);
        st_viewpager.setParentView(parentView, getContext());
        normalWorkerSalaryPagerAdapter.notifyDataSetChanged();

        st_tab = (TabLayout) view.findViewById(R.id.st_tab);
        // The tab text size comes from a dimension resource in pixels and is used for both the
        // selected and unselected styles.
        final int textSize = (int) getContext().getResources().getDimension(R.dimen.x12);
        for (int i = 0; i < tabList.size(); i++) {
            st_tab.addTab(st_tab.newTab().setText(tabList.get(i)));
            TabUtils.modifyTextViewUnSelect(st_tab.getTabAt(i), textSize, "#000000");
        }
        // Tab 0 is the newest month after the reversal; it is highlighted and loaded right away,
        // because selecting a tab only loads data on later changes.
        TabUtils.modifyTextView(st_tab.getTabAt(0), getContext(), tabList.get(0), textSize, "#4C8AFC");
        initNormalWorkerSalaryData(0, tabList.get(0));
        st_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection asks the server again; nothing is cached per month, so going back
                // to a tab reloads it.
                int position = tab.getPosition();
                initNormalWorkerSalaryData(position, tabList.get(position));
                TabUtils.modifyTextView(st_tab.getTabAt(position), getContext(),
                        tabList.get(position), textSize, "#4C8AFC");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.modifyTextViewUnSelect(tab, textSize, "#999999");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Links swipes and tab taps so that either one moves the other.
        st_tab.setupWithViewPager(st_viewpager);

    }

    /**
     * Fetches one month of the signed-in employee's own salary and hands it to the pager page at
     * the given index. Any failed or unreadable reply gives setData(position, null), so that page
     * is cleared rather than left with stale data.
     */
    private void initNormalWorkerSalaryData(final int position, String month) {

        Map<String, String> queryWorkerSalaryMap = new HashMap<>();
        queryWorkerSalaryMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        queryWorkerSalaryMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        queryWorkerSalaryMap.put("month", month);

        MyOkhttpUtils_.startBodyPost(getContext(), queryWorkerSalaryMap, "https://api.ledger.example/manager" + Url_.query_normal_worker_salary, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final NormalWorkerSalary_ normalWorkerSalary_ =
                        new MyOkhttpUtils_<NormalWorkerSalary_>().getGsonClass(response, NormalWorkerSalary_.class);

                // The callback runs off the UI thread; if the fragment has left its activity by
                // then, the reply is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (normalWorkerSalary_ != null && normalWorkerSalary_.getCode() == 0) {
                                normalWorkerSalaryPagerAdapter.setData(position, normalWorkerSalary_.getData().getEmployeeSalary());
                            } else {
                                normalWorkerSalaryPagerAdapter.setData(position, null);
                            }
                        }
                    });
                }

            }
        });


    }


    /**
     * Loads the staff who are set up for salary, a single page of at most 100, into the shared
     * list that both staff adapters read. It then switches the screen to the staff-list state and
     * refreshes the adapter that matches the layout.
     */
    private void initNetData2() {


        sm_worker_container.setVisibility(View.VISIBLE);
        Log.d(TAG, "init salary worker list");
        Map<String, String> salaryListMap = new HashMap<>();
        salaryListMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        salaryListMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        salaryListMap.put("pageSize", "100");
        salaryListMap.put("pageNum", "1");

        MyOkhttpUtils_.startBodyPost(getContext(), salaryListMap, "https://api.ledger.example/manager/salaryservice-employee/initial/list", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final SalaryInitWorkerList_ salaryInitWorkerList_ =
                        new MyOkhttpUtils_<SalaryInitWorkerList_>().getGsonClass(response, SalaryInitWorkerList_.class);
                if (salaryInitWorkerList_ != null) {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (salaryInitWorkerList_.getCode() == 0) {
                                // The list is cleared and refilled in place rather than replaced,
                                // because the adapters keep a reference to this exact instance
                                // from initSalaryWorkerListUI2.
                                salaryInitListData.clear();
                                salaryInitListData.addAll(salaryInitWorkerList_.getData().getDataList());
                                // With no staff, the make-table button is disabled and dimmed, the
                                // empty hint shows, and the totals bar and the pager-layout make
                                // button are hidden.
                                if (salaryInitListData.size() == 0) {
                                    salary_m_make_table.setClickable(false);
                                    salary_m_make_table.setAlpha(0.5f);
                                    Log.d(TAG, "无员工数据");
                                    no_salary_group.setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.sm_total_group).setVisibility(View.GONE);
                                    sm_worker_container.requestLayout();
                                    PopWindowUtils.setVisibilityGone(sm2_make_salary);
                                } else {
                                    salary_m_make_table.setClickable(true);
                                    salary_m_make_table.setAlpha(1);
                                    no_salary_group.setVisibility(View.GONE);
                                }
                                // This container is null until initSalaryTableUI has run once;
                                // after a table is revoked, it is hidden here.
                                if (salary_table_content_container != null) {
                                    salary_table_content_container.setVisibility(View.GONE);
                                }

                                sm_worker_container.setVisibility(View.VISIBLE);
                                salary_m_total_persons.setText("合计 " + salaryInitWorkerList_.getData().getTotalRow() + "人");

                                // The expandable list serves the second layout and every pager
                                // page; the plain recycler serves the first layout. The group
                                // count can change, so all groups are expanded again.
                                if (layoutId == R.layout.activity_salary_manager2 || isViewPager) {
                                    smElAdapter.notifyDataSetChanged();
                                    openExpandList();
                                } else if (layoutId == R.layout.activity_salary_manager) {
                                    salaryWorkerAdapter.notifyDataSetChanged();
                                }


                                sm_container.requestLayout();
                            }
                        }
                    });

                }


            }
        });
    }

    /**
     * Expands every group. Group clicks are consumed in initSalaryWorkerListUI2, so the user
     * cannot collapse them again.
     */
    private void openExpandList() {
        int groupCount = smElAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            salary_m_expandable.expandGroup(i);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Highlights the header for a chooser page: 0 is approver, 1 is payer, 2 is cc. Any other
     * index returns before anything changes. The previous header is greyed first, so only one is
     * ever highlighted.
     */
    private void setTextViewClickUI(int position) {
        TextView name = null;
        View line = null;
        if (position == 1) {
            name = aite_payer_name;
            line = aite_payer_line;
        } else if (position == 0) {
            name = aite_approve_name;
            line = aite_approve_line;
        } else if (position == 2) {
            name = aite_chaosong_name;
            line = aite_chaosong_line;
        } else {
            return;
        }
        // On the first call nothing was highlighted yet, so there is nothing to grey.
        if (last_name != null && last_line != null) {
            last_name.setTextColor(Color.parseColor("#999999"));
            last_line.setVisibility(View.INVISIBLE);
        }
        line.setVisibility(View.VISIBLE);
        name.setTextColor(Color.parseColor("#4C8AFC"));
        last_name = name;
        last_line = line;

    }

    /**
     * Binds the head images, names, underline bars and buttons of the choose-person layout to
     * fields, so setTextViewClickUI and refreshBtnUI can update them.
     */
    private void initHeadImgView(View view) {
        aite_approve_img = view.findViewById(R.id.aite_approve_img);
        aite_payer_img = view.findViewById(R.id.aite_payer_img);
        aite_payer_name = view.findViewById(R.id.aite_payer_name);
        aite_approve_name = view.findViewById(R.id.aite_approve_name);
        aite_chaosong_name = view.findViewById(R.id.aite_chaosong_name);
        aite_payer_line = view.findViewById(R.id.aite_payer_line);
        aite_approve_line = view.findViewById(R.id.aite_approve_line);
        aite_chaosong_line = view.findViewById(R.id.aite_chaosong_line);

        aite_payer_btn = view.findViewById(R.id.aite_payer_btn);
        aite_approve_btn = view.findViewById(R.id.aite_approve_btn);
        aite_chaosong_btn = view.findViewById(R.id.aite_chaosong_btn);
    }

    /**
     * 刷新按钮图片和姓名
     */
    private void refreshBtnUI(WorkerInfo_ workerInfo_, int tag) {
        // Tag 0 updates the approver button and tag 1 the payer button; other tags change nothing.
        // The picked person's name and head image are shown, and the button is made fully opaque.
        String name = workerInfo_.getName();
        String userHead = workerInfo_.getUserHead();
        if (tag == 0) {
            aite_approve_btn.setAlpha(1);
            aite_approve_name.setText(name);
            Glide.with(this).load(userHead).into(aite_approve_img);
            GlideUtils_.setImage(userHead, aite_approve_img,
                    name, getContext());


        } else if (tag == 1) {
            aite_payer_btn.setAlpha(1);
            aite_payer_name.setText(name);
            GlideUtils_.setImage(userHead, aite_payer_img,
                    name, getContext());
        }


    }

    /**
     * Records now as the last time this worker was picked as approver. The insert uses
     * CONFLICT_REPLACE, so a row that clashes with a key is replaced by the new time rather than
     * rejected. quertApplyDataBase reads these times to put recent picks first.
     */
    private void insertApplyDatabase(int tag, WorkerInfo_ workerInfo_) {
        String tableName = "salary_apply";
        ContentValues values = new ContentValues();
        values.put("worker_id", workerInfo_.getUserId());
        values.put("click_time", System.currentTimeMillis());
        applyWritable.insertWithOnConflict(tableName, null, values,SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Builds the bottom dialog for choosing approver, payer and cc people. It has a three-page
     * pager (approver, payer, cc) and a horizontal strip of chosen cc people. Once an approver is
     * picked, the salary is submitted at once with whatever payer is set. The dialog view is built
     * and the roster request is sent before the dialog is created.
     */
    private void initChooseApprover(int handleType, final int workFlow_last_type) {


        final View aite_choose_person = PopWindowUtils.inflatePopView(getContext(), R.layout.aite_choose_person);
        initHeadImgView(aite_choose_person);
        aite_choose_person.findViewById(R.id.aite_choose_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        aite_choose_person.findViewById(R.id.aite_choose_person_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
            }
        });
        final RecyclerView aite_chaosong_recycler = aite_choose_person.findViewById(R.id.aite_chaosong_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aite_chaosong_recycler.setLayoutManager(linearLayoutManager);
        final List<WorkerInfo_> chooseChaoSongList = new ArrayList<>();
        // The cc strip shares the WorkerInfo_ objects shown in the pager. Tapping one clears its
        // checked flag, refreshes the pager so the check disappears there too, and then removes it
        // from the strip. The flag is cleared before removal, because the index no longer points
        // at it afterwards.
        final RecyclerAdapter chaoSongAdapter = new RecyclerAdapter(chooseChaoSongList, 45);
        chaoSongAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseChaoSongList.get(position).setClick(false);
                shenpiPagerAdapter.notifyDataSetChanged();
                chooseChaoSongList.remove(position);
                chaoSongAdapter.notifyDataSetChanged();
            }
        });
        aite_chaosong_recycler.setAdapter(chaoSongAdapter);
        ViewPager aite_choose_shenpi_viewpager = aite_choose_person
                .findViewById(R.id.aite_choose_shenpi_viewpager);

        // A new pager adapter is made on every call; roster replies and the listener below always
        // go to the adapter of the most recent dialog.
        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(getContext());
        aite_choose_shenpi_viewpager.setAdapter(shenpiPagerAdapter);

        aite_choose_shenpi_viewpager.setCurrentItem(0);
        setTextViewClickUI(0);

        // A limit of 3 keeps all three chooser pages alive, so switching tabs does not rebuild
        // their lists.
        aite_choose_shenpi_viewpager.setOffscreenPageLimit(3);

        aite_choose_shenpi_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTextViewClickUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Tag 1 stores the payer and tag 0 stores the approver. The approver pick is also written
        // to the local table so it sorts first next time.
        shenpiPagerAdapter.setSendClickPositionListener(new ChooseShenpiPagerAdapter.SendClickPositionListener() {
            @Override
            public void getClickPosition(int position, int tag, WorkerInfo_ workerInfo_) {

                if (tag == 1) { //支付人
                    payerId = workerInfo_.getUserId();
                    refreshBtnUI(workerInfo_, tag);
                    PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);


                } else if (tag == 0) { //审批人
                    checkId = workerInfo_.getUserId();
                    refreshBtnUI(workerInfo_, tag);
                    insertApplyDatabase(0, workerInfo_);
                    PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);

                }


                // For any tag, the button and dialog are updated again here after the branch
                // above.
                refreshBtnUI(workerInfo_, tag);
                PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);

                // Submission waits only for an approver; a payer picked earlier is sent along, and
                // if none was picked, payerId is still null.
                if (checkId != null) {
                    startApprove(checkId, payerId);
                }

            }
        });

        // The page number is 1; the request itself always asks for 100 rows.
        initRosterList(1, 100);

        atChoosePersonDialog = PopWindowUtils.createBottomDialog(getContext(), aite_choose_person);
    }

    /**
     * Fetches the enterprise's checker roster and fills all three chooser pages from it: payers
     * after DataTagUtils_.removeRosterStatus_10 filters the list, approvers ordered by local pick
     * times, and cc people unchanged. Failures are only logged.
     */
    private void initRosterList(int pageNum, int pageSize) {

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));

        MyOkhttpUtils_.start_body(getContext(), map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonString = MyOkhttpUtils_.getJsonString(response);

                // The same JSON is parsed three times so that each page gets its own WorkerInfo_
                // objects. Filtering, sorting or checking people on one page then cannot change
                // another.
                final Roster_ roster_pay = new Gson().fromJson(jsonString, Roster_.class);
                final Roster_ roster_shenpi = new Gson().fromJson(jsonString, Roster_.class);
                final Roster_ roster_chaosong = new Gson().fromJson(jsonString, Roster_.class);

                // Only the approver copy is checked; the three parses come from one string, so
                // they are either all null or all present.
                if (roster_shenpi == null) return;
                if (roster_shenpi.getCode() == 0) {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            List<WorkerInfo_> payerList = new ArrayList<>();
                            payerList.addAll(roster_pay.getData().getList());
                            DataTagUtils_.removeRosterStatus_10(payerList);
                            shenpiPagerAdapter.setChoosePayerList(payerList);

                            List<WorkerInfo_> shenpiList = new ArrayList<>();

                            shenpiList.addAll(roster_shenpi.getData().getList());
                            // Sorting needs applyWritable, which initDB opens only in standalone
                            // mode.
                            quertApplyDataBase("salary_apply", shenpiList, applyWritable);
                            shenpiPagerAdapter.setChooseApproverList(shenpiList);

                            // The cc list is also kept in workerInfoList.
                            workerInfoList = roster_chaosong.getData().getList();
                            shenpiPagerAdapter.setChooseWorker_2_List(workerInfoList);

                        }
                    });


                } else {
                    Log.d(TAG, "请求数据失败: " + roster_shenpi.getMsg());
                }

            }
        });
    }

    /**
     * Older chooser with a single list. A tap records the row index and user id, and the dialog's
     * confirm button goes through the shared onClick case for choose_payer_sure. The cc section is
     * hidden.
     */
    private void initChooseApprover() {

        View select_approver_View = PopWindowUtils.inflatePopView(getContext(), R.layout.choose_payer);
        select_approver_View.findViewById(R.id.choose_payer_cancel).setOnClickListener(this);
        select_approver_View.findViewById(R.id.choose_payer_no_cclist_group).setVisibility(View.GONE); //隐藏抄送人
        select_approver_View.findViewById(R.id.choose_payer_sure).setOnClickListener(this);
        final RecyclerView select_approver_recycler = (RecyclerView) select_approver_View.
                findViewById(R.id.choose_payer_recycler);

        final List<WorkerInfo_> dataApprover = new ArrayList<>();
        final RecyclerAdapter selectAdapter = new RecyclerAdapter(dataApprover, 23);
        select_approver_recycler.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                checkerPostion = position;
                exId = dataApprover.get(position).getUserId();
            }
        });
        // The request fills dataApprover in place, so the adapter created above shows the rows
        // once they arrive.
        queryRosterData(dataApprover, selectAdapter);

        popSelectApproverDialog = PopWindowUtils.createBottomDialog(getContext(), select_approver_View);

    }

    /**
     * Fetches up to 100 checkers and appends them to the given list, then refreshes the adapter. A
     * network failure or non-zero code shows a short failure toast.
     */
    private void queryRosterData(final List<WorkerInfo_> dataApprover, final RecyclerAdapter selectAdapter) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        MyOkhttpUtils_.start_body(getContext(), map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.CenterToast(getContext(), "请求失败");
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response, Roster_.class);
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (roster_.getCode() == 0) {
                                    dataApprover.addAll(roster_.getData().getList());
                                    selectAdapter.notifyDataSetChanged();

                                } else {
                                    PopWindowUtils.CenterToast(getContext(), "请求失败");

                                }
                            }
                        });

                    }
                });
    }

    /**
     * 提交审批
     */
    private void startApprove(String checkId, String payerId) {
        // Submits the current batch and month for approval with the chosen approver and payer ids.
        // On success the result screen opens with the returned workflow id, business type 40 and a
        // reason built from month_num (month 6 gives "6月工资表"), and the host activity is finished.
        Map<String, String> postMap = new HashMap<>();
        postMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        postMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        postMap.put("batch", batch);
        postMap.put("month", month);
        postMap.put("checkId", checkId);
        postMap.put("fukuanrenId", payerId);
        MyOkhttpUtils_.startBodyPost(getContext(), postMap,
                "https://api.ledger.example/manager/salarySubmmitCheck/v1/submmitSalaryCheck", new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        final PostSalaryResult_ result_ = new MyOkhttpUtils_<PostSalaryResult_>().getGsonClass(response, PostSalaryResult_.class);
                        if (result_ == null || getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success closes the approver dialog, opens the result page,
                                // finishes the host activity and tells the main screen to refresh,
                                // in that order. getActivity() is still set right after finish()
                                // is called, so the broadcast goes out.
                                if (result_.getCode() == 0) {
                                    PopWindowUtils.dismissAlertDialog(popSelectApproverDialog);
                                    Intent intent = new Intent(getContext(), ResultNoDiscussionActivity.class);
                                    intent.putExtra("workflowId", result_.getData().getWorkFlowId());
                                    intent.putExtra("bussType", 40);
                                    intent.putExtra("billReason", month_num + "月工资表");
                                    ActivityUtils.startActivityWithIntent(intent, getActivity());
                                    getActivity().finish();
                                    refreshMainUI();
                                } else {
                                    PopWindowUtils.CenterToast(getContext(), "请求失败");

                                }
                            }
                        });

                    }
                });
    }


    /**
     * Asks for the salary table that has not yet been submitted. If rows come back, the table view
     * is built with a leading totals row and only the columns that have data. If none come back,
     * the screen falls back to the staff list. A permission message refreshes the token and tries
     * again; isShowDialog then opens the approver chooser.
     */
    private void initSalaryTableNetData(final int salaryPageNum, final int salaryPageSize, final boolean isShowDialog) {

        Map<String, String> salaryDetailMap = new HashMap<>();
        salaryDetailMap.put("pageNum", "" + salaryPageNum);
        salaryDetailMap.put("pageSize", "" + salaryPageSize);
        // Month and batch are sent empty, so the request does not name a period; the reply's own
        // month is used below.
        salaryDetailMap.put("month", "");
        salaryDetailMap.put("batch", "");
        salaryDetailMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));

        MyOkhttpUtils_.start_body(getContext(), salaryDetailMap,
                "https://api.ledger.example/manager/salaryservice/findEmployeeSalary-nosubmmit",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final QuerySalary_ salaryDetailItem_ =
                                new MyOkhttpUtils_<QuerySalary_>().getGsonClass(response, QuerySalary_.class);
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page may have gone while the reply was on its way.
                                if (salaryDetailItem_ == null || salaryDetailItem_.getData() == null || getActivity() == null) return;
                                QuerySalary_.QuerySalaryData data = salaryDetailItem_.getData();
                                // Any success refreshes the main screen, whichever branch follows.
                                if (salaryDetailItem_.getCode() == 0) {

                                    refreshMainUI();
                                    // A table counts as present only when every level of the reply
                                    // exists and the row list is not empty; otherwise the staff
                                    // list branch runs.
                                    if (data != null && data.getSalaryEndList() != null
                                            && data.getSalaryEndList().getList() != null && data.getSalaryEndList().getList().size() != 0) { //有工资表数据，显示工资表
                                        initSalaryTableUI();
                                        QuerySalary_.Comprehensive_ comprehensive = data.getComprehensive();
                                        List<QuerySalary_.QuerySalaryDataItem> dataList = data.getSalaryEndList().getList();
                                        month = data.getMonth();
                                        // The month part of the reply's year-dash-month is read.
                                        // Below 10 its zeros are removed, so "05" becomes "5". The
                                        // value is parsed before the replace, so "10", "11" and
                                        // "12" never lose their zero.
                                        String month_ = month.split("-")[1];
                                        if (Integer.parseInt(month_) < 10) {
                                            month_ = month_.replaceAll("0", "");
                                        }
                                        month_num = Integer.parseInt(month_);

                                        // All rows of one table belong to one batch, so the first
                                        // row's batch is used for submission.
                                        batch = dataList.get(0).getBatch();
                                        sm_container.requestLayout();

                                        //年月
                                        String salaryMonth = dataList.get(0).getSalaryMonth();
                                        TextView salary_table_total_persons = view.findViewById(R.id.salary_table_total_persons);
                                        salary_table_total_persons.setText("合计：" + data.getSalaryEndList().getTotalRow() + "人");
                                        // The row's year-month comes without a separator, so a
                                        // dash is put after the four-digit year, giving "YYYY-MM".
                                        // insert throws if the string is shorter than four
                                        // characters.
                                        StringBuffer stringBuilder1 = new StringBuffer(salaryMonth);
                                        stringBuilder1.insert(4, "-");
                                        ((TextView) view.findViewById(R.id.salary_table_date)).setText(stringBuilder1);

                                        //添加合计数据
                                        addSalaryTotalData(salaryDetailList, comprehensive);
                                        //只显示有数据的列
                                        checkAndSetBonus(dataList, view, salaryTableAdapter);
                                        // initSalaryTableUI has just made a new empty list, so
                                        // after addSalaryTotalData puts the totals row at index 0,
                                        // the real rows follow it. checkAndSetBonus looked only at
                                        // the real rows, not the totals.
                                        salaryDetailList.addAll(dataList);
                                        salaryTableAdapter.notifyDataSetChanged();

                                    } else {
                                        // No draft table: load the staff list instead. Finance
                                        // users who have not yet seen the long-press hint get a
                                        // mask that opens the same long-press menu.
                                        initNetData2();
                                        if (DataTagUtils_.has_authority_caiwu
                                                && !SharedPreferenceUtils.getIsNotFirstTips(getContext())) {
                                            View mask = PopWindowUtils.showLongClickTipsMask(getActivity());
                                            mask.setOnLongClickListener(SalaryManagerFragment.this);
                                        }

                                    }

                                } else if (salaryDetailItem_.getMsg().equals("没有对应权限")) {
                                    // Only this exact message starts a token refresh; any other
                                    // error is dropped silently.
                                    refreshToken(SharedPreferenceUtils.getToken(getContext()));

                                }

                                // This runs after either branch, so the chooser opens even when no
                                // table was found.
                                if (isShowDialog) {
                                    initChooseApprover(0, 0);
                                }

                            }
                        });

                    }
                });
    }

    /**
     * Broadcasts the refresh action with tag 4 so the main screen can update. getActivity() must
     * be non-null when it is called.
     */
    private void refreshMainUI() {
        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", 4);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Builds a synthetic "合计" (total) row from the reply's summary block, with "--" as the
     * position, and puts it first in the list.
     */
    private void addSalaryTotalData(List<QuerySalary_.QuerySalaryDataItem> salaryDetailList, QuerySalary_.Comprehensive_ comprehensive) {

        QuerySalary_.QuerySalaryDataItem totalItem = new QuerySalary_.QuerySalaryDataItem();
        totalItem.setNickName("合计");
        totalItem.setPosition("--");
        totalItem.setNetSalary(comprehensive.getNetSalary());
        totalItem.setDeSalary(comprehensive.getDeSalary());
        totalItem.setAcheBouns(comprehensive.getAcheBouns());
        totalItem.setBouns(comprehensive.getBouns());
        totalItem.setEndBonus(comprehensive.getEndBonus());
        totalItem.setOtherSubsidy(comprehensive.getOtherSubsidy());
        totalItem.setCompensation(comprehensive.getCompensation());
        totalItem.setManpower(comprehensive.getManpower());
        totalItem.setIncomeTax(comprehensive.getIncomeTax());
        totalItem.setInsuranceCompanySum(comprehensive.getInsuranceCompanySum());
        totalItem.setInsurancePersonSum(comprehensive.getInsurancePersonSum());
        totalItem.setFine(comprehensive.getFine());
        totalItem.setkSalary(comprehensive.getKSalary());
        totalItem.setProvidentCompanyPay(comprehensive.getProvidentCompanyPay());
        totalItem.setProvidentPersonPay(comprehensive.getProvidentPersonPay());
        totalItem.setSubsidy(comprehensive.getSubsidy());
        salaryDetailList.add(0, totalItem);

    }

    /**
     * Posts the current token to get a new one. On success the new token is saved first, and then
     * the same role branch as onResume runs again, so the retried request carries it. Failures end
     * silently.
     */
    private void refreshToken(String token) {
        Map<String, String> refreshTokenMap = new HashMap<>();
        refreshTokenMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        refreshTokenMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));

        MyOkhttpUtils_.startBodyPost(getContext(), token, refreshTokenMap, "https://api.ledger.example/usermanager/login/flashToken",
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        final RefreshToken_ refreshToken_ = new MyOkhttpUtils_<RefreshToken_>().getGsonClass(response, RefreshToken_.class);
                        if (refreshToken_ == null || getActivity() == null) return;
                        if (refreshToken_.getCode() == 0) {
                            SharedPreferenceUtils.saveToken(getContext(), refreshToken_.getData().getToken());

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (SharedPreferenceUtils.getIsAdmin(getContext()) != 1
                                            && !DataTagUtils_.has_authority_gongzibiao && !SharedPreferenceUtils.getIsAdminAndCaiWu(getContext())) {
                                        initNormalWorkerSalaryUI();
                                    } else {
                                        initSalaryTableNetData(salaryPageNum, salaryPageSize, false);
                                    }
                                }
                            });

                        }
                    }
                });

    }

    /**
     * 检查并设置绩效、奖金、考勤、罚款、补贴列
     */
    private void checkAndSetBonus(List<QuerySalary_.QuerySalaryDataItem> dataList,
                                  View view, RecyclerAdapter adapter1) {
        // A column is shown when at least one row has a non-zero value in it. For example, a
        // single row with a fine of "20.5" is enough to show the fine column. Each value goes
        // through Double.parseDouble, so a null or non-numeric string throws here.
        boolean hasJixiao = false, hasJjbcj = false, hasKaoqin = false, hasFine = false, hasSubsidy = false;
        for (int i = 0; i < dataList.size(); i++) {
            QuerySalary_.QuerySalaryDataItem querySalaryDataItem = dataList.get(i);
            if (Double.parseDouble(querySalaryDataItem.getBouns()) != 0) hasJjbcj = true;
            if (Double.parseDouble(querySalaryDataItem.getAcheBouns()) != 0) hasJixiao = true;
            if (Double.parseDouble(querySalaryDataItem.getkSalary()) != 0) hasKaoqin = true;
            if (Double.parseDouble(querySalaryDataItem.getFine()) != 0) hasFine = true;
            if (Double.parseDouble(querySalaryDataItem.getSubsidy()) != 0) hasSubsidy = true;
        }
        // These header rows are looked up under the given view on every call; the same-named
        // fields are left untouched.
        View salary_jixiao_tablerow = view.findViewById(R.id.salary_jixiao_tablerow);
        View salary_jjbcj_tablerow = view.findViewById(R.id.salary_jjbcj_tablerow);
        View salary_laoqin_tablerow = view.findViewById(R.id.salary_laoqin_tablerow);
        View salary_fine_tablerow = view.findViewById(R.id.salary_fine_tablerow);
        View salary_buzhu_tablerow = view.findViewById(R.id.salary_buzhu_tablerow);
        if (hasSubsidy) {
            salary_buzhu_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_buzhu_tablerow.setVisibility(View.GONE);
        }

        if (hasJixiao) {
            salary_jixiao_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_jixiao_tablerow.setVisibility(View.GONE);
        }

        if (hasJjbcj) {
            salary_jjbcj_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_jjbcj_tablerow.setVisibility(View.GONE);
        }

        if (hasKaoqin) {
            salary_laoqin_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_laoqin_tablerow.setVisibility(View.GONE);
        }

        if (hasFine) {
            salary_fine_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_fine_tablerow.setVisibility(View.GONE);
        }

        // The adapter gets the same five flags so that its cells line up with the header rows
        // shown or hidden above.
        adapter1.setHasFine(hasFine);
        adapter1.setHasJixiao(hasJixiao);
        adapter1.setHasKaoqin(hasKaoqin);
        adapter1.setHasJjbcj(hasJjbcj);
        adapter1.setHasBuzhu(hasSubsidy);

    }


    /**
     * Wraps the summary block in a detail row with setNewSalaryDetail, for use as a totals line.
     */
    private SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_ initTotalTableItem(SalaryDetailItem_.DataBean.AllBean totalSalaryAll) {

        SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_ totalSalaryDetail_
                = new SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_();
        totalSalaryDetail_.setNewSalaryDetail(totalSalaryAll);

        return totalSalaryDetail_;
    }

    /**
     * Switches from the staff list to the table view and wires its buttons to the shared handlers.
     * Every call makes a new row list and adapter, so callers must fill salaryDetailList after
     * this call, never before.
     */
    private void initSalaryTableUI() {

        sm_worker_container.setVisibility(View.GONE);

        view.findViewById(R.id.salary_table_record).setOnClickListener(this);
        salary_table_content_container = view.findViewById(R.id.salary_table_content_container);
        salary_table_content_container.setVisibility(View.VISIBLE);
        view.findViewById(R.id.salary_table_scroll).setOnLongClickListener(this);
        view.findViewById(R.id.salary_table_cancel).setOnClickListener(this);
        salary_table_remake = view.findViewById(R.id.salary_table_remake);
        salary_table_remake.setOnClickListener(this);
        salary_table_post = view.findViewById(R.id.salary_table_post);
        salary_table_post.setOnClickListener(this);
        view.findViewById(R.id.salary_m_back).setOnClickListener(this);

        salary_table_recycler = (SlideConflictRecyclerView) view.findViewById(R.id.salary_table_recycler);
        salary_table_recycler.setParentView(parentView, getContext());
        salaryDetailList = new ArrayList<>();
        salaryTableAdapter = new RecyclerAdapter(salaryDetailList, adapterTag);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        salary_table_recycler.setLayoutManager(linearLayoutManager);
        salary_table_recycler.setAdapter(salaryTableAdapter);
        salary_m_date = view.findViewById(R.id.salary_m_date);
        // The 1-pixel right gap is added only once, because the same RecyclerView keeps its
        // decorations across repeated calls.
        if (salary_table_recycler.getItemDecorationCount() == 0) {
            salary_table_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = 1;
                }
            });
        }
        sm_container.requestLayout();
    }

    /**
     * Creates the shared staff list that both staff adapters and the reload in initNetData2 use.
     * It must run before initSalaryWorkerListUI2.
     */
    private void initData() {

        userId = SharedPreferenceUtils.getUserId(getContext());
        salaryInitListData = new ArrayList<>();

    }

    /**
     * Binds the staff-list screen of whichever layout was inflated. A pager page uses the
     * expandable list with its compact item layouts; otherwise the layout id picks the recycler or
     * the expandable list. The shared salaryInitListData feeds every adapter.
     */
    private void initSalaryWorkerListUI2(View view) {

        st_normal_worker_container = view.findViewById(R.id.st_normal_worker_container);
        sm2_make_salary = view.findViewById(R.id.sm2_make_salary);
        // View.setOnClickListener marks a view clickable again, so after the next line this button
        // is tappable despite the setClickable(false) here.
        sm2_make_salary.setClickable(false);
        sm2_make_salary.setOnClickListener(this);

        view.findViewById(R.id.salary_m_post_tax).setOnClickListener(this);
        salary_jixiao_tablerow = view.findViewById(R.id.salary_jixiao_tablerow);
        salary_jjbcj_tablerow = view.findViewById(R.id.salary_jjbcj_tablerow);
        salary_laoqin_tablerow = view.findViewById(R.id.salary_laoqin_tablerow);
        salary_fine_tablerow = view.findViewById(R.id.salary_fine_tablerow);

        sm_worker_container = view.findViewById(R.id.sm_worker_container);

        TextView no_salary_text = view.findViewById(R.id.no_salary_text);
        // Shows "暂无人员，请添加" ("No staff yet, please add") with the word for "add" in the highlight
        // color; the whole text goes to the add-staff case of onClick.
        SpannableStringBuilder stringBuilder = TextViewUtils_.getSpannableStringBuilder("暂无人员，请", "添加", "", Color.parseColor("#4C8AFC"));
        no_salary_text.setText(stringBuilder);
        no_salary_text.setOnClickListener(this);

        view.findViewById(R.id.salary_m_record).setOnClickListener(this);
        salary_m_date = view.findViewById(R.id.salary_m_date);
        salary_m_date.setText(DateUtils_.getYearAndMonth());
        salary_m_add = view.findViewById(R.id.salary_m_add);
        salary_m_add.setOnClickListener(this);
        salary_m_make_table = view.findViewById(R.id.salary_m_make_table);
        salary_m_make_table.setOnClickListener(this);


        // The pager page and the standalone screen use different row modes for the same list.
        if (isViewPager) {
            salaryWorkerAdapter = new RecyclerAdapter(salaryInitListData, SalaryManagerActivity_mv_87);
        } else {
            salaryWorkerAdapter = new RecyclerAdapter(salaryInitListData, SalaryManagerActivity_tag_6);
        }

        salaryWorkerAdapter.setOnItemClickListener(this);
        if (layoutId == R.layout.activity_salary_manager) {
            salary_m_recycler = (RecyclerView) view.findViewById(R.id.salary_m_recycler);
            salary_m_recycler.setOnLongClickListener(this);
            salary_m_recycler.setAdapter(salaryWorkerAdapter);


        } else if (layoutId == R.layout.activity_salary_manager2 || isViewPager) {
            salary_m_expandable = (LongClickExpandableListView) view.findViewById(R.id.salary_m_expandable);
            salary_m_expandable.setOnLongClickListener(this);
            // One group labelled "1" holds every child; the adapter takes its rows from
            // salaryInitListData.
            workerList = new ArrayList<>();
            workerList.add("1");

            if (isViewPager) {
                smElAdapter = new SalaryManagerExpandAdapter(workerList, getContext(), salaryInitListData, R.layout.mv_sly_group_item, R.layout.mv_sly_child_item);
            } else {
                smElAdapter = new SalaryManagerExpandAdapter(workerList, salaryInitListData, getContext());
            }
            salary_m_expandable.setAdapter(smElAdapter);
            // Returning true consumes group taps, which keeps the groups expanded as
            // openExpandList left them.
            salary_m_expandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });

            salary_m_expandable.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                    // FastClick drops taps that come too close together; returning true still
                    // consumes them.
                    if (!FastClick.isFastClick()) return true;
                    Log.d(TAG, "onChildClick: " + salary_m_expandable.isLongClick);
                    // A long press is followed by a child click, so the flag set for the long
                    // press swallows that click once and then clears itself.
                    if (salary_m_expandable.isLongClick) {
                        salary_m_expandable.isLongClick = false;
                        Log.d(TAG, "salary_m_expandable.isLongClick: " + salary_m_expandable.isLongClick);
                        return true;
                    }

                    Intent intent = new Intent(getContext(), WorkerSalaryInfoActivity.class);
                    // Opens the salary details of the tapped person, using the group and child
                    // positions to index the shared list directly.
                    intent.putExtra("salaryStaffId", salaryInitListData.get(groupPosition).getSalaryStaffList()
                            .get(childPosition).getSalaryStaffId());
                    ActivityUtils.startActivityWithIntent(intent, getActivity());
                    return true;
                }
            });

            // The automatic-filing button exists only in some layouts, so it is wired only when
            // found.
            View sm_2_report_automate = view.findViewById(R.id.sm_2_report_automate);
            if (sm_2_report_automate != null) {
                sm_2_report_automate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popReportSure();
                    }
                });
            }

        }

        view.findViewById(R.id.salary_m_back).setOnClickListener(this);


    }

    /**
     * Warns that the table cannot be changed once filing is done ("一旦申报完成 / 无法再修改工资表"). Confirm
     * closes the warning and opens the filing result popup; cancel just closes.
     */
    private void popReportSure() {
        View popReportSureView = PopWindowUtils.inflatePopView(getContext(), R.layout.pop_complete_worker_tip);
        ((TextView) popReportSureView.findViewById(R.id.pop_complete_worker_title)).setText("一旦申报完成");
        ((TextView) popReportSureView.findViewById(R.id.pop_complete_worker_tips)).setText("无法再修改工资表");
        popReportSureView.findViewById(R.id.pop_complete_worker_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(cworkerTipsDialog);
                showReportResult();
            }
        });
        TextView cancel = (TextView) popReportSureView.findViewById(R.id.pop_complete_worker_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(cworkerTipsDialog);
            }
        });
        cworkerTipsDialog = PopWindowUtils.createDialog(getContext(), popReportSureView, R.dimen.x270, R.dimen.x270);
    }

    /**
     * Shows the filing result full screen under the status bar; its confirm button opens the bank
     * chooser on top of it.
     */
    private void showReportResult() {

        InterceptTouchConstrainLayout pop_report_result = (InterceptTouchConstrainLayout)
                PopWindowUtils.inflatePopView(getContext(), R.layout.pop_report_result);
        PopupWindow pop_report_result_pop = PopWindowUtils.createShowStateBarFullScreenPopWindow(getActivity(), pop_report_result);
        pop_report_result.setPopWindow(pop_report_result_pop);

        pop_report_result.findViewById(R.id.pop_rr_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseBankDialog();
            }
        });

    }

    /**
     * Opens a bottom sheet with a list that starts empty and is not filled here; tapping any item
     * only closes the sheet. The returned month is not used.
     */
    private void showChooseBankDialog() {
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(getContext(),
                R.layout.pop_tax_long_click);
        final AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(getContext(),
                pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        pop_roster_bottom.findViewById(R.id.pop_rb_pull);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);

        DateUtils_.getMonth();
        List<String> monthList = new ArrayList<>();
        final RecyclerAdapter adapter = new RecyclerAdapter(monthList, 69);
        tax_record_recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                PopWindowUtils.dismissAlertDialog(bottomDialog);
            }
        });

    }

    /**
     * Tapping a row in the plain staff recycler opens the salary info screen without naming the
     * person.
     */
    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent(getContext(), WorkerSalaryInfoActivity.class);
        ActivityUtils.startActivityWithIntent(intent, getActivity());
    }

    /**
     * 点击事件
     */

    @Override
    public void onClick(View view) {
        // Taps too close together are ignored before any case runs.
        if (!FastClick.isFastClick()) return;

        // Any tap first closes the long-press bottom sheet, since several of its buttons land in
        // this same handler.
        PopWindowUtils.dismissAlertDialog(bottomDialog);
        switch (view.getId()) {
            // Confirms the single-list chooser using the approver and payer fields the multi-page
            // chooser fills.
            case R.id.choose_payer_sure: //确认审批
                startApprove(checkId, payerId);
                break;

            // Both the empty hint and the add button first check the enterprise's filing setup,
            // which opens the staff chooser on success.
            case R.id.no_salary_text: //提示手动添加
            case R.id.salary_m_add:  //添加工资
                queryPostWay();

                break;
            // Leaving this screen means finishing the whole host activity.
            case R.id.salary_m_back:
                getActivity().finish();
                break;

            // Before a table can be made, every listed person must be complete. The first one with
            // isFinish other than 1 gets a prompt, and nothing else happens.
            case R.id.salary_m_make_table:
            case R.id.sm2_make_salary:

                //检查员工信息是否完善
                for (int i = 0; i < salaryInitListData.size(); i++) {
                    List<SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean> salaryStaffList = salaryInitListData.get(i).getSalaryStaffList();
                    for (int j = 0; j < salaryStaffList.size(); j++) {
                        if (salaryStaffList.get(j).getIsFinish() != 1) {
                            showTipsCompeleteWorkerPrivateTax(salaryStaffList.get(j));
                            return;
                        }
                    }

                }

                //选择月份
                final List<String> list = new ArrayList<>();
                // Two choices are offered: the current month and the one before it. In January the
                // second choice reads 12.
                final int month_int = DateUtils_.getMonth();
                list.add(month_int + "月 工资表");
                list.add((month_int == 1 ? 12 : month_int - 1) + "月 工资表");
                chooseMonthDialog = PopWindowUtils.showChooseItemDialog(getContext(),
                        "选择月份", list, new RecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The ternary checks month_int - position == 0. In January (1),
                                // choice 1 gives 12; in July (7), choices 0 and 1 give 7 and 6.
                                // The period string comes from DateUtils_.getYearAndMonth with the
                                // same offset.
                                month_num = month_int - position == 0 ? 12 : month_int - position;
                                month = DateUtils_.getYearAndMonth(month_int - position);
                                // The year is read from the chosen period string so the hire-month
                                // check compares against the right year.
                                int chosenYear = Integer.parseInt(month.split("-")[0]);
                                PopWindowUtils.dismissAlertDialog(chooseMonthDialog);

                                //找出入职月份晚于所选月份的员工
                                String noSalaryName = "";

                                for (int i = 0; i < salaryInitListData.size(); i++) {
                                    SalaryInitWorkerList_.DataBean.DataListBean dataListBean = salaryInitListData.get(i);
                                    List<SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean> salaryStaffList = dataListBean.getSalaryStaffList();
                                    for (int j = 0; j < salaryStaffList.size(); j++) {
                                        SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean staffListBean = salaryStaffList.get(j);
                                        String jobTime = staffListBean.getJobTime();
                                        if (!TextUtils.isEmpty(jobTime)) { //有入职时间，计算，比较
                                            // The hire date becomes a month count: Date.getYear is
                                            // years since 1900 and getMonth is zero-based, so a
                                            // hire in month 5 of year Y gives Y*12+4+1 = Y*12+5.
                                            // The local month here hides the field.
                                            long stringToMill = DateUtils_.StringToMill(jobTime.split(" ")[0], "yyyy-MM-dd");
                                            Date timeDate = new Date(stringToMill);
                                            int month = timeDate.getMonth();
                                            jobTime = (timeDate.getYear() + 1900) * 12 + month + 1 + "";
                                        }
                                        // A person is listed when the hire count is larger than
                                        // the chosen period's, for example a hire at Y*12+7 when
                                        // month 6 of year Y is chosen.
                                        if (!TextUtils.isEmpty(jobTime) && Integer.parseInt(jobTime) > chosenYear * 12 + month_num) {
                                            noSalaryName += staffListBean.getName() + "、";
                                        }
                                    }
                                }

                                // The trailing "、" separator is cut off. With late hires, the user
                                // is told and may go on anyway; otherwise the table is made at
                                // once.
                                if (!TextUtils.isEmpty(noSalaryName)) {
                                    noSalaryName = noSalaryName.substring(0, noSalaryName.length() - 1);
                                    showNoSalaryTipWindow(month, month_num + "", noSalaryName);
                                } else {
                                    makeSalaryTable(month);
                                }
                            }
                        });

                break;

            case R.id.salary_m_post_tax: //工资单提交个税
                PopWindowUtils.showIKnowSureDialog(getContext(), "您还没开通此服务");
                break;
            // Both history buttons open the salary record screen.
            case R.id.salary_m_record:
            case R.id.salary_table_record:
                ActivityUtils.startActivity(getActivity(), SalaryRecordActivity.class);
                break;

            // Revokes the table for the period in month. On success the table is hidden and the
            // staff list is reloaded; otherwise a failure toast shows.
            case R.id.salary_table_cancel: //撤销此次工资表
                Map<String, String> cancelMap = new HashMap<>();
                cancelMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
                cancelMap.put("month", month);
                MyOkhttpUtils_.startBodyPost(getContext(), cancelMap,
                        "https://api.ledger.example/manager/salaryservice/revokeSalary",
                        new MyOkhttpUtils_.ResponseListenr() {
                            @Override
                            public void getResponse(Response response) {
                                final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                                if (result_ == null || getActivity() == null) return;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (result_.getCode() == 0) {
                                            salary_table_content_container.setVisibility(View.GONE);
                                            initNetData2();
                                        } else {
                                            PopWindowUtils.CenterToast(getContext(), "请求失败");

                                        }
                                    }
                                });

                            }
                        });
                break;
            case R.id.salary_table_post: //审批

                // Submitting from the table opens the multi-page chooser, which submits once an
                // approver is picked.
                initChooseApprover(0, 0);
                break;
            // Opens the table activity in remake mode.
            case R.id.salary_table_remake: //重新制作
                Intent intent = new Intent(getContext(), SalaryTableActivity.class);
                intent.putExtra("tag", SalaryTableActivity.remake_salary_0);
                ActivityUtils.startActivityWithIntent(intent, getActivity());

                break;
            default:
                break;
        }
    }

    /**
     * Asks the user to complete one person's tax deduction items. "Go complete" opens that
     * person's salary info in manager mode, and cancel just closes.
     */
    private void showTipsCompeleteWorkerPrivateTax(final SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean staffListBean) {
        final View cwokerTipsView = PopWindowUtils.inflatePopView(getContext(), R.layout.pop_complete_worker_tip);
        TextView tips = cwokerTipsView.findViewById(R.id.pop_complete_worker_tips);
        SpannableStringBuilder style = new SpannableStringBuilder("请先完善 " + staffListBean.getName() + " 累计薪酬扣税项目");
        // The span covers only the name. The prefix "请先完善 " is five characters, so a two-character
        // name is colored from offset 5 to 7.
        style.setSpan(new ForegroundColorSpan(0xfff58e21), "请先完善 ".length(), "请先完善 ".length() + staffListBean.getName().length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tips.setText(style);
        TextView pop_complete_worker_sure = cwokerTipsView.findViewById(R.id.pop_complete_worker_sure);
        TextView pop_complete_worker_cancel = cwokerTipsView.findViewById(R.id.pop_complete_worker_cancel);
        pop_complete_worker_cancel.setText("取消");
        pop_complete_worker_cancel.setVisibility(View.VISIBLE);
        pop_complete_worker_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(cworkerTipsDialog);
            }
        });
        pop_complete_worker_sure.setText("去完善");
        pop_complete_worker_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getContext(), WorkerSalaryInfoActivity.class);
                intent1.putExtra("salaryStaffId", staffListBean.getSalaryStaffId());
                intent1.putExtra("isManager", true);
                ActivityUtils.startActivityWithIntent(intent1, getActivity());
                PopWindowUtils.dismissAlertDialog(cworkerTipsDialog);
            }
        });
        cworkerTipsDialog = PopWindowUtils.createDialog(getContext(), cwokerTipsView, R.dimen.x270, R.dimen.x270);

    }

    /**
     * Shows a wait popup, then asks the server for the enterprise's filing setup. A success code
     * opens the staff chooser; any other code shows the server's message.
     */
    private void queryPostWay() {
        waitPop = PopWindowUtils.showWait(getActivity());
        Map<String, String> queryPostWayMap = new HashMap<>();
        queryPostWayMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        MyOkhttpUtils_.startBodyPost(getContext(), queryPostWayMap, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseShenbao", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final QueryPostWayData_ queryPostWayData_ = new MyOkhttpUtils_<QueryPostWayData_>().getGsonClass(response, QueryPostWayData_.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryPostWayData_ != null) {
                            if (queryPostWayData_.getCode() == 0 && getActivity() != null) {
                                showAddWorkerDialog();
                            }
                            if (queryPostWayData_.getCode() != 0) {
                                PopWindowUtils.CenterToast(getContext(), queryPostWayData_.getMsg());
                            }

                        }
                        // The wait popup is closed whatever the reply, even one that could not be
                        // parsed.
                        PopWindowUtils.dismissPopWindow(waitPop);
                    }
                });

            }
        });

    }

    private void showChooseOneBtnPostWay() {

    }

    /**
     * 申报方式
     */
    private void modifyPostWay(final int type) {
        // Saves the filing mode (1 manual, 2 automatic). On success the mode popup closes and the
        // bank QR dialog opens; failures end silently.
        Map<String, String> modifyPostWayMap = new HashMap<>();
        modifyPostWayMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        modifyPostWayMap.put("shenbaoType", type + "");
        MyOkhttpUtils_.startBodyPost(getContext(), modifyPostWayMap, "https://api.ledger.example/usermanager/enterprise-service/modifyEnterpriseShenbao", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                if (result_ == null || getActivity() == null) return;
                if (result_.getCode() == 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PopWindowUtils.dismissPopWindow(pop_report_way_window);
                            showBankQrcodeDialog();
                        }
                    });

                }

            }
        });

    }

    /**
     * Full-screen popup for choosing manual or automatic filing, plus a price tier for automatic.
     * Check state is kept as Boolean view tags, since ImageView has no checked state of its own.
     * The mask blocks the lower buttons unless automatic is chosen.
     */
    private void showChooseReportWay() {
        final InterceptTouchConstrainLayout pop_report_way = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(getContext(), R.layout.pop_report_way);
        final ImageView p_report_hand_checkimg = (ImageView) pop_report_way.findViewById(R.id.p_report_hand_checkimg);
        final ImageView p_report_automate_checkimg = (ImageView) pop_report_way.findViewById(R.id.p_report_automate_checkimg);

        TextView pop_report_company_name = (TextView) pop_report_way.findViewById(R.id.pop_report_company_name);
        pop_report_company_name.setText(SharedPreferenceUtils.getCompanyName(getContext()));

        final View prw_btn_mask = pop_report_way.findViewById(R.id.prw_btn_mask);
        EditText text = pop_report_way.findViewById(R.id.report_way_pw_edit);

        // getTag() is cast to boolean on each tap, so both tags must be set before the first tap;
        // the automatic one is set further down, before its listener.
        p_report_hand_checkimg.setTag(true);
        pop_report_way_window = PopWindowUtils.createShowStateBarFullScreenPopWindow(getActivity(), pop_report_way);

        pop_report_way.findViewById(R.id.pop_report_hand_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping manual while it is unchecked checks it and unchecks automatic; tapping
                // it again only clears its own image. In both cases the type becomes 1.
                boolean tag = (boolean) p_report_hand_checkimg.getTag();
                if (!tag) {
                    p_report_hand_checkimg.setImageResource(R.drawable.selected_icon_blue);
                    p_report_automate_checkimg.setImageResource(R.drawable.selected_icon);
                    prw_btn_mask.setVisibility(View.VISIBLE);
                } else {
                    p_report_hand_checkimg.setImageResource(R.drawable.selected_icon);
                }
                p_report_hand_checkimg.setTag(!tag);
                p_report_automate_checkimg.setTag(false);
                post_way_type = 1;
            }
        });
        p_report_automate_checkimg.setTag(false);
        pop_report_way.findViewById(R.id.pop_report_automation_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking automatic lifts the mask and selects the 3000 tier; unchecking it puts
                // the mask back. In both cases the type becomes 2, so it follows the last option
                // tapped rather than the check state.
                boolean tag = (boolean) p_report_automate_checkimg.getTag();
                if (!tag) {
                    p_report_automate_checkimg.setImageResource(R.drawable.selected_icon_blue);
                    p_report_hand_checkimg.setImageResource(R.drawable.selected_icon);
                    prw_btn_mask.setVisibility(View.GONE);
                    // 默认选中3000档
                    refreshSelect(pop_report_automation_price_3000s, pop_report_automation_price_1000s, pop_report_automation_price_500s);
                } else {
                    p_report_automate_checkimg.setImageResource(R.drawable.selected_icon);
                    prw_btn_mask.setVisibility(View.VISIBLE);
                    if (prw_btn_mask.getVisibility() == View.GONE) {
                        refreshSelect(pop_report_automation_price_3000s, pop_report_automation_price_1000s, pop_report_automation_price_500s);
                    }
                }
                p_report_automate_checkimg.setTag(!tag);
                p_report_hand_checkimg.setTag(false);
                post_way_type = 2;
            }
        });

        pop_report_automation_price_500 = pop_report_way.findViewById(R.id.pop_report_automation_price_500);
        pop_report_automation_price_1000 = pop_report_way.findViewById(R.id.pop_report_automation_price_1000);
        pop_report_automation_price_3000 = pop_report_way.findViewById(R.id.pop_report_automation_price_3000);

        pop_report_automation_price_500s = pop_report_way.findViewById(R.id.pop_report_automation_price_500s);
        pop_report_automation_price_1000s = pop_report_way.findViewById(R.id.pop_report_automation_price_1000s);
        pop_report_automation_price_3000s = pop_report_way.findViewById(R.id.pop_report_automation_price_3000s);

        // Each tier shows its own marker and hides the other two through refreshSelect.
        pop_report_automation_price_3000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSelect(pop_report_automation_price_3000s, pop_report_automation_price_1000s, pop_report_automation_price_500s);
            }
        });
        pop_report_automation_price_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSelect(pop_report_automation_price_1000s, pop_report_automation_price_500s, pop_report_automation_price_3000s);
            }
        });
        pop_report_automation_price_500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSelect(pop_report_automation_price_500s, pop_report_automation_price_1000s, pop_report_automation_price_3000s);
            }
        });
        // prw_btn_mask has no case in onClick, so a tap on it is absorbed and only dismisses the
        // bottom sheet.
        prw_btn_mask.setOnClickListener(this);

        // Confirm sends whatever post_way_type the last option tap set.
        pop_report_way.findViewById(R.id.pop_report_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPostWay(post_way_type);
            }
        });
        pop_report_way.setPopWindow(pop_report_way_window);


    }

    /**
     * Sends the filing password for the enterprise; only a non-zero reply is reported, as a toast
     * with the server message.
     */
    private void modifyPostWayPw(String pw) {
        Map<String, String> pwMap = new HashMap<>();
        pwMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        pwMap.put("shenbaoPassword", pw);
        MyOkhttpUtils_.startBodyPost(getContext(), pwMap, "https://api.ledger.example/usermanager/enterprise-service/modifyEnterpriseShenbaoPassword", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() != 0) {
                            PopWindowUtils.CenterToast(getContext(), result_.getMsg());
                        }
                    }
                });

            }
        });
    }

    /**
     * Shows the first marker and hides the other two, so exactly one tier marker is visible.
     */
    private void refreshSelect(View visible_view, View gone_view1, View gone_view2) {
        visible_view.setVisibility(View.VISIBLE);
        gone_view1.setVisibility(View.GONE);
        gone_view2.setVisibility(View.GONE);
    }

    /**
     * Bottom dialog with three price tiers, each with its own QR code. The 3000 tier counts as
     * shown at start, so the first tap on any tier hides it.
     */
    private void showBankQrcodeDialog() {

        final VerticalScrollConstrainLayout bank_scan = (VerticalScrollConstrainLayout)
                PopWindowUtils.inflatePopView(getContext(), R.layout.pop_bank_qrcode);
        AlertDialog bankQrCodeDialog = PopWindowUtils.createBottomNoGrayDialog(getContext(), bank_scan);
        bank_scan.setAlertDialog(bankQrCodeDialog);
        View pop_report_automation_price_3000 = bank_scan.findViewById(R.id.pop_report_automation_price_3000);
        View pop_report_automation_price_1000 = bank_scan.findViewById(R.id.pop_report_automation_price_1000);
        View pop_report_automation_price_500 = bank_scan.findViewById(R.id.pop_report_automation_price_500);
        final View pop_report_automation_price_3000s = bank_scan.findViewById(R.id.pop_report_automation_price_3000s);
        final View pop_report_automation_price_1000s = bank_scan.findViewById(R.id.pop_report_automation_price_1000s);
        final View pop_report_automation_price_500s = bank_scan.findViewById(R.id.pop_report_automation_price_500s);

        final View qrcode_500 = bank_scan.findViewById(R.id.qrcode_500);
        final View qrcode_1000 = bank_scan.findViewById(R.id.qrcode_1000);
        final View qrcode_3000 = bank_scan.findViewById(R.id.qrcode_3000);
        lastQrCodeView = qrcode_3000;
        lastQrCodeBtn = pop_report_automation_price_3000s;
        pop_report_automation_price_3000.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeBankQrCodeView(bank_scan, pop_report_automation_price_3000s, qrcode_3000);
            }
        });
        pop_report_automation_price_1000.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeBankQrCodeView(bank_scan, pop_report_automation_price_1000s, qrcode_1000);

            }

        });
        pop_report_automation_price_500.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                changeBankQrCodeView(bank_scan, pop_report_automation_price_500s, qrcode_500);
            }

        });
    }

    /**
     * Hides the QR and marker shown now, then toggles the tapped marker. If the tapped marker is
     * still visible after that, it is hidden and no code is shown. Otherwise the tapped marker and
     * its QR are shown and remembered. For example, tapping 1000 while 3000 is shown hides both
     * 3000 views and shows the 1000 ones.
     */
    private void changeBankQrCodeView(View parentView, View pop_report_automation_price_3000s, View qrcode_3000) {
        if (lastQrCodeView != null && lastQrCodeView.getVisibility() == View.VISIBLE) {
            lastQrCodeView.setVisibility(View.GONE);
        }
        if (lastQrCodeBtn != null && lastQrCodeBtn.getVisibility() == View.VISIBLE) {
            lastQrCodeBtn.setVisibility(View.GONE);

        }
        if (pop_report_automation_price_3000s.getVisibility() == View.VISIBLE) {
            pop_report_automation_price_3000s.setVisibility(View.GONE);
        } else {
            pop_report_automation_price_3000s.setVisibility(View.VISIBLE);
            qrcode_3000.setVisibility(View.VISIBLE);
            lastQrCodeView = qrcode_3000;
            lastQrCodeBtn = pop_report_automation_price_3000s;
        }
        if (parentView != null) {
            parentView.requestLayout();
        }
    }

    /**
     * Bottom dialog listing staff who can be added to the salary list; the list fills in when the
     * staff query returns.
     */
    private void showAddWorkerDialog() {

        VerticalScrollConstrainLayout chooseWorkerView = (VerticalScrollConstrainLayout)
                PopWindowUtils.inflatePopView(getContext(), R.layout.pop_choose_worker);

        chooseWorkerView.findViewById(R.id.pop_choose_worker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(chooseWorkerDialog);
            }
        });

        final RecyclerView pop_choose_worker_recycler = (RecyclerView) chooseWorkerView.findViewById(R.id.pop_choose_worker_recycler);
        final List<SalaryAddWork_.SalaryAddWorkItem_> salaryWorkerList = new ArrayList<>();
        final RecyclerAdapter workerAdapter = new RecyclerAdapter(salaryWorkerList, SalaryManagerFragment_chooseWorker_52);
        workerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //判断是否是本人，入职时间是否完成，未完成不可添加，跳去完善
                PopWindowUtils.dismissAlertDialog(chooseWorkerDialog);
                // If the signed-in admin has no hire date, they are asked to complete their own
                // record first. Other picks go straight to addWorkerToSalary.
                if (salaryWorkerList.get(position).getUserId().equals(SharedPreferenceUtils.getUserId(getContext()))
                        && TextUtils.isEmpty(salaryWorkerList.get(position).getJobTime())
                        && SharedPreferenceUtils.getIsAdmin(getContext()) == 1) {
                    modifyManagerDialog = PopWindowUtils.showIKnowSureDialog
                            (getContext(), "请完善管理员信息", "去完善", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initManagerData(1, 10);
                                }
                            });
                    return;
                }
                addWorkerToSalary(salaryWorkerList.get(position).getUserId(), salaryWorkerList.get(position).getNickName());

            }
        });
        pop_choose_worker_recycler.setAdapter(workerAdapter);
        // The request fills salaryWorkerList in place, so the adapter already set shows the rows
        // when they arrive.
        querySalaryWorkerList(salaryWorkerList, workerAdapter);

        // The dialog is created after the request is sent; the reply only touches the list and
        // adapter, so order does not matter.
        chooseWorkerDialog = PopWindowUtils.createBottomDialog(getContext(), chooseWorkerView);
        chooseWorkerView.setAlertDialog(chooseWorkerDialog);
    }

    /**
     * Bound in initSalaryWorkerListUI2. The make-table button is dimmed and disabled by
     * initNetData2 when the staff list is empty.
     */
    private View salary_m_add;
    private View salary_m_make_table;

    /**
     * Fetches the checker roster and, when it has any entries, opens the manual staff editor in
     * manager-edit mode for the first entry, passed as JSON. The editor is started for a result
     * with request code 0, and the admin prompt is closed.
     */
    private void initManagerData(int pageNum, int pageSize) {

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));

        MyOkhttpUtils_.start_body(getContext(), map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response, Roster_.class);

                if (roster_ == null || getActivity() == null) return;
                if (roster_.getCode() == 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            workerManagerInfoList = new ArrayList<>();
                            workerManagerInfoList.addAll(roster_.getData().getList());
                            int size = workerManagerInfoList.size();
                            if (size > 0) {
                                // 编辑管理员
                                Intent intent = new Intent(getContext(), AddWorkerByHandActivity.class);
                                intent.putExtra("modify_manager", true);
                                intent.putExtra("json", new Gson().toJson(workerManagerInfoList.get(0)));
                                ActivityUtils.startActivityForResult(getActivity(), intent, 0);
                                PopWindowUtils.dismissAlertDialog(modifyManagerDialog);
                            }
                        }
                    });
                } else {
                    Log.d(TAG, "请求数据失败: " + roster_.getMsg());
                }

            }
        });
    }

    /**
     * Warns that the listed people were hired after the chosen month. The title uses the month_num
     * field. Confirm still makes the table for the given period, and cancel just closes.
     */
    private void showNoSalaryTipWindow(final String month, final String monthNum, String name) {
        View no_salary_tips = PopWindowUtils.inflatePopView(getContext(), R.layout.no_salary_tips);
        ((TextView) no_salary_tips.findViewById(R.id.pop_complete_month_tips)).setText("不能计算到" + month_num + "月工资表");
        TextView pop_complete_worker_tips = (TextView) no_salary_tips.findViewById(R.id.pop_complete_worker_tips);
        SpannableStringBuilder style = new SpannableStringBuilder("员工" + name + " ");
        // Only the names are colored: the span starts after the two-character "员工" prefix and ends
        // before the trailing space.
        style.setSpan(new ForegroundColorSpan(0xfff58e21), "员工".length(), "员工".length() + name.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        pop_complete_worker_tips.setText(style);
        no_salary_tips.findViewById(R.id.pop_complete_worker_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(noSalaryDialog);
                makeSalaryTable(month);
            }
        });
        no_salary_tips.findViewById(R.id.pop_complete_worker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(noSalaryDialog);
            }
        });

        noSalaryDialog = PopWindowUtils.createDialog(getContext(), no_salary_tips);
    }

    /**
     * Asks whether to submit the new table for approval ("工资表提交 审批同意 才能记账": the table must be
     * approved before it is booked). Submit opens the multi-page approver chooser.
     */
    private void popWhetherPostSalary() {
        View whetherPostSalaryView = PopWindowUtils.inflatePopView(getContext(), R.layout.pop_complete_worker_tip);
        ((TextView) whetherPostSalaryView.findViewById(R.id.pop_complete_worker_title)).setText("是否提交审批");
        ((TextView) whetherPostSalaryView.findViewById(R.id.pop_complete_worker_sure)).setText("提 交");
        SpannableStringBuilder stringBuilder = TextViewUtils_.getSpannableStringBuilder("工资表提交", " 审批同意 ", "才能记账");
        ((TextView) whetherPostSalaryView.findViewById(R.id.pop_complete_worker_tips)).setText(stringBuilder);
        whetherPostSalaryView.findViewById(R.id.pop_complete_worker_cancel).setVisibility(View.VISIBLE);
        whetherPostSalaryView.findViewById(R.id.pop_complete_worker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(whetherPostSalaryDialog);
            }
        });
        whetherPostSalaryView.findViewById(R.id.pop_complete_worker_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initChooseApprover(0, 0);
                PopWindowUtils.dismissAlertDialog(whetherPostSalaryDialog);
            }
        });
        whetherPostSalaryDialog = PopWindowUtils.createDialog(getContext(), whetherPostSalaryView, R.dimen.x270, R.dimen.x270);
    }

    /**
     * Asks the server to make the table for the given period. A reply with a status and a batch
     * shorter than 4 characters offers a remake. Any other success asks whether to submit and
     * reloads the draft table. A non-zero code shows the server's message.
     */
    private void makeSalaryTable(final String month) {
        Log.d(TAG, "制作工资");
        Map<String, String> makeSalaryTableMap = new HashMap<>();
        makeSalaryTableMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        makeSalaryTableMap.put("month", month);
        makeSalaryTableMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        MyOkhttpUtils_.startBodyPost(getContext(), makeSalaryTableMap,
                "https://api.ledger.example/manager/salaryservice/makeSalary",
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        final MakeSalaryResult_ result_ = new MyOkhttpUtils_<MakeSalaryResult_>().getGsonClass(response, MakeSalaryResult_.class);
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    String status = result_.getData().getStatus();
                                    if (!TextUtils.isEmpty(status)) {//执行重新制作动作

                                        if (result_.getData().getBatch().length() < 4) {
                                            popReMake(month);
                                        } else {
                                            popWhetherPostSalary();
                                            initSalaryTableNetData(salaryPageNum, salaryPageSize, false);
                                        }
                                    } else {
                                        popWhetherPostSalary();
                                        initSalaryTableNetData(salaryPageNum, salaryPageSize, false);
                                    }

                                } else {
                                    PopWindowUtils.CenterToast(getContext(), result_.getMsg());
                                }

                            }
                        });
                    }
                });
    }

    /**
     * Asks whether to remake the period's table, naming it by month_num. "是" (yes) shows the wait
     * popup and starts the remake; "否" (no) just closes.
     */
    private void popReMake(final String month) {

        View whetherPostSalaryView = PopWindowUtils.inflatePopView(getContext(), R.layout.pop_complete_worker_tip);
        ((TextView) whetherPostSalaryView.findViewById(R.id.pop_complete_worker_title)).setText("是否重新制作?");
        SpannableStringBuilder stringBuilder = TextViewUtils_.getSpannableStringBuilder("是否重新制作?", month_num + "月份工资表", "");
        ((TextView) whetherPostSalaryView.findViewById(R.id.pop_complete_worker_tips)).setText(stringBuilder);
        TextView pop_complete_worker_cancel = (TextView) whetherPostSalaryView.findViewById(R.id.pop_complete_worker_cancel);
        pop_complete_worker_cancel.setText("否");
        pop_complete_worker_cancel.setVisibility(View.VISIBLE);
        pop_complete_worker_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(whetherPostSalaryDialog);
            }
        });
        TextView pop_complete_worker_sure = (TextView) whetherPostSalaryView.findViewById(R.id.pop_complete_worker_sure);
        pop_complete_worker_sure.setText("是");
        pop_complete_worker_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waitPop = PopWindowUtils.showWait(getActivity());
                remakeSalary(month);
                PopWindowUtils.dismissAlertDialog(whetherPostSalaryDialog);

            }
        });

        whetherPostSalaryDialog = PopWindowUtils.createDialog(getContext(), whetherPostSalaryView, R.dimen.x270, R.dimen.x270);
    }

    /**
     * Remakes the table for the given period. The wait popup opened in popReMake is closed first,
     * whatever the result. On success the draft table is reloaded with up to 500 rows, and the
     * submit prompt is shown.
     */
    private void remakeSalary(String month) {
        Map<String, String> remakeMap = new HashMap<>();
        remakeMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        remakeMap.put("month", month);
        remakeMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        MyOkhttpUtils_.startBodyPost(getContext(), remakeMap, "https://api.ledger.example/manager/salaryservice/reMakeSalary", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.dismissPopWindow(waitPop);
                        if (result_.getCode() == 0) {
                            initSalaryTableNetData(1, 500, false);
                            popWhetherPostSalary();
                        }
                    }
                });
            }
        });
    }


    /**
     * Starts a table for the current year-month under the companyId key and opens the table
     * activity with the returned uuid. This endpoint signals success with 200, not the 0 used by
     * the other calls.
     */
    private void startMakeSalary() {
        Map<String, String> makeSalaryMap = new HashMap<>();
        makeSalaryMap.put("companyId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        String curTime = DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM");
        makeSalaryMap.put("time", curTime);

        MyOkhttpUtils_.startBodyPost(getContext(), makeSalaryMap, "https://api.ledger.example/manager/true/salary",
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        final MakeSalaryTableData_ makeSalaryTableData_ =
                                new MyOkhttpUtils_<MakeSalaryTableData_>().getGsonClass(response, MakeSalaryTableData_.class);
                        if (makeSalaryTableData_ == null || makeSalaryTableData_.getData() == null || getActivity() == null) return;
                        // The uuid field is set on the network thread, before the UI hop reads it.
                        uuid = makeSalaryTableData_.getData().getUuid();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (makeSalaryTableData_.getCode() == 200) {
                                    Intent intent = new Intent(getContext(), SalaryTableActivity.class);
                                    intent.putExtra("uuid", uuid);
                                    intent.putExtra("tag", SalaryTableActivity.salary_table_1);
                                    ActivityUtils.startActivityWithIntent(intent, getActivity());


                                } else {
                                    // The "内容为空" (content empty) message is reported as incomplete
                                    // staff information; other failures are only logged.
                                    if (makeSalaryTableData_.getMsg().equals("内容为空")) {
                                        PopWindowUtils.CenterToast(getContext(), "员工信息未完善");
                                    }
                                    Log.d(TAG, "getResponse: " + makeSalaryTableData_.getMsg());
                                }
                            }
                        });


                    }
                });
    }

    /**
     * Adds one user to the salary list. On success the list is reloaded, the chooser closes, and
     * if a salary staff id came back, that person's salary info opens with the name shown. Replies
     * without data are dropped.
     */
    private void addWorkerToSalary(String userId, final String name) {
        Map<String, String> addWorkerMap = new HashMap<>();
        addWorkerMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        addWorkerMap.put("userId", userId);

        MyOkhttpUtils_.start_body(getContext(), addWorkerMap, "https://api.ledger.example/manager/salaryservice-employee/addSalaryStaff", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "addWorkerToSalary onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final AddWorkerToSalaryData_ addWorkerToSalaryData_ =
                        new MyOkhttpUtils_<AddWorkerToSalaryData_>().getGsonClass(response, AddWorkerToSalaryData_.class);
                if (addWorkerToSalaryData_ == null || getActivity() == null) return;
                final AddWorkerToSalaryData_.WorkerSalaryId data = addWorkerToSalaryData_.getData();
                if (data == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (addWorkerToSalaryData_.getCode() == 0) {
                            PopWindowUtils.CenterToast(getContext(), "添加员工成功");
                            String salaryId = data.getSalaryStaffId();
                            initNetData2();
                            PopWindowUtils.dismissAlertDialog(chooseWorkerDialog);
                            if (!TextUtils.isEmpty(salaryId)) {
                                Intent intent = new Intent(getContext(), WorkerSalaryInfoActivity.class);
                                intent.putExtra("salaryStaffId", salaryId);
                                intent.putExtra("name", name);
                                ActivityUtils.startActivityWithIntent(intent, getActivity());
                            }

                        } else {
                            PopWindowUtils.CenterToast(getContext(), "请求失败");
                        }

                    }
                });
            }
        });
    }

    /**
     * Fetches the staff who can be added and appends them to the given list, then refreshes the
     * adapter. Failures are only logged.
     */
    private void querySalaryWorkerList(final List<SalaryAddWork_.SalaryAddWorkItem_> salaryWorkerList, final RecyclerAdapter workerAdapter) {
        Map<String, String> queryWorkersMap = new HashMap<>();
        queryWorkersMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        queryWorkersMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));

        MyOkhttpUtils_.start_body(getContext(), queryWorkersMap, "https://api.ledger.example/manager/salaryservice-employee/queryStaff",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, " querySalaryWorkerList onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final SalaryAddWork_ salaryWorkerList_ = new MyOkhttpUtils_<SalaryAddWork_>().getGsonClass(response, SalaryAddWork_.class);
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (salaryWorkerList_ != null && salaryWorkerList_.getCode() == 0) {
                                    List<SalaryAddWork_.SalaryAddWorkItem_> dataList = salaryWorkerList_.getData();
                                    if (salaryWorkerList_.getCode() == 0 && dataList != null) {
                                        salaryWorkerList.addAll(dataList);
                                        workerAdapter.notifyDataSetChanged();
                                    }

                                }

                            }
                        });
                    }
                });
    }


    /**
     * Wires the three chooser buttons to onClick and binds their names and underlines;
     * setTextViewClickUI uses the same fields.
     */
    private void initBtnUI(View view) {
        view.findViewById(R.id.aite_payer_btn).setOnClickListener(this);
        view.findViewById(R.id.aite_approve_btn).setOnClickListener(this);
        view.findViewById(R.id.aite_chaosong_btn).setOnClickListener(this);
        aite_payer_name = view.findViewById(R.id.aite_payer_name);
        aite_approve_name = view.findViewById(R.id.aite_approve_name);
        aite_chaosong_name = view.findViewById(R.id.aite_chaosong_name);
        aite_payer_line = view.findViewById(R.id.aite_payer_line);
        aite_approve_line = view.findViewById(R.id.aite_approve_line);
        aite_chaosong_line = view.findViewById(R.id.aite_chaosong_line);
    }

    /**
     * A long press on the staff list or on the hint mask vibrates for 200 ms and opens a bottom
     * sheet of staff actions. A long press on the table opens cancel/submit actions. Every button
     * in these sheets goes through onClick, which also closes the sheet.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.salary_m_expandable:
            case R.id.salary_m_recycler:
            case R.id.pop_long_click_content:
                FragmentActivity activity = getActivity();
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(200);
                // With no staff yet, the long press goes straight to adding staff instead of
                // showing the menu.
                if (salaryInitListData.size() == 0) {
                    showAddWorkerDialog();
                    break;
                }
                VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout)
                        PopWindowUtils.inflatePopView(getContext(), R.layout.pop_sm_worker_longclick);
                bottomDialog = PopWindowUtils.createBottomNoGrayDialog(getContext(), view);
                view.setAlertDialog(bottomDialog);
                view.findViewById(R.id.salary_m_add).setOnClickListener(this);
                view.findViewById(R.id.salary_m_post_tax).setOnClickListener(this);
                view.findViewById(R.id.salary_m_make_table).setOnClickListener(this);
                view.findViewById(R.id.salary_m_record).setOnClickListener(this);
                break;
            case R.id.salary_table_scroll:
                Vibrator vibrator_table = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator_table.vibrate(200);
                VerticalScrollConstrainLayout view_table = (VerticalScrollConstrainLayout)
                        PopWindowUtils.inflatePopView(getContext(), R.layout.pop_post_sal_longclick);
                bottomDialog = PopWindowUtils.createBottomNoGrayDialog(getContext(), view_table);
                view_table.setAlertDialog(bottomDialog);
                view_table.findViewById(R.id.salary_table_cancel).setOnClickListener(this);
                view_table.findViewById(R.id.salary_table_post).setOnClickListener(this);
                break;
            default:
                break;
        }

        // Returns false, so the long press is reported as not consumed.
        return false;
    }
}
