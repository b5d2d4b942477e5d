/*
 * Collects one employee record and submits it to the server: identity document, addresses, bank
 * details, contract, probation, tax flags, subsidies, department and scanned images. onCreate
 * reads mode flags and the starting WorkerInfo_ from the intent, parses the region and nation JSON
 * on a worker thread, and then binds views, wires listeners and fills data on the UI thread. Each
 * picker dialog writes its choice into the shared workerInfo_ object or into fields such as
 * province, dismissTime or the image URLs. The next button validates the form, copies the text
 * fields over and calls startPost, whose endpoint depends on the mode flags.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.AddEmployee_;
import com.zenvevia.jizhang.jizhang.bean_.AddNewDepartment_;
import com.zenvevia.jizhang.jizhang.bean_.DepartmentList_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkInfoResult_;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Nation_bean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.TaxReason_;
import com.zenvevia.jizhang.jizhang.bean_.UploadDegreeeImg;
import com.zenvevia.jizhang.jizhang.bean_.UploadDiplomaImage;
import com.zenvevia.jizhang.jizhang.bean_.UploadHeadOne;
import com.zenvevia.jizhang.jizhang.bean_.UploadIdCardFeverse;
import com.zenvevia.jizhang.jizhang.bean_.UploadIdcardImgFront;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.mywheelview.IWheelViewSelectedListener;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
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
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;
import java.io.File;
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
 * Registers itself as the click listener for the main form buttons and for several buttons inside
 * pop-ups, such as the probation confirm and the identity save and cancel. All of those clicks
 * land in the single switch in onClick.
 */
public class AddWorkerByHandActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Public integer codes that other classes can read. Inside this class the request and result
     * codes are written as literals (21–25, 31, 101) in PictureSelector.create and
     * onActivityResult, so editing these constants alone changes no behaviour here.
     */
    public static final int AddWorkerByHandActivity_31 = 31;
    public static final int AddWorkerByHandActivity_add_new_worker_1 = 1;
    public static final int AddWorkerByHandActivity_chooseMonth_94 = 94;
    public static final int AddWorkerByHandActivity_education_39 = 39;
    public static final int AddWorkerByHandActivity_position_66 = 66;
    public static final int TaxReason_99 = 99;

    /**
     * Private codes whose values 22–25 equal the literals passed to PictureSelector.create and
     * tested in onActivityResult. Those call sites use the literals, not these names.
     */
    private final static int handle_nation_data = 1;
    private final static int Select_idcard_front_Reuqest_code = 22;
    private final static int Select_idcard_back_Reuqest_code = 23;
    private final static int Select_xueweizheng_Reuqest_code = 24;
    private final static int Select_biyezheng_Reuqest_code = 25;

    private TextView ab_alone;
    private TextView ab_connect_address;
    private EditText ab_connect_detail_address;
    private TextView ab_deform;
    private EditText ab_deform_num;
    private TextView ab_expect_leave_time;
    private TextView ab_first_come_time;
    private TextView ab_martyr;
    private EditText ab_martyr_num;
    private TextView ab_minu_money;
    private EditText ab_often_detail_live;
    private TextView ab_often_live;
    private EditText ab_other_cnum;
    private TextView ab_other_ctype;
    private View ad_foreginer_group;
    private EditText ad_private_invest;
    private TextView add_byhand_agreement_time;
    private TextView add_byhand_agreement_type;
    private EditText add_byhand_bank;
    private EditText add_byhand_bank_num;
    private TextView add_byhand_bank_province;
    private TextView add_byhand_birthday;
    private TextView add_byhand_born_loc;
    private EditText add_byhand_chinaname;
    private TextView add_byhand_department;
    private View add_byhand_department_group;
    private TextView add_byhand_education;
    private TextView add_byhand_huji;
    private EditText add_byhand_huji_detail;
    private TextView add_byhand_hukou;
    private EditText add_byhand_id_num;
    private TextView add_byhand_id_type;
    private TextView add_byhand_idcard;
    private TextView add_byhand_identify;
    private TextView add_byhand_job;
    private TextView add_byhand_jobtime;
    private EditText add_byhand_name;
    private TextView add_byhand_national;
    private TextView add_byhand_one_pic;
    private EditText add_byhand_phone;
    private EditText add_byhand_position_name;
    private TextView add_byhand_position_name_pic;
    private TextView add_byhand_position_state;
    private TextView add_byhand_probation_period;
    private EditText add_byhand_salary;
    private EditText add_byhand_school;
    private TextView add_byhand_sex;
    private TextView add_invert_percent;
    private TextView add_lastTextView;
    private TextView add_pop_mp2_develop;
    private TextView add_pop_mp2_manage;
    private TextView add_pop_mp2_sell;
    private View add_work_expand_container;
    private InterceptTouchConstrainLayout add_worker_byhand_container;
    private TextView add_worker_top;
    /**
     * Contract type labels. They are built once from DataTagUtils_.getContractTypeStrings() the
     * first time the contract picker opens and reused afterwards.
     */
    private List<String> agreementTypeList;
    /**
     * Wheel index of the contract term picker. Index 0 is "1年", and the confirm handler stores
     * index + 1, so index 2 becomes contract term "3".
     */
    private int agreementYearPosition;
    private String areaId;
    private ImageView aw_expand_img;
    private View aw_huji_container;
    private TextView aw_job_market_situation;
    private View aw_otherc_group;
    private TextView aw_probation_period_salary;
    private ScrollView aw_scroll;
    private TextView aw_subsidy;
    private TextView aw_tax_reason;
    private String bank_city;
    private String bank_county;
    private String bank_province;
    private String bank_province_id;
    private View c_department_no_data;
    private RecyclerView c_department_recycler;
    private RecyclerAdapter chooseAdapter;
    private AlertDialog chooseProbationPeriodDialog;
    private AlertDialog choose_department_dialog;
    private PopupWindow choose_department_popwindow;
    private VerticalScrollConstrainLayout choose_education_View;
    private AlertDialog choose_education_alert;
    private AlertDialog choose_education_dialog;
    private PopupWindow choose_education_popWindow;
    private VerticalScrollConstrainLayout choose_hukou_view;
    private RecyclerAdapter choossAdapter;
    private String city;
    private AlertDialog cityDialog;
    private String cityId;
    private String connect_city;
    private String connect_cityId;
    private String connect_county;
    private String connect_countyId;
    private String connect_province;
    private String connect_provinceId;
    private String county;
    /**
     * Function type of the department being added or edited. 0 means none chosen, and the sell,
     * manage and develop buttons set 10, 11 and 12. addDepartment refuses 0, and ModifyDepartment
     * refuses anything below 10.
     */
    private int departmentFuncitonType;
    private int departmentType;
    /**
     * Resignation date picked in yyyy-MM-dd form. When it is non-empty, the next button sets
     * status 2 and asks for confirmation, and the extra checks for non-ID-card documents are
     * skipped.
     */
    private String dismissTime;
    private List<String> educationList;
    private String end_day;
    private String end_month;
    private String end_year;
    private RadioButton feiyonghuaBtn;
    private String foreigner_city;
    private String foreigner_county;
    private String foreigner_province;
    private ImageView headOneImg;
    /**
     * One-based document type, equal to the list position in init_ctype plus one; list position 4,
     * the foreign passport, gives 5. Submission raises any value below 1 to 1.
     */
    private int idType;
    private ImageView idcard_back_img;
    private AlertDialog identifyDialog;
    /**
     * Stake amount typed in the identity dialog. The next button copies it into workerInfo_, but
     * its later setInvestMoney call with the private-invest field replaces it.
     */
    private String inputMoney;
    private AlertDialog intern_dialog;
    private String investPercent;
    /**
     * Row text last selected on a wheel built by the three-argument initWheelView. That overload
     * first sets it to the first row, so confirming without scrolling yields the first entry.
     */
    private String investSelectItem;
    private boolean isAddWorker;
    private boolean isBorn;
    private boolean isDismissed;
    private boolean isJoin;
    private boolean isModify;
    /**
     * 是否是个人身份打开
     */
    private boolean isUser;
    private boolean is_modify_manager;
    private TextView lastTextView;
    private List<String> listHukou;
    private Dialog modifySubsidyDialog;
    private AlertDialog modifySubsidyTipsDialog;
    private View modify_develop_group;
    private AlertDialog modify_position_alert;
    private EditText modify_position_name;
    private View modify_position_view;
    /**
     * Rows of the subsidy dialog: the enterprise's subsidy types plus one blank row for a new
     * entry. The adapter's name and money edit maps are keyed by the row index in this list.
     */
    private List<QuerySubsidy_.SubsidyCompany> msList;
    /**
     * Countries parsed from nation_.json on the startup thread. The nation pickers store the
     * chosen row as index + 1, and refreshUI looks stored codes up in this list.
     */
    List<Nation_bean> nationBeanList;
    private AlertDialog nationDialog;
    /**
     * Row of nationBeanList picked in initNationPop. For the Hong Kong/Macau document type, the
     * two wheel rows are mapped to list indices 3 and 1.
     */
    private int nationPosition;
    private PopupWindow oneCunPopWindow;
    /**
     * Province, city and area data filled by PickViewUtils_.initJsonData on the startup thread.
     * options2Items[p] and options3Items[p][c] hold the display names under province p and city c,
     * while the codes are read from the nested objects in options1Items.
     */
    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private AlertDialog pop_add_deleteDialog;
    private AlertDialog pop_choose_pcc_dialog;
    private View pop_mp2_add;
    private TextView pop_mp2_department_name_t;
    private TextView pop_mp2_develop;
    private TextView pop_mp2_manage;
    private TextView pop_mp2_sell;
    private EditText pop_mp3_new_department_name_edit;
    private RecyclerView pop_pay_way_recycler;
    private TextView pop_private_invest_sure;
    private MyWheelView pop_private_nation_w;
    private RecyclerView pop_ps_recycler;
    private View pop_set_position_View;
    private View pop_tips_modify_subsidy;
    private ImageView pop_upload_diploma_back_pic;
    private ImageView pop_upload_diploma_front_pic;
    private ImageView pop_upload_idcard_front_pic;
    private RecyclerAdapter positionAdapter;
    /**
     * Shared list behind the department adapter. Both department windows clear it, and
     * queryDepartment refills it in place, so the adapter keeps seeing the same list object.
     */
    private List<Department_> positionList; //  所有部门
    /**
     * Row chosen in the probation salary wheel. It is set to the preselected row before the wheel
     * is built and read when the confirm button is pressed.
     */
    private int probation_period_salary_position;
    private String province;
    private String provinceId;
    private RecyclerAdapter psAdapter;
    private SafeKeyboard safeKeyboard;
    private PopupWindow set_position_popWindow;
    private RecyclerView set_position_recycler;
    private View set_position_view;
    private String start_day;
    private String start_month;
    private String start_year;
    private List<QuerySubsidy_.SubsidyCompany> subsidyCompanyList;
    private List<QuerySubsidy_.Subsidy> subsidyList;
    private SafeKeyboard subsidy_safeKeyboard;
    /**
     * Number of checked tax reasons in the open dialog. It decides whether the tax reason label
     * reads "已设置" or stays blank.
     */
    private int tax_record_checkNums;
    private AlertDialog timeDialog;
    private PopupWindow uploadDialomaPopWindow;
    private PopupWindow uploadIdCardPopWindow;
    private String workerIdentify;
    private WorkerInfo_ workerInfo_;
    private VerticalScrollConstrainLayout worker_identify_view;
    /**
     * Flags sent to the ID card upload endpoint to tell the front ("1") from the back ("2"). The
     * URL fields next to them keep what the server returns, and the next button copies those URLs
     * into workerInfo_.
     */
    private String idCardFront = "1";
    private String idCardFrontUrl = "";
    private String idCardBack = "2";
    private String idCardBackUrl = "";
    /**
     * Server URLs of the diploma and degree images. They stay empty until refreshUI loads them or
     * an upload in onActivityResult succeeds.
     */
    private String diplomaImgUrl = "";
    private String degreeImgUrl = "";
    /**
     * Flags sent with the diploma and degree uploads. Request 24 sends "1" and stores the result
     * in degreeImgUrl; request 25 sends "2" and stores it in diplomaImgUrl.
     */
    private String xueweizheng_flag_1 = "1";
    private String biyezhneg_flag_2 = "2";
    /**
     * Probation picker state. The begin year is the first entry of both year wheels, and the month
     * and day values are zero-based wheel indices. These defaults apply only until
     * chooseProbationPeriod parses the job date and the stored end date.
     */
    private int onTrialTermBegin_year = 2000;
    private int onTrialTermBegin_month = 0;
    private int onTrialTermBegin_day = 0;
    private int onTrialTerm_end_month = 0;
    private int onTrialTerm_end_day = 0;
    private int onTrialTerm_end_year = 2001;
    private String TAG = "jyl_AddWorkerByHandActivity";
    private int checkedPosition = -1;
    /**
     * Sent as rdDirection with every department add and modify request.
     */
    private int rdDirection = 10;
    private String headOneUrl = "";
    /**
     * Layout used when the activity is not opened in user mode.
     */
    private int layout_id = R.layout.activity_add_worker_all;
    /**
     * Huji picker positions. city_position holds the province index chosen on the first wheel, and
     * area_position holds the city index chosen on the second; the area wheel's listener uses both
     * to find the area code.
     */
    private int city_position = 0;
    private int area_position = 0;
    /**
     * Used in showAddDepartmentWindow to post the keyboard switch 300 ms after the dialog appears.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    /**
     * Selected document type as a zero-based list index: 0 resident ID card, 1 Chinese passport, 2
     * Hong Kong/Macau pass, 3 Taiwan pass, 4 foreign passport; -1 until one is chosen or loaded.
     * It decides whether nationality is fixed and which nations the wheel offers.
     */
    private int ctype_position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before setContentView, because isUser, which it reads from the intent, selects
        // the layout.
        initData();
        if (isUser) {
            // initUI and initUI_All look up the same ids whichever layout is set, and findViewById
            // returns null for any id the chosen layout lacks.
            setContentView(R.layout.acitivty_add_worker_isuser);
        } else {
            setContentView(layout_id);
        }
        // 省市区和民族数据在后台线程解析，完成后再初始化界面
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fills the three lists created in initData in place, so code holding them sees
                // the data once parsing ends.
                PickViewUtils_.initJsonData(AddWorkerByHandActivity.this, options1Items, options2Items, options3Items);
                nationBeanList = PickViewUtils_.parseNationData(AddWorkerByHandActivity.this, "nation_.json");
                // All view binding waits until parsing is done, so refreshUI and the pickers can
                // rely on nationBeanList and the region lists. Until then no field listener
                // exists, so nothing can open a picker early.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: initUI binds the core fields and may start the server
                        // reload, initUI_All binds the rest, initClick wires listeners to views
                        // from both, and initDataUI fills data. The reload's callback reaches
                        // refreshUI later through runOnUiThread, after initUI_All has already run
                        // in this same runnable.
                        initUI();
                        initUI_All();
                        initClick();
                        initDataUI();
                    }
                });
            }
        }).start();

    }

    /**
     * Fills the form for the two read-only cases. A dismissed employee is shown from the intent
     * JSON, and a user opening their own record fetches it from the server; both paths hide the
     * next button. Modify modes are loaded from initUI instead.
     */
    private void initDataUI() {
        if (isDismissed) {
            add_worker_top.setText("个人信息");
            refreshUI();
            hidePointImg();
        } else if (isUser) {
            add_worker_top.setText("个人信息");
            initUserData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initClick() {

        // Toggles the extra section. The arrow icon and the position-state divider follow its
        // visibility.
        findViewById(R.id.add_worker_all_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (add_work_expand_container.getVisibility() == View.VISIBLE) {
                    add_work_expand_container.setVisibility(View.GONE);
                    aw_expand_img.setImageResource(R.drawable.big_down);
                    findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.VISIBLE);
                    add_work_expand_container.setVisibility(View.VISIBLE);
                    aw_expand_img.setImageResource(R.drawable.big_up);
                    // Scrolls after the next layout pass, when the newly shown section has a
                    // height, to bring part of it into view.
                    add_work_expand_container.post(new Runnable() {
                        @Override
                        public void run() {
                            aw_scroll.smoothScrollBy(0, 200);
                        }
                    });
                }
            }
        });
        // In user mode none of the picker listeners below are attached, so those fields do nothing
        // when tapped. The isUser checks inside the handlers stay as a second barrier.
        if (isUser) {

        } else {
            add_byhand_birthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isUser) {
                        return;
                    }
                    // The dialog is kept in timeDialog so the selection callback can dismiss it.
                    // The same field is reused by every date picker in this class.
                    timeDialog = PickViewUtils_.initDateTimePicker(AddWorkerByHandActivity.this, "出生日期", new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String time = DateUtils_.dateToString(date, "yyyy-MM-dd");
                            TextViewUtils_.setText(add_byhand_birthday, time);
                            PopWindowUtils.dismissAlertDialog(timeDialog);
                            // The date goes straight into workerInfo_. The next button does not
                            // read the birthday text again; it only checks that the text is
                            // non-empty for non-ID-card documents.
                            workerInfo_.setBirth(time);
                        }
                    });
                }
            });
            //选择性别
            add_byhand_sex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChooseSex(add_byhand_sex);
                }
            });
            /**
             * 选择补贴
             */
            aw_subsidy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSubsidyPop();
                }
            });
            // 合同期限
            add_byhand_agreement_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseAgreementTime(add_byhand_agreement_time);
                }
            });
            //  试用期薪资
            aw_probation_period_salary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePorbationPeriodSalary(aw_probation_period_salary);
                }
            });
            //  试用期
            add_byhand_probation_period.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseProbationPeriod(add_byhand_probation_period);
                }
            });
            ab_often_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initOftenLivePop();
                }
            });
            //  选择民族
            add_byhand_national.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNationPop(false);
                }
            });
            //  预计离境时间
            ab_expect_leave_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isUser) {
                        return;
                    }
                    // Passes today's date as the start of the selectable range and a date ten
                    // years later as its end.
                    timeDialog = PickViewUtils_.initSetDateTimePicker(DateUtils_.getYear(), DateUtils_.getMonth() - 1, DateUtils_.getDay(), DateUtils_.getYear() + 10, 1, 1, AddWorkerByHandActivity.this, "预计离境时间", new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String time = DateUtils_.dateToString(date, "yyyy-MM-dd");
                            TextViewUtils_.setText(ab_expect_leave_time, time);
                            PopWindowUtils.dismissAlertDialog(timeDialog);
                            workerInfo_.setEstimateLeaveTime(time);
                        }
                    });
                }
            });
            //   首次入境时间
            ab_first_come_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isUser) {
                        return;
                    }
                    timeDialog = PickViewUtils_.initDateTimePicker(AddWorkerByHandActivity.this, "首次入境时间", new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {

                            String time = DateUtils_.dateToString(date, "yyyy-MM-dd");
                            TextViewUtils_.setText(ab_first_come_time, time);
                            workerInfo_.setFirstEntryTime(time);
                            PopWindowUtils.dismissAlertDialog(timeDialog);
                        }
                    });
                }
            });
            //   选择银行省
            add_byhand_bank_province.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseBankProvince();
                }
            });
            // 证件类型
            if (TextUtils.isEmpty(workerInfo_.getJobTime())) {
                add_byhand_id_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Proceeds only when FastClick.isFastClick() returns true; a tap it
                        // rejects is dropped.
                        if (!FastClick.isFastClick()) {
                            return;
                        }
                        init_ctype(add_byhand_id_type);
                    }
                });
            } else {
                // The arrow is hidden through two lookups, one from the activity and one from the
                // form container.
                findViewById(R.id.add_byhand_id_type_img).setVisibility(View.GONE);
                PopWindowUtils.setVisibilityGone(add_worker_byhand_container, R.id.add_byhand_id_type_img);
            }

            // 选择就业状态
            add_byhand_job.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    init_jobType(add_byhand_job);
                }
            });
            //  联系地址
            ab_connect_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseConnectAddress();
                }
            });

            //   出生地址
            add_byhand_born_loc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same nation wheel as the nationality field, with isBorn true so the choice
                    // is written to the birth country instead.
                    initNationPop(true);
                }
            });

            //    其他证件类型
            ab_other_ctype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initOtherCType(ab_other_ctype);
                }
            });
            //    残疾类型
            ab_deform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDeform(ab_deform);
                }
            });
            // 烈属、军属
            ab_martyr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initMartyr(ab_martyr);
                }
            });
            //   独生子女
            ab_alone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initAlone(ab_alone);
                }
            });
            //  最低工资
            ab_minu_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initMinuMoney(ab_minu_money);
                }
            });
            //  投资比例
            add_invert_percent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initInvest(add_invert_percent);
                }
            });
            //  纳税原因
            aw_tax_reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initTaxReason(aw_tax_reason);
                }
            });
            //  就业市场情况
            aw_job_market_situation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initMarketSituation(aw_job_market_situation);
                }
            });
        }

    }

    /**
     * Binds the views that initClick and refreshUI use. It must run before both, or their view
     * fields are still null.
     */
    private void initUI_All() {
        aw_otherc_group = findViewById(R.id.aw_otherc_group);
        add_byhand_birthday = (TextView) findViewById(R.id.add_byhand_birthday);
        add_byhand_sex = (TextView) findViewById(R.id.add_byhand_sex);
        add_byhand_salary = (EditText) findViewById(R.id.add_byhand_salary);
        aw_subsidy = (TextView) findViewById(R.id.aw_subsidy);
        add_byhand_agreement_time = (TextView) findViewById(R.id.add_byhand_agreement_time);
        aw_probation_period_salary = (TextView) findViewById(R.id.aw_probation_period_salary);
        add_byhand_probation_period = (TextView) findViewById(R.id.add_byhand_probation_period);
        add_byhand_bank = (EditText) findViewById(R.id.add_byhand_bank);
        add_byhand_bank_num = (EditText) findViewById(R.id.add_byhand_bank_num);
        ad_private_invest = (EditText) findViewById(R.id.ad_private_invest);
        ab_martyr_num = (EditText) findViewById(R.id.ab_martyr_num);
        ab_deform_num = (EditText) findViewById(R.id.ab_deform_num);
        ab_martyr_num = (EditText) findViewById(R.id.ab_martyr_num);
        add_byhand_huji_detail = (EditText) findViewById(R.id.add_byhand_huji_detail);
        ab_other_cnum = (EditText) findViewById(R.id.ab_other_cnum);
        ab_connect_detail_address = (EditText) findViewById(R.id.ab_connect_detail_address);
        ab_often_detail_live = (EditText) findViewById(R.id.ab_often_detail_live);
        ab_often_live = (TextView) findViewById(R.id.ab_often_live);
        add_byhand_national = (TextView) findViewById(R.id.add_byhand_national);
        ab_expect_leave_time = (TextView) findViewById(R.id.ab_expect_leave_time);
        ab_first_come_time = (TextView) findViewById(R.id.ab_first_come_time);
        add_byhand_bank_province = (TextView) findViewById(R.id.add_byhand_bank_province);
        add_byhand_id_type = (TextView) findViewById(R.id.add_byhand_id_type);
        // Default label for a new record, which starts with idType 1. refreshUI replaces it for
        // loaded records.
        add_byhand_id_type.setText("居民身份证");
        ad_foreginer_group = findViewById(R.id.ad_foreginer_group);
        aw_huji_container = findViewById(R.id.aw_huji_container);
        add_byhand_job = (TextView) findViewById(R.id.add_byhand_job);
        ab_connect_address = (TextView) findViewById(R.id.ab_connect_address);
        add_byhand_born_loc = (TextView) findViewById(R.id.add_byhand_born_loc);
        aw_scroll = (ScrollView) findViewById(R.id.aw_scroll);
        add_work_expand_container = findViewById(R.id.add_work_expand_container);
        aw_expand_img = (ImageView) findViewById(R.id.aw_expand_img);
        ab_other_ctype = (TextView) findViewById(R.id.ab_other_ctype);
        ab_deform = (TextView) findViewById(R.id.ab_deform);
        ab_martyr = (TextView) findViewById(R.id.ab_martyr);
        ab_alone = (TextView) findViewById(R.id.ab_alone);
        ab_minu_money = (TextView) findViewById(R.id.ab_minu_money);
        add_invert_percent = (TextView) findViewById(R.id.add_invert_percent);
        aw_tax_reason = (TextView) findViewById(R.id.aw_tax_reason);
        aw_job_market_situation = (TextView) findViewById(R.id.aw_job_market_situation);
    }

    /**
     * Gender is stored as the one-based list position: "男" gives "1" and "女" gives "2".
     */
    private void showChooseSex(TextView add_byhand_sex) {
        if (isUser) {
            return;
        }
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("男");
        ctypeList.add("女");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                add_byhand_sex.setText(ctypeList.get(position));
                workerInfo_.setGender((position + 1) + "");

            }
        });
    }

    /**
     * Rebuilds workerInfo_'s subsidy list and the displayed total from the dialog's rows, and
     * sends each new or changed subsidy to the server. A renamed existing subsidy is not posted
     * here; it is posted after the user confirms in showTipsModifySubsidy. Example: two checked
     * rows with names and amounts "100" and "50" give a total of 150, provided getSubsidyIdMoney()
     * returns those amounts.
     */
    private void saveNewSubsidy() {
        Map<Integer, String> editMoneyMap = psAdapter.getEditMoneyMap();
        Map<Integer, String> editNameMap = psAdapter.getEditNameMap();
        workerInfo_.getSubsidyList().clear();//清空补助重新添加
        //subsidyTotalBigD 代表补助总和
        BigDecimal subsidyTotalBigD = new BigDecimal("0");
        // Index i links msList to the adapter's edit maps, which are keyed by the same row index.
        for (int i = 0; i < msList.size(); i++) {
            // 此处逻辑1：取到所有已有的+选输入的  将金额转型为 BigDecimal 相加
            QuerySubsidy_.SubsidyCompany subsidyCompany = msList.get(i);
            // Unchecked rows are ignored. Because the worker's list was just cleared, they also
            // drop out of workerInfo_'s subsidies.
            if (subsidyCompany.isChecked()) {
                String editSubsidyName = editNameMap.get(i);
                // A checked row with no entered name is skipped whole, even if an amount was
                // typed.
                if (TextUtils.isEmpty(editSubsidyName)) {
                    continue;
                }
                String subsidyName = subsidyCompany.getSubsidyName();
                String subsidyMoney = editMoneyMap.get(i);
                // A row joins the list and the total only when an amount was entered. A row with a
                // name but no amount can still be posted below, with an empty amount, if it has no
                // subsidyId.
                if (!TextUtils.isEmpty(subsidyMoney)) {
                    subsidyCompany.setSubsidyMoney(subsidyMoney);
                    workerInfo_.getSubsidyList().add(subsidyCompany);//添加补助列表
                    BigDecimal mb = new BigDecimal(subsidyCompany.getSubsidyIdMoney());//当前可能是原金额，也可能是新修改的金额如果有的话
                    subsidyTotalBigD = subsidyTotalBigD.add(mb);
                }
                //   当TextView名字和存储名字不一致时  则弹窗选则是否修改
                if (!TextUtils.isEmpty(subsidyName) && !subsidyName.equals(editSubsidyName)) {
                    // 当SubsidyId不存在时，为新添加     当SubsidyId存在且与既存名字相同时，为修改金额
                    showTipsModifySubsidy(subsidyCompany, subsidyMoney, editSubsidyName);
                    // Skips the direct post below, so a renamed row is posted at most once, from
                    // the confirmation dialog.
                    continue;
                }
                if (TextUtils.isEmpty(subsidyCompany.getSubsidyId())) {//没有SubsidyId则需要添加此补助
                    postSaveNewSubsidy(subsidyCompany, subsidyMoney, editSubsidyName);

                } else {
                    // An existing subsidy is posted again only with both a name and an amount. The
                    // name was already checked as non-empty above, so the amount decides.
                    if (!TextUtils.isEmpty(subsidyCompany.getSubsidyId()) && !TextUtils.isEmpty(editSubsidyName) && !TextUtils.isEmpty(subsidyMoney)) {
                        Log.d(TAG, "修改补助金额");
                        postSaveNewSubsidy(subsidyCompany, subsidyMoney, editSubsidyName);
                    }
                }
            }
        }
        // Shows the BigDecimal sum; with no qualifying rows it shows "0".
        TextViewUtils_.setText(aw_subsidy, subsidyTotalBigD.toString());
    }

    /**
     * Posts one subsidy from a fresh single-thread executor by calling
     * MyOkhttpUtils_.startBodyPost on that thread. The response is only logged, so neither the
     * dialog nor the shown total reflects whether the server accepted it.
     */
    private void postSaveNewSubsidy(QuerySubsidy_.SubsidyCompany subsidyCompany, String subsidyAmt, String subsidyName) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> saveSubsidyMap = new HashMap<>();
                saveSubsidyMap.put("userId", workerInfo_.getUserId());
                String subsidyId = subsidyCompany.getSubsidyId();
                if (!TextUtils.isEmpty(subsidyId)) {
                    saveSubsidyMap.put("subsidyName", subsidyName);
                } else {
                    saveSubsidyMap.put("subsidyName", subsidyName);
                }
                // subsidyId carries the enterprise-level id from getId(). That is the same id
                // initSubsidyNetData matches against getSubsidyIdEnterprise(), not the worker's
                // own getSubsidyId().
                saveSubsidyMap.put("subsidyId", subsidyCompany.getId());
                saveSubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(AddWorkerByHandActivity.this));
                saveSubsidyMap.put("subsidyAmt", subsidyAmt);
                MyOkhttpUtils_.startBodyPost(AddWorkerByHandActivity.this, saveSubsidyMap, "https://api.ledger.example/usermanager/employee-buzhubutie/addSubsidy", new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        if (result_.getCode() == 0) {
                            Log.d(TAG, "添加补助成功");
                        } else {
                            Log.d(TAG, "添加补助失败");
                        }
                    }
                });
            }
        });
        // shutdown lets the already queued task run to the end and then releases the thread, so
        // each call leaves no pool behind.
        executorService.shutdown();
    }

    /**
     * Asks whether to rename the subsidy from its stored name to the new one. Confirming posts the
     * new name and amount. Cancelling posts nothing, although saveNewSubsidy has already put the
     * row into workerInfo_'s list and the shown total.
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
        // The dialog is created after both buttons are wired. Their handlers read
        // modifySubsidyTipsDialog only when pressed, by which time it is set.
        modifySubsidyTipsDialog = PopWindowUtils.createDialog(this, pop_tips_modify_subsidy, R.dimen.x270, R.dimen.x270);
    }

    /**
     * Gives the dialog a fresh empty msList and adapter each time it opens, then starts the
     * request that fills them. Rows appear only when the response arrives.
     */
    private void initSubsidyData(VerticalScrollConstrainLayout personal_subsidy, SafeKeyboard safeKeyboard) {
        msList = new ArrayList<>();
        psAdapter = new RecyclerAdapter(msList, 53);
        psAdapter.setSafeKeyboard(safeKeyboard);
        psAdapter.setUserId(workerInfo_.getUserId());
        pop_ps_recycler.setAdapter(psAdapter);
        initSubsidyNetData();
    }

    /*“总补助”取个人补助列表的总和*/
    private void initSubsidyNetData() {
        // Loads the worker's subsidies and the enterprise's subsidy types. Each worker subsidy
        // whose getSubsidyIdEnterprise() equals a type's getId() copies its subsidyId onto that
        // type; this is how saveNewSubsidy tells an existing subsidy from a new one.
        Map<String, String> querySubsidyMap = new HashMap<>();
        querySubsidyMap.put("userId", workerInfo_.getUserId());
        querySubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.startBodyPost(this, querySubsidyMap, "https://api.ledger.example/usermanager/employee-buzhubutie/queryBuzhuButie", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                QuerySubsidy_ querySubsidyData_ = new MyOkhttpUtils_<QuerySubsidy_>().getGsonClass(response, QuerySubsidy_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response was parsed on the network thread; a null result ends here
                        // with no change.
                        if (querySubsidyData_ == null) {
                            return;
                        }
                        if (querySubsidyData_.getCode() == 0) {
                            subsidyList = querySubsidyData_.getData().getSubsidy();// 从QuerySubsidy_中取数据
                            subsidyCompanyList = querySubsidyData_.getData().getSubsidyCompany();// 从QuerySubsidy_中取数据
                            // If either list is missing, the update stops and the total and rows
                            // stay as they were.
                            if (subsidyList == null || subsidyCompanyList == null) {
                                Log.d(TAG, "subsidyList: " + (subsidyList == null ? "null" : subsidyList.size())
                                        + ",subsidyCompanyList:" + (subsidyCompanyList == null ? "null" : subsidyCompanyList.size()));
                                return;
                            }
                            String subsidyMoney = "0";
                            for (int i = 0; i < subsidyList.size(); i++) {//遍历原来既存补助存在的
                                Log.d(TAG, "run: " + i);
                                for (int j = 0; j < subsidyCompanyList.size(); j++) {
                                    if (subsidyList.get(i).getSubsidyIdEnterprise().equals(subsidyCompanyList.get(j).getId())) {
                                        subsidyCompanyList.get(j).setSubsidyId(subsidyList.get(i).getSubsidyId());
                                    }

                                }
                                // Adds each amount to a running total kept as a plain string. For
                                // example, 100.50 then 20 gives "100.5" and then "120.5", because
                                // stripTrailingZeros removes the trailing zero before
                                // toPlainString.
                                subsidyMoney = subsidyList.get(i).getSubsidyMoney().add(new BigDecimal(subsidyMoney)).stripTrailingZeros().toPlainString();
                            }
                            TextViewUtils_.setTextNotEmptyAndZero(aw_subsidy, subsidyMoney);

                            // psAdapter is null when this runs from a record load before the
                            // subsidy dialog has been opened; in that case only the total is
                            // updated.
                            if (psAdapter != null) {
                                msList.addAll(subsidyCompanyList);
                                // 末尾追加一个空补助项供新增输入
                                msList.add(new QuerySubsidy_.SubsidyCompany());
                                // Fresh edit maps on every load, so entries typed during an
                                // earlier opening do not leak into rows that now sit at the same
                                // indexes.
                                HashMap<Integer, String> editNameMap = new HashMap<>();
                                psAdapter.setEditNameMap(editNameMap);
                                HashMap<Integer, String> editMoneyMap = new HashMap<>();
                                psAdapter.setEditMoneyMap(editMoneyMap);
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
     * Builds the subsidy dialog with its own keyboard, fills it from the server and saves when the
     * save button is pressed. The keyboard is created before initSubsidyData because the adapter
     * takes it.
     */
    private void showSubsidyPop() {
        if (isUser) {
            return;
        }
        VerticalScrollConstrainLayout personal_subsidy = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_personal_subsidy);
        personal_subsidy.findViewById(R.id.pop_ps_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNewSubsidy();
                PopWindowUtils.dismissDialog(modifySubsidyDialog);
            }
        });
        LinearLayout bonuskeyboardContainer = (LinearLayout) personal_subsidy.findViewById(R.id.keyboardPlace);
        pop_ps_recycler = (RecyclerView) personal_subsidy.findViewById(R.id.pop_ps_recycler);
        ScrollView pop_ps_scroll = (ScrollView) personal_subsidy.findViewById(R.id.pop_ps_scroll);
        personal_subsidy.setContentScrollView(pop_ps_scroll);
        personal_subsidy.setRecyclerView(pop_ps_recycler);
        // A separate keyboard instance for this dialog, stored in subsidy_safeKeyboard so its key
        // listener can hide it. The identity dialog later reuses the same field for its own
        // keyboard.
        subsidy_safeKeyboard = new SafeKeyboard(this, bonuskeyboardContainer, R.layout.layout_keyboard_containor,
                R.id.safeKeyboardLetter, personal_subsidy, pop_ps_recycler, new SafeKeyboard.GetKeyListener() {
            @Override
            public void getKey(int keyCode) {
                // -6：取消键，收起键盘
                if (keyCode == -6) {
                    subsidy_safeKeyboard.hideKeyboard();
                }
            }
        });
        initSubsidyData(personal_subsidy, subsidy_safeKeyboard);
        // The dialog is created after the data request has started; its rows fill in when the
        // response arrives on the UI thread.
        modifySubsidyDialog = PopWindowUtils.createBottomDialog_(this, personal_subsidy);
        personal_subsidy.setDialog(modifySubsidyDialog);
        modifySubsidyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * 当前协议时间
     * @param add_byhand_agreement_time
     */
    private void chooseAgreementTime(final TextView add_byhand_agreement_time) {
        if(isUser){
            return;
        }
        //创建协议时间的pop
        final VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this,R.layout.pop_private_invest);
        final AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this,pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        // pop_private_invest_sure is a shared field that every dialog built from
        // pop_private_invest rebinds to its own button.
        pop_private_invest_sure=pop_roster_bottom.findViewById(R.id.pop_private_invest_sure);
        final List<String> percentList=new ArrayList<>();
        agreementYearPosition = 0;
        pop_private_invest_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads percentList at click time, so filling the list after this listener is set
                // causes no problem.
                TextViewUtils_.setText(add_byhand_agreement_time,percentList.get(agreementYearPosition));
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                // Stores the term as index + 1: the row "4年" at index 3 becomes "4".
                workerInfo_.setContractTerm(""+(agreementYearPosition+1));
            }
        });
        for (int i = 1; i <= 6; i++) {
            percentList.add(i+"年");
        }
        initWheelView(pop_roster_bottom, R.id.pop_private_invest_w, percentList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                agreementYearPosition = position;
            }
        });
    }

    /**
     * 选择试用期工资比例
     * @param aw_probation_period_salary
     */
    private void choosePorbationPeriodSalary(final TextView aw_probation_period_salary) {
        if(isUser){
            return;
        }
        // Refuses when no probation start is stored or when DateUtils_.getGapCount reports less
        // than 1 between the start and end.
        int gapCount = DateUtils_.getGapCount(workerInfo_.getOnTrialTermBegin(), workerInfo_.getOnTrialTermEnd());
        if(TextUtils.isEmpty(workerInfo_.getOnTrialTermBegin())||gapCount<1){
            Toast.makeText(this, "未完善试用期", Toast.LENGTH_SHORT).show();
            return;
        }
        //创建试用期工资比例的pop
        final VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this,R.layout.pop_private_invest);
        final AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this,pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        pop_private_invest_sure=pop_roster_bottom.findViewById(R.id.pop_private_invest_sure);
        final List<String> percentList=new ArrayList<>();
        pop_private_invest_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextViewUtils_.setText(aw_probation_period_salary,percentList.get(probation_period_salary_position));
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                // Stores only the number before the percent sign: "80%" becomes "80".
                workerInfo_.setOnTrialTermSalaryScale(percentList.get(probation_period_salary_position).split("%")[0]);
            }
        });
        // Ten rows: "100%", "90%", … "10%".
        for (int i = 100; i >= 10; i -= 10) {
            percentList.add(i+"%");
        }
        // Row 0, "100%", is used when the stored scale matches no row.
        int index_position=0;
        String salaryScale = workerInfo_.getOnTrialTermSalaryScale();
        for (int i = 0; i < percentList.size(); i++) {
            // the scale is stored without the "%" sign
            if(percentList.get(i).equals(salaryScale)||percentList.get(i).equals(salaryScale+"%")){
                index_position=i;
                break;
            }
        }
        MyWheelView pop_private_invest_w = pop_roster_bottom.findViewById(R.id.pop_private_invest_w);
        // Set before the wheel is built, so confirming without scrolling uses the preselected row.
        probation_period_salary_position = index_position;
        initWheelView(index_position,pop_roster_bottom, pop_private_invest_w, percentList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                // The label follows the wheel even before confirming; only the confirm button
                // writes the scale to workerInfo_.
                TextViewUtils_.setText(aw_probation_period_salary,percentList.get(position));
                probation_period_salary_position = position;
            }
        });
    }

    /**
     * 选择试用期(时间段)
     * @param add_byhand_probation_period
     */
    private void chooseProbationPeriod(final TextView add_byhand_probation_period) {
        if(isUser){
            return;
        }
        // The job date is the earliest probation start offered, so it has to be chosen first.
        if(TextUtils.isEmpty(add_byhand_jobtime.getText())){
            Toast.makeText(this, "未完善入职日期", Toast.LENGTH_SHORT).show();
            return;
        }
        VerticalScrollConstrainLayout choose_porbation_period_pop = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.choose_porbation_period_pop);
        chooseProbationPeriodDialog = PopWindowUtils.createBottomNoGrayDialog(this, choose_porbation_period_pop);
        choose_porbation_period_pop.setAlertDialog(chooseProbationPeriodDialog);
        TextView pop_porbation_period_sure = choose_porbation_period_pop.findViewById(R.id.pop_porbation_period_sure);
        // Routed to the pop_porbation_period_sure case in onClick.
        pop_porbation_period_sure.setOnClickListener(this);

        MyWheelView pperiod_start_year = choose_porbation_period_pop.findViewById(R.id.pperiod_start_year);
        MyWheelView pperiod_start_month = choose_porbation_period_pop.findViewById(R.id.pperiod_start_month);
        final MyWheelView pperiod_start_day = choose_porbation_period_pop.findViewById(R.id.pperiod_start_day);
        MyWheelView pperiod_end_year = choose_porbation_period_pop.findViewById(R.id.pperiod_end_year);
        MyWheelView pperiod_end_month = choose_porbation_period_pop.findViewById(R.id.pperiod_end_month);
        final MyWheelView pperiod_end_day = choose_porbation_period_pop.findViewById(R.id.pperiod_end_day);

        List<String> startYearList=new ArrayList<>();
        List<String> endYearList=new ArrayList<>();
        List<String> startMonthList=new ArrayList<>();
        final List<String> startdayList=new ArrayList<>();
        final List<String> enddayList=new ArrayList<>();
        // Example: job date "2023-03-15" gives begin year 2023, month index 2 and day index 14,
        // because the wheels are zero-based.
        String jobtime = add_byhand_jobtime.getText().toString();
        if(!TextUtils.isEmpty(jobtime)){
            String[] split = jobtime.split("-");
            // This local start_year shadows the String field of the same name, so the field that
            // the wheel listener writes is not touched here.
            String start_year = split[0];
            this.onTrialTermBegin_year =Integer.parseInt(start_year);
            onTrialTermBegin_month =Integer.parseInt(split[1])-1;
            onTrialTermBegin_day =Integer.parseInt(split[2])-1;
        }
        // A stored end date positions the end wheels the same way. Without one, the previous end
        // values stay.
        if(!TextUtils.isEmpty(workerInfo_.getOnTrialTermEnd())){
            String[] split = workerInfo_.getOnTrialTermEnd().split("-");
            String start_year = split[0];
            onTrialTerm_end_year=Integer.parseInt(start_year);
            onTrialTerm_end_month=Integer.parseInt(split[1])-1;
            onTrialTerm_end_day=Integer.parseInt(split[2])-1;
        }
        // Fifty years beginning at the job year, e.g. 2023 through 2072. Both the start and the
        // end year wheels use this base.
        for (int i = 0; i < 50; i++) {
            startYearList.add((onTrialTermBegin_year +i)+"");
        }
        for (int i = 0; i < 50; i++) {
            endYearList.add((onTrialTermBegin_year +i)+"");
        }

        for (int i = 1; i <= 12; i++) {
            String month = ""+i;
            if(i<10){
                month= "0"+month;
            }
            startMonthList.add(month);
        }
        for (int i = 1; i <= 31; i++) {
            String day=""+i;
            if(i<10){
                day= "0"+day;
            }
            startdayList.add(day);
            enddayList.add(day);
        }

        // Keeps the end year's wheel index (end year minus begin year) from going negative. For
        // example, a stored end in 2022 with a 2023 job date opens the end wheel at 2023.
        if(onTrialTerm_end_year< onTrialTermBegin_year){
            onTrialTerm_end_year= onTrialTermBegin_year;
        }

        // Index 0 is the job year itself.
        initWheelView(0,choose_porbation_period_pop, pperiod_start_year, startYearList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                start_year=data.get(position);
            }
        });
        initWheelView(onTrialTermBegin_month,choose_porbation_period_pop, pperiod_start_month, startMonthList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                startdayList.clear();
                // Rebuilds the start day list to the new month's length. position is zero-based,
                // so the second row passes month 2.
                int monthDays = DateUtils_.getMonthDays(position+1);
                for (int i = 1; i <=monthDays; i++) {
                    String day=""+i;
                    if(i<10){
                        day= "0"+day;
                    }
                    startdayList.add(day);
                }

                // Keeps the begin day index when the day list is rebuilt.
                pperiod_start_day.setDataWithSelectedItemIndex(startdayList, onTrialTermBegin_day);
                start_month=data.get(position);
            }
        });

        initWheelView(onTrialTermBegin_day,choose_porbation_period_pop, pperiod_start_day, startdayList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                start_day=data.get(position);
            }
        });

        // Opens at the stored end year, which sits at index end year minus begin year in this
        // list.
        initWheelView(onTrialTerm_end_year- onTrialTermBegin_year,choose_porbation_period_pop, pperiod_end_year, endYearList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                end_year=data.get(position);
            }
        });
        initWheelView(onTrialTerm_end_month,choose_porbation_period_pop, pperiod_end_month, startMonthList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                enddayList.clear();
                int monthDays = DateUtils_.getMonthDays(position+1);
                for (int i = 1; i <=monthDays; i++) {
                    String day=""+i;
                    if(i<10){
                        day= "0"+day;
                    }
                    enddayList.add(day);
                }
                // A new end month resets the end day to the first.
                pperiod_end_day.setDataWithSelectedItemIndex(enddayList, 0);
                end_month=data.get(position);
            }
        });
        initWheelView(onTrialTerm_end_day,choose_porbation_period_pop, pperiod_end_day, enddayList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                end_day= data.get(position);
            }
        });
 }

    //初始化常用居住地
    private void initOftenLivePop() {
        if(isUser){
            return;
        }
        //地址选择的Pop
        if(options1Items==null||options1Items.size()==0){
            Toast.makeText(this, "数据加载失败，请退出重试", Toast.LENGTH_SHORT).show();
            return;
        }
        cityDialog = PickViewUtils_.showPickerView(this, options1Items, options2Items, options3Items, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2,int options3, View v) {
                // Codes come from the nested options1Items objects and the display text from the
                // parallel options2Items and options3Items lists, all read by the same three
                // indexes.
                workerInfo_.setOftenProvinceId(options1Items.get(options1).getCode());
                workerInfo_.setOftenCityId(options1Items.get(options1).getCity().get(options2).getCode());
                workerInfo_.setOftenAreaId(options1Items.get(options1).getCity().get(options2).getArea().get(options3).getCode());
                TextViewUtils_.setText(ab_often_live,options1Items.get(options1).getPickerViewText() +
                        options2Items.get(options1).get(options2)+
                        options3Items.get(options1).get(options2).get(options3));
                workerInfo_.setOftenProvince(options1Items.get(options1).getName());
                workerInfo_.setOftenCity(options1Items.get(options1).getCity().get(options2).getName());
                workerInfo_.setOftenArea(options1Items.get(options1).getCity().get(options2).getArea().get(options3).getName());
                PopWindowUtils.dismissAlertDialog(cityDialog);
            }
        });
    }

    /**
     * Shows a nation wheel for either the nationality (isBorn false) or the birth country (isBorn
     * true) and stores the chosen row as index + 1. The document type in ctype_position first
     * fixes or narrows the choice. ID card and Chinese passport lock nationality to 中国, the Taiwan
     * pass locks it to 中国台湾, and the Hong Kong/Macau pass limits the wheel to two entries.
     */
    private void initNationPop( final boolean isBorn) {
        if(isUser){
            return;
        }
        VerticalScrollConstrainLayout nationView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_choose_nation);
        nationDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, nationView);
        nationView.setDialog(nationDialog);
        nationView.findViewById(R.id.pop_private_nation_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isBorn){
                    TextViewUtils_.setText(add_byhand_born_loc,nationBeanList.get(nationPosition).getCountryName());
                    workerInfo_.setBornNation(""+(nationPosition +1));
                }else{
                    TextViewUtils_.setText(add_byhand_national,nationBeanList.get(nationPosition).getCountryName());
                    workerInfo_.setNationality(""+(nationPosition +1));
                }
                PopWindowUtils.dismissAlertDialog(nationDialog);
            }
        });
        pop_private_nation_w = (MyWheelView) nationView.findViewById(R.id.pop_private_nation_w);

        List<String> nationNameList = new ArrayList<>();
        // For types 0 and 1 the nationality label is locked. Type 2 starts the list with only the
        // Hong Kong and Macau entries.
        if (ctype_position == 1||ctype_position==0) {//中国
            TextViewUtils_.setTextColor(add_byhand_national,"中国","#999999");
            add_byhand_national.setClickable(false);
        }else if(ctype_position==2){//中国香港
            nationNameList.add("中国香港");
            nationNameList.add("中国澳门");
            add_byhand_national.setText("中国香港");
        }else if(ctype_position==3){//中国台湾
            TextViewUtils_.setTextColor(add_byhand_national,"中国台湾","#999999");
            add_byhand_national.setClickable(false);
        }

        // Types 0 and 2 do not get the full nation list. Every other type gets it, including -1
        // when no type has been chosen yet.
        if(ctype_position!=0&&ctype_position!=2){
            for (int i = 0; i < nationBeanList.size(); i++) {
                nationNameList.add(nationBeanList.get(i).getCountryName());
            }
        }
        pop_private_nation_w.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                // For the two-entry list, row 0 maps to nationBeanList index 3 and row 1 to index
                // 1, so the stored codes become "4" and "2".
                if(ctype_position==2){
                    if(position==0){
                        nationPosition=3;
                    }else if(position==1){
                        nationPosition=1;
                    }
                }else{
                    nationPosition=position;
                }
            }
        });
        // The wheel opens at row 0, so nationPosition starts at that row's index.
        nationPosition = ctype_position == 2 ? 3 : 0;
        // Opens at row 0, matching the starting nationPosition set just above.
        pop_private_nation_w.setDataWithSelectedItemIndex(nationNameList,0);
        pop_private_nation_w.setVerticalScrollConstrainLayout(nationView);
    }

    /**
     * 开户行省份
     */
    private void chooseBankProvince() {
        if (isUser) return;
        if (options1Items == null || options1Items.size() == 0) {
            Toast.makeText(this, "数据加载失败，请退出重试", Toast.LENGTH_SHORT).show();
            return;
        }

        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_private_invest);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        pop_private_invest_sure = (TextView) pop_roster_bottom.findViewById(R.id.pop_private_invest_sure);
        pop_private_invest_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextViewUtils_.setText(add_byhand_bank_province, bank_province);
                workerInfo_.setBankProvince(bank_province);
                workerInfo_.setBankProvinceId(bank_province_id);
                PopWindowUtils.dismissAlertDialog(bottomDialog);
            }
        });

        List<String> provinceList = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {
            provinceList.add(options1Items.get(i).getName());
        }
        bank_province = provinceList.get(0);
        bank_province_id = options1Items.get(0).getCode();
        MyWheelView wheelView = (MyWheelView) pop_roster_bottom.findViewById(R.id.pop_private_invest_w);
        wheelView.setMaxTextSize(getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> actionItems, int position) {
                bank_province = actionItems.get(position);
                bank_province_id = options1Items.get(position).getCode();
            }
        });
        wheelView.setDataWithSelectedItemIndex(provinceList, 0);
        wheelView.setVerticalScrollConstrainLayout(pop_roster_bottom);
    }

    /**
     * 证件类型选择
     */
    private void init_ctype(TextView textview) {
        if (isUser) return;
        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        //数据格式 0居民身份证，1中国护照，2港澳居民来往内地通行证，3台湾居民来往内地通行证，4外国护照
        List<String> ctypeList = new ArrayList<>();

        ctypeList.add("居民身份证");
        ctypeList.add("中国护照");
        ctypeList.add("港澳居民来往内地通行证");
        ctypeList.add("台湾居民来往内地通行证");
        ctypeList.add("外国护照");

        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                ctype_position = position;
                // Unlocks nationality first, so a later choice of type 2 or 4 undoes a lock left
                // by an earlier choice. Types 0, 1 and 3 lock it again below.
                add_byhand_national.setClickable(true);

                textview.setText(ctypeList.get(position));
                if (ctype_position == 1 || ctype_position == 0) {//居民身份证跟中国护照
                    TextViewUtils_.setTextColor(add_byhand_national, "中国", "#999999");
                    add_byhand_national.setClickable(false);
                } else if (ctype_position == 2) {
                } else if (ctype_position == 3) {
                    TextViewUtils_.setTextColor(add_byhand_national, "中国台湾", "#999999");
                    add_byhand_national.setClickable(false);
                }

                // For type 0 this also resets nationality to 中国 with code "1".
                changeNationByCertification(position);

                // Example: 港澳居民来往内地通行证 at position 2 gives idType 3.
                idType = position + 1;
                add_worker_byhand_container.requestLayout();
                workerInfo_.setIdType(idType);
            }
        });

    }

    /**
     * Clears the document number, nationality, birth country and birthday when the chosen position
     * differs from the stored document type, and restores the stored values when it matches. The
     * nation names are looked up in nationBeanList at the index TextViewUtils_.parseInt returns
     * for the stored code.
     */
    private void clearDataByCtype(int position) {
        if (workerInfo_.getIdType() != position + 1) {
            add_byhand_id_num.setText("");
            add_byhand_national.setText("");
            add_byhand_born_loc.setText("");
            add_byhand_birthday.setText("");
        } else {
            add_byhand_id_num.setText(workerInfo_.getIdNumber());
            add_byhand_national.setText(nationBeanList.get(TextViewUtils_.parseInt(workerInfo_.getNationality())).getCountryName());
            add_byhand_born_loc.setText(nationBeanList.get(TextViewUtils_.parseInt(workerInfo_.getBornNation())).getCountryName());
            add_byhand_birthday.setText(workerInfo_.getBirth());
        }
    }

    /**
     * Position 0 (ID card) or -1 (no type) shows the household registration section, hides the
     * foreign and other-document sections, and sets nationality to 中国 with code "1". Any other
     * position does the reverse. refreshUI passes getIdType() - 1, so idType 0 arrives here as -1.
     */
    private void changeNationByCertification(int position) {
        if (position != 0 && position != -1) {//非居民身份证
            ad_foreginer_group.setVisibility(View.VISIBLE);
            aw_huji_container.setVisibility(View.GONE);
            aw_otherc_group.setVisibility(View.VISIBLE);
        } else {
            //居民身份证
            ad_foreginer_group.setVisibility(View.GONE);
            aw_huji_container.setVisibility(View.VISIBLE);
            aw_otherc_group.setVisibility(View.GONE);

            TextViewUtils_.setText(add_byhand_national, "中国");
            workerInfo_.setNationality("1");
        }
        add_worker_byhand_container.requestLayout();

    }

    /**
     * Stores the duty type as list position + 1: "普通" is 1 and "高层" is 2.
     */
    private void init_jobType(TextView textview) {
        if (isUser) return;

        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("普通");
        ctypeList.add("高层");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                workerInfo_.setDutiesType(position + 1);
                TextViewUtils_.setText(textview, ctypeList.get(position));
            }
        });


    }

    /**
     * 选择联系地址
     */
    private void chooseConnectAddress() {
        if (isUser) return;
        if (options1Items == null || options1Items.size() == 0) {
            Toast.makeText(this, "数据加载失败，请退出重试", Toast.LENGTH_SHORT).show();
            return;
        }

        cityDialog = PickViewUtils_.showPickerView(
                this,
                options1Items, options2Items, options3Items,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        connect_provinceId = options1Items.get(options1).getCode();
                        connect_cityId = options1Items.get(options1).getCity().get(options2).getCode();
                        connect_countyId = options1Items.get(options1).getCity().get(options2).getArea().get(options3).getCode();

                        workerInfo_.setContactProvinceId(connect_provinceId);
                        workerInfo_.setContactCityId(connect_cityId);
                        workerInfo_.setContactAreaId(connect_countyId);

                        connect_province = options1Items.get(options1).getPickerViewText();
                        connect_city = options2Items.get(options1).get(options2);
                        connect_county = options3Items.get(options1).get(options2).get(options3);

                        workerInfo_.setContactProvince(connect_province);
                        workerInfo_.setContactCity(connect_city);
                        workerInfo_.setContactArea(connect_county);

                        TextViewUtils_.setText(ab_connect_address, connect_province + connect_city + connect_county);

                        PopWindowUtils.dismissAlertDialog(cityDialog);
                    }
                });


    }

    /**
     * 选择户籍
     */
    private void foreignerChooseHuji() {
        if (options1Items == null || options1Items.size() == 0) {
            Toast.makeText(this, "数据加载失败，请退出重试", Toast.LENGTH_SHORT).show();
            return;
        }
        cityDialog = PickViewUtils_.showPickerView(
                this,
                options1Items, options2Items, options3Items,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        foreigner_province = options1Items.get(options1).getPickerViewText();
                        foreigner_city = options2Items.get(options1).get(options2);
                        foreigner_county = options3Items.get(options1).get(options2).get(options3);
                        TextViewUtils_.setText(add_byhand_born_loc, foreigner_province + foreigner_city + foreigner_county);

                        PopWindowUtils.dismissAlertDialog(cityDialog);
                    }
                });

    }

    /**
     * 入职情形
     */
    private void initMarketSituation(TextView textview) {

        if (isUser) return;

        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();

        ctypeList.add("当年首次入职学生");
        ctypeList.add("当年首次入职其他人员");

        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                workerInfo_.setRuzhiqingxing(position + 1);
            }
        });


    }

    /**
     * Multi-select of tax reasons, saved in workerInfo_ as a comma-separated list of one-based row
     * numbers. A saved value such as "1,3" pre-checks rows 1 and 3, and each tap rebuilds the list
     * from the rows' checked flags.
     */
    private void initTaxReason(TextView textview) {
        if (isUser) return;

        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<TaxReason_> ctypeList = new ArrayList<>();

        ctypeList.add(new TaxReason_().setTaxReason_t("任职受雇").setChecked(false));
        ctypeList.add(new TaxReason_().setTaxReason_t("提供临时劳务").setChecked(false));
        ctypeList.add(new TaxReason_().setTaxReason_t("转让财产").setChecked(false));
        ctypeList.add(new TaxReason_().setTaxReason_t("从事投资和经营活动").setChecked(false));
        ctypeList.add(new TaxReason_().setTaxReason_t("其他").setChecked(false));

        //修改
        if (!TextUtils.isEmpty(workerInfo_.getSssy())) {
            String[] split = workerInfo_.getSssy().split(",");
            for (int i = 0; i < ctypeList.size(); i++) {
                TaxReason_ taxReason_ = ctypeList.get(i);
                int reasonTag = i + 1;
                for (int j = 0; j < split.length; j++) {
                    // Every piece of the saved value must be an integer, or Integer.parseInt
                    // throws NumberFormatException. The unset value "0" matches no row and checks
                    // nothing.
                    int savedTag = Integer.parseInt(split[j]);
                    if (savedTag == reasonTag) {
                        taxReason_.setChecked(true);
                    }
                }
            }
        }


        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 99);

        tax_record_recycler.setAdapter(adapter);
        // The counter starts at the number of pre-checked items each time this dialog opens and
        // then changes only when items are tapped.
        tax_record_checkNums = 0;
        for (int i = 0; i < ctypeList.size(); i++) {
            if (ctypeList.get(i).isChecked()) tax_record_checkNums++;
        }
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped view's tag is read as a Boolean: true counts one more checked row,
                // false one fewer.
                boolean tag = (boolean) view.getTag();
                if (tag) tax_record_checkNums++;
                else tax_record_checkNums--;
                String ssy = "";
                // Example: rows 0 and 2 checked give "1,3," here and "1,3" after the trailing
                // comma is cut. With nothing checked, the result is an empty string.
                for (int i = 0; i < ctypeList.size(); i++) {
                    boolean checked = ctypeList.get(i).isChecked();
                    if (checked) {
                        ssy += (i + 1) + ",";
                    }
                }//得到 1,2,3,类似的字符串
                if (ssy.contains(","))
                    ssy = ssy.substring(0, ssy.length() - 1);

                if (tax_record_checkNums > 0) {
                    aw_tax_reason.setText("已设置");
                } else {
                    aw_tax_reason.setText("");
                }
                workerInfo_.setSssy(ssy);
            }
        });


    }

    /**
     * 个人投资者比例
     */
    private void initInvest(TextView add_invert_percent_t) {
        if (isUser) return;
        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_private_invest);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        pop_private_invest_sure = (TextView) pop_roster_bottom.findViewById(R.id.pop_private_invest_sure);
        pop_private_invest_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextViewUtils_.setText(add_invert_percent, investSelectItem + "%");
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                workerInfo_.setInvestproportion(investSelectItem + "");
            }
        });

        List<String> percentList = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            percentList.add(i + "");
        }
        initWheelView(pop_roster_bottom, R.id.pop_private_invest_w, percentList);

    }

    /**
     * Wheel overload that keeps its selection in investSelectItem, starting at the first row; only
     * initInvest uses it here.
     */
    private void initWheelView(View rootView, int id, List<String> lists) {
        MyWheelView wheelView = (MyWheelView) rootView.findViewById(id);
        investSelectItem = lists.get(0);
        wheelView.setMaxTextSize(getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                investSelectItem = data.get(position);
            }
        });
        wheelView.setDataWithSelectedItemIndex(lists, 0);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootView);
    }

    /**
     * Wheel overload that opens at row 0 and hands selection changes to the caller's listener.
     * Callers that track an index reset it to 0 before calling.
     */
    private void initWheelView(View rootView, int id, List<String> lists, IWheelViewSelectedListener iWheelViewSelectedListener) {
        MyWheelView wheelView = (MyWheelView) rootView.findViewById(id);
        wheelView.setMaxTextSize(getResources().getDimension(R.dimen.x14));
        wheelView.setDataWithSelectedItemIndex(lists, 0);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootView);
        wheelView.setWheelViewSelectedListener(iWheelViewSelectedListener);
    }

    /**
     * Wheel overload that opens at select_index; the listener is attached before the data.
     */
    private void initWheelView(int select_index, View rootView, MyWheelView wheelView, List<String> lists, IWheelViewSelectedListener iWheelViewSelectedListener) {
        wheelView.setMaxTextSize(getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(iWheelViewSelectedListener);
        wheelView.setDataWithSelectedItemIndex(lists, select_index);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootView);
    }

    /**
     * Stores 1 for "是" and -1 for "否", the same convention as the martyr, disability and
     * lonely-elderly pickers. refreshUI shows the martyr and disability number rows only when the
     * flag is 1.
     */
    private void initMinuMoney(TextView textview) {
        if (isUser)
            return;
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("是");
        ctypeList.add("否");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                if (position == 0)
                    workerInfo_.setIsDeductionCost(1);
                else
                    workerInfo_.setIsDeductionCost(-1);

            }
        });
    }

    /**
     * Stores the lonely-elderly flag through showOrHideLonely. Unlike the martyr and disability
     * pickers, it changes no section's visibility.
     */
    private void initAlone(TextView textview) {
        if (isUser)
            return;
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("是");
        ctypeList.add("否");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                showOrHideLonely(position);
            }
        });
    }

    /**
     * Choosing yes also shows the martyr family number row; choosing no hides it.
     */
    private void initMartyr(TextView textview) {
        if (isUser)
            return;
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("是");
        ctypeList.add("否");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                if (position == 0) {
                    workerInfo_.setIsMartyrFamily(1);
                    PopWindowUtils.setVisibilityVisible(getWindow().getDecorView(), R.id.aw_martyr_group);
                } else {
                    workerInfo_.setIsMartyrFamily(-1);
                    PopWindowUtils.setVisibilityGone(getWindow().getDecorView(), R.id.aw_martyr_group);
                }
            }
        });
    }

    /**
     * Same pattern for disability, with the number row ab_deform_num_group.
     */
    private void initDeform(TextView textview) {
        if (isUser)
            return;
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("是");
        ctypeList.add("否");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                showOrHideDeform(position, R.id.ab_deform_num_group);
            }
        });
    }

    /**
     * Writes the disability flag (1 or -1) and shows or hides the given row, looked up from the
     * window's decor view.
     */
    private void showOrHideDeform(int position, int layoutid) {
        if (position == 0) {
            workerInfo_.setIsDisability(1);
            PopWindowUtils.setVisibilityVisible(getWindow().getDecorView(), layoutid);
        } else {
            workerInfo_.setIsDisability(-1);
            PopWindowUtils.setVisibilityGone(getWindow().getDecorView(), layoutid);
        }
    }

    private void showOrHideLonely(int position) {
        if (position == 0) {
            workerInfo_.setIsLonelyOld(1);
        } else {
            workerInfo_.setIsLonelyOld(-1);
        }

    }

    /**
     * Martyr variant of showOrHideDeform, with the same 1 / -1 convention.
     */
    private void showOrHideMarytyr(int position, int layoutid) {
        if (position == 0) {
            workerInfo_.setIsMartyrFamily(1);
            PopWindowUtils.setVisibilityVisible(getWindow().getDecorView(), layoutid);
        } else {
            workerInfo_.setIsMartyrFamily(-1);
            PopWindowUtils.setVisibilityGone(getWindow().getDecorView(), layoutid);
        }
    }

    /**
     * Picks a foreigner's additional document. The label takes the chosen text, so 外国护照, the fifth
     * entry, shows that text and stores code 5.
     */
    private void initOtherCType(TextView textview) {
        if (isUser)
            return;
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("外国人永久居留身份证");
        ctypeList.add("外国人工作许可证(A类)");
        ctypeList.add("外国人工作许可证(B类)");
        ctypeList.add("外国人工作许可证(C类)");
        ctypeList.add("外国护照");

        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                // card types are numbered from 1 in list order
                workerInfo_.setOtherCardType(position + 1);

            }
        });
    }

    /**
     * Reads the mode flags from the intent and sets up workerInfo_. Modify, manager-modify and
     * dismissed modes parse it from the "json" extra, while a new record gets an empty base salary
     * object and idType 1.
     */
    private void initData() {
        Intent intent = getIntent();
        isModify = intent.getBooleanExtra("modify", false);
        is_modify_manager = intent.getBooleanExtra("modify_manager", false);
        isJoin = intent.getBooleanExtra("isJoin", false);
        isAddWorker = intent.getBooleanExtra("add_worker", false);
        isUser = intent.getBooleanExtra("isUser", false);
        isDismissed = intent.getBooleanExtra("isDismissed", false);

        // Created empty here so the startup thread can fill them in place and the pickers can test
        // their size meanwhile.
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        if (isModify || is_modify_manager) {
            String worker_json = intent.getStringExtra("json");
            Log.d(TAG, "worker_json: " + worker_json);
            workerInfo_ = new Gson().fromJson(worker_json, WorkerInfo_.class);
        } else {
            if (isDismissed) {
                String worker_json = intent.getStringExtra("json");
                workerInfo_ = new Gson().fromJson(worker_json, WorkerInfo_.class);
            } else {
                workerInfo_ = new WorkerInfo_();
                // The identity dialog writes identity and stake into this object, so a new record
                // needs it present.
                workerInfo_.setEnterpriseEmployeeBaseSalary(new WorkerInfo_.EnterpriseEmployeeBaseSalary());
                workerInfo_.setIdType(1);
            }

        }

    }

    /**
     * Binds the core fields, shows or hides rows for the current mode and, in modify modes, starts
     * the server reload. Add-worker mode gets the approve and reject buttons. The position state
     * row is shown for non-admin records in modify mode and in user mode, and hidden otherwise.
     */
    private void initUI() {
        if (isAddWorker) {
            findViewById(R.id.add_byhand_join_group).setVisibility(View.VISIBLE);
            TextView add_byhand_agree_join = (TextView) findViewById(R.id.add_byhand_agree_join);
            add_byhand_agree_join.setOnClickListener(this);
            add_byhand_agree_join.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            findViewById(R.id.add_byhand_delete).setOnClickListener(this);
            findViewById(R.id.add_byhand_position_state_group).setVisibility(View.GONE);
            findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.VISIBLE);
        }

        if (isModify || isModify) {
            if (workerInfo_.getIsAdmin().equals("1")) {
                findViewById(R.id.add_byhand_position_state_group).setVisibility(View.GONE);
                findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.add_byhand_position_state_group).setVisibility(View.VISIBLE);
                findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.GONE);
            }
        } else {
            if (isUser) {
                findViewById(R.id.add_byhand_position_state_group).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.add_byhand_position_state_group).setVisibility(View.GONE);
                findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.VISIBLE);
            }
        }

        add_byhand_identify = (TextView) findViewById(R.id.add_byhand_identify);
        TextViewUtils_.setTextNotEmpty(add_byhand_identify, DataTagUtils_.getWorkerIdentifyText(workerInfo_.getIdentity()));
        add_byhand_identify.setOnClickListener(this);
        add_byhand_id_num = (EditText) findViewById(R.id.add_byhand_id_num);
        add_byhand_huji = (TextView) findViewById(R.id.add_byhand_huji);
        add_byhand_huji.setOnClickListener(this);
        add_byhand_hukou = (TextView) findViewById(R.id.add_byhand_hukou);
        add_byhand_chinaname = (EditText) findViewById(R.id.add_byhand_chinaname);
        add_byhand_hukou.setOnClickListener(this);
        add_byhand_jobtime = (TextView) findViewById(R.id.add_byhand_jobtime);
        add_byhand_department_group = findViewById(R.id.add_byhand_department_group);
        add_byhand_jobtime.setOnClickListener(this);
        add_byhand_agreement_type = (TextView) findViewById(R.id.add_byhand_agreement_type);
        add_byhand_agreement_type.setOnClickListener(this);
        add_byhand_position_name_pic = (TextView) findViewById(R.id.add_byhand_position_name_pic);
        add_byhand_position_name_pic.setOnClickListener(this);

        add_byhand_one_pic = (TextView) findViewById(R.id.add_byhand_one_pic);
        add_byhand_one_pic.setOnClickListener(this);
        add_byhand_position_state = (TextView) findViewById(R.id.add_byhand_position_state);
        add_byhand_position_state.setOnClickListener(this);
        add_worker_byhand_container = (InterceptTouchConstrainLayout) findViewById(R.id.add_worker_byhand_container);
        // The container is given the activity; InterceptTouchConstrainLayout's use of it is not
        // visible here.
        add_worker_byhand_container.setActivity(this);
        add_byhand_name = (EditText) findViewById(R.id.add_byhand_name);
        add_byhand_phone = (EditText) findViewById(R.id.add_byhand_phone);
        // An admin's phone number is read-only and dimmed.
        if (workerInfo_ != null && workerInfo_.getIsAdmin() != null) {
            if (workerInfo_.getIsAdmin().equals("1")) {
                add_byhand_phone.setFocusable(false);
                add_byhand_phone.setAlpha(0.5f);
            }
        }
        // A record that already has a phone number keeps it: the field is made unfocusable and
        // dimmed.
        if (!TextUtils.isEmpty(workerInfo_.getMobile())) {
            add_byhand_phone.setFocusable(false);
            add_byhand_phone.setAlpha(0.5f);
        }
        LinearLayout keyboardContainer = (LinearLayout) findViewById(R.id.keyboardPlace);
        safeKeyboard = new SafeKeyboard(this, keyboardContainer, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, add_worker_byhand_container, add_worker_byhand_container, new SafeKeyboard.GetKeyListener() {
            @Override
            public void getKey(int keyCode) {
                // key code -6 closes the keyboard
                if (keyCode == -6) {
                    safeKeyboard.hideKeyboard();
                }
            }
        });
        // The phone number is typed through the custom keyboard.
        safeKeyboard.putEditText(add_byhand_phone);
        add_byhand_position_name = (EditText) findViewById(R.id.add_byhand_position_name);
        add_byhand_department = (TextView) findViewById(R.id.add_byhand_department);
        add_byhand_education = (TextView) findViewById(R.id.add_byhand_education);
        add_byhand_school = (EditText) findViewById(R.id.add_byhand_school);
        add_worker_top = (TextView) findViewById(R.id.add_worker_top);
        // Modify modes replace the intent copy with a fresh copy from the server; refreshUI runs
        // when it arrives.
        if (is_modify_manager || isModify) {
            if (workerInfo_ != null) {
                initWorkerData(workerInfo_.getUserId(), workerInfo_.getEnterpriseId());
            }

        }
        // A joining user does not choose a department, so the department row is hidden.
        if (isJoin) {
            add_worker_top.setText("完善个人信息");
            add_byhand_department_group.setVisibility(View.GONE);
        }
        findViewById(R.id.add_byhand_education).setOnClickListener(this);
        findViewById(R.id.add_byhand_next).setOnClickListener(this);
        add_byhand_idcard = (TextView) findViewById(R.id.add_byhand_idcard);
        add_byhand_idcard.setOnClickListener(this);
        findViewById(R.id.add_byhand_back).setOnClickListener(this);
        findViewById(R.id.add_byhand_department).setOnClickListener(this);
    }

    /**
     * Fetches the logged-in user's record, using ids from shared preferences, then loads the
     * subsidy total, fills the form and hides the next button. A network failure is only logged; a
     * bad response shows a toast.
     */
    private void initUserData() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtils.getUserId(this));
        params.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));

        MyOkhttpUtils_.start_body(this, params,"https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                QueryWorkInfo_ queryWorkInfo_ = new MyOkhttpUtils_<QueryWorkInfo_>().getGsonClass(response, QueryWorkInfo_.class);

                AddWorkerByHandActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryWorkInfo_ != null && queryWorkInfo_.getCode() == 0) {
                            workerInfo_ = queryWorkInfo_.getData();


                            // Loads the subsidy total for the newly fetched record before
                            // refreshUI fills the rest.
                            initSubsidyNetData();

                                                        refreshUI();

                                                        hidePointImg();

                        } else {
                            Toast.makeText(AddWorkerByHandActivity.this,"请求数据失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    private void hidePointImg() {
        PopWindowUtils.setVisibilityGone(add_worker_byhand_container,R.id.add_byhand_next);
    }

    /**
     * Same fetch for a given employee and enterprise, used by the modify modes; here the next
     * button stays visible.
     */
    private void initWorkerData(String empID,String enterpriseId){

        Map<String, String> params = new HashMap<>();
        params.put("userId",empID);
        params.put("enterpriseId", enterpriseId);


        MyOkhttpUtils_.start_body(this,params,"https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo","application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: "+e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final QueryWorkInfo_ queryWorkInfo_ = new MyOkhttpUtils_<QueryWorkInfo_>().getGsonClass(response,QueryWorkInfo_.class);

                AddWorkerByHandActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryWorkInfo_ != null && queryWorkInfo_.getCode()==0){
                            workerInfo_ = queryWorkInfo_.getData();

                            initSubsidyNetData();

                            refreshUI();

                        }else {

                            Toast.makeText(AddWorkerByHandActivity.this,"请求数据失败",Toast.LENGTH_SHORT).show();


                        }
                    }
                });
            }
        });

    }

    /**
     * Copies every field of workerInfo_ into the views and derived state. Image URLs go into the
     * URL fields so that a later submit sends them back unchanged. The document type decides which
     * sections and locks apply, mirroring init_ctype.
     */
    private void refreshUI() {

        idType = workerInfo_.getIdType();

        headOneUrl = workerInfo_.getHeadOne();
         idCardFrontUrl = workerInfo_.getIdcardImgFront();
         idCardBackUrl = workerInfo_.getIdcardImgReverse();
         diplomaImgUrl  = workerInfo_.getDiplomaImg();
         degreeImgUrl = workerInfo_.getDegreeImg();


        if (!TextUtils.isEmpty(headOneUrl)){
            add_byhand_one_pic.setText("已上传");
        }

        // Either side of the ID card is enough to show "已上传".
        if (!TextUtils.isEmpty(idCardFrontUrl) || !TextUtils.isEmpty(idCardBackUrl)){
            add_byhand_idcard.setText("已上传");
        }

        if (!TextUtils.isEmpty(degreeImgUrl) || !TextUtils.isEmpty(diplomaImgUrl)){
          add_byhand_position_name_pic.setText("已上传");
        }

        changeNationByCertification(workerInfo_.getIdType() -1);  //根据证件类型判断国籍是否可修改

        // isBorn is set for any document other than the ID card.
        if (workerInfo_.getIdType() != 1){
            isBorn = true;
        }


        //证书类型
        TextViewUtils_.setText( add_byhand_id_type,DataTagUtils_.getCertifycateType(workerInfo_.getIdType()));

        // An ID card record cannot switch document type: the field is disabled and greyed.
        if (workerInfo_.getIdType() ==1){
            add_byhand_id_type.setClickable(false);
            add_byhand_id_type.setTextColor(getResources().getColor(R.color.text_gray_999));
        }

        // Zero-based form of the loaded type, used by initNationPop and the submit checks.
        ctype_position =workerInfo_.getIdType() -1;


        // 部分证件类型固定国籍，且不可再选
        switch (ctype_position){
            case 0:
            case 1:
                TextViewUtils_.setTextColor(add_byhand_national,"中国","#999999");
                add_byhand_national.setClickable(false);
                break;
            case 2:
                break;
            case 3:
                TextViewUtils_.setTextColor(add_byhand_national,"中国台湾","#999999");
                add_byhand_national.setClickable(false);
                break;
        }

        TextViewUtils_.setTextNotEmpty(add_byhand_identify, DataTagUtils_.getWorkerIdentifyText(workerInfo_.getIdentity()));

        //生日
        TextViewUtils_.setText(add_byhand_birthday,workerInfo_.getBirth());

        //性别
        TextViewUtils_.setText(add_byhand_sex,DataTagUtils_.getGender(workerInfo_.getGender()));

        TextViewUtils_.setText(aw_job_market_situation,DataTagUtils_.getRuzhiqingxing(workerInfo_.getRuzhiqingxing()));

        //投资比例
        TextViewUtils_.setText(add_invert_percent,workerInfo_.getInvestproportion());

        //试用期工资比例
        TextViewUtils_.setText(aw_probation_period_salary,workerInfo_.getOnTrialTermSalaryScale());

        //个人投资金额
        TextViewUtils_.setText(ad_private_invest,workerInfo_.getInvestMoney());

        //开户省份
        TextViewUtils_.setText(add_byhand_bank_province,workerInfo_.getBankProvince());

        //减免费用
        TextViewUtils_.setText(ab_minu_money,DataTagUtils_.getYesOrNo(workerInfo_.getIsDeductionCost()));

        //其他证件号
        TextViewUtils_.setText(ab_other_cnum,workerInfo_.getOtherCardNum()) ;

        //平时居住地址
        TextViewUtils_.setText(ab_often_live,
                workerInfo_.getOftenProvince()+workerInfo_.getOftenCity()+workerInfo_.getOftenArea());

        //联系地址
        TextViewUtils_.setText(ab_connect_address,
                workerInfo_.getContactProvince()+workerInfo_.getContactCity()+ workerInfo_.getContactArea());

        if (ab_connect_address.getText().toString().contains("null")){
            ab_connect_address.setText("");
        }
        if (ab_often_live.getText().toString().contains("null")){
            ab_often_live.setText("");
        }

        //联系详细地址
        TextViewUtils_.setText(ab_connect_detail_address,workerInfo_.getContactDetail());

        //开户行银行名称
        TextViewUtils_.setText(add_byhand_bank,workerInfo_.getBankName());

        TextViewUtils_.setText(add_byhand_bank_num,workerInfo_.getBankCardNum());


        //是否孤老
        TextViewUtils_.setText(ab_alone,DataTagUtils_.getYesOrNo(workerInfo_.getIsLonelyOld()));


        // The period is shown only when a start is stored and DateUtils_.getRestTrialTermDays
        // returns more than 0.
        int restTrialTermDays = DateUtils_.getRestTrialTermDays(workerInfo_.getOnTrialTermBegin(), workerInfo_.getOnTrialTermEnd());

        if (!TextUtils.isEmpty(workerInfo_.getOnTrialTermBegin()) && restTrialTermDays > 0){
            //试用期
            TextViewUtils_.setText(add_byhand_probation_period,"起 "+workerInfo_.getOnTrialTermBegin()+" 至 "+workerInfo_.getOnTrialTermEnd());
        }


        //合同期限
        TextViewUtils_.setText(add_byhand_agreement_time,workerInfo_.getContractTerm());

        //岗位工资
        TextViewUtils_.setTextNotEmptyAndZero(add_byhand_salary,workerInfo_.getPostSalary());

        if (workerInfo_.getIsMartyrFamily() == 1){
          //烈属证号
             TextViewUtils_.setText(ab_martyr_num,workerInfo_.getMartyrFamilyNum());
           PopWindowUtils.setVisibilityVisible(add_worker_byhand_container,R.id.aw_martyr_group);

        }else {
            PopWindowUtils.setVisibilityGone(add_worker_byhand_container,R.id.aw_martyr_group);
        }

        TextViewUtils_.setText(ab_martyr,DataTagUtils_.getYesOrNo(workerInfo_.getIsMartyrFamily()));


        // "0" marks tax reasons as unset; any other value shows "已设置".
        if (!workerInfo_.getSssy().equals("0")){
            TextViewUtils_.setText(aw_tax_reason,"已设置");

        }

        //残疾证号
        if (workerInfo_.getIsDisability() == 1){

            TextViewUtils_.setText(ab_deform_num,workerInfo_.getDisabilityNum());
            PopWindowUtils.setVisibilityVisible(add_worker_byhand_container,R.id.ab_deform_num_group);
        } else {
            PopWindowUtils.setVisibilityGone(add_worker_byhand_container,R.id.ab_deform_num_group);
        }

        //是否残疾
        TextViewUtils_.setText(ab_deform, DataTagUtils_.getYesOrNo( workerInfo_.getIsDisability()));


        //平时居住详址
        TextViewUtils_.setText(ab_often_detail_live,workerInfo_.getOftenDetail());

        //预计离职时间
        TextViewUtils_.setText(ab_expect_leave_time, workerInfo_.getEstimateLeaveTime());

        //初次就业日期
        TextViewUtils_.setText(ab_first_come_time,workerInfo_.getFirstEntryTime());


        //其他证书类型
        TextViewUtils_.setText(ab_other_ctype,DataTagUtils_.getOtherCType(workerInfo_.getOtherCardType()));

        //职务类型
        TextViewUtils_.setText(add_byhand_job, DataTagUtils_.getDutyType(workerInfo_.getDutiesType()));

        //证件号
        add_byhand_id_num.setText(workerInfo_.getIdNumber());

        // 户籍
        if (!TextUtils.isEmpty(workerInfo_.getProvince())){
            province =  workerInfo_.getProvince();
            // Only the province field is set here. City, county and the three codes stay as they
            // were until the huji picker sets them.
            TextViewUtils_.setText(add_byhand_huji ,workerInfo_.getProvince()+"-"+workerInfo_.getCity()+"-"+workerInfo_.getArea());

        }

        //详细户籍地址
        TextViewUtils_.setText(add_byhand_huji_detail,workerInfo_.getHujiDetail());


        if (nationBeanList != null){
            //出生国籍
            TextViewUtils_.setText(add_byhand_born_loc,nationBeanList.get(TextViewUtils_.parseInt(workerInfo_.getBornNation())).getCountryName());
        }

        //户口性质
        TextViewUtils_.setText(add_byhand_hukou, DataTagUtils_.getAccountNatureString(workerInfo_.getRegistered()));

        //合同类型
        TextViewUtils_.setText(add_byhand_agreement_type,workerInfo_.getContractType());


        //中文名
        TextViewUtils_.setText(add_byhand_chinaname,workerInfo_.getChinaName());

        //国籍
        add_byhand_national.setText(nationBeanList.get(TextViewUtils_.parseInt(workerInfo_.getNationality())).getCountryName());

        //姓名
        add_byhand_name.setText(workerInfo_.getName());

        // 手机号
        add_byhand_phone.setText(workerInfo_.getMobile());

        //岗位名称
        add_byhand_position_name.setText(workerInfo_.getPostName());

        //部门
        TextViewUtils_.setText(add_byhand_department,workerInfo_.getDepartmentName()+
                "--"+ DepartmentTypeUtils_.getDepartmentFuntionType(workerInfo_.getEnterpriseDepartment().getDepartmentFuncitonType()+""));


        //学历
        TextViewUtils_.setText(add_byhand_education, DataTagUtils_.getEducationText(workerInfo_.getEducation()));

        //毕业院校
        add_byhand_school.setText(workerInfo_.getSchool());

        //表头姓名
        add_worker_top.setText(workerInfo_.getName());


        // 任职时间  jobTime
        TextViewUtils_.setTextColor(add_byhand_jobtime, workerInfo_.getJobTime(),"#999999");
        // Once a job time exists it is fixed: the label is greyed, its arrow hidden and clicks
        // disabled.
        if (TextUtils.isEmpty(workerInfo_.getJobTime()) )
        {
            add_byhand_jobtime.setClickable(true);
        }else
        {

            PopWindowUtils.setVisibilityGone(add_worker_byhand_container,R.id.add_byhand_jobtime_img);
            add_byhand_jobtime.setClickable(false);

        }


        //状态

        if (workerInfo_.getStatus() == 2){

            if (!TextUtils.isEmpty(workerInfo_.getDimissionTime())){
                TextViewUtils_.setTextColor(add_byhand_position_state,
                        DataTagUtils_. getWorkerInfoState(workerInfo_.getStatus())+":"+workerInfo_.getDimissionTime().split(" ")[0], "#E74B47");

            }else {
                TextViewUtils_.setText(add_byhand_position_state, DataTagUtils_. getWorkerInfoState(workerInfo_.getStatus()));

            }
        }else {  TextViewUtils_.setText(add_byhand_position_state, DataTagUtils_. getWorkerInfoState(workerInfo_.getStatus()));

        }

    }

    /**
     * Single handler for the form and several pop-up buttons. Back is handled first in every mode.
     * After that, user mode and taps rejected by FastClick stop, the keyboard is closed, and the
     * switch dispatches by view id.
     */
    @Override
    public void onClick(View v) {
        // finish() does not return, so execution continues to the checks below.
        if(v.getId() == R.id.add_byhand_back) { finish();
        }

        if(isUser) return;
        if (!FastClick.isFastClick()) return;
        PopWindowUtils.closeKeyboard(this);
        PopWindowUtils.inflatePopView(this,R.layout.pop_pay_way);

        switch (v.getId()) {
            // Approving a join request first saves the form, then confirms the join in
            // letWorkerJoinCompany.
            case R.id.add_byhand_agree_join: //同意入职
                postModifyWorkerDepartmentInfo(workerInfo_);
                break;
            // The label is converted to a code only on submit, via DataTagUtils_.getContractType.
            case R.id.add_byhand_agreement_type: //合同类型
                if(agreementTypeList==null){
                    agreementTypeList=new ArrayList<>();
                     String[] contractTypeStrings=new DataTagUtils_().getContractTypeStrings();
                    for (int i = 0; i <contractTypeStrings.length ; i++) {
                        agreementTypeList.add(contractTypeStrings[i]);
                    }
                }

                 VerticalScrollConstrainLayout choose_hetong_view = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_tax_long_click);
                pop_pay_way_recycler = choose_hetong_view.findViewById(R.id.tax_record_recycler);
                 choossAdapter = new RecyclerAdapter(agreementTypeList, 39);
                pop_pay_way_recycler.setAdapter(choossAdapter);
                choossAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextViewUtils_.setText(add_byhand_agreement_type, agreementTypeList.get(position));
                        // choose_education_dialog is shared by the contract type and hukou
                        // pickers; each opening overwrites it with its own dialog.
                        PopWindowUtils.dismissAlertDialog(choose_education_dialog);
                    }
                });
                choose_education_dialog = PopWindowUtils.createBottomDialog(this, choose_hetong_view);
                choose_hetong_view.setDialog(choose_education_dialog);

                break;
            // Rejects the join request (confirmResult "2").
            case R.id.add_byhand_delete:
                DeleteWorkerJoinCompany(workerInfo_);
                break;
            case R.id.add_byhand_department: //所属部门
                // The department window opens only after a position name has been entered.
                if(TextUtils.isEmpty(add_byhand_position_name.getText().toString())){
                    Toast.makeText(this,"未完善岗位名称",Toast.LENGTH_SHORT).show();
                    return;
                }
                showSetDepartmentWindow2();
                break;
            // Education is kept as label text and converted with DataTagUtils_.getEducation on
            // submit.
            case R.id.add_byhand_education: //学历
                choose_education_View = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_choose_xueli);
                educationList = EducationListUtils_.getEducationList();
                RecyclerView tax_record_recycler = choose_education_View.findViewById(R.id.tax_record_recycler);
                RecyclerAdapter adapter = new RecyclerAdapter(educationList, 69);
                adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextViewUtils_.setText(add_byhand_education, educationList.get(position));
                        PopWindowUtils.dismissAlertDialog(choose_education_alert);
                        PopWindowUtils.dismissPopWindow(choose_education_popWindow);
                    }
                });
                tax_record_recycler.setAdapter(adapter);
                choose_education_alert= PopWindowUtils.createBottomDialog(this, choose_education_View);
                choose_education_View.setAlertDialog(choose_education_alert);
                break;
            // Three linked wheels for the household registration region. Province, city and area
            // names and codes are kept in fields that start at the first entries, so confirming
            // without scrolling is valid. They are copied into workerInfo_ only on submit.
            case R.id.add_byhand_huji:
                VerticalScrollConstrainLayout pop_choose_pcc = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_choose_pcc);
                 MyWheelView pop_province_wv = (MyWheelView) pop_choose_pcc.findViewById(R.id.pop_province_wv);
                 MyWheelView pop_city_wv = (MyWheelView) pop_choose_pcc.findViewById(R.id.pop_city_wv);
                 MyWheelView pop_area_wv = (MyWheelView) pop_choose_pcc.findViewById(R.id.pop_area_wv);
                 pop_province_wv.setVerticalScrollConstrainLayout(pop_choose_pcc);
                 pop_city_wv.setVerticalScrollConstrainLayout(pop_choose_pcc);
                 pop_area_wv.setVerticalScrollConstrainLayout(pop_choose_pcc);

                List<String> provinceList=new ArrayList<>();
                for (int i = 0; i <options1Items.size() ; i++) {
                    provinceList.add(options1Items.get(i).getName());
                }
                Log.d(TAG, "provinceList: " + provinceList.size() + ",options2Items:" +options2Items.size() );
                // Seeds every name and code with the first province, its first city and that
                // city's first area.
                provinceId = options1Items.get(0).getCode();
                cityId = options1Items.get(0).getCity().get(0).getCode();
                areaId = options1Items.get(0).getCity().get(0).getArea().get(0).getCode();
                province = options1Items.get(0).getName();
                city = options1Items.get(0).getCity().get(0).getName();
                county = options1Items.get(0).getCity().get(0).getArea().get(0).getName();

                pop_province_wv.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
                    @Override
                    public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int selectedItem) {
                         // A new province resets the city wheel and the area wheel to index 0, and
                         // the chosen city and area with them. The area list comes from
                         // options3Items[province][0].
                         pop_city_wv.setDataWithSelectedItemIndex(options2Items.get(selectedItem),0);
                         city_position=selectedItem;
                         area_position=0;
                         pop_area_wv.setDataWithSelectedItemIndex(options3Items.get(city_position).get(0),0);
                        province = data.get(selectedItem);
                        provinceId = options1Items.get(selectedItem).getCode();
                        city = options1Items.get(selectedItem).getCity().get(0).getName();
                        cityId = options1Items.get(selectedItem).getCity().get(0).getCode();
                        county = options1Items.get(selectedItem).getCity().get(0).getArea().get(0).getName();
                        areaId = options1Items.get(selectedItem).getCity().get(0).getArea().get(0).getCode();
                    }
                });
                // city_position here is the province index, so the city's codes come from that
                // province's city list.
                pop_city_wv.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
                    @Override
                    public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int selectedItem) {
                        pop_area_wv.setDataWithSelectedItemIndex(options3Items.get(city_position).get(selectedItem),0);
                        area_position=selectedItem;
                        city = data.get(selectedItem);
                        cityId = options1Items.get(city_position).getCity().get(selectedItem).getCode();
                        // The area wheel starts again at this city's first area.
                        county = options1Items.get(city_position).getCity().get(selectedItem).getArea().get(0).getName();
                        areaId = options1Items.get(city_position).getCity().get(selectedItem).getArea().get(0).getCode();
                    }
                });
                pop_area_wv.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
                    @Override
                    public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int selectedItem) {
                        county = data.get(selectedItem);
                        // The area code path uses the province index and the city index stored by
                        // the two earlier wheels.
                        areaId = options1Items.get(city_position).getCity().get(area_position).getArea().get(selectedItem).getCode();
                    }
                });
                // Initial data for all three wheels: the provinces, the first province's cities
                // and that first city's areas.
                pop_province_wv.setDataWithSelectedItemIndex(provinceList,0);
                pop_city_wv.setDataWithSelectedItemIndex(options2Items.get(0),0);
                pop_area_wv.setDataWithSelectedItemIndex(options3Items.get(0).get(0),0);

                pop_choose_pcc_dialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_choose_pcc);
                pop_choose_pcc.setDialog(pop_choose_pcc_dialog);
                pop_choose_pcc.findViewById(R.id.pop_choose_pcc_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(pop_choose_pcc_dialog);
                        // Only the label and fields change here; the chosen region reaches
                        // workerInfo_ in the next button's handler.
                        TextViewUtils_.setText(add_byhand_huji, province + "-" + city + "-" + county);
                    }
                });
                break;
            case R.id.add_byhand_hukou: //户口
                //本市农村 本市城镇 外埠农村 外埠城镇
                if (listHukou == null) {
                    listHukou = new ArrayList<>();
                    listHukou.add("本市农村");
                    listHukou.add("本市城镇");
                    listHukou.add("外埠农村");
                    listHukou.add("外埠城镇");
                }
                choose_hukou_view = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_tax_long_click);
                pop_pay_way_recycler = choose_hukou_view.findViewById(R.id.tax_record_recycler);
                educationList = EducationListUtils_.getEducationList();
                 choossAdapter = new RecyclerAdapter(listHukou, 39);
                pop_pay_way_recycler.setAdapter(choossAdapter);
                choossAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                      // The label text is later turned into a code by
                      // DataTagUtils_.getAccountNature.
                      TextViewUtils_.setText(add_byhand_hukou,listHukou.get(position));
                        PopWindowUtils.dismissAlertDialog(choose_education_dialog);
                    }
                });
                choose_education_dialog = PopWindowUtils.createBottomDialog(this, choose_hukou_view);
                choose_hukou_view.setAlertDialog(choose_education_dialog);
                break;
            // Full-screen window with the two ID card images. Tapping the front starts a picture
            // pick with request 22, and tapping the back with 23; onActivityResult handles both.
            // Images already uploaded are shown from their URLs.
            case R.id.add_byhand_idcard: //获取证件信息
                InterceptTouchConstrainLayout pop_upload_idCard_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_upload_idcard);
                pop_upload_idcard_front_pic = pop_upload_idCard_View.findViewById(R.id.pop_upload_idcard_front_pic);
                pop_upload_idCard_View.findViewById(R.id.upload_idcard_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  PopWindowUtils.dismissPopWindow(uploadIdCardPopWindow); }
                });
                setImgAndText(pop_upload_idcard_front_pic,idCardFrontUrl,add_byhand_idcard);
                pop_upload_idcard_front_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHandActivity.this, 22)
                                .selectPicture(true, 350, 350, 1, 1);
                    }
                });
                idcard_back_img = pop_upload_idCard_View.findViewById(R.id.pop_upload_idcard_back_pic);
                setImgAndText(idcard_back_img,idCardBackUrl,add_byhand_idcard);
                idcard_back_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHandActivity.this, 23)
                                .selectPicture(true, 350, 350, 1, 1);
                    }
                });
                uploadIdCardPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, pop_upload_idCard_View);
                pop_upload_idCard_View.setPopWindow(uploadIdCardPopWindow);

                break;
            // Identity dialog with six choices. Picking a choice writes its identity code (1–6)
            // into workerInfo_ and the label text. The shareholder choice needs a stake amount,
            // and its radio button stays unclickable until the amount field has text.
            case R.id.add_byhand_identify: //员工身份制
                worker_identify_view = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_worker_identify);
                RadioButton pop_w_identify_worker_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_worker_check);
                RadioButton pop_w_identify_boss_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_boss_check);
                            pop_w_identify_boss_check.setClickable(false);
                RadioButton pop_w_identify_intern_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_intern_check);
                RadioButton pop_w_identify_baoxian_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_baoxian_check);
                RadioButton pop_w_identify_zhengquan_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_zhengquan_check);
                RadioButton pop_w_identify_other_check = worker_identify_view.findViewById(R.id.pop_w_identify_other_check);

                LinearLayout bonuskeyboardContainer = worker_identify_view.findViewById(R.id.keyboardPlace);
                View wi_btn_container = worker_identify_view.findViewById(R.id.wi_btn_container);
                EditText moneyEdit = worker_identify_view.findViewById(R.id.pop_w_identify_money);
                EditText pop_w_identify_percent = worker_identify_view.findViewById(R.id.pop_w_identify_percent);
                if (workerInfo_!=null&&workerInfo_.getEnterpriseEmployeeBaseSalary()!=null) {
                    // Prefills the stake from the base salary object when one exists.
                    TextViewUtils_.setTextNotEmptyAndZero(moneyEdit, workerInfo_.getEnterpriseEmployeeBaseSalary().getStakeIn());
                }
                        moneyEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    if(TextUtils.isEmpty(moneyEdit.getText().toString())){
                                        pop_w_identify_boss_check.setClickable(false);
                                    }else{
                                        pop_w_identify_boss_check.setClickable(true);
                                    }
                            }
                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });



                        // This dialog's keyboard reuses the subsidy_safeKeyboard field. Its cancel
                        // key (-6) also records the shareholder identity label, the stake and the
                        // percent.
                        subsidy_safeKeyboard = new SafeKeyboard(this, bonuskeyboardContainer, R.layout.layout_keyboard_containor,
                                R.id.safeKeyboardLetter, worker_identify_view, wi_btn_container, new SafeKeyboard.GetKeyListener() {
                            @Override
                            public void getKey(int pos) {
                                if (pos == -6) {
                                    subsidy_safeKeyboard.hideKeyboard();
                                    workerIdentify="股东";
                                    inputMoney=moneyEdit.getText().toString();
                                    investPercent=pop_w_identify_percent.getText().toString();
                                    workerInfo_.getEnterpriseEmployeeBaseSalary().setStakeIn(inputMoney);
                                    TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                                }
                            }
                        });
                        subsidy_safeKeyboard.putEditText(moneyEdit);


                worker_identify_view.findViewById(R.id.pop_w_identify_boss).setOnClickListener(new View.OnClickListener() {   //股东
                    @Override
                    public void onClick(View v) {  pop_w_identify_boss_check.setChecked(true);}});

                // Preselection happens before the group listener is attached, so it neither writes
                // to workerInfo_ nor closes the dialog.
                if (workerInfo_.getIdentity()==1){
                    pop_w_identify_worker_check.setChecked(true);
                }else if(workerInfo_.getIdentity()==2){
                    pop_w_identify_boss_check.setChecked(true);
                }
                else if(workerInfo_.getIdentity()==3){
                    pop_w_identify_intern_check.setChecked(true);
                }
                else if(workerInfo_.getIdentity()==4){
                    pop_w_identify_baoxian_check.setChecked(true);
                }
                else if(workerInfo_.getIdentity()==5){
                    pop_w_identify_zhengquan_check.setChecked(true);
                }
                else if(workerInfo_.getIdentity()==6){
                    pop_w_identify_other_check.setChecked(true);
                }
                final EditText moneyEdit2=moneyEdit;
                RadioGroup wi_radiogroup = worker_identify_view.findViewById(R.id.wi_radiogroup);
                wi_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        if(checkedId==R.id.pop_w_identify_worker_check){
                            workerInfo_.

                                    getEnterpriseEmployeeBaseSalary().setIdentity("1");
                            // For an employee, identity "1" is also written into the base salary
                            // object.
                            workerInfo_.setIdentity(1);
                            workerIdentify="普通员工(雇员)";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }else if(checkedId==R.id.pop_w_identify_boss_check){
                            // The shareholder branch only moves focus to the stake field and
                            // leaves workerIdentify unchanged. The label keeps its current text
                            // until the keyboard's cancel key sets 股东.
                            workerInfo_.setIdentity(2);
                            moneyEdit2.requestFocus();
                            moneyEdit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    return false;
                                }
                            });
                        }else if(checkedId==R.id.pop_w_identify_intern_check){
                            View pop_intern_tips = PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this,R.layout.pop_intern_tips);
                            pop_intern_tips.findViewById(R.id.pop_complete_worker_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    workerInfo_.setIdentity(3);
                                    PopWindowUtils.dismissAlertDialog(intern_dialog);
                                    PopWindowUtils.dismissAlertDialog(identifyDialog);
                                    workerIdentify="应届实习生(全日制学历教育)";
                                    TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                                }
                            });
                            pop_intern_tips.findViewById(R.id.pop_complete_worker_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    workerIdentify="应届实习生(全日制学历教育)";
                                    TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                                    workerInfo_.setIdentity(3);
                                    PopWindowUtils.dismissAlertDialog(intern_dialog);
                                    PopWindowUtils.dismissAlertDialog(identifyDialog);
                                }
                            });
                            intern_dialog = PopWindowUtils.createDialog(AddWorkerByHandActivity.this, pop_intern_tips, R.dimen.x270, R.dimen.x270);
                            // Returning skips the shared label update below. For the intern
                            // choice, the label changes only when a button in the tip dialog is
                            // pressed, and both buttons set identity 3.
                            return;
                        }else if(checkedId==R.id.pop_w_identify_baoxian_check){
                            workerInfo_.setIdentity(4);
                            workerIdentify="保险营销员";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }else if(checkedId==R.id.pop_w_identify_zhengquan_check){
                            workerInfo_.setIdentity(5);
                            workerIdentify="证券经纪人";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }else if(checkedId==R.id.pop_w_identify_other_check){
                            workerInfo_.setIdentity(6);
                            workerIdentify="其他";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }
                        // Reached by every choice except the intern one.
                        inputMoney= moneyEdit2.getText().toString();
                        TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                    }
                });

                final RadioButton button=pop_w_identify_other_check;  //其他
                worker_identify_view.findViewById(R.id.pop_w_identify_other).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  button.setChecked(true); }});

                final RadioButton pop_w_identify_zhengquan_check1=pop_w_identify_zhengquan_check;//证券经纪人
                worker_identify_view.findViewById(R.id.pop_w_identify_zhengquan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  pop_w_identify_zhengquan_check1.setChecked(true); }});


                worker_identify_view.findViewById(R.id.pop_w_identify_baoxian).setOnClickListener(new View.OnClickListener() { //保险营销员
                    @Override
                    public void onClick(View v) { pop_w_identify_baoxian_check.setChecked(true);}});

                worker_identify_view.findViewById(R.id.pop_w_identify_item_name).setOnClickListener(new View.OnClickListener() { //员工
                    @Override
                    public void onClick(View v) {
                        workerIdentify="员工"; pop_w_identify_worker_check.setChecked(true);}});

                worker_identify_view.findViewById(R.id.pop_w_identify_save).setOnClickListener(this);
                worker_identify_view.findViewById(R.id.pop_w_identify_cancel).setOnClickListener(this);

                worker_identify_view.findViewById(R.id.pop_w_identify_intern).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  pop_w_identify_intern_check.setChecked(true);}});

                moneyEdit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                    }
                });

                SoftInputShelterUtils.letSoftInputDontShelterView(worker_identify_view,moneyEdit2);
                identifyDialog = PopWindowUtils.createBottomDialog(this, worker_identify_view);
                worker_identify_view.setDialog(identifyDialog);


                break;

                // Only the label is set here. The next button copies it into workerInfo_, and
                // chooseProbationPeriod reads the label as its starting date.
                case R.id.add_byhand_jobtime: //入职日期
                timeDialog = PickViewUtils_.initDateTimePicker(this, "入职日期", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils_.dateToString(date, "yyyy-MM-dd");
                        TextViewUtils_.setText(add_byhand_jobtime, time);
                        PopWindowUtils.dismissAlertDialog(timeDialog);
                    }
                });
                break;
            // Validates in order and stops at the first missing item with a toast, then copies the
            // form into workerInfo_ and submits. Several fields are read from workerInfo_ rather
            // than from their labels because their pickers wrote there directly.
            case R.id.add_byhand_next: //下一步
                 String name = add_byhand_name.getText().toString();
                 String phone=add_byhand_phone.getText().toString();
                 String id_num=add_byhand_id_num.getText().toString();
                         add_byhand_huji.getText().toString();
                 String hukou=add_byhand_hukou.getText().toString();
                 String position_name=add_byhand_position_name.getText().toString();
                        add_byhand_department.getText().toString();
              String education=add_byhand_education.getText().toString();
              String school=add_byhand_school.getText().toString();
              String jobtime=add_byhand_jobtime.getText().toString();
              String contrctType=add_byhand_agreement_type.getText().toString();//协议类型
              String postSalary=add_byhand_salary.getText().toString();
                        String bankName=add_byhand_bank.getText().toString();
                        String bankCardNum=add_byhand_bank_num.getText().toString();

                 if(TextUtils.isEmpty(phone)){
                        Toast.makeText(this,"电话未完善",Toast.LENGTH_SHORT).show();
                        return;
                    }
                // An ID card number must be exactly 18 characters.
                if(workerInfo_.getIdType()==1){
                    if(id_num.length()!=18){
                        Toast.makeText(this,"请输入18位身份证号码",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                 if(!TextViewUtils_.checkEmptyToast(this,add_byhand_id_num.getText().toString(),"证件号码未完善")){
                     return;
                 }
                 if(TextUtils.isEmpty(name)){
                        Toast.makeText(this,"姓名未完善",Toast.LENGTH_SHORT).show(); return; }

                 // Extra checks for non-ID-card documents, skipped when resigning. ctype_position
                 // must be above 0, so an unchosen type (-1) skips them.
                 if (ctype_position>0&&workerInfo_.getIdType()!=1&&TextUtils.isEmpty(dismissTime)){
                        if(TextUtils.isEmpty(add_byhand_national.getText().toString())){
                            Toast.makeText(this,"国籍未完善",Toast.LENGTH_SHORT).show(); return;
                        }
                         if(TextUtils.isEmpty(add_byhand_born_loc.getText().toString())){
                             Toast.makeText(this,"出生国家未完善",Toast.LENGTH_SHORT).show(); return;
                         }
                         if(TextUtils.isEmpty(add_byhand_sex.getText().toString())){
                             Toast.makeText(this,"性别未完善",Toast.LENGTH_SHORT).show(); return; }
                         if(TextUtils.isEmpty(add_byhand_birthday.getText().toString())){
                             Toast.makeText(this,"出生日期未完善",Toast.LENGTH_SHORT).show(); return; }
                         // Tax reasons count as missing when empty or "0".
                         if(TextUtils.isEmpty(workerInfo_.getSssy())||workerInfo_.getSssy().equals("0")){
                             Toast.makeText(this,"涉税事由未完善",Toast.LENGTH_SHORT).show(); return; }
                         if(TextUtils.isEmpty(workerInfo_.getFirstEntryTime())){
                             Toast.makeText(this,"首次入境时间未完善",Toast.LENGTH_SHORT).show(); return; }
                         if(TextUtils.isEmpty(workerInfo_.getEstimateLeaveTime())){
                             Toast.makeText(this,"预计离境时间未完善",Toast.LENGTH_SHORT).show(); return; }
                    }



                         // ID card holders must also have hukou and a household region. province
                         // is set by the huji picker or by refreshUI.
                         if(workerInfo_.getIdType()==1){  //证件类型=身份证
                         if(TextUtils.isEmpty(hukou)){
                                Toast.makeText(this,"户口未完善",Toast.LENGTH_SHORT).show(); return; }
                             if(TextUtils.isEmpty(province)){
                                 Toast.makeText(this,"户籍未完善",Toast.LENGTH_SHORT).show(); return; }
                         }

                 if(TextUtils.isEmpty(contrctType)){
                    Toast.makeText(this,"合同类型未完善",Toast.LENGTH_SHORT).show();
                    return;
                 }
                if(TextUtils.isEmpty(workerInfo_.getContractTerm())){
                    Toast.makeText(this,"合同期限未完善",Toast.LENGTH_SHORT).show();  return;  }

                 if(TextUtils.isEmpty(position_name)){
                        Toast.makeText(this,"岗位名称未完善",Toast.LENGTH_SHORT).show();  return;  }
                 if(TextUtils.isEmpty(postSalary)){
                        Toast.makeText(this,"岗位工资未完善",Toast.LENGTH_SHORT).show();  return;  }

                 // A joining user has no department row (hidden in join mode).
                 if(!isJoin&&TextUtils.isEmpty(workerInfo_.getDepartmentId())){
                        Toast.makeText(this,"所属部门未完善",Toast.LENGTH_SHORT).show();  return;  }
                 // Identity codes start at 1, so 0 means none chosen.
                 if(workerInfo_.getIdentity()<=0){
                        Toast.makeText(this,"员工身份未完善",Toast.LENGTH_SHORT).show();  return;  }

                 if(TextUtils.isEmpty(jobtime)){
                     Toast.makeText(this,"入职日期未完善",Toast.LENGTH_SHORT).show(); return;  }
                 if(TextUtils.isEmpty(workerInfo_.getBankProvince())){
                        Toast.makeText(this,"开户行省份未完善",Toast.LENGTH_SHORT).show();  return; }

                if(TextUtils.isEmpty(bankName)){
                    Toast.makeText(this,"开户行未完善",Toast.LENGTH_SHORT).show();  return; }
                if(TextUtils.isEmpty(bankCardNum)){
                    Toast.makeText(this,"银行卡号未完善",Toast.LENGTH_SHORT).show();  return; }
                 if(TextUtils.isEmpty(education)){
                     Toast.makeText(this,"学历未完善",Toast.LENGTH_SHORT).show();  return;  }

                 if(TextUtils.isEmpty(school)){
                        Toast.makeText(this,"毕业院校未完善",Toast.LENGTH_SHORT).show();  return;  }

                    // A document type below 1 becomes 1, the ID card.
                    if(idType<1){idType=1; }
                    workerInfo_.setIdType(idType);

                    workerInfo_.setIdNumber(id_num);
                    // city, county and the codes are set only by the huji picker. For a loaded
                    // record whose region was not picked again, refreshUI has filled province
                    // alone.
                    workerInfo_.setProvince(province);
                    workerInfo_.setProvinceId(provinceId);
                    workerInfo_.setCity(city);
                    workerInfo_.setCityId(cityId);
                    workerInfo_.setArea(county);
                    workerInfo_.setAreaId(areaId);
                    workerInfo_.setContractType(""+DataTagUtils_.getContractType(contrctType));
                    workerInfo_.setRegistered(DataTagUtils_.getAccountNature(hukou));
                    workerInfo_.setIdcardImgFront(idCardFrontUrl);
                    workerInfo_.setIdcardImgReverse(idCardBackUrl);
                    workerInfo_.setDiplomaImg(diplomaImgUrl);
                    workerInfo_.setDegreeImg(degreeImgUrl);
                    workerInfo_.setHeadOne(headOneUrl);
                    workerInfo_.setMartyrFamilyNum(ab_martyr_num.getText().toString());
                    workerInfo_.setDisabilityNum(ab_deform_num.getText().toString());
                    workerInfo_.setHujiDetail(add_byhand_huji_detail.getText().toString());
                    workerInfo_.setPostSalary(postSalary);
                    workerInfo_.setInvestMoney(inputMoney);
                    workerInfo_.setInvestproportion(investPercent);
                    workerInfo_.setChinaName(add_byhand_chinaname.getText().toString());
                    workerInfo_.setBankName(bankName);
                    workerInfo_.setBankCardNum(bankCardNum);
                    // This second setInvestMoney call replaces the stake copied from inputMoney a
                    // few lines above.
                    workerInfo_.setInvestMoney(ad_private_invest.getText().toString());
                    workerInfo_.setOtherCardNum(ab_other_cnum.getText().toString());
                    workerInfo_.setOftenDetail(ab_often_detail_live.getText().toString());
                    workerInfo_.setContactDetail(ab_connect_detail_address.getText().toString());

                    workerInfo_.setName(name);
                    workerInfo_.setMobile(phone);
                    workerInfo_.setPostName(position_name);
                    workerInfo_.setEducation(DataTagUtils_.getEducation(education));
                    workerInfo_.setSchool(school);
                    workerInfo_.setJobTime(jobtime);
                 // A resignation date turns the submit into a resignation: status 2 is set, and
                 // startPost runs only after the user confirms.
                 if(!TextUtils.isEmpty(dismissTime)){
                     workerInfo_.setDimissionTime(dismissTime);
                     workerInfo_.setStatus(2);
                     SpannableStringBuilder content = TextViewUtils_.getSpannableStringBuilder("确定 ", add_byhand_name.getText().toString()," 离职吗?");
                     PopWindowUtils.showSureDialog(this, content, "确定", new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             startPost();
                         }
                     });
                     return;
                 }
                 startPost();
                break;
            // One-inch photo window. A tap picks a new image with request 21, and a long press
            // opens the current image in BigImgActivity.
            case R.id.add_byhand_one_pic: //一寸照片
                InterceptTouchConstrainLayout one_cun_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_one_cun_pic);
                one_cun_View.findViewById(R.id.pop_one_pic_add);
                headOneImg = one_cun_View.findViewById(R.id.pop_one_pic_img);
                setImgAndText(headOneImg,headOneUrl,add_byhand_one_pic);
                headOneImg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Intent intent=new Intent(AddWorkerByHandActivity.this, BigImgActivity.class);
                        intent.putExtra("img_url",headOneUrl);
                        ActivityUtils.startActivityWithIntent(intent,AddWorkerByHandActivity.this);
                        return false;
                    }
                });
                headOneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHandActivity.this, 21)
                                .selectPicture(true, 250, 350, 25, 35);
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
            // Degree image on the front view (request 24) and diploma image on the back view
            // (request 25). Each side shows its uploaded URL if there is one.
            case R.id.add_byhand_position_name_pic: //上传文凭图片
                 InterceptTouchConstrainLayout upload_diploma_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_upload_diploma);
                upload_diploma_View.findViewById(R.id.upload_diploma_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  PopWindowUtils.dismissPopWindow(uploadDialomaPopWindow); }
                });
                pop_upload_diploma_front_pic = upload_diploma_View.findViewById(R.id.pop_upload_diploma_front_pic);
                setImgAndText(pop_upload_diploma_front_pic,degreeImgUrl,add_byhand_position_name_pic);
                pop_upload_diploma_front_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setImgAndText(pop_upload_diploma_front_pic,degreeImgUrl,add_byhand_position_name_pic);
                        PictureSelector.create(AddWorkerByHandActivity.this, 24)
                                .selectPicture(true, 350, 350, 1, 1);
                    }
                });

                pop_upload_diploma_back_pic = upload_diploma_View.findViewById(R.id.pop_upload_diploma_back_pic);
                setImgAndText(pop_upload_diploma_back_pic,diplomaImgUrl,add_byhand_position_name_pic);
                pop_upload_diploma_back_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHandActivity.this, 25)
                                .selectPicture(true, 350, 350, 1, 1);
                    }
                });

                uploadDialomaPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, upload_diploma_View);
                upload_diploma_View.setPopWindow(uploadDialomaPopWindow);

                break;
            // Records the resignation date and shows it in the state label; the next button then
            // submits the record as resigned.
            case R.id.add_byhand_position_state: //离职日期
                timeDialog = PickViewUtils_.initDateTimePicker(this, true, "请选择离职日期", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String text = DateUtils_.dateToString(date, "yyyy-MM-dd");
                        SpannableStringBuilder stringBuilder = TextViewUtils_.getSpannableStringBuilder("", "离职日期 " + text, "", -1619129);
                        add_byhand_position_state.setText(stringBuilder);
                        dismissTime = text;
                        PopWindowUtils.dismissAlertDialog(timeDialog);
                    }
                });
                break;
            // Joins the probation wheel values and compares them as strings. This orders
            // zero-padded yyyy-MM-dd dates correctly, e.g. "2023-02-28" before "2023-03-01".
            case R.id.pop_porbation_period_sure: //试用期
                 String onTrialTermBegin=start_year+"-"+start_month+"-"+start_day;
                  String onTrialTermEnd=end_year+"-"+end_month+"-"+end_day;
                       int compare=onTrialTermEnd.compareTo(onTrialTermBegin);
                       if(compare<0){
                           Toast.makeText(this,"结束日期不可早于开始日期",Toast.LENGTH_SHORT).show(); return;
                       }
                             workerInfo_.setOnTrialTermBegin(onTrialTermBegin);
                             workerInfo_.setOnTrialTermEnd(onTrialTermEnd);
                            PopWindowUtils.dismissAlertDialog(chooseProbationPeriodDialog);
                           DateUtils_.getGapCount(onTrialTermBegin,onTrialTermEnd);
                           int gapCount1=DateUtils_.getRestTrialTermDays(onTrialTermBegin,onTrialTermEnd);
                           Log.d(TAG, "gapCount: " + gapCount1);
                           Log.d(TAG, "onTrialTermBegin:" +onTrialTermBegin );
                           Log.d(TAG, "onTrialTermEnd:" + onTrialTermEnd);

                           // No remaining probation days means no probation: the label reads "无"
                           // and the salary share is set to 100.
                           if(gapCount1<1){  //试用期为无
                               TextViewUtils_.setText(aw_probation_period_salary,"100%");
                               workerInfo_.setOnTrialTermSalaryScale("100");
                               add_byhand_probation_period.setText("无");
                           }else{
                               TextViewUtils_.setText(add_byhand_probation_period,"起 "+onTrialTermBegin+" 至 "+onTrialTermEnd);
                           }
                 break;
            // Save and cancel both just close the identity dialog; each choice was already written
            // when it was made.
            case R.id.pop_w_identify_save:
            case R.id.pop_w_identify_cancel:
                PopWindowUtils.dismissAlertDialog(identifyDialog);
                break;
            case R.id.set_position_back:
                   set_position_popWindow.dismiss();
                break;

            // Department add triggered from the position pop-up.
            case R.id.modify_position_save: //保存更改岗位
                addDepartment();
                break;
            case R.id.modify_position_cancel: //取消更改岗位
            case R.id.pop_modify_position_container:
                PopWindowUtils.hideKeyboard(this);
                PopWindowUtils.dismissAlertDialog(modify_position_alert);
                break;
        }
    }

    /**
     * Builds a year, month and day wheel dialog: twenty years counting back from the current year,
     * months up to the current month and days up to the current day. The listeners do nothing with
     * the selection.
     */
    private void showChooseTimeDialog() {
        VerticalScrollConstrainLayout pop_choose_time = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_choose_time);
        AlertDialog chooseTimeDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_choose_time);
        pop_choose_time.setDialog(chooseTimeDialog);
        MyWheelView choose_time_year = pop_choose_time.findViewById(R.id.choose_time_year);
        MyWheelView choose_time_month = pop_choose_time.findViewById(R.id.choose_time_month);
        MyWheelView choose_time_day = pop_choose_time.findViewById(R.id.choose_time_day);
        List<String> startYearList = new ArrayList<>();
        List<String> startMonthList = new ArrayList<>();
        List<String> startdayList = new ArrayList<>();
        List<String> currentMonthList = new ArrayList<>();
        List<String> currentDayList = new ArrayList<>();

        for (int i = 1; i <= DateUtils_.getDay(); i++) {
            String day = "" + i;
            if (i < 10) {
                day = "0" + day;
            }
            currentDayList.add("" + day);
        }

        for (int i = 1; i <= DateUtils_.getMonth(); i++) {
            String month = "" + i;
            if (i < 10) {
                month = "0" + month;
            }
            currentMonthList.add("" + month);
        }
        for (int i = 0; i < 20; i++) {
            startYearList.add("" + (DateUtils_.getYear() - i));
        }

        for (int i = 1; i <= 12; i++) {
            String month = "" + i;
            if (i < 10) {
                month = "0" + month;
            }
            startMonthList.add(month);
        }
        for (int i = 1; i <= 31; i++) {
            String day = "" + i;
            if (i < 10) {
                day = "0" + day;
            }
            startdayList.add(day);
        }

        initWheelView(0, pop_choose_time, choose_time_year, startYearList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {

            }
        });

        initWheelView(0, pop_choose_time, choose_time_month, currentMonthList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {

            }
        });

        initWheelView(0, pop_choose_time, choose_time_day, currentDayList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {

            }
        });
    }

    /**
     * Serialises workerInfo_ and posts it to the endpoint for the mode. Join and manager-modify
     * send the record as is. Modify wraps it with the current user, employee and enterprise ids,
     * and add wraps it with the enterprise and user ids.
     */
    private void startPost() {
        String url;
        String json;
        if (isJoin || is_modify_manager) {
            url = "https://api.ledger.example/usermanager/employee/prefectEnterpriseEmployee";
            json = new Gson().toJson(workerInfo_);
        } else {
            if (isModify) {
                url = "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee";
                ModifyWorkerInfo_ modifyWorkerInfo_ = new ModifyWorkerInfo_();
                modifyWorkerInfo_.setUserId(SharedPreferenceUtils.getUserId(this));
                modifyWorkerInfo_.setEnterpriseEmployeeVo3(workerInfo_);
                modifyWorkerInfo_.setEmployeeId(workerInfo_.getEmployeeId());
                modifyWorkerInfo_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(AddWorkerByHandActivity.this));
                json = new Gson().toJson(modifyWorkerInfo_);
            } else {
                url = "https://api.ledger.example/usermanager/employee/addEmployee";
                AddEmployee_ addEmployee_ = new AddEmployee_();
                addEmployee_.setEnterpriseEmployee(workerInfo_);
                addEmployee_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
                addEmployee_.setUserId(SharedPreferenceUtils.getUserId(this));
                json = new Gson().toJson(addEmployee_);
            }
        }
        Log.d(TAG, "jsonWorkInfo: " + json);
        MyOkhttpUtils_.start_jsonString(this, json, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and the form stays open.
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ModifyWorkInfoResult_ modifyWorkInfoResult_ = new MyOkhttpUtils_<ModifyWorkInfoResult_>().getGsonClass(response, ModifyWorkInfoResult_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (modifyWorkInfoResult_ == null) {
                            Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (modifyWorkInfoResult_.getCode() == 0) {
                            // Result 1 tells the caller the record was saved.
                            setResult(1);
                            //员工没有账号或修改的是自己的信息时，刷新首页
                            if (TextUtils.isEmpty(workerInfo_.getUserId()) || workerInfo_.getUserId().equals(SharedPreferenceUtils.getUserId(AddWorkerByHandActivity.this))) {
                                Intent intent = new Intent("refresh_main_ui.action");
                                intent.putExtra("refresh_tag", 7);
                                sendBroadcast(intent);
                            }
                            finish();
                        } else {
                            // Any server message mentioning 身份证 is replaced by a fixed request to
                            // enter a valid ID number; other messages are shown as sent.
                            if (modifyWorkInfoResult_.getMsg().contains("身份证")) {
                                Toast.makeText(AddWorkerByHandActivity.this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AddWorkerByHandActivity.this, modifyWorkInfoResult_.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Full-screen department window. It lists the enterprise's departments and lets the user pick
     * one for the worker, add a new one, or modify and delete existing ones. The function type
     * buttons set departmentFuncitonType and move the highlight, and lastTextView remembers the
     * previous button so its background can be reset.
     */
    private void showSetDepartmentWindow2() {
        InterceptTouchConstrainLayout choose_department = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_set_position_3);
        pop_mp2_department_name_t = choose_department.findViewById(R.id.pop_mp2_department_name_t);

        if (!TextUtils.isEmpty(workerInfo_.getDepartmentName())) {
            SpannableStringBuilder stringBuilder = TextViewUtils_.getSpannableStringBuilder("请选择", workerInfo_.getDepartmentName(), "所在部门");
            pop_mp2_department_name_t.setText(stringBuilder);
        }

        pop_mp3_new_department_name_edit = choose_department.findViewById(R.id.pop_mp3_new_department_name_edit);
        SoftInputShelterUtils.letSoftInputDontShelterView(choose_department, pop_mp3_new_department_name_edit);
        pop_mp3_new_department_name_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The add button is dimmed and unclickable while the new name is empty.
                String content = pop_mp3_new_department_name_edit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    pop_mp2_add.setAlpha(0.5f);
                    pop_mp2_add.setClickable(false);
                } else {
                    if (!pop_mp2_add.isClickable()) {
                        pop_mp2_add.setAlpha(1f);
                        pop_mp2_add.setClickable(true);
                    }
                }
                Log.d(TAG, "pop_mp2_add  isClickable: " + pop_mp2_add.isClickable());
            }
        });

        choose_department.findViewById(R.id.set_position_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopWindow(choose_department_popwindow);
            }
        });
        pop_mp2_manage = choose_department.findViewById(R.id.pop_mp2_manage);
        pop_mp2_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage is 11; this handler also closes modify_position_alert if one is open.
                departmentFuncitonType = 11;
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.shape_white_6_corner);
                TextViewUtils_.setTextBackgroud(pop_mp2_manage, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_manage;
                pop_mp2_manage.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
                pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
                PopWindowUtils.dismissAlertDialog(modify_position_alert);
                choose_department.requestLayout();
            }
        });

        pop_mp2_sell = choose_department.findViewById(R.id.pop_mp2_sell);
        pop_mp2_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentFuncitonType = 10;
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.shape_white_6_corner);
                TextViewUtils_.setTextBackgroud(pop_mp2_sell, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_sell;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                pop_mp2_sell.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
                choose_department.requestLayout();
            }
        });

        pop_mp2_develop = choose_department.findViewById(R.id.pop_mp2_develop);
        pop_mp2_develop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentFuncitonType = 12;
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.shape_white_6_corner);
                TextViewUtils_.setTextBackgroud(pop_mp2_develop, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_develop;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                pop_mp2_develop.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
                choose_department.requestLayout();
            }
        });

        pop_mp2_add = choose_department.findViewById(R.id.pop_mp2_add);
        pop_mp2_add.setAlpha(0.5f);
        pop_mp2_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDepartment();
            }
        });
        pop_mp2_add.setClickable(false);
        c_department_recycler = choose_department.findViewById(R.id.set_position_recycler);
        // The same list object is cleared and kept, so queryDepartment's refill reaches the new
        // adapter.
        if (positionList == null) {
            positionList = new ArrayList<>();
        } else {
            positionList.clear();
        }

        positionAdapter = new RecyclerAdapter(positionList, 66);
        positionAdapter.setViewParent(choose_department);
        c_department_no_data = choose_department.findViewById(R.id.c_department_no_data);
        c_department_recycler.setAdapter(positionAdapter);

        positionAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a department writes its bare name, function type and id into
                // workerInfo_ and shows "name-type" in the form.
                Department_ department_ = positionList.get(position);
                departmentType = department_.getDepartmentFuncitonType();
                String departmentText = department_.getDepartmentName() + "-" + DepartmentTypeUtils_.getDepartmentFuntionType(departmentType + "");
                workerInfo_.setDepartmentName(department_.getDepartmentName());
                workerInfo_.setDepartmentFuncitonType(departmentType + "");
                workerInfo_.setDepartmentId(positionList.get(position).getDepartmentId() + "");

                TextViewUtils_.setText(add_byhand_department, departmentText);
                PopWindowUtils.dismissPopWindow(choose_department_popwindow);
            }
        });

        positionAdapter.setOnItemModifyClickListener(new RecyclerAdapter.OnItemModifyClickListener() {
            @Override
            public void onItemModify(View view, int position) {
                showAddDepartmentWindow(false, position);
            }
        });

        positionAdapter.setOnItemDeleteClickListener(new RecyclerAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                DeleteDepartment(position, positionList, positionAdapter, AddWorkerByHandActivity.this);
            }
        });

        // Departments arrive asynchronously, so the list is empty until the response comes.
        queryDepartment();

        choose_department_popwindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, choose_department);
        choose_department.setPopWindow(choose_department_popwindow);

    }

    /**
     * Loads the image with Glide and marks the form label "已上传". An empty URL leaves both
     * untouched.
     */
    private void setImgAndText(ImageView imgView, String imgUrl, TextView add_byhand_position_name_pic) {
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).into(imgView);
            add_byhand_position_name_pic.setText("已上传");
        }
    }

    /**
     * Replaces positionList with the enterprise's departments and flags the one whose name equals
     * the worker's current department. When the list is empty, the recycler is swapped for the
     * no-data view.
     */
    private void queryDepartment() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseDepartment", "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        DepartmentList_ departmentList_ = new MyOkhttpUtils_<DepartmentList_>().getGsonClass(response, DepartmentList_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (departmentList_ != null) {
                                    if (departmentList_.getCode() == 0) {
                                        List<Department_> departmentListData = departmentList_.getData();
                                        // Removing the list's own elements empties it in place.
                                        positionList.removeAll(positionList);
                                        for (int i = 0; i < departmentListData.size(); i++) {
                                            String positionName = add_byhand_department.getText().toString();
                                            // With an empty department label the loop ends at
                                            // once, and no row is flagged.
                                            if(TextUtils.isEmpty(positionName))break;
                                            if (departmentListData.get(i).getDepartmentName().equals(workerInfo_.getDepartmentName())) {
                                                departmentListData.get(i).setNeedChangeState(true);
                                            }
                                        }
                                        positionList.addAll(departmentListData);
                                        if (positionList.size() == 0) {
                                            c_department_recycler.setVisibility(View.GONE);
                                            c_department_no_data.setVisibility(View.VISIBLE);
                                        } else {
                                            c_department_recycler.setVisibility(View.VISIBLE);
                                            c_department_no_data.setVisibility(View.GONE);
                                            positionAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Dialog version of the department picker, with long-press modify and delete. Unlike
     * showSetDepartmentWindow2, its selection stores the combined "name-type" text as the
     * department name.
     */
    private void showSetDepartmentWindow() {
        View choose_department = PopWindowUtils.inflatePopView(this, R.layout.choose_department);
        choose_department.findViewById(R.id.c_department_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissAlertDialog(choose_department_dialog);
            }
        });
        // 添加部门
        choose_department.findViewById(R.id.c_department_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDepartmentWindow(true, -1);
            }
        });
        c_department_recycler = (RecyclerView) choose_department.findViewById(R.id.c_department_recycler);
        if (positionList == null) {
            positionList = new ArrayList<>();
        } else {
            positionList.clear();
        }
        positionAdapter = new RecyclerAdapter(positionList, 66);
        c_department_no_data = choose_department.findViewById(R.id.c_department_no_data);
        c_department_recycler.setAdapter(positionAdapter);
        positionAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Department_ d = positionList.get(position);
                departmentType = d.getDepartmentFuncitonType();
                String departmentText = d.getDepartmentName() + "-" + DepartmentTypeUtils_.getDepartmentFuntionType(departmentType + "");
                workerInfo_.setDepartmentFuncitonType(departmentType + "");
                workerInfo_.setDepartmentId(positionList.get(position).getDepartmentId() + "");
                workerInfo_.setDepartmentName(departmentText);
                TextViewUtils_.setText(add_byhand_department, departmentText);
                PopWindowUtils.dismissAlertDialog(choose_department_dialog);
            }
        });
        positionAdapter.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, View view) {
                View pop_add_delete = PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_add_delete);
                pop_add_delete.findViewById(R.id.pop_add_delete_modify).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAddDepartmentWindow(false, position);
                        PopWindowUtils.dismissAlertDialog(pop_add_deleteDialog);
                    }
                });
                pop_add_delete.findViewById(R.id.pop_add_delete_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeleteDepartment(position, positionList, positionAdapter, AddWorkerByHandActivity.this);
                        PopWindowUtils.dismissAlertDialog(pop_add_deleteDialog);
                    }
                });
                pop_add_deleteDialog = PopWindowUtils.createBottomDialog(AddWorkerByHandActivity.this, pop_add_delete);
            }
        });
        queryDepartment();
        choose_department_dialog = PopWindowUtils.createBottomDialog(this, choose_department);
    }

    /**
     * 添加或修改部门
     */
    private void showAddDepartmentWindow(boolean isAdd, int position) {
        // 添加时没有已有部门，职能从未选择开始
        departmentFuncitonType = isAdd ? 0 : positionList.get(position).getDepartmentFuncitonType();
        View add_department = PopWindowUtils.inflatePopView(this, R.layout.add_department);
        // Tapping outside hides the keyboard and closes the dialog.
        add_department.findViewById(R.id.add_department_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                imm.hideSoftInputFromWindow(pop_mp3_new_department_name_edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                PopWindowUtils.dismissDialog(modify_position_alert);
            }
        });
        // 输入框 获取焦点
        EditText pop_mp2_modify_d_edit = (EditText) add_department.findViewById(R.id.pop_mp2_modify_d_edit);
        pop_mp2_modify_d_edit.requestFocus();
        add_department.findViewById(R.id.pop_mp2_modify_pos_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding goes through addDepartment, which reads the name from
                // pop_mp3_new_department_name_edit in the department window rather than from this
                // dialog's field. Editing uses this dialog's field.
                if (isAdd) {
                    addDepartment();
                } else {
                    ModifyDepartment(pop_mp2_modify_d_edit, position, departmentFuncitonType);
                }
                PopWindowUtils.dismissAlertDialog(modify_position_alert);
            }
        });
        // 点击修改，显示先前填入的内容
        if (!isAdd) {
            pop_mp2_modify_d_edit.setText(positionList.get(position).getDepartmentName());
        }
        pop_mp2_modify_d_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done shows a hint to pick a function type. Returning true consumes every editor
                // action.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    Toast.makeText(AddWorkerByHandActivity.this, "请选择部门职能", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        add_pop_mp2_manage = (TextView) add_department.findViewById(R.id.pop_mp2_manage);
        add_pop_mp2_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departmentFuncitonType = 11;
                TextViewUtils_.setTextBackgroud(add_lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(add_pop_mp2_manage, R.drawable.blue_solid_1);
                add_lastTextView = add_pop_mp2_manage;
                add_pop_mp2_manage.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                add_pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
                add_pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        add_pop_mp2_sell = (TextView) add_department.findViewById(R.id.pop_mp2_sell);
        add_pop_mp2_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departmentFuncitonType = 10;
                TextViewUtils_.setTextBackgroud(add_lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(add_lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(add_pop_mp2_sell, R.drawable.blue_solid_1);
                add_lastTextView = add_pop_mp2_sell;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                add_pop_mp2_sell.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                add_pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                add_pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        add_pop_mp2_develop = (TextView) add_department.findViewById(R.id.pop_mp2_develop);
        add_pop_mp2_develop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departmentFuncitonType = 12;
                TextViewUtils_.setTextBackgroud(add_lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(add_pop_mp2_develop, R.drawable.blue_solid_1);
                add_lastTextView = add_pop_mp2_develop;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);
                add_pop_mp2_develop.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                add_pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
                add_pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        // Highlights the function type already set for an edit; a new department (0) starts with
        // none highlighted.
        if (departmentFuncitonType == 11) {
            TextViewUtils_.setTextBackgroud(add_pop_mp2_manage, R.drawable.blue_solid_1);
            add_pop_mp2_manage.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            add_lastTextView = add_pop_mp2_manage;
        } else if (departmentFuncitonType == 10) {
            add_pop_mp2_sell.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            TextViewUtils_.setTextBackgroud(add_pop_mp2_sell, R.drawable.blue_solid_1);
            add_lastTextView = add_pop_mp2_sell;
        } else if (departmentFuncitonType == 12) {
            add_pop_mp2_develop.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            TextViewUtils_.setTextBackgroud(add_pop_mp2_develop, R.drawable.blue_solid_1);
            add_lastTextView = add_pop_mp2_develop;
        }

        modify_position_alert = PopWindowUtils.createBottomDialog(this, add_department, new PopWindowUtils.DismissWindowListener() {
            @Override
            public void dismissWindowListener() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                imm.hideSoftInputFromWindow(pop_mp3_new_department_name_edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        modify_position_alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 弹出键盘显示
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PopWindowUtils.switchKeyboard(AddWorkerByHandActivity.this);
            }
        }, 300);
        modify_position_alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * 添加部门
     */
    private void addDepartment() {
        if (!FastClick.isFastClick()) {
            return;
        }
        // 部门名称
        String newDepartmentName = pop_mp3_new_department_name_edit.getText().toString();
        if (TextUtils.isEmpty(newDepartmentName)) {
            Toast.makeText(this, "请先输入部门名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // 部门职能
        if (departmentFuncitonType == 0) {
            Toast.makeText(this, "未选择部门职能", Toast.LENGTH_SHORT).show();
            return;
        }
        // 防止重复部门
        for (int i = 0; i < positionList.size(); i++) {
            if (newDepartmentName.equals(positionList.get(i).getDepartmentName())) {
                PopWindowUtils.CenterToast(this, "添加部门重复，请重新填写" + newDepartmentName + "," + positionList.get(i).getDepartmentName());
                return;
            }
        }
        // 提交
        Map<String, String> departmentMap = new HashMap<>();
        departmentMap.put("departmentName", newDepartmentName);
        departmentMap.put("rdDirection", rdDirection + "");
        departmentMap.put("departmentFuncitonType", departmentFuncitonType + "");
        departmentMap.put("userId", SharedPreferenceUtils.getUserId(this));
        departmentMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, departmentMap,
                "https://api.ledger.example/usermanager/enterprise-service/addEnterpriseDepartment",
                "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AddNewDepartment_ addNewDepartment_ = new MyOkhttpUtils_<AddNewDepartment_>().getGsonClass(response, AddNewDepartment_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // queryDepartment refills the list asynchronously, so this notify runs
                        // before that result arrives.
                        if (addNewDepartment_.getCode() == 0) {
                            queryDepartment();
                            positionAdapter.notifyDataSetChanged();
                            clearAddUI();
                            PopWindowUtils.dismissAlertDialog(modify_position_alert);
                        } else {
                            Toast.makeText(AddWorkerByHandActivity.this, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 清空添加部门的UI
     */
    private void clearAddUI() {
        pop_mp3_new_department_name_edit.setText("");
        // 部门职能
        departmentFuncitonType = 0;
        TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.shape_white_6_corner);
        pop_mp2_develop.setTextColor(getResources().getColor(R.color.black_262626));
        pop_mp2_manage.setTextColor(getResources().getColor(R.color.black_262626));
        pop_mp2_sell.setTextColor(getResources().getColor(R.color.black_262626));
    }

    /**
     * 提交修改后的员工信息，成功后让员工加入当前公司
     */
    private void postModifyWorkerDepartmentInfo(WorkerInfo_ workerInfo_) {
        String name = add_byhand_name.getText().toString();
        String phone = add_byhand_phone.getText().toString();
        String position_name = add_byhand_position_name.getText().toString();
        String department_name = add_byhand_department.getText().toString();
        String education = add_byhand_education.getText().toString();
        String school = add_byhand_school.getText().toString();
        String[] text = new String[]{name, phone, position_name, department_name, education, school};
        if (TextViewUtils_.isTextListEmpty(text)) {
            Toast.makeText(this, "请先完善信息", Toast.LENGTH_SHORT).show();
            return;
        }
        workerInfo_.setName(name);
        workerInfo_.setMobile(phone);
        workerInfo_.setPostName(position_name);
        workerInfo_.setEducation(DataTagUtils_.getEducation(education));
        workerInfo_.setSchool(school);
        ModifyWorkerInfo_ modifyWorkerInfo_ = new ModifyWorkerInfo_();
        modifyWorkerInfo_.setUserId(SharedPreferenceUtils.getUserId(this));
        modifyWorkerInfo_.setEnterpriseEmployeeVo3(workerInfo_);
        modifyWorkerInfo_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
        String jsonWorkInfo = new Gson().toJson(modifyWorkerInfo_);
        MyOkhttpUtils_.startBodyPostString(this, jsonWorkInfo,
                "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee",
                new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            letWorkerJoinCompany(workerInfo_);
                        } else {
                            Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Confirms the employee's join request (confirmResult "1") as the current user. On success the
     * activity returns result 3 and closes.
     */
    private void letWorkerJoinCompany(WorkerInfo_ workerInfo_){
        Map<String, String> joinCompanyMap = new HashMap<>();
        joinCompanyMap.put("adminId", SharedPreferenceUtils.getUserId(AddWorkerByHandActivity.this));
        joinCompanyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        joinCompanyMap.put("confirmResult","1");
        joinCompanyMap.put("employeeId",workerInfo_.getEmployeeId());
        MyOkhttpUtils_.startBodyPost(this, joinCompanyMap, "https://api.ledger.example/usermanager/employee/checkApplyJoinEnterprise", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>()
                        .getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() != 0) { //服务器返回 请求异常
                            Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }else { //请求成功
                            setResult(3);
                            finish();
                        }

                    }
                });
            }
        });
    }

    /**
     * Same request with confirmResult "2", which rejects the join request; success also returns
     * result 3.
     */
    private void DeleteWorkerJoinCompany(WorkerInfo_ workerInfo_){
        Map<String, String> joinCompanyMap = new HashMap<>();
        joinCompanyMap.put("adminId", SharedPreferenceUtils.getUserId(AddWorkerByHandActivity.this));
        joinCompanyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        joinCompanyMap.put("confirmResult","2");
        joinCompanyMap.put("employeeId",workerInfo_.getEmployeeId());
        MyOkhttpUtils_.startBodyPost(this, joinCompanyMap, "https://api.ledger.example/usermanager/employee/checkApplyJoinEnterprise", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>()
                        .getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() != 0) { //服务器返回 请求异常
                            Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }else { //请求成功
                            setResult(3);
                            finish();
                        }

                    }
                });
            }
        });
    }

    /**
     * 删除部门
     * @param position
     * @param positionList
     * @param positionAdapter
     */
    private  void DeleteDepartment(int position, List<Department_> positionList,RecyclerAdapter positionAdapter,Context context){
        Department_ department_ = positionList.get(position);
        Map<String, String> deletePositionMap = new HashMap<>();
        deletePositionMap.put("userId",SharedPreferenceUtils.getUserId(context));
        deletePositionMap.put("departmentId",department_.getDepartmentId()+"");
        deletePositionMap.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(context));
        MyOkhttpUtils_.start_body(this, deletePositionMap,
                "https://api.ledger.example/usermanager/enterprise-service/deleteEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //提交失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result_.getCode() == 0){ //提交成功
                                // Removes by the index captured when the delete was tapped.
                                positionList.remove(position);
                                positionAdapter.notifyDataSetChanged();
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            }else{
                                if (result_.getMsg().contains("还有员工")){
                                    PopWindowUtils.CenterToast(context,"请将部门下员工移出后\n再删除");
                                }else {
                                    Toast.makeText(context, result_.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    });
                    }
                });
    }

    /**
     * 修改部门 信息
     * @param pop_mp2_modify_d_edit
     * @param position
     */
    private void ModifyDepartment(EditText pop_mp2_modify_d_edit,int position,int departmentFuncitonType){
        String positionName = pop_mp2_modify_d_edit.getText().toString();
        // Function types are 10–12, so anything below 10 means none chosen.
        if (departmentFuncitonType < 10){
            Toast.makeText(AddWorkerByHandActivity.this, "未选择部门类型:" + departmentFuncitonType, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(positionName)) {
            Toast.makeText(AddWorkerByHandActivity.this, "未填写部门名称", Toast.LENGTH_SHORT).show();
            return;
        }
        Department_ department_ = positionList.get(position);
        Map<String, String> modifyDepartmentMap = new HashMap<>();
        modifyDepartmentMap.put("userId",SharedPreferenceUtils.getUserId(AddWorkerByHandActivity.this));
        modifyDepartmentMap.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(AddWorkerByHandActivity.this));
        modifyDepartmentMap.put("departmentId",department_.getDepartmentId()+"");
        modifyDepartmentMap.put("departmentName",positionName);
        modifyDepartmentMap.put("departmentFuncitonType",departmentFuncitonType+"");
        modifyDepartmentMap.put("rdDirection",rdDirection+"");
        MyOkhttpUtils_.start_body(this, modifyDepartmentMap,
                "https://api.ledger.example/usermanager/enterprise-service/modifyEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //提交失败
                        Log.d(TAG, "ModifyDepartment onFailure: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddWorkerByHandActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0){ //提交成功
                                    PopWindowUtils.dismissPopWindow(choose_department_popwindow);
                                    PopWindowUtils.closeKeyboard(AddWorkerByHandActivity.this);
                                    department_.setDepartmentName(positionName);
                                    positionAdapter.notifyDataSetChanged();
                                    PopWindowUtils.dismissAlertDialog(modify_position_alert);
                                    Toast.makeText(AddWorkerByHandActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    TextViewUtils_.setText(add_byhand_department,positionName+"-"
                                            + DepartmentTypeUtils_.getDepartmentFuntionType(departmentFuncitonType+""));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Handles three kinds of result. Result 31 forwards result 2 with the same data and closes.
     * Result 101 carries a department chosen elsewhere. Request codes 21–25 return a picked image,
     * which is uploaded, and the returned URL is stored and shown. A pick that returns no data
     * skips its branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 31) {
            setResult(2,data);
            finish();
        }

        if (resultCode == 101){ //返回为所选值
            // Missing extras fall back to -1.
            int departmentType = data.getIntExtra("departmentType",-1);
            long departmentId = data.getLongExtra("departmentId",-1);
            String departmentText = data.getStringExtra("departmentText");
            //设置 text
            workerInfo_.setDepartmentFuncitonType(departmentType+"");
            workerInfo_.setDepartmentId(departmentId+"");
            TextViewUtils_.setText(add_byhand_department,departmentText);
        }

        // Request 21 is the one-inch photo.
        if (requestCode == 21) { //本地图片选择 返回
            Log.d(TAG, "onActivityResult: ");
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                //根据本地PictureBean 上传 到服务器  成功后服务器返回url 并显示
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG, "path:" + path + "file:" + file.length());
                MyOkhttpUtils_.upLoadOneCunPic(AddWorkerByHandActivity.this, "https://api.ledger.example/usermanager/employee/v1/uploadInchPhoto", file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "upLoadOneCunPic onFailure: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddWorkerByHandActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        UploadHeadOne uploadHeadOne = new MyOkhttpUtils_<UploadHeadOne>().getGsonClass(response, UploadHeadOne.class);
                        if (uploadHeadOne == null) return;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadHeadOne.getCode() == 0) { //请求成功
                                    // Kept in headOneUrl; it reaches workerInfo_ only when the
                                    // next button copies it.
                                    headOneUrl = uploadHeadOne.getData().getHeadOne();
                                    setImgAndText(headOneImg, headOneUrl,add_byhand_one_pic);
                                    Toast.makeText(AddWorkerByHandActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                });
            }
        }

        if (requestCode == 22) { //本地图片选择 返回
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                //根据本地PictureBean 上传 到服务器  成功后服务器返回url 并显示
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG, "path:" + path + "file:" + file.length());
                // Front side, sent with flag idCardFront ("1").
                MyOkhttpUtils_.upLoadIdCardPic(AddWorkerByHandActivity.this, "https://api.ledger.example/usermanager/employee/v2/uploadIDCard",idCardFront, file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // For requests 22–25 a network failure is only logged; only the one-inch
                        // photo upload shows a toast.
                        Log.d(TAG, "uploadidcard_front onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        UploadIdcardImgFront uploadIdcardImgFront = new MyOkhttpUtils_<UploadIdcardImgFront>().getGsonClass(response, UploadIdcardImgFront.class);
                        if (uploadIdcardImgFront == null) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadIdcardImgFront.getCode() == 0) { //请求成功
                                    idCardFrontUrl = uploadIdcardImgFront.getData().getIdcardImgFront();
                                    setImgAndText(pop_upload_idcard_front_pic,idCardFrontUrl,add_byhand_idcard);
                                    Toast.makeText(AddWorkerByHandActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        }

        if (requestCode == 23) { //本地图片选择 返回
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                //根据本地PictureBean 上传 到服务器  成功后服务器返回url 并显示
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG, "path:" + path + "file:" + file.length());
                // Back side, sent with flag idCardBack ("2").
                MyOkhttpUtils_.upLoadIdCardPic(AddWorkerByHandActivity.this, "https://api.ledger.example/usermanager/employee/v2/uploadIDCard",idCardBack ,file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "uploadidcard_front onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        UploadIdCardFeverse uploadIdCardFeverse = new MyOkhttpUtils_<UploadIdCardFeverse>().getGsonClass(response, UploadIdCardFeverse.class);
                        if (uploadIdCardFeverse == null) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadIdCardFeverse.getCode() == 0) { //请求成功
                                    idCardBackUrl = uploadIdCardFeverse.getData().getIdcardImgFeverse();
                                    setImgAndText(idcard_back_img,idCardBackUrl,add_byhand_idcard);
                                    Toast.makeText(AddWorkerByHandActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        }

        if (requestCode == 24) { //本地图片选择 返回
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                //根据本地PictureBean 上传 到服务器  成功后服务器返回url 并显示
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG, "path:" + path + "file:" + file.length());
                // Degree image, flag "1"; the URL goes to degreeImgUrl and the front image view.
                MyOkhttpUtils_.upLoadIdCardPic(AddWorkerByHandActivity.this, "https://api.ledger.example/usermanager/employee/v2/updateDiplomaImge",xueweizheng_flag_1, file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "xueweizheng_flag_1 onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        UploadDegreeeImg uploadDegreeeImg = new MyOkhttpUtils_<UploadDegreeeImg>().getGsonClass(response, UploadDegreeeImg.class);
                        if (uploadDegreeeImg == null) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadDegreeeImg.getCode() == 0) { //请求成功
                                    degreeImgUrl = uploadDegreeeImg.getData().getDegreeeImg();
                                    setImgAndText(pop_upload_diploma_front_pic, degreeImgUrl,add_byhand_position_name_pic);
                                    Toast.makeText(AddWorkerByHandActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        }

        if (requestCode == 25) { //本地图片选择 返回
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                //根据本地PictureBean 上传 到服务器  成功后服务器返回url 并显示
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG, "path:" + path + "file:" + file.length());
                // Diploma image, flag "2"; the URL goes to diplomaImgUrl and the back image view.
                MyOkhttpUtils_.upLoadIdCardPic(AddWorkerByHandActivity.this, "https://api.ledger.example/usermanager/employee/v2/updateDiplomaImge",biyezhneg_flag_2 ,file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "biyezhneg_flag_2 onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        UploadDiplomaImage uploadDiplomaImage = new MyOkhttpUtils_<UploadDiplomaImage>().getGsonClass(response, UploadDiplomaImage.class);
                        if (uploadDiplomaImage == null) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadDiplomaImage.getCode() == 0) { //请求成功
                                    Toast.makeText(AddWorkerByHandActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                    diplomaImgUrl = uploadDiplomaImage.getData().getDiplomaImage();
                                    setImgAndText(pop_upload_diploma_back_pic, diplomaImgUrl,add_byhand_position_name_pic);
                                } else {
                                    Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }

        }
    }

}
