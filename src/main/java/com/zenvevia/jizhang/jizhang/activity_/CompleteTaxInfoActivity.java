/*
 * Shows and edits one salary staff member's tax profile: identity, contract, household
 * registration, bank account, social insurance, monthly special deductions, year-to-date
 * cumulative amounts, bonuses and subsidies. onCreate reads the staff id from the intent and
 * starts a background load of the region picker data. Every onResume re-fetches the record into
 * salaryTaxData_, and RefreshUI copies it into the views and into the deduction code fields.
 * Dialogs opened from onClick edit those views, those code fields or the record itself, while
 * bonus and subsidy edits post to the server at once. addWorker gathers everything back into the
 * same record and posts it as JSON, finishing on success, and edits to the cumulative fields
 * recompute the taxable amount and tax in onTextChanged.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BonusData_;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SearchBankData_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.GlideUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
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
 * The activity is its own click, text-change and long-click listener, so onClick switches over
 * many views by id. The text-change methods only serve the cumulative input fields that RefreshUI
 * registers; the bank search uses a separate watcher.
 */
public class CompleteTaxInfoActivity extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnLongClickListener {
    private String TAG ="jyl_CompleteTaxInfoActivity";
    /**
     * Kept in fields so each picker's callback can dismiss the dialog that created it.
     */
    private AlertDialog timeDialog,cityDialog,bonusDialog;
    private TextView add_byhand_agreement_type
            ,wsinfo_salary_status
            ,add_byhand_last_sbgjj,wsinfo_user_name
            ,add_byhand_join_date,add_byhand_hukou
            ,add_byhand_last_older, add_byhand_huji
            ,add_byhand_last_house_rent,add_byhand_last_continue_ed
            ,add_byhand_last_house_credit,add_byhand_last_education
            ,add_byhand_identify,add_byhand_last_bank_name
            ,add_byhand_last_medical,pop_cti_cumulative_add_tax
            ,pop_cti_cumulative_tax,wsinfo_subsidy
            ,wsinfo_compensate_bonus;
    private View pop_cti_private_tax_btn;
    private EditText add_byhand_last_salary,moneyEdit
            ,pop_cti_cumulative_minus,pop_cti_cumulative_money
            ,pop_cti_cumulative_sbgjj,pop_cti_cumulative_child_edu
            ,pop_cti_cumulative_con_edu,pop_cti_cumulative_rend,pop_cti_cumulative_loan
            ,pop_cti_cumulative_aged;
    private CircleTextImage wsinfo_img;
    private View pop_cti_cumulative_group,
            pop_cti_tax_post_info_container,
            pop_cti_special_tax_container,
            pop_cti_cumulative_tax_container;
    private ImageView cumulative_tax_img,private_tax_img;
    private boolean isClickable;
    /**
     * City returned by SocialFundsActivity. While it is non-empty, RefreshUI leaves the social
     * insurance row showing it instead of the plain yes text.
     */
    private String citystring;
    private PopupWindow pop_tax_window;
    private String money = "";
    private InterceptTouchConstrainLayout pop_child_education_View,cti_container;
    /**
     * Radio groups in pop-up order: 0 child education, 1 continuing education, 2 rent, 3 loan, 4
     * elder support, 5 medical. showModifyPersonalTax shows radioGroup_id[position] and
     * gray_tips[position], so both arrays and the position numbers passed from onClick must keep
     * this same order.
     */
    private int[] radioGroup_id = {
            R.id.ce_radiogroup,R.id.continue_edu_radiogroup,
            R.id.rend_radiogroup,R.id.loan_radiogroup,
            R.id.pension_radiogroup,R.id.medical_insurance_radiogroup
    };
    /**
     * Stored deduction codes. A positive code c selects box ids[c - 1] of its group's id array, -1
     * means the box was cleared, and 0 or any other non-positive value leaves nothing preselected.
     */
    private int child_education,continue_education;
    private int[] child_education_ids =     new int[]{
            R.id.ce_radiobtn_500,R.id.ce_radiobtn_1000
    };
    private int[] continue_education_ids =  new int[]{
            R.id.continue_edu_radiobtn_400,R.id.continue_edu_radiobtn_3600
    };
    private int bankBranchPageNum = 1;
            /**
             * key holds the code chosen in the open deduction pop-up as text: "" before anything
             * is chosen, "-1" after a box is cleared, and for elder support code 2 it is replaced
             * by the typed amount itself.
             */
            private String salaryId,provinceId,cityId,areaId,key
            ,province,city,area,jobTime,inputMoney,bankBranchName;
    /**
     * Help text for each deduction pop-up, indexed by the same position as radioGroup_id: child
     * education, continuing education, housing rent, housing-loan interest, elder support and
     * serious-illness medical costs.
     */
    private String[] gray_tips = new String[]{
            "纳税人的子女处于学前教育阶段或者接受全日制学历教育的相关支出，按照每个子女每月1000元的标准定额扣除。\n" +
                    "\n" +
                    "子女年满3岁至小学前处于学前教育阶段。学历教育包括义务教育（小学、初中教育）、高中阶段教育（普通高中、中等职业、技工教育）、高等教育（大学专科、大学本科、硕士研究生、博士研究生教育）。\n" +
                    "\n" +
                    "父母可以选择由其中一方按扣除标准的100%扣除，也可以选择由双方分别按扣除标准的50%扣除，具体扣除方式在一个纳税年度内不能变更。",
            "纳税人在中国境内接受学历（学位）继续教育的支出，在学历（学位）教育期间按照每月400元定额扣除。同一学历（学位）继续教育的扣除期限不能超过48个月。纳税人接受技能人员职业资格继续教育、专业技术人员职业资格继续教育的支出，在取得相关证书的当年，按照3600元定额扣除。\n" +
                    "\n" +
                    "个人接受本科及以下学历（学位）继续教育，符合规定扣除条件的，可以选择由其父母扣除也可以选择由本人扣除。",
            "纳税人在主要工作城市没有自有住房而发生的住房租金支出，可以按照以下标准定额扣除：\n" +
                    "\n" +
                    "（一）直辖市、省会（首府）城市、计划单列市以及国务院确定的其他城市，扣除标准为每月1500元。\n" +
                    "\n" +
                    "（二）除第一项所列城市以外，市辖区户籍人口超过100万的城市，扣除标准为每月1100元；市辖区户籍人口不超过100万（含）的城市，扣除标准为每月800元。",
            "纳税人本人或配偶单独或共同使用商业银行或住房公积金个人住房贷款为本人或其配偶购买中国境内住房，发生的首套住房贷款利息支出，在实际发生贷款利息的年度，按照每月1000元标准定额扣除，扣除期限最长不超过240个月。纳税人只能享受一次首套住房贷款的利息扣除。",
            "纳税人赡养一位及以上被赡养人的赡养支出，统一按照以下标准定额扣除：\n" +
                    "\n" +
                    "（一）纳税人为独生子女的，按照每月2000元的标准定额扣除\n" +
                    "\n" +
                    "（二）纳税人为非独生子女的，由其与兄弟姐妹分摊每月2000元的扣除额度，每人分摊的额度不能超过每月1000元。可以由赡养人均摊或约定分摊，也可以由被赡养人指定分摊。约定或指定分摊的须签订书面分摊协议，指定分摊优先于约定分摊。具体分摊方式和额度在一个纳税年度内不能变更。\n" +
                    "\n" +
                    "被赡养人是指年满60岁（含）的父母，以及子女均已去世的年满60岁的祖父母、外祖父母。",
            "在一个纳税年度的，纳税人发生的与基本医保相关的医药费用，扣除医保报销后个人负担（指医保目录范围内的自付部分）累计超过15000元的部分，由纳税人在办理年度汇算清缴时，在80000元限额内据实扣除。\n" +
                    "\n" +
                    "纳税人发生的医药费用支出可以选择由本人或其配偶扣除；未成年子女发生的医药费用支出可以选择由其父母一方扣除。"};
    private VerticalScrollConstrainLayout pop_choose_branch_bank;
    private SafeKeyboard modify_bonus_safeKeyboard;
    /**
     * Latest record parsed by initNetData; null until the first response arrives. The identity
     * sheet, the subsidy save and addWorker call getData() on it, so they need that load to have
     * completed.
     */
    private WorkerSalaryInfoData_ salaryTaxData_;
    private RadioButton pop_w_identify_worker_check,pop_w_identify_boss_check,pop_w_identify_intern_check,pop_w_identify_other_check
            ,pop_w_identify_zhengquan_check,pop_w_identify_baoxian_check;
    private AlertDialog hetongDialog,identifyDialog,chooseBankBranchDialog,hukouDialog,intern_dialog,dispatchSalaryDialog
            ,leijiDialog;
    /**
     * Label written to the identity row after a choice in the identity sheet.
     */
    private String workerIdentify;
    private RecyclerAdapter chooseBankAdapter,psAdapter;
    private List<String> agreementTypeList,listHukou;
    private List<SearchBankData_.SearchBank_> bankList;
    /**
     * Rows of the subsidy sheet: the enterprise's subsidy types followed by one blank row for
     * adding a new one. saveNewSubsidy walks it by index against the adapter's edit maps.
     */
    private List<QuerySubsidy_.SubsidyCompany> subsidyCompanyList,msList;
    /**
     * Region picker levels filled off the main thread by PickViewUtils_.initJsonData: provinces,
     * then cities per province, then areas per city, each indexed by the picker's chosen
     * positions.
     */
    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private RadioGroup wi_radiogroup;
    private SafeKeyboard subsidy_safeKeyboard;

    private VerticalScrollConstrainLayout worker_identify_view;
    /**
     * Household registration code derived from the hukou label by
     * DataTagUtils_.getTaxAccountNature; passed to SocialFundsActivity and written into the record
     * by addWorker.
     */
    private int hukou_type;
    private List<QuerySubsidy_.Subsidy> subsidyList;
    private RecyclerView pop_ps_recycler;
    private int[] check_identify_ids = new int[]{R.id.pop_w_identify_worker_check,R.id.pop_w_identify_boss_check,
            R.id.pop_w_identify_intern_check,R.id.pop_w_identify_baoxian_check,R.id.pop_w_identify_zhengquan_check,
            R.id.pop_w_identify_other_check};
    private View pop_tips_modify_subsidy;
    private Dialog modifySubsidyDialog;
    private AlertDialog modifySubsidyTipsDialog;
    private boolean isNormalWorker;
    /**
     * Medical deduction amount typed in the medical pop-up. It stays null until that pop-up is
     * posted, and addWorker writes it into the record as it is.
     */
    private String healthAmt;
    /**
     * Same code scheme as child_education. For elder support, code 1 is the fixed amount box and
     * code 2 is a typed shared amount held in oldAve.
     */
    private int provide_old,house_rent,house_loan,medical_key;
    /**
     * For each of these arrays, index i holds the box for stored code i + 1: house_loan 2 checks
     * loan_ids[1], house_rent 3 checks rent_ids[2]. A stored code above the array length would
     * index past the end when the pop-up preselects it.
     */
    private int[] loan_ids = new int[]{ R.id.loan_radiobtn_500 ,R.id.loan_radiobtn_1000};
    private int[] rent_ids = new int[]{ R.id.rend_radiobtn_800 ,R.id.rend_radiobtn_1100,R.id.rend_radiobtn_1500};
    private int[] old_ids  = new int[]{ R.id.pension_rg_radiobtn_2000 ,R.id.pension_rg_radiobtn_input};
    private int[] medical_ids = new int[]{ R.id.medical_insurance_radiobtn_15};
    private EditText add_byhand_last_bank_card_num,add_byhand_idcard;
    public static final int pension_tag_4 = 4;
    /**
     * Stays null until elder support is edited, so addWorker then keeps the stored amount.
     */
    private String  oldAve;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Concatenating a missing name extra into the title shows it as "null".
        String name = getIntent().getStringExtra("name");
        // The staff id keys every request on this screen; initData stops early when it is empty.
        salaryId = getIntent().getStringExtra("salaryStaffId");
        isNormalWorker = getIntent().getBooleanExtra("normal_worker",false);
        if(isNormalWorker){
            setContentView(R.layout.pop_complete_tax_info2);
        }else{
            setContentView(R.layout.pop_complete_tax_info2);
        }
        // initData starts the region load and initUI binds the shared views before onResume
        // triggers the first network refresh.
        initData();
        ((TextView)findViewById(R.id.pop_cti_top)).setText(name+"个税信息");
        initUI();
    }

    /**
     * Without a staff id the region lists stay null, and the household-region row then only shows
     * the no-data toast.
     */
    private void initData() {
        if(TextUtils.isEmpty(salaryId)){
            return;
        }
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        // The three lists are filled on a plain thread. Until it finishes, the size check in
        // onClick sees empty lists and refuses to open the picker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PickViewUtils_.initJsonData(CompleteTaxInfoActivity.this,options1Items,options2Items,options3Items);
            }
        }).start();
    }

    /**
     * Fetches the staff record by enterprise id and staff id. It runs on every onResume, after
     * each successful subsidy post and when the subsidy sheet closes, so each call repaints the
     * screen with server values through RefreshUI.
     */
    private void initNetData(){
        Map<String,String> queryTaxInfoMap = new HashMap<>();
        queryTaxInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        queryTaxInfoMap.put("salaryStaffId",salaryId);
        MyOkhttpUtils_.startBodyPost(this, queryTaxInfoMap, "https://api.payroll.example/manager" + Url_.w_query_salary_info, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // Parsing happens on the response thread. A null result ends the call without any
                // message to the user.
                salaryTaxData_ = (WorkerSalaryInfoData_) new MyOkhttpUtils_().getGsonClass(response,WorkerSalaryInfoData_.class);
                if(salaryTaxData_ == null){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both 200 and 0 count as success here, while the save calls below accept
                        // only 0.
                        if(salaryTaxData_.getCode() == 200 || salaryTaxData_.getCode() == 0){
                            RefreshUI(salaryTaxData_.getData());
                        }else{
                            Toast.makeText(CompleteTaxInfoActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Copies the record into the views and into the deduction code fields that the pop-ups and
     * addWorker read. It also looks up the editable views and attaches their listeners, so those
     * fields are only usable after one successful load.
     */
    private void RefreshUI(WorkerSalaryInfoData_.DataBean salaryTax_) {
        if(salaryTax_ == null){
            return;
        }
        TextViewUtils_.setSalaryStatus(wsinfo_salary_status,salaryTax_.getSalaryStatus());
        ((TextView)findViewById(R.id.wsinfo_user_phone)).setText(salaryTax_.getPosition());
        wsinfo_user_name.setText(salaryTax_.getNickName());
        GlideUtils_.setImage(salaryTax_.getHead(),wsinfo_img,salaryTax_.getNickName(),this);
        TextViewUtils_.setTextNotEmptyAndZero(wsinfo_subsidy,salaryTax_.getSubsidy());
        // Shows the sum of compensation, year-end, quarterly and other bonus. Each must be integer
        // text, since Integer.parseInt throws on null, empty or decimal strings. For example 1000,
        // 0, 500 and 200 show 1700.
        TextViewUtils_.setTextNotEmptyAndZero(wsinfo_compensate_bonus,""+(Integer.parseInt(
                salaryTax_.getCompensation()) +Integer.parseInt(salaryTax_.getEndBouns()) + Integer.parseInt(salaryTax_.getBouns())
                +Integer.parseInt((salaryTax_.getOtherSubsidyBouns()))));
        add_byhand_last_salary = ((EditText) findViewById(R.id.add_byhand_last_salary));
        TextViewUtils_.setTextNotEmptyAndZero(add_byhand_last_salary,""+salaryTax_.getDeSalary());
        add_byhand_last_sbgjj = findViewById(R.id.add_byhand_last_sbgjj);
        if(salaryTax_.getIsPaymentSS() == 2){//2表示是
            if(TextUtils.isEmpty(citystring)){//社保公积金页面未带回城市时
                TextViewUtils_.setText(add_byhand_last_sbgjj,"是");
            }

        }else{
            TextViewUtils_.setText(add_byhand_last_sbgjj,"否");
        }
        add_byhand_last_bank_name = ((TextView) findViewById(R.id.add_byhand_last_bank_name));
        TextViewUtils_.setTextNotEmpty(add_byhand_last_bank_name,salaryTax_.getBankName());
        add_byhand_last_bank_card_num = ((EditText) findViewById(R.id.add_byhand_last_bank_card_num));
        TextViewUtils_.setTextNotEmpty(add_byhand_last_bank_card_num,salaryTax_.getBankCardNum());
        add_byhand_idcard = ((EditText) findViewById(R.id.add_byhand_idcard));
        TextViewUtils_.setTextNotEmpty(add_byhand_idcard,salaryTax_.getIdNum());
        add_byhand_hukou =((TextView) findViewById(R.id.add_byhand_hukou));
        TextViewUtils_.setTextNotEmpty(add_byhand_hukou, DataTagUtils_.getAccountNatureString(salaryTax_.getRegistered()));
        add_byhand_huji = ((TextView) findViewById(R.id.add_byhand_huji));
        // The region is shown only when the province is known; otherwise the row keeps its current
        // text.
        if(!TextUtils.isEmpty(salaryTax_.getProvince())){
            TextViewUtils_.setTextNotEmpty(add_byhand_huji,salaryTax_.getProvince()+"-"+salaryTax_.getCity()+"-"+salaryTax_.getArea());
        }
        add_byhand_identify = ((TextView) findViewById(R.id.add_byhand_identify));
        TextViewUtils_.setTextNotEmpty(add_byhand_identify, DataTagUtils_.getWorkerIdentifyText(salaryTax_.getIdentity()));
        add_byhand_agreement_type = (TextView) findViewById(R.id.add_byhand_agreement_type);
        TextViewUtils_.setTextNotEmpty(add_byhand_agreement_type,
                DataTagUtils_.getTaxContracTypeString(""+salaryTax_.getContractType()));
        // Contract type 2 hides both the cumulative and the special deduction sections; any other
        // type shows them.
        if(salaryTax_.getContractType() == 2){
            findViewById(R.id.pop_cti_cumulative_tax_container).setVisibility(View.GONE) ;
            findViewById(R.id.pop_cti_special_tax_container).setVisibility(View.GONE);
        }else{
            findViewById(R.id.pop_cti_cumulative_tax_container).setVisibility(View.VISIBLE) ;
            findViewById(R.id.pop_cti_special_tax_container).setVisibility(View.VISIBLE);
        }
        add_byhand_join_date = (TextView) findViewById(R.id.add_byhand_join_date);
        TextViewUtils_.setTextNotEmpty(add_byhand_join_date,""+salaryTax_.getJobTime());
        add_byhand_last_education = (TextView) findViewById(R.id.add_byhand_last_education);//子女教育
        // Each code is kept in a field before display so showModifyPersonalTax can preselect it
        // and addWorker can send it back unchanged when the user never touches that row.
        child_education = salaryTax_.getDeductionChild();
        TextViewUtils_.setText(add_byhand_last_education,""+DataTagUtils_.getChildEducation(""+child_education));
        add_byhand_last_continue_ed = (TextView) findViewById(R.id.add_byhand_last_continue_ed);//继续教育
        continue_education = salaryTax_.getDeductionTeach();
        TextViewUtils_.setText(add_byhand_last_continue_ed,""+DataTagUtils_.getContinueEducation(""+continue_education));
        add_byhand_last_house_rent = (TextView) findViewById(R.id.add_byhand_last_house_rent);//住房租金
        house_rent = salaryTax_.getHouseRent();
        TextViewUtils_.setText(add_byhand_last_house_rent,""+DataTagUtils_.getHouseRent(""+house_rent));
        add_byhand_last_house_credit = (TextView) findViewById(R.id.add_byhand_last_house_credit);//住房贷款
        house_loan = salaryTax_.getHousingLoan();
        TextViewUtils_.setText(add_byhand_last_house_credit,""+DataTagUtils_.getHouseLoan(""+house_loan));
        add_byhand_last_older = (TextView) findViewById(R.id.add_byhand_last_older);//赡养老人
        provide_old = salaryTax_.getProvideAged();
        // Code 2 is a shared amount, shown as the amount itself like a typed one.
        TextViewUtils_.setText(add_byhand_last_older, provide_old == 2 ? TextViewUtils_.getRemoveZero("" + salaryTax_.getOldAve()) : ""+DataTagUtils_.getPayOld(""+provide_old));
        add_byhand_last_medical = (TextView) findViewById(R.id.add_byhand_last_medical);
        medical_key = salaryTax_.getHealth();
        TextViewUtils_.setText(add_byhand_last_medical,""+DataTagUtils_.getMedical(""+medical_key));
        // jobTime comes only from the loaded record; saving is refused while it is empty.
        jobTime = salaryTax_.getJobTime();
        // Both branches set the same button text. Without an id number the cumulative section is
        // forced visible, even after contract type 2 hid it above.
        if(!TextUtils.isEmpty(salaryTax_.getIdNum())){//按有无身份证区分
            ((TextView) findViewById(R.id.add_worker_last_sure)).setText("保 存");
        }else{
            ((TextView) findViewById(R.id.add_worker_last_sure)).setText("保 存");
            findViewById(R.id.pop_cti_cumulative_tax_container).setVisibility(View.VISIBLE);
        }
        pop_cti_cumulative_money = (EditText) findViewById(R.id.pop_cti_cumulative_money);
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_money,""+salaryTax_.getCumulativeSalary());
        pop_cti_cumulative_minus = (EditText) findViewById(R.id.pop_cti_cumulative_minus);
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_minus,""+salaryTax_.getCumulativeThreshold());
        pop_cti_cumulative_add_tax = (TextView) findViewById(R.id.pop_cti_cumulative_add_tax);
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_add_tax,""+salaryTax_.getCumulativeTaxAmt());
        pop_cti_cumulative_tax = (TextView) findViewById(R.id.pop_cti_cumulative_tax);
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_tax,""+salaryTax_.getCumulativeTax());
        pop_cti_cumulative_sbgjj = (EditText) findViewById(R.id.pop_cti_cumulative_sbgjj);//累计社保公基金
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_sbgjj,""+salaryTax_.getCumulativeProvident());
        pop_cti_cumulative_child_edu = (EditText) findViewById(R.id.pop_cti_cumulative_child_edu);//子女教育
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_child_edu,""+salaryTax_.getCumulativeChild());
        pop_cti_cumulative_con_edu = (EditText) findViewById(R.id.pop_cti_cumulative_con_edu);//继续教育
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_con_edu,""+salaryTax_.getCumulativeNextTeach());
        pop_cti_cumulative_rend = (EditText) findViewById(R.id.pop_cti_cumulative_rend);//住房租金
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_rend,""+salaryTax_.getCumulativeRent());
        pop_cti_cumulative_loan = (EditText) findViewById(R.id.pop_cti_cumulative_loan);//住房贷款
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_loan,""+salaryTax_.getCumulativeHousingLoan());
        pop_cti_cumulative_aged = (EditText) findViewById(R.id.pop_cti_cumulative_aged);//赡养老人
        TextViewUtils_.setTextNotEmptyAndZero(pop_cti_cumulative_aged,""+salaryTax_.getCumulativeSupport());

        // The cumulative fields are filled before these watchers are attached, so loading does not
        // run onTextChanged. The computed taxable amount and tax keep their stored values until
        // the user edits one of the inputs.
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

        // These rows route to onClick, which opens the matching picker or pop-up.
        add_byhand_last_salary.setOnClickListener(this);
        add_byhand_last_sbgjj.setOnClickListener(this);
        add_byhand_last_bank_card_num.setOnClickListener(this);
        add_byhand_last_bank_name.setOnClickListener(this);
        add_byhand_idcard.setOnClickListener(this);
        add_byhand_hukou.setOnClickListener(this);
        add_byhand_huji.setOnClickListener(this);
        add_byhand_identify.setOnClickListener(this);
        add_byhand_agreement_type.setOnClickListener(this);
        add_byhand_last_education.setOnClickListener(this);
        add_byhand_last_continue_ed.setOnClickListener(this);
        add_byhand_last_house_rent.setOnClickListener(this);
        add_byhand_last_house_credit.setOnClickListener(this);
        add_byhand_last_older.setOnClickListener(this);

    }
    private void initUI() {
        pop_cti_private_tax_btn = findViewById(R.id.pop_cti_private_tax_btn);
        pop_cti_private_tax_btn.setOnClickListener(this);
        wsinfo_salary_status = findViewById(R.id.wsinfo_salary_status);
        pop_cti_cumulative_group = findViewById(R.id.pop_cti_cumulative_group);
        wsinfo_user_name = (TextView) findViewById(R.id.wsinfo_user_name);//姓名
        wsinfo_img = (CircleTextImage) findViewById(R.id.wsinfo_img);//头像
        cumulative_tax_img = (ImageView) findViewById(R.id.cumulative_tax_img);
        private_tax_img = (ImageView) findViewById(R.id.private_tax_img);
        cti_container = (InterceptTouchConstrainLayout) findViewById(R.id.cti_container);
        cti_container.setActivity(this);

        wsinfo_subsidy = (TextView) findViewById(R.id.wsinfo_subsidy);//补助金额
        pop_cti_tax_post_info_container = findViewById(R.id.pop_cti_tax_post_info_container);
        pop_cti_cumulative_tax_container = findViewById(R.id.pop_cti_cumulative_tax_container);
        pop_cti_special_tax_container = findViewById(R.id.pop_cti_special_tax_container);

        findViewById(R.id.wsinfo_privodent_fund).setOnClickListener(this);
        wsinfo_compensate_bonus = findViewById(R.id.wsinfo_compensate_bonus);//奖金补贴
        findViewById(R.id.pop_cti_salaryinfo_culmulate_btn).setOnClickListener(this);
        findViewById(R.id.wsinfo_minus_salary).setOnClickListener(this);
        // A long press on the scroll view opens the salary status sheet through onLongClick.
        findViewById(R.id.pop_cti_scroll).setOnLongClickListener(this);

        findViewById(R.id.pop_cti_back).setOnClickListener(this);
        findViewById(R.id.add_worker_last_sure).setOnClickListener(this);//保存
        add_byhand_last_education = (TextView) findViewById(R.id.add_byhand_last_education);
        add_byhand_last_continue_ed = (TextView) findViewById(R.id.add_byhand_last_continue_ed);

        findViewById(R.id.add_byhand_last_education).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_continue_ed).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_house_rent).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_house_credit).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_older).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_medical).setOnClickListener(this);

    }
    /**
     * Reloads on every resume, including the return from SocialFundsActivity, so labels that
     * RefreshUI rewrites lose unsaved edits and show server values again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isClickable = true;
        Log.d(TAG, "iclickable:"+isClickable);
        initNetData();
    }

    /**
     * Returns at once when FastClick.isFastClick() is false, and closes the soft keyboard before
     * any branch opens a dialog.
     */
    @Override
    public void onClick(View v) {
        if (!FastClick.isFastClick()) return;
        PopWindowUtils.closeKeyboard(this);
        switch(v.getId()){
            case R.id.add_byhand_agreement_type:
                initContractPop();
                break;
            case R.id.add_byhand_join_date:
                // Only the label changes here; addWorker sends jobTime from the loaded record, not
                // this text.
                timeDialog = PickViewUtils_.initDateTimePicker(this, "入职日期", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils_.dateToString(date, "yyyy-MM-dd");
                        TextViewUtils_.setText(add_byhand_join_date,time);
                        PopWindowUtils.dismissAlertDialog(timeDialog);
                    }
                });
                break;
            case R.id.add_byhand_hukou:
                initHoKouPop();

                break;
            case R.id.add_byhand_huji:
                // The lists come from the initData thread. While it has not finished, or when no
                // staff id was given, this toast is all the user gets.
                if (options1Items == null || options1Items.size() == 0) {
                    Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                cityDialog = PickViewUtils_.showPickerView(this,options1Items,options2Items,options3Items,new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        province = options1Items.get(options1).getPickerViewText();
                        // options2Items and options3Items share the province index of
                        // options1Items, so a pick (1, 2, 0) reads the province at 1, its city at
                        // 2 and that city's area at 0. The codes are read from the JsonBean tree
                        // at the same positions.
                        city = options2Items.get(options1).get(options2);
                        area = options3Items.get(options1).get(options2).get(options3);

                        // These names and codes stay null until a pick is made, and addWorker
                        // copies them into the record as they are.
                        provinceId = options1Items.get(options1).getCode();
                        cityId = options1Items.get(options1).getCity().get(options2).getCode();
                        areaId = options1Items.get(options1).getCity().get(options2).getArea().get(options3).getCode();
                        TextViewUtils_.setText(add_byhand_huji,province+"-"+city+"-"+area);
                        PopWindowUtils.dismissAlertDialog(cityDialog);
                    }
                });
                break;
            case R.id.add_byhand_identify:
                // Builds the identity sheet anew on each tap. It reads the stake and current
                // identity from salaryTaxData_.getData(), so it needs the record to be loaded.
                worker_identify_view = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_worker_identify);
                pop_w_identify_worker_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_worker_check);
                pop_w_identify_boss_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_boss_check);
                pop_w_identify_intern_check = worker_identify_view.findViewById(R.id.pop_w_identify_intern_check);
                pop_w_identify_baoxian_check = worker_identify_view.findViewById(R.id.pop_w_identify_baoxian_check);
                pop_w_identify_zhengquan_check = worker_identify_view.findViewById(R.id.pop_w_identify_zhengquan_check);
                pop_w_identify_other_check = worker_identify_view.findViewById(R.id.pop_w_identify_other_check);
                LinearLayout keyboardContainer = worker_identify_view.findViewById(R.id.keyboardPlace);
                View wi_btn_container = worker_identify_view.findViewById(R.id.wi_btn_container);
                moneyEdit = worker_identify_view.findViewById(R.id.pop_w_identify_money);
                TextViewUtils_.setTextNotEmptyAndZero(moneyEdit,salaryTaxData_.getData().getStakeIn());
                // Key code -6 from this SafeKeyboard finishes the stake entry: it commits the
                // typed amount as the stake, labels the row as shareholder and closes the sheet.
                subsidy_safeKeyboard = new SafeKeyboard(this, keyboardContainer, R.layout.layout_keyboard_containor,
                        R.id.safeKeyboardLetter, worker_identify_view, wi_btn_container, new SafeKeyboard.GetKeyListener() {
                    @Override
                    public void getKey(int keyCode) {
                        if (keyCode == -6) {
                            subsidy_safeKeyboard.hideKeyboard();
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                            workerIdentify = "股东";
                            inputMoney = moneyEdit.getText().toString();
                            salaryTaxData_.getData().setStakeIn(inputMoney);
                            TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                        }
                    }
                });
                subsidy_safeKeyboard.putEditText(moneyEdit);
                worker_identify_view.findViewById(R.id.pop_w_identify_boss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop_w_identify_boss_check.setChecked(true);
                    }
                });
                // Preselects the stored identity: 1 worker, 2 shareholder, 3 intern, 4 insurance
                // agent, 5 securities broker, 6 other. This runs before the group's change
                // listener is attached below, so the preselection does not trigger it and close
                // the sheet.
                if(salaryTaxData_.getData().getIdentity() == 1){
                    pop_w_identify_worker_check.setChecked(true);
                }else if(salaryTaxData_.getData().getIdentity() == 2){//2是股东
                    pop_w_identify_boss_check.setChecked(true);
                }else if(salaryTaxData_.getData().getIdentity() == 3){
                    pop_w_identify_intern_check.setChecked(true);
                }else if(salaryTaxData_.getData().getIdentity() == 4){
                    pop_w_identify_baoxian_check.setChecked(true);
                }else if(salaryTaxData_.getData().getIdentity() == 5){
                    pop_w_identify_zhengquan_check.setChecked(true);
                }else if(salaryTaxData_.getData().getIdentity() == 6){
                    pop_w_identify_other_check.setChecked(true);
                }
                wi_radiogroup = worker_identify_view.findViewById(R.id.wi_radiogroup);
                wi_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Each choice writes its code into the record and closes the sheet.
                        // Shareholder keeps the sheet open for the stake amount. Intern asks for
                        // confirmation first and returns before the shared label update at the
                        // end.
                        if(checkedId == R.id.pop_w_identify_worker_check){
                            salaryTaxData_.getData().setIdentity(1);
                            workerIdentify = "普通员工";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                            salaryTaxData_.getData().setIdentity(1);
                        }else if(checkedId == R.id.pop_w_identify_boss_check){
                            salaryTaxData_.getData().setIdentity(2);
                            moneyEdit.requestFocus();
                            moneyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    return false;
                                }
                            });
                        }else if(checkedId == R.id.pop_w_identify_intern_check){
                            // Both buttons of the intern notice accept the choice: each sets code
                            // 3, closes both dialogs and updates the label.
                            View pop_intern_tips = PopWindowUtils.inflatePopView(CompleteTaxInfoActivity.this, R.layout.pop_intern_tips);
                            pop_intern_tips.findViewById(R.id.pop_complete_worker_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    salaryTaxData_.getData().setIdentity(3);
                                    PopWindowUtils.dismissAlertDialog(intern_dialog);
                                    PopWindowUtils.dismissAlertDialog(identifyDialog);
                                    workerIdentify = "应届实习生(全日制学历教育)";
                                    TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                                }
                            });
                            pop_intern_tips.findViewById(R.id.pop_complete_worker_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    workerIdentify = "应届实习生(全日制学历教育)";
                                    TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                                    salaryTaxData_.getData().setIdentity(3);
                                    PopWindowUtils.dismissAlertDialog(intern_dialog);
                                    PopWindowUtils.dismissAlertDialog(identifyDialog);
                                }
                            });

                            intern_dialog = PopWindowUtils.createDialog(CompleteTaxInfoActivity.this, pop_intern_tips, R.dimen.x270, R.dimen.x270);
                            return;
                        }else if(checkedId == R.id.pop_w_identify_baoxian_check){
                            salaryTaxData_.getData().setIdentity(4);
                            workerIdentify = "保险营销员";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }else if(checkedId == R.id.pop_w_identify_zhengquan_check){
                            salaryTaxData_.getData().setIdentity(5);
                            workerIdentify = "证券经纪人";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }else if(checkedId == R.id.pop_w_identify_other_check){
                            salaryTaxData_.getData().setIdentity(6);
                            workerIdentify = "其他";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }
                        // For every branch except intern, the typed stake is captured and the
                        // label updated, even when the choice left the sheet open.
                        inputMoney = moneyEdit.getText().toString();
                        TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                    }
                });
                worker_identify_view.findViewById(R.id.pop_w_identify_other).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop_w_identify_other_check.setChecked(true);
                    }
                });
                worker_identify_view.findViewById(R.id.pop_w_identify_zhengquan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop_w_identify_zhengquan_check.setChecked(true);
                    }
                });
                worker_identify_view.findViewById(R.id.pop_w_identify_baoxian).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop_w_identify_baoxian_check.setChecked(true);
                    }
                });
                worker_identify_view.findViewById(R.id.pop_w_identify_item_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        workerIdentify = "员工";
                        pop_w_identify_worker_check.setChecked(true);
                    }
                });
                worker_identify_view.findViewById(R.id.pop_w_identify_save).setOnClickListener(this);
                worker_identify_view.findViewById(R.id.pop_w_identify_cancel).setOnClickListener(this);
                worker_identify_view.findViewById(R.id.pop_w_identify_intern).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop_w_identify_intern_check.setChecked(true);
                    }
                });
                moneyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {//在获得焦点的时候设置股东RadioBtn选中
                        if(hasFocus){
                            pop_w_identify_boss_check.setChecked(true);
                        }
                    }
                });

                SoftInputShelterUtils.letSoftInputDontShelterView(worker_identify_view,moneyEdit);
                identifyDialog = PopWindowUtils.createBottomDialog(this, worker_identify_view);
                worker_identify_view.setDialog(identifyDialog);
                break;
            // Stores the stake text in the record and refreshes inputMoney, which addWorker sends
            // as the stake.
            case R.id.pop_w_identify_save:
                inputMoney = moneyEdit.getText().toString();
                salaryTaxData_.getData().setStakeIn(inputMoney);
                PopWindowUtils.dismissAlertDialog(identifyDialog);
                break;
            case R.id.pop_w_identify_cancel:
                PopWindowUtils.dismissAlertDialog(identifyDialog);

                break;
            case R.id.add_byhand_last_bank_name:
                initPopChooseBankView(add_byhand_last_bank_name);
                break;
            // Collapses or expands the cumulative and special deduction sections together and
            // flips the arrow icon.
            case R.id.pop_cti_salaryinfo_culmulate_btn:
                if(pop_cti_cumulative_tax_container.getVisibility() == View.VISIBLE){
                    pop_cti_cumulative_tax_container.setVisibility(View.GONE);
                    pop_cti_special_tax_container.setVisibility(View.GONE);
                    cumulative_tax_img.setImageResource(R.drawable.expand_icon_up);
                }else{
                    pop_cti_cumulative_tax_container.setVisibility(View.VISIBLE);
                    pop_cti_special_tax_container.setVisibility(View.VISIBLE);
                    cumulative_tax_img.setImageResource(R.drawable.expand_icon_down);
                }
                break;
            // Toggles only the special deduction section and its own arrow.
            case R.id.pop_cti_private_tax_btn:
                if(pop_cti_special_tax_container.getVisibility() == View.VISIBLE){
                    pop_cti_special_tax_container.setVisibility(View.GONE);
                    private_tax_img.setImageResource(R.drawable.expand_icon_up);
                }else{
                    pop_cti_special_tax_container.setVisibility(View.VISIBLE);
                    private_tax_img.setImageResource(R.drawable.expand_icon_down);
                }
                break;

            case R.id.add_byhand_last_sbgjj:
                    // The household type is taken from the current hukou label, so an unsaved
                    // choice is passed on. SocialFundsActivity reports back through
                    // onActivityResult.
                    hukou_type = DataTagUtils_.getTaxAccountNature(add_byhand_hukou.getText().toString());
                    Intent intent = new Intent(this, SocialFundsActivity.class);
                    intent.putExtra("salaryStaffId",salaryId);
                    intent.putExtra("hukou",hukou_type);
                    this.startActivityForResult(intent, 0x00C8);
                break;
            // The long-press sheet's salary status: 1 normal, 2 delayed, 3 stopped, 4 none. The
            // save sends it with the record.
            case R.id.wsinfo_normal_send:
            case R.id.wsinfo_delay_salary:
            case R.id.wsinfo_stop_salary:
            case R.id.wsinfo_no_salary:
                // Ignored until the record has loaded. The chosen status goes into the record and
                // the label at once and is saved later by addWorker.
                if(salaryTaxData_ == null || salaryTaxData_.getData() == null){
                    break;
                }
                int salaryStatus = v.getId() == R.id.wsinfo_normal_send ? 1 : v.getId() == R.id.wsinfo_delay_salary ? 2 : v.getId() == R.id.wsinfo_stop_salary ? 3 : 4;
                salaryTaxData_.getData().setSalaryStatus(salaryStatus);
                TextViewUtils_.setSalaryStatus(wsinfo_salary_status, salaryStatus);
                PopWindowUtils.dismissAlertDialog(dispatchSalaryDialog);
                break;
            case R.id.wsinfo_minus_salary:
                // The bonus sheet starts from the record's four bonus values and needs the loaded
                // record.
                View pop_modify_bonus = PopWindowUtils.inflatePopView(this,R.layout.pop_modify_bonus);
                EditText pop_mb_quarter_edit = pop_modify_bonus.findViewById(R.id.pop_mb_quarter_edit);
                EditText pop_mb_year_edit = pop_modify_bonus.findViewById(R.id.pop_mb_year_edit);
                EditText pop_mb_break_edit = pop_modify_bonus.findViewById(R.id.pop_mb_break_edit);
                EditText pop_mb_other_edit = pop_modify_bonus.findViewById(R.id.pop_mb_other_edit);
                if(salaryTaxData_ == null || salaryTaxData_.getData() == null){
                    break;
                }
                TextViewUtils_.setTextNotEmptyAndZero(pop_mb_quarter_edit,salaryTaxData_.getData().getBouns());
                TextViewUtils_.setTextNotEmptyAndZero(pop_mb_year_edit,salaryTaxData_.getData().getEndBouns());
                TextViewUtils_.setTextNotEmptyAndZero(pop_mb_break_edit,salaryTaxData_.getData().getCompensation());
                TextViewUtils_.setTextNotEmptyAndZero(pop_mb_other_edit,salaryTaxData_.getData().getOtherSubsidyBouns());

                View modify_bonus_container = pop_modify_bonus.findViewById(R.id.modify_bonus_container);
                pop_modify_bonus.findViewById(R.id.pop_modify_bonus_otherarea);
                LinearLayout modify_bonus_keyboardPlace = (LinearLayout) pop_modify_bonus.findViewById(R.id.modify_bonus_keyboardPlace);
                // One SafeKeyboard serves all four bonus fields. Key -6 only hides it; saving goes
                // through the save button.
                modify_bonus_safeKeyboard = new SafeKeyboard(this, modify_bonus_keyboardPlace, R.layout.layout_keyboard_containor,
                        R.id.safeKeyboardLetter, pop_modify_bonus, modify_bonus_container, new SafeKeyboard.GetKeyListener() {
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
                bonusDialog = PopWindowUtils.createBottomDialog(this,pop_modify_bonus);
                View pop_mb_save = pop_modify_bonus.findViewById(R.id.pop_mb_save);
                SoftInputShelterUtils.letSoftInputDontShelterView(pop_modify_bonus,pop_modify_bonus);
                pop_mb_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty fields become "0", so modifyBonus always sends four values and its
                        // integer sum never parses an empty string. For example quarter 500 with
                        // the rest empty posts 500, 0, 0, 0.
                        String quarterBonus = pop_mb_quarter_edit.getText().toString();
                        if(TextUtils.isEmpty(quarterBonus)){
                            quarterBonus = "0";
                        }
                        String yearBonus = pop_mb_year_edit.getText().toString();
                        if(TextUtils.isEmpty(yearBonus)){
                            yearBonus = "0";
                        }
                        String breakBonus = pop_mb_break_edit.getText().toString();
                        if(TextUtils.isEmpty(breakBonus)){
                            breakBonus = "0";
                        }
                        String otherBonus = pop_mb_other_edit.getText().toString();
                        if(TextUtils.isEmpty(otherBonus)){
                            otherBonus = "0";
                        }
                        modifyBonus(quarterBonus,yearBonus,breakBonus,otherBonus,bonusDialog);
                    }
                });
                break;
            // Each deduction row opens the same pop-up with its position, which picks the radio
            // group, help text and stored code, from 0 child education to 5 medical.
            case R.id.add_byhand_last_education:
                showModifyPersonalTax(0,"子女教育");
                break;
            case R.id.add_byhand_last_continue_ed:
                showModifyPersonalTax(1,"继续教育");
                break;
            case R.id.add_byhand_last_house_rent:
                showModifyPersonalTax(2,"住房租金");
                break;
            case R.id.add_byhand_last_house_credit:
                showModifyPersonalTax(3,"住房贷款");
                break;
            case R.id.add_byhand_last_older:
                showModifyPersonalTax(4,"赡养老人");
                break;
            case R.id.add_byhand_last_medical:
                showModifyPersonalTax(5,"大病医疗");
                break;
            case R.id.wsinfo_privodent_fund:
                // The subsidy sheet loads its rows from the server each time it opens. Saving
                // posts each changed row and then closes the sheet.
                VerticalScrollConstrainLayout personal_subsidy = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_personal_subsidy);
                personal_subsidy.findViewById(R.id.pop_ps_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveNewSubsidy();
                        PopWindowUtils.dismissDialog(modifySubsidyDialog);
                    }
                });
                LinearLayout bonuskeyboardContainer = (LinearLayout)personal_subsidy.findViewById(R.id.keyboardPlace);
                pop_ps_recycler = (RecyclerView) personal_subsidy.findViewById(R.id.pop_ps_recycler);
                subsidy_safeKeyboard = new SafeKeyboard(this, bonuskeyboardContainer, R.layout.layout_keyboard_containor,
                        R.id.safeKeyboardLetter, personal_subsidy, personal_subsidy,new SafeKeyboard.GetKeyListener() {
                    @Override
                    public void getKey(int keyCode) {
                        if(keyCode == -6){
                            subsidy_safeKeyboard.hideKeyboard();
                        }
                    }
                });

                initSubsidyNetData(personal_subsidy,subsidy_safeKeyboard);
                SoftInputShelterUtils.letSoftInputDontShelterView(personal_subsidy,personal_subsidy.findViewById(R.id.pop_ps_save));
                modifySubsidyDialog = PopWindowUtils.createBottomDialog_(this,personal_subsidy);
                personal_subsidy.setDialog(modifySubsidyDialog);
                // Closing the sheet by any means reloads the record, so the subsidy total on the
                // main screen is refreshed; successful posts also reload on their own.
                modifySubsidyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        initNetData();
                    }
                });
                break;
            case R.id.pop_cti_back:
                finish();
                break;
            case R.id.add_worker_last_sure:
                // With a join date the record is saved at once. Otherwise a confirmation is shown,
                // and its confirm button also goes through addWorker, which repeats the jobTime
                // check.
                if (!TextUtils.isEmpty(jobTime)) {
                    addWorker();
                } else {
                    View leijiView = PopWindowUtils.inflatePopView(this, R.layout.pop_leiji);
                    leijiView.findViewById(R.id.leiji_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addWorker();
                            PopWindowUtils.dismissAlertDialog(leijiDialog);
                        }
                    });
                    leijiView.findViewById(R.id.leiji_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopWindowUtils.dismissAlertDialog(leijiDialog);
                        }
                    });
                    leijiDialog = PopWindowUtils.createDialog(this, leijiView);
                }
                    break;
        }
        isClickable = false;
    }
    /**
     * Bottom list of contract types, built once from DataTagUtils_ and reused. addWorker turns the
     * chosen label back into a code through getTaxContracType, so these strings must match what
     * that method reads.
     */
    private void initContractPop() {
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        if (agreementTypeList == null) {
            agreementTypeList = new ArrayList<>();
            String[] contractTypeStrings = new DataTagUtils_().getContractTypeStrings();
            for(int i = 0;i < contractTypeStrings.length ;i++){
                agreementTypeList.add(contractTypeStrings[i]);
            }
        }
        RecyclerAdapter adapter = new RecyclerAdapter(agreementTypeList, 69);

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TextViewUtils_.setText(add_byhand_agreement_type, agreementTypeList.get(position));
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                if(position == 1){
                    clearCulmulateData();
                    pop_cti_cumulative_group.setVisibility(View.GONE);
                }else{
                    pop_cti_cumulative_group.setVisibility(View.VISIBLE);
                }
            }
        });
        tax_record_recycler.setAdapter(adapter);
    }

    private void clearCulmulateData() {
    }


    /**
     * Offers four fixed household registration kinds. addWorker and the social fund row turn the
     * chosen label back into a code through getTaxAccountNature, so these strings must stay in
     * step with it.
     */
    private void initHoKouPop() {
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        if (listHukou == null) {
            listHukou = new ArrayList<>();
            listHukou.add("本市农村");
            listHukou.add("本市城镇");
            listHukou.add("外埠农村");
            listHukou.add("外埠城镇");

        }
        RecyclerAdapter adapter = new RecyclerAdapter(listHukou, 69);

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                TextViewUtils_.setText(add_byhand_hukou, listHukou.get(position));
            }
        });
        tax_record_recycler.setAdapter(adapter);
    }

    private void refreshCheckIdentify(int id, View pop_w_identify_item_name) {
        for(int i = 0; i < check_identify_ids.length; i++){
            if(id != check_identify_ids[i]){
                ((CheckBox)pop_w_identify_item_name.findViewById(check_identify_ids[i])).setChecked(false);
            }
        }
    }

    /**
     * Saves the whole profile: it checks the join date and bank fields, copies every edited view
     * and deduction code into the loaded record, then posts the record as JSON. It needs
     * salaryTaxData_ to hold a loaded record.
     */
    private void addWorker() {
        if (TextUtils.isEmpty(jobTime)) {
            Toast.makeText(this,"没有入职日期，请前往花名册添加",Toast.LENGTH_SHORT).show();
            return;
        }
        String bankName = add_byhand_last_bank_name.getText().toString();
        String bankCardNum = add_byhand_last_bank_card_num.getText().toString();
        // Bank name and card number are both required and share the same toast.
        if(TextUtils.isEmpty(bankName)) {
            Toast.makeText(this,"未完善银行信息",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(bankCardNum)) {
            Toast.makeText(this,"未完善银行信息",Toast.LENGTH_SHORT).show();
            return;
        }
        WorkerSalaryInfoData_.DataBean data = salaryTaxData_.getData();

        String deSalaryString = add_byhand_last_salary.getText().toString();
        int deSalary = TextViewUtils_.parseInt(deSalaryString);
        data.setDeSalary(""+deSalary);

        data.setBankName(bankName);
        data.setBankCardNum(bankCardNum);

        data.setIdNum(add_byhand_idcard.getText().toString());
        hukou_type = DataTagUtils_.getTaxAccountNature(add_byhand_hukou.getText().toString());
        data.setRegistered(hukou_type);

        data.setProvince(province);
        data.setCity(city);
        data.setArea(area);
        data.setProvince(province);
        data.setCity(city);
        data.setArea(area);
        data.setProvinceId(provinceId);
        data.setCityId(cityId);
        data.setAreaId(areaId);

        // Identity, contract type and household type are recomputed from their labels, so the
        // label text, not the codes set in the pickers, decides what is saved.
        data.setIdentity(DataTagUtils_.getWorkerIdentify(add_byhand_identify.getText().toString()));
        // inputMoney stays null until the identity sheet captures a stake.
        data.setStakeIn(inputMoney);
        data.setContractType(DataTagUtils_.getTaxContracType(add_byhand_agreement_type.getText().toString()));
        data.setJobTime(jobTime);
        //累计数值从输入框中取
        data.setCumulativeSalary(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_money.getText().toString()));
        data.setCumulativeThreshold(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_minus.getText().toString()));
        data.setCumulativeTax(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_tax.getText().toString()));
        data.setCumulativeTaxAmt(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_add_tax.getText().toString()));
        data.setCumulativeProvident(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_sbgjj.getText().toString()));
        data.setCumulativeChild(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_child_edu.getText().toString()));
        data.setCumulativeNextTeach(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_con_edu.getText().toString()));
        data.setCumulativeRent(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_rend.getText().toString()));
        data.setCumulativeHousingLoan(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_loan.getText().toString()));
        data.setCumulativeSupport(TextViewUtils_.getEmptyDoubleReturnZero(pop_cti_cumulative_aged.getText().toString()));

        // Codes go out as last chosen, including -1 for a cleared box; untouched categories send
        // back the loaded code.
        data.setDeductionChild(child_education);
        data.setDeductionTeach(continue_education);
        data.setProvideAged(provide_old);
        data.setHouseRent(house_rent);
        data.setHousingLoan(house_loan);
        data.setHealth(medical_key);
        data.setHealthAmt(healthAmt);
        // oldAve stays null until replaced by the typed elder-support amount.
        // Double.parseDouble throws on non-numeric text, and the empty check only guards the null
        // and empty cases.
        if(!TextUtils.isEmpty(oldAve)){
            data.setOldAve(Double.parseDouble(oldAve));
        }
        // Gson writes every field of the record, so fields this screen never edits are sent back
        // with their loaded values.
        Gson gson = new Gson();
        String jsonModifyTax = gson.toJson(data);
        MyOkhttpUtils_.start_jsonString(this, jsonModifyTax, "https://api.payroll.example/manager/salaryservice-employee/updateEmployeeStaffInfo", "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "complete_tax_info onFailure: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only code 0 closes the screen with a toast; any other code, or a
                                // body that does not parse, leaves it open without a message.
                                if(result_ != null && result_.getCode() == 0){
                                    finish();
                                    Toast.makeText(CompleteTaxInfoActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Search dialog for the bank branch. Typing two or more characters queries the server, and
     * tapping a result or pressing done writes the name into the given text view. bankList is
     * shared with QueryBankList, which refills it in place.
     */
    private void initPopChooseBankView(TextView textview) {
        pop_choose_branch_bank = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_choose_branch_bank);
        pop_choose_branch_bank.findViewById(R.id.choose_branch_bank_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(chooseBankBranchDialog);
            }
        });
        EditText choose_bank_branch_edit = (EditText) pop_choose_branch_bank.findViewById(R.id.choose_bank_branch_edit);
        choose_bank_branch_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 6 is EditorInfo.IME_ACTION_DONE. The typed text is taken as the bank
                // name even if it matches no search result.
                if(actionId == 6){
                    TextViewUtils_.setText(textview,choose_bank_branch_edit.getText().toString());
                    PopWindowUtils.dismissAlertDialog(chooseBankBranchDialog);
                }
                return false;
            }
        });
        RecyclerView choose_branch_bank_recycler = (RecyclerView) pop_choose_branch_bank.findViewById(R.id.choose_branch_bank_recycler);
        // An existing list is emptied rather than replaced; removeAll with the list itself as
        // argument removes every element.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }else{
            bankList.removeAll(bankList);
        }
        chooseBankAdapter = new RecyclerAdapter(bankList,40);

        chooseBankAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bankBranchName = bankList.get(position).getBankAddress();
                choose_bank_branch_edit.setText(bankBranchName);
                TextViewUtils_.setText(textview,bankBranchName);
                PopWindowUtils.dismissAlertDialog(chooseBankBranchDialog);
            }
        });
        pop_choose_branch_bank.requestFocus();
        choose_bank_branch_edit.requestFocus();
        choose_branch_bank_recycler.setAdapter(chooseBankAdapter);
        chooseBankBranchDialog = PopWindowUtils.createBottomMoreThanHalfDialog(this, pop_choose_branch_bank,choose_branch_bank_recycler);
        pop_choose_branch_bank.setAlertDialog(chooseBankBranchDialog);
        choose_bank_branch_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String bankName = choose_bank_branch_edit.getText().toString();
                // A query goes out on every change once the text has at least two characters.
                // Shorter text sends nothing and keeps the previous results.
                if(!TextUtils.isEmpty(bankName) && bankName.length() >= 2){
                    QueryBankList(bankName,bankBranchPageNum,20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts the search as a JSON body. Results replace bankList's contents in place, so the
     * adapter built in initPopChooseBankView, which holds that same list, shows them after
     * notifyDataSetChanged.
     */
    private void QueryBankList(String bankName,int pageNum,int pageSize) {
        Map<String,String> bankListMap = new HashMap<>();
        bankListMap.put("bankName",bankName);
        bankListMap.put("pageNum",""+pageNum);
        bankListMap.put("pageSize",""+pageSize);
        MyOkhttpUtils_.start_body(this, bankListMap, "https://api.payroll.example/systemset/bank-service/serchBank", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CompleteTaxInfoActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                SearchBankData_ searchBankData_ = (SearchBankData_) new MyOkhttpUtils_().getGsonClass(response,SearchBankData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs both code 0 and state 200; anything else keeps the old
                        // rows.
                        if(searchBankData_ != null && searchBankData_.getCode() == 0 && searchBankData_.getState() == 200){
                            List<SearchBankData_.SearchBank_> searchBankList = searchBankData_.getData();
                            bankList.removeAll(bankList);
                            bankList.addAll(searchBankList);
                            chooseBankAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Full-screen pop-up for one deduction category. key is filled from the stored code or by a
     * box click, and posting copies the choice into the main screen's row. The code fields are
     * changed by resetChecboxUI as boxes are clicked, so leaving the pop-up with back still keeps
     * a new click for addWorker.
     */
    private void showModifyPersonalTax(final int position, String title) {
        key = "";
        pop_child_education_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.activity_personal_tax);

        pop_child_education_View.findViewById(R.id.personal_tax_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(CompleteTaxInfoActivity.this,StrategyWebViewActivity.class);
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
        ((TextView)pop_child_education_View.findViewById(R.id.personal_tax_tips_1)).setText(gray_tips[position]);
        pop_child_education_View.findViewById(R.id.personal_tax_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An untouched pop-up with no stored code stops at this toast. A cleared box
                // leaves key "-1", which passes this check.
                if(TextUtils.isEmpty(key)){
                    Log.d(TAG, "key is null");
                    Toast.makeText(CompleteTaxInfoActivity.this,"未完善信息",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Elder support code 2 also needs the typed amount.
                if(position == 4 && key.equals("2") && TextUtils.isEmpty(((EditText)pop_child_education_View.findViewById(R.id.pension_rg_edit)).getText().toString())){
                    Log.d(TAG, "money is null");
                    Toast.makeText(CompleteTaxInfoActivity.this,"未完善信息",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The window is dismissed before the medical amount check below. A missing
                // medical amount therefore shows its toast after the window has already closed.
                PopWindowUtils.dismissPopWindow(pop_tax_window);
                if(position == 0){
                    TextViewUtils_.setTextNotEmpty(add_byhand_last_education,""+DataTagUtils_.getChildEducation(key));
                }
                if(position == 1){
                    TextViewUtils_.setTextNotEmpty(add_byhand_last_continue_ed,""+DataTagUtils_.getContinueEducation(key));
                }
                if(position == 2){
                    TextViewUtils_.setTextNotEmpty(add_byhand_last_house_rent,""+DataTagUtils_.getHouseRent(key));
                }
                if(position == 3){
                    TextViewUtils_.setTextNotEmpty(add_byhand_last_house_credit,""+DataTagUtils_.getHouseLoan(key));
                }
                // oldAve is read from the amount field whenever elder support is posted, and
                // addWorker uses it only when non-empty. With code 2 and 1500 typed, the row shows
                // 1500 and both key and oldAve become "1500".
                if(position == 4){
                    oldAve = ((EditText)pop_child_education_View.findViewById(R.id.pension_rg_edit)).getText().toString();
                    if(key.equals("2")){
                        key = oldAve;
                        TextViewUtils_.setTextNotEmpty(add_byhand_last_older,""+oldAve);
                    }else{
                        TextViewUtils_.setTextNotEmpty(add_byhand_last_older,""+DataTagUtils_.getPayOld(key));
                    }
                }
                if(position == 5){
                    healthAmt = ((EditText)pop_child_education_View.findViewById(R.id.medical_insurance_edit)).getText().toString();
                    if(TextUtils.isEmpty(healthAmt)){
                        Log.d(TAG, "money is null");
                        Toast.makeText(CompleteTaxInfoActivity.this,"未完善信息",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TextViewUtils_.setTextNotEmpty(add_byhand_last_medical,healthAmt);
                }
            }
        });
        // Only this category's radio group is made visible in the shared layout.
        pop_child_education_View.findViewById(radioGroup_id[position]).setVisibility(View.VISIBLE);
        ((TextView)pop_child_education_View.findViewById(R.id.personal_tax_top)).setText(title);
        // Preselects the stored code: house_rent 2 checks rent_ids[1] and sets key to "2". Codes
        // of 0 or -1 check nothing and leave key empty.
        if(position == 0){
            if(child_education > 0){
                key = ""+child_education;
                (((CheckBox)pop_child_education_View.findViewById(child_education_ids[child_education - 1]))).setChecked(true);
            }
            setCheckBoxClick(child_education_ids);
        }else if(position == 1){
            if(continue_education > 0){
                key = ""+continue_education;
                (((CheckBox)pop_child_education_View.findViewById(continue_education_ids[continue_education - 1]))).setChecked(true);
            }
            setCheckBoxClick(continue_education_ids);
        }else if(position == 2){
            if(house_rent > 0){
                key = ""+house_rent;
                (((CheckBox)pop_child_education_View.findViewById(rent_ids[house_rent - 1]))).setChecked(true);
            }
            setCheckBoxClick(rent_ids);
        }else if(position == 3){
            if(house_loan > 0){
                key = ""+house_loan;
                (((CheckBox)pop_child_education_View.findViewById(loan_ids[house_loan - 1]))).setChecked(true);
            }
            setCheckBoxClick(loan_ids);
        }else if(position == 4){
            if(provide_old > 0){
                key = ""+provide_old;
                (((CheckBox)pop_child_education_View.findViewById(old_ids[provide_old - 1]))).setChecked(true);
            }
            setCheckBoxClick(old_ids);
        }else if(position == 5){
            if(medical_key > 0){
                key = ""+medical_key;
                (((CheckBox)pop_child_education_View.findViewById(medical_ids[medical_key - 1]))).setChecked(true);
            }
            setCheckBoxClick(medical_ids);
        }
    }
    /**
     * Gives each box of one group a listener that passes the group's own array on, so
     * resetChecboxUI can tell the groups apart by array identity.
     */
    private void setCheckBoxClick(final int[] ids) {
        for(int i = 0; i<ids.length;i++){
            pop_child_education_View.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetChecboxUI(v.getId(),ids);
                }
            });
        }

    }
    /**
     * Makes the clicked box the only checked one in its group. It then maps the box to a stored
     * code: 1..3 in list order, or -1 for the "_0" boxes. Unchecking a box instead sets its
     * group's code and the key to -1 and skips the switch.
     */
    private void resetChecboxUI(int click_checkbox_id,int[] child_education_ids) {
        final CheckBox click_checkbox = (CheckBox) pop_child_education_View.findViewById(click_checkbox_id);
        if(!click_checkbox.isChecked()){
            key = "-1";
            // Groups are matched by reference against the field arrays, which works because
            // setCheckBoxClick passes those same arrays.
            if(child_education_ids == this.child_education_ids){
                child_education = -1;
            }else if(child_education_ids == continue_education_ids){
                continue_education = -1;
            }else if(child_education_ids == rent_ids){
                house_rent = -1;
            }else if(child_education_ids == loan_ids){
                house_loan = -1;
            }else if(child_education_ids == old_ids){
                provide_old = -1;
            }else if(child_education_ids == medical_ids){
                medical_key = -1;
            }
            return;
        }
        // Unchecks the rest of the group before the switch sets the code. Clicking rent 1500 after
        // 800 leaves only 1500 checked and sets house_rent to 3 and key to "3".
        for(int i = 0; i<child_education_ids.length;i++){
            if(child_education_ids[i] != click_checkbox_id){
                ((CheckBox) pop_child_education_View.findViewById(child_education_ids[i])).setChecked(false);
            }
        }
        switch (click_checkbox_id) {
            case R.id.ce_radiobtn_500://子女教育
                key = "1";
                child_education = 1;
                ((CheckBox) pop_child_education_View.findViewById(R.id.ce_radiobtn_1000)).setChecked(false);
                break;
            case R.id.ce_radiobtn_1000://子女教育
                key = "2";
                child_education = 2;
                break;
            case R.id.continue_edu_radiobtn_400://继续教育
                key = "1";
                continue_education = 1;
                break;
            case R.id.continue_edu_radiobtn_3600://继续教育
                key = "2";
                continue_education = 2;
                break;
            case R.id.rend_radiobtn_800://住房租金
                key = "1";
                house_rent = 1;
                break;
            case R.id.rend_radiobtn_1100://住房租金
                key = "2";
                house_rent = 2;
                break;
            case R.id.rend_radiobtn_1500://住房租金
                key = "3";
                house_rent = 3;
                break;
            case R.id.loan_radiobtn_500://住房贷款
                key = "1";
                house_loan = 1;
                break;
            case R.id.loan_radiobtn_1000://住房贷款
                key = "2";
                house_loan = 2;
                break;
            case R.id.loan_radiobtn_0://住房贷款
                key = "-1";
                house_loan = -1;
                break;
            case R.id.rend_radiobtn_0:
                key = "-1";
                house_rent = -1;
                break;
            case R.id.continue_edu_radiobtn_0:
                key = "-1";
                continue_education = -1;
                break;
            case R.id.pension_rg_radiobtn_2000://赡养老人
                key = "1";
                provide_old = 1;
                break;
            case R.id.medical_insurance_radiobtn_15://医疗
                key = "1";
                medical_key = 1;
                break;
            case R.id.pension_rg_radiobtn_input://赡养老人
                key = "2";
                provide_old = 2;
                money = "";
                break;
            default:
                break;
        }
    }

    /**
     * Back first tries to close the deduction pop-up. When dismissPopWindow reports that it did,
     * the press is consumed and the activity stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(PopWindowUtils.dismissPopWindow(pop_tax_window)){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // overridePendingTransition must come right after finish to replace the default exit
        // animation with the slide-out.
        super.finish();
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);//动画效果
    }

    /**
     * Only result code 100 is handled, whatever the request code. Android delivers the result
     * before onResume, so citystring is already set when the reload in onResume repaints and
     * RefreshUI leaves the city in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            if(data != null){
                Bundle bundle = data.getExtras();
                citystring = bundle.getString("city");
                TextViewUtils_.setText(add_byhand_last_sbgjj,citystring);
            }

        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Recomputes the year-to-date taxable amount and the withheld tax on every change in any
     * cumulative input. Taxable amount = gross minus threshold, social insurance and fund, and the
     * five special deductions, worked in BigDecimal and then looked up in the seven-rate table
     * below.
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

        // Each string comes from its field through getEmptyDoubleReturnZeroString, and the
        // BigDecimal constructor throws on any text it cannot parse.
        BigDecimal yingfagongzi_bd = new BigDecimal(yingfagongzi);
        BigDecimal jianchufeiyong_bd = new BigDecimal(jianchufeiyong);
        BigDecimal shebaogongjijin_bd = new BigDecimal(shebaogongjijin);
        BigDecimal geshui_child_edu_bd = new BigDecimal(geshui_child_edu);
        BigDecimal geshui_con_edu_bd = new BigDecimal(geshui_con_edu);
        BigDecimal geshui_rend_bd = new BigDecimal(geshui_rend);
        BigDecimal geshui_loan_bd = new BigDecimal(geshui_loan);
        BigDecimal geshui_aged_bd = new BigDecimal(geshui_aged);

        if(yingfagongzi.length() >= 2){
            String s_0 = String.valueOf(yingfagongzi.charAt(0));
            String s_1 = String.valueOf(yingfagongzi.charAt(1));
            if(s_0.equals("0")){
                s_1.equals(".");
            }
        }
        double suodee = yingfagongzi_bd.subtract(jianchufeiyong_bd)
                .subtract(shebaogongjijin_bd).subtract(geshui_child_edu_bd)
                .subtract(geshui_con_edu_bd).subtract(geshui_rend_bd).subtract(geshui_loan_bd)
                .subtract(geshui_aged_bd).doubleValue();
        // At exactly zero both output fields are set to zero and the brackets are skipped.
        if(suodee == 0){
            pop_cti_cumulative_add_tax.setText(""+suodee);
            pop_cti_cumulative_tax.setText(""+suodee);
            return;
        }
        // A negative amount falls into the first bracket; its tax is clamped to 0 below while the
        // taxable amount still shows as negative.
        pop_cti_cumulative_add_tax.setText(""+suodee);
        int yu_kou_lv = 0;
        int susuankouchushu =0;
        // Upper bounds are inclusive: exactly 36000 uses 3% with no quick deduction, while
        // 36000.01 uses 10% minus 2520.
        if(suodee <= 36000){
            yu_kou_lv = 3;
        }else if(suodee <= 144000 && suodee > 36000){
            yu_kou_lv = 10;
            susuankouchushu = 2520;
        }else if(suodee <= 300000 && suodee > 144000){
            yu_kou_lv = 20;
            susuankouchushu = 16920;
        }else if(suodee <= 420000 && suodee > 300000){
            yu_kou_lv = 25;
            susuankouchushu = 31920;
        }else if(suodee <= 660000 && suodee > 420000){
            yu_kou_lv = 30;
            susuankouchushu = 52920;
        }else if(suodee <= 960000 && suodee > 660000){
            yu_kou_lv = 35;
            susuankouchushu = 85920;
        } else if(suodee > 960000){
            yu_kou_lv = 45;
            susuankouchushu = 181920;
        }
        // Tax = taxable amount × rate / 100 − quick deduction. For example 50000 gives 5000 − 2520
        // = 2480, and 200000 gives 40000 − 16920 = 23080. Dividing by 100 always terminates, so
        // divide without a scale cannot throw here.
        double shuie = new BigDecimal(suodee).multiply(new BigDecimal(yu_kou_lv)).divide(new BigDecimal(100)).subtract(new BigDecimal(susuankouchushu)).doubleValue();
        if(shuie < 0){
            shuie = 0;
        }
        pop_cti_cumulative_tax.setText(""+shuie);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        showSetDispatchSalaryDialog();
        return false;
    }
    /**
     * A 200 ms vibration marks the long press. The four options route to this activity's onClick,
     * which sets the salary status.
     */
    private void showSetDispatchSalaryDialog() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_worker_sinfo_longclick);
        dispatchSalaryDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(dispatchSalaryDialog);
        pop_roster_bottom.findViewById(R.id.wsinfo_normal_send).setOnClickListener(this);//正常发送
        pop_roster_bottom.findViewById(R.id.wsinfo_delay_salary).setOnClickListener(this);//迟发工资
        pop_roster_bottom.findViewById(R.id.wsinfo_stop_salary).setOnClickListener(this);//停发工资
        pop_roster_bottom.findViewById(R.id.wsinfo_no_salary).setOnClickListener(this);//不发工资
    }
    /**
     * Walks the rows by index, matching them against the adapter's edit maps, which are keyed by
     * row position. Only rows that are checked and have a non-empty edited name are sent.
     */
    private void saveNewSubsidy() {
        Map<Integer,String> editMoneyMap = psAdapter.getEditMoneyMap();
        Map<Integer,String> editNameMap = psAdapter.getEditNameMap();

        for(int i = 0; i < msList.size();i++){
            QuerySubsidy_.SubsidyCompany subsidyCompany = msList.get(i);
            String editName = editNameMap.get(i);
            if(subsidyCompany.isChecked() && !TextUtils.isEmpty(editName)){//本次前端需要显示的补助，并且名字不为空
                String subsidyMoney = editMoneyMap.get(i);
                String subsidyName = subsidyCompany.getSubsidyName();
                // A renamed existing subsidy shows a confirmation instead, and only its confirm
                // button posts the rename.
                if(!TextUtils.isEmpty(subsidyName) && !subsidyName.equals(editName)){//补助名字被修改
                    showTipsModifySubsidy(subsidyCompany,editMoneyMap.get(i),editName);
                    continue;
                }
                // A row without subsidyId is a new subsidy and is posted even with an empty
                // amount. An existing one is posted only when both its name and its amount are
                // filled.
                if(TextUtils.isEmpty(subsidyCompany.getSubsidyId())){//没有补助id为新添加的，否则为修改的
                    postSaveNewSubsidy(subsidyCompany,editMoneyMap.get(i),editName);
                }else if(!TextUtils.isEmpty(subsidyCompany.getSubsidyId())){
                    if(!TextUtils.isEmpty(editName) && !TextUtils.isEmpty(subsidyMoney)){
                        Log.d(TAG, "修改补助金额");
                        postSaveNewSubsidy(subsidyCompany,subsidyMoney,editName);
                    }
                }
            }
        }
    }

    /**
     * Confirmation for renaming an existing subsidy, with the old name on one line and the new
     * name formatted through TextViewUtils_.getSpannableStringBuilder. Only the confirm button
     * posts.
     */
    private void showTipsModifySubsidy(final QuerySubsidy_.SubsidyCompany subsidyCompany, final String money, String name) {
        pop_tips_modify_subsidy = PopWindowUtils.inflatePopView(this, R.layout.pop_tips_modify_subsidy);
        ((TextView)pop_tips_modify_subsidy.findViewById(R.id.modify_subsidy_oname)).setText("确定将 "+subsidyCompany.getSubsidyName());
        SpannableStringBuilder stringBuilder = TextViewUtils_.getSpannableStringBuilder("修改为 " + name, name, "");
        ((TextView)pop_tips_modify_subsidy.findViewById(R.id.modify_subsidy_new_name)).setText(stringBuilder);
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
                postSaveNewSubsidy(subsidyCompany,money,name);
            }
        });
        modifySubsidyTipsDialog = PopWindowUtils.createDialog(this, pop_tips_modify_subsidy, R.dimen.x270, R.dimen.x270);
    }

    /**
     * Each call gets its own single-thread executor. shutdown right after execute still lets the
     * submitted task run and then frees the thread. A successful post reloads the record.
     */
    private void postSaveNewSubsidy(final QuerySubsidy_.SubsidyCompany subsidyCompany, final String subsidyAmt, final String subsidyName) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Map<String,String> saveSubsidyMap = new HashMap<>();
                // Reads the user id from the loaded record. subsidyId below is the
                // enterprise-level id from getId, and the edited name is sent for both new and
                // existing rows.
                saveSubsidyMap.put("userId", salaryTaxData_.getData().getUserId());
                String subsidyId = subsidyCompany.getSubsidyId();
                if(!TextUtils.isEmpty(subsidyId)){//有补助id说明是修改
                    saveSubsidyMap.put("subsidyName",subsidyName);
                }else{
                    saveSubsidyMap.put("subsidyName",subsidyName);
                }
                saveSubsidyMap.put("subsidyId", subsidyCompany.getId());

                saveSubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(CompleteTaxInfoActivity.this));
                saveSubsidyMap.put("subsidyAmt", subsidyAmt);
                MyOkhttpUtils_.startBodyPost(CompleteTaxInfoActivity.this, saveSubsidyMap,
                        "https://api.payroll.example/usermanager/employee-buzhubutie/addSubsidy",
                        new MyOkhttpUtils_.ResponseListenr() {
                            @Override
                            public void getResponse(Response response) {
                                Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                                if(result_ != null && result_.getCode() == 0){
                                    Log.d(TAG, "添加补助成功");
                                    initNetData();
                                }else{
                                    Log.d(TAG, "添加补助失败");
                                }
                            }
                        });
            }
        });
        executorService.shutdown();
    }
    /**
     * Creates a fresh row list and adapter each time the sheet opens, then loads the employee's
     * subsidies and the enterprise's subsidy types. Before display, each type the employee already
     * has receives that record's subsidyId, which is how saveNewSubsidy tells an edit from a new
     * entry.
     */
    private void initSubsidyNetData(final VerticalScrollConstrainLayout personal_subsidy, final SafeKeyboard safeKeyboard) {
        msList = new ArrayList<>();
        psAdapter = new RecyclerAdapter(msList,53);
        psAdapter.setSafeKeyboard(safeKeyboard);
        pop_ps_recycler.setAdapter(psAdapter);

        Map<String,String> querySubsidyMap = new HashMap<>();
        querySubsidyMap.put("salaryStaffId",salaryId);
        querySubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.startBodyPost(CompleteTaxInfoActivity.this, querySubsidyMap, "https://api.payroll.example/usermanager/employee-buzhubutie/queryBuzhuButie", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final QuerySubsidy_ querySubsidyData_ = (QuerySubsidy_) new MyOkhttpUtils_().getGsonClass(response,QuerySubsidy_.class);

                CompleteTaxInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(querySubsidyData_ == null || querySubsidyData_.getCode() != 0){
                            return;
                        }
                        // New empty edit maps are handed to the adapter for each load, so
                        // saveNewSubsidy works only from this load's maps.
                        HashMap<Integer,String> editNameMap = new HashMap<>();
                        psAdapter.setEditNameMap(editNameMap);
                        HashMap<Integer,String> editMoneyMap = new HashMap<>();
                        psAdapter.setEditMoneyMap(editMoneyMap);
                        subsidyList = querySubsidyData_.getData().getSubsidy();
                        subsidyCompanyList = querySubsidyData_.getData().getSubsidyCompany();
                        if(subsidyList == null || subsidyCompanyList == null){
                            Log.d(TAG, "subsidyList: "+(subsidyList == null ? "null" : subsidyList.size())
                                    +",subsidyCompanyList:"+(subsidyCompanyList == null ? "null" : subsidyCompanyList.size()));
                            return;
                        }
                        for(int i = 0; i<subsidyList.size(); i++){
                            Log.d(TAG, "run: "+i);
                            for(int j = 0; j< subsidyCompanyList.size(); j++){
                                // Links records by comparing each employee subsidy's enterprise id
                                // with each type's id; a match copies the subsidyId onto that
                                // type's row. equals is called on the enterprise id, so it must be
                                // non-null.
                                if(subsidyList.get(i).getSubsidyIdEnterprise().equals(subsidyCompanyList.get(j).getId())){
                                    subsidyCompanyList.get(j).setSubsidyId(subsidyList.get(i).getSubsidyId());
                                }
                            }
                        }
                        psAdapter.setSubsidyList(subsidyList);
                        msList.addAll(subsidyCompanyList);
                        // An empty SubsidyCompany is appended last as the row for adding a new
                        // subsidy.
                        msList.add(new QuerySubsidy_.SubsidyCompany());
                        psAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
    /**
     * Posts the four bonus amounts together. On code 0 it copies them into the record and sums
     * them for the main screen; each must be integer text, since Integer.parseInt throws on
     * decimals. For example 500, 1000, 0 and 200 show 1700.
     */
    private void modifyBonus(String quarterBonus, String yearBonus, String breakBonus, String otherBonus, final AlertDialog pop_mb_window) {
        Map<String,String> modifyBonusMap = new HashMap<>();
        modifyBonusMap.put("salaryStaffId",salaryId);
        modifyBonusMap.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(this));
        modifyBonusMap.put("endBouns",yearBonus);
        modifyBonusMap.put("bouns",quarterBonus);
        modifyBonusMap.put("compensation",breakBonus);
        modifyBonusMap.put("otherSubsidy",otherBonus);
        MyOkhttpUtils_.startBodyPost(this, modifyBonusMap, "https://api.payroll.example/manager/salaryservice-employee/updateBonus", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final BonusData_ bonusData_ = (BonusData_) new MyOkhttpUtils_().getGsonClass(response,BonusData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(bonusData_ != null && bonusData_.getCode() == 0){
                            salaryTaxData_.getData().setCompensation(breakBonus);
                            salaryTaxData_.getData().setEndBouns(yearBonus);
                            salaryTaxData_.getData().setBouns(quarterBonus);
                            salaryTaxData_.getData().setOtherSubsidyBouns(otherBonus);
                            int money = Integer.parseInt(breakBonus)+Integer.parseInt(yearBonus)+Integer.parseInt(quarterBonus)+Integer.parseInt(otherBonus);
                            // A zero total is still shown, as "0" in gray, rather than left blank.
                            if(money == 0){
                                TextViewUtils_.setTextColor(wsinfo_compensate_bonus,""+money,"#999999");
                            }else{
                                TextViewUtils_.setTextNotEmptyAndZero(wsinfo_compensate_bonus,money);
                            }
                            // The sheet closes only on success; on failure it stays open behind
                            // the failure toast.
                            PopWindowUtils.dismissAlertDialog(pop_mb_window);
                            Toast.makeText(CompleteTaxInfoActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(CompleteTaxInfoActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
