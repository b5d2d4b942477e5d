/*
 * Shows a single approval item, identified by the workflowId intent extra, and lets the signed-in
 * user act on it. onCreate reads the intent, binds views, and loads either the salary detail
 * (bussType extra 40 or 41) or the expense voucher detail. Each loader reverses the server's
 * workflow list, treats its first element as the current step and calls showHandleUI, which shows
 * the approve/transfer/reject group or the pay group only when that step's approver is the current
 * user. Approve, transfer, reject, pay and revoke each post to an endpoint chosen by
 * intentBussType and, on success, reload the same detail so the buttons follow the new state.
 * Chooser picks are stored in clickId, checkId and payerId, which the later request builders read,
 * and waitWindow holds the progress popup those requests show.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckPost_;
import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.bean_.PostVoucherPay_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.ContentEditText;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.LongClickScrollView;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 无讨论的审批页面
 */
public class ResultNoDiscussionActivity extends AppCompatActivity implements View.OnLongClickListener, View.OnClickListener {

    /**
     * Card that holds the expense details. It is hidden for salary items, and for the applicant's
     * own pending expense item it becomes the long-press target that offers revoke.
     */
    private View result_card_container;
    private TextView result_reason;
    private TextView result_subsidy;
    private View result_nod_apply_group;
    private View result_nod_pay_group;
    /**
     * Container that receives a reference to this activity in initUI so it can call back into it
     * while intercepting touches.
     */
    private InterceptTouchConstrainLayout result_content_container;
    private TextView result_nod_money;
    private RecyclerView result_content_paper_recycler;
    /**
     * Adapter bound to paperData by reference, so paperData must be changed in place and never
     * replaced.
     */
    private RecyclerAdapter paperAdapter;
    /**
     * Bills that have an image, shown in the horizontal strip. They are refilled on each expense
     * load and read by index in the item click handler.
     */
    private List<Bill_> paperData;
    private TextView result_nod_paper_num;
    private LongClickScrollView result_lc_scroll;
    private ContentEditText result_remark_edit;
    private String TAG = "jyl_ResultNoDiscussionActivity";
    /**
     * Last parsed expense detail response. It is assigned on the network thread and read in the
     * UI-thread block posted right after.
     */
    private QueryVoucherDetail_ queryVoucherDetail_;
    private RecyclerView baoxiao_handle_process_recycler;
    private RecyclerAdapter handleProcessAdapter;
    /**
     * Workflow entries shown by handleProcessAdapter, with the current step first because both
     * loaders reverse the server list before copying it in.
     */
    private List<WorkFlow> dataProcess;
    /**
     * Set only by the salary load and only logged in onLongClick.
     */
    private String approval_UserId;
    /**
     * Starts as the intent extra and is overwritten by the workflowId in each expense response.
     * Every approve, pay, reject and revoke request sends it.
     */
    private String workflowId;
    /**
     * Business type as the server returns it. It is parsed to int for handleProcessAdapter, so a
     * non-numeric value would make Integer.parseInt throw.
     */
    private String bussType;
    /**
     * Type of the current step (element 0 after reversal). Type 2 or 5 selects the action group in
     * showHandleUI, and type 9 is treated as revoked in the salary paths.
     */
    private int workFlow_last_type;
    /**
     * Vouchers shown inside the bill detail dialog. It is emptied before each dialog opens and
     * filled asynchronously by QueryBillInfo.
     */
    private List<Voucher> dataVoucherList;
    private View result_nod_bgroup;
    /**
     * Progress popup shared by startApprove, postPayWay and postSalaryApprove. Each call
     * overwrites it, and the response handler dismisses whatever it holds at that moment.
     */
    private PopupWindow waitWindow;
    /**
     * Payer id sent as fukuanrenId when approving. startHandleChooser sets it together with
     * checkId whenever a named worker is picked.
     */
    private String payerId;
    /**
     * Business type from the intent, defaulting to -1 when the extra is absent. Every value other
     * than 40 and 41 takes the expense paths and endpoints.
     */
    private int intentBussType;
    /**
     * Reason text from the intent. The salary paths use the part before the first "月" as the month
     * label.
     */
    private String billReason;
    private View result_content_subsidy_g;
    private TextView result_nod_top;
    private String salaryMonthStr;
    private String batchId;
    private int salaryIsRemake;
    /**
     * Salary-only views. They are looked up in initSalaryUI only, so they stay null for expense
     * items.
     */
    private TextView result_nod_smonth;
    private TextView result_nod_total_persons;
    private View salary_content;
    private List<WorkerInfo_> workerInfoList;
    private VerticalScrollConstrainLayout aite_choose_person;  //"选择@人"
    private ViewPager aite_choose_shenpi_viewpager;  //"选择审批人"
    private ChooseShenpiPagerAdapter shenpiPagerAdapter;  //viewpager适配器
    /**
     * Only dismissed in startHandleChooser. The chooser dialogs opened in onClick are dismissed
     * through their own PopWindowUtils instance.
     */
    private AlertDialog atChoosePersonDialog;
    private RecyclerView aite_chaosong_recycler;
    private RecyclerAdapter chaoSongAdapter;
    private List<WorkerInfo_> chooseChaoSongList;
    private View aite_chaosong_line;
    private View aite_chaosong_btn;
    private TextView aite_chaosong_name;
    private ImageView aite_approve_img;
    private ImageView aite_payer_img;
    private TextView aite_payer_name;
    private TextView aite_approve_name;
    private View aite_payer_line;
    private View aite_approve_line;
    private View aite_payer_btn;
    private View aite_approve_btn;
    /**
     * Dialog shown by queryBankList when the enterprise has no bank account.
     */
    private AlertDialog noBankTipsDialog;
    /**
     * Created in iniSalaryData and cleared at the start of each salary load.
     */
    private List<WorkFlow> resultWorkFlowList;
    /**
     * Bottom dialog for picking a pay method. Both pay-way windows store their dialog here so
     * postPayWay can dismiss it after a successful payment.
     */
    private AlertDialog payWayOtherDialog;
    /**
     * Last reject reason typed in either reject dialog. showTheLastSureAlert sends this field
     * rather than its own parameter, so it must be set before that call.
     */
    private String rejectReasonString;
    private View result_content_introduction_g;
    /**
     * User id of the last worker picked in a chooser. It is kept between picks.
     */
    private String clickId;
    /**
     * Checker id used by approve, transfer and reject requests. It stays null until a worker with
     * a non-empty name has been picked.
     */
    private String checkId;
    private AlertDialog paperInfoDialog;

    /**
     * initData must run first because it sets intentBussType and creates the lists that initUI's
     * adapters wrap. initUI must run before initSalaryUI because initSalaryUI hides
     * result_card_container, which initUI looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_no_discussion);
        initData();
        initUI();
        initSalaryUI();
        if (intentBussType == 40 || intentBussType == 41) {
            //工资表
            initSalaryNetData();
        } else {
            initApproveNetData();
        }
    }

    /**
     * Only for salary items (40 or 41): it shows the salary row, hides the expense card and makes
     * the row clickable, which routes to the salary_content case in onClick.
     */
    private void initSalaryUI() {
        if (intentBussType == 40 || intentBussType == 41) {
            result_nod_smonth = (TextView) findViewById(R.id.result_nod_smonth);
            salary_content = findViewById(R.id.salary_content);
            //总人数
            result_nod_total_persons = (TextView) findViewById(R.id.result_nod_total_persons);
            salary_content.setVisibility(View.VISIBLE);
            //隐藏费用明细
            result_card_container.setVisibility(View.GONE);
            salary_content.setOnClickListener(this);
            iniSalaryData();
        }
    }

    /**
     * Must run before any salary load, because initSalaryNetData clears resultWorkFlowList.
     */
    private void iniSalaryData() {
        resultWorkFlowList = new ArrayList<>();
    }

    /**
     * Sends the refresh_main_ui.action broadcast with refresh_tag 4 as soon as the page opens,
     * before any data is loaded. It then reads the extras and creates the lists that the adapters
     * share.
     */
    private void initData() {
        //减一
        Intent intent1 = new Intent("refresh_main_ui.action");
        intent1.putExtra("refresh_tag", 4);
        sendBroadcast(intent1);

        workflowId = getIntent().getStringExtra("workflowId");
        intentBussType = getIntent().getIntExtra("bussType", -1);
        billReason = getIntent().getStringExtra("billReason");
        paperData = new ArrayList<>();
        dataVoucherList = new ArrayList<>();
        dataProcess = new ArrayList<>();//审批人数据
    }

    /**
     * Looks up the shared views, routes every action button to onClick, and builds the horizontal
     * bill strip and the vertical list of approval steps.
     */
    private void initUI() {
        result_card_container = findViewById(R.id.result_card_container);
        findViewById(R.id.result_translate_btn).setOnClickListener(this);
        findViewById(R.id.result_reject_btn).setOnClickListener(this);
        findViewById(R.id.result_reject_pay_btn).setOnClickListener(this);
        findViewById(R.id.result_translate_pay_btn).setOnClickListener(this);
        findViewById(R.id.result_cash_btn).setOnClickListener(this);
        findViewById(R.id.result_nod_bank).setOnClickListener(this);
        findViewById(R.id.result_nod_back).setOnClickListener(this);
        findViewById(R.id.result_nod_sure).setOnClickListener(this);

        //补贴布局 手动控制显示 或 隐藏
        result_content_subsidy_g = findViewById(R.id.result_content_subsidy_g);
        //明细描述
        result_content_introduction_g = findViewById(R.id.result_content_introduction_g);
        result_reason = (TextView) findViewById(R.id.result_reason);
        result_subsidy = (TextView) findViewById(R.id.result_subsidy);

        //提交组(转审组 以及 付款组)
        result_nod_bgroup = findViewById(R.id.result_nod_bgroup);
        result_nod_apply_group = findViewById(R.id.result_nod_apply_group);
        result_nod_pay_group = findViewById(R.id.result_nod_pay_group);
        result_content_container = (InterceptTouchConstrainLayout) findViewById(R.id.result_content_container);
        result_content_container.setActivity(this);
        result_nod_money = (TextView) findViewById(R.id.result_nod_money);
        result_lc_scroll = (LongClickScrollView) findViewById(R.id.result_lc_scroll);
        result_remark_edit = (ContentEditText) findViewById(R.id.result_remark_edit);
        //票据
        result_nod_paper_num = (TextView) findViewById(R.id.result_nod_paper_num);
        //标题
        result_nod_top = (TextView) findViewById(R.id.result_nod_top);
        //单据
        result_content_paper_recycler = (RecyclerView) findViewById(R.id.result_content_paper_recycler);
        LinearLayoutManager horizontalLinearLayoutManager = new LinearLayoutManager(this);
        horizontalLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        result_content_paper_recycler.setLayoutManager(horizontalLinearLayoutManager);
        // Long-pressing the bill strip also reaches onLongClick, which offers revoke anchored on
        // result_card_container.
        result_content_paper_recycler.setOnLongClickListener(this);
        paperAdapter = new RecyclerAdapter(paperData, 20, true);
        // Tapping a bill empties the shared voucher list, keeping the same instance, so the new
        // dialog's adapter starts blank until QueryBillInfo appends that bill's vouchers.
        paperAdapter.setOnItemClickListener((view, position) -> {
            Bill_ bill_ = paperData.get(position);
            if (dataVoucherList == null) {
                dataVoucherList = new ArrayList<>();
            } else {
                // removeAll with the list itself empties it while keeping the instance that
                // earlier adapters referenced.
                dataVoucherList.removeAll(dataVoucherList);
            }
            // Storing the result here is what lets the dialog's back and image listeners dismiss
            // it, because they read this field.
            paperInfoDialog = showPaperDetailDialog(ResultNoDiscussionActivity.this, bill_, dataVoucherList);
        });
        result_content_paper_recycler.setAdapter(paperAdapter);

        //处理的人物 审批人者
        baoxiao_handle_process_recycler = (RecyclerView) findViewById(R.id.baoxiao_handle_process_recycler);
        handleProcessAdapter = new RecyclerAdapter(dataProcess, 21);//展示审批者页面
        baoxiao_handle_process_recycler.setAdapter(handleProcessAdapter);
    }

    /**
     * 普通报销
     */
    private void initApproveNetData() {
        Log.d(TAG, "初始化报销");
        Map<String, String> voucherDetailMap = new HashMap<>();
        voucherDetailMap.put("workflowId", workflowId);
        MyOkhttpUtils_.start_body(this, voucherDetailMap, "https://api.ledger.example/voucher/billCheck/v1/voucheDetail", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                queryVoucherDetail_ = new MyOkhttpUtils_<QueryVoucherDetail_>().getGsonClass(response, QueryVoucherDetail_.class);
                runOnUiThread(() -> {
                    if (queryVoucherDetail_ == null || queryVoucherDetail_.getCode() != 0) {
                        return;
                    }
                    //凭证实体类
                    QueryVoucherDetail_.VoucherAndWorkflow data = queryVoucherDetail_.getData();
                    if (data == null) {
                        return;
                    }
                    QueryVoucherDetail_.VoucherWorkerFlow voucherWorkerFlow = data.getWorkflow();
                    if (voucherWorkerFlow == null) {
                        return;
                    }
                    //审批流水 展示头像等信息
                    List<WorkFlow> workflowList = voucherWorkerFlow.getWorkflowList();
                    // An empty step list stops here, so showHandleUI is not reached and the action
                    // bar keeps its previous visibility.
                    if (workflowList.size() == 0) {
                        return;
                    } else {
                        // After reversal, element 0 is the last step the server listed, and the
                        // rest of this method treats it as the current step.
                        Collections.reverse(workflowList);
                    }
                    dataProcess.clear();
                    dataProcess.addAll(workflowList);
                    //把payType设置到所有实体类
                    for (int i = 0; i < dataProcess.size(); i++) {
                        dataProcess.get(i).setPayType(voucherWorkerFlow.getPayType());
                    }

                    //获取凭证 账单
                    List<Voucher> voucherList = data.getVoucherList();
                    if (voucherList.size() == 0) {
                        Toast.makeText(ResultNoDiscussionActivity.this, "凭证为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //选择bankVoucher实体不为空的账单
                    Voucher voucher = voucherList.get(0);
                    for (int i = 0; i < voucherList.size(); i++) {
                        if (voucherList.get(i).getBankVoucher() != null) {
                            voucher = voucherList.get(i);
                            break;
                        }
                    }
                    List<Bill_> billList = voucher.getBillList();
                    //去掉没有图片的票据
                    for (int i = 0; i < billList.size(); i++) {
                        if (TextUtils.isEmpty(billList.get(i).getBillImg())) {
                            billList.remove(i);
                            i--;
                        }
                    }
                    // Sums amounts as BigDecimal to avoid binary rounding. For example, 12.345 +
                    // 0.10 = 12.445, which setScale(2, HALF_UP) shows as 12.45.
                    BigDecimal totalMoneyBd = new BigDecimal(0 + "");//小数点相加
                    for (int i = 0; i < billList.size(); i++) {
                        Bill_ bill_ = billList.get(i);
                        totalMoneyBd = totalMoneyBd.add(bill_.getAmountInFiguers());
                    }
                    result_nod_money.setText(totalMoneyBd.setScale(2, RoundingMode.HALF_UP).toString());
                    // The total is written before this check, so an item with no image bills shows
                    // 0.00 and then stops with a toast before the title and buttons are set.
                    if (billList.size() == 0) {
                        Toast.makeText(ResultNoDiscussionActivity.this, "票据为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //补贴
                    String subsidyMoney = voucherWorkerFlow.getSubsidyMoney();
                    //事由
                    String billReason = voucherWorkerFlow.getBillReason();
                    if (!TextUtils.isEmpty(billReason)) {
                        result_content_introduction_g.setVisibility(View.VISIBLE);
                        result_reason.setText(billReason);
                    }
                    // The subsidy row is shown only when TextViewUtils_ reports the value as
                    // neither empty nor zero. Otherwise it keeps whatever visibility the layout
                    // gave it.
                    if (!TextViewUtils_.isStringEmptyOrZero(subsidyMoney)) {
                        result_content_subsidy_g.setVisibility(View.VISIBLE);
                        result_subsidy.setText(subsidyMoney);//补贴
                    }
                    bussType = voucherWorkerFlow.getBussType();
                    // The adapter needs the numeric business type to pick how it renders each
                    // step.
                    handleProcessAdapter.setBussType(Integer.parseInt(bussType));
                    handleProcessAdapter.notifyDataSetChanged();
                    //标题  我发起的申请去掉审批人
                    String userName = voucherWorkerFlow.getApprovalName();
                    String bussTypeString = DataTagUtils_.getBussType(Integer.parseInt(bussType), billReason);
                    if (!voucherWorkerFlow.getUserId().equals(SharedPreferenceUtils.getUserId(ResultNoDiscussionActivity.this))) {
                        userName = userName + "-" + bussTypeString;
                    } else {
                        userName = bussTypeString;
                    }
                    result_nod_top.setText(userName);
                    WorkFlow last_workFlow = workflowList.get(0);
                    Log.d(TAG, "last_workFlow:" + last_workFlow.getApprovalUserId() + "," + last_workFlow.getApprovalName());
                    workFlow_last_type = last_workFlow.getType();
                    showHandleUI(last_workFlow, workFlow_last_type);

                    if (last_workFlow == null) {
                        Toast.makeText(ResultNoDiscussionActivity.this, "审批人数据为空", Toast.LENGTH_SHORT).show();
                    }
                    // From here on, requests use the workflowId returned by the server instead of
                    // the intent extra.
                    workflowId = voucherWorkerFlow.getWorkflowId();
                    voucherWorkerFlow.getUserId();
                    findViewById(R.id.result_content_container).requestLayout();
                    // Revoke by long press is offered only while the current step has type 2 and
                    // the current user submitted the item. Once set, the listener stays on the
                    // card.
                    if (workFlow_last_type == 2 && SharedPreferenceUtils.getUserId(ResultNoDiscussionActivity.this).equals(voucherWorkerFlow.getUserId())) {
                        //设置撤销的长按
                        result_card_container.setOnLongClickListener(ResultNoDiscussionActivity.this);
                    }
                    // Refills the shared bill list in place so paperAdapter, which holds the same
                    // instance, sees the new bills.
                    paperData.removeAll(paperData);
                    paperData.addAll(billList);
                    paperAdapter.notifyDataSetChanged();
                    result_nod_paper_num.setText("票据" + billList.size() + "张");
                });
            }
        });
    }

    /**
     * @param last_workFlow
     * @param workFlow_last_type
     */
    private void showHandleUI(WorkFlow last_workFlow, int workFlow_last_type) {
        //显示登陆者账号的付款组或者转审组

        if (workFlow_last_type == 2 && last_workFlow.getApprovalUserId().equals(SharedPreferenceUtils.getUserId(this))) {
            result_nod_bgroup.setVisibility(View.VISIBLE);
            result_nod_pay_group.setVisibility(View.GONE);
            result_nod_apply_group.setVisibility(View.VISIBLE);
        } else if (workFlow_last_type == 5 && last_workFlow.getApprovalUserId().equals(SharedPreferenceUtils.getUserId(this))) {
            result_nod_bgroup.setVisibility(View.VISIBLE);
            result_nod_pay_group.setVisibility(View.VISIBLE);
            result_nod_apply_group.setVisibility(View.GONE);
        } else {
            result_nod_bgroup.setVisibility(View.GONE);
        }
    }


    /**
     * Builds one Head_ per step from approver name and avatar, then collapses entries that share a
     * name.
     */
    private List<Head_> getHeadUrlList(List<WorkFlow> workflowList) {
        List<Head_> headUrlList = new ArrayList<>();
        for (int i = 0; i < workflowList.size(); i++) {
            WorkFlow workFlow = workflowList.get(i);
            String approvalUserHeadimg = workFlow.getApprovalUserHeadimg();
            headUrlList.add(new Head_().setUserName(workFlow.getApprovalName()).setHeadUrl(approvalUserHeadimg));
        }
        List<Head_> headList = removeRepeatString(headUrlList);
        return headList;
    }


    /**
     * The TreeSet compares only userName, so later entries with an already-seen name are dropped
     * and the result comes back sorted by name. For example, [B1, A, B2] becomes [A, B1]. The
     * input list is cleared, refilled and returned as the same instance.
     */
    private List<Head_> removeRepeatString(List<Head_> headUrlList) {
        Set<Head_> head_url_set = new TreeSet<Head_>(new Comparator<Head_>() {
            @Override
            public int compare(Head_ o1, Head_ o2) {
                return o1.getUserName().compareTo(o2.getUserName());
            }
        });
        head_url_set.addAll(headUrlList);
        headUrlList.clear();
        headUrlList.addAll(head_url_set);
        return headUrlList;
    }

    /**
     * Builds a read-only bill detail dialog. Edit and delete controls are hidden and the amount
     * field is not focusable. Tapping the image closes the dialog and opens BigImgActivity with
     * the bill image URL. The voucher list is filled later by QueryBillInfo.
     */
    private AlertDialog showPaperDetailDialog(Activity activity, Bill_ bill_, List<Voucher> dataVoucherList) {
        VerticalScrollConstrainLayout popPaperInfoView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(activity, R.layout.paper_info);
        ImageView paper_info_img = (ImageView) popPaperInfoView.findViewById(R.id.paper_info_img);
        popPaperInfoView.findViewById(R.id.paper_info_type_right).setVisibility(View.GONE);
        popPaperInfoView.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);//清晰查看
        // This listener and the image listener read the field paperInfoDialog, not the local
        // declared below, so they act on the dialog the caller stored.
        popPaperInfoView.findViewById(R.id.paper_info_back).setOnClickListener(v -> PopWindowUtils.dismissAlertDialog(paperInfoDialog));
        paper_info_img.setOnClickListener(v -> {
            PopWindowUtils.dismissAlertDialog(paperInfoDialog);
            Intent intent = new Intent(ResultNoDiscussionActivity.this, BigImgActivity.class);
            intent.putExtra("img_url", bill_.getBillImg());
            ActivityUtils.startActivityWithIntent(intent, ResultNoDiscussionActivity.this);
        });
        popPaperInfoView.requestFocus();
        popPaperInfoView.findViewById(R.id.baoxiao_delete).setVisibility(View.GONE);

        EditText paper_info_num = (EditText) popPaperInfoView.findViewById(R.id.paper_info_num);
        paper_info_num.setFocusable(false);
        TextView paper_info_type = (TextView) popPaperInfoView.findViewById(R.id.paper_info_type);
        RecyclerView paper_info_recycler = (RecyclerView) popPaperInfoView.findViewById(R.id.paper_info_recycler);
        RecyclerAdapter voucherAdapter = new RecyclerAdapter(dataVoucherList, 98);

        paper_info_recycler.setAdapter(voucherAdapter);
        // Starts the voucher request before the dialog is created. Its result is appended to
        // dataVoucherList and shown through voucherAdapter whenever it arrives.
        QueryBillInfo(activity, dataVoucherList, voucherAdapter, bill_.getId());
        Glide.with(activity).load(bill_.getBillImg()).into(paper_info_img);
        paper_info_num.setText(bill_.getBillMoney() + "");
        paper_info_type.setText(bill_.getBillPurposeDesc());

        ScrollView paper_info_scroll = (ScrollView) popPaperInfoView.findViewById(R.id.paper_info_scroll);
        AlertDialog paperInfoDialog = PopWindowUtils.createBottomFour_FiveDialog(activity, popPaperInfoView, paper_info_scroll);
        popPaperInfoView.setAlertDialog(paperInfoDialog);
        popPaperInfoView.setContentScrollView(paper_info_scroll);
        return paperInfoDialog;
    }


    /**
     * Asks the server for one bill's vouchers and appends them to voucherDetailList on the UI
     * thread. Nothing is cleared here, so the caller must empty the list first, or repeated calls
     * accumulate entries.
     */
    private void QueryBillInfo(Activity activity, List<Voucher> voucherDetailList, RecyclerAdapter voucherAdapter, String billId) {
        Map<String, String> queryBillInfoMap = new HashMap<>();
        queryBillInfoMap.put("billId", billId);
        MyOkhttpUtils_.startBodyPost(activity.getApplicationContext(), queryBillInfoMap, "https://api.ledger.example/voucher/bill/v1/queryBillInfo", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                BillInfoData_ billInfoData_ = new MyOkhttpUtils_<BillInfoData_>().getGsonClass(response, BillInfoData_.class);
                activity.runOnUiThread(() -> {
                    if (billInfoData_.getCode() == 0) {
                        BillInfoData_.BillInfo_ data = billInfoData_.getData();
                        List<Voucher> voucher = data.getVoucher();
                        if (voucher != null) {
                            voucherDetailList.addAll(voucher);
                            voucherAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * 撤销
     */
    private void Revoke() {
        Map<String, String> revokeMap = new HashMap<>();
        revokeMap.put("userId", SharedPreferenceUtils.getUserId(this));
        revokeMap.put("workFlowId", workflowId);
        MyOkhttpUtils_.start_body(this, revokeMap, "https://api.ledger.example/voucher/billSubmmit/v1/billCheckRevoke", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(ResultNoDiscussionActivity.this, "请求失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(() -> {
                    if (result_ != null && result_.getCode() == 0 && result_.getState() == 200) {
                        Toast.makeText(ResultNoDiscussionActivity.this, "撤销成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ResultNoDiscussionActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Shows a one-option bubble ("撤销") over the given view, and picking it calls Revoke.
     */
    private void initBubblePopupView(View v) {
        BubblePopupView bubblePopup = new BubblePopupView(v.getContext());
        bubblePopup.setShowTouchLocation(true);
        bubblePopup.setmReversalHeight(80.f);
        List<String> popBtnList = new ArrayList<>();
        popBtnList.add("撤销");
        // The horizontal position uses parent-relative left/right, while the vertical one mixes
        // height with the screen y. For example, a 200 px tall view at screen y 400 gives (200 +
        // 400) / 2 = 300.
        int clickX = (v.getLeft() + v.getRight()) / 2;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int locationX = location[0];
        int y = location[1];
        bubblePopup.showPopupListWindow(v, 0, clickX, (v.getHeight() + y) / 2, popBtnList, new BubblePopupView.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                Revoke();
            }
        });
    }


    /**
     * Reached from the expense card (only after the revoke condition in initApproveNetData) and
     * from the bill strip. Either way the bubble is anchored on result_card_container. Returning
     * false leaves the event unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        Log.d(TAG, "approval_UserId: " + approval_UserId);
        Log.d(TAG, "SharedPreferenceUtils.getUserId(this)):" + SharedPreferenceUtils.getUserId(this));
        //长按撤销
        initBubblePopupView(result_card_container);
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.result_nod_back://返回键
                finish();
                break;
            // Approving first asks for a payer. The pick goes to startHandleChooser with the agree
            // tag, which records the id and sends the approval.
            case R.id.result_nod_sure://同意 选择付款人
                PopWindowUtils payerChooser = new PopWindowUtils();
                View payerView = payerChooser.initChooseApprover(this, new ChooseShenpiPagerAdapter.SendClickPositionListener() {
                    @Override
                    public void getClickPosition(int position, int tag, WorkerInfo_ workerInfo_) {
                        PopWindowUtils.dismissAlertDialog(payerChooser.atChoosePersonDialog);
                        startHandleChooser(DataTagUtils_.shenpi_agreee_4, position, tag, workerInfo_);
                    }
                });
                EditText payerSearch = (EditText) payerView.findViewById(R.id.aite_search);
                payerSearch.setHint("查找付款人姓名");
                break;
            // Paying from a company account starts with the enterprise bank list lookup.
            case R.id.result_nod_bank://选择现在付款账户
                queryBankList();
                break;
            case R.id.result_reject_btn:
                showRejectInput();//普通报销
                break;
            //驳回
            case R.id.result_reject_pay_btn:
                //驳回
                VerticalScrollConstrainLayout pop_input_reject_reason = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_input_reject_reason);
                Dialog inputReasonDialog = PopWindowUtils.createBottomDialog_(this, pop_input_reject_reason);
                pop_input_reject_reason.setDialog(inputReasonDialog);
                EditText reject_reason_edit = pop_input_reject_reason.findViewById(R.id.reject_reason_edit);
                reject_reason_edit.setOnEditorActionListener((TextView v1, int actionId, KeyEvent event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        PopWindowUtils.dismissDialog(inputReasonDialog);
                        rejectReasonString = reject_reason_edit.getText().toString();
                        rejectPay(rejectReasonString, result_remark_edit.getText().toString(), workflowId, intentBussType);
                    }
                    // Returning false lets the editor's default Done handling still run.
                    return false;
                });
                reject_reason_edit.requestFocus();
                break;

            //转交
            case R.id.result_translate_btn:
                PopWindowUtils popWindowUtils = new PopWindowUtils();
                View view = popWindowUtils.initChooseApprover(this, new ChooseShenpiPagerAdapter.SendClickPositionListener() {
                    @Override
                    public void getClickPosition(int position, int tag, WorkerInfo_ workerInfo_) {
                        PopWindowUtils.dismissAlertDialog(popWindowUtils.atChoosePersonDialog);
                        startHandleChooser(DataTagUtils_.shenpi_transfer_3, position, tag, workerInfo_);
                    }
                });
                EditText et = (EditText) view.findViewById(R.id.aite_search);
                et.setHint("查找审批人姓名");
                break;
            //付款
            case R.id.result_translate_pay_btn:
                showOthersPayWayWindow();
                break;
            // Cash payment sends pay type 11 with an empty card id to the pay endpoint for this
            // item's business type.
            case R.id.result_cash_btn:
                if (intentBussType == 41) {
                    postPayWay(11, workflowId, null, "", "/salary-huanfa-pay/v1/voucherPay");
                } else if (intentBussType == 40) {
                    postPayWay(11, workflowId, null, "", "/salary-pay/v1/voucherPay");
                } else {
                    postPayWay(11, workflowId, null, "", "/billPay/v1/voucherPay");
                }
                break;
            // The salary row opens the salary sheet read-only, unless the sheet was remade or the
            // current step is type 9. In those cases only a toast appears. For example, billReason
            // "3月工资" gives the label "3月份工资表…".
            case R.id.salary_content://条目
                if (salaryIsRemake == 1) {
                    Toast.makeText(this, billReason.split("月")[0] + "月份工资表已重新制作", Toast.LENGTH_SHORT).show();
                } else {
                    if (workFlow_last_type == 9) {
                        Toast.makeText(this, billReason.split("月")[0] + "月份工资表已撤回", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(this, DelarySalaryActivity.class);
                        intent.putExtra("title", "工资表");
                        intent.putExtra("batch", batchId);
                        intent.putExtra("month", salaryMonthStr);
                        intent.putExtra("isRead", true);
                        intent.putExtra("bussType", intentBussType);
                        ActivityUtils.startActivityWithIntent(intent, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the picked worker and dispatches the action. Tags 1 and 0 both copy the worker's id
     * and name. A non-empty name copies clickId into payerId and checkId, so any other tag reuses
     * the ids from an earlier pick.
     */
    private void startHandleChooser(int handleType, int position, int tag, WorkerInfo_ workerInfo_) {
        PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
        String name = null;
        if (tag == 1) {
            clickId = workerInfo_.getUserId();
            name = workerInfo_.getName();
        } else if (tag == 0) {
            clickId = workerInfo_.getUserId();
            name = workerInfo_.getName();
        }
        if (!TextUtils.isEmpty(name)) {
            payerId = checkId = clickId;
        }

        // Tag -1 sends nothing and only raises the keyboard once someone has been picked.
        if (handleType == -1) {
            if (!TextUtils.isEmpty(checkId)) {
                //选择了人弹出
                PopWindowUtils.showSoftInput_(this);
            }
        } else if (handleType == DataTagUtils_.shenpi_agreee_4) {
            // Approve: type 41 and expense items go through startApprove with checkId as both
            // checker and target. Type 40 uses postSalaryApprove, where checkId becomes the payer.
            if (intentBussType == 41) {
                startApprove(DataTagUtils_.shenpi_agreee_4, null, checkId, result_remark_edit.getText().toString(), checkId, workflowId, "/salary-huanfa-check/v1/checkSalaryHuanfa");
            } else if (intentBussType == 40) {
                postSalaryApprove(DataTagUtils_.shenpi_agreee_4 + "", workflowId, "", result_remark_edit.getText().toString(), checkId);
            } else {
                //同意 同意给指定的人  同意记录审批
                startApprove(DataTagUtils_.shenpi_agreee_4, null, checkId, result_remark_edit.getText().toString(), checkId, workflowId, "/billCheck/v1/billCheckApproval");
            }
        } else if (handleType == DataTagUtils_.shenpi_transfer_3) {
            // A transfer to oneself is refused before any request is made.
            if (checkId.equals(SharedPreferenceUtils.getUserId(this))) {
                PopWindowUtils.CenterToast(this, "不能转审给自己");
                return;
            }
            //转审给指定的人
            if (intentBussType == 41) {
                startApprove(DataTagUtils_.shenpi_transfer_3, null, checkId, result_remark_edit.getText().toString(), clickId, workflowId, "/salary-huanfa-check/v1/checkSalaryHuanfa");
            } else if (intentBussType == 40) {
                postSalaryApprove(DataTagUtils_.shenpi_transfer_3 + "", workflowId, clickId, result_remark_edit.getText().toString(), checkId);
            } else {
                //转审给指定的人
                startApprove(DataTagUtils_.shenpi_transfer_3, result_remark_edit.getText().toString(), checkId, result_remark_edit.getText().toString(), clickId, workflowId, "/billCheck/v1/billCheckApproval");
            }
        }
    }

    /**
     * Reject from the approve group: on Done it stores the reason, picks the reject endpoint for
     * the business type and passes it to showTheLastSureAlert with the current checkId.
     */
    private void showRejectInput() {
        VerticalScrollConstrainLayout pop_input_reject_reason = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_input_reject_reason);
        Dialog inputReasonDialog = PopWindowUtils.createBottomDialog_(this, pop_input_reject_reason);
        pop_input_reject_reason.setDialog(inputReasonDialog);
        EditText reject_reason_edit = pop_input_reject_reason.findViewById(R.id.reject_reason_edit);
        reject_reason_edit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                PopWindowUtils.dismissDialog(inputReasonDialog);
                rejectReasonString = reject_reason_edit.getText().toString();
                if (intentBussType == 41) {
                    showTheLastSureAlert(rejectReasonString, DataTagUtils_.shenpi_reject_6, checkId, result_remark_edit.getText().toString(), workflowId, "/salary-huanfa-pay/v1/payReject");
                } else if (intentBussType == 40) {
                    showTheLastSureAlert(rejectReasonString, DataTagUtils_.shenpi_reject_6, checkId, result_remark_edit.getText().toString(), workflowId, "/salary-check/v1/checkSalary");
                } else {

                    showTheLastSureAlert(rejectReasonString, DataTagUtils_.shenpi_reject_6, checkId, result_remark_edit.getText().toString(), workflowId, "/billCheck/v1/billCheckApproval");
                }
            }
            return false;
        });
        reject_reason_edit.requestFocus();
    }

    /**
     * @param reject_reason
     * @param type
     * @param checkId
     * @param remark
     * @param workflowId
     * @param url
     */
    private void showTheLastSureAlert(String reject_reason, int type, String checkId, String remark, String workflowId, String url) {
        if (TextUtils.isEmpty(reject_reason)) {
            Toast.makeText(this, "驳回原因未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        PopWindowUtils.closeKeyboard(this);
        startApprove(type, rejectReasonString, checkId, remark, checkId, workflowId, url);
    }

    /**
     * @param approvalType        审批类型 同意 转审 驳回
     * @param rejectReason
     * @param checkId             审核人id
     * @param remark
     * @param transfer_checker_id 被转交的人or同意人
     * @param workflowId
     * @param url                 接口路径
     */
    private void startApprove(int approvalType, String rejectReason, String checkId, String remark, String transfer_checker_id, String workflowId,
                              String url) {
        waitWindow = PopWindowUtils.showWait(this);
        //同意时付款人为payerId 否则为审核人
        String fukuanrenId = DataTagUtils_.shenpi_agreee_4 == approvalType ? payerId : checkId;
        BillCheckPost_ billCheckPost_ = new BillCheckPost_();
        billCheckPost_.setUserId(SharedPreferenceUtils.getUserId(this)).setApprovalResult(approvalType + "")
                .setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this)).setFukuanrenId
                        (fukuanrenId).setRejectReason(rejectReason).setRemark(remark).setToCheckerApproval(transfer_checker_id).setWorkFlowId(workflowId);
        String jsonBillCheckPost = new Gson().toJson(billCheckPost_);
        MyOkhttpUtils_.start_jsonString(this, jsonBillCheckPost, "https://api.ledger.example/voucher" + url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    PopWindowUtils.dismissPopWindow(waitWindow);
                    Toast.makeText(ResultNoDiscussionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(() -> {
                    PopWindowUtils.dismissPopWindow(waitWindow);
                    // On success the remark is cleared and the matching detail is reloaded by
                    // bussType to show the new state of the flow.
                    if (result_ != null && result_.getCode() == 0) {
                        clearEditText();
                        if (intentBussType == 40 || intentBussType == 41) {
                            initSalaryNetData();
                        } else {
                            initApproveNetData();
                        }
                    } else {
                        Toast.makeText(ResultNoDiscussionActivity.this, "提交失败" + (result_ == null ? "" : result_.getMsg()), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void clearEditText() {
        result_remark_edit.setText("");
    }

    /**
     * Requests up to 100 employees of the enterprise for the current year and month, filtered by
     * name. The three identical parses give each chooser tab its own objects, and the payer tab
     * additionally drops entries through removeRosterStatus_10.
     */
    private void initRosterList(int pageNum, int pageSize, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", name);
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonString = MyOkhttpUtils_.getJsonString(response);
                Roster_ roster_pay = new Gson().fromJson(jsonString, Roster_.class);//付款人
                Roster_ roster_shenpi = new Gson().fromJson(jsonString, Roster_.class);//审批人
                Roster_ roster_chaosong = new Gson().fromJson(jsonString, Roster_.class);//抄送人
                if (roster_shenpi != null && roster_shenpi.getCode() == 0) {
                    runOnUiThread(() -> {
                        //用来选付款人显示
                        List<WorkerInfo_> payerList = new ArrayList<>();
                        payerList.addAll(roster_pay.getData().getList());
                        DataTagUtils_.removeRosterStatus_10(payerList);
                        shenpiPagerAdapter.setChoosePayerList(payerList);
                        //用来选审批人显示
                        List<WorkerInfo_> shenpiList = new ArrayList<>();
                        shenpiList.addAll(roster_shenpi.getData().getList());
                        shenpiPagerAdapter.setChooseApproverList(shenpiList);
                        //抄送人员显示
                        workerInfoList = roster_chaosong.getData().getList();
                        List<WorkerInfo_> chaoSongList = new ArrayList<>();
                        chaoSongList.addAll(workerInfoList);
                        shenpiPagerAdapter.setChooseWorker_2_List(chaoSongList);
                    });
                } else {
                    Log.d(TAG, "请求数据失败: " + (roster_shenpi == null ? "" : roster_shenpi.getMsg()));
                }
            }
        });
    }

    /**
     * Looks up the chooser header views under the given root, then hides the approver button and
     * shows the payer button.
     */
    private void initHeadImgView(View viewById) {
        aite_approve_img = (ImageView) viewById.findViewById(R.id.aite_approve_img);
        aite_payer_img = (ImageView) viewById.findViewById(R.id.aite_payer_img);
        aite_payer_name = (TextView) viewById.findViewById(R.id.aite_payer_name);
        aite_approve_name = (TextView) viewById.findViewById(R.id.aite_approve_name);
        aite_chaosong_name = (TextView) viewById.findViewById(R.id.aite_chaosong_name);
        aite_payer_line = viewById.findViewById(R.id.aite_payer_line);
        aite_approve_line = viewById.findViewById(R.id.aite_approve_line);
        aite_chaosong_line = viewById.findViewById(R.id.aite_chaosong_line);
        aite_payer_btn = viewById.findViewById(R.id.aite_payer_btn);
        aite_approve_btn = viewById.findViewById(R.id.aite_approve_btn);
        aite_chaosong_btn = viewById.findViewById(R.id.aite_chaosong_btn);
        aite_approve_btn.setVisibility(View.GONE);
        aite_payer_btn.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the enterprise's bank accounts for the pay-from-account flow. An empty list shows a
     * tip instead of the picker. Only users that getIsAdminAndCaiWu accepts get a button that
     * opens CompleteCompanyInfoActivity; other users only get an acknowledgement.
     */
    private void queryBankList() {
        Map<String, String> companyInfoMap = new HashMap<>();
        companyInfoMap.put("userId", SharedPreferenceUtils.getUserId(this));
        companyInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, companyInfoMap, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryMyCompanyInfo queryCompanyInfo_ = new MyOkhttpUtils_<QueryMyCompanyInfo>().getGsonClass(response, QueryMyCompanyInfo.class);
                runOnUiThread(() -> {
                    if (queryCompanyInfo_.getCode() == 0) {
                        CompanyDetailInfo_ companyInfoData = queryCompanyInfo_.getData();
                        List<BankListDetail_> bankList = companyInfoData.getBankList();
                        if (bankList.size() == 0) {
                            String title = "请完善银行信息";
                            String btnString = "去完善";
                            if (!SharedPreferenceUtils.getIsAdminAndCaiWu(ResultNoDiscussionActivity.this)) {
                                title = "请联系管理员完善银行信息";
                                btnString = "我知道了";
                            }
                            noBankTipsDialog = PopWindowUtils.showSureDialog(ResultNoDiscussionActivity.this, title, btnString, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (SharedPreferenceUtils.getIsAdminAndCaiWu(ResultNoDiscussionActivity.this)) {
                                        //去完善公司信息页面
                                        Intent intent = new Intent(ResultNoDiscussionActivity.this, CompleteCompanyInfoActivity.class);
                                        intent.putExtra("post_tax", true);
                                        ActivityUtils.startActivityWithIntent(intent, ResultNoDiscussionActivity.this);
                                    }
                                }
                            });
                            return;
                        }
                        showBankListPayWayWindow(bankList);
                    } else {
                        Toast.makeText(ResultNoDiscussionActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 选择现在付款账号的弹窗
     *
     * @param list
     */
    private void showBankListPayWayWindow(List<BankListDetail_> list) {
        View payView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView pop_pay_way_recycler = (RecyclerView) payView.findViewById(R.id.pop_pay_way_recycler);
        RecyclerAdapter adapter = new RecyclerAdapter(list, 36);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(payWayOtherDialog);
                PopupWindow clickWait = PopWindowUtils.showWait(ResultNoDiscussionActivity.this);
                if (intentBussType == 41) {
                    postPayWay(10, workflowId, null, list.get(position).getBankcardId(), "/salary-huanfa-pay/v1/voucherPay");
                } else if (intentBussType == 40) {
                    postPayWay(10, workflowId, null, list.get(position).getBankcardId(), "/salary-pay/v1/voucherPay");
                } else {
                    postPayWay(10, workflowId, null, list.get(position).getBankcardId(), "/billPay/v1/voucherPay");
                }
                // postPayWay only queues the request, so clickWait closes right away. waitWindow,
                // shown inside postPayWay, covers the request itself.
                PopWindowUtils.dismissPopWindow(clickWait);
            }
        });
        pop_pay_way_recycler.setAdapter(adapter);
        payView.findViewById(R.id.pop_pay_cancel).setOnClickListener(v -> PopWindowUtils.dismissAlertDialog(payWayOtherDialog));
        payWayOtherDialog = PopWindowUtils.createBottomDialog(this, payView);
    }

    /**
     * @param payway_tag  支付方式
     * @param workflowId
     * @param popupWindow
     * @param bankCardNum
     * @param url         接口路径
     */
    private void postPayWay(int payway_tag, String workflowId, PopupWindow popupWindow, String bankCardNum, String url) {
        waitWindow = PopWindowUtils.showWait(this);
        List<String> workflowIdList = new ArrayList<>();
        workflowIdList.add(workflowId);
        PostVoucherPay_ postVoucherPay_ = new PostVoucherPay_();
        postVoucherPay_.setBankCardId(bankCardNum).setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this)).setPayType(payway_tag + "")
                .setUserId(SharedPreferenceUtils.getUserId(this)).setWorkFlowIds(workflowIdList);
        String json_postVoucherPay = new Gson().toJson(postVoucherPay_);
        MyOkhttpUtils_.start_jsonString(this, json_postVoucherPay, "https://api.ledger.example/voucher" + url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    PopWindowUtils.dismissPopWindow(waitWindow);
                    Toast.makeText(ResultNoDiscussionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(() -> {
                    PopWindowUtils.dismissPopWindow(waitWindow);
                    if (result_ != null && result_.getCode() == 0) {
                        PopWindowUtils.dismissPopWindow(popupWindow);
                        PopWindowUtils.dismissAlertDialog(payWayOtherDialog);
                        clearEditText();
                        if (intentBussType == 40 || intentBussType == 41) {
                            initSalaryNetData();
                        } else {
                            initApproveNetData();
                        }
                        Toast.makeText(ResultNoDiscussionActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ResultNoDiscussionActivity.this, result_ == null ? "提交失败" : result_.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 个人银行卡  微信  支付宝
     */
    private void showOthersPayWayWindow() {
        View payView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView pop_pay_way_recycler = (RecyclerView) payView.findViewById(R.id.pop_pay_way_recycler);
        List<String> list = new ArrayList<>();
        list.add("个人银行卡付款");
        list.add("微信");
        list.add("支付宝");
        RecyclerAdapter adapter = new RecyclerAdapter(list, 36);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Repeated fast taps are already dropped by the adapter's own click guard.
                if (intentBussType == 41) {
                    // The position indexes pay_way_others_Key, so the order of the three labels
                    // above must match the order of that array.
                    postPayWay(DataTagUtils_.pay_way_others_Key[position], workflowId, null, "", "/salary-huanfa-pay/v1/voucherPay");
                } else if (intentBussType == 40) {
                    postPayWay(DataTagUtils_.pay_way_others_Key[position], workflowId, null, "", "/salary-pay/v1/voucherPay");
                } else {
                    postPayWay(DataTagUtils_.pay_way_others_Key[position], workflowId, null, "", "/billPay/v1/voucherPay");
                }
            }
        });
        pop_pay_way_recycler.setAdapter(adapter);
        payView.findViewById(R.id.pop_pay_cancel).setOnClickListener(v -> {
            PopWindowUtils.dismissAlertDialog(payWayOtherDialog);
        });
        payWayOtherDialog = PopWindowUtils.createBottomDialog(this, payView);
    }


    /**
     * 付款驳回
     */
    private void rejectPay(String rejectReason, String remark, String workflowId, int bussTpye) {
        if (TextUtils.isEmpty(rejectReason)) {
            Toast.makeText(this, "驳回原因未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        String url;
        if (intentBussType == 41) {
            url = "/salary-huanfa-pay/v1/payReject";
        } else if (intentBussType == 40) {
            url = "/salary-pay/v1/payReject";
        } else {
            url = "/billPay/v1/payReject";
        }
        Map<String, String> reject_payMap = new HashMap<>();
        reject_payMap.put("userId", SharedPreferenceUtils.getUserId(this));
        reject_payMap.put("workFlowId", workflowId);
        reject_payMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        reject_payMap.put("rejectReason", rejectReason);
        reject_payMap.put("remark", remark);
        MyOkhttpUtils_.start_body(this, reject_payMap, "https://api.ledger.example/voucher" + url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(ResultNoDiscussionActivity.this, "请求失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(() -> {
                    if (result_ != null && result_.getCode() == 0) {
                        clearEditText();
                        Toast.makeText(ResultNoDiscussionActivity.this, "驳回成功", Toast.LENGTH_SHORT).show();
                        if (intentBussType == 40 || intentBussType == 41) {
                            initSalaryNetData();
                        } else {
                            initApproveNetData();
                        }
                    } else {
                        Toast.makeText(ResultNoDiscussionActivity.this, result_ == null ? "请求失败" : result_.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 工资表提交
     */
    private void postSalaryApprove(String approvalResult, String workflowId, String transferId, String remark, String fukuanrenId) {
        waitWindow = PopWindowUtils.showWait(this);
        Map<String, String> approveSalaryMap = new HashMap<>();
        approveSalaryMap.put("userId", SharedPreferenceUtils.getUserId(this));
        approveSalaryMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        approveSalaryMap.put("workFlowId", workflowId);
        approveSalaryMap.put("approvalResult", approvalResult);
        approveSalaryMap.put("rejectReason", remark);
        approveSalaryMap.put("toCheckerApproval", transferId);
        approveSalaryMap.put("fukuanrenId", fukuanrenId);
        approveSalaryMap.put("remark", remark);
        approveSalaryMap.put("groupId", "");
        MyOkhttpUtils_.startBodyPost(this, approveSalaryMap, "https://api.ledger.example/voucher/salary-check/v1/checkSalary", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(() -> {
                    PopWindowUtils.dismissPopWindow(waitWindow);
                    if (result_ != null && result_.getCode() == 0) {
                        Toast.makeText(ResultNoDiscussionActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        initSalaryNetData();
                    } else {
                        Toast.makeText(ResultNoDiscussionActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Loads the salary detail. It stores the remade flag, month and batch used by the row click,
     * reverses the steps so element 0 is current, sets the labels and process list, and finally
     * runs showHandleUI.
     */
    private void initSalaryNetData() {
        Log.d(TAG, "初始化工资");
        Map<String, String> salaryMap = new HashMap<>();
        salaryMap.put("workflowId", workflowId);
        MyOkhttpUtils_.startBodyPost(this, salaryMap, "https://api.ledger.example/voucher/workbenchService/v1/salaryDetail", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                SalaryVoucherDetail_ salaryTableResultData_ = new MyOkhttpUtils_<SalaryVoucherDetail_>().getGsonClass(response, SalaryVoucherDetail_.class);
                runOnUiThread(() -> {
                    if (salaryTableResultData_ != null && salaryTableResultData_.getCode() == 0) {
                        SalaryVoucherDetail_.SalaryVoucherDetailData data = salaryTableResultData_.getData();
                        salaryIsRemake = data.getWorkflow().getSalaryIsRemake();
                        SalaryVoucherDetail_.SalaryVoucherDetailData.SalaryWorkflow salaryWorkflow = data.getWorkflow();
                        salaryMonthStr = salaryWorkflow.getSalaryMonthStr();
                        batchId = salaryWorkflow.getBatchId();
                        List<WorkFlow> workflowList = salaryWorkflow.getWorkflowList();
                        // An empty step list returns before showHandleUI, so the action bar keeps
                        // its previous visibility.
                        if (workflowList.size() == 0) {
                            return;
                        }
                        Collections.reverse(workflowList);
                        WorkFlow last_workFlow = workflowList.get(0);
                        approval_UserId = salaryWorkflow.getApproveUserid();
                        WorkFlow flow = workflowList.get(workflowList.size() - 1);
                        workFlow_last_type = last_workFlow.getType();
                        result_nod_total_persons.setText("合计 " + salaryWorkflow.getSalaryNum() + "人");
                        // For example, billReason "5月工资" gives "5月工资表", and type 41 without "缓发申请"
                        // in the reason gives "5月工资表-缓发申请".
                        result_nod_smonth.setText(billReason.split("月")[0] + "月工资表");
                        if (intentBussType == 41 && !billReason.contains("缓发申请")) {
                            //工资缓发
                            result_nod_smonth.setText(billReason.split("月")[0] + "月工资表-缓发申请");
                        }
                        // Appending after the "月" part leaves the month prefix that the later
                        // splits read unchanged.
                        if (workFlow_last_type == 9) {
                            billReason = billReason + "-已撤销";
                        }
                        resultWorkFlowList.clear();
                        // Copies the sheet's pay type and reason onto each step so the process
                        // adapter can show them per row.
                        for (int i = 0; i < workflowList.size(); i++) {
                            WorkFlow workFlow = workflowList.get(i);
                            workFlow.getType();
                            workFlow.setPayType(salaryWorkflow.getPayType());
                            workFlow.setBillReason(salaryWorkflow.getBillReason());
                        }
                        salaryWorkflow.getUserId();
                        // Both salary types use the same title.
                        String bussTypeString = "";
                        if (salaryWorkflow.getBussType() == 40) {
                            bussTypeString = "工资申请";
                        } else if (salaryWorkflow.getBussType() == 41) {
                            bussTypeString = "工资申请";
                        }
                        salaryWorkflow.getUserName();
                        result_nod_top.setText(bussTypeString);
                        //工资表详情 处理人
                        dataProcess.clear();
                        dataProcess.addAll(workflowList);
                        bussType = salaryWorkflow.getBussType() + "";
                        handleProcessAdapter.setBussType(Integer.parseInt(bussType));
                        handleProcessAdapter.notifyDataSetChanged();
                        //工资表所属人为当前用户 且未撤销 未重新制作时 可以长按撤销
                        if (SharedPreferenceUtils.getUserId(ResultNoDiscussionActivity.this).equals(salaryWorkflow.getUserId()) && workFlow_last_type != 9 && salaryIsRemake != 1) {
                            // The bubble offers a single option, which revokes the sheet through
                            // revokeSalary.
                            salary_content.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    PopWindowUtils.showBublePop(salary_content, "撤销", 0, new BubblePopupView.PopupListListener() {
                                        @Override
                                        public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                            return true;
                                        }

                                        @Override
                                        public void onPopupListClick(View contextView, int contextPosition, int position) {
                                            revokeSalary(salaryMonthStr);
                                        }
                                    });
                                    return false;
                                }
                            });
                        }
                        showHandleUI(last_workFlow, workFlow_last_type);
                    }
                });
            }
        });
    }


    /**
     * Revokes the salary sheet for workflowId on behalf of the current user and enterprise. On
     * code 0 it shows a toast and reloads the salary detail. Other replies change nothing on
     * screen.
     */
    private void revokeSalary(String salaryMonthStr) {
        Map<String, String> revokeMap = new HashMap<>();
        revokeMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(ResultNoDiscussionActivity.this));
        revokeMap.put("userId", SharedPreferenceUtils.getUserId(this));
        revokeMap.put("workFlowId", workflowId);
        MyOkhttpUtils_.startBodyPost(this, revokeMap, "https://api.ledger.example/voucher/salaryRevoke/v1/salaryCheckRevoke", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(() -> {
                    if (result_.getCode() == 0) {
                        Toast.makeText(ResultNoDiscussionActivity.this, "撤销成功", Toast.LENGTH_SHORT).show();
                        initSalaryNetData();
                    }
                });
            }
        });
    }

}
