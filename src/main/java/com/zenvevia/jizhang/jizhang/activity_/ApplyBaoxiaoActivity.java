/*
 * Collects a batch of bills passed in as JSON, shows them with their summed amount, and submits
 * them as a reimbursement, bookkeeping or payment request. onCreate parses the bills and uses the
 * launch tag to pick the business type and endpoint path, and initUI wires the form. Picker
 * dialogs store the chosen approver, payer and list position in shared fields (checkId, payerId,
 * clickPosition); the post button later reads them in startApply. startApply builds a PostBill_
 * JSON body and, on success, opens the result screen and broadcasts a refresh. Separate popups
 * load the enterprise's departments, add a department, or pick a bill purpose.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.TaxClickRecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.AddNewDepartment_;
import com.zenvevia.jizhang.jizhang.bean_.BillList_;
import com.zenvevia.jizhang.jizhang.bean_.BillPurposeData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.DepartmentList_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.PostBill_;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.VoucherData_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.frame_.PiaoJuFragment;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DepartmentTypeUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.GlideUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.SoftInputShelterUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Also serves as the cancel listener of the approver and payer dialogs, so that cancelling them
 * clears the pending row selection.
 */
public class ApplyBaoxiaoActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    private String[] title_String = { "办公类", "餐饮类", "住宿类", "交通类", "通讯类", "后勤物业类", "仓储物流类", "娱乐旅游", "代理咨询", "技术服务", "环保绿植", "营销类", "维修类", "人力资源", "保险类", "会议类", "补贴类", "捐款捐赠费","其他费用"};
    private String TAG = "ApplyBaoxiaoActivity_jyl";
    private CircleTextImage aite_approve_img;
    private PopupWindow popSelectApproverWindow;
    private AlertDialog popSelectApproverDialog;
    private boolean isShowChoosePayer;
    private ChooseShenpiPagerAdapter shenpiPagerAdapter;
    private List<WorkerInfo_> workerInfoList;
    private VerticalScrollConstrainLayout aite_choose_person;
    private AlertDialog atChoosePersonDialog;
    private TextView aite_payer_name;
    private TextView aite_approve_name;
    private TextView aite_chaosong_name;
    private TextView last_name;
    private View last_line;
    private View aite_payer_line;
    private View aite_approve_line;
    private View aite_chaosong_line;
    private View aite_payer_btn;
    private ImageView aite_payer_img;
    private View aite_approve_btn;
    private View aite_chaosong_btn;
    private NoScrollViewPager aite_choose_shenpi_viewpager;
    private PopupWindow billPurposePopWindow;
    private View popBillPurposeView;
    private RecyclerView popBillPurposeItemView;
    private RecyclerView popBillPurposeTitleView;
    private RecyclerAdapter selectAdapter;
    private View select_approver_View;
    private RecyclerView select_approver_recycler;
    private RecyclerAdapter chaoSongAdapter;
    private TaxClickRecyclerAdapter taxItemAdapter;
    private TaxClickRecyclerAdapter titleAdapter;
    private RecyclerAdapter paperAdapter;
    private VerticalScrollConstrainLayout paperInfoPopView;
    private AlertDialog paperInfoPopWindow;
    private RecyclerView apply_baoxiao_recycler;//  凭据列表;
    private View modifyMoneyPopView;
    private PopupWindow modifyMoneyPopWindow;
    private int titlePosition = 0;
    private int itemPosition = 0;
    private RecyclerView baoxiao_paper_recycler;
    private TextView apply_baoxiao_top;
    /**
     * Static, so every instance of this activity shares the last launch tag; onCreate sets it from
     * the "tag" extra, with -1 when the extra is absent.
     */
    private static int tag;
    private PopupWindow set_position_popWindow;
    private View set_position_view;
    private View modify_position_view;
    private PopupWindow modify_position_popWindow;
    private RecyclerView set_position_recycler;
    private List<Department_> positionList;
    private RecyclerAdapter positionAdapter;
    private TextView apply_baoxiao_position_text;
    private EditText modify_position_name;
    private TextView apply_baoxiao_bill_purpose;
    private String purposeId;
    /**
     * View-type codes passed to RecyclerAdapter; only Pop_Approver_23 is used here, for the rows
     * of the approver and payer lists.
     */
    public static final int Pop_Usefor_title_22 = 22;
    public static final int Pop_Approver_23 = 23;
    /**
     * User id of the selected approver. It is seeded from the "checkId" extra and overwritten by
     * the pickers; startApply sends nothing while it is empty.
     */
    private String checkId;
    /**
     * Chips of the people chosen for copy. The list is recreated each time the person picker is
     * built, so earlier copy choices are not carried over.
     */
    private List<WorkerInfo_> chooseChaoSongList;
    /**
     * Function-type code of the department. The radio group in the add-department popup sets it,
     * confirming a department sets it, and the add-department request sends it.
     */
    private int departmentFuncitonType;
    private EditText modify_money_num;
    private EditText apply_baoxiao_reason_text;
    private EditText apply_baoxiao_subsidy_text;
    private InterceptTouchConstrainLayout approver_baoxiao_container;
    /**
     * WorkFlow id slot; submission results pass their workflow id straight into the intent instead
     * of storing it here.
     */
    private Long workFlowId;
    private TextView apply_baoxiao_money;
    private TextView apply_baoxiao_reason;
    /**
     * Snapshot of clickPosition taken when the approver list is confirmed; it is reset to -1
     * straight after use.
     */
    private int checkerPostion=-1;
    private TextView apply_baoxiao_money_text;
    private TextView apply_baoxiao_paper_nums;
    private BillList_ billList_;
    /**
     * Rows returned by the checker request in initChooseApprover. The confirm handlers index it
     * with clickPosition, so it must hold the same order as dataApprover.
     */
    private List<WorkerInfo_> billSubmitCheckersList;
    private List<WorkerInfo_> dataApprover;
    /**
     * Index of the last row tapped in whichever list dialog is open. -1 means nothing is chosen;
     * onCancel and both confirm handlers reset it.
     */
    private int clickPosition=-1;
    private TextView apply_baoxiao_department_text;
    private PopupWindow baoxiao_apply_result_popWindow;
    private View baoxiao_apply_result_view;
    /**
     * Business type sent as bussType: 20 for bookkeeping, 10 for reimbursement, 30 for a payment
     * request, and 0 when the tag matches none of these.
     */
    private int apply_Tag=0;
    private View apply_baoxiao_post;
    /**
     * Path suffix appended to the voucher base address in startApply; it is chosen together with
     * apply_Tag in onCreate.
     */
    private String url;
    private List<String> dataPaper;
    /**
     * User id of the chosen payer. When set, it takes over the approver-name label and is sent as
     * the payer field.
     */
    private String payerId;
    private TextView apply_baoxiao_approver_name;
    /**
     * Running sum of bill amounts, recomputed from zero on every submission.
     */
    private double totalAmt;
    private String clickId;
    /**
     * Snapshot of clickPosition used by the payer-only dialog's confirm button.
     */
    private int payerPosition=-1;
    /**
     * Whether the payer page of the person picker can be swiped to and its tab clicked. It starts
     * false and becomes true once the current user picks themselves as approver; it then stays
     * true for later pickers.
     */
    private boolean isScroll;
    private AlertDialog tips_dialog;
    private View apply_baoxiao_wait_group;

    /**
     * Startup reads three extras: bill_json, which must decode to a BillList_ with at least one
     * bill because initUI reads element 0; tag; and checkId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_baoxiao);
        Log.d(TAG, "onCreate: ");
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("bill_json");
        Log.d(TAG, "bill_json:"+stringExtra);
        billList_ = new Gson().fromJson(stringExtra, BillList_.class);
        tag = intent.getIntExtra("tag", -1);
        apply_baoxiao_top = ((TextView) findViewById(R.id.apply_baoxiao_top));
        checkId = intent.getStringExtra("checkId");
        // Each known tag fixes a matching business type, endpoint suffix and screen title. Any
        // other tag leaves apply_Tag at 0 and url unset, and only changes the title's default
        // text.
        if(tag==PiaoJuFragment.PiaoJuFragment_booking){
            apply_Tag= 20;
            url="/billSubmmit/v1/billSubmmitCheckJiZhang";
            apply_baoxiao_top.setText("记账");
        }
        else if(tag==PiaoJuFragment.PiaoJuFragment_baoxiao){
            apply_Tag= 10;
            url="/billSubmmit/v1/billSubmmitCheck";
            apply_baoxiao_top.setText("报销申请");
        }
        else if(tag==PiaoJuFragment.PiaoJuFragment_pay_apply){
            apply_Tag= 30;
            url="/billSubmmit/v1/billSubmmitCheckFukuan";
            apply_baoxiao_top.setText("付款申请");
        }
        // Called after checkId is read, because initUI uses it to decide whether to prefill the
        // approver name.
        initUI(tag);
    }

    /**
     * Registers the bookkeeping layout's buttons with the shared onClick switch.
     */
    private void initBookingUI() {
        findViewById(R.id.booking_post).setOnClickListener(this);
        findViewById(R.id.booking_back).setOnClickListener(this);
        findViewById(R.id.booking_approver).setOnClickListener(this);
    }

    /**
     * Binds every view of the form, registers the buttons with onClick, fills the horizontal bill
     * strip, and writes the bill count and the two-decimal total.
     */
    private void initUI(int tag) {
        findViewById(R.id.apply_baoxiao_check_t).setOnClickListener(this);
        approver_baoxiao_container = ((InterceptTouchConstrainLayout) findViewById(R.id.approver_baoxiao_container));
        // The container is given the activity, and the reason field is linked to it so the soft
        // keyboard is kept from covering that field while it has focus.
        approver_baoxiao_container.setActivity(this);
        apply_baoxiao_wait_group = findViewById(R.id.progressbar_wait_group);
        apply_baoxiao_wait_group.setOnClickListener(this);
        apply_baoxiao_reason_text = ((EditText) findViewById(R.id.apply_baoxiao_reason_text));
        SoftInputShelterUtils.letSoftInputDontShelterViewByFocus(approver_baoxiao_container,apply_baoxiao_reason_text);
        apply_baoxiao_position_text = ((TextView) findViewById(R.id.apply_baoxiao_position_text));
        apply_baoxiao_department_text = ((TextView) findViewById(R.id.apply_baoxiao_department_text));
        apply_baoxiao_paper_nums = ((TextView) findViewById(R.id.apply_baoxiao_paper_nums));
        apply_baoxiao_approver_name = ((TextView) findViewById(R.id.apply_baoxiao_approver_name));
        // The approver label is prefilled from the "name" extra only when the caller also passed a
        // checkId, so the label and the id stay consistent.
        if (!TextUtils.isEmpty(checkId)) {
            TextViewUtils_.setText(apply_baoxiao_approver_name,getIntent().getStringExtra("name"));
        }
        apply_baoxiao_subsidy_text = ((EditText) findViewById(R.id.apply_baoxiao_subsidy_text));
        apply_baoxiao_bill_purpose = ((TextView) findViewById(R.id.apply_baoxiao_bill_purpose));
        apply_baoxiao_money_text = ((TextView) findViewById(R.id.apply_baoxiao_money_text));
        apply_baoxiao_money = ((TextView) findViewById(R.id.apply_baoxiao_money));
        apply_baoxiao_reason = ((TextView) findViewById(R.id.apply_baoxiao_reason));
        // Payment requests reuse the reimbursement layout: the amount and reason labels are
        // renamed and the business group is hidden.
        if(tag==PiaoJuFragment.PiaoJuFragment_pay_apply){
            apply_baoxiao_money.setText("付款金额");
            apply_baoxiao_reason.setText("付款事由");
            findViewById(R.id.apply_baoxiao_business_group).setVisibility(View.GONE);
        }
        findViewById(R.id.apply_baoxiao_back).setOnClickListener(this);
        apply_baoxiao_post = findViewById(R.id.apply_baoxiao_post);
        apply_baoxiao_post.setOnClickListener(this);
        findViewById(R.id.apply_baoxiao_approver).setOnClickListener(this);
        // Shows the first bill's purpose; this throws if the bill list is empty.
        apply_baoxiao_bill_purpose.setText(billList_.getList().get(0).getBillPurposeDesc());
        findViewById(R.id.apply_baoxiao_subsidy).setOnClickListener(this);
        apply_baoxiao_recycler = ((RecyclerView) findViewById(R.id.apply_baoxiao_recycler));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        apply_baoxiao_recycler.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        paperAdapter = new RecyclerAdapter(billList_.getList(), 20);
        apply_baoxiao_recycler.setAdapter(paperAdapter);
        // Tapping a bill builds a fresh read-only detail sheet each time. Delete is hidden, the
        // amount view cannot take focus, and Glide shows the error drawable if the image fails to
        // load.
        paperAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 展示凭据详情
                paperInfoPopView = (VerticalScrollConstrainLayout) LayoutInflater.from(ApplyBaoxiaoActivity.this).inflate(R.layout.paper_info, null);
                paperInfoPopView.findViewById(R.id.paper_info_back).setOnClickListener(ApplyBaoxiaoActivity.this);
                View baoxiao_delete = paperInfoPopView.findViewById(R.id.baoxiao_delete);
                baoxiao_delete.setVisibility(View.GONE);
                ScrollView paper_info_scroll = ((ScrollView) paperInfoPopView.findViewById(R.id.paper_info_scroll));
                paperInfoPopView.findViewById(R.id.paper_info_num).setFocusable(false);
                ImageView paper_info_img = ((ImageView) paperInfoPopView.findViewById(R.id.paper_info_img));
                Bill_ billList = billList_.getList().get(position);
                Glide.with(ApplyBaoxiaoActivity.this).load(billList.getBillImg()).error(R.drawable.photo_error).into(paper_info_img);
                TextView paper_info_num = ((TextView) paperInfoPopView.findViewById(R.id.paper_info_num));
                TextView paper_info_type = ((TextView) paperInfoPopView.findViewById(R.id.paper_info_type));
                paper_info_num.setText(billList.getAmountInFiguers()+"");
                paper_info_type.setText(billList.getBillPurposeDesc());
                // The dialog is stored in paperInfoPopWindow so that both the sheet's back button
                // and the hardware back key can dismiss it.
                paperInfoPopWindow = PopWindowUtils.createBottomMoreThanHalfDialog(ApplyBaoxiaoActivity.this,paperInfoPopView,paper_info_scroll);
                paperInfoPopView.setAlertDialog(paperInfoPopWindow);
            }

        });
        if(tag==PiaoJuFragment.PiaoJuFragment_pay_apply){

        }
        else if(tag==PiaoJuFragment.PiaoJuFragment_baoxiao){

        }
        findViewById(R.id.apply_baoxiao_department).setOnClickListener(this);
        List<Bill_> list = billList_.getList();
        TextViewUtils_.setPiaoJuNumnersText(apply_baoxiao_paper_nums,list.size());
        // The amounts are summed as doubles and then rounded HALF_UP to two places; the rounding
        // also pads the result, so bills of 1, 2 and 3 show "6.00" and 12.5 plus 7.25 shows
        // "19.75".
        double totalMoney =0;
        for (int i = 0; i < list.size(); i++) {
            totalMoney += list.get(i).getAmountInFiguers().doubleValue();
        }
        apply_baoxiao_money_text.setText(new BigDecimal(totalMoney).setScale(2, RoundingMode.HALF_UP).toString());
    }
    /**
     * Single click handler for the activity and all its popups. Ids are matched against whichever
     * popup is currently inflated.
     */
    @Override
    public void onClick(View v) {
        // A click arriving too soon after the previous one is dropped before dispatch, so double
        // taps cannot send duplicate requests.
        if (!FastClick.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.apply_baoxiao_back:
            case R.id.booking_back:
                finish();
                break;
            case R.id.apply_baoxiao_department:
                showChooseDepartment();
                break;
            // Sends the new department's name, its function type and the user and enterprise ids.
            // On code 0 the department is inserted at the head of the local list with only its
            // name and type set, without reloading from the server.
            case R.id.modify_position_save:
                // 添加部门
                final String newDepartmentName = modify_position_name.getText().toString();
                Map<String,String> departmentMap = new HashMap<>();
                departmentMap.put("departmentName",newDepartmentName);
                departmentMap.put("departmentFuncitonType",departmentFuncitonType+"");
                departmentMap.put("userId", SharedPreferenceUtils.getUserId(this));
                departmentMap.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(this));
                MyOkhttpUtils_.start_body(this,departmentMap, "https://api.bookkeeping.example/usermanager/enterprise-service/addEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: "+e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ApplyBaoxiaoActivity.this, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final AddNewDepartment_ addNewDepartment_ = new MyOkhttpUtils_<AddNewDepartment_>().getGsonClass(response, AddNewDepartment_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(addNewDepartment_.getCode()==0){
                                    Department_ department_ = new Department_();
                                    department_.setDepartmentFuncitonType(departmentFuncitonType);
                                    department_.setDepartmentName(newDepartmentName);
                                    // Index 0 puts the new entry first in the department list.
                                    positionList.add(0,department_);
                                    positionAdapter.notifyDataSetChanged();
                                    modify_position_popWindow.dismiss();
                                }
                                else{
                                    Toast.makeText(ApplyBaoxiaoActivity.this, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.set_position_back:
                PopWindowUtils.dismissPopWindow(set_position_popWindow);
                break;
            case R.id.set_position_add:
                showModifyPositionPopWindow();
                break;
            case R.id.modify_position_cancel:
                PopWindowUtils.dismissPopWindow(modify_position_popWindow);
                break;
            case R.id.pop_set_position_sure:
                 // Uses the adapter's checked row. The position label gets the readable name of
                 // the function type and the department label gets the department name.
                 Department_ department_ = positionList.get(positionAdapter.getCheckedPosition());
                departmentFuncitonType = department_.getDepartmentFuncitonType();
                String s = department_.getDepartmentName() + "-" + DepartmentTypeUtils_.getDepartmentFuntionType("" + departmentFuncitonType);
                TextViewUtils_.setText(apply_baoxiao_position_text,DepartmentTypeUtils_.getDepartmentFuntionType("" + departmentFuncitonType));
                TextViewUtils_.setText(apply_baoxiao_department_text,department_.getDepartmentName());
                set_position_popWindow.dismiss();
                break;
            case R.id.modify_money_back:
                // Guarded because the money popup may never have been created.
                if(modifyMoneyPopWindow!=null&&modifyMoneyPopWindow.isShowing()){
                    modifyMoneyPopWindow.dismiss();
                }
                break;
            case R.id.paper_info_back:
                paperInfoPopWindow.dismiss();
                break;
            case R.id.apply_baoxiao_check_t:
                PopWindowUtils.showIKnowSureDialog(ApplyBaoxiaoActivity.this, DataTagUtils_.no_open_service);
                break;
            // isShowChoosePayer blocks a second picker while one is being built; initRosterList
            // clears it when its request ends, whether it failed or succeeded.
            case R.id.apply_baoxiao_approver:
            case R.id.booking_approver:
                if(!isShowChoosePayer){
                    initChoosePayer(-1);
                }

                isShowChoosePayer = true;
                break;
            // Only the approver-list dialog built by initChooseApprover routes its confirm here;
            // the payer variant installs its own listener. With no row tapped the dialog stays
            // open. If the chosen approver is the current user, a payer list opens next; otherwise
            // the approver name is shown.
            case R.id.choose_payer_sure:
                checkerPostion=clickPosition;
                clickPosition=-1;
                if(checkerPostion==-1){
                    return ;
                }
                WorkerInfo_ workerInfo_1 = billSubmitCheckersList.get(checkerPostion);
                checkerPostion =-1 ;
                PopWindowUtils.dismissPopWindow(popSelectApproverWindow);
                PopWindowUtils.dismissAlertDialog(popSelectApproverDialog);
                checkId =  workerInfo_1.getUserId();
                if(checkId.equals(SharedPreferenceUtils.getUserId(ApplyBaoxiaoActivity.this))){
                    initChoosePayer();
                }else{
                    TextViewUtils_.setText(apply_baoxiao_approver_name, workerInfo_1.getName());
                }
                break;
            case R.id.choose_payer_cancel:
                PopWindowUtils.dismissPopWindow(popSelectApproverWindow);
                PopWindowUtils.dismissAlertDialog(popSelectApproverDialog);
                break;
            case R.id.apply_baoxiao_post:
            case R.id.tips_dialog_sure:
            // Submission needs the approver label to differ from the placeholder text. The confirm
            // of the bookkeeping tip shares this path, so it posts too.
            if (apply_baoxiao_approver_name.getText().toString().equals("请选择")){
                Toast.makeText(ApplyBaoxiaoActivity.this, "未选择审批人", Toast.LENGTH_SHORT).show();
                return;
            }
                startApply(apply_Tag,checkId, purposeId);
                break;
            case R.id.baoxiao_back:
                PopWindowUtils.dismissPopWindow(baoxiao_apply_result_popWindow);
                break;
            // Bookkeeping asks for confirmation first. The tip's sure button falls into the post
            // case above, and its cancel button dismisses tips_dialog.
            case R.id.booking_post:
                PopWindowUtils.dismissPopWindow(baoxiao_apply_result_popWindow);
                View view = PopWindowUtils.inflatePopView(this, R.layout.dialog_tips);
                view.findViewById(R.id.tips_dialog_sure).setOnClickListener(this);
                view.findViewById(R.id.tips_dialog_cancel).setOnClickListener(this);
                TextView tips_text = ((TextView) view.findViewById(R.id.tips_text));
                tips_text.setText("票据一旦确认记账，\n将无法再报销付款。");
                tips_dialog = PopWindowUtils.createDialog(this, view);
                break;
            case R.id.tips_dialog_cancel:
                // tips_dialog is created only by the booking_post case, so this cancel assumes
                // that dialog has been shown.
                tips_dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Hooks the tab buttons to the pager. The payer tab becomes active only when payer selection
     * is unlocked; the approver tab always switches to page 1.
     */
    private void initBtnUI(View view, final ViewPager aite_choose_shenpi_viewpager, boolean isScroll) {
        if (isScroll) {
            aite_payer_btn.setAlpha(1);
            aite_payer_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTextViewClickUI(0);
                    aite_choose_shenpi_viewpager.setCurrentItem(0);
                }
            });
        }
        aite_approve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextViewClickUI(1);
                aite_choose_shenpi_viewpager.setCurrentItem(1);
            }
        });


    }

    /**
     * Highlights tab 0 (payer), 1 (approver) or 2 (copy) in blue with its underline, and greys the
     * previously highlighted tab. Any other position is ignored. last_name and last_line persist
     * across picker rebuilds, so the first highlight in a new picker greys the previous picker's
     * views.
     */
    private void setTextViewClickUI(int position) {
        TextView clickText = null;
        View clickLine = null;
        if (position == 0) {
            aite_payer_btn.setAlpha(1);
            clickText = aite_payer_name;
            clickLine = aite_payer_line;
        } else if (position == 1) {
            aite_approve_btn.setAlpha(1);
            clickText = aite_approve_name;
            clickLine = aite_approve_line;
        } else if (position == 2) {
            aite_chaosong_btn.setAlpha(1);
            clickText = aite_chaosong_name;
            clickLine = aite_chaosong_line;
        } else {
            return;
        }
        if (last_name != null && last_line != null) {
            last_name.setTextColor(Color.parseColor("#999999"));
            last_line.setVisibility(View.INVISIBLE);
        }
        clickLine.setVisibility(View.VISIBLE);
        clickText.setTextColor(Color.parseColor("#4C8AFC"));
        last_name = clickText;
        last_line = clickLine;

    }

    /**
     * Builds the three-page person picker: payer, approver and copy recipients. It starts on the
     * approver page and fills the pages from initRosterList.
     */
    private void initChoosePayer(int tag) {
        aite_choose_person = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.aite_choose_person);
        // When the current user is their own approver and no payer has been picked yet, confirm
        // jumps to the payer page instead of closing.
        aite_choose_person.findViewById(R.id.aite_choose_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = SharedPreferenceUtils.getUserId(ApplyBaoxiaoActivity.this);
                if (userId.equals(checkId)&&TextUtils.isEmpty(payerId)) {
                    aite_choose_shenpi_viewpager.setCurrentItem(0);
                    return ;
                }
                PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
            }
        });
        aite_choose_person.findViewById(R.id.aite_choose_person_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
            }
        });
        RecyclerView aite_chaosong_recycler = ((RecyclerView) aite_choose_person.findViewById(R.id.aite_chaosong_recycler));
        LinearLayoutManager layoutManager = new LinearLayoutManager(ApplyBaoxiaoActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aite_chaosong_recycler.setLayoutManager(layoutManager);
        chooseChaoSongList = new ArrayList<>();
        chaoSongAdapter = new RecyclerAdapter(chooseChaoSongList, 45);
        chaoSongAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The flag is cleared before the chip is removed, so the pager row that matches
                // this chip is unmarked; after the removal the index would point at another chip.
                chooseChaoSongList.get(position).setClick(false);
                shenpiPagerAdapter.notifyDataSetChanged();
                chooseChaoSongList.remove(position);
                chaoSongAdapter.notifyDataSetChanged();
            }
        });
        aite_chaosong_recycler.setAdapter(chaoSongAdapter);
        aite_choose_shenpi_viewpager = ((NoScrollViewPager) aite_choose_person.findViewById(R.id.aite_choose_shenpi_viewpager));

        aite_choose_shenpi_viewpager.setParentView(aite_choose_person);
        // isScroll carries over from earlier pickers, so once payer selection is unlocked it stays
        // available.
        aite_choose_shenpi_viewpager.setScroll(isScroll);
        initHeadImgView(aite_choose_person);
        initBtnUI(aite_choose_person, aite_choose_shenpi_viewpager, isScroll);

        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(ApplyBaoxiaoActivity.this);
        aite_choose_shenpi_viewpager.setAdapter(shenpiPagerAdapter);
        aite_choose_shenpi_viewpager.setCurrentItem(1);
        setTextViewClickUI(1);
        // A limit of 3 keeps all pages alive, so row marks survive switching tabs.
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
        // The adapter reports taps with page tag 0 for payer and 1 for approver. Picking a payer
        // fills payerId, shows the payer's name and closes the picker. Picking an approver fills
        // checkId, shows the name only while no payer is set, and closes the picker unless the
        // approver is the current user.
        shenpiPagerAdapter.setSendClickPositionListener(new ChooseShenpiPagerAdapter.SendClickPositionListener() {
            @Override
            public void getClickPosition(int position, int tag, WorkerInfo_ workerInfo_) {
                if (tag == 0) {
                    payerId = workerInfo_.getUserId();
                    clickPosition = position;
                    TextViewUtils_.setText(apply_baoxiao_approver_name, workerInfo_.getName());
                    String userId = SharedPreferenceUtils.getUserId(ApplyBaoxiaoActivity.this);
                    refreshBtnUI(workerInfo_, tag);
                    PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
                } else if (tag == 1) {
                    checkId = workerInfo_.getUserId();
                    clickPosition = position;
                    refreshBtnUI(workerInfo_, tag);
                    if(TextUtils.isEmpty(payerId)){
                        TextViewUtils_.setText(apply_baoxiao_approver_name, workerInfo_.getName());
                    }
                    String userId = SharedPreferenceUtils.getUserId(ApplyBaoxiaoActivity.this);
                    // Choosing oneself as approver unlocks the payer page and moves to it, keeping
                    // the dialog open so that a payer must be chosen.
                    if (userId.equals(checkId)) {
                        aite_payer_btn.setAlpha(1f);
                        aite_choose_shenpi_viewpager.setCurrentItem(0);
                        isScroll = true;
                        aite_choose_shenpi_viewpager.setScroll(isScroll);
                        return;
                    } else {
                        PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
                    }
                }
            }
        });
        // The list is reused and emptied so that the copy page gets only this request's roster.
        if(workerInfoList==null){
            workerInfoList = new ArrayList<>();
        }else{
            workerInfoList.clear();
        }
        shenpiPagerAdapter.setParentView(aite_choose_person);
        // The page size argument is passed, but the request body always asks for 100 rows.
        initRosterList(1, 100, workerInfoList);
        atChoosePersonDialog = PopWindowUtils.createBottomDialog(this, aite_choose_person);
        aite_choose_person.setDialog(atChoosePersonDialog);
    }

    /**
     * Shows the chosen person on the approver tab (tag 1) or the payer tab (tag 0). The approver
     * avatar goes through GlideUtils_ first and is then loaded again with Glide directly.
     */
    private void refreshBtnUI(WorkerInfo_ workerInfo_, int tag) {
        String name = workerInfo_.getName();
        String userHead = workerInfo_.getUserHead();
        if (tag == 1) {
            aite_approve_name.setText(name);
            GlideUtils_.setImage(userHead, aite_approve_img, name, ApplyBaoxiaoActivity.this);
            Glide.with(ApplyBaoxiaoActivity.this).load(userHead).into(aite_approve_img);
        } else if (tag == 0) {
            aite_payer_name.setText(name);
            Glide.with(ApplyBaoxiaoActivity.this).load(userHead).into(aite_payer_img);
        }
    }

    /**
     * Caches the header views of the newly inflated picker. These fields are replaced on every
     * rebuild.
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
     * Requests one page of checkers for the current month, with an empty department and name, and
     * feeds the picker's three pages.
     */
    private void initRosterList(int pageNum, int pageSize, final List<WorkerInfo_> workerInfoList) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", 100 + "");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(ApplyBaoxiaoActivity.this, map, "https://api.bookkeeping.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                // The guard is released on failure and on response, so the approver button can
                // open a picker again.
                isShowChoosePayer = false;
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                isShowChoosePayer = false;
                // The body is read once and parsed three times. Each page therefore gets its own
                // WorkerInfo_ objects, and a mark set on one page does not appear on another.
                final String str = MyOkhttpUtils_.getJsonString(response);
                final Roster_ roster_pay = new Gson().fromJson(str, Roster_.class);
                final Roster_ roster_shenpi = new Gson().fromJson(str, Roster_.class);
                final Roster_ roster_chaosong = new Gson().fromJson(str, Roster_.class);
                // Only one parse's code is checked; the three parses hold the same content.
                if (roster_shenpi.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> payerList = new ArrayList<>();
                            payerList.addAll(roster_pay.getData().getList());
                            shenpiPagerAdapter.setChoosePayerList(payerList);
                            List<WorkerInfo_> shenpiList = new ArrayList<>();
                            shenpiList.addAll(roster_shenpi.getData().getList());
                            shenpiPagerAdapter.setChooseApproverList(shenpiList);
                            // The copy list is appended to the caller's list, and a separate copy
                            // of it is handed to the adapter.
                            workerInfoList.addAll(roster_chaosong.getData().getList());
                            List<WorkerInfo_> workerInfoList_twoList = new ArrayList<>();
                            workerInfoList_twoList.addAll(workerInfoList);
                            shenpiPagerAdapter.setChooseWorker_2_List(workerInfoList_twoList);
                        }
                    });
                } else {
                    Log.d(TAG, "请求数据失败: " + roster_shenpi.getMsg());
                }
            }
        });
    }

    //审核人才可以选
    private void initChoosePayer() {
        // Payer-only list opened after the current user names themselves approver. It reuses
        // dataApprover and billSubmitCheckersList from the earlier approver load, so that load
        // must have finished.
        select_approver_View = PopWindowUtils.inflatePopView(this, R.layout.choose_payer);
        ((TextView) select_approver_View.findViewById(R.id.choose_payer_top)).setText("选择付款人");
        select_approver_View.findViewById(R.id.choose_payer_cancel).setOnClickListener(this);
        View jiekou = select_approver_View.findViewById(R.id.choose_payer_no_cclist_group);
        jiekou.setVisibility(View.GONE);
        select_approver_View.findViewById(R.id.choose_payer_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the approver confirm, pressing confirm with no row tapped closes the
                // dialog. A chosen payer replaces the name in the approver label.
                payerPosition=clickPosition;
                clickPosition=-1;
                if(payerPosition==-1){
                    PopWindowUtils.dismissAlertDialog(popSelectApproverDialog);
                    return ;
                }
                WorkerInfo_ workerInfo_1 = billSubmitCheckersList.get(payerPosition);
                payerPosition =-1 ;
                payerId = workerInfo_1.getUserId();
                TextViewUtils_.setText(apply_baoxiao_approver_name, workerInfo_1.getName());
                PopWindowUtils.dismissAlertDialog(popSelectApproverDialog);
            }
        });
        select_approver_recycler = ((RecyclerView) select_approver_View.findViewById(R.id.choose_payer_recycler));
        selectAdapter = new RecyclerAdapter(dataApprover, Pop_Approver_23);
        select_approver_recycler.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickPosition = position;
            }
        });
        // This replaces the approver dialog reference, so onKeyDown and the success path dismiss
        // the payer dialog.
        popSelectApproverDialog = PopWindowUtils.createBottomDialog(this, select_approver_View);
        popSelectApproverDialog.setOnCancelListener(this);
    }

    /**
     * Builds an approver list whose confirm goes through onClick. The rows come from the checker
     * request and are stored in both dataApprover and billSubmitCheckersList, so indexes from
     * clickPosition match in both.
     */
    private void initChooseApprover(String title) {
        select_approver_View = PopWindowUtils.inflatePopView(this, R.layout.choose_payer);
        select_approver_View.findViewById(R.id.choose_payer_cancel).setOnClickListener(this);
        View jiekou = select_approver_View.findViewById(R.id.choose_payer_no_cclist_group);
        jiekou.setVisibility(View.GONE);
        select_approver_View.findViewById(R.id.choose_payer_sure).setOnClickListener(this);
        select_approver_recycler = ((RecyclerView) select_approver_View.findViewById(R.id.choose_payer_recycler));
        dataApprover = new ArrayList<>();
        selectAdapter = new RecyclerAdapter(dataApprover, Pop_Approver_23);
        select_approver_recycler.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickPosition = position;
                // The tapped row's click flag is cleared as it is recorded.
                dataApprover.get(position).setClick(false);
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.bookkeeping.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ApplyBaoxiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ApplyBaoxiaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response, Roster_.class);
                ApplyBaoxiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (roster_.getCode() == 0) {
                            // The same WorkerInfo_ objects are kept in billSubmitCheckersList and
                            // added to dataApprover, in the same order.
                            billSubmitCheckersList = roster_.getData().getList();
                            dataApprover.addAll(billSubmitCheckersList);
                            selectAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ApplyBaoxiaoActivity.this, "没有生成凭证，请更换票据用途试试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        popSelectApproverDialog = PopWindowUtils.createBottomDialog(this, select_approver_View);
        popSelectApproverDialog.setOnCancelListener(this);
    }

    /**
     * Sends a request with no parameters for the purpose catalogue. On code 0 it opens the purpose
     * picker with the returned groups.
     */
    private void QueryBillPurPose() {
        MyOkhttpUtils_.start(this, null, "https://api.bookkeeping.example/systemset/bill-purpose/queryBillPurpose", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ApplyBaoxiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ApplyBaoxiaoActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final BillPurposeData_ billPurposeData_ = new MyOkhttpUtils_<BillPurposeData_>().getGsonClass(response, BillPurposeData_.class);
                ApplyBaoxiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (billPurposeData_.getCode() == 0) {
                            final List<BillPurposeData_.BillPurposeDataList_> billPurposeDataList = billPurposeData_.getData();
                            showBillPurposeWindow(billPurposeDataList);
                        } else {
                            Toast.makeText(ApplyBaoxiaoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Returns at once when no approver id is set. Otherwise it turns every bill into a detail
     * entry, totals the amounts, and posts the JSON to the voucher base plus url, with a blocking
     * progress view shown until either callback runs.
     */
    private void startApply(final int applyTag,  String checkId, String purposeId) {
        if(TextUtils.isEmpty(checkId)){
            return ;
        }
        Log.d(TAG, "start:Url:"+"https://api.bookkeeping.example/voucher" + url);
        // Despite the variable name, this holds the user id, and it is sent as userId.
        String departMentId = SharedPreferenceUtils.getUserId(this);
        totalAmt = 0;
        List<Bill_> list = billList_.getList();
        PostBill_ postBill_ = new PostBill_();
        List<PostBill_.PostBillDetail_> postBillList = new ArrayList<>();
        postBill_.setBillList(postBillList);
        for (int i = 0; i < list.size(); i++) {
            Bill_ bill_ = list.get(i);
            PostBill_.PostBillDetail_ detail_ = new PostBill_.PostBillDetail_();
            double amountInFiguers = bill_.getAmountInFiguers().doubleValue();
            // toPlainString avoids exponent notation; an amount of 1.0E7 goes out as "10000000"
            // rather than "1.0E+7". purposeId is null unless a purpose was picked in the purpose
            // popup.
            detail_.setBillAmt(BigDecimal.valueOf(amountInFiguers).toPlainString()).setBillId(bill_.getId()+"").setPurposeId(purposeId);
            postBillList.add(detail_);
            totalAmt+=amountInFiguers;
            Log.d(TAG, "totalAmt"+totalAmt);
        }

        postBill_.setPurposeId(purposeId);
        postBill_.setCheckId(checkId);
        // The total is rounded HALF_UP to two places, so amounts of 12.5 and 7.25 send "19.75" and
        // whole amounts gain ".00".
        postBill_.setTotalAmt(BigDecimal.valueOf(totalAmt).setScale(2, RoundingMode.HALF_UP).toPlainString());
        postBill_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
        postBill_.setUserId(departMentId);
        // Subsidy and reason are sent as typed, with no validation.
        postBill_.setSubsidy( apply_baoxiao_subsidy_text.getText().toString());
        postBill_.setBillReason(apply_baoxiao_reason_text.getText().toString());
        postBill_.setBussType(applyTag);
        postBill_.setFukuanrenId(payerId);
        String str =new Gson().toJson(postBill_) ;
        PopWindowUtils.showProgressBar(apply_baoxiao_wait_group,true);
        MyOkhttpUtils_.start_jsonString(this,str, "https://api.bookkeeping.example/voucher" + url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ApplyBaoxiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.showProgressBar(apply_baoxiao_wait_group,false);
                        Toast.makeText(ApplyBaoxiaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onFailure: " + e.getMessage());

                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final VoucherData_ voucherData_ = new MyOkhttpUtils_<VoucherData_>().getGsonClass(response, VoucherData_.class);
                ApplyBaoxiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.showProgressBar(apply_baoxiao_wait_group,false);
                        if(voucherData_==null){
                            return;
                        }
                        // Code 0 with a data list marks the result as 10 for the caller. Only a
                        // non-empty list opens the result screen with the first entry's workflow
                        // id, finishes this screen and broadcasts a refresh; an empty list leaves
                        // the screen open with no message.
                        if (voucherData_.getCode() == 0&&voucherData_.getData()!=null) {
                            setResult(10);
                            if(voucherData_.getData().size()!=0){
                                PopWindowUtils.dismissAlertDialog(popSelectApproverDialog);
                                Intent intent = new Intent(ApplyBaoxiaoActivity.this, ResultNoDiscussionActivity.class);
                                intent.putExtra("workflowId",voucherData_.getData().get(0).getWorkFlowId());
                                startActivity(intent);
                                finish();
                                Toast.makeText(ApplyBaoxiaoActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                                refreshMainData(2);
                            }
                        } else{
                            Toast.makeText(ApplyBaoxiaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }


        });

    }
    /**
     * Broadcasts the refresh action with the given refresh_tag; the success path sends 2.
     */
    private void refreshMainData(int i) {
        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag",i);
        sendBroadcast(intent);

    }

    /**
     * Fetches a workflow's steps, appends them to the caller's list and refreshes the caller's
     * adapter on the UI thread.
     */
    private void getHandleProcess(Long workFlowId, final List<WorkFlow> dataProcess, final RecyclerAdapter handleProcessAdapter) {
        Map<String, String> map_handleProcess = new HashMap<>();
        map_handleProcess.put("workflowId", workFlowId + "");
        MyOkhttpUtils_.start_body(this, map_handleProcess, "https://api.bookkeeping.example/voucher/billCheck/v1/voucheDetail", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "run: " + e.getMessage());
                ApplyBaoxiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ApplyBaoxiaoActivity.this, "获取审批流程失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final QueryVoucherDetail_ queryVoucherDetail_ = new MyOkhttpUtils_<QueryVoucherDetail_>().getGsonClass(response, QueryVoucherDetail_.class);
                ApplyBaoxiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryVoucherDetail_.getCode() == 0) {
                            List<WorkFlow> workflowList = queryVoucherDetail_.getData().getWorkflow().getWorkflowList();
                            dataProcess.addAll(workflowList);
                            handleProcessAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ApplyBaoxiaoActivity.this, "请求审批流程失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * The popup view and its adapters are built once. Their listeners keep the list from the first
     * call, so later calls reopen the popup over that same data. titlePosition picks the group and
     * itemPosition picks the entry within it.
     */
    private void showBillPurposeWindow(final List<BillPurposeData_.BillPurposeDataList_> billPurposeDataList) {
        if(popBillPurposeView==null){
            popBillPurposeView = PopWindowUtils.inflatePopView(this, R.layout.pop_tax_recycler);
            popBillPurposeView.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillPurposeData_.BillPurpose_ billPurpose_ = billPurposeDataList.get(titlePosition).getBillPurposeList().get(itemPosition);
                    apply_baoxiao_bill_purpose.setText(billPurpose_.getPurposeName() + "-" + billPurpose_.getPurposeContent());
                    purposeId = billPurpose_.getId() + "";
                    billPurposePopWindow.dismiss();
                }
            });
            popBillPurposeTitleView = (RecyclerView) popBillPurposeView.findViewById(R.id.pop_tax_r_title_r);
            titleAdapter = new TaxClickRecyclerAdapter(billPurposeDataList, 44, PiaoJuFragment.PiaoJuFragment_baoxiao);
            titleAdapter.setOnClickPostionChangeListener(new TaxClickRecyclerAdapter.onClickPostionChangeListener() {
                @Override
                public void getClickPost(int post, View v) {
                    Log.d(TAG, "getClickPost: " + post);
                    // A title tap is ignored while the item list is in a layout pass, because
                    // RecyclerView rejects change notifications during layout. Changing the group
                    // resets the item choice to its first entry.
                    if (!popBillPurposeItemView.isComputingLayout()) {

                        titlePosition = post;
                        taxItemAdapter.setClick_position(post);
                        taxItemAdapter.nofitifyData();
                        itemPosition = 0;
                    }
                }
            });

            popBillPurposeTitleView.setAdapter(titleAdapter);
            popBillPurposeItemView = (RecyclerView) popBillPurposeView.findViewById(R.id.pop_tax_r_item_r);
            taxItemAdapter = new TaxClickRecyclerAdapter(billPurposeDataList, 33, PiaoJuFragment.PiaoJuFragment_baoxiao);
            taxItemAdapter.setOnTaxItemClickListner(new TaxClickRecyclerAdapter.onTaxItemClickListner() {
                @Override
                public void getTaxItemPosition(int post, View v) {
                    itemPosition = post;
                }
            });

            popBillPurposeItemView.setAdapter(taxItemAdapter);

        }
        billPurposePopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(ApplyBaoxiaoActivity.this, popBillPurposeView);
    }

    /**
     * Hides the keyboard, shows the department popup (built once) and reloads the enterprise's
     * departments every time it opens.
     */
    private void showChooseDepartment() {
        PopWindowUtils.hideKeyboard(this);
        if (set_position_view == null) {
            set_position_view = PopWindowUtils.inflatePopView(ApplyBaoxiaoActivity.this, R.layout.pop_set_position);
            set_position_view.findViewById(R.id.set_position_back).setOnClickListener(this);
            set_position_view.findViewById(R.id.set_position_add).setOnClickListener(this);
            set_position_view.findViewById(R.id.set_position_add).setOnClickListener(this);
            set_position_view.findViewById(R.id.pop_set_position_sure).setOnClickListener(this);
            set_position_recycler = ((RecyclerView) set_position_view.findViewById(R.id.set_position_recycler));
            positionList = new ArrayList<>();
            positionAdapter = new RecyclerAdapter(positionList, 31);
            // Tapping a department row opens the add-department popup; the adapter's checked
            // position is what the confirm button reads.
            positionAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    showModifyPositionPopWindow();
                }
            });
            set_position_recycler.setAdapter(positionAdapter);
        }
        set_position_popWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(ApplyBaoxiaoActivity.this, set_position_view);
        //-------------岗位列表获取
        Map<String, String> map_position = new HashMap<>();
        map_position.put("userId", SharedPreferenceUtils.getUserId(this));
        map_position.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(ApplyBaoxiaoActivity.this, map_position, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DepartmentList_ departmentList_ = new MyOkhttpUtils_<DepartmentList_>().getGsonClass(response, DepartmentList_.class);
                // A null body, null data or an empty list keeps the departments already shown; a
                // failed request only logs.
                if (departmentList_ == null || departmentList_.getData() == null)
                    return;
                final List<Department_> departmentList = departmentList_.getData();
                if (departmentList.size() == 0)
                    return;
                ApplyBaoxiaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // removeAll with the list itself empties it before the fresh departments
                        // are added.
                        positionList.removeAll(positionList);
                        positionList.addAll(departmentList);
                        positionAdapter.notifyDataSetChanged();
                    }
                });


            }
        });
    }


    /**
     * The add-department popup is inflated once and keeps its name text and radio choice between
     * openings; it is shown again on every call.
     */
    private void showModifyPositionPopWindow() {
        if (modify_position_view == null) {
            modify_position_view = PopWindowUtils.inflatePopView(ApplyBaoxiaoActivity.this, R.layout.pop_modify_position);
            modify_position_view.findViewById(R.id.modify_position_cancel).setOnClickListener(this);
            modify_position_view.findViewById(R.id.modify_position_save).setOnClickListener(this);
            RadioGroup modify_position_radio_group = ((RadioGroup) modify_position_view.findViewById(R.id.modify_position_radio_group));
            modify_position_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each radio button sets the function-type code sent when the department is
                    // saved: 12, 11 or 10. Ids not listed keep the previous value.
                    switch (checkedId) {
                        case R.id.modify_radio_develop:
                            departmentFuncitonType = 12;
                            break;
                        case R.id.modify_radio_manager:
                            departmentFuncitonType = 11;
                            break;
                        case R.id.modify_radio_sell:
                            departmentFuncitonType = 10;
                            break;
                        default:
                            break;
                    }
                }
            });
            modify_position_name = ((EditText) modify_position_view.findViewById(R.id.modify_position_name));
        }
        // Runs on every opening so the keyboard does not cover the name field.
        SoftInputShelterUtils.letSoftInputDontShelterView(modify_position_view,modify_position_name);
        modify_position_popWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(ApplyBaoxiaoActivity.this, modify_position_view);

    }

    /**
     * Cancelling a list dialog forgets the tapped row, so a later confirm cannot act on a stale
     * index.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        clickPosition=-1;
    }

    /**
     * Back closes the first open popup found, checking in this order: bill details, the money
     * popup, the approver window, then the approver dialog. The key is consumed when one closes;
     * otherwise it falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PopWindowUtils.dismissAlertDialog(paperInfoPopWindow)) {
                return true;
            } else if (PopWindowUtils.dismissPopWindow(modifyMoneyPopWindow)) {
                return true;
            } else if (PopWindowUtils.dismissPopWindow(popSelectApproverWindow)) {
                return true;
            } else if (PopWindowUtils.dismissAlertDialog(popSelectApproverDialog)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The keyboard is closed whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PopWindowUtils.closeKeyboard(this);
    }

}
