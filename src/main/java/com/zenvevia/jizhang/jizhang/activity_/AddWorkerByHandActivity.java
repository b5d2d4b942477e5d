package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.Nation_bean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen for entering a worker's details by hand. It has two layouts: a reduced one when opened
 * for the user's own record (isUser) and the full form otherwise. Dismissed workers are shown
 * read-only as personal info.
 */
public class AddWorkerByHandActivity extends BaseActivity implements View.OnClickListener {


    public static final int AddWorkerByHandActivity_31 = 31;
    public static final int AddWorkerByHandActivity_add_new_worker_1 = 1;
    public static final int AddWorkerByHandActivity_chooseMonth_94 = 94;
    public static final int AddWorkerByHandActivity_education_39 = 39;
    public static final int AddWorkerByHandActivity_position_66 = 66;
    public static final int TaxReason_99 = 99;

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
    private List<String> agreementTypeList;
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
    private int departmentFuncitonType;
    private int departmentType;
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
    private int idType;
    private ImageView idcard_back_img;
    private AlertDialog identifyDialog;
    private String inputMoney;
    private AlertDialog intern_dialog;
    private String investPercent;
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
    private List<QuerySubsidy_.SubsidyCompany> msList;
    List<Nation_bean> nationBeanList;
    private AlertDialog nationDialog;
    private int nationPosition;
    private PopupWindow oneCunPopWindow;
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
    private List<Department_> positionList; //  所有部门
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
    private int tax_record_checkNums;
    private AlertDialog timeDialog;
    private PopupWindow uploadDialomaPopWindow;
    private PopupWindow uploadIdCardPopWindow;
    private String workerIdentify;
    private WorkerInfo_ workerInfo_;
    private VerticalScrollConstrainLayout worker_identify_view;
    private String idCardFront = "1";
    private String idCardFrontUrl = "";
    private String idCardBack = "2";
    private String idCardBackUrl = "";
    private String diplomaImgUrl = "";
    private String degreeImgUrl = "";
    private String xueweizheng_flag_1 = "1";
    private String biyezhneg_flag_2 = "2";
    private int onTrialTermBegin_year = 2000;
    private int onTrialTermBegin_month = 0;
    private int onTrialTermBegin_day = 0;
    private int onTrialTerm_end_month = 0;
    private int onTrialTerm_end_day = 0;
    private int onTrialTerm_end_year = 2001;
    private String TAG = "jyl_AddWorkerByHandActivity";
    private int checkedPosition = -1;
    private int rdDirection = 10;
    private String headOneUrl = "";
    private int layout_id = R.layout.activity_add_worker_all;
    private int city_position = 0;
    private int area_position = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    private int ctype_position = -1;

    /**
     * Sets up the screen in two phases. Layout and state are ready at once, but view binding and
     * listeners wait until region and nation data has been parsed off the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan the window instead of resizing it when the soft keyboard opens, so the long form
        // keeps its layout while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before setContentView, because the isUser flag it sets picks which layout is
        // inflated.
        initData();
        if (isUser) {
            setContentView(R.layout.acitivty_add_worker_isuser);
        } else {
            setContentView(layout_id);
        }
        // 省市区和民族数据在后台线程解析，完成后再初始化界面
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Parsing the bundled region and nation JSON is file I/O. Doing it here keeps the
                // first frame from blocking; the pickers that use this data are only wired after
                // it finishes.
                PickViewUtils_.initJsonData(AddWorkerByHandActivity.this, options1Items, options2Items, options3Items);
                nationBeanList = PickViewUtils_.parseNationData(AddWorkerByHandActivity.this, "nation_.json");
                // View lookups and listeners must run on the main thread. The order matters:
                // initUI and initUI_All bind the view fields that initClick and initDataUI
                // dereference, so reordering would hit null views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
     * Fills the title and data for the special modes. isDismissed is checked first, so a dismissed
     * record shows as personal info even when isUser is also set. In the plain add mode neither
     * branch runs and the title keeps its layout default.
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

    /**
     * Wires every tap handler. It needs the view fields and workerInfo_ to be set already, so it
     * is only called after initUI and initUI_All.
     */
    private void initClick() {

        findViewById(R.id.add_worker_all_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the extra section together with the add_byhand_position_state_d1
                // divider, so both are always shown or hidden as a pair.
                if (add_work_expand_container.getVisibility() == View.VISIBLE) {
                    add_work_expand_container.setVisibility(View.GONE);
                    aw_expand_img.setImageResource(R.drawable.big_down);
                    findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.VISIBLE);
                    add_work_expand_container.setVisibility(View.VISIBLE);
                    aw_expand_img.setImageResource(R.drawable.big_up);
                    // Scrolls only after the container's next layout pass. The section has just
                    // become visible, so scrolling now would use its old zero height; the 200px
                    // nudge brings the newly shown fields into view.
                    add_work_expand_container.post(new Runnable() {
                        @Override
                        public void run() {
                            aw_scroll.smoothScrollBy(0, 200);
                        }
                    });
                }
            }
        });
        // In personal mode none of these field pickers are attached, so the fields below cannot be
        // changed by tapping.
        if (isUser) {

        } else {
            add_byhand_birthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isUser) {
                        return;
                    }
                    // timeDialog is shared by the birthday, expected-leave and first-entry
                    // pickers. Each callback dismisses whatever dialog the field holds, which is
                    // the picker opened most recently.
                    timeDialog = PickViewUtils_.initDateTimePicker(AddWorkerByHandActivity.this, "出生日期", new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Dates are stored as text in yyyy-MM-dd form: four-digit year, then
                            // two-digit month and day.
                            String time = DateUtils_.dateToString(date, "yyyy-MM-dd");
                            TextViewUtils_.setText(add_byhand_birthday, time);
                            PopWindowUtils.dismissAlertDialog(timeDialog);
                            // The model is updated together with the label, so the shown value and
                            // the value later read from workerInfo_ stay the same.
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
                    // The same nation popup serves two fields. false fills the nationality field,
                    // while the birthplace handler passes true.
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
                    // The selectable range starts at today and ends ten years after the current
                    // year, so an expected leave date cannot lie in the past.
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
                            // Unlike the other date pickers, this one updates the model before
                            // dismissing the dialog. Either order gives the same result, since
                            // both steps finish in this callback.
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
                        // The picker opens only when FastClick.isFastClick() returns true; any
                        // other tap is dropped, which keeps repeated taps from opening it twice.
                        if (!FastClick.isFastClick()) {
                            return;
                        }
                        init_ctype(add_byhand_id_type);
                    }
                });
            } else {
                // The arrow is hidden both through the activity's view tree and inside
                // add_worker_byhand_container, so it disappears in whichever of the two holds it.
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
                    // The same popup as the nationality field is reused here. true sends the
                    // choice to the birthplace field.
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

}
