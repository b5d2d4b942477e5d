/*
 * Shows one submitted workflow as a chat-like detail screen and lets the current user act on it:
 * approve, reject, transfer, pay or revoke. onCreate reads the workflow id and business type from
 * the intent. Types 40 and 41 load a salary workflow, and any other type loads a voucher workflow
 * with its bills and voucher pages. Both loaders refill the shared list fields, fill the applicant
 * header and workflow adapter, and record the last step's type and actor. That state decides which
 * action buttons appear when the keyboard opens and which chooser page opens first. Each action
 * posts to an endpoint chosen by business type and, on success, reloads through the matching
 * loader.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.ViewPagerAdapter;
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
import com.zenvevia.jizhang.jizhang.bean_.SalaryDetailItem_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryTableResultData_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.VoucherDetail;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.AdapterHeightViewPager;
import com.zenvevia.jizhang.jizhang.utils_.BottomDialog;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.ContentEditText;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.GlideUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.SoftKeyboardStateHelper;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.WxTimeFormat;
import com.wildma.pictureselector.ImageUtils;
import com.wildma.pictureselector.PermissionUtils;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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
 * Acts as its own click and long-click listener. onClick dispatches on view id for the buttons
 * registered in initUI. onLongClick opens the revoke bubble over the applicant's content box.
 */
public class ResultActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private static String TAG = "jyl_ResultActivity";
    /**
     * Copy-recipient chips picked in the chooser dialog. initChooseApprover recreates the list
     * empty on each call, and tapping a chip removes it again.
     */
    private List<WorkerInfo_> chooseChaoSongList;
    /**
     * Candidate list that chooseTransferApprover reads by position to find the transfer target.
     */
    private List<WorkerInfo_> chooseWorkerList;
    /**
     * Copy roster from the last initRosterList reply. The pager receives a separate list holding
     * the same objects.
     */
    private List<WorkerInfo_> workerInfoList;
    /**
     * Month and batch of the salary sheet, taken from the salary detail reply. The salary card's
     * click handler passes both to DelarySalaryActivity, and the revoke bubble passes the month to
     * revokeSalary.
     */
    private String salaryMonthStr;
    private String batchId;
    /**
     * Set from the salary workflow. A value of 1 makes a tap on the salary card only show a toast,
     * and it keeps the revoke long-press from being installed.
     */
    private int salaryIsRemake;
    /**
     * User id of whoever must act on the last step. It is empty until a loader succeeds, and while
     * empty the keyboard listener leaves both action groups as they are.
     */
    private String approval_UserId = "";
    List<SalaryTableResultData_.DataBean.MessageBean> salaryMessageList;


    /**
     * Business type string from the voucher reply, parsed only to build the title. Endpoint
     * choices everywhere use intentBussType instead.
     */
    private String bussType;
    /**
     * Wait popup shown by startApprove, postSalaryApprove and postPayWay and dismissed in their
     * callbacks. Each call overwrites the reference with its own popup.
     */
    private PopupWindow waitWindow;
    /**
     * Paging values that initChooseApprover passes to initRosterList.
     */
    private int rosterPageSize = 10;
    private int rosterPageNum = 1;
    /**
     * Last voucher-detail reply. The network callback assigns it before posting the UI work, which
     * then reads the field.
     */
    private QueryVoucherDetail_ queryVoucherDetail_;
    private AlertDialog alertDialog;
    private ImageView shenpiTabItemImgView;
    private TextView shenpiTabItemNameTextView;
    private View shenpiTabItemView;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    //底部布局
    private View result_bottom_btn;
    /**
     * Request code handed to PermissionUtils when the camera or album button asks for storage and
     * camera permissions.
     */
    private int PERMISSION_CODE_FIRST = 21;
    private ConstraintLayout result_content_container;
    private int checkerPostion = 0;
    /**
     * Type of the final workflow step as the server sent it, taken before display filtering. It is
     * read by the keyboard listener, showInputGroup, onClick and initChooseApprover, and stays 0
     * until a loader succeeds.
     */
    private int workFlow_last_type;
    /**
     * Starts as the intent extra. initApproveNetData overwrites it with the id from the reply, and
     * all later requests send that value.
     */
    private String workflowId;
    private String checkId;
    private VerticalScrollConstrainLayout aite_choose_person;
    private AlertDialog atChoosePersonDialog;
    /**
     * User id and name of the last person tapped in the chooser pager. When the name is not empty,
     * the id is copied into checkId and payerId.
     */
    private String clickId;
    private String name;
    /**
     * Main-thread handler that runs the delayed scroll-to-bottom runnables.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
            }
        }
    };
    private SwipeRefreshLayout result_swipe;
    /**
     * Backing list of the workflow adapter. Loaders clear and refill it in place, so any adapter
     * built over it sees the new rows after a notify.
     */
    private List<WorkFlow> resultWorkFlowList;
    private RecyclerAdapter resultWorkerFlowAdapter;
    private RecyclerView result_workflow_recycler;
    private ScrollView result_scroll;

    private GestureDetector gestureDetector;
    private View message_shenpi_reject;
    private int intentBussType;
    private TextView result_top;
    private View result_approval_group;
    private CircleTextImage result_apply_r_img;
    private String billReason;
    private View rpi_table_container_l;
    private View rpi_table_container_r;
    private TextView rpi_total_num_r;
    private TextView rpi_total_num_l;
    private CircleTextImage result_apply_l_img;
    private TextView rpi_title_r;
    private TextView rpi_title_l;
    private RecyclerView aite_chaosong_recycler;
    private RecyclerAdapter chaoSongAdapter;
    private ConstraintLayout result_apply_r_content;
    /**
     * Pager of vouchers backed by voucherLists. It reports touch state so the outer container can
     * stop scrolling while a page is dragged.
     */
    private AdapterHeightViewPager result_voucher_viewpager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Backing list of viewPagerAdapter, refilled with every voucher of the loaded workflow.
     */
    private List<Voucher> voucherLists;
    /**
     * Backing list of voucherAdapter; it holds only the detail rows of the selected voucher.
     */
    private List<VoucherDetail> dataVoucherDetailList;
    /**
     * List shared with the bill detail dialog. It is created on the first bill tap, emptied on
     * later taps and filled by QueryBillInfo.
     */
    private List<Voucher> dataVoucherList;
    private RecyclerView result_voucher_recycler;
    private RecyclerAdapter voucherAdapter;
    private TextView result_content_num;
    private RecyclerAdapter paperAdapter;
    private InterceptRecyclerView result_content_paper_recycler;
    /**
     * Backing list of the horizontal bill strip. It holds only bills that have an image.
     */
    private List<Bill_> paperData;
    private View result_pay_group;
    private TextView aite_payer_name;
    private TextView aite_approve_name;
    private TextView aite_chaosong_name;
    private ImageView aite_payer_img;
    private ImageView aite_approve_img;
    private View aite_payer_line;
    private View aite_approve_line;
    private View aite_chaosong_line;
    private View aite_payer_btn;
    private View aite_approve_btn;
    private View aite_chaosong_btn;
    /**
     * Tab label and underline currently highlighted in the chooser. Both are reset to grey and
     * hidden before another tab is highlighted.
     */
    private TextView last_name;
    private View last_line;
    private ChooseShenpiPagerAdapter shenpiPagerAdapter;
    private PopupWindow popSelectPayerWindow;
    private View choose_payer_view;
    private String uuid;
    /**
     * Chooser pager page indexes: 0 is the approver page and 1 the payer page. setTextViewClickUI
     * treats 2 as the copy page.
     */
    public static final int approve_current_item_0 = 0;
    public static final int payer_current_item_1= 1;
    private ViewPager aite_choose_shenpi_viewpager;
    private List<View> viewList;
    /**
     * Sent as fukuanrenId when approving. The chooser sets it to the same id as checkId.
     */
    private String payerId;
    private AlertDialog noBankTipsDialog;
    private AlertDialog payWayOtherDialog;
    private ContentEditText result_edit;
    private InterceptTouchConstrainLayout result_container;
    private View result_input_group;
    private AlertDialog paperInfoDialog;
    private View result_pic_container;
    private View salary_content;

    private BottomDialog bottomDialog;
    /**
     * View-type code 56, handed to RecyclerAdapter for the workflow list built in initUI.
     */
    public static final int ResultActivity_salary_workflow_56 = 56;

    public static final int ResultActivity_voucher_78 = 78;
    /**
     * View-type code 42, used for the workflow adapter that initApproveNetData builds on each
     * voucher load.
     */
    public static final int ResultActivity_workerflow_42 = 42;

    /**
     * View-type code 45, used for the copy-recipient chip adapter.
     */
    public static final int ResultActivity_chaoSong_45 = 45;
    /**
     * Recreated on each voucher load, holding only the last step's approver id.
     */
    private Map<String, String> approvalUserIdMap;

    /**
     * initData must run before initUI, because it creates the list instances that initUI wraps in
     * adapters; reversing the calls would hand the adapters null lists. The business type then
     * picks the loader: 40 or 41 loads salary, and anything else, including the -1 default, loads
     * vouchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        initData();
        initUI();
        Log.d(TAG, "onCreate: " + intentBussType);
        if (intentBussType == 40 || intentBussType == 41) {
            initSalaryNetData();
        } else {
            initApproveNetData();
        }

    }

    /**
     * Reveals the salary card and makes it clickable, then posts the workflow id to the salary
     * detail endpoint. The reply is parsed on the network thread and applied on the UI thread. A
     * null parse result or non-zero code changes nothing. An empty workflow list returns after
     * only the remake flag, month and batch id are stored.
     */
    private void initSalaryNetData() {
        salary_content = findViewById(R.id.result_salary_content);
        salary_content.setVisibility(View.VISIBLE);
        salary_content.setOnClickListener(this);
        Map<String, String> salaryMap = new HashMap<>();
        salaryMap.put("workflowId", workflowId);
        MyOkhttpUtils_.startBodyPost(this, salaryMap, "https://api.ledger.example/voucher/workbenchService/v1/salaryDetail", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                SalaryVoucherDetail_ salaryTableResultData_ = (SalaryVoucherDetail_) new MyOkhttpUtils_().getGsonClass(response, SalaryVoucherDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse result is treated the same as a failed code, and the screen
                        // keeps its previous content.
                        if (salaryTableResultData_ != null && salaryTableResultData_.getCode() == 0) {
                            SalaryVoucherDetail_.SalaryVoucherDetailData data = salaryTableResultData_.getData();
                            salaryIsRemake = data.getWorkflow().getSalaryIsRemake();

                            SalaryVoucherDetail_.SalaryVoucherDetailData.SalaryWorkflow salaryWorkflow = data.getWorkflow();
                            salaryMonthStr = salaryWorkflow.getSalaryMonthStr();
                            batchId = salaryWorkflow.getBatchId();
                            List<WorkFlow> workflowList = salaryWorkflow.getWorkflowList();
                            // With no steps there is nothing to render, but the salary fields set
                            // above are already stored.
                            if (workflowList == null || workflowList.size() == 0) {
                                return;
                            }
                            // The salary path takes the next actor from the workflow header,
                            // whereas the voucher path takes it from the last step.
                            approval_UserId = salaryWorkflow.getApproveUserid();
                            // Captured before filtering, so workFlow_last_type reflects the real
                            // final step even when that step is hidden. For example, types [1, 5]
                            // give a last type of 5, though step 5 is later removed from the
                            // display list.
                            WorkFlow workFlow = workflowList.get(workflowList.size() - 1);
                            workFlow_last_type = workFlow.getType();
                            // 流程最后一步是付款且付款人是自己时提示确认交易方式
                            if (workFlow_last_type == 5) {
                                if (salaryWorkflow.getApproveUserid().equals(SharedPreferenceUtils.getUserId(ResultActivity.this))) {
                                    result_edit.setHint("请确认交易方式");
                                }
                            }
                            // 去除不需要展示的流程
                            resultWorkFlowList.clear();
                            // Filters in place, keeping types 1, 3, 4, 6 and 7 and stamping each
                            // kept step with the header pay type. The i-- after a removal stops
                            // the next element from being skipped. For example, types [1, 2, 5, 3]
                            // end as [1, 3].
                            for (int i = 0; i < workflowList.size(); i++) {
                                WorkFlow workFlow1 = workflowList.get(i);
                                int type = workFlow1.getType();
                                boolean workFlowRemoveBoolean = (type != 1) && (type != 3) && (type != 4) && (type != 6) && (type != 7);
                                if (workFlowRemoveBoolean) {
                                    workflowList.remove(workFlow1);
                                    i--;
                                } else {
                                    workFlow1.setPayType(salaryWorkflow.getPayType());
                                }
                            }

                            // Deduplicated by approver name, so its size counts distinct people in
                            // the chain.
                            List<Head_> headList = getHeadUrlList(workflowList);

                            //顶部
                            //设置container的背景透明度
                            result_apply_r_content.setBackgroundResource(R.color.transparent);
                            String userId = salaryWorkflow.getUserId();
                            // Business label built from the header type and the billReason extra.
                            String bussTypeString = DataTagUtils_.getBussType(salaryWorkflow.getBussType(), billReason);
                            String userName = salaryWorkflow.getUserName();
                            // When someone else applied, their name prefixes the label, so
                            // applicant A with label L shows as A-L. When the current user
                            // applied, the displayed name becomes the approver's.
                            if (!userName.equals(SharedPreferenceUtils.getUserName(ResultActivity.this))) {
                                bussTypeString = userName + "-" + bussTypeString;
                            } else {
                                userName = salaryWorkflow.getApprovalName();
                            }
                            // Fewer than three distinct names reads as a two-person thread and
                            // shows that person's name; three or more shows the label. For
                            // example, names {A, B} show userName, while {A, B, C} show the label.
                            if (headList.size() < 3) {
                                result_top.setText(userName);
                            } else {
                                result_top.setText(bussTypeString);
                            }
                            //区分是别人的申请（左）还是自己的（右）
                            if (userId.equals(SharedPreferenceUtils.getUserId(ResultActivity.this))) {
                                ((TextView) findViewById(R.id.result_apply_r_name)).setText(userName);
                                // Own application: the right-hand bubble uses the last step's head
                                // image. The date keeps only the part of createTime before its
                                // first space, so a value "D T" shows "D".
                                GlideUtils_.setImage(workFlow.getApprovalUserHeadimg(), result_apply_r_img, userName, ResultActivity.this);
                                result_apply_r_img.setCornerRadius(getResources().getDimension(R.dimen.x4));
                                ((TextView) findViewById(R.id.result_apply_r_position)).setText(workFlow.getJobType());
                                ((TextView) findViewById(R.id.result_apply_r_date)).setText(workFlow.getCreateTime().split(" ")[0]);
                                rpi_table_container_r.setVisibility(View.VISIBLE);
                                findViewById(R.id.result_apply_r_group).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.result_apply_r_position)).setText(workflowList.get(0).getJobType());
                                // The title and head count come from the intent's type and the
                                // header's salary count, not from the reply's type.
                                rpi_title_r.setText(DataTagUtils_.getBussType(intentBussType, billReason));
                                rpi_total_num_r.setText("合计 " + salaryWorkflow.getSalaryNum() + "人");
                            } else {
                                ((TextView) findViewById(R.id.result_apply_l_name)).setText(userName);
                                // For someone else's application, the left-hand bubble uses the
                                // first kept step's head image instead of the last step's.
                                GlideUtils_.setImage(workflowList.get(0).getApprovalUserHeadimg(), result_apply_l_img, userName, ResultActivity.this);
                                result_apply_l_img.setCornerRadius(getResources().getDimension(R.dimen.x4));
                                ((TextView) findViewById(R.id.result_apply_l_position)).setText(workFlow.getJobType());
                                ((TextView) findViewById(R.id.result_apply_l_date)).setText(workFlow.getCreateTime().split(" ")[0]);
                                rpi_table_container_l.setVisibility(View.VISIBLE);
                                findViewById(R.id.result_apply_l_group).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.result_apply_l_position)).setText(workflowList.get(0).getJobType());
                                rpi_title_l.setText(DataTagUtils_.getBussType(intentBussType, billReason));

                                rpi_total_num_l.setText("合计 " + salaryWorkflow.getSalaryNum() + "人");
                            }
                            //底部适配器
                            resultWorkerFlowAdapter.setBussType(intentBussType);
                            // The month is the part of billReason before its first 月 character. A
                            // reason without that character passes through whole.
                            resultWorkerFlowAdapter.setSalary_month(billReason.split("月")[0]);
                            // The filtered steps are appended to the adapter's own list, which was
                            // cleared before filtering, and then the whole list is redrawn.
                            resultWorkFlowList.addAll(workflowList);
                            resultWorkerFlowAdapter.notifyDataSetChanged();
                            // Makes the content container measure again after the rows changed.
                            findViewById(R.id.result_content_container).requestLayout();
                            //长按撤销
                            if (SharedPreferenceUtils.getUserId(ResultActivity.this).equals(salaryWorkflow.getUserId())) {
                                if (workFlow_last_type != 9 && salaryIsRemake != 1) {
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
                                                    // Revokes with the month captured at load time;
                                                    // revokeSalary sends the workflow id field.
                                                    revokeSalary(salaryMonthStr);
                                                }
                                            });
                                            // Returns false, so the long press is reported as not
                                            // consumed.
                                            return false;
                                        }
                                    });
                                }

                            }
                            //窗口落到底部
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The scroll runs 500 ms after the adapter change, so the
                                    // rebound rows are laid out and FOCUS_DOWN reaches the new
                                    // bottom.
                                    result_scroll.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }, 500);
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps each step to its approver name and head URL, then passes the list to
     * removeRepeatString, which dedupes by name and sorts. For example, approvers [B, A, B] give
     * [A, B].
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
     * Posts the enterprise, the current user and the workflow id field to the salary revoke
     * endpoint. On code 0 it shows a toast and reloads the salary view, so the long-press and card
     * state reflect the revoked workflow.
     */
    private void revokeSalary(String salaryMonthStr) {
        Map<String, String> revokeMap = new HashMap<>();
        revokeMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        revokeMap.put("userId", SharedPreferenceUtils.getUserId(this));
        revokeMap.put("workFlowId", workflowId);

        MyOkhttpUtils_.startBodyPost(this, revokeMap, "https://api.ledger.example/voucher/salaryRevoke/v1/salaryCheckRevoke", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_ != null && result_.getCode() == 0) {
                            PopWindowUtils.CenterToast(ResultActivity.this, "撤销成功");
                            initSalaryNetData();
                        }
                    }
                });
            }
        });

    }

    private void initData() {
        // Sends the refresh_main_ui broadcast with refresh_tag 4 before anything else runs.
        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", 4);
        sendBroadcast(intent);
        workflowId = getIntent().getStringExtra("workflowId");
        // A missing extra gives -1. That skips the title below and sends onCreate to the voucher
        // loader.
        intentBussType = getIntent().getIntExtra("bussType", -1);
        billReason = getIntent().getStringExtra("billReason");

        // Found here rather than in initUI because the title is set right away from the intent
        // type.
        result_content_title = findViewById(R.id.result_content_title);
        if (intentBussType != -1) {
            result_content_title.setText(DataTagUtils_.getBussType(intentBussType, billReason));
        }

        // These list instances must exist before initUI creates adapters over them. The loaders
        // later refill them in place.
        paperData = new ArrayList<>();
        resultWorkFlowList = new ArrayList<>();
        dataVoucherDetailList = new ArrayList<>();
        voucherLists = new ArrayList<>();
        salaryMessageList = new ArrayList<>();
    }

    /**
     * Binds views and adapters to the lists from initData. It also routes touches between the
     * nested scrolling views and installs a soft-keyboard listener that picks the action buttons.
     * Network data arrives later and only refills the lists.
     */
    private void initUI() {
        result_swipe = findViewById(R.id.result_swipe);
        result_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onCreate: " + intentBussType);
                // Reloads with the same salary-or-voucher split as onCreate.
                if (intentBussType == 40 || intentBussType == 41) {
                    initSalaryNetData();
                } else {
                    initApproveNetData();
                }
                // The spinner stops as soon as the request is sent, not when its reply arrives.
                result_swipe.setRefreshing(false);
            }
        });
        result_apply_r_content = findViewById(R.id.result_apply_r_content);
        // A tap on the applicant's content box opens BaoXiaoActivity through onClick.
        result_apply_r_content.setOnClickListener(this);
        result_content_container = findViewById(R.id.result_content_container);
        result_content_approve_container = findViewById(R.id.result_content_approve_container);
        //表头
        rpi_table_container_l = findViewById(R.id.rpi_table_container_l);
        rpi_table_container_r = findViewById(R.id.rpi_table_container_r);
        rpi_title_l = findViewById(R.id.rpi_title_l);
        rpi_title_r = findViewById(R.id.rpi_title_r);
        rpi_total_num_l = findViewById(R.id.rpi_total_num_l);
        rpi_total_num_r = findViewById(R.id.rpi_total_num_r);


        //底部适配器
        result_workflow_recycler = findViewById(R.id.result_workflow_recycler);
        // Starts with the salary view type. initApproveNetData later swaps in a type-42 adapter
        // over the same list.
        resultWorkerFlowAdapter = new RecyclerAdapter(resultWorkFlowList, ResultActivity_salary_workflow_56);
        //设置间隔
        result_workflow_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the first gets a bottom gap of dimension x10.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.bottom = (int) getResources().getDimension(R.dimen.x10);
                }
            }
        });
        result_workflow_recycler.setAdapter(resultWorkerFlowAdapter);
        result_scroll = findViewById(R.id.result_scroll);


        // These controls all route through onClick.
        findViewById(R.id.result_back).setOnClickListener(this);
        findViewById(R.id.message_pay_bank).setOnClickListener(this);
        findViewById(R.id.message_pay_cash).setOnClickListener(this);
        findViewById(R.id.message_pay_others).setOnClickListener(this);
        findViewById(R.id.message_pay_reject).setOnClickListener(this);
        findViewById(R.id.message_shenpi_agree).setOnClickListener(this);
        findViewById(R.id.message_shenpi_transfer).setOnClickListener(this);
        // Kept as a field so a voucher whose first bill has class "11" can disable it.
        message_shenpi_reject = findViewById(R.id.message_shenpi_reject);
        message_shenpi_reject.setOnClickListener(this);
        findViewById(R.id.result_choose_picture_btn).setOnClickListener(this);
        findViewById(R.id.result_camera_btn).setOnClickListener(this);
        findViewById(R.id.result_input_add_btn).setOnClickListener(this);

        // Row holding the camera and album buttons. The add button shows it, and a single tap on
        // the scroll area or workflow list hides it.
        result_pic_container = findViewById(R.id.result_pic_container);

        //支付群，审批群
        result_pay_group = findViewById(R.id.result_pay_group);
        result_approval_group = findViewById(R.id.result_approval_group);
        result_edit = (ContentEditText) findViewById(R.id.result_edit);
        result_edit.clearFocus();
        // Deleting the @mention from the input drops the chosen person. Agree and transfer then go
        // back to opening the chooser.
        result_edit.setDeleteAiteListener(new ContentEditText.DeleteAiteListener() {
            @Override
            public void delete() {
                checkId = null;
                payerId = null;
            }
        });
        result_input_group = findViewById(R.id.result_input_group);
        result_bottom_btn = findViewById(R.id.result_bottom_btn);
        result_container = (InterceptTouchConstrainLayout) findViewById(R.id.result_container);
        result_container.setActivity(this);

        /**
         * @noti 单据列表布局
         */
        result_content_num = (TextView) findViewById(R.id.result_content_num);
        result_content_paper_recycler = (InterceptRecyclerView) findViewById(R.id.result_content_paper_recycler);
        // Forwards the bill strip's touch state directly to the outer container's scrollable flag.
        result_content_paper_recycler.setViewPagerTouchListener(new AdapterHeightViewPager.OnViewPagerTouchListener() {
            @Override
            public void isTouch(boolean b) {
                result_container.setScrollable(b);
            }
        });
        // The bills scroll horizontally, one strip for all image-bearing bills.
        LinearLayoutManager horizontalLinearLayoutManager = new LinearLayoutManager(this);
        horizontalLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        result_content_paper_recycler.setLayoutManager(horizontalLinearLayoutManager);
        // View type 20 for bill thumbnails.
        paperAdapter = new RecyclerAdapter(paperData, 20, true);
        paperAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                /**
                 * @noti 点击单据显示对应的凭证
                 */
                if (result_voucher_viewpager.getCurrentItem() >= position) {
                    // The pager only moves back to the tapped bill. For example, on page 3 a tap
                    // on bill 1 moves to page 1, while a tap on bill 4 stays on page 3.
                    result_voucher_viewpager.setCurrentItem(position);
                }
                Bill_ bill_ = paperData.get(position);
                // The dialog list is created once and emptied on later taps. Each detail dialog
                // therefore shares the same instance, which QueryBillInfo refills.
                if (dataVoucherList == null) {
                    dataVoucherList = new ArrayList<>();
                } else {
                    // Calling removeAll with the list itself empties it.
                    dataVoucherList.removeAll(dataVoucherList);
                }
                // Stored in the field because the dialog's back button dismisses paperInfoDialog,
                // not the local variable inside showPaperDetailDialog.
                paperInfoDialog = showPaperDetailDialog(ResultActivity.this, bill_, dataVoucherList);
            }
        });
        result_content_paper_recycler.setAdapter(paperAdapter);

        result_top = (TextView) findViewById(R.id.result_top);
        result_apply_r_img = (CircleTextImage) findViewById(R.id.result_apply_r_img);
        result_apply_l_img = (CircleTextImage) findViewById(R.id.result_apply_l_img);
        result_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        /**
         * @noti 账单翻页
         */
        result_voucher_viewpager = (AdapterHeightViewPager) findViewById(R.id.result_voucher_viewpager);
        // The pager reads voucherLists, which initApproveNetData refills along with the bill
        // reason and subsidy.
        viewPagerAdapter = new ViewPagerAdapter(this, voucherLists);
        result_voucher_viewpager.setAdapter(viewPagerAdapter);
        // ViewPager raises limits below 1 to its default of 1.
        result_voucher_viewpager.setOffscreenPageLimit(0);
        result_voucher_viewpager.setViewPagerTouchListener(new AdapterHeightViewPager.OnViewPagerTouchListener() {
            @Override
            public void isTouch(boolean b) {
                Log.d(TAG, "isTouch: " + b);
                // On the first page the container may always scroll, whatever touch state the
                // pager reports.
                if (result_voucher_viewpager.getCurrentItem() == 0) {

                    b = true;
                }
                result_container.setScrollable(b);
            }
        });
        result_voucher_recycler = (RecyclerView) findViewById(R.id.result_voucher_recycler);
        // View type 35 over the selected voucher's detail rows.
        voucherAdapter = new RecyclerAdapter(dataVoucherDetailList, 35);
        result_voucher_recycler.setAdapter(voucherAdapter);

        // A single tap on the scroll area or workflow list hides the camera and album row. The
        // other callbacks return false, so the views keep their own scrolling and flinging.
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {

                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                //消除点击拍照和相册
                result_pic_container.setVisibility(View.GONE);

                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        findViewById(R.id.result_scroll).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns the detector's verdict, so only the up event of a recognised single tap
                // is consumed.
                return gestureDetector.onTouchEvent(event);
            }
        });
        result_workflow_recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);

            }
        });


        /**
         * 软件盘切换底部按钮
         */
        softKeyboardStateHelper = new SoftKeyboardStateHelper(result_container);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                Log.d(TAG, "键盘高度: " + keyboardHeightInPx);
                // The bottom bar appears whenever the keyboard opens; which of its groups show
                // depends on who acts next.
                result_bottom_btn.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(approval_UserId)) {
                    return;
                }

                // A viewer who is not the next actor sees neither group, only the input.
                if (!approval_UserId.equals(SharedPreferenceUtils.getUserId(ResultActivity.this))) {
                    result_approval_group.setVisibility(View.GONE);
                    result_pay_group.setVisibility(View.GONE);
                    result_container.requestLayout();
                    Log.d(TAG, "approval_UserId 不是审批人");
                    return;
                }

                Log.d(TAG, "workFlow_last_type: " + workFlow_last_type);
                // Types 1, 2, 3 and 7 show the approve, reject and transfer group; type 5 shows
                // the payment group; any other type shows neither. For example, last type 5 with
                // the current user as approver shows only the pay group.
                if ((workFlow_last_type == 1) || (workFlow_last_type == 2) || (workFlow_last_type == 3) || (workFlow_last_type == 7)) {
                    result_approval_group.setVisibility(View.VISIBLE);
                    result_pay_group.setVisibility(View.GONE);

                } else if (workFlow_last_type == 5) {
                    result_pay_group.setVisibility(View.VISIBLE);
                    result_approval_group.setVisibility(View.GONE);

                } else {
                    result_approval_group.setVisibility(View.GONE);
                    result_pay_group.setVisibility(View.GONE);
                }
                result_container.requestLayout();
                // Scrolls to the end and refocuses the input 500 ms later, after the layout has
                // adjusted to the keyboard.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //滚动到最底部
                        result_scroll.fullScroll(ScrollView.FOCUS_DOWN);
                        result_edit.requestFocus();
                    }
                }, 500);

                result_edit.requestFocus();
            }

            @Override
            public void onSoftKeyboardClosed() {

                // Closing the keyboard hides the whole bottom bar, including both action groups.
                result_bottom_btn.setVisibility(View.GONE);

            }
        });
    }

    /**
     * The applicant's content box. resetContentPosition aligns it right or left, and
     * refreshPosterUI makes it visible.
     */
    private ConstraintLayout result_content_approve_container;
    private TextView result_content_title;

    /**
     * Clones the current constraints of the applicant content. For the current user it connects
     * the content box's right side to the parent; otherwise it connects the left side. It applies
     * that, then pins the box's top to the parent and applies again. Each applyTo writes the whole
     * clone back into the layout.
     */
    private void resetContentPosition(boolean isUser) {

        ConstraintSet c = new ConstraintSet();
        c.clone(result_apply_r_content);
        if (isUser) {
            c.connect(R.id.result_content_approve_container, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        } else {
            c.connect(R.id.result_content_approve_container, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        }
        c.applyTo(result_apply_r_content);
        c.connect(R.id.result_content_approve_container, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        c.applyTo(result_apply_r_content);

    }


    /**
     * 初始化单据详情
     */
    private AlertDialog showPaperDetailDialog(Activity activity, Bill_ bill_, List<Voucher> dataVoucherList) {
        // Builds a read-only bill detail: the right type, clear and delete views are hidden and
        // the amount field can't take focus.
        VerticalScrollConstrainLayout popPaperInfoView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(activity, R.layout.paper_info);
        popPaperInfoView.findViewById(R.id.paper_info_type_right).setVisibility(View.GONE);
        popPaperInfoView.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);
        popPaperInfoView.findViewById(R.id.paper_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭单据详情页面
                PopWindowUtils.dismissAlertDialog(paperInfoDialog);
            }
        });
        popPaperInfoView.requestFocus();
        popPaperInfoView.findViewById(R.id.baoxiao_delete).setVisibility(View.GONE);
        EditText paper_info_num = (EditText) popPaperInfoView.findViewById(R.id.paper_info_num);
        paper_info_num.setFocusable(false);

        ImageView paper_info_img = (ImageView) popPaperInfoView.findViewById(R.id.paper_info_img);
        TextView paper_info_type = (TextView) popPaperInfoView.findViewById(R.id.paper_info_type);

        //赋值动作
        RecyclerView paper_info_recycler = (RecyclerView) popPaperInfoView.findViewById(R.id.paper_info_recycler);

        //品目列表适配器赋值
        RecyclerAdapter voucherAdapter = new RecyclerAdapter(dataVoucherList, 98);
        // The list starts empty here. QueryBillInfo appends the bill's vouchers when its reply
        // arrives.
        paper_info_recycler.setAdapter(voucherAdapter);


        // The request starts before the dialog exists. Its reply only touches the list and adapter
        // passed in, so the order is harmless.
        QueryBillInfo(activity, dataVoucherList, voucherAdapter, bill_.getId());
        Glide.with(activity).load(bill_.getBillImg()).into(paper_info_img);
        paper_info_num.setText(bill_.getBillMoney() + "");
        paper_info_type.setText(bill_.getBillPurposeDesc());
        ScrollView paper_info_scroll = (ScrollView) popPaperInfoView.findViewById(R.id.paper_info_scroll);
        // Both the dialog and its scroll view are also handed to the custom layout, which receives
        // them through setAlertDialog and setContentScrollView.
        AlertDialog paperInfoDialog = PopWindowUtils.createBottomFour_FiveDialog(activity, popPaperInfoView, paper_info_scroll);
        popPaperInfoView.setAlertDialog(paperInfoDialog);
        popPaperInfoView.setContentScrollView(paper_info_scroll);
        return paperInfoDialog;
    }

    /**
     * Posts the bill id. On code 0 with vouchers present, it appends them to the caller's list and
     * redraws the caller's adapter. A null data block or voucher list adds nothing; any other code
     * or a null parse result shows a failure toast. The request uses the application context,
     * while the UI update runs on the given activity.
     */
    private void QueryBillInfo(Activity activity, List<Voucher> voucherDetailList, RecyclerAdapter voucherAdapter, String billId) {
        Map<String, String> queryBillInfoMap = new HashMap<>();
        queryBillInfoMap.put("billId", billId);
        MyOkhttpUtils_.startBodyPost(activity.getApplicationContext(),
                queryBillInfoMap, "https://api.ledger.example/voucher/bill/v1/queryBillInfo", new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(@NonNull Response response) {
                        BillInfoData_ billInfoData_ = (BillInfoData_) new MyOkhttpUtils_().getGsonClass(response, BillInfoData_.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (billInfoData_ != null && billInfoData_.getCode() == 0) {
                                    BillInfoData_.BillInfo_ data = billInfoData_.getData();

                                    List<Voucher> voucher = data == null ? null : data.getVoucher();
                                    if (voucher != null) {
                                        voucherDetailList.addAll(voucher);
                                        voucherAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    PopWindowUtils.CenterToast(ResultActivity.this,
                                            "请求失败");
                                }

                            }
                        });
                    }
                });

    }

    /**
     * 在审批群
     */
    private void initApproveNetData() {
        // Loads one voucher workflow. The reply is parsed into queryVoucherDetail_ on the network
        // thread and applied on the UI thread. There, each missing piece returns early: no data,
        // no workflow, no steps, no vouchers, or no bills with images.
        Map<String, String> voucherDetailMap = new HashMap<>();
        voucherDetailMap.put("workflowId", workflowId);

        MyOkhttpUtils_.start_body(this, voucherDetailMap, "https://api.ledger.example/voucher/billCheck/v1/voucheDetail",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        Log.d(TAG, "onFailure: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A network failure only shows a toast; the screen keeps its last
                                // content.
                                Toast.makeText(ResultActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        queryVoucherDetail_ = (QueryVoucherDetail_) new MyOkhttpUtils_().getGsonClass(response, QueryVoucherDetail_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ((queryVoucherDetail_ != null) && (queryVoucherDetail_.getCode() == 0)) {
                                    QueryVoucherDetail_.VoucherAndWorkflow data = queryVoucherDetail_.getData();
                                    if (data == null) return;
                                    QueryVoucherDetail_.VoucherWorkerFlow voucherWorkerFlow = data.getWorkflow();
                                    if (voucherWorkerFlow == null) return;
                                    List<WorkFlow> workflowList = voucherWorkerFlow.getWorkflowList();
                                    if (workflowList == null || workflowList.size() == 0) {
                                        return;
                                    }

                                    //解析
                                    List<Voucher> voucherList = data.getVoucherList();
                                    // The voucher list must be present. An empty one only shows a
                                    // toast and stops before any view changes.
                                    if (voucherList.size() == 0) {
                                        Toast.makeText(ResultActivity.this, "凭证为空", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    //getBankVoucher不为空的取出来
                                    Voucher voucher = voucherList.get(0);
                                    // Prefers the first voucher that carries a bank voucher,
                                    // falling back to the first voucher. For example, with a bank
                                    // voucher only at index 2 of three, index 2 is selected.
                                    for (int i = 0; i < voucherList.size(); i++) {
                                        if (voucherList.get(i).getBankVoucher() != null) {
                                            voucher = voucherList.get(i);
                                            break;
                                        }
                                    }
                                    List<Bill_> billList = voucher.getBillList();
                                    //去除图片为空的票据
                                    for (int i = 0; i < billList.size(); i++) {
                                        // Removes bills without an image in place; i-- re-checks
                                        // the index the next bill slid into. For example, images
                                        // [a, none, none, b] end as [a, b].
                                        if (TextUtils.isEmpty(billList.get(i).getBillImg())) {
                                            billList.remove(i);
                                            i--;
                                        }
                                    }
                                    if (billList.size() == 0) {
                                        Toast.makeText(ResultActivity.this, "票据为空", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // The class comes from the first remaining bill. Class "11"
                                    // greys the reject button to 0.3 alpha and makes it
                                    // unclickable for the rest of the screen's life.
                                    String billClass = billList.get(0).getBillClass();
                                    if (billClass.equals("11")) {
                                        message_shenpi_reject.setClickable(false);
                                        message_shenpi_reject.setAlpha(0.3f);
                                    }
                                    String subsidyMoney = voucherWorkerFlow.getSubsidyMoney();
                                    String billReason = voucherWorkerFlow.getBillReason();
                                    if (TextUtils.isEmpty(billReason)) {

                                    }
                                    if (TextViewUtils_.isStringEmptyOrZero(subsidyMoney)) {

                                    }

                                    bussType = voucherWorkerFlow.getBussType();
                                    // bussType arrives as a string and must parse as an int, or
                                    // parseInt throws NumberFormatException.
                                    String bussTypeString = DataTagUtils_.getBussType(Integer.parseInt(bussType), billReason);
                                    result_content_title.setText(bussTypeString);
                                    String userName = voucherWorkerFlow.getUserName();
                                    // Same naming rule as the salary path: another applicant's
                                    // name prefixes the label; for the current user, the
                                    // approver's name is shown instead.
                                    if (!userName.equals(SharedPreferenceUtils.getUserName(ResultActivity.this))) {

                                        bussTypeString = userName + "-" + bussTypeString;
                                    } else {

                                        userName = voucherWorkerFlow.getApprovalName();
                                    }
                                    //去重翻转
                                    List<Head_> headList = getHeadUrlList(workflowList);

                                    // Same rule as the salary path: fewer than three distinct
                                    // approver names shows a person's name in the top bar, three
                                    // or more shows the label.
                                    if (headList.size() < 3) {
                                        result_top.setText(userName);
                                    } else {
                                        result_top.setText(bussTypeString);
                                    }
                                    // The last step of the unfiltered server list decides the last
                                    // type and the next actor. The display filter later copies
                                    // steps into resultWorkFlowList, so this list keeps every
                                    // step.
                                    WorkFlow last_workFlow = workflowList.get(workflowList.size() - 1);
                                    workFlow_last_type = last_workFlow.getType();
                                    // 流程最后一步是付款且付款人是自己时提示确认交易方式
                                    if (workFlow_last_type == 5) {
                                        // The pay hint appears only when the last step is a
                                        // payment and the current user is its approver.
                                        if (last_workFlow.getApprovalUserId().equals(SharedPreferenceUtils.getUserId(ResultActivity.this))) {
                                            result_edit.setHint("请确认交易方式");
                                        }
                                    }

                                    if (last_workFlow == null) {
                                        Toast.makeText(ResultActivity.this, "审批人数据为空", Toast.LENGTH_SHORT).show();
                                    }
                                    approvalUserIdMap = new HashMap<>();
                                    // Unlike the salary path, the next actor comes from the last
                                    // step itself.
                                    approval_UserId = last_workFlow.getApprovalUserId();
                                    approvalUserIdMap.put("approvalUserId", approval_UserId);

                                    // Replaces the intent's id, so every later action sends the
                                    // server's workflow id.
                                    workflowId = voucherWorkerFlow.getWorkflowId();
                                    //申请人的userId
                                    String userId = voucherWorkerFlow.getUserId();
                                    Log.d(TAG, "run: " + userId);
                                    Log.d(TAG, "myUserId:" + SharedPreferenceUtils.getUserId(ResultActivity.this));
                                    /**
                                     * @noti 更新凭证头像
                                     */
                                    refreshPosterUI(voucherWorkerFlow, workflowList.get(0).getJobType());

                                    findViewById(R.id.result_content_container).requestLayout();


                                    //底部适配器
                                    resultWorkerFlowAdapter = new RecyclerAdapter(resultWorkFlowList, ResultActivity_workerflow_42);
                                    //设置间隔
                                    if (result_workflow_recycler.getItemDecorationCount() == 0) {
                                    // Added only when the list has no decoration, so repeated
                                    // loads don't stack gaps. initUI already adds one, so on a
                                    // normal start this branch is skipped.
                                    result_workflow_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                                        @Override
                                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                            super.getItemOffsets(outRect, view, parent, state);
                                            if (parent.getChildAdapterPosition(view) != 0) {
                                                outRect.bottom = (int) getResources().getDimension(R.dimen.x10);
                                            }
                                        }
                                    });
                                    }
                                    // A fresh type-42 adapter replaces the previous one on each
                                    // load, bound to the same shared list.
                                    result_workflow_recycler.setAdapter(resultWorkerFlowAdapter);
                                    /**
                                     * @noti 过滤出需要展示的流程
                                     */
                                    resultWorkFlowList.removeAll(resultWorkFlowList);
                                    // Copies only types 1, 3, 4, 6 and 7 into the display list,
                                    // stamped with the workflow pay type, and leaves the server
                                    // list whole. For example, types [1, 2, 7, 5] display [1, 7].
                                    for (int i = 0; i < workflowList.size(); i++) {
                                        WorkFlow workFlow = workflowList.get(i);
                                        int type = workFlow.getType();
                                        boolean allow_type = (type == 1) || (type == 3) || (type == 4) || (type == 6) || (type == 7);
                                        if (allow_type) {
                                            Log.d(TAG, "allow _ type: " + type);


                                            workFlow.setPayType(voucherWorkerFlow.getPayType());
                                            resultWorkFlowList.add(workFlow);
                                        }
                                    }
                                    // Redraws the new adapter after the display list was rebuilt.
                                    resultWorkerFlowAdapter.notifyDataSetChanged();

                                    if (voucher.getBankVoucher() != null) {
                                        // The bank voucher, when present, is handed to the
                                        // workflow adapter.
                                        resultWorkerFlowAdapter.setBankVoucher(voucher.getBankVoucher());
                                    }

                                    //更新账单
                                    dataVoucherDetailList.removeAll(dataVoucherDetailList);
                                    // Detail rows come only from the selected voucher, while the
                                    // pager below receives every voucher.
                                    dataVoucherDetailList.addAll(voucher.getVoucherDetailList());

                                    voucherAdapter.notifyDataSetChanged();

                                    voucherLists.removeAll(voucherLists);
                                    voucherLists.addAll(voucherList);
                                    // The reason and subsidy are set on the pager adapter before
                                    // the redraw.
                                    viewPagerAdapter.setBillReason(voucherWorkerFlow.getBillReason());
                                    viewPagerAdapter.setSubsidy(voucherWorkerFlow.getSubsidyMoney());
                                    viewPagerAdapter.notifyDataSetChanged();

                                    /**
                                     * @noti 自己提交的可以撤销
                                     */

                                    if (workFlow_last_type == 2) {
                                        // Revoke is offered only to the applicant while the last
                                        // step type is 2. It is reachable by long press on the
                                        // content box and on the voucher pager.
                                        if (SharedPreferenceUtils.getUserId(ResultActivity.this).equals(voucherWorkerFlow.getUserId())) {
                                            result_apply_r_content.setOnLongClickListener(ResultActivity.this);
                                            result_voucher_viewpager.setViewPagerLongClickListener(new AdapterHeightViewPager.ViewPagerLongClickListener() {
                                                @Override
                                                public void viewPageOnLongClick(View v) {
                                                    initBubblePopupView(result_content_approve_container);
                                                }
                                            });

                                        }
                                    }


                                    /**
                                     * @noti 更新单据信息
                                     */

                                    paperData.removeAll(paperData);
                                    // The bill strip shows the image-bearing bills, and the
                                    // counter's text carries their count.
                                    paperData.addAll(billList);
                                    paperAdapter.notifyDataSetChanged();
                                    result_content_num.setText("票据" + billList.size() + "张");



                                    /**
                                     * @noti 界面滚动到底
                                     */
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            result_scroll.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    }, 500);
                                }

                            }

                        });
                    }
                });


    }

    /**
     * Shows or hides the input row according to the flag, then possibly toggles the keyboard.
     */
    private void showInputGroup(boolean inVisible_result_input_group) {

        if (inVisible_result_input_group) {
            result_input_group.setVisibility(View.VISIBLE);
        } else {
            result_input_group.setVisibility(View.GONE);
        }


        // Type 6 leaves the keyboard alone. Any other type opens it through switchKeyboard when it
        // is not already showing.
        if (workFlow_last_type == 6) {
        } else if (!PopWindowUtils.isSoftShowing(ResultActivity.this)) {
            PopWindowUtils.switchKeyboard(ResultActivity.this);
        }
    }

    /**
     * Fills the applicant header from the voucher workflow. The box is aligned by
     * resetContentPosition, then the right-side views are filled for the current user and the
     * left-side views for anyone else. Callers must pass a non-null workflow, because userId is
     * used below without a check.
     */
    private void refreshPosterUI(QueryVoucherDetail_.VoucherWorkerFlow voucherWorkerFlow, String jobType) {
        String userId = null;
        String userName = null;
        String createTime = null;
        if (voucherWorkerFlow != null) {
            userId = voucherWorkerFlow.getUserId();
            userName = voucherWorkerFlow.getUserName();
            // updateTime is parsed with the full date-time pattern. WxTimeFormat.getYesterday then
            // turns the millis into the displayed text.
            long stringToMill = DateUtils_.StringToMill(voucherWorkerFlow.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
            DateUtils_.MillToString(stringToMill, "MM-dd HH:mm");
            createTime = WxTimeFormat.getYesterday(stringToMill);
        }

        //显示提交信息容器
        result_content_approve_container.setVisibility(View.VISIBLE);


        if (userId.equals(SharedPreferenceUtils.getUserId(this))) {
            // Right alignment and right-side group for the current user's own application.
            resetContentPosition(true);
            Log.d(TAG, "我的操作");
            findViewById(R.id.result_apply_r_group).setVisibility(View.VISIBLE);
            //填入信息
            TextView result_apply_r_name = (TextView) findViewById(R.id.result_apply_r_name);
            result_apply_r_name.setText(userName);
            TextView result_apply_r_position = (TextView) findViewById(R.id.result_apply_r_position);
            result_apply_r_position.setText(jobType);
            TextView result_apply_r_date = (TextView) findViewById(R.id.result_apply_r_date);
            result_apply_r_date.setText(createTime);
            //不设置头像
            result_apply_r_img.setTextSize(R.dimen.x12);
            GlideUtils_.setImage("", result_apply_r_img, userName, this);
            result_apply_r_img.setCornerRadius(getResources().getDimension(R.dimen.x4));
        } else {
            // Left alignment and left-side group for someone else's application.
            resetContentPosition(false);
            Log.d(TAG, "别人的操作");
            findViewById(R.id.result_apply_l_group).setVisibility(View.VISIBLE);
            //填入信息
            TextView result_apply_l_name = (TextView) findViewById(R.id.result_apply_l_name);
            result_apply_l_name.setText(userName);
            TextView result_apply_l_position = (TextView) findViewById(R.id.result_apply_l_position);
            result_apply_l_position.setText(jobType);
            TextView result_apply_l_date = (TextView) findViewById(R.id.result_apply_l_date);
            result_apply_l_date.setText(createTime);
            //不设置头像
            result_apply_l_img.setTextSize(R.dimen.x12);
            GlideUtils_.setImage("", result_apply_l_img, userName, this);
            result_apply_l_img.setCornerRadius(getResources().getDimension(R.dimen.x4));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by FastClick are dropped before any handling.
        if (!FastClick.isFastClick()) {
            return;
        }
        int id = v.getId();

        // Pay reject needs the input text as its reason. It is handled outside the switch, and
        // empty input shows a toast and returns before the keyboard closes.
        if (id == R.id.message_pay_reject) {
            String rejectReason = result_edit.getText().toString();
            if (TextUtils.isEmpty(rejectReason)) {
                Toast.makeText(this, "驳回原因未填写", Toast.LENGTH_SHORT).show();
                return;
            }
            rejectPay(rejectReason, workflowId, intentBussType);
        }
        // Every tap that gets this far closes the keyboard, whatever its id.
        PopWindowUtils.closeKeyboard(this);
        switch (id) {

            case R.id.result_salary_content:
                // A remade sheet, or a last step of type 9, only shows a toast with the month
                // taken from billReason up to its first 月. Otherwise the sheet opens in
                // DelarySalaryActivity with the batch, month, business type and isRead set.
                if (salaryIsRemake == 1) {
                    Toast.makeText(this, billReason.split("月")[0] + "月份工资表已重新制作", Toast.LENGTH_SHORT).show();
                } else if (workFlow_last_type == 9) {
                    Toast.makeText(this, billReason.split("月")[0] + "月份工资表已撤回", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, DelarySalaryActivity.class);
                    intent.putExtra("title", "工资表");
                    intent.putExtra("batch", batchId);
                    intent.putExtra("month", salaryMonthStr);
                    intent.putExtra("isRead", true);
                    intent.putExtra("bussType", intentBussType);
                    startActivity(intent);
                }


                break;
            case R.id.result_back:
                finish();
                break;
            case R.id.result_camera_btn:
                // Both picture buttons check storage and camera permissions under the same request
                // code. Without them, a toast replaces the picker.
                boolean checkPermissionCamera = PermissionUtils.checkPermissionFirst(ResultActivity.this, PERMISSION_CODE_FIRST, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA});
                //开启拍照
                if (checkPermissionCamera) {
                    PictureSelectUtils.getByCamera(ResultActivity.this);
                } else {
                    Toast.makeText(this, "没有打开相机的权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.result_choose_picture_btn:

                boolean checkPermissionFirst = PermissionUtils.checkPermissionFirst(ResultActivity.this, PERMISSION_CODE_FIRST, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA});
                //开启相册
                if (checkPermissionFirst) {

                    PictureSelectUtils.getByAlbum(ResultActivity.this);
                } else {
                    Toast.makeText(this, "没有查看相册的权限", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.message_pay_bank:
                // A bank payment first needs the enterprise's bank cards, which queryBankList
                // fetches.
                queryBankList();
                break;
            case R.id.message_pay_cash:
                //现金
                if (intentBussType == 41) {
                    // Cash is pay type 11 with no card, sent to the pay endpoint for the business
                    // type: 41, 40 or anything else.
                    postPayWay(11, workflowId, null, "", "/salary-huanfa-pay/v1/voucherPay");

                } else if (intentBussType == 40) {
                    postPayWay(11, workflowId, null, "", "/salary-pay/v1/voucherPay");
                } else {
                    postPayWay(11, workflowId, null, "", "/billPay/v1/voucherPay");
                }
                PopWindowUtils.dismissAlertDialog(alertDialog);
                break;
            case R.id.message_pay_others:
                showOthersPayWayWindow();
                break;
            case R.id.message_shenpi_agree:
                // With a person already picked, agree posts directly: types 41 and others go
                // through showTheLastSureAlert, and type 40 goes through postSalaryApprove. With
                // nobody picked, the chooser opens and posts once someone is tapped.
                if (!TextUtils.isEmpty(checkId)) {

                    if (intentBussType == 41) {
                        //审批数据
                        showTheLastSureAlert("是否同意审批", DataTagUtils_.shenpi_agreee_4, checkId, result_edit.getText().toString(), workflowId, "/salary-huanfa-check/v1/checkSalaryHuanfa");
                    } else if (intentBussType == 40) {
                        //审批数据
                        postSalaryApprove(DataTagUtils_.shenpi_agreee_4 + "", workflowId, "", result_edit.getText().toString(), checkId);
                    } else {
                        showTheLastSureAlert("是否同意审批", DataTagUtils_.shenpi_agreee_4, checkId, result_edit.getText().toString(), workflowId, "/billCheck/v1/billCheckApproval");
                    }

                } else {
                    //显示层
                    initChooseApprover(DataTagUtils_.shenpi_agreee_4, workFlow_last_type);
                }
                break;

            case R.id.message_shenpi_reject:

                /**
                 * 驳回
                 */
                if (intentBussType == 41) {
                    // Reject needs no chosen person, but it does need text, which
                    // showTheLastSureAlert checks. The endpoint again follows the business type.
                    showTheLastSureAlert("是否确定驳回", DataTagUtils_.shenpi_reject_6, checkId, result_edit.getText().toString(), workflowId, "/salary-huanfa-pay/v1/payReject");
                } else if (intentBussType == 40) {
                    showTheLastSureAlert("是否确定驳回", DataTagUtils_.shenpi_reject_6, checkId, result_edit.getText().toString(), workflowId, "/salary-check/v1/checkSalary");
                } else {
                    showTheLastSureAlert("是否确定驳回", DataTagUtils_.shenpi_reject_6, checkId, result_edit.getText().toString(), workflowId, "/billCheck/v1/billCheckApproval");
                }

                break;
            case R.id.message_shenpi_transfer:
                //转审
                if (!TextUtils.isEmpty(checkId)) {
                    // Transfer with a picked person posts at once. Each type-specific call breaks
                    // out, so only one request is sent.
                    if (intentBussType == 41) {
                        showTheLastSureAlert("是否确定转审", DataTagUtils_.shenpi_transfer_3, checkId, result_edit.getText().toString(), workflowId, "/salary-huanfa-check/v1/checkSalaryHuanfa");
                        break;
                    }
                    if (intentBussType == 40) {
                        showTheLastSureAlert("是否确定转审", DataTagUtils_.shenpi_transfer_3, checkId, result_edit.getText().toString(), workflowId, "/salary-check/v1/checkSalary");
                        break;
                    }
                    showTheLastSureAlert("是否确定转审", DataTagUtils_.shenpi_transfer_3, checkId, result_edit.getText().toString(), workflowId, "/billCheck/v1/billCheckApproval");

                } else {

                    //显示层
                    initChooseApprover(DataTagUtils_.shenpi_transfer_3, workFlow_last_type);
                }

                break;
            case R.id.result_apply_r_content:
                // A tap on the applicant's content opens BaoXiaoActivity with the workflow id and
                // function_tag 4.
                Intent intent = new Intent(this, BaoXiaoActivity.class);
                intent.putExtra("workflowId", workflowId);
                intent.putExtra("function_tag", 4);
                startActivity(intent);

                break;

            case R.id.result_input_aite_btn:
                // A handle type of -1 means pick a person only; no request follows the pick.
                initChooseApprover(-1, workFlow_last_type);
                break;
            /**
             * @noti 点击 添加图片
             */
            case R.id.result_input_add_btn:
                result_pic_container.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posts a salary transfer as a form map to the manager approval send endpoint. These manager
     * endpoints treat code 200 as success rather than 0; success reloads the salary view and
     * anything else shows a toast.
     */
    private void translateSalaryApprove(String uuid, String workflowId, String userId, String message, String nwUserId) {
        //转审转账人
        Map<String, String> translateSalaryApproveMap = new HashMap<>();
        translateSalaryApproveMap.put("uuid", uuid);
        translateSalaryApproveMap.put("workflowId", workflowId);
        translateSalaryApproveMap.put("userId", userId);
        translateSalaryApproveMap.put("message", message);
        translateSalaryApproveMap.put("nwUserId", nwUserId);

        MyOkhttpUtils_.startBodyPost(this, translateSalaryApproveMap, "https://api.ledger.example/manager/app/appro/send", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {

                Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (result_.getCode() == 200) {
                            initSalaryNetData();
                        } else {
                            Toast.makeText(ResultActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });
    }

    /**
     * Posts workflow, uuid, user and message to the manager pay return endpoint. Code 200 reloads
     * the salary view, and any other code shows a failure toast.
     */
    private void rejectSalaryPay(String workflowId, String uuid, String userId, String message) {
        Map<String, String> rejectSalaryPayMap = new HashMap<>();
        rejectSalaryPayMap.put("workflowId", workflowId);
        rejectSalaryPayMap.put("uuid", uuid);
        rejectSalaryPayMap.put("userId", userId);
        rejectSalaryPayMap.put("message", message);

        MyOkhttpUtils_.startBodyPost(this, rejectSalaryPayMap, "https://api.ledger.example/manager/app/pay/ret", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {

                Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (result_.getCode() == 200) {
                            initSalaryNetData();
                        } else {
                            Toast.makeText(ResultActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });


    }

    /**
     * Chooses the payReject path from the intentBussType field, not from the bussTpye argument,
     * and sends the reason both as rejectReason and as remark. Code 0 shows a toast and reloads
     * through the matching loader; other codes show the server's message.
     */
    private void rejectPay(String rejectReason, String workflowId, int bussTpye) {
        String url = "";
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
        reject_payMap.put("remark", rejectReason);

        MyOkhttpUtils_.start_body(this, reject_payMap, "https://api.ledger.example/voucher" + url,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(ResultActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    Toast.makeText(ResultActivity.this, "驳回成功", Toast.LENGTH_SHORT).show();
                                    if (intentBussType == 40 || intentBussType == 41) {
                                        initSalaryNetData();
                                    } else {

                                        initApproveNetData();
                                    }

                                } else {
                                    Toast.makeText(ResultActivity.this, result_.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });


    }

    /**
     * Validates and posts straight away, with no dialog of its own. A reject with an empty remark
     * shows a toast and stops. Otherwise it closes the keyboard and calls startApprove with a null
     * reject reason, using checkId as both the checker and the transfer target.
     */
    private void showTheLastSureAlert(String title, int approveType, String checkId, String remark, String workflowId, String url) {
        if (approveType == DataTagUtils_.shenpi_reject_6 && TextUtils.isEmpty(remark)) {
            Toast.makeText(this, "驳回原因未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        PopWindowUtils.closeKeyboard(this);
        startApprove(approveType, null, checkId, remark, checkId, workflowId, url);

    }


    /**
     * Posts to the manager approval error endpoint. Like the other manager calls, it treats code
     * 200 as success and then reloads the salary view.
     */
    private void rejectSalaryApply(String userId, String uuid, String workflowId, String message) {
        Map<String, String> rejectSalaryApplyMap = new HashMap<>();
        rejectSalaryApplyMap.put("userId", userId);
        rejectSalaryApplyMap.put("uuid", uuid);
        rejectSalaryApplyMap.put("workflowId", workflowId);
        rejectSalaryApplyMap.put("message", message);

        MyOkhttpUtils_.startBodyPost(this, rejectSalaryApplyMap, "https://api.ledger.example/manager/app/appro/error", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {

                Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (result_.getCode() == 200) {
                            initSalaryNetData();
                        } else {
                            Toast.makeText(ResultActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });


    }

    /**
     * 选择审批人、付款人或抄送人
     *
     * @param handleType
     */
    private void initChooseApprover(int handleType, int workFlow_last_type) {

        // Builds a fresh chooser on every call: a new layout, a new chip list and a new pager
        // adapter, so earlier picks and highlights don't carry over.
        aite_choose_person = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.aite_choose_person);
        initHeadImgView(aite_choose_person);
        aite_choose_person.findViewById(R.id.aite_choose_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //关闭当前界面
        aite_choose_person.findViewById(R.id.aite_choose_person_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
            }
        });
        //抄送人
        aite_chaosong_recycler = (RecyclerView) aite_choose_person.findViewById(R.id.aite_chaosong_recycler);
        // The copy chips run horizontally under the pager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        aite_chaosong_recycler.setLayoutManager(linearLayoutManager);
        chooseChaoSongList = new ArrayList<>();
        chaoSongAdapter = new RecyclerAdapter(chooseChaoSongList, ResultActivity_chaoSong_45);
        chaoSongAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Repeated fast taps are already dropped by the adapter's own click guard.
                chooseChaoSongList.get(position).setClick(false);
                // Clears the chip's click flag and redraws the pager before the chip is removed
                // from the list and its adapter.
                shenpiPagerAdapter.notifyDataSetChanged();
                chooseChaoSongList.remove(position);
                chaoSongAdapter.notifyDataSetChanged();
            }
        });
        aite_chaosong_recycler.setAdapter(chaoSongAdapter);

        //viewpager   审批人和抄送人
        aite_choose_shenpi_viewpager = (ViewPager) aite_choose_person.findViewById(R.id.aite_choose_shenpi_viewpager);
        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(this);
        aite_choose_shenpi_viewpager.setAdapter(shenpiPagerAdapter);

        // Last type 7 opens the approver page, and types 2 and 5 open the payer page. Any other
        // type leaves the pager on its default page with no tab highlighted.
        if (workFlow_last_type == 7) {
            //显示审批
            setTextViewClickUI(0);
            aite_choose_shenpi_viewpager.setCurrentItem(0);
            // Makes the matching tab button fully opaque.
            aite_approve_btn.setAlpha(1f);
        } else if ((workFlow_last_type == 2) || (workFlow_last_type == 5)) {
            //显示支付
            aite_choose_shenpi_viewpager.setCurrentItem(1);
            setTextViewClickUI(1);
            aite_payer_btn.setAlpha(1f);
        }

        // Keeps up to three pages on each side alive, so switching tabs doesn't rebuild them.
        aite_choose_shenpi_viewpager.setOffscreenPageLimit(3);

        aite_choose_shenpi_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the tab that matches the newly selected page.
                setTextViewClickUI(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        shenpiPagerAdapter.setSendClickPositionListener(new ChooseShenpiPagerAdapter.SendClickPositionListener() {
            @Override
            public void getClickPosition(int position, int tag, WorkerInfo_ workerInfo_) {

                // Both tags store the same id and name. The tag only changes which button
                // refreshBtnUI updates.
                if (tag == 1) {
                    clickId = workerInfo_.getUserId();
                    name = workerInfo_.getName();
                } else if (tag == 0) {
                    clickId = workerInfo_.getUserId();
                    name = workerInfo_.getName();

                }
                refreshBtnUI(workerInfo_, tag);
                // The chooser closes before any request starts.
                PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);


                if (!TextUtils.isEmpty(name)) {
                    // One pick serves as both checker and payer.
                    checkId = clickId;
                    payerId = clickId;
                    // The @mention is inserted in every mode except agree.
                    if (handleType != DataTagUtils_.shenpi_agreee_4) {
                        result_edit.addAtSpan("@", name);
                    }
                }
                // Mention-only mode: if someone was picked it reopens the keyboard, and it posts
                // nothing.
                if (handleType == -1) {
                    if (!TextUtils.isEmpty(checkId)) {
                        PopWindowUtils.showSoftInput_(ResultActivity.this);
                    }
                    return;
                }
                //审批
                if (handleType == DataTagUtils_.shenpi_agreee_4) {
                    // Agree: types 41 and others post through startApprove with the pick as both
                    // checker and transfer target. Type 40 posts a salary approval whose remark
                    // starts with @ and the picked name.
                    if (intentBussType == 41) {
                        startApprove(DataTagUtils_.shenpi_agreee_4, null, checkId, result_edit.getText().toString(),
                                checkId, workflowId, "/salary-huanfa-check/v1/checkSalaryHuanfa");
                    } else if (intentBussType == 40) {
                        //审批数据
                        postSalaryApprove(DataTagUtils_.shenpi_agreee_4 + "", workflowId, "", "@" + name + " " + result_edit.getText().toString(), checkId);
                    } else {
                        startApprove(DataTagUtils_.shenpi_agreee_4, null, checkId, result_edit.getText().toString(), checkId, workflowId, "/billCheck/v1/billCheckApproval");
                    }

                    //转审
                } else if (handleType == DataTagUtils_.shenpi_transfer_3) {

                    // Transfer: the tapped person is the transfer target. For other business types
                    // the input text is also sent as the reject reason.
                    if (intentBussType == 41) {
                        startApprove(DataTagUtils_.shenpi_transfer_3, null, checkId, result_edit.getText().toString(), clickId, workflowId, "/salary-huanfa-check/v1/checkSalaryHuanfa");
                    } else if (intentBussType == 40) {
                        postSalaryApprove(DataTagUtils_.shenpi_transfer_3 + "", workflowId, clickId, result_edit.getText().toString(), checkId);
                    } else {
                        startApprove(DataTagUtils_.shenpi_transfer_3, result_edit.getText().toString(), checkId, result_edit.getText().toString(), clickId, workflowId, "/billCheck/v1/billCheckApproval");
                    }


                }


            }
        });


        //初始化接口
        initRosterList(rosterPageNum, rosterPageSize);

        // The roster request started above fills this dialog's pager adapter whenever its reply
        // arrives.
        atChoosePersonDialog = PopWindowUtils.createBottomDialog(ResultActivity.this, aite_choose_person);
        aite_choose_person.setAlertDialog(atChoosePersonDialog);

    }

    /**
     * Tag 1 updates the approve button's name and head image, and tag 0 updates the payer
     * button's. Other tags change nothing. The views come from initHeadImgView on the current
     * chooser layout.
     */
    private void refreshBtnUI(WorkerInfo_ workerInfo_, int tag) {
        String name = workerInfo_.getName();
        String userHead = workerInfo_.getUserHead();

        if (tag == 1) {
            //审批按钮
            aite_approve_name.setText(name);
            Glide.with(this).load(userHead).into(aite_approve_img);
        } else if (tag == 0) {
            //支付按钮
            aite_payer_name.setText(name);
            Glide.with(this).load(userHead).into(aite_payer_img);
        }
    }

    /**
     * Caches the chooser's tab views in fields for setTextViewClickUI and refreshBtnUI. It then
     * hides the approve button and shows the payer button.
     */
    private void initHeadImgView(View view) {
        aite_approve_img = (ImageView) view.findViewById(R.id.aite_approve_img);
        aite_payer_img = (ImageView) view.findViewById(R.id.aite_payer_img);
        aite_payer_name = (TextView) view.findViewById(R.id.aite_payer_name);
        aite_approve_name = (TextView) view.findViewById(R.id.aite_approve_name);
        aite_chaosong_name = (TextView) view.findViewById(R.id.aite_chaosong_name);

        aite_payer_line = view.findViewById(R.id.aite_payer_line);
        aite_approve_line = view.findViewById(R.id.aite_approve_line);
        aite_chaosong_line = view.findViewById(R.id.aite_chaosong_line);
        aite_payer_btn = view.findViewById(R.id.aite_payer_btn);
        aite_approve_btn = view.findViewById(R.id.aite_approve_btn);
        aite_chaosong_btn = view.findViewById(R.id.aite_chaosong_btn);
        aite_approve_btn.setVisibility(View.GONE);
        aite_payer_btn.setVisibility(View.VISIBLE);

    }

    /**
     * Wires the three tab buttons to move the chooser pager. It then re-fetches the label and
     * underline views into the same fields initHeadImgView sets.
     */
    private void initBtnUI(View view, ViewPager aite_choose_shenpi_viewpager) {
        //payer
        view.findViewById(R.id.aite_payer_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextViewClickUI(approve_current_item_0);
                aite_choose_shenpi_viewpager.setCurrentItem(payer_current_item_1);
            }
        });
        //approve onClick
        view.findViewById(R.id.aite_approve_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextViewClickUI(payer_current_item_1);
                aite_choose_shenpi_viewpager.setCurrentItem(approve_current_item_0);
            }
        });
        view.findViewById(R.id.aite_chaosong_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextViewClickUI(2);
                aite_choose_shenpi_viewpager.setCurrentItem(2);
            }
        });
        aite_payer_name = (TextView) view.findViewById(R.id.aite_payer_name);
        aite_approve_name = (TextView) view.findViewById(R.id.aite_approve_name);
        aite_chaosong_name = (TextView) view.findViewById(R.id.aite_chaosong_name);

        aite_payer_line = view.findViewById(R.id.aite_payer_line);
        aite_approve_line = view.findViewById(R.id.aite_approve_line);
        aite_chaosong_line = view.findViewById(R.id.aite_chaosong_line);


    }

    /**
     * Greys the previous label and hides its underline when one is remembered, then highlights the
     * given pair. The pair is remembered for the next switch.
     */
    private void setTextViewClickUI(TextView aite_payer_name, View aite_payer_line,
                                    TextView lastNameTextView, View lastLine) {
        if (lastNameTextView != null && lastLine != null) {
            //最后一个按钮还原状态
            lastNameTextView.setTextColor(Color.parseColor("#999999"));
            lastLine.setVisibility(View.INVISIBLE);
        }

        aite_payer_line.setVisibility(View.VISIBLE);
        aite_payer_name.setTextColor(Color.parseColor("#4C8AFC"));

        last_name = aite_payer_name;
        last_line = aite_payer_line;
    }

    /**
     * Maps a page index to its label and underline: 1 is payer, 0 approver and 2 copy. Any other
     * index returns with the highlight unchanged. For example, moving from page 0 to 1 greys the
     * approver label and colours the payer label.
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
        if (last_name != null && last_line != null) {
            //最后一个按钮还原状态
            last_name.setTextColor(Color.parseColor("#999999"));
            last_line.setVisibility(View.INVISIBLE);
        }

        line.setVisibility(View.VISIBLE);
        name.setTextColor(Color.parseColor("#4C8AFC"));

        last_name = name;
        last_line = line;
    }

    /**
     * Fetches the enterprise record for the current user and enterprise. An empty bank list opens
     * a prompt; otherwise the card list opens for choosing. A network failure is only logged.
     */
    private void queryBankList() {
        /**
         * 先掉接口查询企业信息
         */
        Map<String, String> companyInfoMap = new HashMap<>();//查询所有银行卡
        companyInfoMap.put("userId", SharedPreferenceUtils.getUserId(this));
        companyInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));

        MyOkhttpUtils_.start_body(this, companyInfoMap, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        final QueryMyCompanyInfo queryCompanyInfo_ = (QueryMyCompanyInfo) new MyOkhttpUtils_().getGsonClass(response, QueryMyCompanyInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (queryCompanyInfo_.getCode() == 0) {
                                    CompanyDetailInfo_ companyInfoData = queryCompanyInfo_.getData();
                                    List<BankListDetail_> bankList = companyInfoData.getBankList();
                                    if (bankList.size() == 0) {
                                        //先判断角色


                                        String title = "请完善银行信息";
                                        String btnString = "去完善";
                                        // Admin or finance users get a button that opens
                                        // CompleteCompanyInfoActivity with post_tax set. Other
                                        // users get an acknowledgement whose click opens nothing.
                                        if (!SharedPreferenceUtils.getIsAdminAndCaiWu(ResultActivity.this)) {
                                            title = "请联系管理员完善银行信息";
                                            btnString = "我知道了";
                                        }
                                        noBankTipsDialog = PopWindowUtils.showSureDialog(ResultActivity.this, title, btnString, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (SharedPreferenceUtils.getIsAdminAndCaiWu(ResultActivity.this)) {
                                                    Intent intent = new Intent(ResultActivity.this, CompleteCompanyInfoActivity.class);
                                                    intent.putExtra("post_tax", true);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    } else {
                                        // At least one card exists, so the user picks which one
                                        // pays.
                                        showBankListPayWayWindow(bankList);
                                    }
                                } else {
                                    // A non-zero code shows a retry toast, and no dialog opens.
                                    Toast.makeText(ResultActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });


                    }


                });
    }

    /**
     * Lists the cards with view type 36. Tapping one closes both pay dialogs and pays by bank with
     * pay type 10 and that card's id, on the endpoint for the business type.
     */
    private void showBankListPayWayWindow(List<BankListDetail_> list) {
        View payView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView pop_pay_way_recycler = (RecyclerView) payView.findViewById(R.id.pop_pay_way_recycler);
        RecyclerAdapter adapter = new RecyclerAdapter(list, 36);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                PopWindowUtils.dismissAlertDialog(alertDialog);
                PopWindowUtils.dismissAlertDialog(payWayOtherDialog);
                // This wait popup is dismissed as soon as the request is sent. postPayWay shows
                // and dismisses its own popup for the reply.
                PopupWindow bankWaitWindow = PopWindowUtils.showWait(ResultActivity.this);

                if (intentBussType == 41) {
                    postPayWay(10, workflowId, null, list.get(position).getBankcardId(), "/salary-huanfa-pay/v1/voucherPay");
                } else if (intentBussType == 40) {
                    postPayWay(10, workflowId, null, list.get(position).getBankcardId(), "/salary-pay/v1/voucherPay");
                } else {
                    postPayWay(10, workflowId, null, list.get(position).getBankcardId(), "/billPay/v1/voucherPay");
                }
                PopWindowUtils.dismissPopWindow(bankWaitWindow);


            }
        });

        pop_pay_way_recycler.setAdapter(adapter);
        payView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(payWayOtherDialog);

            }
        });

        // The field is reassigned, so a cancel tap or a successful payment dismisses this dialog.
        payWayOtherDialog = PopWindowUtils.createBottomDialog(this, payView);

    }

    /**
     * Offers three fixed options. The tapped position indexes DataTagUtils_.pay_way_others_Key, so
     * this list's order must match that array.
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
                    postPayWay(DataTagUtils_.pay_way_others_Key[position], workflowId, null, "", "/salary-huanfa-pay/v1/voucherPay");
                } else if (intentBussType == 40) {
                    postPayWay(DataTagUtils_.pay_way_others_Key[position], workflowId, null, "", "/salary-pay/v1/voucherPay");

                } else {
                    postPayWay(DataTagUtils_.pay_way_others_Key[position], workflowId, null, "", "/billPay/v1/voucherPay");
                }
                // Closes alertDialog here. The options dialog itself closes when postPayWay
                // succeeds.
                PopWindowUtils.dismissAlertDialog(alertDialog);
            }
        });

        pop_pay_way_recycler.setAdapter(adapter);


        payView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(payWayOtherDialog);

            }
        });
        payWayOtherDialog = PopWindowUtils.createBottomDialog(this, payView);
    }

    /**
     * A cancelled result for request codes 17, 18 or 19 finishes the screen. Every result is then
     * passed to PictureSelectUtils, and the returned path is loaded into both preview images.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 17 ||
                    requestCode == 18 ||
                    requestCode == 19) {
                finish();
            }

        }

        String picturePath = PictureSelectUtils.onActivityResult(this, requestCode, resultCode, data, true, 200, 200, 1, 1);
        Log.d(TAG, "picturePath: " + picturePath);

        Glide.with(this).load(picturePath).into((ImageView) findViewById(R.id.result_choose_img));
        Glide.with(this).load(picturePath).into((ImageView) findViewById(R.id.result_camera_img));

        if (!TextUtils.isEmpty(picturePath)) {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setPath(picturePath);
            pictureBean.setCut(true);
            // A non-empty path becomes a PictureBean marked as cut. On Android 10 and later it
            // gets a content Uri from ImageUtils; earlier versions get a file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pictureBean.setUri(ImageUtils.getImageUri(this, picturePath));
            } else {
                pictureBean.setUri(Uri.fromFile(new File(picturePath)));
            }
        }

    }

    /**
     * 选择转审的人
     */
    private void chooseTransferApprover(int checkerPostion) {
        // Sets checkId to the worker at the given index and posts a transfer naming that worker,
        // with an empty payer and reason. Code 0 reloads the voucher view.
        WorkerInfo_ workerInfo_ = chooseWorkerList.get(checkerPostion);
        checkId = workerInfo_.getUserId();
        BillCheckPost_ billCheckPost_ = new BillCheckPost_();
        billCheckPost_.setUserId(SharedPreferenceUtils.getUserId(this))
                .setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this))
                .setWorkFlowId(workflowId)
                .setApprovalResult(DataTagUtils_.shenpi_transfer_3 + "")
                .setToCheckerApproval(chooseWorkerList.get(checkerPostion).getUserId())
                .setFukuanrenId("")
                .setRejectReason("");
        Gson gson = new Gson();
        final String jsonBillCheckPost = gson.toJson(billCheckPost_);
        MyOkhttpUtils_.start_jsonString(this,
                jsonBillCheckPost, "https://api.ledger.example/voucher/billCheck/v1/billCheckApproval"
                , "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "chooseTransferApprover: " + e.getMessage());
                                popSelectPayerWindow.dismiss();

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        final Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    Toast.makeText(ResultActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    initApproveNetData();
                                } else {
                                    Toast.makeText(ResultActivity.this, "提交失败" + result_.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                // popSelectPayerWindow is dismissed whatever the reply code.
                                PopWindowUtils.dismissPopWindow(popSelectPayerWindow);

                            }
                        });
                    }
                });


    }

    /**
     * Adds two tabs with custom chaosong_item views and their close icons hidden. Only the first
     * tab is labelled, and its image view is cached on the first call only.
     */
    private void initTablayout(TabLayout aite_tablayout) {
        shenpiTabItemView = PopWindowUtils.inflatePopView(this, R.layout.chaosong_item);
        shenpiTabItemView.findViewById(R.id.chaosong_item_close_img).setVisibility(View.GONE);
        if (shenpiTabItemImgView == null) {
            shenpiTabItemImgView = shenpiTabItemView.findViewById(R.id.chaosong_item_img);
        }
        shenpiTabItemNameTextView = shenpiTabItemView.findViewById(R.id.chaosong_item_name);

        shenpiTabItemNameTextView.setText("审批人");
        aite_tablayout.addTab(aite_tablayout.newTab().setCustomView(shenpiTabItemView));

        View shenpiTabItemView2 = PopWindowUtils.inflatePopView(this, R.layout.chaosong_item);
        shenpiTabItemView2.findViewById(R.id.chaosong_item_close_img).setVisibility(View.GONE);
        aite_tablayout.addTab(aite_tablayout.newTab().setCustomView(shenpiTabItemView2));
    }

    /**
     * Requests the enterprise's checker roster for the current month with a page size of 100. The
     * reply fills the three lists of the chooser pager.
     */
    private void initRosterList(int pageNum, int pageSize) {


        Map<String, String> map = new HashMap<>();

        map.put("pageNum", pageNum + "");
        map.put("pageSize", "100");

        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");// 人员名称(选填)
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));


        MyOkhttpUtils_.start_body(this, map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String jsonString = MyOkhttpUtils_.getJsonString(response);
                        // Parsing the same body three times yields three independent sets of
                        // WorkerInfo_ objects, so the payer, approver and copy lists share no item
                        // instances.
                        final Roster_ roster_pay = new Gson().fromJson(jsonString, Roster_.class);
                        final Roster_ roster_shenpi = new Gson().fromJson(jsonString, Roster_.class);
                        final Roster_ roster_chaosong = new Gson().fromJson(jsonString, Roster_.class);

                        // All three parses come from one body, so checking one code covers all
                        // three.
                        if (roster_shenpi != null && roster_shenpi.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    List<WorkerInfo_> list = new ArrayList<>();
                                    list.addAll(roster_pay.getData().getList());
                                    // Only the payer list passes through
                                    // DataTagUtils_.removeRosterStatus_10.
                                    DataTagUtils_.removeRosterStatus_10(list);
                                    shenpiPagerAdapter.setChoosePayerList(list);

                                    List<WorkerInfo_> list_shenpi = new ArrayList<>();
                                    list_shenpi.addAll(roster_shenpi.getData().getList());
                                    shenpiPagerAdapter.setChooseApproverList(list_shenpi);

                                    // workerInfoList keeps the copy roster; the pager gets a
                                    // separate list of the same objects.
                                    workerInfoList = roster_chaosong.getData().getList();
                                    List<WorkerInfo_> list_chaosong = new ArrayList<>();
                                    list_chaosong.addAll(workerInfoList);
                                    shenpiPagerAdapter.setChooseWorker_2_List(list_chaosong);
                                }
                            });
                        } else {
                            Log.d(TAG, "请求数据失败: " + (roster_shenpi == null ? "" : roster_shenpi.getMsg()));
                        }

                    }
                });

    }

    /**
     * 审批驳回
     */
    private void rejectApply() {
        // Posts a reject for the current workflow with a fixed reason and empty payer and transfer
        // fields. Code 0 reloads the voucher view.
        BillCheckPost_ billCheckPost_ = new BillCheckPost_();
        billCheckPost_.setUserId(SharedPreferenceUtils.getUserId(this))
                .setApprovalResult(DataTagUtils_.shenpi_reject_6 + "")
                .setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this))
                .setFukuanrenId("")
                .setRejectReason("暂时写个死的")
                .setToCheckerApproval("")
                .setWorkFlowId(workflowId);
        Gson gson = new Gson();
        final String jsonBillCheckPost = gson.toJson(billCheckPost_);
        MyOkhttpUtils_.start_jsonString(this, jsonBillCheckPost, "https://api.ledger.example/voucher/billCheck/v1/billCheckApproval"
                , "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ResultActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    Toast.makeText(ResultActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    initApproveNetData();
                                } else {
                                    Toast.makeText(ResultActivity.this, "提交失败" + result_.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Shows the wait popup, serialises a BillCheckPost_ to JSON and posts it to the voucher base
     * plus url. Success reloads through the loader for intentBussType. A failure, null parse or
     * non-zero code shows a toast with any server message.
     */
    private void startApprove(int approvalType, String rejectReason, String checkId,
                              String remark, String transfer_checker_id, String workflowId, String url) {

        waitWindow = PopWindowUtils.showWait(this);
        //同意的时候传输ID
        String fukuanrenId = DataTagUtils_.shenpi_agreee_4 == approvalType ? payerId : checkId;
        BillCheckPost_ billCheckPost_ = new BillCheckPost_();
        billCheckPost_.setUserId(SharedPreferenceUtils.getUserId(this))
                .setApprovalResult(approvalType + "")
                .setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this))
                .setFukuanrenId(fukuanrenId)
                .setRejectReason(rejectReason)
                .setRemark(remark)
                .setToCheckerApproval(transfer_checker_id)
                .setWorkFlowId(workflowId);
        Gson gson = new Gson();
        final String jsonBillCheckPost = gson.toJson(billCheckPost_);

        MyOkhttpUtils_.start_jsonString(this, jsonBillCheckPost, "https://api.ledger.example/voucher" + url
                , "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopWindow(waitWindow);
                                Toast.makeText(ResultActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopWindow(waitWindow);
                                if (result_ != null && result_.getCode() == 0) {
                                    if (intentBussType == 40 || intentBussType == 41) {
                                        initSalaryNetData();
                                    } else {
                                        initApproveNetData();
                                    }
                                } else {
                                    Toast.makeText(ResultActivity.this, "提交失败" + (result_ == null ? "" : result_.getMsg()), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Form post to the salary check endpoint. The remark doubles as the reject reason, and groupId
     * is sent empty. Code 0 shows a toast and reloads the salary view.
     */
    private void postSalaryApprove(String approvalResult, String workflowId, String toCheckerApproval, String remark, String fukuanrenId) {
        waitWindow = PopWindowUtils.showWait(this);
        Map<String, String> approveSalaryMap = new HashMap<>();
        approveSalaryMap.put("userId", SharedPreferenceUtils.getUserId(this));
        approveSalaryMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        approveSalaryMap.put("workFlowId", workflowId);
        approveSalaryMap.put("approvalResult", approvalResult + "");
        approveSalaryMap.put("rejectReason", remark);
        approveSalaryMap.put("toCheckerApproval", toCheckerApproval);
        approveSalaryMap.put("fukuanrenId", fukuanrenId);
        approveSalaryMap.put("remark", remark);
        approveSalaryMap.put("groupId", "");

        MyOkhttpUtils_.startBodyPost(this, approveSalaryMap, "https://api.ledger.example/voucher/salary-check/v1/checkSalary", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {

                Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        PopWindowUtils.dismissPopWindow(waitWindow);
                        if (result_ != null && result_.getCode() == 0) {
                            Toast.makeText(ResultActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            initSalaryNetData();
                        } else {
                            Toast.makeText(ResultActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });


    }


    /**
     * Pays one workflow. Its id goes into a one-element list, and payway_tag is sent as the pay
     * type: 10 for a bank card and 11 for cash in this class's callers. bankCardNum may be empty.
     * Success dismisses the given popup and the options dialog, reloads the matching view and
     * shows a toast.
     */
    private void postPayWay(int payway_tag, String workflowId, PopupWindow popupWindow, String bankCardNum, String url) {
        waitWindow = PopWindowUtils.showWait(this);

        List<String> workflowIdList = new ArrayList<>();
        workflowIdList.add(workflowId);
        PostVoucherPay_ postVoucherPay_ = new PostVoucherPay_();
        postVoucherPay_.setBankCardId(bankCardNum)
                .setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this))
                .setPayType(payway_tag + "")
                .setUserId(SharedPreferenceUtils.getUserId(this))
                .setWorkFlowIds(workflowIdList);
        final String json_postVoucherPay = new Gson().toJson(postVoucherPay_);

        MyOkhttpUtils_.start_jsonString(this, json_postVoucherPay, "https://api.ledger.example/voucher" + url,
                "application/json; charset=utf-8", new Callback() {

                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopWindow(waitWindow);
                                Toast.makeText(ResultActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopWindow(waitWindow);
                                if (result_ != null && result_.getCode() == 0) {
                                    PopWindowUtils.dismissPopWindow(popupWindow);
                                    PopWindowUtils.dismissAlertDialog(payWayOtherDialog);
                                    if (intentBussType == 40 || intentBussType == 41) {
                                        initSalaryNetData();
                                    } else {
                                        initApproveNetData();
                                    }
                                    Toast.makeText(ResultActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ResultActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });


    }

    /**
     * Form post of the enterprise and pay type to the manager salary pay endpoint, with bankCardId
     * sent empty. Code 200 reloads the salary view.
     */
    private void postSalaryPayWay(String bankCardId, String payType, String workflowIds, String url) {
        Map<String, String> salaryPayMap = new HashMap<>();
        salaryPayMap.put("bankCardId", "");
        salaryPayMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        salaryPayMap.put("payType", payType);

        MyOkhttpUtils_.startBodyPost(this, salaryPayMap, "https://api.ledger.example/manager/salary-pay/v1/voucherPay", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {

                Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (result_.getCode() == 200) {
                            initSalaryNetData();
                        } else {
                            Toast.makeText(ResultActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });


    }


    /**
     * Installed on the applicant content only when revoke is allowed. It shows a toast, opens the
     * revoke bubble over the content box, and returns false so the long press is reported
     * unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(ResultActivity.this, "长按", Toast.LENGTH_SHORT).show();
        initBubblePopupView(result_content_approve_container);

        return false;
    }

    /**
     * Shows a one-item revoke menu anchored on the view, and picking the item calls Revoke. X is
     * the midpoint of the view's left and right within its parent; Y is half the sum of its screen
     * top and height. For example, left 40 and right 340 give 190, and top 600 with height 200
     * gives 400.
     */
    private void initBubblePopupView(View v) {

        BubblePopupView bubblePopupView = new BubblePopupView(v.getContext());
        bubblePopupView.setShowTouchLocation(true);
        bubblePopupView.setmReversalHeight(80);
        List<String> popBtnList = new ArrayList<>();
        popBtnList.add("撤销");

        int clickX = (v.getLeft() + v.getRight()) / 2;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int locationX = location[0];
        int y = location[1];
        int clickY = (y + v.getHeight()) / 2;

        bubblePopupView.showPopupListWindow(v, 0, clickX, clickY, popBtnList, new BubblePopupView.PopupListListener() {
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
     * Posts the user and workflow id to the bill revoke endpoint. Success needs both code 0 and
     * state 200 and then closes the screen with the slide-out animation.
     */
    private void Revoke() {
        Map<String, String> revokeMap = new HashMap<>();
        revokeMap.put("userId", SharedPreferenceUtils.getUserId(this));
        revokeMap.put("workFlowId", workflowId);

        MyOkhttpUtils_.start_body(this, revokeMap, "https://api.ledger.example/voucher/billSubmmit/v1/billCheckRevoke", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ResultActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0 && result_.getState() == 200) {
                            Toast.makeText(ResultActivity.this, "撤销成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ResultActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


    }


    /**
     * Wraps the aggregate row in a new SalaryDetail_ through setNewSalaryDetail.
     */
    private SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_ initTotalTableItem(SalaryDetailItem_.DataBean.AllBean listAll) {
        SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_ salaryDetail_all = new SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_();
        salaryDetail_all.setNewSalaryDetail(listAll);
        return salaryDetail_all;
    }

    /**
     * 数据去重
     */
    private List<Head_> removeRepeatString(List<Head_> headUrlList) {
        //去重翻转


        Set<Head_> head_url_set = new TreeSet<>(new Comparator<Head_>() {
            @Override
            public int compare(Head_ o1, Head_ o2) {
                // Names are the only key, so entries with equal names collapse to the first one
                // added, whatever their head URL. Names must be non-null because compareTo is
                // called on them.
                return o1.getUserName().compareTo(o2.getUserName());
            }
        });

        // The set iterates in name order, so the result is sorted by name rather than in workflow
        // order.
        head_url_set.addAll(headUrlList);

        // Refills the caller's list in place and returns that same instance.
        headUrlList.clear();

        headUrlList.addAll(head_url_set);

        return headUrlList;

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        PopWindowUtils.closeKeyboard(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish() call, including the back button's and the one after a revoke, plays the
        // slide-right transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
