/*
 * Shows one month-and-batch salary table and lets the user send it for approval or pick employees
 * for a re-issue approval. initData posts the query, prepends a summary row built from the
 * comprehensive figures, and hides each optional column that is zero for every employee. initUI
 * picks one of three bottom-bar modes from the intent extras. A bottom dialog with a
 * ChooseShenpiPagerAdapter pager and a roster from initRosterList then collects people. The picker
 * listeners store checkId and payerId in fields, which startApprove or startPostDelarySalary read
 * when they post. SalaryDetail_list is shared by the table adapter and the picker pager, so the
 * checked rows are read from it at submit time.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.PostDesalary_;
import com.zenvevia.jizhang.jizhang.bean_.PostSalaryResult_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.GlideUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.SlideConflictRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Handles its own clicks through onClick; only the back button is wired at start, and the other
 * buttons are wired in initUI depending on the mode.
 */
public class DelarySalaryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Table adapter over SalaryDetail_list; its hasX setters must match the header rows shown, so
     * both are set together after a load.
     */
    private RecyclerAdapter dsAdapter;
    /**
     * After a load, index 0 holds the summary row and the employee rows follow. Checked flags set
     * in the picker pages land on these same objects, so getSure and startPostDelarySalary count
     * and collect from here.
     */
    private List<QuerySalary_.QuerySalaryDataItem> SalaryDetail_list;
    /**
     * Header rows for the optional columns; each stays visible only if at least one loaded
     * employee has a non-zero value for it.
     */
    private View salary_jixiao_tablerow;
    private View salary_jjbcj_tablerow;
    private View salary_laoqin_tablerow;
    private View salary_fine_tablerow;
    private View salary_buzhu_tablerow;
    /**
     * Intent values sent with every salary request; month is also split on '-' when the re-issue
     * result screen is opened.
     */
    private String batch;
    private String month;
    /**
     * Only the first page is ever requested, so at most pageSize employee rows are shown; the
     * person count comes from the server's totalRow and can be larger.
     */
    private int pageSize = 20;
    private int pageNum = 1;
    private TextView delary_top;
    private TextView ds_date;
    private TextView ds_person_num;
    private SlideConflictRecyclerView ds_recycler;
    private View ds_bottom_group;
    private View ds_cancel;
    private View ds_post_salary;
    private String title;
    /**
     * True selects the submit-for-approval bottom bar, unless isRead is also set, which wins.
     */
    private boolean isPost;
    /**
     * -1 when the extra is absent; the value 41 switches on the status filter in initData.
     */
    private int bussType;
    private View ds_bottom_post_group;
    private View ds_post_desalary;

    private String TAG = "jyl_DelarySalaryActivity";
    /**
     * Read-only mode: hides both bottom bars in initUI and stops initData from showing
     * ds_bottom_group again.
     */
    private boolean isRead;
    /**
     * Touch-intercepting root; it receives this activity and is passed to ds_recycler so the
     * horizontal table and its parent can share gestures.
     */
    private InterceptTouchConstrainLayout ds_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before the findViewById calls. ds_container is wired first
        // because initUI passes it to the recycler. initData starts the request and initUI creates
        // the adapter and row views that the response handler later fills, so both must stay in
        // onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delary_salary);
        ds_container = findViewById(R.id.ds_container);
        ds_container.setActivity(this);
        initData();
        initUI();
        initClick();

    }

    /**
     * Reads the intent extras, then posts the salary query for page 1. On success it fills
     * SalaryDetail_list and updates the column visibility and the header.
     */
    private void initData() {
        SalaryDetail_list = new ArrayList<>();
        batch = getIntent().getStringExtra("batch");
        month = getIntent().getStringExtra("month");
        title = getIntent().getStringExtra("title");
        // Both flags default to false, so without extras the activity opens in the re-issue mode.
        isPost = getIntent().getBooleanExtra("post", false);
        isRead = getIntent().getBooleanExtra("isRead", false);
        bussType = getIntent().getIntExtra("bussType", -1);

        // Every value is sent as a string, including the paging numbers.
        Map<String, String> salarytableMap = new HashMap<>();
        salarytableMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        salarytableMap.put("month", month);
        salarytableMap.put("batch", batch);
        salarytableMap.put("pageSize", pageSize + "");
        salarytableMap.put("pageNum", pageNum + "");

        MyOkhttpUtils_.startBodyPost(this, salarytableMap, "https://api.salary-app.example/manager/salaryservice/findEmployeeSalary", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<QuerySalary_> myUtils = new MyOkhttpUtils_<>();
                // The body is parsed off the UI thread; all view work is posted through
                // runOnUiThread below.
                final QuerySalary_ salaryDetailItem_ = myUtils.getGsonClass(response, QuerySalary_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QuerySalary_.QuerySalaryData data = salaryDetailItem_.getData();
                        // Success needs both a data block and code 0; anything else shows the
                        // failure toast.
                        if (data != null && salaryDetailItem_.getCode() == 0) {
                            QuerySalary_.Comprehensive_ comprehensive = data.getComprehensive();
                            // Without comprehensive totals nothing is shown and no toast appears;
                            // the list stays empty.
                            if (comprehensive == null) {
                                return;
                            } else {
                                // The summary row reuses the item type so the adapter draws it
                                // like any employee row, with "--" as its position.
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
                                totalItem.setSubsidy(comprehensive.getSubsidy());
                                totalItem.setFine(comprehensive.getFine());
                                totalItem.setkSalary(comprehensive.getKSalary());
                                totalItem.setProvidentCompanyPay(comprehensive.getProvidentCompanyPay());
                                totalItem.setProvidentPersonPay(comprehensive.getProvidentPersonPay());
                                // Scans every employee row once. A column flag turns on when any
                                // row has a non-zero value. The flags are fields that this code
                                // only sets to true, so they are never reset here.
                                for (int i = 0; i < data.getSalaryEndList().getList().size(); i++) {
                                    QuerySalary_.QuerySalaryDataItem querySalaryDataItem = data.getSalaryEndList().getList().get(i);
                                    // Bonus goes through BigDecimal while the others use
                                    // parseDouble; either way "0" or "0.00" compares as zero. A
                                    // non-numeric or null value throws, which would end the
                                    // handler.
                                    if (new BigDecimal(querySalaryDataItem.getBouns()).doubleValue() != 0
                                    ) {
                                        hasJjbcj = true;
                                    }
                                    if (Double.parseDouble(querySalaryDataItem.getAcheBouns()) != 0) {
                                        hasJixiao = true;
                                    }
                                    if (Double.parseDouble(querySalaryDataItem.getkSalary()) != 0
                                    ) {
                                        hasKaoqin = true;
                                    }

                                    if (Double.parseDouble(querySalaryDataItem.getFine()) != 0) {
                                        hasFine = true;
                                    }

                                    if (Double.parseDouble(querySalaryDataItem.getSubsidy()) != 0) {
                                        hasSubsidy = true;
                                    }

                                }

                                // Each header row follows its flag. For example, if only one
                                // employee has a fine of "12.5", the fine row is shown and the
                                // other rows that are all zero are hidden.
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

                                if (hasSubsidy) {
                                    salary_buzhu_tablerow.setVisibility(View.VISIBLE);

                                } else {
                                    salary_buzhu_tablerow.setVisibility(View.GONE);
                                }

                                // The adapter gets the same five flags so its cells line up with
                                // the header rows that are shown.
                                dsAdapter.setHasFine(hasFine);
                                dsAdapter.setHasJixiao(hasJixiao);
                                dsAdapter.setHasKaoqin(hasKaoqin);
                                dsAdapter.setHasJjbcj(hasJjbcj);
                                dsAdapter.setHasBuzhu(hasSubsidy);
                                // The summary row is added before the employees so it always sits
                                // at index 0.
                                SalaryDetail_list.add(totalItem);
                                List<QuerySalary_.QuerySalaryDataItem> salaryDetail_s = data.getSalaryEndList().getList();

                                // In bussType 41, an employee row is kept only when both
                                // salaryStatus and status equal 2. After a removal, i steps back
                                // so the element that moves into slot i is checked too. With
                                // statuses (2,2),(1,2),(2,2), the middle row is removed at i=1, i
                                // returns to 0, the loop increments to 1, and the third row is
                                // checked and kept.
                                if (bussType == 41) {
                                    for (int i = 0; i < salaryDetail_s.size(); i++) {
                                        if (salaryDetail_s.get(i).getSalaryStatus() != 2 || salaryDetail_s.get(i).getStatus() != 2) {
                                            salaryDetail_s.remove(i);
                                            i--;
                                        }
                                    }
                                }

                                // This list comes from the response, so removals above change only
                                // that parsed list, never the server data.
                                SalaryDetail_list.addAll(salaryDetail_s);
                                // The bottom group is shown as soon as one row has salaryStatus 2
                                // and status 1, unless the screen is read-only. The loop stops at
                                // the first match, and it also looks at the summary row at index
                                // 0.
                                for (int i = 0; i < SalaryDetail_list.size(); i++) {
                                    if (SalaryDetail_list.get(i).getSalaryStatus() == 2) {
                                        if ((SalaryDetail_list.get(i).getStatus() == 1)) {
                                            if (!isRead) {
                                                PopWindowUtils.setVisibilityVisible(ds_bottom_group);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // One full refresh after all changes to the list, then the header
                                // text.
                                dsAdapter.notifyDataSetChanged();
                                refreshUI(data);
                            }
                        } else {
                            Toast.makeText(DelarySalaryActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the date label to month only when totals exist, and the person label from the server's
     * total row count.
     */
    private void refreshUI(QuerySalary_.QuerySalaryData data) {
        QuerySalary_.Comprehensive_ comprehensive = data.getComprehensive();
        if (comprehensive != null) {
            ds_date.setText(month);
        }
        ds_person_num.setText("合计:" + data.getSalaryEndList().getTotalRow() + "人");
    }


    /**
     * Only the back button is wired here; the mode buttons are wired in initUI so each mode
     * listens only to its own button.
     */
    private void initClick() {
        findViewById(R.id.ds_back).setOnClickListener(this);
    }

    /**
     * Finds the table views and chooses the bottom-bar mode from isRead, then isPost, then the
     * re-issue default. It then sets up the horizontal table with the shared SalaryDetail_list.
     */
    private void initUI() {
        salary_jixiao_tablerow = findViewById(R.id.salary_jixiao_tablerow);
        salary_jjbcj_tablerow = findViewById(R.id.salary_jjbcj_tablerow);
        salary_laoqin_tablerow = findViewById(R.id.salary_laoqin_tablerow);
        salary_fine_tablerow = findViewById(R.id.salary_fine_tablerow);
        salary_buzhu_tablerow = findViewById(R.id.salary_buzhu_tablerow);
        ds_bottom_post_group = findViewById(R.id.ds_bottom_post_group);
        ds_bottom_group = findViewById(R.id.ds_bottom_group);
        ds_cancel = findViewById(R.id.ds_cancel);
        ds_post_salary = findViewById(R.id.ds_post_salary);
        ds_post_desalary = findViewById(R.id.ds_post_desalary);
        delary_top = findViewById(R.id.delary_top);
        // Read-only mode hides both bars and wires none of the action buttons.
        if (isRead) {
            Log.d(TAG, "isread");
            ds_bottom_post_group.setVisibility(View.GONE);
            PopWindowUtils.setVisibilityGone(ds_bottom_group);
        } else if (isPost) {
            Log.d(TAG, "ispost");

            ds_bottom_post_group.setVisibility(View.VISIBLE);
            ds_cancel.setOnClickListener(this);
            ds_post_salary.setOnClickListener(this);
            PopWindowUtils.setVisibilityGone(ds_bottom_group);

        } else {
            Log.d(TAG, "isdesalary");
            ds_bottom_post_group.setVisibility(View.GONE);
            ds_post_desalary.setOnClickListener(this);

        }

        // A non-empty title replaces the header text and also hides ds_bottom_group. initData can
        // still show it again later when a row is pending and the screen is not read-only.
        if (!TextUtils.isEmpty(title)) {
            delary_top.setText(title);
            PopWindowUtils.setVisibilityGone(ds_bottom_group);
        }
        ds_date = findViewById(R.id.ds_date);
        ds_person_num = findViewById(R.id.ds_person_num);
        ds_recycler = findViewById(R.id.ds_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The table scrolls horizontally, each item being one employee column.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ds_recycler.setLayoutManager(linearLayoutManager);
        ds_recycler.setParentView(ds_container, this);
        // DelarySalaryActivity_63 is the view-type argument the adapter uses for this table; the
        // list is passed in directly, so the later additions show after notifyDataSetChanged.
        dsAdapter = new RecyclerAdapter(SalaryDetail_list, DelarySalaryActivity_63);
        // The listener is required by the adapter, but check changes need no extra work here
        // because the adapter marks the items in the shared list.
        dsAdapter.setOnCheckBoxClickListen(new RecyclerAdapter.onCheckBoxClickListen() {
            @Override
            public void onCheckboxClick(boolean isCheck, int position, View view) {

            }
        });

        ds_recycler.setAdapter(dsAdapter);
    }

    /**
     * Back and cancel both just close the screen. Re-issue opens the worker picker, and submit
     * opens the approver picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ds_back:
                finish();
                break;
            case R.id.ds_post_desalary:
                initChooseWorker();
                break;
            case R.id.ds_cancel:
                finish();
                break;
            case R.id.ds_post_salary:
                initChooseApprover(0, 0);
                break;
        }
    }

    /**
     * Payer chosen in the picker; read by startApprove and startPostDelarySalary, and kept from
     * any earlier pick in the same screen.
     */
    private String payerId;

    private View aite_approve_btn;
    private View aite_payer_btn;
    private CircleTextImage aite_payer_img;
    private CircleTextImage aite_approve_img;

    private TextView aite_payer_name;
    private TextView aite_approve_name;

    private View aite_payer_line;
    private View aite_approve_line;

    private View aite_chaosong_btn;
    private TextView aite_chaosong_name;
    private View aite_chaosong_line;
    /**
     * Approver chosen in the picker; read by both submit methods.
     */
    private String checkId;
    /**
     * Last highlighted tab label and underline, reset by setTextViewClickUI on the next tab
     * change; kept across calls.
     */
    private TextView last_name;
    private View last_line;
    /**
     * One field for whichever picker dialog was built last; each build replaces it, and the back
     * and pick handlers dismiss this instance.
     */
    private AlertDialog atChoosePersonDialog;
    private List<WorkerInfo_> workerInfoList;

    private ChooseShenpiPagerAdapter shenpiPagerAdapter;
    private AlertDialog popSelectApproverDialog;

    /**
     * Column flags filled by the salary response and copied into dsAdapter.
     */
    private boolean hasJixiao;
    private boolean hasJjbcj;
    private boolean hasKaoqin;
    private boolean hasFine;
    private boolean hasSubsidy;

    private void initHeadImgView(View view) {

    }

    /**
     * Builds the bottom dialog for sending the whole table for approval. Picking on page 0 stores
     * checkId. If that approver is the current user, the pager moves to page 1 so a payer is
     * chosen first. Otherwise the dialog closes and startApprove runs at once. Picking on page 1
     * stores payerId and submits.
     */
    private void initChooseApprover(final int handleType, final int workFlow_last_type) {
        View aite_choose_person = PopWindowUtils.inflatePopView(this, R.layout.aite_choose_person);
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

        // Horizontal strip of extra chosen people; tapping one clears its click flag, redraws the
        // pager pages, then removes it from the strip.
        RecyclerView aite_chaosong_recycler = aite_choose_person.findViewById(R.id.aite_chaosong_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        aite_chaosong_recycler.setLayoutManager(linearLayoutManager);
        final List<WorkerInfo_> chooseChaoSongList = new ArrayList<>();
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
        final ViewPager aite_choose_shenpi_viewpager = aite_choose_person.findViewById(R.id.aite_choose_shenpi_viewpager);
        // A new pager adapter is assigned to the shared field before initRosterList runs, because
        // the roster response fills whatever adapter the field holds when it arrives.
        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(this);

        aite_choose_shenpi_viewpager.setAdapter(shenpiPagerAdapter);
        aite_choose_shenpi_viewpager.setCurrentItem(0);
        setTextViewClickUI(0);
        // Keeps up to three pages on each side alive, so the pages keep their list state while the
        // user swipes.
        aite_choose_shenpi_viewpager.setOffscreenPageLimit(3);
        // Keeps the tab highlight in step with swipes as well as with programmatic page changes.
        aite_choose_shenpi_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int currentPosition) {
                setTextViewClickUI(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        shenpiPagerAdapter.setSendClickPositionListener(new ChooseShenpiPagerAdapter.SendClickPositionListener() {
            @Override
            public void getClickPosition(int position, int currentPosition, WorkerInfo_ workerInfo_) {
                // Here page 1 holds the payer and page 0 the approver.
                if (currentPosition == 1) {
                    payerId = workerInfo_.getUserId();
                    refreshBtnUI(workerInfo_, currentPosition);
                    PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
                } else if (currentPosition == 0) {
                    checkId = workerInfo_.getUserId();
                    refreshBtnUI(workerInfo_, currentPosition);
                    // Compares the stored user id with the picked approver; a self-approval
                    // returns early without submitting.
                    if (SharedPreferenceUtils.getUserId(DelarySalaryActivity.this).equals(checkId)) {
                        aite_payer_btn.setAlpha(1f);
                        aite_choose_shenpi_viewpager.setCurrentItem(1);
                        return;
                    } else {
                        PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
                    }
                }

                refreshBtnUI(workerInfo_, currentPosition);
                PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);

                // Reached for a payer pick and for an approver pick by someone else; posts with
                // whatever checkId and payerId the fields hold.
                startApprove(checkId, payerId);

            }
        });
        // The roster request always sends a page size of 100, whatever the second argument is.
        initRosterList(1, 100);

        atChoosePersonDialog = PopWindowUtils.createBottomDialog(this, aite_choose_person);
    }

    /**
     * Posts the month and batch for approval with the chosen approver and payer. On code 0 it
     * opens the result screen with the returned workflow id and bussType 40, then finishes;
     * otherwise it toasts the server message.
     */
    private void startApprove(String checkId, String payerId) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        postMap.put("userId", SharedPreferenceUtils.getUserId(this));
        postMap.put("batch", batch);
        postMap.put("month", month);
        postMap.put("checkId", checkId);
        postMap.put("fukuanrenId", payerId);
        MyOkhttpUtils_.startBodyPost(this, postMap, "https://api.salary-app.example/manager/salarySubmmitCheck/v1/submmitSalaryCheck", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<PostSalaryResult_> uttils = new MyOkhttpUtils_<>();
                final PostSalaryResult_ result_ = uttils.getGsonClass(response, PostSalaryResult_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            PopWindowUtils.dismissAlertDialog(popSelectApproverDialog);
                            Intent intent = new Intent(DelarySalaryActivity.this, ResultNoDiscussionActivity.class);
                            intent.putExtra("workflowId", result_.getData().getWorkFlowId());
                            intent.putExtra("bussType", 40);
                            // The reason text is the whole month string plus a suffix, unlike the
                            // re-issue path, which keeps only the part after '-'.
                            intent.putExtra("billReason", month + "月工资表");
                            ActivityUtils.startActivityWithIntent(intent,DelarySalaryActivity.this);
                            finish();
                        } else {
                            Toast.makeText(DelarySalaryActivity.this, result_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }

    /**
     * Builds the re-issue picker. Page 0 lists the table rows to check, page 1 the approver and
     * page 2 the payer. The header views found here are the ones refreshBtnUI and
     * setTextViewClickUI update. The root is cast to VerticalScrollConstrainLayout because it
     * later receives the dialog.
     */
    private void initChooseWorker() {
        VerticalScrollConstrainLayout aite_choose_person = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.aite_choose_person);
        aite_approve_img = aite_choose_person.findViewById(R.id.aite_approve_img);

        aite_payer_img = aite_choose_person.findViewById(R.id.aite_payer_img);

        aite_choose_desalary_img = aite_choose_person.findViewById(R.id.aite_choose_desalary_img);
        aite_payer_name = aite_choose_person.findViewById(R.id.aite_payer_name);

        aite_approve_name = aite_choose_person.findViewById(R.id.aite_approve_name);

        aite_chaosong_name = aite_choose_person.findViewById(R.id.aite_chaosong_name);
        aite_choose_desalary_name = aite_choose_person.findViewById(R.id.aite_choose_desalary_name);
        aite_payer_line = aite_choose_person.findViewById(R.id.aite_payer_line);
        aite_approve_line = aite_choose_person.findViewById(R.id.aite_approve_line);
        aite_chaosong_line = aite_choose_person.findViewById(R.id.aite_chaosong_line);
        aite_choose_desalary_line = aite_choose_person.findViewById(R.id.aite_choose_desalary_line);
        aite_payer_btn = aite_choose_person.findViewById(R.id.aite_payer_btn);
        aite_approve_btn = aite_choose_person.findViewById(R.id.aite_approve_btn);
        aite_chaosong_btn = aite_choose_person.findViewById(R.id.aite_chaosong_btn);

        aite_choose_desalary_btn = aite_choose_person.findViewById(R.id.aite_choose_desalary_btn);


        // Search is hidden in this picker.
        aite_choose_person.findViewById(R.id.aite_search).setVisibility(View.GONE);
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

        RecyclerView aite_chaosong_recycler = aite_choose_person.findViewById(R.id.aite_chaosong_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DelarySalaryActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        aite_chaosong_recycler.setLayoutManager(linearLayoutManager);
        final List<WorkerInfo_> chooseChaoSongList = new ArrayList<>();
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


        final ViewPager aite_choose_shenpi_viewpager = aite_choose_person.findViewById(R.id.aite_choose_shenpi_viewpager);
        // The true argument and setSalaryDetail_list give this pager its worker page, backed by
        // the same rows the table shows.
        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(this, true);
        shenpiPagerAdapter.setSendSureCLickListener(new ChooseShenpiPagerAdapter.SendSureCLickListener() {
            @Override
            public void getSure() {

                // Counts checked rows at the moment Sure is pressed. With none checked it does
                // nothing and stays on page 0. With three checked it moves to the approver page
                // and shows 3 plus the person suffix in the first header.
                int checkNum = 0;
                for (int i = 0; i < SalaryDetail_list.size(); i++) {
                    if (SalaryDetail_list.get(i).isChecked()) {
                        checkNum++;
                    }
                }
                if (checkNum == 0) {
                    return;
                }

                aite_choose_shenpi_viewpager.setCurrentItem(1);

                aite_choose_desalary_btn.setAlpha(1f);
                aite_choose_desalary_name.setText(checkNum + "人");


            }
        });
        // The list is given to the adapter before setAdapter so the first page can draw the rows
        // right away.
        shenpiPagerAdapter.setSalaryDetail_list(SalaryDetail_list);
        aite_choose_shenpi_viewpager.setAdapter(shenpiPagerAdapter);
        aite_choose_shenpi_viewpager.setCurrentItem(0);
        setTextViewClickUI(0);
        aite_choose_shenpi_viewpager.setOffscreenPageLimit(3);
        aite_choose_shenpi_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int currentPosition) {
                setTextViewClickUI(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        shenpiPagerAdapter.setSendClickPositionListener(new ChooseShenpiPagerAdapter.SendClickPositionListener() {
            @Override
            public void getClickPosition(int position, int currentPosition, WorkerInfo_ workerInfo_) {
                // Page 2 sets only the payer. Page 1 sets the approver and also uses that person
                // as the payer, overwriting any earlier payer pick.
                if (currentPosition == 2) {//支付人
                    payerId = workerInfo_.getUserId();
                    refreshBtnUI(workerInfo_, currentPosition);
                    PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
                } else if (currentPosition == 1) {//审批人
                    checkId = workerInfo_.getUserId();
                    payerId = workerInfo_.getUserId();
                    refreshBtnUI(workerInfo_, currentPosition);

                }
                // Any pick on page 1 or 2 closes the dialog and submits immediately; a pick on
                // page 0 also reaches here and submits with the stored ids.
                refreshBtnUI(workerInfo_, currentPosition);
                PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
                startPostDelarySalary();

            }
        });
        initRosterList(1, 100);

        // The dialog must exist before setDialog so the custom layout gets the live instance.
        atChoosePersonDialog = PopWindowUtils.createBottomDialog(this, aite_choose_person);
        aite_choose_person.setDialog(atChoosePersonDialog);

    }

    /**
     * Loads the checker roster and hands three separate lists to the current pager adapter: payer,
     * approver and extra people. Failure or a non-zero code only logs and toasts.
     */
    private void initRosterList(int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        // Page size is fixed at 100 here; only pageNum comes from the caller.
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.salary-app.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DelarySalaryActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonString = MyOkhttpUtils_.getJsonString(response);

                // The same JSON is parsed three times so each tab gets its own WorkerInfo_
                // objects. A click flag set on one tab then does not mark the same person on
                // another tab.
                final Roster_ roster_pay = new Gson().fromJson(jsonString, Roster_.class);
                final Roster_ roster_shenpi = new Gson().fromJson(jsonString, Roster_.class);
                final Roster_ roster_chaosong = new Gson().fromJson(jsonString, Roster_.class);

                // Only the approver copy is checked, which is enough because all three come from
                // the same body.
                if (roster_shenpi == null || roster_shenpi.getCode() != 0) {
                    Log.d(TAG, "请求数据失败: " + (roster_shenpi == null ? "" : roster_shenpi.getMsg()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DelarySalaryActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> payerList = new ArrayList<>();
                            // Only the payer list is filtered, through
                            // DataTagUtils_.removeRosterStatus_10, before it reaches the payer
                            // tab.
                            payerList.addAll(roster_pay.getData().getList());
                            DataTagUtils_.removeRosterStatus_10(payerList);
                            shenpiPagerAdapter.setChoosePayerList(payerList);

                            List<WorkerInfo_> shenpiList = new ArrayList<>();
                            shenpiList.addAll(roster_shenpi.getData().getList());
                            shenpiPagerAdapter.setChooseApproverList(shenpiList);

                            // workerInfoList keeps the parsed list itself, while the tab gets a
                            // copy, so removals inside the tab leave the field's list as it was.
                            workerInfoList = roster_chaosong.getData().getList();
                            List<WorkerInfo_> chaoSongList = new ArrayList<>();
                            chaoSongList.addAll(workerInfoList);

                            shenpiPagerAdapter.setChooseWorker_2_List(chaoSongList);

                        }
                    });
                }
            }
        });
    }

    /**
     * Marks a tab header as chosen by raising its alpha to 1 and showing the person's name and
     * avatar. Position 0 is the worker header, 1 the approver and 2 the payer; any other value
     * changes nothing.
     */
    private void refreshBtnUI(WorkerInfo_ workerInfo_, int currentPosition) {
        String name = workerInfo_.getName();
        String userHead = workerInfo_.getUserHead();
        if (currentPosition == 1) {
            aite_approve_btn.setAlpha(1f);
            aite_approve_name.setText(name);
            GlideUtils_.setImage(userHead, aite_approve_img, name, this);
        } else if (currentPosition == 2) {
            aite_payer_btn.setAlpha(1f);
            aite_payer_name.setText(name);
            GlideUtils_.setImage(userHead, aite_payer_img, name, this);
        } else if (currentPosition == 0) {
            aite_choose_desalary_btn.setAlpha(1f);
            aite_choose_desalary_name.setText(name);
            GlideUtils_.setImage(userHead, aite_choose_desalary_img, name, this);
        }


    }

    /**
     * Highlights the label and underline for the given page and resets the previously highlighted
     * pair. On the first call last_name is null, so no reset happens. Positions outside 0 to 2
     * return without touching either pair.
     */
    private void setTextViewClickUI(int position) {
        TextView currentTextView = null;
        View currentLine = null;

        if (position == 2) {
            currentTextView = aite_payer_name;
            currentLine = aite_payer_line;

        } else if (position == 1) {
            currentTextView = aite_approve_name;
            currentLine = aite_approve_line;
        } else if (position == 0) {
            currentTextView = aite_choose_desalary_name;
            currentLine = aite_choose_desalary_line;

        } else {
            return;
        }
        if (last_name != null && last_line != null) {
            last_name.setTextColor(Color.parseColor("#999999"));
            last_line.setVisibility(View.INVISIBLE);
        }
        currentLine.setVisibility(View.VISIBLE);
        currentTextView.setTextColor(Color.parseColor("#4C8AFC"));
        // Remembered so the next page change can reset exactly this pair.
        last_name = currentTextView;
        last_line = currentLine;

    }


    /**
     * Builds a simple approver list dialog. Tapping an item records checkerId and checkerName, and
     * Sure starts the re-issue post. The list fills asynchronously through queryRosterData.
     */
    private void initChooseApprover() {
        View select_approver_View = PopWindowUtils.inflatePopView(this, R.layout.choose_payer);

        select_approver_View.findViewById(R.id.choose_payer_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(popSelectApproverDialog);
            }
        });
        // Hides the no-copy-list group in this dialog.
        select_approver_View.findViewById(R.id.choose_payer_no_cclist_group).setVisibility(View.GONE);
        select_approver_View.findViewById(R.id.choose_payer_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startPostDelarySalary();
            }
        });
        RecyclerView select_approver_recycler = select_approver_View.findViewById(R.id.choose_payer_recycler);
        final List<WorkerInfo_> dataApprover = new ArrayList<>();
        RecyclerAdapter selectAdapter = new RecyclerAdapter(dataApprover, 23);
        select_approver_recycler.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                checkerId = dataApprover.get(position).getUserId();
                checkerName = dataApprover.get(position).getName();
            }
        });
        queryRosterData(dataApprover, selectAdapter);
        popSelectApproverDialog = PopWindowUtils.createBottomDialog(this, select_approver_View);
    }

    /**
     * Fetches page 1 of up to 100 checkers and appends them to the list the caller gave, then
     * redraws that caller's adapter. Errors only toast and log.
     */
    private void queryRosterData(final List<WorkerInfo_> dataApprover, final RecyclerAdapter selectAdapter) {

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.salary-app.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DelarySalaryActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyOkhttpUtils_<Roster_> utils = new MyOkhttpUtils_<>();
                final Roster_ roster_ = utils.getGsonClass(response, Roster_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appends rather than replaces, so calling this twice for the same list
                        // shows each person twice.
                        if (roster_.getCode() == 0) {
                            dataApprover.addAll(roster_.getData().getList());
                            selectAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(DelarySalaryActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        });
    }

    public static final int DelarySalaryActivity_choose_de_79 = 79;
    /**
     * View-type argument given to the salary table's RecyclerAdapter.
     */
    public static final int DelarySalaryActivity_63 = 63;
    private View aite_choose_desalary_line;
    private TextView aite_choose_desalary_name;
    private View aite_choose_desalary_btn;
    private CircleTextImage aite_choose_desalary_img;
    private String checkerId;
    private String checkerName;

    /**
     * Sends the re-issue request. It collects the salaryStaffId of every checked row in
     * SalaryDetail_list, adds the chosen approver and payer, and posts the whole object as a JSON
     * string. With nothing checked, the id list is sent empty.
     */
    private void startPostDelarySalary() {
        PostDesalary_ postDesalary_ = new PostDesalary_();
        List<String> salaryStaffIdList = new ArrayList<>();
        for (int i = 0; i < SalaryDetail_list.size(); i++) {
            if (SalaryDetail_list.get(i).isChecked()) {
                salaryStaffIdList.add(SalaryDetail_list.get(i).getSalaryStaffId());
            }
        }
        postDesalary_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
        postDesalary_.setUserId(SharedPreferenceUtils.getUserId(this));
        postDesalary_.setCheckId(checkId);
        postDesalary_.setMonth(month);
        postDesalary_.setBatch(batch);
        postDesalary_.setFukuanrenId(payerId);
        postDesalary_.setSalaryStaffIdList(salaryStaffIdList);
        // Unlike startApprove's form map, this body is serialized by Gson so the id list goes as a
        // JSON array.
        String json = new Gson().toJson(postDesalary_);
        MyOkhttpUtils_.startBodyPostString(this, json, "https://api.salary-app.example/manager/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<PostSalaryResult_> que = new MyOkhttpUtils_<>();
                final PostSalaryResult_ postSalaryResult_ = que.getGsonClass(response, PostSalaryResult_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the code broadcasts an intent carrying the refresh extra with
                        // value 4. It then opens the result screen with bussType 41 and finishes,
                        // so Back does not return to this table.
                        if (postSalaryResult_.getCode() == 0) {
                            Intent intent = new Intent(DelarySalaryActivity.this, MainActivity.class);
                            intent.putExtra("refresh_main_ui.action", 4);
                            sendBroadcast(intent);
                            Intent intent_success = new Intent(DelarySalaryActivity.this, ResultNoDiscussionActivity.class);
                            intent_success.putExtra("workflowId", postSalaryResult_.getData().getWorkFlowId());
                            intent_success.putExtra("bussType", 41);
                            // Keeps the text after the first '-' and drops leading zeros through
                            // parseInt. For "x-07" the reason starts with 7. A month without '-'
                            // or with a non-numeric part throws here.
                            String substring = month.split("-")[1];
                            intent_success.putExtra("billReason", Integer.parseInt(substring) + "月工资表");
                            ActivityUtils.startActivityWithIntent(intent_success, DelarySalaryActivity.this);

                            finish();
                        } else {
                            Toast.makeText(DelarySalaryActivity.this, postSalaryResult_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }
}
