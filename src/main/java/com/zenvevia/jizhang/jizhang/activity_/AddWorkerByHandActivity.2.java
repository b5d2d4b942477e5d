package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.Response;

public class AddWorkerByHandActivity extends BaseActivity implements View.OnClickListener {

    private AlertDialog modifySubsidyTipsDialog;
    private RecyclerView pop_ps_recycler;
    private List<QuerySubsidy_.SubsidyCompany> subsidyCompanyList;
    private List<QuerySubsidy_.Subsidy> subsidyList;
    private SafeKeyboard subsidy_safeKeyboard;
    private View pop_tips_modify_subsidy;
    private Dialog modifySubsidyDialog;
    private RecyclerAdapter psAdapter;
    private List<QuerySubsidy_.SubsidyCompany> msList;
    private TextView add_byhand_birthday;
    private TextView add_byhand_born_loc;
    private TextView add_byhand_sex;
    private EditText add_byhand_salary;
    private TextView aw_subsidy;
    private TextView add_byhand_probation_period;
    private TextView aw_probation_period_salary;
    private TextView add_byhand_agreement_time;
    private EditText add_byhand_bank;
    private TextView add_byhand_bank_province;
    private EditText add_byhand_bank_num;
    private TextView add_byhand_national;
    private TextView ab_expect_leave_time;
    private TextView ab_first_come_time;
    private EditText ab_martyr_num;
    private EditText ab_deform_num;
    private EditText add_byhand_huji_detail;
    private TextView add_byhand_job;
    private TextView add_byhand_id_type;
    private View ad_foreginer_group;
    private EditText ad_private_invest;
    private View aw_huji_container;
    private TextView ab_connect_address;
    private EditText ab_connect_detail_address;
    private TextView ab_often_live;
    private EditText ab_often_detail_live;
    private ScrollView aw_scroll;
    private View add_work_expand_container;
    private ImageView aw_expand_img;
    private TextView ab_other_ctype;
    private TextView ab_deform;
    private EditText ab_other_cnum;
    private TextView ab_martyr;
    private TextView ab_alone;
    private TextView ab_minu_money;
    private TextView add_invert_percent;
    private TextView aw_tax_reason;
    private TextView aw_job_market_situation;
    private WorkerInfo_ workerInfo_;
    private String TAG = "jyl_AddWorkerByHandActivity";
    private View aw_otherc_group;
    private boolean isUser;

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
        // The ID type label starts as "居民身份证" before any user choice is made.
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

    private void showChooseSex(TextView add_byhand_sex) {
        // When isUser is set, the picker never opens and the gender cannot be changed here.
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
                // The gender code is the list position plus one, so "男" is stored as "1" and "女"
                // as "2". Reordering ctypeList changes the codes that are sent.
                workerInfo_.setGender((position + 1) + "");

            }
        });
    }


    private void saveNewSubsidy() {
        // Both maps are keyed by row index into msList, so msList must not be reordered between
        // loading and saving.
        Map<Integer, String> editMoneyMap = psAdapter.getEditMoneyMap();
        Map<Integer, String> editNameMap = psAdapter.getEditNameMap();
        // The worker's subsidy list is rebuilt from scratch, so any checked row left without a
        // money value drops out of it.
        workerInfo_.getSubsidyList().clear();//清空补助重新添加
        //subsidyTotalBigD 代表补助总和
        BigDecimal subsidyTotalBigD = new BigDecimal("0");
        for (int i = 0; i < msList.size(); i++) {
            // 此处逻辑1：取到所有已有的+选输入的  将金额转型为 BigDecimal 相加
            QuerySubsidy_.SubsidyCompany subsidyCompany = msList.get(i);
            if (subsidyCompany.isChecked()) {
                String editSubsidyName = editNameMap.get(i);
                if (TextUtils.isEmpty(editSubsidyName)) {
                    // A checked row whose edited name is empty is skipped entirely: it is not
                    // saved, not posted and not counted in the total.
                    continue;
                }
                String subsidyName = subsidyCompany.getSubsidyName();
                String subsidyMoney = editMoneyMap.get(i);
                // Only rows with a money value are added to the list and to the total. A row with
                // a name but no money can still be posted below when it has no subsidyId.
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
                }
                // Rows without a subsidyId are new, including the blank row appended after
                // loading. Rows with one are edits, and are posted only when both name and money
                // are present.
                if (TextUtils.isEmpty(subsidyCompany.getSubsidyId())) {//没有SubsidyId则需要添加此补助
                    postSaveNewSubsidy(subsidyCompany, subsidyMoney, editSubsidyName);

                } else {
                    if (!TextUtils.isEmpty(subsidyCompany.getSubsidyId()) && !TextUtils.isEmpty(editSubsidyName) && !TextUtils.isEmpty(subsidyMoney)) {
                        Log.d(TAG, "修改补助金额");
                        postSaveNewSubsidy(subsidyCompany, subsidyMoney, editSubsidyName);
                    }
                }
            }
        }
        // The shown total covers only the rows that had a money value in this save.
        TextViewUtils_.setText(aw_subsidy, subsidyTotalBigD.toString());
    }


    private void postSaveNewSubsidy(QuerySubsidy_.SubsidyCompany subsidyCompany, String subsidyAmt, String subsidyName) {
        // Each call gets its own single-thread executor, so the request runs off the UI thread.
        // Separate calls are not ordered against each other.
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
                // The request's subsidyId is taken from the company-level getId, not from
                // getSubsidyId.
                saveSubsidyMap.put("subsidyId", subsidyCompany.getId());
                saveSubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(AddWorkerByHandActivity.this));
                saveSubsidyMap.put("subsidyAmt", subsidyAmt);
                MyOkhttpUtils_.startBodyPost(AddWorkerByHandActivity.this, saveSubsidyMap, "https://api.ledger.example/usermanager/employee-buzhubutie/addSubsidy", new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        // Code 0 means success. Either way the outcome is only logged and nothing
                        // on screen is updated.
                        if (result_.getCode() == 0) {
                            Log.d(TAG, "添加补助成功");
                        } else {
                            Log.d(TAG, "添加补助失败");
                        }
                    }
                });
            }
        });
    }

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
        // The dialog is stored in a field so both buttons can dismiss it. Opening a second one
        // replaces the reference.
        modifySubsidyTipsDialog = PopWindowUtils.createDialog(this, pop_tips_modify_subsidy, R.dimen.x270, R.dimen.x270);
    }

    private void initSubsidyData(VerticalScrollConstrainLayout personal_subsidy, SafeKeyboard safeKeyboard) {
        // Each time the popup opens it starts from an empty row list, which stays empty until the
        // query response arrives.
        msList = new ArrayList<>();
        psAdapter = new RecyclerAdapter(msList, 53);
        psAdapter.setSafeKeyboard(safeKeyboard);
        psAdapter.setUserId(workerInfo_.getUserId());
        pop_ps_recycler.setAdapter(psAdapter);
        initSubsidyNetData();
    }


    /*“总补助”取个人补助列表的总和*/
    private void initSubsidyNetData() {
        Map<String, String> querySubsidyMap = new HashMap<>();
        querySubsidyMap.put("userId", workerInfo_.getUserId());
        querySubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.startBodyPost(this, querySubsidyMap, "https://api.ledger.example/usermanager/employee-buzhubutie/queryBuzhuButie", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // The response is parsed on the callback thread. All field and view updates are
                // then posted to the UI thread.
                QuerySubsidy_ querySubsidyData_ = new MyOkhttpUtils_<QuerySubsidy_>().getGsonClass(response, QuerySubsidy_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (querySubsidyData_ == null) {
                            return;
                        }
                        if (querySubsidyData_.getCode() == 0) {
                            subsidyList = querySubsidyData_.getData().getSubsidy();// 从QuerySubsidy_中取数据
                            subsidyCompanyList = querySubsidyData_.getData().getSubsidyCompany();// 从QuerySubsidy_中取数据
                            // If either list is missing, nothing is added to msList, the adapter
                            // keeps no rows and the total label is left as it was.
                            if (subsidyList == null || subsidyCompanyList == null) {
                                Log.d(TAG, "subsidyList: " + (subsidyList == null ? "null" : subsidyList.size())
                                        + ",subsidyCompanyList:" + (subsidyCompanyList == null ? "null" : subsidyCompanyList.size()));
                                return;
                            }
                            String subsidyMoney = "0";
                            for (int i = 0; i < subsidyList.size(); i++) {//遍历原来既存补助存在的
                                Log.d(TAG, "run: " + i);
                                for (int j = 0; j < subsidyCompanyList.size(); j++) {
                                    // A personal subsidy belongs to a company-level entry when its
                                    // getSubsidyIdEnterprise equals that entry's id. Copying the
                                    // subsidyId onto the entry marks it as already existing, which
                                    // is what sends it down the edit branch in saveNewSubsidy.
                                    if (subsidyList.get(i).getSubsidyIdEnterprise().equals(subsidyCompanyList.get(j).getId())) {
                                        subsidyCompanyList.get(j).setSubsidyId(subsidyList.get(i).getSubsidyId());
                                    }

                                }
                                // The running total is kept as a plain string and re-parsed on
                                // each pass. stripTrailingZeros plus toPlainString keeps it free
                                // of trailing zeros and exponent notation, so 100.50 then 20 gives
                                // "120.5", not "120.50".
                                subsidyMoney = subsidyList.get(i).getSubsidyMoney().add(new BigDecimal(subsidyMoney)).stripTrailingZeros().toPlainString();
                            }
                            // This label change appears only when the result is neither empty nor
                            // zero, according to the helper's name.
                            TextViewUtils_.setTextNotEmptyAndZero(aw_subsidy, subsidyMoney);

                            // psAdapter is set before the request starts, so this guard only
                            // matters if the response arrives without it.
                            if (psAdapter != null) {
                                msList.addAll(subsidyCompanyList);
                                // 末尾追加一个空补助项供新增输入
                                msList.add(new QuerySubsidy_.SubsidyCompany());
                                // Fresh, empty edit maps are installed for every load, so values
                                // typed in an earlier popup are not carried over.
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

    private void showSubsidyPop() {
        // As with the gender picker, isUser keeps the subsidy popup closed.
        if (isUser) {
            return;
        }
        VerticalScrollConstrainLayout personal_subsidy = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_personal_subsidy);
        personal_subsidy.findViewById(R.id.pop_ps_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs before the dismiss, so the edit maps are read while the popup's rows
                // are still bound.
                saveNewSubsidy();
                PopWindowUtils.dismissDialog(modifySubsidyDialog);
            }
        });
        LinearLayout bonuskeyboardContainer = (LinearLayout) personal_subsidy.findViewById(R.id.keyboardPlace);
        // pop_ps_recycler has to be assigned before initSubsidyData, which sets the adapter on it.
        pop_ps_recycler = (RecyclerView) personal_subsidy.findViewById(R.id.pop_ps_recycler);
        ScrollView pop_ps_scroll = (ScrollView) personal_subsidy.findViewById(R.id.pop_ps_scroll);
        personal_subsidy.setContentScrollView(pop_ps_scroll);
        personal_subsidy.setRecyclerView(pop_ps_recycler);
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
        // The row data is loaded before the dialog is created, and the list fills in
        // asynchronously once the query returns.
        initSubsidyData(personal_subsidy, subsidy_safeKeyboard);
        modifySubsidyDialog = PopWindowUtils.createBottomDialog_(this, personal_subsidy);
        personal_subsidy.setDialog(modifySubsidyDialog);
        modifySubsidyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

}
