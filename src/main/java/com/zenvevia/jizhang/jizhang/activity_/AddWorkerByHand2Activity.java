/*
 * Shows an employee form, fills it from the server and sends it back as an add, modify or
 * self-completion request. onCreate runs initData, which reads the mode flags and the record from
 * the intent and loads the region lists on a worker thread. It then runs initUserData, whose
 * successful reply calls initUI to bind the views and prefill them. One onClick serves the form
 * rows and most popup controls: choosers write into rows and often into the shared workerInfo_,
 * and the confirm button copies every row into workerInfo_ and posts it.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.zenvevia.jizhang.jizhang.bean_.AddEmployee_;
import com.zenvevia.jizhang.jizhang.bean_.AddNewDepartment_;
import com.zenvevia.jizhang.jizhang.bean_.DepartmentList_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkInfoResult_;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SearchBankData_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DepartmentTypeUtils_;
import com.zenvevia.jizhang.jizhang.utils_.EducationListUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.SoftInputShelterUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Registers itself as the click listener for form rows and for controls inside several inflated
 * popups, so onClick dispatches on view ids from more than one layout. Network callbacks run off
 * the UI thread, and every UI change they make is posted through runOnUiThread.
 */
public class AddWorkerByHand2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for the picture selector. The handlers in onClick pass the literal values and
     * onActivityResult compares against literals too, so these constants and those literals have
     * to keep equal values.
     */
    private static final int Select_biyezheng_Reuqest_code = 25;
    private static final int Select_idcard_back_Reuqest_code = 23;
    private static final int Select_idcard_front_Reuqest_code = 22;
    private static final int Select_xueweizheng_Reuqest_code = 24;
    /**
     * Result code a department screen hands back. onActivityResult reads the departmentType,
     * departmentId and departmentText extras whenever the result code equals it, whatever the
     * request code was.
     */
    public static final int modifyDepartment_requet = 100;
    public static final int modifyDepartment_result = 101;
    private TextView pop_mp2_sell;
    private TextView pop_mp2_develop;
    private TextView pop_w_identify_boss;
    //省级菜单
    private List<JsonBean> options1Items;

    //地级菜单
    private ArrayList<ArrayList<String>> options2Items;
    //县级菜单
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;


    private RecyclerView set_position_recycler;
    private PopupWindow set_position_popWindow;
    private View set_position_view;
    private View worker_identify_view;
    /**
     * Function type of the department last chosen in a chooser. A string copy of it is written
     * into workerInfo_ at the same time.
     */
    private int departmentType;
    /**
     * Department list behind positionAdapter. It is cleared, refilled, prepended to and removed
     * from in place, each time followed by notifyDataSetChanged. Rows are addressed by adapter
     * position, so an index taken from a tap holds only until the next refill.
     */
    private List<Department_> positionList;
    private RecyclerAdapter positionAdapter;
    private PopupWindow modify_position_popWindow;
    private AlertDialog modify_position_alert;
    /**
     * Function type for the department being added or edited: 10, 11 or 12, set by the sell,
     * manager and develop controls. It starts at 0, and modify_position_save treats any value
     * below 10 as no choice. addDepartment, ModifyDepartment and the save branch in onClick all
     * send it.
     */
    private int departmentFuncitonType;
    private View modify_develop_group;
    private EditText modify_position_name;
    private AlertDialog worker_identify_dialog;
    private InterceptTouchConstrainLayout one_cun_View;
    private PopupWindow oneCunPopWindow;
    private View pop_one_pic_add;
    private TextView add_byhand_name;
    private TextView add_byhand_phone;
    private TextView add_byhand_department;
    private TextView add_byhand_position_name;
    private TextView add_byhand_education;
    private TextView add_byhand_school;
    private EditText add_byhand_last_bank_card_num;
    private EditText add_byhand_last_salary;
    private EditText add_byhand_idcard;
    private TextView add_byhand_identify;
    private TextView add_byhand_agreement_type;
    private TextView add_byhand_hukou;
    private TextView add_byhand_join_date;
    private TextView add_byhand_huji;
    private TextView add_byhand_last_subsidy;
    private TextView add_byhand_last_bank_name;
    /**
     * The "json" extra. It is parsed into workerInfo_ only when isModify is true.
     */
    private String jsonFromLastActivity;
    /**
     * The record that several choosers and the confirm button write into. The submit request
     * serializes it, either alone or inside a wrapper.
     */
    private WorkerInfo_ workerInfo_;
    private String worker_json;
    /**
     * Mode flags from the "add", "modify" and "modifySelf" extras. "modify" defaults to true, so
     * more than one flag can be set at once. The submit step tests them in the order modifySelf,
     * add, modify, and otherwise falls back to an add request.
     */
    private boolean isAdd;
    private boolean isModify;
    private boolean isModifySelf;
    private RecyclerView pop_pay_way_recycler;
    private List<String> educationList;
    /**
     * Shared by the contract, education and household choosers. Each opening replaces it, and both
     * item taps and pop_pay_cancel dismiss whatever it holds at that moment, which is the most
     * recently opened of the three.
     */
    private AlertDialog choose_education_dialog;
    private View choose_education_View;
    private RecyclerAdapter choossAdapter;
    private List<String> agreementTypeList;
    private View choose_hetong_view;
    private View choose_hukou_view;
    private AlertDialog choose_department_dialog;
    private AlertDialog pop_add_deleteDialog;
    private PopupWindow pop_tax_window;
    private TextView add_byhand_last_continue_ed;
    private TextView add_byhand_last_house_rent;
    private TextView add_byhand_last_education;
    private TextView add_byhand_last_house_credit;
    private TextView add_byhand_last_older;
    private TextView add_byhand_last_medical;
    private String TAG="dev_AddWorkerByHand2Activity";
    private TextView worker_bank_name;
    private TextView worker_join_date;
    private TextView worker_contract_type;
    private TextView worker_salary;
    private TextView worker_subsidy;
    private TextView worker_idcard;
    private TextView worker_hukou;
    private TextView worker_huji;
    private TextView worker_bank_num;
    private InterceptTouchConstrainLayout add_worker_last_container;
    private TextView add_worker_last_top;
    private EditText pop_mp2_new_department_name_edit;
    private TextView pop_mp2_manage;
    /**
     * Function control highlighted last in the add-department dialog. Its background is reset to
     * the outline before the newly tapped control is highlighted. It is null until the first tap.
     */
    private TextView lastTextView;
    /**
     * 10 or 11, set from the modify_radio_feiyonghua and modify_radio_zibenhua buttons or from an
     * edited department's getRdDirection. It is sent with every department add or modify request.
     */
    private int rdDirection=10;//默认 费用化
    private RadioButton feiyonghuaBtn;
    private List<String> listHukou;
    /**
     * Region names from the last pick in the region picker, null until then. The confirm step
     * copies all three into both the census fields and the province, city and area fields of the
     * record.
     */
    private String province;
    private String city;
    private String county;
    private TextView worker_identify;
    private TextView worker_social;
    private TextView c_department_no_data;
    private RecyclerView c_department_recycler;
    /**
     * Text from the identity dialog's amount field, captured on save. It is written to the record
     * only when the identity label maps to code 1.
     */
    private String inputMoney;
    private AlertDialog chooseBranchBankDialog;
    /**
     * Branch search results behind chooseBankAdapter. They are emptied when the chooser opens and
     * replaced wholesale by each successful search reply.
     */
    private List<SearchBankData_.SearchBank_> bankList;
    private RecyclerAdapter chooseBankAdapter;
    private AlertDialog intern_dialog;
    private PopupWindow uploadIdCardPopWindow;
    private InterceptTouchConstrainLayout pop_upload_idCard_View;
    private View idcard_back_img;
    private PopupWindow uploadDialomaPopWindow;
    private InterceptTouchConstrainLayout upload_diploma_View;
    private View pop_choose_branch_bank;
    private TextView pop_w_identify_item_name;
    private TextView worker_name;
    /**
     * Page number sent with every branch search. It is reset to 1 each time the chooser opens and
     * is not changed anywhere else in this class.
     */
    private int bankBranchPageNum=1;
    private EditText moneyEdit;
    private RadioButton pop_w_identify_worker_check;
    private RadioButton pop_w_identify_boss_check;
    private RadioButton pop_w_identify_intern_check;
    private RadioGroup wi_radiogroup;
    private AlertDialog cityDialog;
    /**
     * Values passed as the type argument of upLoadIdCardPic. idCardFront and idCardBack go with
     * request codes 22 and 23. xueweizheng_flag_1 and biyezhneg_flag_2 go with codes 24 and 25 on
     * the diploma upload.
     */
    private String idCardFront="1";
    private String idCardBack="2";
    private String xueweizheng_flag_1="1";
    private String biyezhneg_flag_2="2";

    /**
     * Help texts for the six deduction categories, shown in the tax popup. The index is
     * showModifyPersonalTax's position: 0 child education, 1 continuing education, 2 housing rent,
     * 3 housing loan, 4 elderly support and 5 serious illness medical, matching the titles onClick
     * passes.
     */
    private String[] gray_tips={"纳税人的子女处于学前教育阶段或者接受全日制学历教育的相关支出，按照每个子女每月1000元的标准定额扣除。\n" +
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
    /**
     * Radio group shown for each position, in the same order as gray_tips. For position 4 the
     * change listener and the click handling go to pension_rg_radiogroup instead, while visibility
     * still uses this array's entry.
     */
    private int[] radioGroup_id={R.id.ce_radiogroup,R.id.continue_edu_radiogroup,R.id.rend_radiogroup,R.id.loan_radiogroup,R.id.pension_radiogroup,R.id.medical_insurance_radiogroup};
    /**
     * Option code picked in the open tax popup. It is reset to "" whenever a popup opens, and
     * while it is "" posting is refused.
     */
    private String key="";
    private int child_education;
    private int provide_old;
    private int house_rent;
    private int house_loan;
    private int continue_education;
    private int medical_key;
    /**
     * Label last saved from the identity dialog, one of the two identity texts.
     */
    private String workerIdentify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_add_worker_laststep);
        // initData must run first, because the employee-info reply reads isModifySelf and
        // workerInfo_, which initData sets.
        initData();
        initUserData();
    }
    /**
     * Loads the employee record for the stored user and enterprise. The form is bound only on code
     * 0. Otherwise, also on a network failure or an unreadable reply, a failure toast is shown.
     */
    private void initUserData() {
        Map<String, String> map = new HashMap<>();
        // Both ids come from stored preferences. The same pair accompanies most requests in this
        // class.
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body( this,map, "https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddWorkerByHand2Activity.this,"请求数据失败",Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is parsed on the OkHttp callback thread, and only the result is handed
                // to the UI thread. A null result, like a non-zero code, ends in the failure
                // toast.
                QueryWorkInfo_ queryWorkInfo_ = new MyOkhttpUtils_<QueryWorkInfo_>().getGsonClass(response, QueryWorkInfo_.class);

                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryWorkInfo_ != null && queryWorkInfo_.getCode() == 0) {
                            // In modifySelf mode the server record replaces whatever initData
                            // parsed from the intent. From here on, every field the form shows and
                            // submits comes from this object.
                            if (isModifySelf) {
                                workerInfo_ = queryWorkInfo_.getData();
                            }
                            // Snapshot of the record as JSON, taken after any replacement above.
                            worker_json = new Gson().toJson(workerInfo_);
                            // View lookups and click listeners are set up only here, after a
                            // successful reply. Until the record has loaded, the form's rows are
                            // unbound and untappable, and they remain so if the request fails.
                            initUI();
                        }else{
                            Toast.makeText(AddWorkerByHand2Activity.this,"请求数据失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }

    /**
     * Reads the mode flags and, in modify mode, parses the record from the "json" extra; otherwise
     * it starts from an empty record. It then starts loading the region lists.
     */
    private void initData() {
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        Intent intent = getIntent();
        isAdd = intent.getBooleanExtra("add", false);
        isModify = intent.getBooleanExtra("modify", true);
        isModifySelf = intent.getBooleanExtra("modifySelf", false);
        if (isModify) {
            jsonFromLastActivity = intent.getStringExtra("json");
            workerInfo_ = new Gson().fromJson(jsonFromLastActivity, WorkerInfo_.class);
        } else {
            workerInfo_ = new WorkerInfo_();
        }
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        // Province, city and county lists are read on a background thread and added on the UI
        // thread. Until then, options1Items is empty, and tapping the household-register row
        // shows the "no data" toast instead of the picker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<JsonBean> items1 = new ArrayList<>();
                ArrayList<ArrayList<String>> items2 = new ArrayList<>();
                ArrayList<ArrayList<ArrayList<String>>> items3 = new ArrayList<>();
                // The three lists are built in locals first, so the shared fields never hold a
                // partly built set while the picker might read them.
                PickViewUtils_.initJsonData(AddWorkerByHand2Activity.this, items1, items2, items3);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        options1Items.addAll(items1);
                        options2Items.addAll(items2);
                        options3Items.addAll(items3);
                    }
                });
            }
        }).start();
    }



    /**
     * Looks up every row and hooks click listeners. When isModify is set, it also writes the
     * loaded record into the rows.
     */
    private void initUI() {
        add_byhand_last_education=findViewById(R.id.add_byhand_last_education);
        add_byhand_last_continue_ed=findViewById(R.id.add_byhand_last_continue_ed);
        add_byhand_last_house_rent=findViewById(R.id.add_byhand_last_house_rent);
        add_byhand_last_house_credit=findViewById(R.id.add_byhand_last_house_credit);
        add_byhand_last_older=findViewById(R.id.add_byhand_last_older);
        add_byhand_last_medical=findViewById(R.id.add_byhand_last_medical);
        findViewById(R.id.add_byhand_last_education).setOnClickListener(this);


        add_worker_last_top=findViewById(R.id.add_worker_last_top);
        add_byhand_name = findViewById(R.id.add_byhand_name);
        // worker_name and add_byhand_name refer to the same view.
        worker_name = findViewById(R.id.add_byhand_name);
        add_byhand_phone = findViewById(R.id.add_byhand_phone);
        add_byhand_department = findViewById(R.id.add_byhand_department);
        add_byhand_department.setOnClickListener(this);
        add_byhand_position_name = findViewById(R.id.add_byhand_position_name);
        add_byhand_education = findViewById(R.id.add_byhand_education);
        add_byhand_education.setOnClickListener(this);
        add_byhand_school = findViewById(R.id.add_byhand_school);
        findViewById(R.id.add_byhand_one_pic).setOnClickListener(this);
        findViewById(R.id.add_byhand_idcard_pic).setOnClickListener(this);
        findViewById(R.id.add_byhand_position_name_pic).setOnClickListener(this);
        add_worker_last_container=findViewById(R.id.add_worker_last_container);
        add_worker_last_container.setActivity(this);
        add_byhand_last_bank_card_num = findViewById(R.id.add_byhand_last_bank_card_num);
        add_byhand_last_salary = findViewById(R.id.add_byhand_last_salary);
        add_byhand_idcard = findViewById(R.id.add_byhand_idcard);
        add_byhand_identify = findViewById(R.id.add_byhand_identify);
        add_byhand_identify.setOnClickListener(this);
        add_byhand_last_subsidy = findViewById(R.id.add_byhand_last_subsidy);
        findViewById(R.id.add_worker_last_back).setOnClickListener(this);
        findViewById(R.id.add_worker_last_sure).setOnClickListener(this);
        add_byhand_agreement_type = findViewById(R.id.add_byhand_agreement_type);
        add_byhand_agreement_type.setOnClickListener(this);
        add_byhand_hukou = findViewById(R.id.add_byhand_hukou);
        add_byhand_hukou.setOnClickListener(this);
        add_byhand_join_date = findViewById(R.id.add_byhand_join_date);
        add_byhand_join_date.setOnClickListener(this);
        add_byhand_huji = findViewById(R.id.add_byhand_huji);
        add_byhand_huji.setOnClickListener(this);
        add_byhand_last_bank_name = findViewById(R.id.add_byhand_last_bank_name);
        add_byhand_last_bank_name.setOnClickListener(this);
        findViewById(R.id.add_byhand_last_tips0).setOnClickListener(this);


        // Because "modify" defaults to true, a modifySelf launch without that extra also prefills
        // here, using the server record set just before.
        if (isModify) {
            // The education code is turned into its label. The submit step converts the label back
            // with DataTagUtils_.getEducation.
            TextViewUtils_.setText(add_byhand_education, DataTagUtils_.getEducationText(workerInfo_.getEducation()));
            add_byhand_school.setText(workerInfo_.getSchool());
            worker_name.setText(workerInfo_.getName());
            add_worker_last_top.setText(workerInfo_.getName());
            add_byhand_phone.setText(workerInfo_.getMobile());
            TextViewUtils_.setText(add_byhand_department, workerInfo_.getDepartmentName() + DepartmentTypeUtils_.getDepartmentFuntionType("" + workerInfo_.getDepartmentFuncitonType()));
            add_byhand_position_name.setText(workerInfo_.getPostName());
            departmentName=workerInfo_.getDepartmentName();
            add_byhand_last_bank_card_num.setText(workerInfo_.getBankCardNum());
            TextViewUtils_.setTextNotEmptyAndZero(add_byhand_last_salary, workerInfo_.getSalary());
            add_byhand_idcard.setText(workerInfo_.getIdNumber());
            TextViewUtils_.setText(add_byhand_identify, DataTagUtils_.getWorkerIdentifyText(workerInfo_));
            add_byhand_last_subsidy.setText(workerInfo_.getSubsidy());
            TextViewUtils_.setText(add_byhand_agreement_type,workerInfo_.getContractType());
            // getRegistered holds the household code, shown here as its label. The submit step
            // writes the label's code into both registered and accountNature.
            TextViewUtils_.setText(add_byhand_hukou, DataTagUtils_.getAccountNatureString(workerInfo_.getRegistered()));
            TextViewUtils_.setText(add_byhand_join_date, workerInfo_.getJobTime());
            // The region is shown only when a province is present. Province, city and area are
            // joined in that order with no separator.
            if (!TextUtils.isEmpty(workerInfo_.getProvince())) {
                TextViewUtils_.setText(add_byhand_huji, workerInfo_.getProvince() + workerInfo_.getCity() + workerInfo_.getArea());
            }
            TextViewUtils_.setText(add_byhand_last_bank_name,workerInfo_.getBankName());
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClick.isFastClick() rejects return before any popup or request is started.
        if (!FastClick.isFastClick()) {
            return;
        }
        // The keyboard is closed before any handled tap opens a popup or submits.
        PopWindowUtils.closeKeyboard(this);
        // The identity dialog preselects from this object, and the submit step writes the identity
        // code into it. When the record has none, a new empty one is created, so the dialog opens
        // with no option preselected.
        WorkerInfo_.EnterpriseEmployeeBaseSalary enterpriseEmployeeBaseSalary = workerInfo_.getEnterpriseEmployeeBaseSalary();
        if (enterpriseEmployeeBaseSalary == null) {
            enterpriseEmployeeBaseSalary = new WorkerInfo_.EnterpriseEmployeeBaseSalary();
        }

        switch (v.getId()) {
            // The contract labels are copied from DataTagUtils_ once and then reused. The submit
            // step maps the chosen label back to a code with getContractType.
            case R.id.add_byhand_agreement_type:
                if (agreementTypeList == null) {
                    agreementTypeList = new ArrayList<>();
                    DataTagUtils_ dataTagUtils_ = new DataTagUtils_();
                    String[] contractTypeStrings = dataTagUtils_.getContractTypeStrings();
                    for (int i = 0; i < contractTypeStrings.length; i++) {
                        agreementTypeList.add(contractTypeStrings[i]);
                    }
                }
                // Each tap inflates a fresh list dialog. choose_education_dialog is reassigned
                // below, so the item listener dismisses this dialog.
                choose_hetong_view = PopWindowUtils.inflatePopView(this, R.layout.pop_pay_way);
                choose_hetong_view.findViewById(R.id.pop_pay_cancel).setOnClickListener(this);
                ((TextView) choose_hetong_view.findViewById(R.id.pop_pay_way_titile)).setText("合同");
                pop_pay_way_recycler = choose_hetong_view.findViewById(R.id.pop_pay_way_recycler);
                choossAdapter = new RecyclerAdapter(agreementTypeList, 39);
                pop_pay_way_recycler.setAdapter(choossAdapter);
                choossAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextViewUtils_.setText(add_byhand_agreement_type, agreementTypeList.get(position));
                        PopWindowUtils.dismissAlertDialog(choose_education_dialog);
                    }
                });
                choose_education_dialog = PopWindowUtils.createBottomDialog(this, choose_hetong_view);
                break;
            case R.id.add_byhand_department:
                showSetDepartmentWindow();
                break;
            case R.id.add_byhand_education:
                choose_education_View = PopWindowUtils.inflatePopView(this, R.layout.pop_pay_way);
                choose_education_View.findViewById(R.id.pop_pay_cancel).setOnClickListener(this);
                ((TextView) choose_education_View.findViewById(R.id.pop_pay_way_titile)).setText("学历");
                pop_pay_way_recycler = choose_education_View.findViewById(R.id.pop_pay_way_recycler);
                // The education list is fetched again on every opening. The item listener reads
                // educationList, so the index it gets is resolved against this same list.
                educationList = EducationListUtils_.getEducationList();
                choossAdapter = new RecyclerAdapter(educationList, 39);
                pop_pay_way_recycler.setAdapter(choossAdapter);
                choossAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextViewUtils_.setText(add_byhand_education, educationList.get(position));
                        PopWindowUtils.dismissAlertDialog(choose_education_dialog);
                    }
                });
                choose_education_dialog = PopWindowUtils.createBottomDialog(this, choose_education_View);
                break;
            case R.id.add_byhand_identify:
                worker_identify_view = PopWindowUtils.inflatePopView(this, R.layout.pop_worker_identify);
                 // Identity "1" preselects the worker option and "2" the boss option. Any other
                 // value, including null, leaves both unchecked.
                 String identity = enterpriseEmployeeBaseSalary.getIdentity();
                pop_w_identify_worker_check=worker_identify_view.findViewById(R.id.pop_w_identify_worker_check);
                pop_w_identify_boss_check=worker_identify_view.findViewById(R.id.pop_w_identify_boss_check);
                pop_w_identify_intern_check=worker_identify_view.findViewById(R.id.pop_w_identify_intern_check);
                if ("1".equals(identity)) {
                    pop_w_identify_worker_check.setChecked(true);
                }else if ("2".equals(identity)){
                    pop_w_identify_boss_check.setChecked(true);
                }

                worker_identify_view.findViewById(R.id.pop_w_identify_save).setOnClickListener(this);
                worker_identify_view.findViewById(R.id.pop_w_identify_cancel).setOnClickListener(this);
                pop_w_identify_boss=worker_identify_view.findViewById(R.id.pop_w_identify_boss);
                pop_w_identify_item_name=worker_identify_view.findViewById(R.id.pop_w_identify_item_name);
                moneyEdit=worker_identify_view.findViewById(R.id.pop_w_identify_money);
                worker_identify_dialog = PopWindowUtils.createBottomDialog(this, worker_identify_view);
                break;
            // Opens the diploma popup. Its two image areas start the picture selector with request
            // codes 24 and 25, and onActivityResult uploads the chosen file later.
            case R.id.add_byhand_position_name_pic:
                upload_diploma_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_upload_diploma);

                //学位证正面上传
                upload_diploma_View.findViewById(R.id.pop_upload_diploma_front_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHand2Activity.this,24)
                                .selectPicture(true,250,350,1,1);
                    }
                });
                //毕业证正面上传
                upload_diploma_View.findViewById(R.id.pop_upload_diploma_back_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHand2Activity.this,25)
                                .selectPicture(true,250,350,1,1);
                    }
                });
                uploadDialomaPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, upload_diploma_View);
                upload_diploma_View.setPopWindow(uploadDialomaPopWindow);
                break;
            // Opens the ID-card popup. The front and back areas start the selector with request
            // codes 22 and 23, and onActivityResult uploads the result together with the matching
            // side flag.
            case R.id.add_byhand_idcard_pic:
                pop_upload_idCard_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_upload_idcard);
                pop_upload_idCard_View.findViewById(R.id.pop_upload_idcard_front_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHand2Activity.this,22)
                                .selectPicture(true,250,350,1,1);
                    }
                });
                idcard_back_img = pop_upload_idCard_View.findViewById(R.id.pop_upload_idcard_back_pic);
                idcard_back_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHand2Activity.this,23)
                                .selectPicture(true,350,250,1,1);
                    }
                });
                uploadIdCardPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, pop_upload_idCard_View);
                pop_upload_idCard_View.setPopWindow(uploadIdCardPopWindow);
                break;
            case R.id.add_byhand_join_date:

                // The picked date is shown as yyyy.MM.dd. The submit step accepts that form or a
                // dash-separated date and sends yyyy-MM-dd.
                timeDialog = PickViewUtils_.initDateTimePicker(this,"入职日期", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils_.dateToString(date, "yyyy.MM.dd");
                        Log.d(TAG, "onTimeSelect: " + time);
                        TextViewUtils_.setText(add_byhand_join_date, time);
                        PopWindowUtils.dismissAlertDialog(timeDialog);
                    }
                });

                break;
            case R.id.add_byhand_hukou:

                // Four fixed household labels, built once. The submit step maps the chosen label
                // back to a code with DataTagUtils_.getAccountNature.
                if (listHukou == null) {
                    listHukou = new ArrayList<>();
                    listHukou.add("本市农村");
                    listHukou.add("本市城镇");
                    listHukou.add("外埠农村");
                    listHukou.add("外埠城镇");
                }

                choose_hukou_view = PopWindowUtils.inflatePopView(this, R.layout.pop_pay_way);
                choose_hukou_view.findViewById(R.id.pop_pay_cancel).setOnClickListener(this);
                ((TextView) choose_hukou_view.findViewById(R.id.pop_pay_way_titile)).setText("户口");
                pop_pay_way_recycler = (RecyclerView) choose_hukou_view.findViewById(R.id.pop_pay_way_recycler);
                educationList = EducationListUtils_.getEducationList();
                choossAdapter = new RecyclerAdapter(listHukou, 39);
                pop_pay_way_recycler.setAdapter(choossAdapter);

                choossAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextViewUtils_.setText(add_byhand_hukou, listHukou.get(position));
                        PopWindowUtils.dismissAlertDialog(choose_education_dialog);
                    }
                });


                choose_education_dialog = PopWindowUtils.createBottomDialog(this, choose_hukou_view);
                break;
            case R.id.add_byhand_huji:
                // The region lists load in the background. Until that finishes, the picker is not
                // shown.
                if (options1Items == null || options1Items.size() == 0) {
                    Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The picker returns three indexes, resolved through the nested lists. Picking (0,
                // 2, 1) reads the first province, its third city and that city's second county.
                cityDialog = PickViewUtils_.showPickerView(this,options1Items, options2Items, options3Items, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        province = options1Items.get(options1).getPickerViewText();
                        city = options2Items.get(options1).get(options2);
                        county = options3Items.get(options1).get(options2).get(options3);
                        TextViewUtils_.setText(add_byhand_huji, province + city + county);
                        PopWindowUtils.dismissAlertDialog(cityDialog);
                    }
                });
                break;
            case R.id.add_byhand_last_education:
                // The first argument indexes gray_tips and radioGroup_id, so these six positions
                // have to stay in the arrays' order.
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
            case R.id.add_byhand_last_bank_name:
                // The chooser writes the chosen or typed branch name into the bank-name row, which
                // the submit step reads.
                initPopChooseBankView(add_byhand_last_bank_name);
                break;
            case R.id.pop_w_identify_cancel:
                PopWindowUtils.closeKeyboard(this);
                PopWindowUtils.dismissAlertDialog(worker_identify_dialog);
                break;
            // Opens the one-inch photo popup. Its image area starts the selector with request code
            // 21, which onActivityResult uploads.
            case R.id.add_byhand_one_pic:

                one_cun_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_one_cun_pic);

                pop_one_pic_add = one_cun_View.findViewById(R.id.pop_one_pic_add);
                one_cun_View.findViewById(R.id.pop_one_pic_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHand2Activity.this, 21)
                                .selectPicture(true, 250, 350, 1, 1);
                    }
                });
                one_cun_View.findViewById(R.id.pop_one_pic_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissPopWindow(oneCunPopWindow);
                    }
                });
                oneCunPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, one_cun_View);
                one_cun_View.setPopWindow(oneCunPopWindow);

                break;
            case R.id.add_worker_last_back:
                finish();
                break;
            // Copies every row into workerInfo_ and sends it. No row is checked for emptiness
            // here; whatever the rows show is sent.
            case R.id.add_worker_last_sure:

                String hukou = add_byhand_hukou.getText().toString();
                add_byhand_huji.getText().toString();
                String idcard_num = add_byhand_idcard.getText().toString();
                String worker_identify = add_byhand_identify.getText().toString();
                // Dashes become dots, so both the loaded form (yyyy-MM-dd) and the picker's form
                // (yyyy.MM.dd) parse with one pattern. The date is then written back as
                // yyyy-MM-dd.
                String join_date = DateUtils_.MillToString(DateUtils_.StringToMill(add_byhand_join_date.getText().toString().replace("-", "."), "yyyy.MM.dd"), "yyyy-MM-dd");
                String contract_type = add_byhand_agreement_type.getText().toString();
                String salary = add_byhand_last_salary.getText().toString();
                String subsidy = add_byhand_last_subsidy.getText().toString();
                String bank_name = add_byhand_last_bank_name.getText().toString();
                String bank_num = add_byhand_last_bank_card_num.getText().toString();
                String mobile = add_byhand_phone.getText().toString();
                String name = add_byhand_name.getText().toString();
                String jobType = add_byhand_position_name.getText().toString();
                String education = add_byhand_education.getText().toString();



                workerInfo_.setEducation(DataTagUtils_.getEducation(education));
                // The identity label shown in the row is mapped back to a numeric code.
                int employeeIdentity = DataTagUtils_.getWorkerIdentify(worker_identify);
                if (employeeIdentity==1){
                    workerInfo_.setInvestMoney(inputMoney);
                }
                workerInfo_.setPostName(jobType);
                workerInfo_.setName(name);
                // The same household code goes into two record fields.
                workerInfo_.setAccountNature(DataTagUtils_.getAccountNature(hukou));
                workerInfo_.setRegistered(DataTagUtils_.getAccountNature(hukou));
                workerInfo_.setContractType(DataTagUtils_.getContractType(contract_type) + "");
                workerInfo_.setSalary(salary);
                // Both sets of region fields get the names from the last region pick.
                workerInfo_.setCensusProvince(province);
                workerInfo_.setCensusCity(city);
                workerInfo_.setCensusCounty(county);

                workerInfo_.setProvince(province);
                workerInfo_.setCity(city);
                workerInfo_.setArea(county);

                workerInfo_.setSubsidy(subsidy);
                workerInfo_.setBankCardNum(bank_num);
                workerInfo_.setIdNumber(idcard_num);
                workerInfo_.setEmployeeIdentity(employeeIdentity);
                workerInfo_.setBankName(bank_name);
                workerInfo_.setJobTime(join_date);
                workerInfo_.setMobile(mobile);

                workerInfo_.setSchool(add_byhand_school.getText().toString());
                // The identity code is also written, as text, into the base-salary object fetched
                // at the top of onClick.
                enterpriseEmployeeBaseSalary.setIdentity(employeeIdentity+"");

                String url = "";
                String jsonWorkInfo = "";
                // modifySelf sends the bare record. Add mode and the fallback wrap it in
                // AddEmployee_ with the stored enterprise and user ids, and modify mode wraps it
                // in ModifyWorkerInfo_ with the same ids.
                if (isModifySelf) {
                    url = "https://api.bookkeeping.example/usermanager/employee/prefectEnterpriseEmployee";
                    jsonWorkInfo = new Gson().toJson(workerInfo_);
                } else if (isAdd) {
                    AddEmployee_ addEmployee_ = new AddEmployee_();
                    addEmployee_.setEnterpriseEmployee(workerInfo_);
                    addEmployee_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
                    addEmployee_.setUserId(SharedPreferenceUtils.getUserId(this));
                    jsonWorkInfo = new Gson().toJson(addEmployee_);
                    url = "https://api.bookkeeping.example/usermanager/employee/addEmployee";
                } else if (isModify) {
                    url = "https://api.bookkeeping.example/usermanager/employee/modifyEnterpriseEmployee";
                    ModifyWorkerInfo_ modifyWorkerInfo_ = new ModifyWorkerInfo_();
                    modifyWorkerInfo_.setUserId(SharedPreferenceUtils.getUserId(this));
                    modifyWorkerInfo_.setEnterpriseEmployeeVo3(workerInfo_);
                    modifyWorkerInfo_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
                    jsonWorkInfo = new Gson().toJson(modifyWorkerInfo_);
                } else {
                    AddEmployee_ addEmployee_ = new AddEmployee_();
                    addEmployee_.setEnterpriseEmployee(workerInfo_);
                    addEmployee_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
                    addEmployee_.setUserId(SharedPreferenceUtils.getUserId(this));
                    jsonWorkInfo = new Gson().toJson(addEmployee_);
                    url = "https://api.bookkeeping.example/usermanager/employee/addEmployee";
                }
                Log.d(TAG, "请求url:" + url);
                // Effectively final copy for the callback, which hands it back to the caller.
                String finalJsonWorkInfo = jsonWorkInfo;


                MyOkhttpUtils_.start_jsonString( this, jsonWorkInfo, url, "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                        AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddWorkerByHand2Activity.this,"修改失败，请重试",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ModifyWorkInfoResult_ modifyWorkInfoResult_ = new MyOkhttpUtils_<ModifyWorkInfoResult_>().getGsonClass(response, ModifyWorkInfoResult_.class);

                        AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On code 0 the caller receives result code 31 with the sent JSON
                                // in the "json" extra. In add and modify modes that JSON is the
                                // wrapper object, not the bare record. Any other code shows the
                                // failure toast and keeps the screen open.
                                if (modifyWorkInfoResult_.getCode() == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("json", finalJsonWorkInfo);
                                    setResult(31, intent);
                                    // In modifySelf mode the entered name is also saved as the
                                    // stored user name.
                                    if (isModifySelf) {
                                        SharedPreferenceUtils.saveUserName(AddWorkerByHand2Activity.this,workerInfo_.getName());
                                    }
                                    Toast.makeText(AddWorkerByHand2Activity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }else{
                                    Toast.makeText(AddWorkerByHand2Activity.this,"修改失败，请重试",Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    }
                });


                break;
            case R.id.pop_w_identify_save:
                // The amount is captured whichever option is checked. The row label changes only
                // when the worker or boss option is checked; with neither, the row keeps its old
                // text and the dialog still closes.
                inputMoney = moneyEdit.getText().toString();
                if (pop_w_identify_worker_check.isChecked()) {
                    workerIdentify = "普通员工";
                    TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                }
                else if (pop_w_identify_boss_check.isChecked()) {
                    workerIdentify = "股东";
                    TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                }
                PopWindowUtils.dismissAlertDialog(worker_identify_dialog);
                break;
            case R.id.set_position_back:
                PopWindowUtils.dismissPopWindow(set_position_popWindow);
                break;
            case R.id.set_position_add:
                showModifyPositionPopWindow(false, -1);
                break;
            case R.id.pop_set_position_sure:
                // The adapter returns -1 when no row is checked, and the selection is then
                // refused.
                int checkedPosition = positionAdapter.getCheckedPosition();
                if (checkedPosition == -1) {
                    Toast.makeText(this, "未选择部门", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Writes the department's function type and id into the record, the same way the
                // chooser's item tap does.
                Department_ department_ = positionList.get(checkedPosition);
                departmentType = department_.getDepartmentFuncitonType();
                String departmentText = department_.getDepartmentName() + "-" + DepartmentTypeUtils_.getDepartmentFuntionType("" + departmentType);
                workerInfo_.setDepartmentFuncitonType("" + departmentType);
                workerInfo_.setDepartmentId("" + department_.getDepartmentId());
                TextViewUtils_.setText(add_byhand_department, departmentText);
                set_position_popWindow.dismiss();
                break;



            case R.id.modify_position_cancel:
            // A tap on the popup's container or on its cancel control hides the keyboard and
            // closes the popup.
            case R.id.pop_modify_position_container:
                PopWindowUtils.hideKeyboard(this);
                modify_position_popWindow.dismiss();
                break;
            case R.id.modify_position_save:
                // Any value below 10 means no function has been chosen yet; the field starts at 0.
                if (departmentFuncitonType<10){
                    Toast.makeText(this,"未选择所属职能",Toast.LENGTH_SHORT).show();
                    return;
                }
                  final String newDepartmentName = modify_position_name.getText().toString();
                if (TextUtils.isEmpty(newDepartmentName)) {
                    Toast.makeText(this, "未填写部门名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> departmentMap = new HashMap<>();
                departmentMap.put("departmentName", newDepartmentName);
                departmentMap.put("departmentFuncitonType", departmentFuncitonType + "");
                departmentMap.put("rdDirection", rdDirection + "");
                departmentMap.put("userId", SharedPreferenceUtils.getUserId(this));
                departmentMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));

                // On code 0 the new department is inserted at the top of the list with only its
                // name and function type set, and no id set. Other codes show a toast. A transport
                // failure is only logged.
                MyOkhttpUtils_.start_body( this, departmentMap, "https://api.bookkeeping.example/usermanager/enterprise-service/addEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        AddNewDepartment_ addNewDepartment_ = new MyOkhttpUtils_<AddNewDepartment_>().getGsonClass(response, AddNewDepartment_.class);
                        AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (addNewDepartment_.getCode() == 0) {
                                    Department_ newDepartment = new Department_();
                                    newDepartment.setDepartmentFuncitonType(departmentFuncitonType);
                                    newDepartment.setDepartmentName(newDepartmentName);
                                    positionList.add(0,newDepartment);
                                    positionAdapter.notifyDataSetChanged();
                                    modify_position_popWindow.dismiss();
                                }else{
                                    Toast.makeText(AddWorkerByHand2Activity.this,"添加失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                });
                break;
            case R.id.pop_pay_cancel:
                PopWindowUtils.dismissAlertDialog(choose_education_dialog);
                break;
        }
    }

    private String departmentName;



    /**
     * Opens the full-screen popup for one deduction category. position picks the help text and the
     * visible radio group and, on posting, which label row and base-salary field receive the
     * choice. Selections update the shared key, which the post button checks and then stores.
     */
    private void showModifyPersonalTax(int position,String title) {


        // Cleared so that a choice made in an earlier popup does not count for this one.
        key="";
        InterceptTouchConstrainLayout pop_child_education_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.activity_personal_tax);
        pop_child_education_View.findViewById(R.id.personal_tax_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(AddWorkerByHand2Activity.this, StrategyWebViewActivity.class);
            }
        });

        pop_tax_window =  PopWindowUtils.createShowStateBarFullScreenPopWindow(this, pop_child_education_View);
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
                // Posting is refused until an option has set key.
                if (TextUtils.isEmpty(key)) {
                    Log.d(TAG, "key is null");
                    Toast.makeText(AddWorkerByHand2Activity.this, "未完善信息", Toast.LENGTH_SHORT).show();
                    return;
                }

                // For elderly support, key "2" means a typed amount, so the amount field must not
                // be empty.
                if (position == 4 && key.equals("2") && TextUtils.isEmpty(((EditText) pop_child_education_View.findViewById(R.id.pension_rg_edit)).getText().toString())) {
                    Log.d(TAG, "money is null");
                    Toast.makeText(AddWorkerByHand2Activity.this, "未完善信息", Toast.LENGTH_SHORT).show();
                    return;
                }

                PopWindowUtils.dismissPopWindow(pop_tax_window);
                // The choice also goes into the record's base salary, which the form submits.
                if (workerInfo_.getEnterpriseEmployeeBaseSalary() == null) {
                    workerInfo_.setEnterpriseEmployeeBaseSalary(new WorkerInfo_.EnterpriseEmployeeBaseSalary());
                }
                WorkerInfo_.EnterpriseEmployeeBaseSalary baseSalary = workerInfo_.getEnterpriseEmployeeBaseSalary();
                if (position == 0) {
                    // The label row shows DataTagUtils_'s text for the code, while the base salary
                    // keeps the code itself.
                    TextViewUtils_.setTextNotEmpty((TextView) add_byhand_last_education,DataTagUtils_.getChildEducation(key)+"");
                    baseSalary.setDeductionChild(key);
                }

                if (position == 1) {
                  TextViewUtils_.setTextNotEmpty((TextView) add_byhand_last_continue_ed,DataTagUtils_.getContinueEducation(key)+"");
                  baseSalary.setDeductionTeach(key);
                }
                if (position == 2) {
                 TextViewUtils_.setTextNotEmpty((TextView)  add_byhand_last_house_rent,DataTagUtils_.getHouseRent(key)+"");
                 baseSalary.setDeductionTryHouse(key);
                }
                if (position == 3) {
                 TextViewUtils_.setTextNotEmpty((TextView) add_byhand_last_house_credit,DataTagUtils_.getHouseLoan(key)+"");
                 baseSalary.setDeductionHouse(key);

                }
                if (position == 4) {
                    EditText money = pop_child_education_View.findViewById(R.id.pension_rg_edit);
                    String moneyPension = money.getText().toString();
                    if (key.equals("2")) {
                        // For the typed-amount option, key is replaced by the amount, so
                        // deductionOld holds either an option code or the typed number. Picking
                        // the input option and typing 1500 stores "1500".
                        key=moneyPension;
                        TextViewUtils_.setTextNotEmpty((TextView) add_byhand_last_older,moneyPension);
                    }else{
                        TextViewUtils_.setTextNotEmpty((TextView) add_byhand_last_older,DataTagUtils_.getPayOld(key)+"");

                    }
                    baseSalary.setDeductionOld(key);
                }
                    if (position == 5) {
                        TextViewUtils_.setTextNotEmpty((TextView) add_byhand_last_medical,DataTagUtils_.getMedical(key)+"");
                        baseSalary.setDeductionHos(key);
                    }
                }

        });
        // Only this category's radio group is made visible; the other groups in the shared layout
        // stay as the layout defines them.
        pop_child_education_View.findViewById(radioGroup_id[position]).setVisibility(View.VISIBLE);
        ((TextView)pop_child_education_View.findViewById(R.id.personal_tax_top)).setText(title);

        if (position==4){
            ((RadioGroup)pop_child_education_View.findViewById(R.id.pension_rg_radiogroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Codes for elderly support: "-1" for the zero option, "1" for the
                    // fixed-amount option and "2" for a typed amount.
                    switch (checkedId) {
                        case R.id.pension_rg_radiobtn_0:
                            AddWorkerByHand2Activity.this.key = "-1";
                            provide_old=-1;
                            break;
                        case R.id.pension_rg_radiobtn_2000:
                            AddWorkerByHand2Activity.this.key = "1";
                            provide_old=1;

                            break;

                        case R.id.pension_rg_radiobtn_input:
                            AddWorkerByHand2Activity.this.key = "2";
                            provide_old=2;

                            break;

                        default:
                            break;
                    }
                }
            });

        }else{
            //其他情况
            ((RadioGroup)pop_child_education_View.findViewById(radioGroup_id[position])).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // One switch serves every category except elderly support. The listener is
                    // attached only to the visible group, so only that group's ids arrive. Each
                    // option sets key to a code; for example rend_radiobtn_1500 gives "3" and
                    // rend_radiobtn_800 gives "1".
                    switch (checkedId) {
                        case R.id.ce_radiobtn_1000:
                            AddWorkerByHand2Activity.this.key = "2";
                            child_education = 2;
                            break;
                        case R.id.ce_radiobtn_500:
                            AddWorkerByHand2Activity.this.key = "1";
                            child_education = 1;
                            break;

                        case R.id.continue_edu_radiobtn_0:
                            AddWorkerByHand2Activity.this.key = "-1";
                            continue_education=-1;
                            break;
                        case R.id.continue_edu_radiobtn_3600:
                            AddWorkerByHand2Activity.this.key = "2";
                            continue_education=2;
                            break;
                        case R.id.continue_edu_radiobtn_400:
                            AddWorkerByHand2Activity.this.key = "1";
                            continue_education=1;
                            break;
                        case R.id.rend_radiobtn_0:
                            AddWorkerByHand2Activity.this.key = "-1";
                            house_rent=-1;

                            break;

                        case R.id.rend_radiobtn_1100:
                            AddWorkerByHand2Activity.this.key = "2";
                            house_rent=2;
                            break;

                        case R.id.rend_radiobtn_1500:
                            AddWorkerByHand2Activity.this.key = "3";
                            house_rent=3;
                            break;

                        case R.id.rend_radiobtn_800:
                            AddWorkerByHand2Activity.this.key = "1";
                            house_rent=1;
                            break;

                        case R.id.loan_radiobtn_0:
                            AddWorkerByHand2Activity.this.key = "-1";
                            house_loan=-1;
                            break;
                        case R.id.loan_radiobtn_500:
                            AddWorkerByHand2Activity.this.key = "1";
                            house_loan=1;
                            break;


                        case R.id.medical_insurance_radiobtn_15:
                            AddWorkerByHand2Activity.this.key = "1";
                            medical_key=1;
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // The options are check boxes, which a RadioGroup does not follow by itself: a tapped one
        // is checked alone and made the group's choice, so that the listener above hears it.
        final RadioGroup options = pop_child_education_View.findViewById(position == 4 ? R.id.pension_rg_radiogroup : radioGroup_id[position]);
        // Children that are not CompoundButtons get no click handler.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (!(options.getChildAt(i) instanceof CompoundButton)) {
                continue;
            }
            options.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View option) {
                    // Every other button in the group is unchecked before the group is told of the
                    // choice.
                    for (int j = 0; j < options.getChildCount(); j++) {
                        if (options.getChildAt(j) instanceof CompoundButton) {
                            ((CompoundButton) options.getChildAt(j)).setChecked(options.getChildAt(j) == option);
                        }
                    }
                    options.check(option.getId());
                }
            });
        }
    }

    private AlertDialog timeDialog;

    /**
     * Builds the branch chooser. Typing at least two characters starts a search. A result tap or
     * the keyboard's done action writes the name into textview and closes the dialog.
     */
    private void initPopChooseBankView(TextView textview) {
        bankBranchPageNum=1;
        pop_choose_branch_bank = PopWindowUtils.inflatePopView(this, R.layout.pop_choose_branch_bank);
        pop_choose_branch_bank.findViewById(R.id.choose_branch_bank_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(chooseBranchBankDialog);
            }
        });

        final EditText choose_bank_branch_edit = pop_choose_branch_bank.findViewById(R.id.choose_bank_branch_edit);

        choose_bank_branch_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done action takes the typed text as it is, so a name that is not among the
                // results can still be entered.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String bankBranchName = choose_bank_branch_edit.getText().toString();
                    choose_bank_branch_edit.setText(bankBranchName);
                    TextViewUtils_.setText(textview, bankBranchName);
                    PopWindowUtils.dismissAlertDialog(chooseBranchBankDialog);
                }
                // Returning false lets the editor run its default done handling as well.
                return false;
            }
        });
        RecyclerView choose_branch_bank_recycler = pop_choose_branch_bank.findViewById(R.id.choose_branch_bank_recycler);


        // The list instance is kept across openings, because chooseBankAdapter and the search
        // callback both work on bankList.
        if (bankList == null) {
            bankList = new ArrayList<>();
        } else {
            bankList.removeAll(bankList);
        }

        chooseBankAdapter = new RecyclerAdapter(bankList, 40);

        chooseBankAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String bankBranchName = bankList.get(position).getBankAddress();
                choose_bank_branch_edit.setText(bankBranchName);
                TextViewUtils_.setText(textview, bankBranchName);
                PopWindowUtils.dismissAlertDialog(chooseBranchBankDialog);
            }
        });

        pop_choose_branch_bank.requestFocus();
        choose_bank_branch_edit.requestFocus();

        choose_branch_bank_recycler.setAdapter(chooseBankAdapter);

        // The adapter is set before the dialog is built. createBottomMoreThanHalfDialog also
        // receives the recycler.
        chooseBranchBankDialog = PopWindowUtils.createBottomMoreThanHalfDialog(this, pop_choose_branch_bank, choose_branch_bank_recycler);

        choose_bank_branch_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String bankName = choose_bank_branch_edit.getText().toString();
                // search only once at least two characters are entered
                if (TextUtils.isEmpty(bankName) || bankName.length() < 2) {
                    return;
                }

                // Each new query asks for the current page, which is reset when the chooser is
                // opened again.
                QueryBankList(bankName, bankBranchPageNum, 20);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Posts one search for bankName with the given page and page size. On code 0 with state 200
     * the results replace bankList. Any other reply changes nothing and shows nothing, while a
     * transport failure shows a toast.
     */
    private void QueryBankList(String bankName, int pageNum, int pageSize) {
        Map<String, String> bankListMap = new HashMap<>();
        bankListMap.put("bankName", bankName);
        bankListMap.put("pageNum", pageNum + "");
        bankListMap.put("pageSize", pageSize + "");

        MyOkhttpUtils_.start_body( AddWorkerByHand2Activity.this, bankListMap, "https://api.bookkeeping.example/systemset/bank-service/serchBank", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddWorkerByHand2Activity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                SearchBankData_ searchBankData_ = new MyOkhttpUtils_<SearchBankData_>().getGsonClass(response, SearchBankData_.class);
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchBankData_.getCode() == 0 && searchBankData_.getState() == 200) {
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
     * Deletes the department at position on the server. On code 0 it removes the entry at that
     * same index from positionList and refreshes the adapter.
     */
    private void DeletePosition(int position) {
        Department_ department_ = positionList.get(position);
        Map<String, String> deletePositionMap = new HashMap<>();
        deletePositionMap.put("userId", SharedPreferenceUtils.getUserId(this));
        deletePositionMap.put("departmentId", department_.getDepartmentId() + "");
        deletePositionMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));

        MyOkhttpUtils_.start_body( this,deletePositionMap,"https://api.bookkeeping.example/usermanager/enterprise-service/deleteEnterpriseDepartment","application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddWorkerByHand2Activity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            positionList.remove(position);
                            positionAdapter.notifyDataSetChanged();
                            Toast.makeText(AddWorkerByHand2Activity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddWorkerByHand2Activity.this,  "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private View modify_position_view;

    /**
     * Popup for adding or editing a department, with name, function and direction choices. With
     * isModifyDepartment it preselects from positionList at position and saves through
     * ModifyDepartment. Otherwise save goes to onClick's modify_position_save branch.
     */
    private void showModifyPositionPopWindow(boolean isModifyDepartment, int position) {

        modify_position_view = PopWindowUtils.inflatePopView(this,R.layout.pop_modify_position);
        modify_position_name = modify_position_view.findViewById(R.id.modify_position_name);
        modify_position_view.findViewById(R.id.pop_modify_position_container).setOnClickListener(this);
        modify_position_view.findViewById(R.id.modify_position_cancel).setOnClickListener(this);
        feiyonghuaBtn =modify_position_view.findViewById(R.id.modify_radio_feiyonghua);
        modify_develop_group=modify_position_view.findViewById(R.id.modify_develop_group);
        if (isModifyDepartment) {
            final Department_ department_ = positionList.get(position);
            // The edited department's direction is loaded into the shared rdDirection, so it is
            // sent again unless the user changes it.
            rdDirection=department_.getRdDirection();
            if(rdDirection==10){
                //费用化
                ((RadioButton) modify_position_view.findViewById(R.id.modify_radio_feiyonghua)).setChecked(true);

            }else if (rdDirection==11){
                //资本化
                ((RadioButton) modify_position_view.findViewById(R.id.modify_radio_zibenhua)).setChecked(true);


            }
            departmentFuncitonType = department_.getDepartmentFuncitonType();
            // Only the develop function (12) shows the direction group; 10 and 11 hide it.
            switch (departmentFuncitonType) {
                case 10:
                    modify_develop_group.setVisibility(View.GONE);
                    ((RadioButton) modify_position_view.findViewById(R.id.modify_radio_sell)).setChecked(true);
                    break;
                case 11:
                   modify_develop_group.setVisibility(View.GONE);
                    ((RadioButton) modify_position_view.findViewById(R.id.modify_radio_manager)).setChecked(true);
                    break;
                case 12:
                   modify_develop_group.setVisibility(View.VISIBLE);
                    ((RadioButton) modify_position_view.findViewById(R.id.modify_radio_develop)).setChecked(true);
                    break;
            }
            modify_position_name.setText(department_.getDepartmentName());
            modify_position_view.findViewById(R.id.modify_position_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModifyDepartment(position);
                }
            });


        } else {
            //添加部门
            modify_position_view.findViewById(R.id.modify_position_save).setOnClickListener(this);
        }

        ((RadioGroup)modify_position_view.findViewById(R.id.modify_develop_radiogroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.modify_radio_feiyonghua:
                        rdDirection=10;
                        break;
                    case R.id.modify_radio_zibenhua:
                        rdDirection=11;
                        break;
                }
            }
        });

        ((RadioGroup) modify_position_view.findViewById(R.id.modify_position_radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Function choices also set the shared departmentFuncitonType, which both save paths
            // send.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.modify_radio_develop:
                        modify_develop_group.setVisibility(View.VISIBLE);
                        departmentFuncitonType = 12;
                        break;
                    case R.id.modify_radio_manager:
                        modify_develop_group.setVisibility(View.GONE);
                        departmentFuncitonType = 11;
                        break;
                    case R.id.modify_radio_sell:
                        modify_develop_group.setVisibility(View.GONE);
                        departmentFuncitonType = 10;
                        break;
                }
            }
        });

        SoftInputShelterUtils.letSoftInputDontShelterView(modify_position_view,modify_position_view);
        // The popup is shown over add_worker_last_container.
        modify_position_popWindow = PopWindowUtils.createPopWindow(this, modify_position_view,add_worker_last_container);
    }



    /**
     * Sends the name from modify_position_name with the current function type and direction for
     * the department at position. On code 0 it renames the local entry and closes both the popup
     * and the alert. Other codes leave everything open with no message.
     */
    private void ModifyDepartment(int position) {
        final String positionName = modify_position_name.getText().toString();
        if (TextUtils.isEmpty(positionName)) {
            Toast.makeText(this, "未填写部门名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The entry is captured now, so the callback renames this same object even if the list
        // changes meanwhile.
        final Department_ department_ = positionList.get(position);
        Map<String, String> modifyDepartmentMap = new HashMap<>();
        modifyDepartmentMap.put("userId", SharedPreferenceUtils.getUserId(this));
        modifyDepartmentMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        modifyDepartmentMap.put("departmentId", department_.getDepartmentId() + "");
        modifyDepartmentMap.put("departmentName", positionName);
        modifyDepartmentMap.put("departmentFuncitonType", departmentFuncitonType + "");
        modifyDepartmentMap.put("rdDirection",rdDirection+"");
        MyOkhttpUtils_.start_body( this,modifyDepartmentMap, "https://api.bookkeeping.example/usermanager/enterprise-service/modifyEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "ModifyDepartment onFailure: " + e.getMessage());
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddWorkerByHand2Activity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            // Only the name is updated locally. The function type and direction
                            // sent to the server are not copied into the local entry.
                            department_.setDepartmentName(positionName);
                            positionAdapter.notifyDataSetChanged();
                            PopWindowUtils.dismissPopWindow(modify_position_popWindow);
                            PopWindowUtils.dismissAlertDialog(modify_position_alert);
                            Toast.makeText(AddWorkerByHand2Activity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When PopWindowUtils.dismissPopWindow reports true for the position popup, the back press
        // is consumed. Otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PopWindowUtils.dismissPopWindow(set_position_popWindow)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result with this code updates the record's department from the returned extras. A
        // missing type or id becomes -1.
        if (resultCode == modifyDepartment_result) {
            int departmentType = data.getIntExtra("departmentType", -1);
            long departmentId = data.getLongExtra("departmentId", -1);
            String departmentText = data.getStringExtra("departmentText");
            workerInfo_.setDepartmentFuncitonType( departmentType+"");
            workerInfo_.setDepartmentId( departmentId+"");
            TextViewUtils_.setText(add_byhand_department,departmentText);
        }
        // Code 21 is the one-inch photo. When data is null no picture came back, and nothing is
        // uploaded.
        if (requestCode == 21) {
            Log.d(TAG, "onActivityResult: ");
            if (data != null) {
                // The selector's result arrives as a PictureBean under "picture_result". Its path
                // is uploaded as a file together with the stored user and enterprise ids.
                PictureBean pictureBean = (PictureBean) data.getParcelableExtra("picture_result");
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG,"path:"+path+"file:"+file.length());
                MyOkhttpUtils_.upLoadOneCunPic( this,"https://api.bookkeeping.example/usermanager/employee/v1/uploadInchPhoto", file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        Log.d(TAG, "upLoadOneCunPic onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        // An unreadable reply ends here with no message; only a parsed reply shows
                        // success or failure.
                        if (result_==null){
                            return;
                        }

                        AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    Toast.makeText(AddWorkerByHand2Activity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(AddWorkerByHand2Activity.this,"请求失败",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });


            }
        }

        if (requestCode == 22) {

            if (data != null) {
                PictureBean pictureBean = (PictureBean) data.getParcelableExtra("picture_result");
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG,"path:"+path+"file:"+file.length());

                // idCardFront marks this upload as the front side.
                MyOkhttpUtils_.upLoadIdCardPic( this,"https://api.bookkeeping.example/usermanager/employee/v2/uploadIDCard", idCardFront,file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        Log.d(TAG, "uploadidcard_front onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        if (result_==null){
                            return;
                        }

                        AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    Toast.makeText(AddWorkerByHand2Activity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(AddWorkerByHand2Activity.this,"请求失败",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });


            }
        }
        if (requestCode == 23) {

            if (data != null) {
                PictureBean pictureBean = (PictureBean) data.getParcelableExtra("picture_result");
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG,"path:"+path+"file:"+file.length());

                // Same endpoint as the front side, told apart only by idCardBack.
                MyOkhttpUtils_.upLoadIdCardPic( this, "https://api.bookkeeping.example/usermanager/employee/v2/uploadIDCard", idCardBack,file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        Log.d(TAG, "uploadidcard_front onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        if (result_==null){
                            return;
                        }

                        AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    Toast.makeText(AddWorkerByHand2Activity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(AddWorkerByHand2Activity.this,"请求失败",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });


            }
        }



        if (requestCode == 24) {
            if (data != null) {
                PictureBean pictureBean = (PictureBean) data.getParcelableExtra("picture_result");
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG,"path:"+path+"file:"+file.length());
                // Both diploma images share one endpoint. xueweizheng_flag_1 here and
                // biyezhneg_flag_2 for code 25 tell them apart.
                MyOkhttpUtils_.upLoadIdCardPic( this,  "https://api.bookkeeping.example/usermanager/employee/v2/updateDiplomaImge",xueweizheng_flag_1, file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        Log.d(TAG, "xueweizheng_flag_1 onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        if (result_==null){
                            return;
                        }

                        AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    Toast.makeText(AddWorkerByHand2Activity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(AddWorkerByHand2Activity.this,"请求失败",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
            }

        }
        if (requestCode == 25) {
            if (data != null) {
                PictureBean pictureBean = (PictureBean) data.getParcelableExtra("picture_result");
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG,"path:"+path+"file:"+file.length());
                MyOkhttpUtils_.upLoadIdCardPic( this, "https://api.bookkeeping.example/usermanager/employee/v2/updateDiplomaImge", biyezhneg_flag_2,file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        Log.d(TAG, "biyezhneg_flag_2 onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        if (result_==null){
                            return;
                        }

                        AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    Toast.makeText(AddWorkerByHand2Activity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(AddWorkerByHand2Activity.this,"请求失败",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
            }

        }



    }




    /**
     * Builds the department chooser. The list is emptied and queryDepartment refills it
     * asynchronously. A tap assigns the department to the record, and a long tap offers modify or
     * delete.
     */
    private void showSetDepartmentWindow() {
        View choose_department = PopWindowUtils.inflatePopView(this, R.layout.choose_department);

        choose_department.findViewById(R.id.c_department_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(choose_department_dialog);
            }
        });
        choose_department.findViewById(R.id.c_department_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDepartmentWindow(true, -1);
            }
        });
        c_department_recycler = (RecyclerView) choose_department.findViewById(R.id.c_department_recycler);
        // The list instance is reused across openings, and a new adapter is built over it each
        // time.
        if (positionList == null) {
            positionList = new ArrayList<>();

        } else {
            positionList.clear();
        }
        positionAdapter = new RecyclerAdapter(positionList, 66);
        c_department_no_data = (TextView) choose_department.findViewById(R.id.c_department_no_data);
        c_department_recycler.setAdapter(positionAdapter);
        positionAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Department_ department_ = positionList.get(position);
                departmentType = department_.getDepartmentFuncitonType();
                String departmentText = department_.getDepartmentName() + "-" + DepartmentTypeUtils_.getDepartmentFuntionType("" + departmentType);
                workerInfo_.setDepartmentFuncitonType("" + departmentType);
                // The id is written as a string, like the function type.
                workerInfo_.setDepartmentId("" + positionList.get(position).getDepartmentId());
                TextViewUtils_.setText(add_byhand_department, departmentText);
                PopWindowUtils.dismissAlertDialog(choose_department_dialog);
            }
        });


        positionAdapter.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, View view) {

                View pop_add_delete = PopWindowUtils.inflatePopView(AddWorkerByHand2Activity.this, R.layout.pop_add_delete);
                pop_add_delete.findViewById(R.id.pop_add_delete_modify).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Editing goes through the add-department dialog in modify mode, with the
                        // index of the long-tapped row.
                        showAddDepartmentWindow(false, position);
                        PopWindowUtils.dismissAlertDialog(pop_add_deleteDialog);
                    }
                });
                pop_add_delete.findViewById(R.id.pop_add_delete_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list and adapter are passed in, so the delete acts on the instances
                        // current at the moment of the tap.
                        DeleteDepartment(position, positionList, positionAdapter, AddWorkerByHand2Activity.this);
                        PopWindowUtils.dismissAlertDialog(pop_add_deleteDialog);
                    }
                });
                pop_add_deleteDialog = PopWindowUtils.createBottomDialog(AddWorkerByHand2Activity.this, pop_add_delete);
            }
        });
        // The query starts before the dialog is created. Its reply fills the list later, or leaves
        // it empty on failure.
        queryDepartment();
        choose_department_dialog = PopWindowUtils.createBottomDialog(this, choose_department);

    }

    /**
     * Fetches the enterprise's departments and replaces positionList with them, marking those that
     * match the department row's current text. A null or non-zero reply is ignored without a
     * message, and a transport failure is only logged.
     */
    private void queryDepartment() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body( this,map, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final DepartmentList_ departmentList_ = new MyOkhttpUtils_<DepartmentList_>().getGsonClass(response, DepartmentList_.class);
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (departmentList_ == null || departmentList_.getCode() != 0) {
                            return;
                        }

                        List<Department_> departmentListData = departmentList_.getData();
                        positionList.removeAll(positionList);
                        for (int i = 0; i < departmentListData.size(); i++) {
                            // With an empty department row the loop stops at once and nothing is
                            // marked. A department is marked when its name equals the row text or
                            // is contained in it: a row showing "Finance-" followed by a function
                            // label marks the department named "Finance".
                            String positionName = add_byhand_department.getText().toString();
                            if (TextUtils.isEmpty(positionName)) {
                                break;
                            }
                            if (departmentListData.get(i).getDepartmentName().equals(positionName) || positionName.contains(departmentListData.get(i).getDepartmentName())) {
                                departmentListData.get(i).setNeedChangeState(true);
                            }

                        }
                        // Entries are added after marking, so the marks travel with them.
                        AddWorkerByHand2Activity.this.positionList.addAll(departmentListData);

                        // An empty result hides the list and shows the no-data view.
                        // notifyDataSetChanged runs only when there are rows.
                        if (positionList.size() == 0) {
                            c_department_recycler.setVisibility(View.GONE);
                            c_department_no_data.setVisibility(View.VISIBLE);
                        } else {
                            c_department_recycler.setVisibility(View.VISIBLE);
                            c_department_no_data.setVisibility(View.GONE);
                            positionAdapter.notifyDataSetChanged();

                        }
                    }
                });

            }
        });
    }


    /**
     * Dialog with a name field and three function controls. isAdd true adds a department; false
     * edits the one at position, whose name is prefilled.
     */
    private void showAddDepartmentWindow(boolean isAdd, int position) {

        View add_department = PopWindowUtils.inflatePopView(AddWorkerByHand2Activity.this, R.layout.add_department);
        pop_mp2_new_department_name_edit = add_department.findViewById(R.id.pop_mp2_new_department_name_edit);
        if (!isAdd) {
            pop_mp2_new_department_name_edit.setText(positionList.get(position).getDepartmentName());
        }
        pop_mp2_new_department_name_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done key only reminds the user to pick a function, since picking one is what
                // submits. Returning true keeps the editor from its own done handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Toast.makeText(AddWorkerByHand2Activity.this, "请选择部门职能", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
                pop_mp2_manage = add_department.findViewById(R.id.pop_mp2_manage);
                pop_mp2_manage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a function is what submits the form; there is no separate save
                        // button. Each function sends an add or a modify request depending on
                        // isAdd. All three set
                        // departmentFuncitonType first, because both request builders read that
                        // field.
                        departmentFuncitonType = 11;
                        TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.white_stroke_1);
                        TextViewUtils_.setTextBackgroud(pop_mp2_manage, R.drawable.blue_solid_1);
                        lastTextView = pop_mp2_manage;
                        if (isAdd) {
                            addDepartment();
                        } else {
                            // ModifyDepartment reads modify_position_name, so it is pointed at
                            // this dialog's field first.
                            modify_position_name = pop_mp2_new_department_name_edit;
                            ModifyDepartment(position);
                        }
                        pop_mp2_manage.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
                        pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));

                        // Only this control closes the dialog right away. Sell and develop leave
                        // closing to the success handler of the request they send.
                        PopWindowUtils.dismissAlertDialog(modify_position_alert);
                    }
                });
                pop_mp2_sell = add_department.findViewById(R.id.pop_mp2_sell);
                pop_mp2_sell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        departmentFuncitonType = 10;
                        TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.white_stroke_1);
                        TextViewUtils_.setTextBackgroud(pop_mp2_sell, R.drawable.blue_solid_1);
                        lastTextView = pop_mp2_sell;
                        Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                        if (isAdd) {
                            addDepartment();
                        } else {
                            modify_position_name = pop_mp2_new_department_name_edit;
                            ModifyDepartment(position);
                        }

                        pop_mp2_sell.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                        pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
                    }
                });
                pop_mp2_develop = add_department.findViewById(R.id.pop_mp2_develop);
                pop_mp2_develop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        departmentFuncitonType = 12;
                        TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.white_stroke_1);
                        TextViewUtils_.setTextBackgroud(pop_mp2_develop, R.drawable.blue_solid_1);
                        lastTextView = pop_mp2_develop;
                        Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);

                        if (isAdd) {
                            addDepartment();
                        } else {
                            modify_position_name = pop_mp2_new_department_name_edit;
                            ModifyDepartment(position);
                        }

                        pop_mp2_develop.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                        pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
                    }
                });
                // On dismiss the soft keyboard is hidden, and the window is set to keep it hidden.
                modify_position_alert = PopWindowUtils.createBottomDialog(AddWorkerByHand2Activity.this, add_department, new PopWindowUtils.DismissWindowListener() {
                    @Override
                    public void dismissWindowListener() {
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        im.hideSoftInputFromWindow(pop_mp2_new_department_name_edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                });
        pop_mp2_new_department_name_edit.requestFocus();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                PopWindowUtils.switchKeyboard(AddWorkerByHand2Activity.this);
            }
        }, 300);
    }

    /**
     * Sends a new department with the current function type and direction. On code 0 it queries
     * the whole list again rather than inserting locally, so the list reflects the server. Other
     * codes show a toast and keep the dialog open.
     */
    private void addDepartment() {
        String newDepartmentName = pop_mp2_new_department_name_edit.getText().toString();
        if (TextUtils.isEmpty(newDepartmentName)) {
            Toast.makeText(this, "请先输入部门名称", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> departmentMap = new HashMap<>();
        departmentMap.put("departmentName", newDepartmentName);
        departmentMap.put("rdDirection",rdDirection+"");
        departmentMap.put("departmentFuncitonType", departmentFuncitonType + "");
        departmentMap.put("userId", SharedPreferenceUtils.getUserId(this));
        departmentMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));

        MyOkhttpUtils_.start_body( this,departmentMap, "https://api.bookkeeping.example/usermanager/enterprise-service/addEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AddNewDepartment_ addNewDepartment_ = new MyOkhttpUtils_<AddNewDepartment_>().getGsonClass(response, AddNewDepartment_.class);
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (addNewDepartment_.getCode() == 0) {
                            queryDepartment();
                            // This refresh runs before the new query's reply, so it redraws the
                            // current list. The reply refreshes again when it has rows.
                            positionAdapter.notifyDataSetChanged();
                            PopWindowUtils.dismissAlertDialog(modify_position_alert);
                        }else{
                            Toast.makeText(AddWorkerByHand2Activity.this,"添加失败，请稍后再试",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    /**
     * Deletes the department at position. On code 0 it removes that index from the given list and
     * refreshes the given adapter. A failure code shows the server's message.
     */
    private void DeleteDepartment(int position, List<Department_> positionList, RecyclerAdapter positionAdapter, Context context) {
        final Department_ department_ = positionList.get(position);
        Map<String, String> deletePositionMap = new HashMap<>();
        deletePositionMap.put("userId", SharedPreferenceUtils.getUserId(context));
        deletePositionMap.put("departmentId", department_.getDepartmentId() + "");
        deletePositionMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        MyOkhttpUtils_.start_body( this,deletePositionMap, "https://api.bookkeeping.example/usermanager/enterprise-service/deleteEnterpriseDepartment","application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                AddWorkerByHand2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            positionList.remove(position);
                            positionAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,  "请求失败:" + result_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


}
