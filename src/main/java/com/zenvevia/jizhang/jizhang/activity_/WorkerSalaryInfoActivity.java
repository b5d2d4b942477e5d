/*
 * Shows one staff member's salary record and lets a manager edit it. initData reads the intent
 * extras and posts a salary query. On a code-0 reply, initUI finds the views, refreshUI copies the
 * record into them, initClick wires the edit handlers (skipped for a normal worker), and the
 * subsidy total is loaded. Single amounts post when the keyboard's done action fires. Bonus,
 * subsidy and pay-status changes go through bottom dialogs. Deduction choices and cumulative tax
 * figures are kept in fields and in the bean `data`, and addWorker sends them together. The
 * cumulative amount views feed a live tax estimate through this activity's own TextWatcher
 * methods.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BonusData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryPostWayData_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryState_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.GlideUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.SoftInputShelterUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.Url_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The activity is its own click listener for screen views and dialog rows, its own long-click
 * listener for the scroll view, and its own TextWatcher for the cumulative tax views. So onClick
 * dispatches on view ids. onTextChanged ignores which view changed and rereads all eight
 * cumulative inputs. A listener added in one place can therefore route into shared handling, and a
 * new view id needs its own case in onClick before its clicks do anything beyond closing the
 * long-press sheet.
 */
public class WorkerSalaryInfoActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, TextWatcher {
    /**
     * Passed to RecyclerAdapter as the second argument when the four pay-status rows are built in
     * onClick. The value 53 below goes with the subsidy rows. Each value stays paired with the
     * list built for it.
     */
    public static final int WorkerSalaryInfoActivity_salaryState_49 = 49;
    public static final int WorkerSalaryInfoActivity_subsidy_53 = 53;
    TextView wsinfo_salary_status;
    private InterceptTouchConstrainLayout worker_salary_info_container;

    /**
     * Code of the deduction option just toggled in the deduction popup, kept as text. It is ""
     * when the popup opens. It then holds "1", "2" or "3" for a checked option, or "0" after an
     * option is cleared. For the typed elder-support option it holds the typed amount instead.
     * resetChecboxUI passes it to DataTagUtils_ to build the summary label.
     */
    private String key;
    private String citystring;
    private View pop_cti_cumulative_tax_container;
    private String money="";

    /**
     * Checkbox ids for each deduction, in stored-code order. showModifyPersonalTax checks ids[code
     * - 1]. For example, a child-education code of 2 checks ce_radiobtn_1000, and a code of 0
     * checks nothing. resetChecboxUI unchecks every other id in the same array, so each array acts
     * as one single-choice group.
     */
    private int[] child_education_ids = {R.id.ce_radiobtn_500, R.id.ce_radiobtn_1000};
    private int[] continue_education_ids = {R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    private int[] rent_ids = {R.id.rend_radiobtn_800, R.id.rend_radiobtn_1100};
    private int[] loan_ids = {R.id.loan_radiobtn_500, R.id.loan_radiobtn_1000};
    private int[] old_ids = {R.id.pension_rg_radiobtn_2000, R.id.pension_rg_radiobtn_input};
    private int[] medical_ids = {R.id.medical_insurance_radiobtn_15};

    private String TAG = "jyl_WorkerSalaryInfoActivity";
    /**
     * Staff salary id from the salaryStaffId extra. The salary query, each single-field edit, the
     * status and bonus posts and the subsidy save all send it. Before any of these can run,
     * initData must have read it.
     */
    private String salaryId;
    private boolean isManager;
    private TextView wsinfo_top;
    private PopupWindow pop_tax_window;
    private InterceptTouchConstrainLayout pop_child_education_View;
    private TextView add_byhand_last_education;
    /**
     * The deduction codes (this one and the matching ints below) are loaded from data in
     * refreshUI, changed by resetChecboxUI as boxes are ticked, and copied back into data by
     * addWorker. 0 means no option is chosen. showModifyPersonalTax reads them to pre-check the
     * popup.
     */
    private int child_education;
    private TextView add_byhand_last_continue_ed;
    private int continue_education;
    private TextView add_byhand_last_house_rent;
    private int house_rent;
    private TextView add_byhand_last_house_credit;
    private int house_loan;
    private TextView add_byhand_last_older;
    /**
     * Text typed in the elder-support amount box, read whenever an elder-support option is
     * toggled. addWorker parses it with Double.parseDouble only when it is not empty, so the
     * loaded value stays otherwise.
     */
    private String oldAve;
    private int provide_old;
    private TextView add_byhand_last_medical;
    private int medical_key;
    /**
     * Text of the medical amount box, read when a medical option is toggled. addWorker sends it as
     * it is, and it is null if the medical popup was never used.
     */
    private String healthAmt;
    private SafeKeyboard subsidy_safeKeyboard;
    private PopupWindow waitPop;
    private View worker_salary_longclick_mask;
    private PopupWindow popWindow;

    private TextView pop_cti_cumulative_money;
    private TextView pop_cti_cumulative_minus;
    private TextView pop_cti_cumulative_sbgjj;
    private TextView pop_cti_cumulative_child_edu;
    private TextView pop_cti_cumulative_con_edu;
    private TextView pop_cti_cumulative_rend;
    private TextView pop_cti_cumulative_loan;
    private TextView pop_cti_cumulative_aged;
    private TextView pop_cti_join_jobtime;
    private String jobTime;
    private EditText medical_insurance_edit;

    /**
     * Employee subsidies and the enterprise's subsidy catalogue from the last subsidy query,
     * replaced on each query. Matching catalogue entries get the employee subsidy's id copied onto
     * them. saveNewSubsidy later uses that id to tell an existing subsidy from a new one.
     */
    private List<QuerySubsidy_.Subsidy> subsidyList;
    private List<QuerySubsidy_.SubsidyCompany> subsidyCompanyList;
    /**
     * Number of catalogue rows before the blank entry row is added, set by the dialog overload of
     * initSubsidyNetData.
     */
    private int originalNums;
    private TextView pop_cti_cumulative_add_tax;
    private TextView pop_cti_cumulative_tax;
    private SafeKeyboard safeKeyboard;
    private View pop_cti_private_tax_title;
    private View pop_cti_cumulative_tax_title;
    private View pop_cti_special_tax_container;
    private TextView wsinfo_salary_period_sal;
    /**
     * Copied from data in refreshUI. While it is 2, the tax section titles are left untouched by
     * the query callbacks, and addWorker skips its check for empty cumulative fields.
     */
    private int contractType;
    private TextView wsinfo_salary_period;
    private TextView wsinfo_sbgjj_t;
    private View pop_cti_cumulative_group;
    private ImageView cumulative_tax_img;
    private ImageView pop_cti_private_img;
    private TextView wsinfo_subsidy;
    private TextView wsinfo_compensate_bonus;
    /**
     * Salary record from the last query response. It is assigned before that response's code is
     * checked, so even a non-zero reply with data replaces it. refreshUI reads it, the bonus save
     * writes four of its fields, and addWorker fills the rest and sends the whole bean as JSON.
     */
    private WorkerSalaryInfoData_.DataBean data;
    private CircleTextImage wsinfo_img;
    private TextView wsinfo_user_name;
    private TextView wsinfo_actually_salary_edit;
    private EditText wsinfo_fine_edit;
    private EditText wsinfo_performance_salary_edit;
    private EditText wsinfo_salary_edit;
    private EditText wsinfo_punishment_edit;
    private ScrollView wsinfo_scroll;

    /**
     * Option group ids indexed by the deduction position 0..5 that onClick passes to
     * showModifyPersonalTax. The group at that index is made visible in the popup, and the other
     * groups keep their layout visibility.
     */
    private int[] radioGroup_id = new int[]{R.id.ce_radiogroup, R.id.continue_edu_radiogroup, R.id.rend_radiogroup, R.id.loan_radiogroup, R.id.pension_radiogroup, R.id.medical_insurance_radiogroup};
    /**
     * Explanatory texts for the deduction popup, in the same position order as radioGroup_id:
     * child education, continuing education, housing rent, housing loan, elder support and
     * serious-illness medical costs. showModifyPersonalTax shows gray_tips[position] above the
     * options.
     */
    private String[] gray_tips = {"纳税人的子女处于学前教育阶段或者接受全日制学历教育的相关支出，按照每个子女每月1000元的标准定额扣除。\n" +
            "\n" +
            "子女年满3岁至小学前处于学前教育阶段。学历教育包括义务教育（小学、初中教育）、高中阶段教育（普通高中、中等职业、技工教育）、高等教育（大学专科、大学本科、硕士研究生、博士研究生教育）。\n" +
            "\n" +
            "父母可以选择由其中一方按扣除标准的100%扣除，也可以选择由双方分别按扣除标准的50%扣除，具体扣除方式在一个纳税年度内不能变更。"
            , "纳税人在中国境内接受学历（学位）继续教育的支出，在学历（学位）教育期间按照每月400元定额扣除。同一学历（学位）继续教育的扣除期限不能超过48个月。纳税人接受技能人员职业资格继续教育、专业技术人员职业资格继续教育的支出，在取得相关证书的当年，按照3600元定额扣除。\n" +
            "\n" +
            "个人接受本科及以下学历（学位）继续教育，符合规定扣除条件的，可以选择由其父母扣除也可以选择由本人扣除。"
            , "纳税人在主要工作城市没有自有住房而发生的住房租金支出，可以按照以下标准定额扣除：\n" +
            "\n" +
            "（一）直辖市、省会（首府）城市、计划单列市以及国务院确定的其他城市，扣除标准为每月1500元。\n" +
            "\n" +
            "（二）除第一项所列城市以外，市辖区户籍人口超过100万的城市，扣除标准为每月1100元；市辖区户籍人口不超过100万（含）的城市，扣除标准为每月800元。"
            , "纳税人本人或配偶单独或共同使用商业银行或住房公积金个人住房贷款为本人或其配偶购买中国境内住房，发生的首套住房贷款利息支出，在实际发生贷款利息的年度，按照每月1000元标准定额扣除，扣除期限最长不超过240个月。纳税人只能享受一次首套住房贷款的利息扣除。"
            , "纳税人赡养一位及以上被赡养人的赡养支出，统一按照以下标准定额扣除：\n" +
            "\n" +
            "（一）纳税人为独生子女的，按照每月2000元的标准定额扣除\n" +
            "\n" +
            "（二）纳税人为非独生子女的，由其与兄弟姐妹分摊每月2000元的扣除额度，每人分摊的额度不能超过每月1000元。可以由赡养人均摊或约定分摊，也可以由被赡养人指定分摊。约定或指定分摊的须签订书面分摊协议，指定分摊优先于约定分摊。具体分摊方式和额度在一个纳税年度内不能变更。\n" +
            "\n" +
            "被赡养人是指年满60岁（含）的父母，以及子女均已去世的年满60岁的祖父母、外祖父母。"
            , "在一个纳税年度的，纳税人发生的与基本医保相关的医药费用，扣除医保报销后个人负担（指医保目录范围内的自付部分）累计超过15000元的部分，由纳税人在办理年度汇算清缴时，在80000元限额内据实扣除。\n" +
            "\n" +
            "纳税人发生的医药费用支出可以选择由本人或其配偶扣除；未成年子女发生的医药费用支出可以选择由其父母一方扣除。"};
    /**
     * initData runs before setContentView because it sets normal_worker, which picks the layout.
     * It also starts the salary query at that point. Views used by the response are found in
     * initUI when the reply arrives, not here, so the order of these two calls must stay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        if (normal_worker){
            setContentView(R.layout.activity_worker_sinfo_isuser);
        }else {
            setContentView(R.layout.activity_worker_salary_info);
        }
        worker_salary_info_container = findViewById(R.id.worker_salary_info_container);
        worker_salary_info_container.setActivity(this);
        wsinfo_top = findViewById(R.id.wsinfo_top);
        findViewById(R.id.wsinfo_back).setOnClickListener(this);

        // Any touch on the container hides the custom keyboard. Returning false lets the touch
        // continue to the children. safeKeyboard is null until initClick runs, which never happens
        // in the normal-worker view, hence the null check.
        worker_salary_info_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (safeKeyboard != null) {
                    safeKeyboard.hideKeyboard();
                }

                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the three intent extras. A missing isManager or normal_worker defaults to false, which
     * gives the manager layout with editing enabled and the default title.
     */
    private void initData() {
        salaryId = getIntent().getStringExtra("salaryStaffId");
        isManager = getIntent().getBooleanExtra("isManager", false);
        normal_worker = getIntent().getBooleanExtra("normal_worker", false);
        querySalaryInfo();
    }
    /**
     * True for the read-only worker view. It selects the isuser layout, skips initClick, and is
     * forwarded to SocialFundsActivity.
     */
    private boolean normal_worker;
    /**
     * Posts salaryStaffId and enterpriseId as JSON, then rebuilds the screen on code 0. It is
     * called again when the subsidy dialog closes and after each successful subsidy save. So
     * initUI, refreshUI and initClick can run more than once over the same views, and each run
     * adds more watchers and a new keyboard.
     */
    private void querySalaryInfo() {

        Map<String, String> querySalaryInfoMap = new HashMap<>();
        querySalaryInfoMap.put("salaryStaffId", salaryId);
        querySalaryInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, querySalaryInfoMap, "https://api.payroll.example/manager" + Url_.w_query_salary_info, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged. The screen keeps whatever it showed before,
                // which on the first load is the empty layout.
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                WorkerSalaryInfoData_ workerSalaryInfoData_ = (WorkerSalaryInfoData_) new MyOkhttpUtils_<WorkerSalaryInfoData_>().getGsonClass(response, WorkerSalaryInfoData_.class);
                // A null parse result or missing data ends the callback on the network thread
                // without touching the UI. Only the rest of the work is switched to the UI thread.
                if (workerSalaryInfoData_ == null) return;
                data = workerSalaryInfoData_.getData();
                if (data == null) return;
                Log.d(TAG, "onResponse: 1");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // initUI comes first because refreshUI and initClick write to the views it
                        // looks up.
                        if (workerSalaryInfoData_.getCode() == 0) {
                            Log.d(TAG, "onResponse:200");
                            initUI();
                            refreshUI(data);
                            if (!normal_worker){
                                initClick();
                            }

                            initSubsidyNetData();
                            // Takes the date part before the first space of the job time. A hire
                            // date in the current year whose month is the current month or later
                            // hides the cumulative-tax title. Any earlier hire shows both tax
                            // titles, unless contractType is 2, in which case they keep their
                            // layout visibility.
                            Date date = DateUtils_.String2Date(workerSalaryInfoData_.getData().getJobTime().split(" ")[0], "yyyy-MM-dd");
                            if (date != null && DateUtils_.getDateYear(date) == DateUtils_.getYear() && date.getMonth() + 1 >= DateUtils_.getMonth()) {
                                PopWindowUtils.setVisibilityGone(pop_cti_cumulative_tax_title);
                            } else {
                                if (contractType != 2) {
                                    pop_cti_private_tax_title.setVisibility(View.VISIBLE);
                                    pop_cti_cumulative_tax_title.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a wait popup, asks for the enterprise's filing setting, and sets both tax titles. They
     * are hidden when the reply has a create time and shenbaoType 2. Otherwise they are shown.
     * When contractType is 2 they are left as they are. On a non-zero code the server message is
     * shown as a toast. The wait popup is closed at the end of the UI-thread block.
     */
    private void queryPostWay() {
        waitPop = PopWindowUtils.showWait(this);
        Map<String, String> queryPostWayMap = new HashMap<>();
        queryPostWayMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.startBodyPost(this, queryPostWayMap, "https://api.payroll.example/usermanager/enterprise-service/queryEnterpriseShenbao", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                QueryPostWayData_ queryPostWayData_ = (QueryPostWayData_) new MyOkhttpUtils_<QueryPostWayData_>().getGsonClass(response, QueryPostWayData_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (queryPostWayData_ != null && queryPostWayData_.getCode() == 0) {
                            if (contractType != 2) {
                                if (queryPostWayData_.getData() != null && !TextUtils.isEmpty(queryPostWayData_.getData().getCreateTime())) {

                                    if (queryPostWayData_.getData().getShenbaoType() == 2) {
                                        pop_cti_private_tax_title.setVisibility(View.GONE);
                                        pop_cti_cumulative_tax_title.setVisibility(View.GONE);
                                    } else {
                                        pop_cti_private_tax_title.setVisibility(View.VISIBLE);
                                        pop_cti_cumulative_tax_title.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    pop_cti_private_tax_title.setVisibility(View.VISIBLE);
                                    pop_cti_cumulative_tax_title.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        if (queryPostWayData_.getCode() != 0) {
                            Toast.makeText(WorkerSalaryInfoActivity.this, queryPostWayData_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        PopWindowUtils.dismissPopWindow(waitPop);
                    }
                });

            }
        });
    }

    /**
     * Copies the record into the views and the deduction-code fields. Amount strings are parsed
     * directly: subsidy, compensation, year-end, bonus, other, performance, attendance deduction
     * and fine go through Integer.parseInt. So they must arrive as whole numbers, and empty or
     * decimal text throws here.
     */
    private void refreshUI(WorkerSalaryInfoData_.DataBean data) {
        if (data == null) return;
        salar_status = data.getSalaryStatus();
        contractType = data.getContractType();

        String deSalaryNoPoint = data.getDeSalaryNoPoint();

        String onTrialTermSalaryScale = data.getOnTrialTermSalaryScale();

        // The scale arrives as a percent string. "80" gives 0.8, so with deSalaryNoPoint "5000"
        // the probation line shows 4000元(80%): stripTrailingZeros turns 4000.0 into 4000.
        double salaryScale = new BigDecimal(onTrialTermSalaryScale).doubleValue() / 100;
        int gapCount = DateUtils_.getGapCount(data.getOnTrialTermBegin(), data.getOnTrialTermEnd());

        // Probation shows as none when either date is empty or the counted gap is below 1.
        // Otherwise the line shows begin 至 end as sent.
        if (TextUtils.isEmpty(data.getOnTrialTermBegin()) || TextUtils.isEmpty(data.getOnTrialTermEnd()) || gapCount < 1) {
            wsinfo_salary_period.setText("试用期:无");
        } else {
            wsinfo_salary_period.setText("试用期:" + data.getOnTrialTermBegin() + " 至 " + data.getOnTrialTermEnd());
        }
        pop_cti_join_jobtime.setText(data.getJobTime());
        double deSalary = new BigDecimal(deSalaryNoPoint).doubleValue() * (salaryScale);
        wsinfo_salary_period_sal.setText(new BigDecimal(deSalary).stripTrailingZeros().toPlainString() + "元(" + onTrialTermSalaryScale + "%)");
        // isPaymentSS 2 shows the yes label, and any other value clears it. onActivityResult may
        // later replace it with a city name.
        if (data.getIsPaymentSS() == 2) {
            TextViewUtils_.setText(wsinfo_sbgjj_t, "是");
        } else {
            TextViewUtils_.setText(wsinfo_sbgjj_t, "");
        }

        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_money, data.getCumulativeSalary() + "");
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_minus, data.getCumulativeThreshold() + "");

        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_add_tax, data.getCumulativeTaxAmt() + "");
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_tax, data.getCumulativeTax() + "");


        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_sbgjj, data.getCumulativeProvident() + "");
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_child_edu, data.getCumulativeChild() + "");
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_con_edu, data.getCumulativeNextTeach() + "");
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_rend, data.getCumulativeRent() + "");
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_loan, data.getCumulativeHousingLoan() + "");
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_aged, data.getCumulativeSupport() + "");
        // The watchers are attached after the initial fill, so on the first load filling the views
        // does not run onTextChanged. After that, each edit of one of these views recomputes the
        // taxable income and tax views.
        pop_cti_cumulative_money.addTextChangedListener(this);
        pop_cti_cumulative_minus.addTextChangedListener(this);
        pop_cti_cumulative_sbgjj.addTextChangedListener(this);
        pop_cti_cumulative_child_edu.addTextChangedListener(this);
        pop_cti_cumulative_con_edu.addTextChangedListener(this);
        pop_cti_cumulative_rend.addTextChangedListener(this);
        pop_cti_cumulative_loan.addTextChangedListener(this);
        pop_cti_cumulative_aged.addTextChangedListener(this);
        pop_cti_cumulative_money.addTextChangedListener(this);
        pop_cti_cumulative_minus.addTextChangedListener(this);
        jobTime = data.getJobTime();
        // String2Date must return a date here, because it is used without a null check. The
        // cumulative tag is hidden unless the job month equals the current month. The year is not
        // compared.
        Date date = DateUtils_.String2Date(jobTime, "yyyy-MM-dd");
        int month = date.getMonth() + 1;
        if (month != DateUtils_.getMonth()) {
            findViewById(R.id.pop_cti_cumulative_tag).setVisibility(View.GONE);
        }


        String s1 = "" + data.getDeSalary();
        TextViewUtils_.setTextNotEmptyAndZero(wsinfo_salary_edit, "" + deSalaryNoPoint);
        // Live probation-pay preview: each salary edit recomputes salary × scale. For example,
        // typing 6000 at 80% shows 4800元(80%). Empty text shows a placeholder instead of parsing.
        // The scale is captured from this refresh.
        wsinfo_salary_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String salary = wsinfo_salary_edit.getText().toString();
                if (!TextUtils.isEmpty(salary)){
                    double v = new BigDecimal(salary).doubleValue() * (salaryScale);
                    String changeMoney = new BigDecimal(v).stripTrailingZeros().stripTrailingZeros().toPlainString();
                    wsinfo_salary_period_sal.setText( changeMoney+ "元(" + onTrialTermSalaryScale + "%)");
                }else {
                    wsinfo_salary_period_sal.setText( "...元(" + onTrialTermSalaryScale + "%)");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextViewUtils_.setTextNotEmptyAndZero(wsinfo_performance_salary_edit, "" + data.getAcheBouns());
        TextViewUtils_.setTextNotEmptyAndZero(wsinfo_punishment_edit, data.getkSalary() + "");


        TextViewUtils_.setTextNotEmptyAndZero(wsinfo_fine_edit, data.getFine());
        String subsidy = data.getSubsidy();
        // A zero subsidy is drawn in grey #999999 through setTextColor, and a non-zero one is set
        // normally. initSubsidyNetData later overwrites the view with the summed total.
        if (Integer.parseInt(subsidy)==0){
            TextViewUtils_.setTextColor(wsinfo_subsidy,subsidy,"#999999");
        }else {
            TextViewUtils_.setTextNotEmptyAndZero(wsinfo_subsidy, subsidy);

        }
        // The four bonus parts are summed as integers. For example, compensation 100, year-end
        // 200, bonus 0 and other 50 show 350.
        TextViewUtils_.setTextNotEmptyAndZero(wsinfo_compensate_bonus, (Integer.parseInt(data.getCompensation())
                + Integer.parseInt(data.getEndBouns())
                + Integer.parseInt(data.getBouns())
                + Integer.parseInt(data.getOtherSubsidyBouns())) + "");

        TextViewUtils_.setSalaryStatus(wsinfo_salary_status, data.getSalaryStatus());


        GlideUtils_.setImage(data.getHead(), wsinfo_img, data.getNickName(), this);
        wsinfo_img.setCornerRadius(R.dimen.x4);
        wsinfo_user_name.setText(data.getNickName());
        TextView wsinfo_user_phone = findViewById(R.id.wsinfo_user_phone);

        wsinfo_user_phone.setText(data.getPosition());

        // Actual pay is base salary (as a double) plus performance, subsidy, compensation,
        // year-end, bonus and other, minus the attendance deduction and the fine. For example,
        // 5000 + 500 + 200 + 0 + 0 + 300 + 0 − 100 − 50 shows "5850.0", because the double base
        // makes the whole sum a double.
        wsinfo_actually_salary_edit.setText((Double.parseDouble(deSalaryNoPoint)
                + Integer.parseInt(data.getAcheBouns())
                + Integer.parseInt(data.getSubsidy())
                + Integer.parseInt(data.getCompensation())
                + Integer.parseInt(data.getEndBouns())
                + Integer.parseInt(data.getBouns())
                + Integer.parseInt(data.getOtherSubsidyBouns()) - Integer.parseInt(data.getkSalary()) - Integer.parseInt(data.getFine())) + "");

        add_byhand_last_education = findViewById(R.id.add_byhand_last_education);
        // Each deduction code is stored in its field and shown through the matching DataTagUtils_
        // label. The popup and addWorker then work from these fields rather than from data.
        child_education = data.getDeductionChild();
        TextViewUtils_.setText(add_byhand_last_education, "" + DataTagUtils_.getChildEducation(child_education + ""));
        add_byhand_last_continue_ed = findViewById(R.id.add_byhand_last_continue_ed);
        continue_education = data.getDeductionTeach();
        TextViewUtils_.setText(add_byhand_last_continue_ed, "" + DataTagUtils_.getContinueEducation(continue_education + ""));
        add_byhand_last_house_rent = findViewById(R.id.add_byhand_last_house_rent);
        house_rent = data.getHouseRent();
        TextViewUtils_.setText(add_byhand_last_house_rent, "" + DataTagUtils_.getHouseRent(house_rent + ""));
        add_byhand_last_house_credit = findViewById(R.id.add_byhand_last_house_credit);
        house_loan = data.getHousingLoan();
        TextViewUtils_.setText(add_byhand_last_house_credit, "" + DataTagUtils_.getHouseLoan(house_loan + ""));
        add_byhand_last_older = findViewById(R.id.add_byhand_last_older);
        provide_old = data.getProvideAged();
        // Code 2 is a shared amount, shown as the amount itself like a typed one.
        TextViewUtils_.setText(add_byhand_last_older, provide_old == 2 ? TextViewUtils_.getRemoveZero("" + data.getOldAve()) : "" + DataTagUtils_.getPayOld(provide_old + ""));
        add_byhand_last_medical = findViewById(R.id.add_byhand_last_medical);
        medical_key = data.getHealth();
        TextViewUtils_.setText(add_byhand_last_medical, "" + DataTagUtils_.getMedical(medical_key + ""));
    }


    /**
     * Wires the manager-only controls: save, pay status, bonus, subsidy and tax buttons; a
     * done-action submit on each editable amount; a long press on the scroll view for the status
     * sheet; the custom keyboard for the four amount fields; and the six deduction rows.
     */
    private void initClick() {
        findViewById(R.id.add_worker_last_sure).setOnClickListener(this);
        findViewById(R.id.wsinfo_set_salary).setOnClickListener(this);
        findViewById(R.id.wsinfo_minus_salary).setOnClickListener(this);
        findViewById(R.id.wsinfo_privodent_fund).setOnClickListener(this);
        findViewById(R.id.wsinfo_tax_btn).setOnClickListener(this);

        wsinfo_fine_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the done action posts. The fine is sent as typed, and returning false lets
                // the editor's default done handling continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = wsinfo_fine_edit.getText().toString();
                    Log.d(TAG, "afterTextChanged: " + text);
                    modifySalary(text, Url_.w_modify_fine, "fine");
                }
               return false;
            }
        });
        wsinfo_salary_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = wsinfo_salary_edit.getText().toString();
                    Log.d(TAG, "afterTextChanged: " + text);
                    // The base salary goes through its own request with the postsalary key rather
                    // than through modifySalary.
                    modifyContractSalary(text, "/salaryservice-employee/updatePostsalary");
                }
               return false;
            }
        });
        wsinfo_performance_salary_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE ) {
                    String text = wsinfo_performance_salary_edit.getText().toString();
                    // Empty performance text is sent as 0 instead of an empty value.
                    if (TextUtils.isEmpty(text))text="0";
                    Log.d(TAG, "afterTextChanged: " + text);
                    modifySalary(text, Url_.w_modify_jixiao, "acheBouns");
                }

               return false;
            }
        });
        wsinfo_punishment_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    String text = wsinfo_punishment_edit.getText().toString();
                    Log.d(TAG, "afterTextChanged: " + text);
                    modifySalary(text, Url_.w_modify_kaoqin, "kaoqinFine");

               return false;
            }
        });

        wsinfo_scroll.setOnLongClickListener(this);


        LinearLayout keyboardContainer = findViewById(R.id.keyboardPlace);
        // The keyboard is given the container and scroll view so it can place itself against the
        // content. Key code -6 hides it whichever of the four fields has focus.
        safeKeyboard = new SafeKeyboard(getApplicationContext(), keyboardContainer, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter,
                worker_salary_info_container, wsinfo_scroll, new SafeKeyboard.GetKeyListener() {
            @Override
            public void getKey(int keyCode) {
                if (keyCode == -6) {
                    if (wsinfo_salary_edit.isFocused()) {
                        String text = wsinfo_salary_edit.getText().toString();
                        if (TextUtils.isEmpty(text)) {
                        }
                    } else if (wsinfo_performance_salary_edit.isFocused()) {
                        String text = wsinfo_performance_salary_edit.getText().toString();
                        if (TextUtils.isEmpty(text)) {
                        }
                    } else if (wsinfo_punishment_edit.isFocused()) {
                        String text = wsinfo_punishment_edit.getText().toString();
                        if (TextUtils.isEmpty(text)) {
                        }
                    } else if (wsinfo_fine_edit.isFocused()) {
                        String text = wsinfo_fine_edit.getText().toString();
                        if (TextUtils.isEmpty(text)) {
                        }
                    }
                    safeKeyboard.hideKeyboard();
                }
            }
        });

        // Only these four fields use the custom keyboard. Other inputs, such as the cumulative
        // views, are not registered here.
        safeKeyboard.putEditText(wsinfo_salary_edit);
        safeKeyboard.putEditText(wsinfo_performance_salary_edit);
        safeKeyboard.putEditText(wsinfo_punishment_edit);
        safeKeyboard.putEditText(wsinfo_fine_edit);
        findViewById(R.id.add_byhand_last_education).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_continue_ed).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_house_rent).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_house_credit).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_older).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_medical).setOnClickListener(this);
    }

    /**
     * Finds every view that refreshUI, the tax sections and addWorker use. It must run before
     * refreshUI, which dereferences these fields. The manager flag only changes the title text.
     * The two tax titles get this activity as click listener to expand and collapse their
     * sections.
     */
    private void initUI() {
        if (isManager) {
            wsinfo_top.setText("完善管理员信息");
        }
        pop_cti_cumulative_money = findViewById(R.id.pop_cti_cumulative_money);
        pop_cti_cumulative_minus = findViewById(R.id.pop_cti_cumulative_minus);
        pop_cti_cumulative_add_tax = findViewById(R.id.pop_cti_cumulative_add_tax);
        pop_cti_cumulative_tax = findViewById(R.id.pop_cti_cumulative_tax);


        pop_cti_cumulative_sbgjj = findViewById(R.id.pop_cti_cumulative_sbgjj);
        pop_cti_cumulative_child_edu = findViewById(R.id.pop_cti_cumulative_child_edu);
        pop_cti_cumulative_con_edu = findViewById(R.id.pop_cti_cumulative_con_edu);
        pop_cti_cumulative_rend = findViewById(R.id.pop_cti_cumulative_rend);
        pop_cti_cumulative_loan = findViewById(R.id.pop_cti_cumulative_loan);
        pop_cti_cumulative_aged = findViewById(R.id.pop_cti_cumulative_aged);
        pop_cti_join_jobtime = findViewById(R.id.pop_cti_join_jobtime);
        wsinfo_salary_period_sal = findViewById(R.id.wsinfo_salary_period_sal);
        wsinfo_salary_period = findViewById(R.id.wsinfo_salary_period);
        wsinfo_sbgjj_t = findViewById(R.id.wsinfo_sbgjj_t);
        Log.d(TAG, "初始化ui: ");
        pop_cti_cumulative_group = findViewById(R.id.pop_cti_cumulative_group);
        pop_cti_special_tax_container = findViewById(R.id.pop_cti_special_tax_container);
        pop_cti_cumulative_tax_container = findViewById(R.id.pop_cti_cumulative_tax_container);
        cumulative_tax_img = findViewById(R.id.cumulative_tax_img);
        pop_cti_private_img = findViewById(R.id.pop_cti_private_img);
        pop_cti_cumulative_tax_title = findViewById(R.id.pop_cti_cumulative_tax_title);
        pop_cti_private_tax_title = findViewById(R.id.pop_cti_private_tax_title);

        wsinfo_actually_salary_edit = findViewById(R.id.wsinfo_actually_salary_edit);
        worker_salary_info_container = findViewById(R.id.worker_salary_info_container);
        wsinfo_salary_status = findViewById(R.id.wsinfo_salary_status);
        wsinfo_salary_edit = findViewById(R.id.wsinfo_salary_edit);
        wsinfo_performance_salary_edit = findViewById(R.id.wsinfo_performance_salary_edit);
        wsinfo_punishment_edit = findViewById(R.id.wsinfo_punishment_edit);
        wsinfo_subsidy = findViewById(R.id.wsinfo_subsidy);
        wsinfo_compensate_bonus = findViewById(R.id.wsinfo_compensate_bonus);
        wsinfo_img = findViewById(R.id.wsinfo_img);
        wsinfo_user_name = findViewById(R.id.wsinfo_user_name);
        wsinfo_fine_edit = findViewById(R.id.wsinfo_fine_edit);
        wsinfo_scroll = findViewById(R.id.wsinfo_scroll);
        pop_cti_cumulative_tax_title.setOnClickListener(this);
        pop_cti_private_tax_title.setOnClickListener(this);


        findViewById(R.id.wsinfo_sbgjj).setOnClickListener(this);
    }

    /**
     * Posts one field. modifyType is the request key, and url is the path appended to the manager
     * base. The reply only produces a toast: neither data nor the actual-pay total is updated, so
     * they keep the old values until the next query.
     */
    private void modifySalary(String text, String url, String modifyType) {
        Map<String, String> modifyPunishMap = new HashMap<>();

        modifyPunishMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        modifyPunishMap.put("salaryStaffId", salaryId);
        modifyPunishMap.put(modifyType, text);
        MyOkhttpUtils_.startBodyPost(this, modifyPunishMap, "https://api.payroll.example/manager" + url, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = (Result_) new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            Toast.makeText(WorkerSalaryInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            Log.d(TAG, "onResponse: " + result_.getMsg());
                        } else {
                            Log.d(TAG, "onResponse: " + result_.getMsg());

                            Toast.makeText(WorkerSalaryInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }
    /**
     * Same flow as modifySalary, with the key fixed to postsalary and the path given by the
     * caller.
     */
    private void modifyContractSalary(String text, String url) {
        Map<String, String> modifyPunishMap = new HashMap<>();

        modifyPunishMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        modifyPunishMap.put("salaryStaffId", salaryId);
        modifyPunishMap.put("postsalary", text);
        MyOkhttpUtils_.startBodyPost(this, modifyPunishMap, "https://api.payroll.example/manager" + url, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = (Result_) new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            Toast.makeText(WorkerSalaryInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            Log.d(TAG, "onResponse: " + result_.getMsg());
                        } else {
                            Log.d(TAG, "onResponse: " + result_.getMsg());

                            Toast.makeText(WorkerSalaryInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }
    /**
     * Bottom dialog for the pay sheet. modifySalaryStatus hands it to SalaryStatusListener, and
     * the cancel row closes it.
     */
    private AlertDialog chooseSalaryStateDialog;
    /**
     * Pay status code 1..4 in the order of the pay options: normal, delayed, stopped, no salary.
     * It is set by the sheet rows, posted by modifySalaryStatus, and saved with data by addWorker.
     */
    private int salar_status;


    /**
     * Back finishes before the fast-click guard, so it is never dropped. Any other click that
     * comes too soon after the last one is ignored. A click that passes closes the long-press
     * sheet before its case runs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wsinfo_back) {
            finish();
        }
        if (!FastClick.isFastClick()) return;
        PopWindowUtils.dismissAlertDialog(bottomDialog);
        switch (v.getId()) {
            // Deduction rows map to popup positions: 0 child education, 1 continuing education, 2
            // rent, 3 loan, 4 elder support, 5 medical. The position indexes gray_tips and
            // radioGroup_id.
            case R.id.add_byhand_last_continue_ed:

                showModifyPersonalTax(1, "继续教育");
                break;
            case R.id.add_byhand_last_education:
                showModifyPersonalTax(0, "子女教育");
                break;
            case R.id.add_byhand_last_house_credit://住房贷款
                showModifyPersonalTax(3, "住房贷款");
                break;
            case R.id.add_byhand_last_house_rent://住房租金
                showModifyPersonalTax(2, "住房租金");
                break;
            case R.id.add_byhand_last_medical:
                showModifyPersonalTax(5, "大病医疗");
                break;
            case R.id.add_byhand_last_older:
                showModifyPersonalTax(4, "赡养老人");
                break;
            case R.id.add_worker_last_sure:
                // Save runs only when a job time was loaded. addWorker repeats the check with a
                // toast.
                if (!TextUtils.isEmpty(jobTime)) {
                    addWorker();
                }
                break;

            case R.id.pop_cti_cumulative_tax_title:
                // Toggles the cumulative section and its arrow. After expanding, the scroll is
                // posted so it runs after layout, then moves 200 px down to bring the new rows
                // into view.
                if (pop_cti_cumulative_group.getVisibility() == View.VISIBLE) {
                    cumulative_tax_img.setImageResource(R.drawable.expand_icon_down);
                    pop_cti_cumulative_group.setVisibility(View.GONE);
                } else {
                    cumulative_tax_img.setImageResource(R.drawable.expand_icon_up);
                    pop_cti_cumulative_group.setVisibility(View.VISIBLE);
                    pop_cti_cumulative_group.post(new Runnable() {
                        @Override
                        public void run() {
                            wsinfo_scroll.smoothScrollBy(0, 200);
                        }
                    });
                }
                break;
            case R.id.pop_cti_private_tax_title:
                if (pop_cti_special_tax_container.getVisibility() == View.VISIBLE) {
                    pop_cti_private_img.setImageResource(R.drawable.expand_icon_down);

                    pop_cti_special_tax_container.setVisibility(View.GONE);
                } else {
                    pop_cti_private_img.setImageResource(R.drawable.expand_icon_up);
                    pop_cti_special_tax_container.setVisibility(View.VISIBLE);
                    pop_cti_special_tax_container.post(new Runnable() {
                        @Override
                        public void run() {
                            wsinfo_scroll.smoothScrollBy(0, 200);
                        }
                    });
                }

                break;
            //长按弹窗的正常发工资
            case R.id.wsinfo_normal_send:
                // Long-press sheet rows set the status, update the status label at once, and then
                // post it. The label is changed before the server answers.
                salar_status = 1;
                TextViewUtils_.setSalaryStatus(wsinfo_salary_status, salar_status);
                modifySalaryStatus(salar_status, chooseSalaryStateDialog);
                break;
            //长按弹窗的缓发工资
            case R.id.wsinfo_delay_salary:
                salar_status = 2;
                TextViewUtils_.setSalaryStatus(wsinfo_salary_status, salar_status);
                modifySalaryStatus(salar_status, chooseSalaryStateDialog);
                break;
            case R.id.wsinfo_stop_salary:
                salar_status = 3;
                TextViewUtils_.setSalaryStatus(wsinfo_salary_status, salar_status);

                modifySalaryStatus(salar_status, chooseSalaryStateDialog);
                break;
            case R.id.wsinfo_no_salary:
                salar_status = 4;
                TextViewUtils_.setSalaryStatus(wsinfo_salary_status, salar_status);
                modifySalaryStatus(salar_status, chooseSalaryStateDialog);

                break;
            case R.id.wsinfo_minus_salary:
                // Bonus editor prefilled from data, with its own keyboard for the four boxes. Save
                // turns empty boxes into "0" and passes all four values to modifyBonus, together
                // with the dialog to close on success.
                VerticalScrollConstrainLayout pop_modify_bonus = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_modify_bonus);
                EditText pop_mb_quarter_edit = pop_modify_bonus.findViewById(R.id.pop_mb_quarter_edit);
                EditText pop_mb_year_edit = pop_modify_bonus.findViewById(R.id.pop_mb_year_edit);
                EditText pop_mb_break_edit = pop_modify_bonus.findViewById(R.id.pop_mb_break_edit);
                EditText pop_mb_other_edit = pop_modify_bonus.findViewById(R.id.pop_mb_other_edit);

                TextViewUtils_.setTextNotEmptyAndZero(pop_mb_quarter_edit, data.getBouns());
                TextViewUtils_.setTextNotEmptyAndZero(pop_mb_year_edit, data.getEndBouns());
                TextViewUtils_.setTextNotEmptyAndZero(pop_mb_break_edit, data.getCompensation());
                TextViewUtils_.setTextNotEmptyAndZero(pop_mb_other_edit, data.getOtherSubsidyBouns());

                View modify_bonus_container = pop_modify_bonus.findViewById(R.id.modify_bonus_container);
                View pop_mb_save = pop_modify_bonus.findViewById(R.id.pop_mb_save);
                View pop_modify_bonus_otherarea = pop_modify_bonus.findViewById(R.id.pop_modify_bonus_otherarea);
                LinearLayout modify_bonus_keyboardPlace = pop_modify_bonus.findViewById(R.id.modify_bonus_keyboardPlace);
                modify_bonus_safeKeyboard = new SafeKeyboard(this, modify_bonus_keyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter,
                        pop_modify_bonus, modify_bonus_container, new SafeKeyboard.GetKeyListener() {
                    @Override
                    public void getKey(int keyCode) {
                        if (keyCode == -6) {
                            modify_bonus_safeKeyboard.hideKeyboard();
                        }
                    }
                });
                modify_bonus_safeKeyboard.putEditText(pop_mb_quarter_edit);
                modify_bonus_safeKeyboard.putEditText(pop_mb_year_edit);
                modify_bonus_safeKeyboard.putEditText(pop_mb_break_edit);
                modify_bonus_safeKeyboard.putEditText(pop_mb_other_edit);
                bonusDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_modify_bonus);
                pop_modify_bonus.setAlertDialog(bonusDialog);
                pop_mb_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String quarterBonus = pop_mb_quarter_edit.getText().toString();
                        if (TextUtils.isEmpty(quarterBonus)) {
                            quarterBonus = "0";
                        }
                        String yearBonus = pop_mb_year_edit.getText().toString();
                        if (TextUtils.isEmpty(yearBonus)) {
                            yearBonus = "0";
                        }
                        String breakBonus = pop_mb_break_edit.getText().toString();
                        if (TextUtils.isEmpty(breakBonus)) {
                            breakBonus = "0";
                        }
                        String otherBonus = pop_mb_other_edit.getText().toString();
                        if (TextUtils.isEmpty(otherBonus)) {
                            otherBonus = "0";
                        }
                        modifyBonus(quarterBonus, yearBonus, breakBonus, otherBonus, bonusDialog);
                    }
                });
                break;
            case R.id.wsinfo_privodent_fund:
                // Subsidy editor: builds a keyboard for the recycler rows and loads the rows
                // through the two-argument initSubsidyNetData. Save posts the changed rows and
                // closes the dialog. Any dismissal, by save or otherwise, runs querySalaryInfo to
                // reload the totals.
                VerticalScrollConstrainLayout personal_subsidy = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_personal_subsidy);
                ScrollView pop_ps_scroll = personal_subsidy.findViewById(R.id.pop_ps_scroll);
                personal_subsidy.setContentScrollView(pop_ps_scroll);
                personal_subsidy.findViewById(R.id.pop_ps_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveNewSubsidy();
                        PopWindowUtils.dismissDialog(modifySubsidyDialog);
                    }
                });
                LinearLayout bonuskeyboardContainer = personal_subsidy.findViewById(R.id.keyboardPlace);
                pop_ps_recycler = (RecyclerView) personal_subsidy.findViewById(R.id.pop_ps_recycler);
                personal_subsidy.setRecyclerView(pop_ps_recycler);
                this.subsidy_safeKeyboard = new SafeKeyboard(this, bonuskeyboardContainer, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter,
                        personal_subsidy, pop_ps_recycler, new SafeKeyboard.GetKeyListener() {
                    @Override
                    public void getKey(int keyCode) {
                        if (keyCode == -6) {
                            subsidy_safeKeyboard.hideKeyboard();
                        }
                    }
                });

                initSubsidyNetData(personal_subsidy, subsidy_safeKeyboard);


                SoftInputShelterUtils.letSoftInputDontShelterView(personal_subsidy, personal_subsidy.findViewById(R.id.pop_ps_save));
                modifySubsidyDialog = PopWindowUtils.createBottomDialog_(this, personal_subsidy);
                personal_subsidy.setDialog(modifySubsidyDialog);
                modifySubsidyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        querySalaryInfo();
                    }
                });
                break;

            //社保公积金
            case R.id.wsinfo_sbgjj:

                // Opens the social insurance screen with request code 200. onActivityResult reacts
                // only to result code 100 and ignores the request code.
                Intent sbgjjintent = new Intent(this, SocialFundsActivity.class);
                sbgjjintent.putExtra("salaryStaffId", salaryId);
                sbgjjintent.putExtra("normal_worker", normal_worker);
                ActivityUtils.startActivityForResult(this, sbgjjintent,200);
              break;
            //发放工资
            case R.id.wsinfo_set_salary:
                View choose_view = PopWindowUtils.inflatePopView(this, R.layout.pop_pay_way);
                ((TextView) choose_view.findViewById(R.id.pop_pay_way_titile)).setText("发放工资");
                RecyclerView pop_pay_way_recycler = choose_view.findViewById(R.id.pop_pay_way_recycler);
                choose_view.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(chooseSalaryStateDialog);
                    }
                });
                // Four rows built in code in status order, so list position + 1 is the status
                // code. The fourth row has a title and no content text.
                List<SalaryState_> list = new ArrayList<>();
                SalaryState_ salaryState_1 = new SalaryState_();
                salaryState_1.setContent("正常发放工资、社保、公积金");
                salaryState_1.setTitle("正常发放");
                list.add(salaryState_1);
                SalaryState_ salaryState_2 = new SalaryState_();
                salaryState_2.setContent("社保、公积金、个税正常缴纳，不发工资");
                salaryState_2.setTitle("缓发工资");
                list.add(salaryState_2);
                SalaryState_ salaryState_3 = new SalaryState_();
                salaryState_3.setContent("停薪后，该员工将从工资表删除！");
                salaryState_3.setTitle("停发工资");
                list.add(salaryState_3);
                SalaryState_ salaryState_4 = new SalaryState_();
                salaryState_4.setTitle("无工资");
                list.add(salaryState_4);
                RecyclerAdapter salaryStateAdapter = new RecyclerAdapter(list, WorkerSalaryInfoActivity_salaryState_49);
                salaryStateAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Position 0..3 maps to status 1..4. For example, tapping the delayed row
                        // posts 2 and passes the sheet dialog along for the reply.
                        if (position == 0) {
                            salar_status = 1;

                        } else if (position == 1) {
                            salar_status = 2;

                        } else if (position == 2) {
                            salar_status = 3;

                        } else if (position == 3) {
                            salar_status = 4;

                        } else {

                            list.clear();
                            PopWindowUtils.dismissAlertDialog(chooseSalaryStateDialog);

                        }
                        modifySalaryStatus(salar_status, chooseSalaryStateDialog);
                    }
                });
                pop_pay_way_recycler.setAdapter(salaryStateAdapter);


                chooseSalaryStateDialog = PopWindowUtils.createBottomDialog( this,choose_view);
                break;
            case R.id.wsinfo_tax_btn:
                // The tax screen gets the salary id and the name as currently displayed.
                Intent intent = new Intent(this, CompleteTaxInfoActivity.class);
                intent.putExtra("salaryStaffId", salaryId);
                intent.putExtra("name", wsinfo_user_name.getText().toString());
                ActivityUtils.startActivityWithIntent(intent, this);
                break;
            default:
                break;
        }

    }

    /**
     * Rows behind psAdapter: the enterprise catalogue plus one blank SubsidyCompany at the end for
     * a new entry. saveNewSubsidy walks it by index, matching the adapter's edit maps, which are
     * keyed by row position.
     */
    private List<QuerySubsidy_.SubsidyCompany> msList;
    private RecyclerView pop_ps_recycler;

    private RecyclerAdapter psAdapter;
    private Dialog modifySubsidyDialog;
    private View pop_tips_modify_subsidy;
    private AlertDialog modifySubsidyTipsDialog;
    private SafeKeyboard modify_bonus_safeKeyboard;
    private AlertDialog bonusDialog;
    private AlertDialog bottomDialog;
    private static String punishUrl = "/up/kq/money";
    private static String salaryUrl = "/salary/contract";
    private static String performanceBonusUrl = "/update/jxbouns";


    /**
     * Loads the employee's subsidies and the enterprise catalogue. Each catalogue entry is linked
     * to the employee subsidy whose subsidyIdEnterprise equals its id, and the total is shown in
     * wsinfo_subsidy. data must already be set, since userId comes from it. A missing list in the
     * reply is logged and leaves the view unchanged.
     */
    private void initSubsidyNetData() {
        Map<String, String> querySubsidyMap = new HashMap<>();
        querySubsidyMap.put("userId", data.getUserId());
        querySubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.startBodyPost(this, querySubsidyMap, "https://api.payroll.example/usermanager/employee-buzhubutie/queryBuzhuButie", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                QuerySubsidy_ querySubsidyData_ = (QuerySubsidy_) new MyOkhttpUtils_<QuerySubsidy_>().getGsonClass(response, QuerySubsidy_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (querySubsidyData_ != null && querySubsidyData_.getCode() == 0) {
                            subsidyList = querySubsidyData_.getData().getSubsidy();
                            subsidyCompanyList = querySubsidyData_.getData().getSubsidyCompany();
                            if (subsidyList == null || subsidyCompanyList == null) {
                                Log.d(TAG, "subsidyList: " + (subsidyList == null ? "null" : subsidyList.size())
                                        + ",subsidyCompanyList:" + (subsidyCompanyList == null ? "null" : subsidyCompanyList.size()));
                                return;
                            }
                            String subsidyMoney = "0";

                            for (int i = 0; i < subsidyList.size(); i++) {
                                for (int j = 0; j < subsidyCompanyList.size(); j++) {
                                    if (subsidyList.get(i).getSubsidyIdEnterprise().equals(subsidyCompanyList.get(j).getId())) {
                                        subsidyCompanyList.get(j).setSubsidyId(subsidyList.get(i).getSubsidyId());
                                    }
                                }
                                // The total is kept as text and added with BigDecimal. For
                                // example, 100.50 and 200 give 100.5 and then 300.5.
                                subsidyMoney = subsidyList.get(i).getSubsidyMoney().add(new BigDecimal(subsidyMoney)).stripTrailingZeros().toPlainString();
                            }
                            TextViewUtils_.setTextNotEmptyAndZero(wsinfo_subsidy, subsidyMoney);
                            // psAdapter is null until the subsidy dialog has been opened once.
                            // After that, every re-query refills msList.
                            if (psAdapter != null) {
                                msList.clear();
                                msList.addAll(subsidyCompanyList);
                                msList.add(new QuerySubsidy_.SubsidyCompany());
                                // The edit maps are replaced with empty ones so typed values keyed
                                // by old row positions do not apply to the refilled rows.
                                psAdapter.setEditNameMap(new HashMap<Integer, String>());
                                psAdapter.setEditMoneyMap(new HashMap<Integer, String>());
                                psAdapter.setSubsidyList(subsidyList);
                                psAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Creates a fresh row list and adapter for the newly opened dialog before querying, so the
     * rows appear when the reply arrives. The linking is the same as in the no-argument overload,
     * without the total. The blank row is added after the catalogue rows so it is always last.
     */
    private void initSubsidyNetData(VerticalScrollConstrainLayout personal_subsidy, SafeKeyboard safeKeyboard) {
        msList = new ArrayList<>();
        psAdapter = new RecyclerAdapter(msList, WorkerSalaryInfoActivity_subsidy_53);
        psAdapter.setSafeKeyboard(safeKeyboard);
        psAdapter.setUserId(data.getUserId());
        pop_ps_recycler.setAdapter(psAdapter);
        Map<String, String> querySubsidyMap = new HashMap<>();
        querySubsidyMap.put("userId", data.getUserId());
        querySubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.startBodyPost(this, querySubsidyMap, "https://api.payroll.example/usermanager/employee-buzhubutie/queryBuzhuButie", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                QuerySubsidy_ querySubsidyData_ = (QuerySubsidy_) new MyOkhttpUtils_<QuerySubsidy_>().getGsonClass(response, QuerySubsidy_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (querySubsidyData_ != null && querySubsidyData_.getCode() == 0) {
                            psAdapter.setEditNameMap(new HashMap<Integer, String>());
                            psAdapter.setEditMoneyMap(new HashMap<Integer, String>());
                            subsidyList = querySubsidyData_.getData().getSubsidy();
                            subsidyCompanyList = querySubsidyData_.getData().getSubsidyCompany();
                            if (subsidyList == null || subsidyCompanyList == null) {
                                Log.d(TAG, "subsidyList: " + (subsidyList == null ? "null" : subsidyList.size())
                                        + ",subsidyCompanyList:" + (subsidyCompanyList == null ? "null" : subsidyCompanyList.size()));
                                return;
                            }
                            for (int i = 0; i < subsidyList.size(); i++) {
                                Log.d(TAG, "run: " + i);
                                for (int j = 0; j < subsidyCompanyList.size(); j++) {
                                    if (subsidyList.get(i).getSubsidyIdEnterprise().equals(subsidyCompanyList.get(j).getId())) {
                                        subsidyCompanyList.get(j).setSubsidyId(subsidyList.get(i).getSubsidyId());
                                    }
                                }
                            }
                            psAdapter.setSubsidyList(subsidyList);
                            msList.clear();
                            msList.addAll(subsidyCompanyList);
                            originalNums = msList.size();
                            msList.add(new QuerySubsidy_.SubsidyCompany());
                            psAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts each checked row that has a typed name. A row whose typed name differs from a
     * non-empty existing name gets a confirmation dialog instead. A row without a subsidyId posts
     * at once with the typed money, if any. A row with a subsidyId posts only when money was also
     * typed. Unchecked rows and rows with no typed name are skipped.
     */
    private void saveNewSubsidy() {
        Map<Integer, String> editMoneyMap = psAdapter.getEditMoneyMap();
        Map<Integer, String> editNameMap = psAdapter.getEditNameMap();
        for (int i = 0; i < msList.size(); i++) {//一行一行的
            QuerySubsidy_.SubsidyCompany subsidyCompany = msList.get(i);
            String editName = editNameMap.get(i);//填写的输入的补助名称
            if (subsidyCompany.isChecked() && !TextUtils.isEmpty(editName)) {//已经选中

                String subsidyName = subsidyCompany.getSubsidyName();//原来的补助名称
                String subsidyMoney = editMoneyMap.get(i);//修改的金额
                // A renamed existing subsidy opens a confirmation dialog instead, and only its
                // confirm button posts the rename.
                if (!TextUtils.isEmpty(subsidyName) && !subsidyName.equals(editName)) {//修改了名称而且原来名称不为空
                    showTipsModifySubsidy(subsidyCompany, editMoneyMap.get(i), editName);
                    continue;
                }
                //补助id为空，就直接上传到服务器
                if (TextUtils.isEmpty(subsidyCompany.getSubsidyId())) {
                    postSaveNewSubsidy(subsidyCompany, editMoneyMap.get(i), editName);
                } else if (!TextUtils.isEmpty(subsidyCompany.getSubsidyId())) {
                    if (!TextUtils.isEmpty(editName) && !TextUtils.isEmpty(subsidyMoney)) {
                        Log.d(TAG, "修改补助金额");
                        postSaveNewSubsidy(subsidyCompany, subsidyMoney, editName);
                    }
                }
            }
        }
    }

    /**
     * Builds a confirmation dialog showing the old name and the new one, with the new name styled
     * by getSpannableStringBuilder. Confirm closes it and posts the rename with the captured
     * money. Cancel only closes it, so the rename is dropped.
     */
    private void showTipsModifySubsidy(QuerySubsidy_.SubsidyCompany subsidyCompany, String money, String name) {
        pop_tips_modify_subsidy = PopWindowUtils.inflatePopView(this, R.layout.pop_tips_modify_subsidy);
        ((TextView) pop_tips_modify_subsidy.findViewById(R.id.modify_subsidy_oname)).setText("确定将 " + subsidyCompany.getSubsidyName());
        SpannableStringBuilder stringBuilder = TextViewUtils_.getSpannableStringBuilder("修改为 " + name, name, "");
        ((TextView) pop_tips_modify_subsidy.findViewById(R.id.modify_subsidy_new_name)).setText(stringBuilder);
        pop_tips_modify_subsidy.findViewById(R.id.modify_subsidy_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(modifySubsidyTipsDialog);
            }
        });
        pop_tips_modify_subsidy.findViewById(R.id.modify_subsidy_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(modifySubsidyTipsDialog);
                postSaveNewSubsidy(subsidyCompany, money, name);
            }
        });

        modifySubsidyTipsDialog = PopWindowUtils.createDialog(this, pop_tips_modify_subsidy, R.dimen.x270, R.dimen.x270);

    }

    /**
     * Posts from a one-task executor. shutdown lets the queued task finish and then ends the
     * thread. The subsidyId key carries the catalogue entry's id. Both name branches send the
     * typed name. The reply is handled on the HTTP callback thread, and querySalaryInfo switches
     * to the UI thread on its own.
     */
    private void postSaveNewSubsidy(QuerySubsidy_.SubsidyCompany subsidyCompany, String subsidyAmt, String subsidyName) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> saveSubsidyMap = new HashMap<>();
                saveSubsidyMap.put("salaryStaffId", salaryId);
                saveSubsidyMap.put("userId", data.getUserId());
                String subsidyId = subsidyCompany.getSubsidyId();
                if (!TextUtils.isEmpty(subsidyId)) {//已有补助
                    saveSubsidyMap.put("subsidyName", subsidyName);//新补助名称
                } else {
                    //第一次新建
                    saveSubsidyMap.put("subsidyName", subsidyName);
                }
                saveSubsidyMap.put("subsidyId", subsidyCompany.getId());
                saveSubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(WorkerSalaryInfoActivity.this));
                saveSubsidyMap.put("subsidyAmt", subsidyAmt);
                MyOkhttpUtils_.startBodyPost(WorkerSalaryInfoActivity.this, saveSubsidyMap, "https://api.payroll.example/usermanager/employee-buzhubutie/addSubsidy", new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        Result_ result_ = (Result_) new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        if (result_.getCode() == 0) {
                            Log.d(TAG, "添加补助成功");
                            //添加成功后重新查询工资信息
                            querySalaryInfo();
                        } else {
                            Log.d(TAG, "添加补助失败");
                        }
                    }
                });
            }
        });
        executorService.shutdown();
    }

    /**
     * Posts the status code. SalaryStatusListener receives the activity, the code and the dialog
     * so it can handle the reply and close the sheet.
     */
    private void modifySalaryStatus(int salar_status, AlertDialog choose_education_popWindow) {
        Map<String, String> modifyStatusMap = new HashMap<>();
        modifyStatusMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        modifyStatusMap.put("salaryStaffId", salaryId);
        modifyStatusMap.put("salaryStatus", salar_status + "");
        MyOkhttpUtils_.startBodyPost(this, modifyStatusMap, "https://api.payroll.example/manager" + Url_.w_salary_status, new SalaryStatusListener(this, salar_status, choose_education_popWindow));
    }

    /**
     * Posts the four bonus amounts under the server keys: year-end as endBouns, quarter as bouns,
     * break as compensation, other as otherSubsidy. On code 0 the bean is updated and the sum
     * shown, grey when zero. The sum uses Integer.parseInt, so for example 1000, 500, 0, 0 shows
     * 1500, and decimal text throws.
     */
    private void modifyBonus(String quarterBonus, String yearBonus, String breakBonus, String otherBonus, Dialog pop_mb_window) {
        Map<String, String> modifyBonusMap = new HashMap<>();
        modifyBonusMap.put("salaryStaffId", salaryId);
        modifyBonusMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        modifyBonusMap.put("endBouns", yearBonus);
        modifyBonusMap.put("bouns", quarterBonus);
        modifyBonusMap.put("compensation", breakBonus);
        modifyBonusMap.put("otherSubsidy", otherBonus);
        MyOkhttpUtils_.startBodyPost(this, modifyBonusMap, "https://api.payroll.example/manager/salaryservice-employee/updateBonus", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                BonusData_ bonusData_ = (BonusData_) new MyOkhttpUtils_<BonusData_>().getGsonClass(response, BonusData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bonusData_.getCode() == 0) {
                            data.setCompensation(breakBonus);
                            data.setEndBouns(yearBonus);
                            data.setBouns(quarterBonus);
                            data.setOtherSubsidyBouns(otherBonus);
                            int money = Integer.parseInt(breakBonus) + Integer.parseInt(yearBonus)+ Integer.parseInt(quarterBonus) + Integer.parseInt(otherBonus);
                            if (money==0){
                                TextViewUtils_.setTextColor(wsinfo_compensate_bonus,money+"","#999999");
                            }else {
                                TextViewUtils_.setTextNotEmptyAndZero(wsinfo_compensate_bonus, money);

                            }
                            PopWindowUtils.dismissDialog(pop_mb_window);
                        } else {
                            Toast.makeText(WorkerSalaryInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }

    /**
     * Back first closes the custom keyboard when stillNeedOptManually(false) reports it open. Only
     * the next back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (safeKeyboard != null && safeKeyboard.stillNeedOptManually(false)) {
            safeKeyboard.hideKeyboard();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The same check at key-down for the back key. Returning true consumes the key so the
        // keyboard closes without leaving.
        if (KeyEvent.KEYCODE_BACK == keyCode && safeKeyboard != null && safeKeyboard.stillNeedOptManually(false)) {
            safeKeyboard.hideKeyboard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onLongClick(View v) {
        // Vibrates for 200 ms and opens the status sheet. Its four rows route to onClick through
        // this listener. Returning false reports the long click as not handled.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_worker_sinfo_longclick);
        bottomDialog =PopWindowUtils.createBottomNoGrayDialog(this,pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        pop_roster_bottom.findViewById(R.id.wsinfo_normal_send).setOnClickListener(this);
        pop_roster_bottom.findViewById(R.id.wsinfo_delay_salary).setOnClickListener(this);
        pop_roster_bottom.findViewById(R.id.wsinfo_stop_salary).setOnClickListener(this);
        pop_roster_bottom.findViewById(R.id.wsinfo_no_salary).setOnClickListener(this);
        return false;
    }

    /**
     * Opens a full-screen popup for one deduction position. It shows that position's tip and
     * option group, pre-checks the option for the current code, and wires the group's checkboxes
     * to resetChecboxUI. key is reset so a code from an earlier popup is not reused.
     * pop_child_education_View is replaced, and the checkbox handlers read it.
     */
    private void showModifyPersonalTax(int position, String title) {
        key = "";
        pop_child_education_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.activity_personal_tax);
        pop_child_education_View.findViewById(R.id.personal_tax_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(WorkerSalaryInfoActivity.this, StrategyWebViewActivity.class);
            }
        });
        pop_tax_window = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, pop_child_education_View);
        pop_child_education_View.setPopWindow(pop_tax_window);
        pop_child_education_View.findViewById(R.id.personal_tax_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopWindow(pop_tax_window);
            }
        });
        TextView personal_tax_tips_1 = ((TextView) pop_child_education_View.findViewById(R.id.personal_tax_tips_1));
        personal_tax_tips_1.setText(gray_tips[position]);
        pop_child_education_View.findViewById(radioGroup_id[position]).setVisibility(View.VISIBLE);
        ((TextView) pop_child_education_View.findViewById(R.id.personal_tax_top)).setText(title);
        // Stored code n checks the (n − 1)th id, and 0 or a negative code checks nothing. For
        // example, house_loan 1 checks loan_radiobtn_500, and provide_old 2 checks
        // pension_rg_radiobtn_input.
        if (position == 0) {
            if (child_education > 0) {
                ((CheckBox) pop_child_education_View.findViewById(child_education_ids[child_education - 1])).setChecked(true);
            }
            setCheckBoxClick(child_education_ids);
        } else if (position == 1) {

            if (continue_education > 0) {
                ((CheckBox) pop_child_education_View.findViewById(continue_education_ids[continue_education - 1])).setChecked(true);
            }
            setCheckBoxClick(continue_education_ids);
        } else if (position == 2) {

            if (house_rent > 0) {
                ((CheckBox) pop_child_education_View.findViewById(rent_ids[house_rent - 1])).setChecked(true);
            }
            setCheckBoxClick(rent_ids);
        } else if (position == 3) {

            if (house_loan > 0) {
                ((CheckBox) pop_child_education_View.findViewById(loan_ids[house_loan - 1])).setChecked(true);
            }
            setCheckBoxClick(loan_ids);
        } else if (position == 4) {
            if (provide_old > 0) {
                ((CheckBox) pop_child_education_View.findViewById(old_ids[provide_old - 1])).setChecked(true);
            }
            setCheckBoxClick(old_ids);
        } else if (position == 5) {

            if (medical_key > 0) {
                ((CheckBox) pop_child_education_View.findViewById(medical_ids[medical_key - 1])).setChecked(true);
            }
            setCheckBoxClick(medical_ids);
        }


    }

    /**
     * Click listeners, not check-change listeners, are used, so the setChecked calls inside
     * resetChecboxUI do not call it again.
     */
    private void setCheckBoxClick(final int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            pop_child_education_View.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetChecboxUI(v.getId(), ids);
                }
            });
        }
    }

    /**
     * Makes one group's checkboxes behave like radio buttons that can also be cleared. After a
     * click, the clicked box keeps its new state and the others in ids are unchecked. A checked
     * box stores its code in the field and in key. An unchecked one sets the field to 0 and key to
     * "0". Here position 4 is the medical branch and 5 the elder-support branch, the reverse of
     * the popup numbering in onClick.
     */
    private void resetChecboxUI(int click_checkbox_id, int[] child_education_ids) {
        CheckBox click_checkbox = (CheckBox) pop_child_education_View.findViewById(click_checkbox_id);
        // Preset values that the switches below overwrite. "-2" remains only for a checked box
        // whose id has no case.
        if (!click_checkbox.isChecked()) {
            key = "-1";

        } else {
            key = "-2";
        }
        for (int i = 0; i < child_education_ids.length; i++) {
            if (child_education_ids[i] != click_checkbox_id) {
                ((CheckBox) pop_child_education_View.findViewById(child_education_ids[i])).setChecked(false);
            }
        }
        int position = 0;
        if (click_checkbox.isChecked()) {
            switch (click_checkbox_id) {
                case R.id.ce_radiobtn_1000:
                    position = 0;
                    key = 2 + "";
                    child_education = 2;
                    break;
                case R.id.ce_radiobtn_500:
                    position = 0;
                    key = 1 + "";
                    child_education = 1;
                    ((CheckBox) pop_child_education_View.findViewById(R.id.ce_radiobtn_1000)).setChecked(false);
                    break;

                case R.id.continue_edu_radiobtn_0:
                    key = -1 + "";
                    continue_education = -1;
                    position = 1;
                    break;
                case R.id.continue_edu_radiobtn_3600:
                    key = 2 + "";
                    continue_education = 2;
                    position = 1;
                    break;
                case R.id.continue_edu_radiobtn_400:
                    position = 1;
                    key = 1 + "";
                    continue_education = 1;

                    break;
                case R.id.rend_radiobtn_0:
                    key = -1 + "";
                    house_rent = -1;
                    position = 2;
                    break;
                case R.id.rend_radiobtn_1100:
                    key = 2 + "";
                    house_rent = 2;
                    position = 2;

                    break;
                case R.id.rend_radiobtn_1500:
                    key = 3 + "";
                    house_rent = 3;
                    position = 2;

                    break;
                case R.id.rend_radiobtn_800:
                    position = 2;

                    key = 1 + "";
                    house_rent = 1;

                    break;
                case R.id.loan_radiobtn_0:
                    key = -1 + "";
                    house_loan = -1;
                    position = 3;
                    break;
                case R.id.loan_radiobtn_1000:
                    key = 2 + "";
                    house_loan = 2;
                    position = 3;
                    break;
                case R.id.loan_radiobtn_500:
                    key = 1 + "";
                    house_loan = 1;
                    position = 3;

                    break;
                case R.id.pension_rg_radiobtn_2000:
                    key = 1 + "";
                    provide_old = 1;
                    position = 5;
                    break;
                // The typed-amount elder option stores code 2. The amount itself is read in the
                // position 5 branch below.
                case R.id.pension_rg_radiobtn_input:
                    key = 2 + "";
                    provide_old = 2;
                    money = "";
                    position = 5;

                    break;
                case R.id.medical_insurance_radiobtn_15:
                    key = 1 + "";
                    medical_key = 1;
                    position = 4;
                    break;
                default:
                    break;

            }
        } else {
            switch (click_checkbox_id) {
                case R.id.continue_edu_radiobtn_0:

                case R.id.continue_edu_radiobtn_400:
                case R.id.continue_edu_radiobtn_3600:
                    continue_education = 0;
                    position = 1;
                    break;
                case R.id.rend_radiobtn_0:
                case R.id.rend_radiobtn_800:
                case R.id.rend_radiobtn_1100:
                case R.id.rend_radiobtn_1500:
                    house_rent = 0;
                    position = 2;
                    break;
                case R.id.loan_radiobtn_0:
                case R.id.loan_radiobtn_500:
                case R.id.loan_radiobtn_1000:
                    house_loan = 0;
                    position = 3;
                    break;
                case R.id.pension_rg_radiobtn_2000:
                case R.id.pension_rg_radiobtn_input:
                    provide_old = 0;
                    money = "";
                    position = 5;
                    break;
                case R.id.medical_insurance_radiobtn_15:
                    medical_key = 0;
                    position = 4;
                    break;
                case R.id.ce_radiobtn_500:
                case R.id.ce_radiobtn_1000:
                    child_education = 0;
                    position = 0;
                    break;
                default:
                    break;
            }
            key = 0 + "";
        }
        // The summary label comes from DataTagUtils_ for the key. For example, checking
        // ce_radiobtn_500 passes "1", and clearing it passes "0".
        if (position == 0) {
            TextViewUtils_.setTextNotEmpty(add_byhand_last_education, DataTagUtils_.getChildEducation(key) + "");

        }
        if (position == 1) {
            TextViewUtils_.setTextNotEmpty(add_byhand_last_continue_ed, DataTagUtils_.getContinueEducation(key) + "");
        }
        if (position == 2) {
            TextViewUtils_.setTextNotEmpty(add_byhand_last_house_rent, DataTagUtils_.getHouseRent(key) + "");
        }
        if (position == 3) {
            TextViewUtils_.setTextNotEmpty(add_byhand_last_house_credit, DataTagUtils_.getHouseLoan(key) + "");
        }
        // A checked medical option needs an amount typed in the popup. Without one, the box is
        // unchecked again, a toast asks for it, and the summary row is not changed. Clearing the
        // option shows the none label.
        if (position == 4) {
            healthAmt = ((EditText) pop_child_education_View.findViewById(R.id.medical_insurance_edit)).getText().toString();
            if (TextUtils.isEmpty(healthAmt) && !key.equals(0 + "")) {
                Log.d(TAG, "大病医疗金额money is null");
                Toast.makeText(this, "大病医疗金额未完善信息", Toast.LENGTH_SHORT).show();
                click_checkbox.setChecked(false);
                return;
            }
            if (key.equals(0 + "")) {
                TextViewUtils_.setTextNotEmpty(add_byhand_last_medical, "无");
            } else {
                TextViewUtils_.setTextNotEmpty(add_byhand_last_medical, healthAmt);

            }
        }
        if (position == 5) {


            // For code 2 the typed amount becomes both key and the summary text: typing 1000 shows
            // 1000. Other codes show the DataTagUtils_ label.
            oldAve = ((EditText) pop_child_education_View.findViewById(R.id.pension_rg_edit)).getText().toString();
            if (key.equals(2 + "")) {
                key = oldAve;
                TextViewUtils_.setTextNotEmpty(add_byhand_last_older, key);

            } else {
                TextViewUtils_.setTextNotEmpty(add_byhand_last_older, DataTagUtils_.getPayOld(key) + "");
            }
            // key has been replaced by the entered amount above, so check the selected option instead
            if (TextUtils.isEmpty(oldAve) && provide_old == 2) {
                Log.d(TAG, "赡养老人money is null");
                click_checkbox.setChecked(false);
                Toast.makeText(this,"未完善信息",Toast.LENGTH_SHORT).show();

                return;
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries a city from the social fund screen. An empty city shows the no
        // label, and otherwise the city name replaces the yes label set by refreshUI.
        if (resultCode==100){
            if (data!=null){
                 citystring = data.getExtras().getString("city");
                if (TextUtils.isEmpty(citystring)){
                    TextViewUtils_.setText(wsinfo_sbgjj_t,"否");
                }else {
                    TextViewUtils_.setText(wsinfo_sbgjj_t,citystring);
                }
            }
        }
    }



    /**
     * Copies the edited amounts, cumulative figures and deduction codes into data, then posts the
     * whole bean as JSON and finishes on code 0. Empty cumulative views are stored as 0 through
     * getEmptyDoubleReturnZero. A non-zero reply or a failure leaves the screen open with nothing
     * shown to the user.
     */
    private void addWorker() {
        if (TextUtils.isEmpty(jobTime)) {
            Toast.makeText(this, "没有入职日期，请前往花名册添加", Toast.LENGTH_SHORT).show();
            return;
        }
        String deSalaryString = wsinfo_salary_edit.getText().toString();
        data.setDeSalary(deSalaryString);
        data.setkSalary(wsinfo_punishment_edit.getText().toString());
        data.setJobTime(jobTime);
        data.setFine(wsinfo_fine_edit.getText().toString());
        String pop_cti_cumulative_money_content = pop_cti_cumulative_money.getText().toString();
        data.setCumulativeSalary(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_money_content));
        String pop_cti_cumulative_minus_content = pop_cti_cumulative_minus.getText().toString();
        data.setCumulativeThreshold(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_minus_content));
        String pop_cti_cumulative_tax_content = pop_cti_cumulative_tax.getText().toString();
        data.setCumulativeTax(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_tax_content));
        String pop_cti_cumulative_add_tax_content = pop_cti_cumulative_add_tax.getText().toString();
        data.setCumulativeTaxAmt(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_add_tax_content));
        String pop_cti_cumulative_sbgjj_content = pop_cti_cumulative_sbgjj.getText().toString();
        data.setCumulativeProvident(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_sbgjj_content));
        String pop_cti_cumulative_child_edu_content = pop_cti_cumulative_child_edu.getText().toString();
        data.setCumulativeChild(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_child_edu_content));
        String pop_cti_cumulative_con_edu_content = pop_cti_cumulative_con_edu.getText().toString();
        data.setCumulativeNextTeach(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_con_edu_content));
        String pop_cti_cumulative_rend_content = pop_cti_cumulative_rend.getText().toString();
        data.setCumulativeRent(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_rend_content));
        String pop_cti_cumulative_loan_content = pop_cti_cumulative_loan.getText().toString();
        data.setCumulativeHousingLoan(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_loan_content));
        String pop_cti_cumulative_aged_content = pop_cti_cumulative_aged.getText().toString();
        data.setCumulativeSupport(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_aged_content));
        Log.d(TAG, "jobtime:" + jobTime);
        Date date = DateUtils_.String2Date(jobTime, "yyyy-MM-dd");
        int month = date.getMonth() + 1;
        Log.d(TAG, "month: " + month);
        // The cumulative views are required only when contractType is not 2 and the job month is
        // not the current month. A person hired this month may leave them empty.
        if (contractType != 2 && month != DateUtils_.getMonth()) {
            if (TextUtils.isEmpty(pop_cti_cumulative_money_content)//应发工资
                    || TextUtils.isEmpty(pop_cti_cumulative_minus_content)//减除费用
                    || TextUtils.isEmpty(pop_cti_cumulative_tax_content)//累计应纳税额
                    || TextUtils.isEmpty(pop_cti_cumulative_add_tax_content)//累计应纳税所得额
                    || TextUtils.isEmpty(pop_cti_cumulative_sbgjj_content)//累计社保公积金
                    || TextUtils.isEmpty(pop_cti_cumulative_child_edu_content)//子女教育
                    || TextUtils.isEmpty(pop_cti_cumulative_con_edu_content)//继续教育
                    || TextUtils.isEmpty(pop_cti_cumulative_rend_content)//住房租金
                    || TextUtils.isEmpty(pop_cti_cumulative_loan_content)//住房贷款利息
                    || TextUtils.isEmpty(pop_cti_cumulative_aged_content)) {
                Toast.makeText(this, "累计薪酬扣税项目未完善", Toast.LENGTH_SHORT).show();
                return;


            }
        }


        data.setDeductionChild(child_education);
        data.setDeductionTeach(continue_education);
        data.setProvideAged(provide_old);
        data.setHouseRent(house_rent);
        data.setHousingLoan(house_loan);
        data.setHealth(medical_key);
        data.setHealthAmt(healthAmt);

        data.setAcheBouns(wsinfo_performance_salary_edit.getText().toString());


        data.setSalaryStatus(salar_status);
        // The elder amount is sent only when one was typed, so the loaded oldAve in data stays
        // otherwise.
        if (!TextUtils.isEmpty(oldAve)) {
            data.setOldAve(Double.parseDouble(oldAve));
        }
        String jsonModifyTax = new Gson().toJson(data);
        MyOkhttpUtils_.start_jsonString(this, jsonModifyTax, "https://api.payroll.example/manager/salaryservice-employee/updateEmployeeStaffInfo",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "complete_tax_info onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = (Result_) new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    finish();
                                    Toast.makeText(WorkerSalaryInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Recomputes the cumulative taxable income and tax after any change to one of the watched
     * views. s is ignored and all eight inputs are reread, with empty views counted as zero by
     * getEmptyDoubleReturnZeroString. The two result views are not watched, so writing them does
     * not call this again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        String yingfagongzi = TextViewUtils_.getEmptyDoubleReturnZeroString(pop_cti_cumulative_money.getText().toString());
        String jianchufeiyong = TextViewUtils_.getEmptyDoubleReturnZeroString(pop_cti_cumulative_minus.getText().toString());
        String shebaogongjijin = TextViewUtils_.getEmptyDoubleReturnZeroString(pop_cti_cumulative_sbgjj.getText().toString());
        String geshui_child_edu = TextViewUtils_.getEmptyDoubleReturnZeroString(pop_cti_cumulative_child_edu.getText().toString());
        String geshui_con_edu = TextViewUtils_.getEmptyDoubleReturnZeroString(pop_cti_cumulative_con_edu.getText().toString());
        String geshui_rend = TextViewUtils_.getEmptyDoubleReturnZeroString(pop_cti_cumulative_rend.getText().toString());
        String geshui_loan = TextViewUtils_.getEmptyDoubleReturnZeroString(pop_cti_cumulative_loan.getText().toString());
        String geshui_aged = TextViewUtils_.getEmptyDoubleReturnZeroString(pop_cti_cumulative_aged.getText().toString());

        BigDecimal yingfagongzi_bd = new BigDecimal(yingfagongzi);
        BigDecimal jianchufeiyong_bd = new BigDecimal(jianchufeiyong);
        BigDecimal shebaogongjijin_bd = new BigDecimal(shebaogongjijin);
        BigDecimal geshui_child_edu_bd = new BigDecimal(geshui_child_edu);
        BigDecimal geshui_con_edu_bd = new BigDecimal(geshui_con_edu);
        BigDecimal geshui_rend_bd = new BigDecimal(geshui_rend);
        BigDecimal geshui_loan_bd = new BigDecimal(geshui_loan);
        BigDecimal geshui_aged_bd = new BigDecimal(geshui_aged);
        if (yingfagongzi.length()>=2){

        String s0 = String.valueOf(yingfagongzi.charAt(0));
        String s1 = String.valueOf(yingfagongzi.charAt(1));
            if (s0.equals("0")){
                if (s1.equals(".")){
                }
            }
        }




        // Taxable income is salary minus the threshold, social fund and the five deductions. For
        // example, 100000 − 60000 − 10000 − 12000 with the rest 0 gives 18000, shown as "18000.0".
        double suodee = yingfagongzi_bd.subtract(jianchufeiyong_bd)
                .subtract(shebaogongjijin_bd)
                .subtract(geshui_child_edu_bd)
                .subtract(geshui_con_edu_bd)
                .subtract(geshui_rend_bd)
                .subtract(geshui_loan_bd)
                .subtract(geshui_aged_bd).doubleValue();
        pop_cti_cumulative_add_tax.setText(suodee + "");
        int yu_kou_lv = 0;
        int susuankouchushu = 0;
        // Bands are checked in order, each including its upper bound. A band sets a percentage and
        // a fixed amount to subtract. Income of 0 or less falls in the first band.
        if (suodee <= 36000) {
            yu_kou_lv = 3;
        } else if (suodee <= 144000 && suodee > 36000) {
            yu_kou_lv = 10;
            susuankouchushu = 2520;
        } else if (suodee <= 300000 && suodee > 144000) {
            yu_kou_lv = 20;
            susuankouchushu = 16920;
        } else if (suodee <= 420000 && suodee > 300000) {
            yu_kou_lv = 25;
            susuankouchushu = 31920;
        } else if (suodee <= 660000 && suodee > 420000) {
            yu_kou_lv = 30;
            susuankouchushu = 52920;
        } else if (suodee <= 960000 && suodee > 660000) {
            yu_kou_lv = 35;
            susuankouchushu = 85920;
        } else if (suodee > 960000) {
            yu_kou_lv = 45;
            susuankouchushu = 181920;
        }

        // Tax is income × percent / 100 − fixed amount, raised to 0 when negative. For example,
        // 18000 gives 540, and 50000 gives 5000 − 2520 = 2480. Dividing by 100 always terminates,
        // so BigDecimal.divide needs no rounding mode here.
        double shuie = new BigDecimal(suodee).multiply(new BigDecimal(yu_kou_lv)).divide(new BigDecimal(100)).subtract(new BigDecimal(susuankouchushu)).doubleValue();
        if (shuie<0){
            shuie = 0;
        }
        pop_cti_cumulative_tax.setText(shuie + "");



    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
