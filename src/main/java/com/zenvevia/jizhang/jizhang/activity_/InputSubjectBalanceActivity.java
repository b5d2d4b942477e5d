/*
 * Lets the user build a subject balance report, where each subject row holds debit and credit
 * amounts for opening, current-period, year-to-date and closing balances. Rows live in the static
 * reportList, which is mirrored into a SQLite table opened in onCreate. onResume reloads the rows
 * from that table and runs regiveFatherData, which rolls child amounts up into each parent's _show
 * fields. The add button opens a bottom dialog that fetches company info and then the subject
 * list; confirming an amount entry makes insertData place the row and any missing ancestor rows,
 * after which every row is written back to the table. The post button sends reportList as JSON.
 * The static insert and delete use the static table name and database handle, so they work only
 * after onCreate has set them.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.ISBPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.PostSubjectTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateInputSubjectData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.Url_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class InputSubjectBalanceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rows shown in the pager and sent by postSubjectData. They are static so the static delete
     * can remove them by position, and initData replaces the list with a new one on each onCreate.
     */
    private static List<PostSubjectTaxTable_.SubjectItemInfo> reportList;
    /**
     * Set in onCreate before initDataBase and before any query, so the static insert and delete
     * write to the same table that onResume reads.
     */
    private static String tableName;
    private static String TAG = "jyl_InputSubjectBalanceActivity";
    private InterceptTouchConstrainLayout input_subject_container;
    /**
     * The title and choose constants are passed to RecyclerAdapter with the type tabs and the
     * subject list in initChooseSubjectUI.
     */
    public static final int InputSubjectBalanceActivity_title_61 = 61;
    public static final int InputSubjectBalanceActivity_choose_62 = 62;
    public static final int InputSubjectBalanceActivity_hasAdded_64 = 64;
    public static final int InputSubjectBalanceActivity_hasAdded_benq_73 = 73;
    public static final int InputSubjectBalanceActivity_hasAdded_bennian_74 = 74;
    public static final int InputSubjectBalanceActivity_hasAdded_qimo_88 = 88;

    //一级科目
    private QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ firstSubjectItem;
    //二级科目
    private QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ secondSubjectItem;
    //三级科目
    private QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ thirdSubjectItem;
    private ViewPager input_subject_viewpager;
    private ISBPagerAdapter isbPagerAdapter;
    private TabLayout input_subject_tab;
    /**
     * Cleared after each confirmed entry in the dialog.
     */
    private boolean haveFirst, haveSecond, haveThird;
    private int accountingstandard;
    private int firstParentPosition, secondParentPosition, thirdParentPosition;
    private RecyclerAdapter chooseSubjectAdapter;//选择科目适配器
    private RecyclerAdapter titleAdapter;
    /**
     * Sent as paging parameters of the subject-list request; a single page of 1000 entries is
     * asked for.
     */
    private int pageSize = 1000;
    private int pageNum = 1;
    /**
     * A 1-based index into input_subject_table_type_strings, set from the tapped type tab.
     */
    private int subjectType = 1;//1 是资产
    private AlertDialog chooseSubjectDialog;
    private SafeKeyboard safeKeyboard;
    /**
     * The four fields below are captured when a subject is tapped in the dialog list and read when
     * the entry is confirmed.
     */
    private String subjectCode;//点击项 的科目code
    private int subjectId;//点击项 的科目id
    private String subjectName;//点击项 科目name
    private String fatherCode;//点击项 父项code
    private List<View> viewList;
    /**
     * Created per dialog and shared by reference with chooseSubjectAdapter, so it is filled in
     * place and the adapter is then notified.
     */
    List<QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_> subjectList;
    /**
     * Index in subjectList of the last tapped subject; the confirm handler, the rename handler and
     * insertData look up the entry through it.
     */
    private int clickPosition = -1;
    private String searchName;
    /**
     * Four pager tab titles; the tab listener indexes this array with the tab position, so it must
     * stay in step with the pager's page count.
     */
    private String[] tab_string = {"期初余额", "本期发生", "本年累计", "期末余额"};
    /**
     * Eight subject type titles shown as horizontal tabs; tapping index i requests subjectType i +
     * 1.
     */
    private String[] input_subject_table_type_strings = {"资产", "负债", "权益", "成本", "损益", "共同",
            "净资产", "收入费用"};
    private DatabaseHelper zichanDataBaseHelper;
    /**
     * Long-lived handle opened in initDataBase and used by the static insert and delete.
     */
    private static SQLiteDatabase zichanWritableDatabase;
    /**
     * Stored on the new row as subjectType: 1 when a subject is picked from the list, 2 after a
     * starred subject has been renamed.
     */
    private int post_subjectType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_subject_balance);

        // The table name must be known before the table is created and before onResume queries it.
        tableName = DataTagUtils_.getTableName(40, this);
        // initData runs first because it creates reportList, which onResume fills.
        initData();
        initDataBase(tableName);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queued on the main thread through the pager, so it runs after onResume returns and after
        // initUI has created the adapter.
        input_subject_viewpager.post(new Runnable() {
            @Override
            public void run() {
                // The database is the source of truth here: the in-memory list is replaced by the
                // stored rows, so rows saved in earlier sessions reappear.
                List<PostSubjectTaxTable_.SubjectItemInfo> dbList = query_DataBase(tableName, 40);
                reportList.clear();
                reportList.addAll(dbList);
                // The _show totals are not among the columns insert writes, so they are rebuilt
                // from the stored amounts before the adapter sees the list.
                regiveFatherData();
                isbPagerAdapter.setReportList(reportList);
            }
        });
    }

    private void initUI() {
        findViewById(R.id.input_subject_back).setOnClickListener(this);
        input_subject_viewpager = (ViewPager) findViewById(R.id.input_subject_viewpager);
        isbPagerAdapter = new ISBPagerAdapter(this, tab_string, true);
        // With four pages, a limit of three keeps every page alive whatever page is shown.
        input_subject_viewpager.setOffscreenPageLimit(3);
        input_subject_viewpager.setAdapter(isbPagerAdapter);
        input_subject_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first page lets the outer container scroll; every other page turns that
                // scrolling off.
                if (position == 0) {
                    input_subject_container.setScrollable(true);
                } else {
                    input_subject_container.setScrollable(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        input_subject_tab = (TabLayout) findViewById(R.id.input_subject_tab);
        // The dimension is read in pixels and truncated to int for the tab text size.
        final int textsize = (int) getResources().getDimension(R.dimen.x12);
        for (int i = 0; i < tab_string.length; i++) {
            input_subject_tab.addTab(input_subject_tab.newTab().setText(tab_string[i]));
        }
        // TabLayout selects the first tab when it is added, before this listener exists, so that
        // tab is styled by hand here.
        TabUtils.modifyTextView(input_subject_tab.getTabAt(0), this, tab_string[0], textsize, "#4C8AFC");
        input_subject_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();
                TabLayout.Tab tabAt = input_subject_tab.getTabAt(position);
                TabUtils.modifyTextView(tabAt, InputSubjectBalanceActivity.this, tab_string[position], textsize, "#4C8AFC");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.modifyTextViewUnSelect(tab, textsize, "#000000");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        input_subject_tab.setupWithViewPager(input_subject_viewpager);

        input_subject_container = (InterceptTouchConstrainLayout) findViewById(R.id.input_subject_container);
        input_subject_container.setActivity(this);

        findViewById(R.id.isb_add_subject_btn).setOnClickListener(this);
        findViewById(R.id.isb_post_btn).setOnClickListener(this);

    }

    /**
     * Reads every row of the table into new SubjectItemInfo objects in cursor order. The
     * subjectType column is not read back, and the _show fields are left for regiveFatherData to
     * fill.
     */
    private List<PostSubjectTaxTable_.SubjectItemInfo> query_DataBase(String tableName, int tableType) {
        //查询数据库
        List<PostSubjectTaxTable_.SubjectItemInfo> assetliabilityList = new ArrayList<>();
        // Uses its own helper and connection, closed below, separate from the static handle kept
        // by initDataBase.
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tableName);
        SQLiteDatabase zichan_writableDatabase = zichanDataBaseHelper.getWritableDatabase();
        Cursor cursor = zichan_writableDatabase.query(tableName, null, null, null, null, null, null);
        while (cursor.moveToNext()) {

            String qichuAmountCredit = cursor.getString(cursor.getColumnIndex("qichuAmountCredit"));
            String qichuAmountDebit = cursor.getString(cursor.getColumnIndex("qichuAmountDebit"));
            String benqiAmountCredit = cursor.getString(cursor.getColumnIndex("benqiAmountCredit"));
            String benqiAmountDebit = cursor.getString(cursor.getColumnIndex("benqiAmountDebit"));
            String yearAmountCredit = cursor.getString(cursor.getColumnIndex("yearAmountCredit"));
            String yearAmountDebit = cursor.getString(cursor.getColumnIndex("yearAmountDebit"));
            String qimoAmountCredit = cursor.getString(cursor.getColumnIndex("qimoAmountCredit"));
            String qimoAmountDebit = cursor.getString(cursor.getColumnIndex("qimoAmountDebit"));

            String fatherCode = cursor.getString(cursor.getColumnIndex("fatherCode"));
            String subjectCode = cursor.getString(cursor.getColumnIndex("subjectCode"));
            String subjectId = cursor.getString(cursor.getColumnIndex("subjectId"));
            String subjectName = cursor.getString(cursor.getColumnIndex("subjectName"));

            PostSubjectTaxTable_.SubjectItemInfo tableInfo_ = new PostSubjectTaxTable_.SubjectItemInfo();
            tableInfo_.setQichuAmountCredit(qichuAmountCredit);
            tableInfo_.setQichuAmountDebit(qichuAmountDebit);
            tableInfo_.setBenqiAmountCredit(benqiAmountCredit);
            tableInfo_.setBenqiAmountDebit(benqiAmountDebit);
            tableInfo_.setYearAmountCredit(yearAmountCredit);
            tableInfo_.setYearAmountDebit(yearAmountDebit);
            tableInfo_.setQimoAmountCredit(qimoAmountCredit);
            tableInfo_.setQimoAmountDebit(qimoAmountDebit);

            tableInfo_.setFatherCode(fatherCode);
            tableInfo_.setSubjectCode(subjectCode);
            tableInfo_.setSubjectId(subjectId);
            tableInfo_.setSubjectName(subjectName);

            assetliabilityList.add(tableInfo_);
        }
        cursor.close();
        zichanDataBaseHelper.close();
        return assetliabilityList;
    }

    private void initData() {
        // Defaults to 0 when the extra is missing; initCompanyAccountingStandard later overwrites
        // it with the company's standard.
        accountingstandard = getIntent().getIntExtra("accountStandard", 0);
        reportList = new ArrayList<>();
        viewList = new ArrayList<>();
        // Three views are inflated from the isb_recycler layout and kept in viewList.
        for (int i = 0; i < 3; i++) {
            viewList.add(PopWindowUtils.inflatePopView(this, R.layout.isb_recycler));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_subject_back:
                finish();
                break;
            case R.id.isb_add_subject_btn:
                initChooseSubjectUI();
                break;
            case R.id.isb_post_btn:
                //post数据
                postSubjectData();
                break;
        }
    }

    /**
     * Serialises the enterprise id, a report date from DateUtils_.getYearAndLastMonth and the
     * whole reportList with Gson, then posts the JSON body.
     */
    private void postSubjectData() {
        PostSubjectTaxTable_ postSubjectTaxTable_ = new PostSubjectTaxTable_();
        postSubjectTaxTable_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
        postSubjectTaxTable_.setReportDate(DateUtils_.getYearAndLastMonth());
        postSubjectTaxTable_.setReportList(reportList);
        String requestString = new Gson().toJson(postSubjectTaxTable_);
        // The endpoint path depends on the accounting standard and the table type passed to
        // Url_.getInputTableUrl.
        String posturl = "https://api.ledger-app.example/manager" + Url_.getInputTableUrl(accountingstandard, 40);
        MyOkhttpUtils_.startBodyPostString(this, requestString, posturl, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // The response is parsed on the callback thread, and only the UI work is moved to
                // the main thread.
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Result code 0 counts as success: the choose dialog is dismissed if one
                        // exists and the screen closes. Any other code, or an unparsed reply,
                        // shows the failure toast and keeps the data.
                        if (result_ != null && result_.getCode()==0){
                            PopWindowUtils.dismissAlertDialog(chooseSubjectDialog);
                            finish();
                        }else{
                            PopWindowUtils.CenterFailToast(InputSubjectBalanceActivity.this);
                        }
                    }
                });
            }
        });
    }


    private void initDataBase(String tableName) {
        zichanDataBaseHelper = new DatabaseHelper(this, tableName);
        zichanWritableDatabase = zichanDataBaseHelper.getWritableDatabase();
        // The table is created here, and the writable handle stays open for the static insert and
        // delete for the rest of the activity's life.
        zichanDataBaseHelper.createSubjectSql();
    }


    /**
     * Writes one row's raw amounts, identity fields and subjectType; the _show totals are not
     * stored. With CONFLICT_REPLACE, a row that breaks a uniqueness constraint of the table
     * replaces the stored one instead of failing; which columns are unique is set by
     * DatabaseHelper's table definition.
     */
    public static void insert(PostSubjectTaxTable_.SubjectItemInfo tableInfo) {
        ContentValues values = new ContentValues();
        values.put("qichuAmountCredit", tableInfo.getQichuAmountCredit());
        values.put("qichuAmountDebit", tableInfo.getQichuAmountDebit());
        values.put("benqiAmountCredit", tableInfo.getBenqiAmountCredit());
        values.put("benqiAmountDebit", tableInfo.getBenqiAmountDebit());
        values.put("yearAmountCredit", tableInfo.getYearAmountCredit());
        values.put("yearAmountDebit", tableInfo.getYearAmountDebit());
        values.put("qimoAmountCredit", tableInfo.getQimoAmountCredit());
        values.put("qimoAmountDebit", tableInfo.getQimoAmountDebit());

        values.put("fatherCode", tableInfo.getFatherCode());
        values.put("subjectCode", tableInfo.getSubjectCode());
        values.put("subjectId", tableInfo.getSubjectId());
        values.put("subjectName", tableInfo.getSubjectName());
        values.put("subjectType", tableInfo.getSubjectType());
        Log.d(TAG, "tableInfo.getSubjectType(): " + tableInfo.getSubjectType());
        Log.d(TAG, "tableInfo.getSubjectName(): " + tableInfo.getSubjectName());
        zichanWritableDatabase.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes every stored row with the given subjectCode, bound as a parameter, and removes the
     * list entry at position. The caller must pass a position that matches that code, because the
     * two are not checked against each other.
     */
    public static void delete(String subjectCode, int position) {
        zichanWritableDatabase.execSQL("delete from " + tableName + " where subjectCode=?", new Object[]{subjectCode});
        reportList.remove(position);
    }


    /**
     * 选择科目弹窗
     */
    private void initChooseSubjectUI() {
        // A new dialog view and a new subjectList are built on every tap of the add button.
        VerticalScrollConstrainLayout pop_input_subject_choose = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_input_subject_choose);
        //键盘
        final EditText qichuDebitEdit = (EditText) pop_input_subject_choose.findViewById(R.id.pop_isc_qichu_debit_edit);//期初借
        final EditText qichuCreditEdit = (EditText) pop_input_subject_choose.findViewById(R.id.pop_isc_qichu_credit_edit);//期初贷
        final EditText bennianDebitEdit = (EditText) pop_input_subject_choose.findViewById(R.id.pop_isc_bennian_debit_edit);//本年借
        final EditText bennianCreditEdit = (EditText) pop_input_subject_choose.findViewById(R.id.pop_isc_bennian_credit_edit);//本年贷
        final EditText benqiDebitEdit = (EditText) pop_input_subject_choose.findViewById(R.id.pop_isc_benqi_debit_edit);//本期借
        final EditText benqiCreditEdit = (EditText) pop_input_subject_choose.findViewById(R.id.pop_isc_benqi_credit_edit);//本期贷
        final EditText pop_isc_qimo_debit_edit = (EditText) pop_input_subject_choose.findViewById(R.id.pop_isc_qimo_debit_edit);//期末借
        final EditText pop_isc_qimo_credit_edit = (EditText) pop_input_subject_choose.findViewById(R.id.pop_isc_qimo_credit_edit);//期末贷
        //科目全名称
        TextView pop_isc_name = (TextView) pop_input_subject_choose.findViewById(R.id.pop_isc_name);
        View pop_isc_sure = pop_input_subject_choose.findViewById(R.id.pop_isc_sure);//确定添加科目按钮
        pop_isc_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qichuDebit = qichuDebitEdit.getText().toString();
                String qichuCredit = qichuCreditEdit.getText().toString();
                String bennianDebit = bennianDebitEdit.getText().toString();
                String bennianCredit = bennianCreditEdit.getText().toString();
                String benqiDebitDebit = benqiDebitEdit.getText().toString();
                String benqiCredit = benqiCreditEdit.getText().toString();
                String qimo_debit = pop_isc_qimo_debit_edit.getText().toString();
                String qimo_credit = pop_isc_qimo_credit_edit.getText().toString();

                // Inputs are normalised with getEmptyStringReturnZero before BigDecimal parsing,
                // because new BigDecimal("") throws NumberFormatException.
                qichuDebit = TextViewUtils_.getEmptyStringReturnZero(qichuDebit);
                qichuCredit = TextViewUtils_.getEmptyStringReturnZero(qichuCredit);
                bennianDebit = TextViewUtils_.getEmptyStringReturnZero(bennianDebit);
                bennianCredit = TextViewUtils_.getEmptyStringReturnZero(bennianCredit);
                benqiDebitDebit = TextViewUtils_.getEmptyStringReturnZero(benqiDebitDebit);
                benqiCredit = TextViewUtils_.getEmptyStringReturnZero(benqiCredit);

                //计算期末
                qimo_debit = "" + new BigDecimal(benqiDebitDebit).add(new BigDecimal(qichuDebit));
                qimo_credit = "" + new BigDecimal(benqiCredit).add(new BigDecimal(qichuCredit));

                PostSubjectTaxTable_.SubjectItemInfo subjectItemInfo = new PostSubjectTaxTable_.SubjectItemInfo();
                subjectItemInfo.setQichuAmountCredit(qichuCredit);
                subjectItemInfo.setQichuAmountDebit(qichuDebit);
                subjectItemInfo.setBenqiAmountCredit(benqiCredit);
                subjectItemInfo.setBenqiAmountDebit(benqiDebitDebit);
                subjectItemInfo.setYearAmountCredit(bennianCredit);
                subjectItemInfo.setYearAmountDebit(bennianDebit);
                subjectItemInfo.setQimoAmountCredit(qimo_credit);
                subjectItemInfo.setQimoAmountDebit(qimo_debit);
                subjectItemInfo.setSubjectCode(subjectCode);
                subjectItemInfo.setSubjectId(subjectId + "");
                subjectItemInfo.setSubjectName(subjectName);
                subjectItemInfo.setFatherCode(fatherCode);
                subjectItemInfo.setSubjectType(post_subjectType);

                // Passes the tapped list entry so insertData can walk its father codes in
                // subjectList and create any missing ancestor rows.
                insertData(subjectItemInfo, subjectList.get(clickPosition));


                // Totals are rebuilt after the insert so the pager shows the new row rolled into
                // its parents.
                regiveFatherData();
                isbPagerAdapter.setReportList(reportList);
                haveFirst = false;
                haveSecond = false;
                haveThird = false;
                //数据同步到数据库
                for (int i = 0; i < reportList.size(); i++) {
                    insert(reportList.get(i));
                }
                PopWindowUtils.dismissAlertDialog(chooseSubjectDialog);
            }
        });


        //键盘容器
        final View pop_isc_input_container = pop_input_subject_choose.findViewById(R.id.pop_isc_input_container);
        //次级科目名称编辑容器
        final View pop_isc_modify_container = pop_input_subject_choose.findViewById(R.id.pop_isc_modify_container);
        final EditText pop_isc_modify_edit = (EditText) pop_input_subject_choose.findViewById(R.id.pop_isc_modify_edit);
        pop_input_subject_choose.findViewById(R.id.pop_isc_modify_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable for subjects whose name contains "*"; the typed name replaces
                // subjectName for the row about to be confirmed.
                String modifyName = pop_isc_modify_edit.getText().toString();
                if (TextUtils.isEmpty(modifyName)) {
                    Toast.makeText(InputSubjectBalanceActivity.this, "名称不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                pop_isc_modify_container.setVisibility(View.GONE);
                subjectName = modifyName;

                // The header shows the code, the ancestor path and the new name, for example
                // "10020101-A-B-New".
                String fatherName = getFatherName(fatherCode);
                post_subjectType=2;
                pop_isc_name.setText(subjectCode + fatherName +
                        "-" + subjectName);
                //点击项的科目类型置为1
                subjectList.get(clickPosition).setSubjectType(1);
            }
        });
        //拦截输入容器上的点击
        pop_isc_input_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //键盘步骤中的返回 隐藏输入容器
        pop_input_subject_choose.findViewById(R.id.pop_isc_laststep_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_isc_input_container.setVisibility(View.GONE);
            }
        });
        //弹窗返回
        pop_input_subject_choose.findViewById(R.id.pop_isc_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(chooseSubjectDialog);
            }
        });


        RecyclerView isc_title_recycler = (RecyclerView) pop_input_subject_choose.findViewById(R.id.pop_isc_title_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        isc_title_recycler.setLayoutManager(linearLayoutManager);
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < input_subject_table_type_strings.length; i++) {
            titleList.add(input_subject_table_type_strings[i]);
        }
        // The type tabs reuse the same list-backed adapter class as the subject list, told apart
        // by the constant passed in.
        titleAdapter = new RecyclerAdapter(titleList, InputSubjectBalanceActivity_title_61);
        titleAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, tapping the second tab (index 1) requests subjectType 2 and reloads
                // the subject list.
                subjectType = position + 1;
                initChooseSubjectData();
            }
        });
        isc_title_recycler.setAdapter(titleAdapter);

        RecyclerView isc_choose_subject_recycler = (RecyclerView) pop_input_subject_choose.findViewById(R.id.pop_isc_choose_recycler);
        // This new list replaces the field on every dialog open, so the adapter and the later
        // fetch always share this one instance.
        subjectList = new ArrayList<>();
        chooseSubjectAdapter = new RecyclerAdapter(subjectList, InputSubjectBalanceActivity_choose_62);
        final ScrollView pop_isc_scroll = (ScrollView) pop_input_subject_choose.findViewById(R.id.pop_isc_scroll);
        chooseSubjectAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the picked subject's identity in fields so the confirm and rename
                // handlers, which run later, can read it.
                QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ subjectDetailInfo_ = subjectList.get(position);
                clickPosition = position;

                subjectName = subjectDetailInfo_.getSubjectName();
                fatherCode = subjectDetailInfo_.getFatherCode();
                subjectCode = subjectDetailInfo_.getSubjectCode();
                subjectId = subjectDetailInfo_.getId();

                // Reset to 1 on every pick, so an earlier rename does not carry over to another
                // subject.
                post_subjectType=1;
                String fatherName = getFatherName(fatherCode);
                pop_isc_name.setText(subjectCode + fatherName +
                        "-" + subjectName);

                // A picked subject opens the amount-entry container; a name containing "*" also
                // opens the rename box.
                pop_isc_input_container.setVisibility(View.VISIBLE);
                if (subjectName.contains("*")) {
                    pop_isc_modify_container.setVisibility(View.VISIBLE);
                }
            }
        });
        isc_choose_subject_recycler.setAdapter(chooseSubjectAdapter);

        // The dialog is stored in a field so confirm, back and a successful post can dismiss it.
        chooseSubjectDialog = PopWindowUtils.createBottomMoreThanHalfDialog(this, pop_input_subject_choose, pop_isc_scroll);
        // The custom layout is given the dialog, the scroll view and the list so it can coordinate
        // its own vertical scrolling with them.
        pop_input_subject_choose.setDialog(chooseSubjectDialog);
        pop_input_subject_choose.setContentScrollView(pop_isc_scroll);
        pop_input_subject_choose.setRecyclerView(isc_choose_subject_recycler);


        LinearLayout keyboardContainer = (LinearLayout) pop_input_subject_choose.findViewById(R.id.keyboardPlace);
        // A custom keyboard is shown inside keyboardPlace instead of the system one; key code -6
        // is the only key handled here, and it hides the keyboard.
        safeKeyboard = new SafeKeyboard(getApplicationContext(), keyboardContainer, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, pop_input_subject_choose, pop_isc_input_container, new SafeKeyboard.GetKeyListener() {
            @Override
            public void getKey(int keyCode) {

                switch (keyCode) {
                    case -6:
                        safeKeyboard.hideKeyboard();//键盘隐藏

                        break;

                }
            }
        });
        // Only the eight amount fields are registered with the custom keyboard.
        safeKeyboard.putEditText(qichuDebitEdit);
        safeKeyboard.putEditText(qichuCreditEdit);
        safeKeyboard.putEditText(bennianDebitEdit);
        safeKeyboard.putEditText(bennianCreditEdit);
        safeKeyboard.putEditText(benqiDebitEdit);
        safeKeyboard.putEditText(benqiCreditEdit);
        safeKeyboard.putEditText(pop_isc_qimo_debit_edit);
        safeKeyboard.putEditText(pop_isc_qimo_credit_edit);

        // The subject list is requested only after the company's accounting standard comes back,
        // so the first list matches that standard.
        initCompanyAccountingStandard();
    }


    /**
     * Builds the ancestor name path by looking fatherCode up in subjectList and recursing on that
     * entry's own father code. It stops on a code of two characters or fewer, or on one that is
     * not found. For example, with 100201 "B" whose father is 1002 "A" whose father is "0": "1002"
     * gives "-A", and "100201" gives "-A-B".
     */
    private String getFatherName(String fatherCode) {
        String fatherName = "";
        if (fatherCode.length() > 2) {
            for (int i = 0; i < subjectList.size(); i++) {
                QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ detailInfo_ = subjectList.get(i);
                if (detailInfo_.getSubjectCode().equals(fatherCode)) {

                    fatherName = detailInfo_.getSubjectName() + fatherName;
                    String nextCode = detailInfo_.getFatherCode();
                    //递归调用自身得到上层名字
                    String nextName = getFatherName(nextCode);
                    //将本级名字添加到上层名字后面
                    return nextName + "-" + fatherName;
                }
            }
        }
        return "";
    }

    //根据子项重新计算父项数据
    private void regiveFatherData() {
        // Walks from the end, so a child placed after its parent, as insertData places it, gets
        // its _show totals before the parent reads them.
        for (int i = reportList.size() - 1; i >= 0; i--) {
            PostSubjectTaxTable_.SubjectItemInfo itemInfo = reportList.get(i);

            BigDecimal qichuAmountCredit = new BigDecimal(0);
            BigDecimal qichuAmountDebit = new BigDecimal(0);
            BigDecimal benqiAmountCredit = new BigDecimal(0);
            BigDecimal benqiAmountDebit = new BigDecimal(0);
            BigDecimal yearAmountCredit = new BigDecimal(0);
            BigDecimal yearAmountDebit = new BigDecimal(0);
            BigDecimal qimoAmountCredit = new BigDecimal(0);
            BigDecimal qimoAmountDebit = new BigDecimal(0);
            boolean hasChild = false;
            //遍历
            for (int j = reportList.size() - 1; j >= 0; j--) {
                PostSubjectTaxTable_.SubjectItemInfo anObject = reportList.get(j);
                //找到对应 父项与子项关系
                if (itemInfo.getSubjectCode().equals(anObject.getFatherCode())) {
                    Log.d(TAG, "regiveFatherData: name:" + itemInfo.getSubjectName());
                    hasChild = true;
                    String qichuAmountCredit1 = anObject.getQichuAmountCredit();
                    String qichuAmountDebit1 = anObject.getQichuAmountDebit();
                    String benqiAmountCredit1 = anObject.getBenqiAmountCredit();
                    String benqiAmountDebit1 = anObject.getBenqiAmountDebit();
                    String yearAmountCredit1 = anObject.getYearAmountCredit();
                    String yearAmountDebit1 = anObject.getYearAmountDebit();

                    //子项加本项累加
                    qichuAmountCredit = qichuAmountCredit.add(new BigDecimal(qichuAmountCredit1))
                            .add(new BigDecimal(anObject.getQichuAmountCredit_show()));
                    qichuAmountDebit = qichuAmountDebit.add(new BigDecimal(qichuAmountDebit1))
                            .add(new BigDecimal(anObject.getQichuAmountDebit_show()));
                    benqiAmountCredit = benqiAmountCredit.add(new BigDecimal(benqiAmountCredit1))
                            .add(new BigDecimal(anObject.getBenqiAmountCredit_show()));
                    benqiAmountDebit = benqiAmountDebit.add(new BigDecimal(benqiAmountDebit1))
                            .add(new BigDecimal(anObject.getBenqiAmountDebit_show()));
                    yearAmountCredit = yearAmountCredit.add(new BigDecimal(yearAmountCredit1))
                            .add(new BigDecimal(anObject.getYearAmountCredit_show()));
                    yearAmountDebit = yearAmountDebit.add(new BigDecimal(yearAmountDebit1))
                            .add(new BigDecimal(anObject.getYearAmountDebit_show()));
                    //累加结果全为0时，再加一次子项显示数据
                    if (qichuAmountCredit.doubleValue() == 0 && qichuAmountDebit.doubleValue() == 0 &&
                            benqiAmountCredit.doubleValue() == 0 && benqiAmountDebit.doubleValue() == 0
                            && yearAmountCredit.doubleValue() == 0 &&
                            yearAmountDebit.doubleValue() == 0) {

                        qichuAmountCredit = qichuAmountCredit.add(new BigDecimal(anObject.getQichuAmountCredit_show()));
                        qichuAmountDebit = qichuAmountDebit.add(new BigDecimal(anObject.getQichuAmountDebit_show()));
                        benqiAmountCredit = benqiAmountCredit.add(new BigDecimal(anObject.getBenqiAmountCredit_show()));
                        benqiAmountDebit = benqiAmountDebit.add(new BigDecimal(anObject.getBenqiAmountDebit_show()));
                        yearAmountCredit = yearAmountCredit.add(new BigDecimal(anObject.getYearAmountCredit_show()));
                        yearAmountDebit = yearAmountDebit.add(new BigDecimal(anObject.getYearAmountDebit_show()));
                        Log.d(TAG, "第一级qichuAmountCredit:" + qichuAmountCredit);
                        Log.d(TAG, "第一级qichuAmountDebit:" + qichuAmountDebit);
                    }
                    // Closing is recomputed from the running sums: opening plus current on each
                    // side, e.g. 100 + 50 gives 150. Year-to-date sums are not included.
                    qimoAmountCredit = qichuAmountCredit.add(benqiAmountCredit);
                    qimoAmountDebit = qichuAmountDebit.add(benqiAmountDebit);
                    String initData = "0";
                    // A parent's own raw amounts are cleared, so its parent adds only 0 + its
                    // _show total. This keeps each amount from counting twice and makes repeated
                    // runs give the same totals.
                    itemInfo.setQimoAmountDebit(initData);
                    itemInfo.setQimoAmountCredit(initData);
                    itemInfo.setYearAmountDebit(initData);
                    itemInfo.setYearAmountCredit(initData);
                    itemInfo.setBenqiAmountDebit(initData);
                    itemInfo.setBenqiAmountCredit(initData);
                    itemInfo.setQichuAmountDebit(initData);
                    itemInfo.setQichuAmountCredit(initData);
                }
            }
            Log.d(TAG, "qichuAmountCredit:" + qichuAmountCredit);
            Log.d(TAG, "qichuAmountDebit:" + qichuAmountDebit);
            // For a row without children, a zero total leaves the earlier _show value as it was
            // rather than writing 0.
            if (hasChild || qichuAmountCredit.doubleValue() != 0) {
                itemInfo.setQichuAmountCredit_show("" + qichuAmountCredit);
            }
            if (hasChild || qichuAmountDebit.doubleValue() != 0) {
                itemInfo.setQichuAmountDebit_show("" + qichuAmountDebit);
            }
            if (hasChild || benqiAmountCredit.doubleValue() != 0) {
                itemInfo.setBenqiAmountCredit_show("" + benqiAmountCredit);
            }
            if (hasChild || benqiAmountDebit.doubleValue() != 0) {
                itemInfo.setBenqiAmountDebit_show("" + benqiAmountDebit);
            }
            if (hasChild || yearAmountCredit.doubleValue() != 0) {
                itemInfo.setYearAmountCredit_show("" + yearAmountCredit);
            }
            if (hasChild || yearAmountDebit.doubleValue() != 0) {
                itemInfo.setYearAmountDebit_show("" + yearAmountDebit);
            }
            if (hasChild || qimoAmountCredit.doubleValue() != 0) {
                itemInfo.setQimoAmountCredit_show("" + qimoAmountCredit);
            }
            if (hasChild || qimoAmountDebit.doubleValue() != 0) {
                itemInfo.setQimoAmountDebit_show("" + qimoAmountDebit);
            }
        }
    }

    //输入数据插入到父级
    private void insertData(PostSubjectTaxTable_.SubjectItemInfo subjectItemInfo, QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ clickInfo_) {
        //判断是否已存在
        for (int i = 0; i < reportList.size(); i++) {
            PostSubjectTaxTable_.SubjectItemInfo oldSubjectItemInfo = reportList.get(i);
            // A row matches only on both id and name, so a renamed starred subject with an
            // existing id is added as a new row instead of updating the old one.
            if (oldSubjectItemInfo.getSubjectId().equals(subjectItemInfo.getSubjectId()) &&
                    oldSubjectItemInfo.getSubjectName().equals(subjectItemInfo.getSubjectName())) {
                Double qimo = DataTagUtils_.getQimoDebit(subjectItemInfo.getQichuAmountCredit(),
                        subjectItemInfo.getQichuAmountDebit(), subjectItemInfo.getBenqiAmountCredit(),
                        subjectItemInfo.getBenqiAmountDebit());
                if (qimo > 0) {
                    oldSubjectItemInfo.setQimoAmountDebit(qimo + "");
                } else {
                    oldSubjectItemInfo.setQimoAmountCredit(Math.abs(qimo) + "");
                }
                oldSubjectItemInfo.setYearAmountDebit(subjectItemInfo.getYearAmountDebit());
                oldSubjectItemInfo.setYearAmountCredit(subjectItemInfo.getYearAmountCredit());
                oldSubjectItemInfo.setBenqiAmountDebit(subjectItemInfo.getBenqiAmountDebit());
                oldSubjectItemInfo.setBenqiAmountCredit(subjectItemInfo.getBenqiAmountCredit());
                oldSubjectItemInfo.setQichuAmountDebit(subjectItemInfo.getQichuAmountDebit());
                oldSubjectItemInfo.setQichuAmountCredit(subjectItemInfo.getQichuAmountCredit());
                oldSubjectItemInfo.setQimoAmountCredit(subjectItemInfo.getQimoAmountCredit());
                oldSubjectItemInfo.setQimoAmountDebit(subjectItemInfo.getQimoAmountDebit());
                Toast.makeText(this, "科目已存在", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // Collects the new row plus any ancestor rows created below; ancestors are put at index 0,
        // so the chain stays ordered from top level down.
        List<PostSubjectTaxTable_.SubjectItemInfo> newReportList = new ArrayList<>();
        newReportList.add(subjectItemInfo);
        // A father code shorter than three characters, such as "0", marks a top-level subject,
        // which is simply appended.
        if (clickInfo_.getFatherCode().length() < 3) {
            reportList.add(subjectItemInfo);
            return;
        }

        //4级处理
        Log.d(TAG, "4级 fathercode：" + subjectItemInfo.getFatherCode());
        // Searches from the end for the parent row or a sibling and inserts right after the first
        // one found, which keeps the row grouped under its parent.
        for (int i = reportList.size() - 1; i >= 0; i--) {
            PostSubjectTaxTable_.SubjectItemInfo showInfo = reportList.get(i);
            if (showInfo.getSubjectCode().equals(subjectItemInfo.getFatherCode()) ||
                    showInfo.getFatherCode().equals(subjectItemInfo.getFatherCode())) {
                reportList.addAll(i + 1, newReportList);
                return;
            }
        }

        //插入3级数据
        PostSubjectTaxTable_.SubjectItemInfo fatherSubjectItemInfo_3 = null;
        // The parent is not in the report yet: a parent row is built from the matching subjectList
        // entry, given the new row's amounts, and put ahead of it.
        for (int i = 0; i < subjectList.size(); i++) {
            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ showClickInfo = subjectList.get(i);
            if (clickInfo_.getFatherCode().equals(showClickInfo.getSubjectCode())) {

                fatherSubjectItemInfo_3 = getSubjectInfo(showClickInfo);
                inputData(subjectItemInfo, fatherSubjectItemInfo_3);
                newReportList.add(0, fatherSubjectItemInfo_3);
            }
        }
        Log.d(TAG, "3级 fathercode：" + fatherSubjectItemInfo_3.getFatherCode());
        // A top-level created parent sends the whole chain to the front of the list.
        if (fatherSubjectItemInfo_3.getFatherCode().length() < 3) {
            reportList.addAll(0, newReportList);
            Log.d(TAG, "进入三级1，完成");
            return;
        }
        // Otherwise the same parent-or-sibling search is repeated one level up, this time for the
        // created parent's father code.
        for (int i = reportList.size() - 1; i >= 0; i--) {
            PostSubjectTaxTable_.SubjectItemInfo showInfo = reportList.get(i);
            if (showInfo.getSubjectCode().equals(fatherSubjectItemInfo_3.getFatherCode()) ||
                    showInfo.getFatherCode().equals(fatherSubjectItemInfo_3.getFatherCode())) {
                reportList.addAll(i + 1, newReportList);
                Log.d(TAG, "进入三级2，完成");
                return;
            }
        }

        //插入二级数据
        PostSubjectTaxTable_.SubjectItemInfo fatherSubjectItemInfo_2 = null;
        // Same step for the grandparent level, which is created only if neither it nor a sibling
        // of the created parent is present.
        for (int i = 0; i < subjectList.size(); i++) {
            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ showClickInfo = subjectList.get(i);
            if (fatherSubjectItemInfo_3.getFatherCode().equals(showClickInfo.getSubjectCode())) {

                fatherSubjectItemInfo_2 = getSubjectInfo(showClickInfo);
                inputData(subjectItemInfo, fatherSubjectItemInfo_2);
                newReportList.add(0, fatherSubjectItemInfo_2);
            }
        }
        Log.d(TAG, "2级 fathercode：" + fatherSubjectItemInfo_2.getFatherCode());
        if (fatherSubjectItemInfo_2.getFatherCode().length() < 3) {
            reportList.addAll(0, newReportList);
            return;
        }
        for (int i = reportList.size() - 1; i >= 0; i--) {
            PostSubjectTaxTable_.SubjectItemInfo showInfo = reportList.get(i);
            if (showInfo.getSubjectCode().equals(fatherSubjectItemInfo_2.getFatherCode()) ||
                    showInfo.getFatherCode().equals(fatherSubjectItemInfo_2.getFatherCode())) {
                reportList.addAll(i + 1, newReportList);
                return;
            }
        }


        //插入一级数据
        PostSubjectTaxTable_.SubjectItemInfo fatherSubjectItemInfo_1 = null;
        for (int i = 0; i < subjectList.size(); i++) {
            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ showClickInfo = subjectList.get(i);
            if (fatherSubjectItemInfo_2.getFatherCode().equals(showClickInfo.getSubjectCode())) {

                fatherSubjectItemInfo_1 = getSubjectInfo(showClickInfo);
                inputData(subjectItemInfo, fatherSubjectItemInfo_1);
                newReportList.add(0, fatherSubjectItemInfo_1);
            }
        }
        Log.d(TAG, "1级 fathercode：" + fatherSubjectItemInfo_1.getFatherCode());
        // After three created ancestor levels, the chain is appended at the end of the list.
        reportList.addAll(newReportList);

    }

    /**
     * Copies only the identity fields from a subject-list entry, with the numeric id turned into
     * text; the amounts are left to inputData.
     */
    private PostSubjectTaxTable_.SubjectItemInfo getSubjectInfo(QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ showClickInfo) {
        PostSubjectTaxTable_.SubjectItemInfo fatherSubjectItemInfo = new PostSubjectTaxTable_.SubjectItemInfo();
        fatherSubjectItemInfo.setFatherCode(showClickInfo.getFatherCode());
        fatherSubjectItemInfo.setSubjectCode(showClickInfo.getSubjectCode());
        fatherSubjectItemInfo.setSubjectName(showClickInfo.getSubjectName());
        fatherSubjectItemInfo.setSubjectId(showClickInfo.getId() + "");
        return fatherSubjectItemInfo;
    }

    /**
     * Gives a newly created ancestor row the child's amounts. regiveFatherData later clears the
     * raw amounts of any row with children, so the ancestor's displayed figures come from its
     * _show totals.
     */
    private void inputData(PostSubjectTaxTable_.SubjectItemInfo clickSubjectItem, PostSubjectTaxTable_.SubjectItemInfo add_firstSubject) {
        add_firstSubject.setQichuAmountDebit(clickSubjectItem.getQichuAmountDebit());
        add_firstSubject.setQichuAmountCredit(clickSubjectItem.getQichuAmountCredit());
        add_firstSubject.setBenqiAmountDebit(clickSubjectItem.getBenqiAmountDebit());
        add_firstSubject.setBenqiAmountCredit(clickSubjectItem.getBenqiAmountCredit());
        add_firstSubject.setYearAmountDebit(clickSubjectItem.getYearAmountDebit());
        add_firstSubject.setYearAmountCredit(clickSubjectItem.getYearAmountDebit());
        // The sign of getQimoDebit's result chooses the side. For example, -30 sets the closing
        // credit to "30.0", while 30 sets the closing debit to "30.0".
        Double qimo = DataTagUtils_.getQimoDebit(clickSubjectItem.getQichuAmountCredit(),
                clickSubjectItem.getQichuAmountDebit(), clickSubjectItem.getBenqiAmountCredit(),
                clickSubjectItem.getBenqiAmountDebit());
        if (qimo > 0) {
            add_firstSubject.setQimoAmountDebit(qimo + "");
        } else {
            add_firstSubject.setQimoAmountCredit(Math.abs(qimo) + "");
        }
    }


    //查找点击项的父级科目
    private QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ findFatherItemData(QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ subjectDetailInfo_) {
        String fatherCode = subjectDetailInfo_.getFatherCode();
        if (fatherCode.length() < 1) {
            return null;
        }
        if (clickPosition > 0) {
            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ itemInfo = subjectList.get(clickPosition);
            String itemSubjectCode = itemInfo.getSubjectCode();
            if (itemSubjectCode.equals(fatherCode)) {
                if (DataTagUtils_.isStringLength_56_2(itemSubjectCode)) {
                    secondSubjectItem = itemInfo;
                    findFatherItemData(itemInfo);
                } else if (DataTagUtils_.isStringLength_78_3(itemSubjectCode)) {
                    thirdSubjectItem = itemInfo;
                    findFatherItemData(itemInfo);
                } else if (DataTagUtils_.isStringLength_34_1(itemSubjectCode)) {
                    firstSubjectItem = itemInfo;
                }
            }
        }
        return null;
    }


    /**
     * 选择科目列表数据
     */
    private void initChooseSubjectData() {
        // The request carries the accounting standard, page size and number, the 1-based subject
        // type and searchName under the key subjectName.
        Map<String, String> createSubjcetMap = new HashMap<>();
        createSubjcetMap.put("accountingCriterion", accountingstandard + "");
        createSubjcetMap.put("pageSize", pageSize + "");
        createSubjcetMap.put("pageNum", pageNum + "");
        createSubjcetMap.put("subjectType", subjectType + "");
        createSubjcetMap.put("subjectName", searchName);

        String baseurl_organization_sub = "https://api.ledger-app.example/systemset/admin/subject/getSubjectList";
        MyOkhttpUtils_.startBodyPost(this, createSubjcetMap, baseurl_organization_sub, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final QueryCreateInputSubjectData_ queryCreateInputSubjectData_ = new MyOkhttpUtils_<QueryCreateInputSubjectData_>().getGsonClass(response, QueryCreateInputSubjectData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 with a parsed body replaces the list; on any other reply the
                        // previous entries stay on screen.
                        if (queryCreateInputSubjectData_ != null && queryCreateInputSubjectData_.getCode() == 0) {
                            //赋值
                            subjectList.clear();
                            // Filled in place because chooseSubjectAdapter holds this same list
                            // object.
                            subjectList.addAll(queryCreateInputSubjectData_.getData().getList());

                            //给不可点击的科目赋值
                            for (int i = 0; i < subjectList.size(); i++) {
                                QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ info = subjectList.get(i);

                                if (info.getFatherCode().equals("0")) {
                                } else {
                                    for (int j = i; j >= 0; j--) {
                                        if (info.getFatherCode().equals(subjectList.get(j).getSubjectCode())) {
                                            subjectList.get(j).setClickable(false);
                                            break;
                                        }
                                    }
                                }
                            }
                            chooseSubjectAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * 用户所在公司信息
     */
    private void initCompanyAccountingStandard() {
        // Posts the user id and enterprise id as a JSON body. A successful reply stores the
        // company's accounting standard and then loads the subject list.
        Map<String, String> companyInfoMap = new HashMap<>();
        companyInfoMap.put("userId", SharedPreferenceUtils.getUserId(this));
        companyInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        String url = "https://api.ledger-app.example/usermanager/enterprise-service/queryEnterpriseInfoForUser";
        MyOkhttpUtils_.start_body(this, companyInfoMap, url, "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp runs this callback off the main thread, so the toast is moved
                        // onto the UI thread.
                        Log.d(TAG, "onFailure: " + e.getMessage());
                        InputSubjectBalanceActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.CenterFailToast(InputSubjectBalanceActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final QueryMyCompanyInfo queryCompanyInfo_ = new MyOkhttpUtils_<QueryMyCompanyInfo>().getGsonClass(response, QueryMyCompanyInfo.class);
                        //记录用户公司选定的会计准则
                        InputSubjectBalanceActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (queryCompanyInfo_ != null && queryCompanyInfo_.getCode() == 0) {
                                    // This overwrites the value taken from the intent, so later
                                    // posts and subject requests use the company's standard.
                                    accountingstandard = queryCompanyInfo_.getData().getAccountingstandard();
                                    initChooseSubjectData();
                                } else {
                                    PopWindowUtils.CenterFailToast(InputSubjectBalanceActivity.this);
                                }
                            }
                        });
                    }
                });

    }
}
