/*
 * Shows one reimbursement workflow's details and lets the viewer act on it. On every resume it
 * reads the function tag and workflow id from the launching intent, binds views and three list
 * adapters, then fetches the voucher detail to fill the amount, purpose, reason, approval steps,
 * attached bills and voucher entries. The tag decides which controls show: approver tags get
 * agree, transfer and reject, and tag 4 gets payment-method buttons. One onClick switch serves the
 * screen and its popups; a person picker (initChoosePayerView with initRosterList) shares
 * chooseWorkerList and checkerPostion with choosePayer and chooseTransferApprover, which post
 * approval results and reload the detail on success.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckPost_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.PostVoucherPay_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.VoucherDetail;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.frame_.ShenPiFragment;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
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
 * Registered as the click listener on activity buttons and on buttons inside popup and dialog
 * views, so every id handled in onClick may come from any of those layouts.
 */
public class BaoXiaoActivity extends BaseActivity implements View.OnClickListener {
    //附件类型
    public static final int BaoXiaoActivity_paper_20 = 20;
    /**
     * Passed as the second RecyclerAdapter argument: 20 for the attached-bill list, 21 for the
     * approval-step list.
     */
    public static final int BaoXiaoActivity_baoxiaoProcess_21 = 21;
    //选择人员类型
    public static final int choose_payer_1 = 1;
    /**
     * Evaluates to 2; initChoosePayerView uses it only to pick the approver title, and it shares
     * that method's tag parameter with the ShenPiFragment tags.
     */
    public static final int choose_approval_2 = choose_payer_1 + 1;
    /**
     * Second RecyclerAdapter argument for the voucher-entry list.
     */
    public static final int BaoXiaoActivity_voucher_35 = 35;
    private PopupWindow choose_payer_popWindow;
    private RecyclerView choose_payer_recycler;
    private RecyclerAdapter choose_payer_adapter;
    private View choose_payer_view;
    private PopupWindow refusePopWindow;
    /**
     * Holds whichever pay-way popup was shown last, bank list or other methods; pop_pay_cancel and
     * a successful postPayWay both dismiss it.
     */
    private PopupWindow payWayOtherWindow;
    /**
     * Inflated on the first "other" pay click and reused afterwards, so its adapter and listener
     * are built once.
     */
    private View payView;
    private RecyclerAdapter paperAdapter;
    private RecyclerView baoxiao_handle_process_recycler;
    private TextView choose_payer_top;
    private View paperInfoPopView;
    private PopupWindow paperInfoPopWindow;
    private EditText paper_info_num;
    private InterceptTouchConstrainLayout baoxiao_container;
    /**
     * The picker window that the cancel button, choosePayer and chooseTransferApprover dismiss;
     * set by initChoosePayerView and again when baoxiao_payer reopens a cached picker view.
     */
    private PopupWindow popSelectPayerWindow;
    private RecyclerAdapter voucherAdapter;
    private RecyclerView baoxiao_voucher_recycler;
    private TextView baoxiao_voucher_num;
    private TextView baoxiao_voucher_maker;
    private TextView baoxiao_reason_text;
    private TextView baoxiao_userfor_text;
    private TextView baoxiao_money_text;
    private TextView baoxiao_paper_nums;
    private RecyclerAdapter handleProcessAdapter;
    /**
     * Backs handleProcessAdapter; refilled in place by initNetData so the adapter keeps the same
     * list object.
     */
    private List<WorkFlow> dataProcess;
    private RecyclerView baoxiao_paper_recycler;
    /**
     * Backs paperAdapter and is read by the bill item click to find the tapped Bill_.
     */
    private List<Bill_> paperData;
    /**
     * Stays -1 when the intent has no "function_tag", in which case neither the approver branch
     * nor the tag-4 branch in initUI runs and both groups keep their layout visibility.
     */
    private int tag = -1;
    private String workflowId;

    private String TAG = "dev_BaoXiaoActivity";
    /**
     * Index into chooseWorkerList of the last tapped picker row; -1 means nothing is selected, and
     * initChoosePayerView resets it to -1 on every rebuild.
     */
    private int checkerPostion = -1;
    private String checkId;
    /**
     * Confirmation dialog shown when a non-approver taps agree; both of its buttons only dismiss
     * it.
     */
    private AlertDialog surePayTipsDialog;
    private View baoxiao_group;

    /**
     * Created in initChoosePayerView and null before then, so choosePayer and
     * chooseTransferApprover must only run after a picker has been built.
     */
    private List<WorkerInfo_> chooseWorkerList;
    /**
     * Created in initUI rather than initData, so it exists only after initUI has run.
     */
    private List<VoucherDetail> dataVoucher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.activity_bao_xiao);
        // Makes the window resize when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initData must run before initUI because the adapters wrap dataProcess and paperData;
        // initUI must run before initNetData because its response writes into those views and
        // adapters. All three run on every resume, so the detail reloads whenever the screen
        // returns to the front.
        initData();

        initUI();

        initNetData();
    }

    /**
     * Posts the workflowId to the voucher-detail endpoint; a network failure is only logged and
     * leaves the screen as it was.
     */
    private void initNetData() {
        Map<String, String> voucherDetailMap = new HashMap<>();
        voucherDetailMap.put("workflowId", workflowId);
        MyOkhttpUtils_.start_body(this, voucherDetailMap, "https://api.bookkeeping.example/voucher/billCheck/v1/voucheDetail", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryVoucherDetail_ queryVoucherDetail_ = new MyOkhttpUtils_<QueryVoucherDetail_>().getGsonClass(response, QueryVoucherDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 updates the screen; any other code leaves the previous
                        // contents shown.
                        if (queryVoucherDetail_.getCode() == 0) {
                            // The amount is shown as "¥" plus trueMoney, so 128.5 appears as
                            // "¥128.5".
                            QueryVoucherDetail_.VoucherAndWorkflow data = queryVoucherDetail_.getData();
                            //获得报销单流程数据
                            QueryVoucherDetail_.VoucherWorkerFlow voucherWorkerFlow = data.getWorkflow();

                            //报销单财务数据
                            baoxiao_money_text.setText("¥" + voucherWorkerFlow.getTrueMoney());
                            baoxiao_userfor_text.setText(voucherWorkerFlow.getBillPurpose());
                            baoxiao_reason_text.setText(voucherWorkerFlow.getBillReason());
                            //报销单流程更新
                            dataProcess.removeAll(dataProcess);
                            dataProcess.addAll(voucherWorkerFlow.getWorkflowList());
                            handleProcessAdapter.notifyDataSetChanged();


                            //获得报销单附件数据
                            Voucher voucher = data.getVoucherList().get(0);
                            // Only the first entry of the voucher list is shown; both the bill
                            // list and the voucher entries come from it.
                            List<Bill_> billList = voucher.getBillList();
                            TextViewUtils_.setPiaoJuNumnersText(baoxiao_paper_nums, billList.size());//附件数目更新
                            paperData.removeAll(paperData);
                            paperData.addAll(billList);
                            paperAdapter.notifyDataSetChanged();

                            //获得报销单凭证数据
                            dataVoucher.removeAll(dataVoucher);
                            dataVoucher.addAll(voucher.getVoucherDetailList());
                            voucherAdapter.notifyDataSetChanged();

                            // Label is font and code joined with no separator, e.g. font "记" and
                            // code "12" give "凭证字号:记12".
                            baoxiao_voucher_num.setText("凭证字号:" + voucher.getFont() + voucher.getCode());

                            //获得制单人
                            String approvalName = voucherWorkerFlow.getWorkflowList().get(0).getApprovalName();
                            // The maker shown is the approvalName of the first workflow step.
                            baoxiao_voucher_maker.setText("制单:"+approvalName);


                        }
                    }
                });
            }
        });
    }

    private void initData() {
        // -1 when the extra is missing; a missing workflowId stays null and is sent as-is in every
        // request map and post body.
        tag = getIntent().getIntExtra("function_tag", -1);
        workflowId = getIntent().getStringExtra("workflowId");
        // Fresh lists on each resume; initUI then builds new adapters over them.
        dataProcess = new ArrayList<>();

        paperData = new ArrayList<>();


    }

    private void initUI() {
        //组
        baoxiao_group = findViewById(R.id.baoxiao_group);
//      审批人查看时隐藏付款信息，显示操作组
        if (tag == ShenPiFragment.ShenPiFragment_baoxiao_tag_3) {
            // Approver view: the pay-to-company block is hidden and the agree/transfer/reject
            // group is shown.
            findViewById(R.id.baoxiao_pay_info_ptocompany_container).setVisibility(View.GONE);
            baoxiao_group.setVisibility(View.VISIBLE);
        }

        // Tag 4 hides the action group, shows the payment-detail group and wires the three
        // pay-method buttons to onClick.
        if (tag == 4) {
            baoxiao_group.setVisibility(View.GONE);
            findViewById(R.id.fukuanDetail_group).setVisibility(View.VISIBLE);
//          打款方式点击
            findViewById(R.id.fu_kuan_bank_post).setOnClickListener(this);
            findViewById(R.id.fu_kuan_cash_post).setOnClickListener(this);
            findViewById(R.id.fu_kuan_other_post).setOnClickListener(this);
        }

        //凭证
        baoxiao_voucher_num = (TextView) findViewById(R.id.baoxiao_voucher_num);
        baoxiao_voucher_recycler = (RecyclerView) findViewById(R.id.baoxiao_voucher_recycler);
        baoxiao_voucher_maker = (TextView) findViewById(R.id.baoxiao_voucher_maker);


        //报销单详情
        baoxiao_paper_nums = (TextView) findViewById(R.id.baoxiao_paper_nums);
        baoxiao_reason_text = (TextView) findViewById(R.id.baoxiao_reason_text);
        baoxiao_userfor_text = (TextView) findViewById(R.id.baoxiao_userfor_text);
        baoxiao_money_text = (TextView) findViewById(R.id.baoxiao_money_text);


        //底部
        findViewById(R.id.baoxiao_agree).setOnClickListener(this);
        findViewById(R.id.baoxiao_transfer_approval).setOnClickListener(this);
        findViewById(R.id.baoxiao_refuse).setOnClickListener(this);
        findViewById(R.id.baoxiao_payer).setOnClickListener(this);

        baoxiao_container = (InterceptTouchConstrainLayout) findViewById(R.id.baoxiao_container);
        // The container gets the activity reference and also serves as the parent view for every
        // createPopWindow call here.
        baoxiao_container.setActivity(this);

        findViewById(R.id.baoxiao_back).setOnClickListener(this);

        //审批列表
        baoxiao_handle_process_recycler = (RecyclerView) findViewById(R.id.baoxiao_handle_process_recycler);
        // Step rows use adapter type 21 over dataProcess.
        handleProcessAdapter = new RecyclerAdapter(dataProcess, BaoXiaoActivity_baoxiaoProcess_21);
        baoxiao_handle_process_recycler.setAdapter(handleProcessAdapter);

//      附件更新
        baoxiao_paper_recycler = (RecyclerView) findViewById(R.id.baoxiao_paper_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Bills scroll in a single horizontal row.
        baoxiao_paper_recycler.setLayoutManager(linearLayoutManager);
        paperAdapter = new RecyclerAdapter(paperData, BaoXiaoActivity_paper_20);
        paperAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //显示附件详情弹窗
                if (paperInfoPopView == null) {
                    paperInfoPopView = LayoutInflater.from(BaoXiaoActivity.this).inflate(R.layout.paper_info, null);
                    paperInfoPopView.findViewById(R.id.paper_info_back).setOnClickListener(BaoXiaoActivity.this);
                    paper_info_num = (EditText) paperInfoPopView.findViewById(R.id.paper_info_num);
                }
                //设置编辑框的数字
                Bill_ bill_ = paperData.get(position);
                // Amount is shown with a "¥" prefix, so billMoney 35.5 appears as "¥35.5".
                paper_info_num.setText("¥" + bill_.getBillMoney());
                //查看票据图
                ImageView paper_info_img = (ImageView) paperInfoPopView.findViewById(R.id.paper_info_img);
                // Glide loads the bill image from getBillImg and shows the placeholder drawable if
                // loading fails.
                Glide.with(BaoXiaoActivity.this).load(bill_.getBillImg()).error(R.drawable.paper_place_holer).into(paper_info_img);
                // A new full-screen window is created on each tap around the cached view and kept
                // so paper_info_back can dismiss it.
                paperInfoPopWindow = PopWindowUtils.createFullScreenPopWindow(BaoXiaoActivity.this, paperInfoPopView);

            }
        });
        baoxiao_paper_recycler.setAdapter(paperAdapter);


        //更新凭证

        dataVoucher = new ArrayList<>();

        // Voucher entries use adapter type 35 over dataVoucher.
        voucherAdapter = new RecyclerAdapter(dataVoucher, BaoXiaoActivity_voucher_35);
        baoxiao_voucher_recycler.setAdapter(voucherAdapter);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baoxiao_agree:
                //同意以后，需要选择付款人
                Log.d(TAG, "tag:" + tag);
                // Approver and transfer tags open the person picker with the current tag, which
                // sets its title and decides whether its sure button transfers or assigns a payer.
                if (tag == ShenPiFragment.ShenPiFragment_baoxiao_tag_3
                        || tag == ShenPiFragment.ShenPiFragment_baoxiao_zhuangshen_4) {
//                  审批人点击的同意，走选择付款人或者转审人
                    initChoosePayerView(tag);
                } else {
                    // Any other tag gets a confirmation dialog: the first sure button is hidden,
                    // and sure_1 and cancel_1 both only close the dialog.
                    View tips_roster_view = PopWindowUtils.inflatePopView(BaoXiaoActivity.this, R.layout.dialog_tips_to_roster);
                    tips_roster_view.findViewById(R.id.tips_roster_cancel_1).setOnClickListener(this);
                    tips_roster_view.findViewById(R.id.tips_roster_sure).setVisibility(View.GONE);
                    tips_roster_view.findViewById(R.id.tips_roster_sure_1).setOnClickListener(this);
                    ((TextView) tips_roster_view.findViewById(R.id.tips_roster_text1)).setText("是否选择");
                    ((TextView) tips_roster_view.findViewById(R.id.tips_btn_text)).setText(" 姓名 ");
                    ((TextView) tips_roster_view.findViewById(R.id.tips_roster_text2)).setText("付款");
                    surePayTipsDialog = PopWindowUtils.createDialog(this, tips_roster_view);


                }
                break;
            case R.id.baoxiao_transfer_approval:
                //转审
                initChoosePayerView(ShenPiFragment.ShenPiFragment_baoxiao_zhuangshen_4);
                break;
            case R.id.baoxiao_back:
                finish();
                break;
            case R.id.fu_kuan_bank_post:
                //银行付款，查询企业信息
                Map<String, String> queryCompanyMap = new HashMap<>();
                // Company info is looked up by the user and enterprise ids stored in shared
                // preferences.
                queryCompanyMap.put("userId", SharedPreferenceUtils.getUserId(this));
                queryCompanyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
                MyOkhttpUtils_.start_body(this, queryCompanyMap, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BaoXiaoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        QueryMyCompanyInfo queryCompanyInfo_ = new MyOkhttpUtils_<QueryMyCompanyInfo>().getGsonClass(response, QueryMyCompanyInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null result or non-zero code gives a toast and no popup.
                                if (queryCompanyInfo_ == null || queryCompanyInfo_.getCode() != 0) {
                                    Toast.makeText(BaoXiaoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                //选择企业的银行卡付款
                                List<BankListDetail_> bankList = queryCompanyInfo_.getData().getBankList();
                                View bankView = LayoutInflater.from(BaoXiaoActivity.this).inflate(R.layout.pop_pay_way, null);
                                // Company bank cards use adapter type 36, the same type as the
                                // other pay-method list.
                                RecyclerAdapter bankAdapter = new RecyclerAdapter(bankList, 36);
                                bankAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Tapping a card posts pay type 10 with that card's
                                        // bankcardId; cash posts 11 with an empty card id.
                                        postPayWay(10, workflowId, bankList.get(position).getBankcardId());
                                    }
                                });
                                ((RecyclerView) bankView.findViewById(R.id.pop_pay_way_recycler)).setAdapter(bankAdapter);
                                bankView.findViewById(R.id.pop_pay_cancel).setOnClickListener(BaoXiaoActivity.this);
                                // A new bank popup is built on every click and stored in
                                // payWayOtherWindow so pop_pay_cancel can close it.
                                payWayOtherWindow = PopWindowUtils.createPopWindow(BaoXiaoActivity.this, bankView, baoxiao_container);
                            }
                        });
                    }
                });
                break;
            case R.id.fu_kuan_cash_post:
                //现金付款
                postPayWay(11, workflowId, "");
                break;
            case R.id.fu_kuan_other_post:
                //其他方式
                if (payView == null) {
                    payView = LayoutInflater.from(BaoXiaoActivity.this).inflate(R.layout.pop_pay_way, null);
                    RecyclerView pop_pay_way_recycler = (RecyclerView) payView.findViewById(R.id.pop_pay_way_recycler);
                    List<String> list = new ArrayList<>();
                    list.add("个人银行卡付款");
                    list.add("微信");
                    list.add("支付宝");
                    RecyclerAdapter adapter = new RecyclerAdapter(list, 36);
                    adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            postPayWay(DataTagUtils_.pay_way_others_Key[position], workflowId, "");
                        }
                    });
                    pop_pay_way_recycler.setAdapter(adapter);
                    payView.findViewById(R.id.pop_pay_cancel).setOnClickListener(this);

                }
                // The window is recreated on every click, but the view and its adapter are reused.
                payWayOtherWindow = PopWindowUtils.createPopWindow(BaoXiaoActivity.this, payView, baoxiao_container);
                break;
            case R.id.pop_pay_cancel:
                PopWindowUtils.dismissPopWindow(payWayOtherWindow);
                break;
            case R.id.baoxiao_refuse:

                //退回
                rejectApply();

                break;
            case R.id.refuse_reason_back:

                // Dismisses only a window that exists and is showing.
                if (refusePopWindow != null && refusePopWindow.isShowing()) {
                    refusePopWindow.dismiss();
                }

                break;
            case R.id.paper_info_back:
                PopWindowUtils.dismissPopWindow(paperInfoPopWindow);
                break;
            case R.id.refuse_reason_sure:
                //提交回复
                baoxiao_group.setVisibility(View.GONE);
                break;
            case R.id.baoxiao_payer:
                //选择付款人
                if (choose_payer_view == null) {
                    initChoosePayerView(choose_payer_1);
                } else {
                    choose_payer_popWindow = PopWindowUtils.createPopWindow(BaoXiaoActivity.this, choose_payer_view, baoxiao_container);
                    // Both fields point at the new window so the cancel button and the submit
                    // methods close this one.
                    popSelectPayerWindow = choose_payer_popWindow;
                }
                break;
            case R.id.choose_payer_cancel:
                if (popSelectPayerWindow != null) {
                    popSelectPayerWindow.dismiss();
                }
                break;
            case R.id.choose_payer_sure:
                //提交选择的付款人
                choosePayer();
                break;
            case R.id.tips_roster_cancel_1:
                // Both dialog buttons only close the dialog.
                surePayTipsDialog.dismiss();
                break;
            case R.id.tips_roster_sure_1:
                surePayTipsDialog.dismiss();
                break;

        }
    }

    /**
     * 拒绝申请
     */
    private void rejectApply() {
        // Builds a reject result with the fixed reason text and empty payer and transfer ids,
        // serialises it with Gson, and posts it to the approval endpoint.
        BillCheckPost_ billCheckPost_ = new BillCheckPost_();
        billCheckPost_.setUserId(SharedPreferenceUtils.getUserId(BaoXiaoActivity.this))
                .setApprovalResult(DataTagUtils_.shenpi_reject_6 + "").setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(BaoXiaoActivity.this))
                .setFukuanrenId("").setRejectReason("暂时写个死的").setToCheckerApproval("").setWorkFlowId(workflowId);
        String jsonBillCheckPost = new Gson().toJson(billCheckPost_);
        MyOkhttpUtils_.start_jsonString(BaoXiaoActivity.this, jsonBillCheckPost, "https://api.bookkeeping.example/voucher/billCheck/v1/billCheckApproval", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BaoXiaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success hides the action group and reloads the detail so the approval
                        // steps show the new state; a failure toast appends the server's message.
                        if (result_.getCode() == 0) {
                            Toast.makeText(BaoXiaoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            baoxiao_group.setVisibility(View.GONE);
                            initNetData();
                        } else {
                            Toast.makeText(BaoXiaoActivity.this, "提交失败" + result_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void choosePayer() {
        //提交选择的付款人
        //未选择人员时不提交
        if (checkerPostion < 0 || checkerPostion >= chooseWorkerList.size()) {
            return;
        }
        WorkerInfo_ workerInfo_ = chooseWorkerList.get(checkerPostion);
        checkId = workerInfo_.getUserId();
        BillCheckPost_ billCheckPost_ = new BillCheckPost_();
        // Agree result carrying the selected worker's user id as payer, with empty transfer id and
        // reason.
        billCheckPost_.setUserId(SharedPreferenceUtils.getUserId(BaoXiaoActivity.this))
                .setApprovalResult(DataTagUtils_.shenpi_agreee_4 + "").setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(BaoXiaoActivity.this))
                .setFukuanrenId(checkId).setRejectReason("").setToCheckerApproval("").setWorkFlowId(workflowId);
        String jsonBillCheckPost = new Gson().toJson(billCheckPost_);
        MyOkhttpUtils_.start_jsonString(BaoXiaoActivity.this, jsonBillCheckPost, "https://api.bookkeeping.example/voucher/billCheck/v1/billCheckApproval", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BaoXiaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            Toast.makeText(BaoXiaoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            baoxiao_group.setVisibility(View.GONE);
                            initNetData();
                        } else {
                            Toast.makeText(BaoXiaoActivity.this, "提交失败" + result_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // The picker closes right after the request is queued, before any response, so a failure
        // toast appears after it has closed.
        popSelectPayerWindow.dismiss();

    }

    /**
     * @param pay_way_cash_key       支付方式KEY
     * @param workflowId 审批流程ID
     * @param bankCardId 付款的企业银行卡ID, 非银行付款为空
     */
    private void postPayWay(int pay_way_cash_key, String workflowId, String bankCardId) {

        // The pay endpoint takes a list of workflow ids; this screen always sends a list with one
        // id.
        List<String> workflowIdList = new ArrayList<>();

        workflowIdList.add(workflowId);

        PostVoucherPay_ postVoucherPay_ = new PostVoucherPay_();
        // Pay type is sent as the decimal string of the key, e.g. 11 becomes "11"; bankCardId is
        // empty for every method except company bank cards.
        postVoucherPay_
                .setBankCardId(bankCardId)
                .setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(BaoXiaoActivity.this))
                .setPayType(pay_way_cash_key + "")
                .setUserId(SharedPreferenceUtils.getUserId(BaoXiaoActivity.this))
                .setWorkFlowIds(workflowIdList);
        String json_postVoucherPay = new Gson().toJson(postVoucherPay_);
        MyOkhttpUtils_.start_jsonString(this, json_postVoucherPay, "https://api.bookkeeping.example/voucher/billPay/v1/voucherPay", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BaoXiaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success closes the pay-way popup; failure leaves it open for another
                        // try.
                        if (result_.getCode() == 0) {
                            PopWindowUtils.dismissPopWindow(payWayOtherWindow);
                            Toast.makeText(BaoXiaoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BaoXiaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * 初始化选择人员页面View
     *
     * @param tag
     */
    private void initChoosePayerView(int tag) {
        // Inflates a new picker view on every call; the sure-button listener uses the tag
        // parameter, not the field of the same name.
        choose_payer_view = PopWindowUtils.inflatePopView(BaoXiaoActivity.this, R.layout.choose_payer);

        //不显示组
        choose_payer_view.findViewById(R.id.choose_payer_no_cclist_group).setVisibility(View.GONE);

        //选择审批人的提交按钮监听器
        choose_payer_view.findViewById(R.id.choose_payer_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //转审时走指定转审人的方法，否则走选择付款人的方法
                if (tag == ShenPiFragment.ShenPiFragment_baoxiao_zhuangshen_4) {
//                  点击选择转审人
                    chooseTransferApprover(checkerPostion);

                } else {
                    //提交选择的付款人
                    choosePayer();
                }

            }
        });


        choose_payer_top = (TextView) choose_payer_view.findViewById(R.id.choose_payer_top);
        // Tags matching none of these branches keep the layout's default title.
        if (tag == choose_payer_1 || tag == ShenPiFragment.ShenPiFragment_baoxiao_tag_3) {
            choose_payer_top.setText("选择付款人");
        } else if (tag == choose_approval_2) {
            choose_payer_top.setText("选择审批人");
        } else if (tag == ShenPiFragment.ShenPiFragment_baoxiao_zhuangshen_4) {
//          转审
            choose_payer_top.setText("选择转审人");
        }
        choose_payer_view.findViewById(R.id.choose_payer_cancel).setOnClickListener(this);
        choose_payer_recycler = (RecyclerView) choose_payer_view.findViewById(R.id.choose_payer_recycler);
        // A fresh list and a -1 selection on every build, so an earlier pick never carries into a
        // new picker.
        chooseWorkerList = new ArrayList<>();
        checkerPostion = -1;
        choose_payer_adapter = new RecyclerAdapter(chooseWorkerList, 23);
        choose_payer_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only records the index; nothing is sent until the sure button is pressed.
                checkerPostion = position;
            }
        });
        choose_payer_recycler.setAdapter(choose_payer_adapter);

        //创建PopWindow
        popSelectPayerWindow = PopWindowUtils.createPopWindow(BaoXiaoActivity.this, choose_payer_view, baoxiao_container);

        //获取人员数据
        initRosterList();

    }

    /**
     * 转审流程,也是点击同意,但是是转审人的同意
     *
     * @param checkerPostion
     */
    private void chooseTransferApprover(int checkerPostion) {
        //未选择人员时不提交
        if (checkerPostion < 0 || checkerPostion >= chooseWorkerList.size()) {
            return;
        }
        WorkerInfo_ workerInfo_ = chooseWorkerList.get(checkerPostion);
        checkId = workerInfo_.getUserId();
        BillCheckPost_ billCheckPost_ = new BillCheckPost_();
        // Transfer result with the selected user as next checker and an empty payer id.
        billCheckPost_.setUserId(SharedPreferenceUtils.getUserId(this))
                .setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this))
                .setWorkFlowId(workflowId)
                .setApprovalResult(DataTagUtils_.shenpi_transfer_3 + "")
                .setToCheckerApproval(chooseWorkerList.get(checkerPostion).getUserId())
                .setFukuanrenId("")
                .setRejectReason("");
        //提交数据到服务器
        String jsonBillCheckPost = new Gson().toJson(billCheckPost_);
        MyOkhttpUtils_.start_jsonString(this, jsonBillCheckPost, "https://api.bookkeeping.example/voucher/billCheck/v1/billCheckApproval", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure only logs and closes the picker, with no toast.
                        Log.d(TAG, "chooseTransferApprover: " + e.getMessage());
                        //移除转审人弹窗
                        popSelectPayerWindow.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // As in the other approval posts, success hides the action group and
                        // reloads; the picker closes in both cases.
                        if (result_.getCode() == 0) {
                            Toast.makeText(BaoXiaoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            baoxiao_group.setVisibility(View.GONE);
                            //刷新
                            initNetData();
                        } else {
                            Toast.makeText(BaoXiaoActivity.this, "提交失败" + result_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        //移除转审人弹窗
                        popSelectPayerWindow.dismiss();
                    }
                });
            }
        });


    }

    /**
     * 初始化人员选择列表
     */
    private void initRosterList() {
        Map<String, String> map = new HashMap<>();
        // Requests the first page with up to 200 employees for the current year-month, with empty
        // department and name filters.
        map.put("pageNum", "1");
        map.put("pageSize", "200");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(BaoXiaoActivity.this));

        MyOkhttpUtils_.start_body(this, map, "https://api.bookkeeping.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response, Roster_.class);
                // The code is checked on the network thread; only the list update runs on the UI
                // thread.
                if (roster_.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Refills the list created by the latest initChoosePayerView call, so
                            // the open picker's adapter sees the new rows.
                            chooseWorkerList.removeAll(chooseWorkerList);
                            chooseWorkerList.addAll(roster_.getData().getList());
                            choose_payer_adapter.notifyDataSetChanged();

                        }
                    });
                } else {
                    Log.d(TAG, "请求数据失败: " + roster_.getMsg());

                }

            }
        });
    }
}
