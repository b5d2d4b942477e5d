/*
 * Shows one editable financial statement, chosen by the integer table_type from the launching
 * intent, and lets the user post it to the server. Control runs as a chain of steps. onCreate
 * reads the type and opens a local SQLite table for it. A first request fetches the company's
 * accounting standard, and a second fetches the row template for that type and standard. refreshUI
 * then merges locally stored amounts into the template by row id and hands the list to a
 * RecyclerAdapter. For type 30, each edit the adapter reports recalculates total rows through
 * setAddTableInfo, using row indexes that getTableInfoPosition caches in the tableInfo_position_
 * fields, so every insert into the shared list must happen before those indexes are computed.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.InputTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostCashTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostLiabilityTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostProfitTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.Url_;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The activity is its own click listener, so the back button and the post button both end up in
 * onClick. The post button only gets its listener once refreshUI has built the list.
 */
public class InputLiabilityActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "InputLiabilityActivity_jyl";
    private RecyclerView input_liability_recycler;
    private TextView input_liability_top, input_liability_title_center, input_liability_title_right;
    /**
     * Created in refreshUI and null until then. notifyPosition relies on that null to skip
     * refreshes during the first recalculation pass, which runs before the adapter exists.
     */
    private RecyclerAdapter inputLiabilityAdapter;
    private List<InputTable_> inputTableList;

    private String[] property_string = {"货币资金", "短期投资", "应收票据", "应收账款", "预付账款", "应收股利", "应收利息", "其他应收款",
            "存货", "    其中:原材料", "    在产品", "    库存商品", "    周转材料", "其他流动资产", "流动资产合计"};
    private String[] property_string_1 = {"长期债券投资", "长期股权投资", "固定资产原价", "减：累计折旧", "固定资产账面价值", "在建工程",
            "工程物资", "固定资产清理", "生产性生物资产", "无形资产", "开发支出", "长期待摊费用", "其他非流动资产", "非流动资产合计",
            "资产合计"};
    private String[] property_string_2 = {"短期借款", "应付票据", "应付账款", "预收账款", "应付职工薪酬", "应交税费",
            "应付利息", "应付利润", "其他应付款", "其他流动负债", "流动负债合计"};
    private String[] property_string_3 = {"长期借款", "长期应付款", "递延收益", "其他非流动负债", "非流动负债合计", "负债合计",
            "应付利息", "应付利润", "其他应付款", "其他流动负债", "流动负债合计"};
    private String[] property_string_4 = {"实收资本(或股本)", "资本公积", "盈余公积", "未分配利润", "所有者权益(或股东\n权益)合计",
            "负债和所有者权益\n(或股东权益)总计"};
    private String[] profits_string = {"营业收入", "减:营业成本", "税金及附加", "其中:消费税", "营业税",
            "城市维护建设税", "资源税", "土地增值税", "城市土地使用税、房产税、车船税、印花税", "销售费用", "其中:商品维修费",
            "广告费和业务宣传费", "管理费用", "其中:开办费", "业务招待费", "研究费用", "财务费用",
            "其中:利息费用(收入\n以“-”填列", "加:投资收益(损失\n以“-”填入)"};
    private String[] profits_string_1 = {"营业利润(亏损以\n“-”号填列)", "加:营业外收入", "其中:政府补助", "减:营业外支出",
            "其中:坏账损失", "无法收回的长期债券投资损失", "无法收回的长期股权投资损失", "自然灾害等不可抗力因素造成的损失",
            "税收滞纳金"};
    private String[] profits_string_2 = {"利润总额（亏损总额\n以“-”号填列）", "减:所得税费用"};
    private String[] profits_string_3 = {"净利润(净亏\n损以“-”号填列)"};
    private String[] cash_string = {"销售产成品、商品、\n提供劳务收到的现金", "收到其他与经营活动\n有关的现金", "购买原材料、商品、\n接受劳务支付的现金", "支付的职工薪酬", "支付的税费",
            "支付其他与经营活动有关的现金", "经营活动产生的现金流量净额",};
    private String[] cash_string_1 = {"收回短期投资、长期\n债券投资和长期股权\n投资收到的现金", "取得投资收益收到的\n现金", "处置固定资产、无形\n资产和其它非流动资\n产收回的现金净额", "短期投资、长期债券\n投资和长期股权投资\n支付的现金", "购建固定资产、无形\n资产和其他非流动资\n产支付的现金", "投资活动产生的现金\n流量净额"};
    private String[] cash_string_2 = {"取得借款收到的现金", "吸收投资者投资收到\n的现金", "偿还借款本金支付的\n现金", "偿还借款利息支付的\n现金", "分配利润支付的现金", "筹资活动产生的\n现金流量净额"};
    private String[] cash_string_3 = {"四 现金净增加额", "加: 期初现金余额", "五 期末现金余额"};

    /**
     * The single list of rows behind the screen. It is filled from the template response, extended
     * with copies and title rows, given stored amounts, and then used by the adapter, the total
     * formulas and postTableData. Every tableInfo_position_ index points into this list, so its
     * row order must not change after getTableInfoPosition has run.
     */
    private List<QueryCreateTableData_.TableInfo_> tableinfoList;
    /**
     * Statement type from the intent extra "table_type". Values 10, 20 and 30 select the titles
     * set in initUI. The default -1, used when the extra is missing, makes initCreateTable close
     * the screen. Being static, like tableName and zichanWritableDatabase, it is reachable from
     * the static insert method, and each new instance overwrites it.
     */
    private static int table_type;

    /**
     * Name of the local table for this statement type, from DataTagUtils_.getTableName. The same
     * name is used for every helper, query and insert in this class.
     */
    private static String tableName;
    /**
     * Opened in initDataBase and closed in onDestroy. insert writes through it, so insert only
     * works after initDataBase has run.
     */
    private static SQLiteDatabase zichanWritableDatabase;
    private DatabaseHelper zichanDataBaseHelper;

    /**
     * Handed to the keyboard and to the adapter as the layout they work inside; initUI also links
     * it back to this activity with setActivity.
     */
    private InterceptTouchConstrainLayout input_table_container;
    /**
     * Built in initUI and passed to the adapter in refreshUI, so it must exist before the template
     * response arrives.
     */
    private SafeKeyboard safeKeyboard;

    /**
     * Standard code from the company info request. It is 0 until that request succeeds. Only 1,
     * and 2 and 22 together, have formulas in getTableInfoPosition and setAddTableInfo. The value
     * also selects the template URL and the upload URL through Url_.
     */
    private int accountingstandard;
    private View alt2_progress_group;
    private PopupWindow progress;

    /**
     * initData runs before initUI, so table_type is already known when initUI picks the titles.
     * refreshUI, which is reached only through the network callbacks, uses the views and keyboard
     * that initUI assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_liability);
        initData();
        initUI();
    }

    /**
     * Sets up everything that does not need the network, then starts the request chain.
     */
    private void initData() {
        inputTableList = new ArrayList<>();
        // -1 marks a missing extra. Nothing checks it until initCreateTable, which runs only after
        // the company request has succeeded.
        table_type = getIntent().getIntExtra("table_type", -1);
        tableName = DataTagUtils_.getTableName(table_type, this);
        // The table is set up before any request goes out, so refreshUI can read stored amounts as
        // soon as the template arrives.
        initDataBase(tableName);
        // Starts the two-step request chain that ends in refreshUI.
        initCompanyAccountingStandard();
    }

    /**
     * Fetches the company record for the stored user and enterprise ids and, on success, continues
     * with the template request using the record's accounting standard. A transport failure is
     * only logged. A response that parses to null, carries a non-zero code or has no data shows a
     * short failure toast. In both failure cases the screen keeps no rows and no post button.
     */
    private void initCompanyAccountingStandard() {
        Map<String, String> companyInfoMap = new HashMap<>();
        companyInfoMap.put("userId", SharedPreferenceUtils.getUserId(this));
        companyInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, companyInfoMap,
                "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Parsing runs on the OkHttp callback thread; only the parsed result is
                        // handed to the UI thread, where the field and the next request are set
                        // up.
                        QueryMyCompanyInfo queryCompanyInfo_ = (QueryMyCompanyInfo) new MyOkhttpUtils_()
                                .getGsonClass(response, QueryMyCompanyInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A null parse result, a non-zero code and missing data are all
                                // treated as the same failure.
                                if (queryCompanyInfo_ != null && queryCompanyInfo_.getCode() == 0 && queryCompanyInfo_.getData() != null) {
                                    // Stored in the field before initCreateTable because
                                    // refreshUI, getTableInfoPosition, setAddTableInfo and the
                                    // post button all read the field rather than a parameter.
                                    accountingstandard = queryCompanyInfo_.getData().getAccountingstandard();
                                    initCreateTable(accountingstandard);
                                } else {
                                    Toast.makeText(InputLiabilityActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    private static String yearAmount_400;
    private static String monthAmount_400;
    private static String yearAmount_500;
    private static String monthAmount_500;
    private static String yearAmount_600;
    private static String monthAmount_600;
    private static String yearAmount_jia;
    private static String monthAmount_jia;

    /**
     * Reads every row of the tableName table into TableInfo_ objects. Amounts stay as text.
     */
    private List<QueryCreateTableData_.TableInfo_> query_zichan_DataBase(String tableName, int tableType) {
        // The result is a fresh list; refreshUI copies only the amounts out of these objects,
        // matched by id.
        List<QueryCreateTableData_.TableInfo_> assetliabilityList = new ArrayList<>();
        // Opens its own helper on the given table instead of the field, so it reads whichever
        // tableName is passed in.
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tableName);
        SQLiteDatabase zichan_writableDatabase = zichanDataBaseHelper.getWritableDatabase();
        // All columns are read with no filter or order. The row order does not matter to
        // refreshUI, which matches rows by id.
        Cursor cursor = zichan_writableDatabase.query(tableName, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String fatherId = cursor.getString(cursor.getColumnIndex("fatherId"));
            String firstType = cursor.getString(cursor.getColumnIndex("firstType"));
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String line = cursor.getString(cursor.getColumnIndex("line"));
            String monthAmount = cursor.getString(cursor.getColumnIndex("monthAmount"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String yearAmount = cursor.getString(cursor.getColumnIndex("yearAmount"));

            QueryCreateTableData_.TableInfo_ tableInfo_ = new QueryCreateTableData_.TableInfo_();
            // fatherId, firstType and line are stored as text and parsed here. Integer.parseInt
            // throws NumberFormatException on anything that is not a whole number, which ends the
            // whole read.
            tableInfo_.setFatherId(Integer.parseInt(fatherId));
            tableInfo_.setFirstType(Integer.parseInt(firstType));
            tableInfo_.setId(id);
            tableInfo_.setLine(Integer.parseInt(line));
            tableInfo_.setMonthAmount(monthAmount);
            tableInfo_.setYearAmount(yearAmount);
            tableInfo_.setName(name);
            assetliabilityList.add(tableInfo_);
        }
        return assetliabilityList;
    }

    /**
     * Requests the row template for the current type and standard and reshapes it before display.
     * For type 20, each top-level row (fatherId 0) gets a copy right after it. For type 30, only
     * top-level rows whose names contain 四, 五 or 六 get a copy. The copy keeps id and line, takes
     * level 2 and fatherId 1, and drops the prefix before 、 from its name. Example: "一、营业收入" is
     * followed by a row named "营业收入" that has the same id.
     */
    private void initCreateTable(int accountingCriterion) {
        // This check runs only after the company request has succeeded. A missing type closes the
        // screen without sending the template request.
        if (table_type == -1) {
            finish();
            return;
        }

        Map<String, String> createTableMap = new HashMap<>();
        // Both values are sent as strings; the standard also picks the URL suffix through Url_.
        createTableMap.put("busType", table_type + "");
        createTableMap.put("accountingCriterion", accountingCriterion + "");

        MyOkhttpUtils_.startBodyPost(this, createTableMap,
                "https://api.ledger.example/systemset" + Url_.getCreateTableUrlByAccountingStandard(accountingCriterion),
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        QueryCreateTableData_ queryTableData_ = (QueryCreateTableData_) new MyOkhttpUtils_()
                                .getGsonClass(response, QueryCreateTableData_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (queryTableData_ != null && queryTableData_.getCode() == 0 && queryTableData_.getData() != null) {
                                    // The list object from the response is kept and changed in
                                    // place from here on; refreshUI and the formulas work on this
                                    // same object.
                                    tableinfoList = queryTableData_.getData().getList();
                                    // Type 20 is the profit statement, going by the title that
                                    // initUI sets.
                                    if (table_type == 20) {
                                        // The bound is re-read on each pass because the list
                                        // grows. After an insert at i + 1, the next pass visits
                                        // the copy. Its fatherId is 1, so it is not copied again,
                                        // and the loop moves on to the next original row.
                                        for (int i = 0; i < tableinfoList.size(); i++) {
                                            QueryCreateTableData_.TableInfo_ tableInfo_ = tableinfoList.get(i);
                                            if (tableInfo_.getFatherId() == 0) {
                                                QueryCreateTableData_.TableInfo_ tableInfo_1 = new QueryCreateTableData_.TableInfo_();
                                                String name = tableInfo_.getName();
                                                // Only the text after the first 、 is kept. A name
                                                // with no 、 is copied whole.
                                                if (name.contains("、")) {
                                                    tableInfo_1.setName(name.split("、")[1]);
                                                } else {
                                                    tableInfo_1.setName(name);
                                                }
                                                tableInfo_1.setId(tableInfo_.getId());
                                                tableInfo_1.setLevel(2);
                                                tableInfo_1.setLine(tableInfo_.getLine());
                                                tableInfo_1.setFatherId(1);
                                                // Inserting after the original keeps it at index i.
                                                // The copy shares the original's id, so refreshUI
                                                // gives both rows the same stored amounts.
                                                tableinfoList.add(i + 1, tableInfo_1);
                                            }
                                        }
                                    }
                                    // Type 30 is the cash flow statement, going by the title that
                                    // initUI sets.
                                    if (table_type == 30) {
                                        for (int i = 0; i < tableinfoList.size(); i++) {
                                            QueryCreateTableData_.TableInfo_ tableInfo_ = tableinfoList.get(i);
                                            // Only these three top-level sections get a copy; the
                                            // others stay single rows. The 、 left in the header's
                                            // name is what getTableInfoPosition uses to tell
                                            // header and copy apart when both carry id 400, 500 or
                                            // 600.
                                            if (tableInfo_.getFatherId() == 0 && (tableInfo_.getName().contains("四") || tableInfo_.getName().contains("五") || tableInfo_.getName().contains("六"))) {
                                                QueryCreateTableData_.TableInfo_ tableInfo_1 = new QueryCreateTableData_.TableInfo_();
                                                String name = tableInfo_.getName();
                                                if (name.contains("、")) {
                                                    tableInfo_1.setName(name.split("、")[1]);
                                                } else {
                                                    tableInfo_1.setName(name);
                                                }
                                                tableInfo_1.setId(tableInfo_.getId());
                                                tableInfo_1.setLevel(2);
                                                tableInfo_1.setLine(tableInfo_.getLine());
                                                if (tableInfo_.getName().contains("六") || tableInfo_.getName().contains("五")) {
                                                    tableInfo_1.setLine(0);
                                                }
                                                tableInfo_1.setFatherId(1);
                                                tableinfoList.add(i + 1, tableInfo_1);
                                            }
                                        }
                                    }


                                    Log.d(TAG, "tableinfoList size:" + tableinfoList.size());
                                    // Reached only on success, so the positions, the adapter and
                                    // the post button exist only when a template was received.
                                    refreshUI(tableinfoList);
                                } else {
                                    Toast.makeText(InputLiabilityActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Creates the helper and the shared writable database for tableName, then calls createSql on
     * the helper. insert and onDestroy rely on the fields set here.
     */
    private void initDataBase(String tableName) {
        zichanDataBaseHelper = new DatabaseHelper(this, tableName);
        zichanWritableDatabase = zichanDataBaseHelper.getWritableDatabase();
        zichanDataBaseHelper.createSql();
    }

    /**
     * Stores one row's amounts in the local table so that refreshUI can restore them by id on the
     * next visit. The method is static and writes through the static database and table name. It
     * works only after initDataBase has run, and it targets whichever table the most recently
     * created instance opened.
     */
    public static void insert(QueryCreateTableData_.TableInfo_ tableInfo) {
        // A null row, or a row whose month or year amount is exactly "-", is not stored.
        if (tableInfo == null || tableInfo.getMonthAmount().equals("-") || tableInfo.getYearAmount().equals("-")) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("fatherId", tableInfo.getFatherId());
        values.put("firstType", tableInfo.getFirstType());
        values.put("id", tableInfo.getId());
        values.put("line", tableInfo.getLine());
        values.put("monthAmount", tableInfo.getMonthAmount());
        values.put("name", tableInfo.getName());
        values.put("yearAmount", tableInfo.getYearAmount());

        // Conflict code 5 is SQLiteDatabase.CONFLICT_REPLACE. A row that clashes with a unique key
        // defined by createSql replaces the stored row instead of failing the insert.
        zichanWritableDatabase.insertWithOnConflict(tableName, null, values, 5);
    }

    /**
     * Section type of the last row seen by refreshUI's loop. It starts at 0, so the first row of
     * type 1 or 2 opens a section title.
     */
    private int firstType = 0;

    /**
     * Merges stored amounts into the template rows, adds section title rows for type 10, and
     * caches formula positions. Only then does it build the adapter, because inserts made after
     * the indexes are cached would shift rows away from them. It also wires the edit listener that
     * keeps type 30 totals current, hides the loading group and enables the post button.
     */
    private void refreshUI(List<QueryCreateTableData_.TableInfo_> tableinfoList) {

        List<QueryCreateTableData_.TableInfo_> assetliabilityList = new ArrayList<>();

        // A separate helper asks whether the table has any rows, so an empty table skips
        // query_zichan_DataBase entirely.
        DatabaseHelper database = new DatabaseHelper(this, tableName);
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        boolean isHaveData = DatabaseHelper.HaveData(writableDatabase, tableName);

        if (isHaveData) {
            List<QueryCreateTableData_.TableInfo_> assetliabilityListTest = query_zichan_DataBase(tableName, table_type);
            assetliabilityList.addAll(assetliabilityListTest);
        }

        // The bound is re-read on each pass because title rows are inserted into the list during
        // this loop.
        for (int i = 0; i < tableinfoList.size(); i++) {
            QueryCreateTableData_.TableInfo_ tableInfo_ = tableinfoList.get(i);
            // Every stored row is compared, so if several share an id, the last one in storage
            // order wins. A template row with no stored match keeps the amounts the server sent.
            for (int j = 0; j < assetliabilityList.size(); j++) {
                QueryCreateTableData_.TableInfo_ tableInfo_db = assetliabilityList.get(j);
                if (tableInfo_.getId().equals(tableInfo_db.getId())) {
                    tableInfo_.setYearAmount(tableInfo_db.getYearAmount());
                    tableInfo_.setMonthAmount(tableInfo_db.getMonthAmount());
                }
            }
            int firstType_ = tableInfo_.getFirstType();
            // Type 10 is the balance sheet, going by initUI's title. Its top-level rows get
            // fatherId 1, the same value the copies of types 20 and 30 carry.
            if (table_type == 10) {
                if (tableInfo_.getFatherId() == 0) {
                    tableInfo_.setFatherId(1);
                }
            }
            // A change of firstType between consecutive rows opens a section, for type 10 only.
            // Example: rows of types 1, 1, 2 get a title "资产" inserted before the first row and a
            // title "负债和所有者权益" before the type 2 row, giving five rows in all.
            if (firstType_ != firstType && table_type == 10) {
                firstType = firstType_;
                QueryCreateTableData_.TableInfo_ bigtitle_tableInfo = new QueryCreateTableData_.TableInfo_();
                if (firstType_ == 1) {
                    bigtitle_tableInfo.setName("资产").setId("1").setLine(-1);
                } else if (firstType_ == 2) {
                    bigtitle_tableInfo.setName("负债和所有者权益").setId("1").setLine(-1);
                }
                // Inserting at i pushes the current row to i + 1, where the next pass handles it
                // again. Its amounts are re-merged to the same values, and firstType now matches,
                // so no second title is added. A type other than 1 or 2 still gets a title row,
                // with no name set.
                tableinfoList.add(i, bigtitle_tableInfo);
            }
        }

        // Runs after all inserts so the cached indexes match the list that is displayed. For type
        // 30 it also recomputes every total, before the adapter exists.
        getTableInfoPosition(tableinfoList);
        // The same list object is handed to the adapter. notifyPosition later refreshes rows by
        // their index in it.
        inputLiabilityAdapter = new RecyclerAdapter(tableinfoList, InputLiabilityActivity_51, table_type, accountingstandard);
        inputLiabilityAdapter.setSafeKeyboard(safeKeyboard);
        inputLiabilityAdapter.setViewParent(input_table_container);
        input_liability_recycler.setAdapter(inputLiabilityAdapter);
        inputLiabilityAdapter.setChangeTableInfoListener(new RecyclerAdapter.ChangeTableInfoListener() {
            // Called by the adapter with the edited row and its position. The first call
            // recomputes the totals that row feeds, and the extra calls replay higher rows so the
            // change climbs the chain. Example under standard 1: editing row 102 updates 7.
            // Replaying the row at position 20 (id 400) then gives 20 = 7 + 13 + 19 and 22 = 20 +
            // 21, and replaying position 22 (id 500) recomputes 22 again. For types other than 30,
            // setAddTableInfo returns at once, so no amounts change.
            @Override
            public void onChangeTableInfo(QueryCreateTableData_.TableInfo_ tableInfo, int position) {
                // A failing formula ends the whole update for this edit. Totals computed before
                // the failure keep their new values, and the later replays are skipped.
                try {
                    setAddTableInfo(tableInfo, position);
                    if (accountingstandard == 1) {
                        setAddTableInfo(tableinfoList.get(tableInfo_position_20), tableInfo_position_20);
                        setAddTableInfo(tableinfoList.get(tableInfo_position_22), tableInfo_position_22);
                    } else if (accountingstandard == 22 || accountingstandard == 2) {
                        Log.d(TAG, "onChangeTableInfo: ");
                        // Under standards 2 and 22 the replays use the rows at positions 31 (id
                        // 309), 33 (id 500) and 35 (id 600), which refresh 31 and 33, then 33 and
                        // 35, then 35.
                        setAddTableInfo(tableinfoList.get(tableInfo_position_31), tableInfo_position_31);
                        setAddTableInfo(tableinfoList.get(tableInfo_position_33), tableInfo_position_33);
                        setAddTableInfo(tableinfoList.get(tableInfo_position_35), tableInfo_position_35);
                    }

                } catch (NumberFormatException e) {
                    // amounts that are not numbers are skipped
                }
            }
        });
        // The loading group is hidden and the post button wired only now, so nothing can be posted
        // before the list exists.
        alt2_progress_group.setVisibility(View.GONE);
        findViewById(R.id.alt2_post).setOnClickListener(this);

        PopWindowUtils.dismissPopWindow(progress);
    }

    /**
     * Indexes into tableinfoList of the rows the cash flow formulas read and write, numbered as in
     * the formula comments of setAddTableInfo. Their meaning depends on the standard. Under
     * standard 1, ids 101 to 107 map to 1 to 7, 201 to 206 map to 8 to 13, and 301 to 306 map to
     * 14 to 19. The copy of 400 maps to 20, 401 to 21, and the copy of 500 to 22. Each index stays
     * 0 until getTableInfoPosition finds its id.
     */
    private int tableInfo_position_1;
    private int tableInfo_position_2;
    private int tableInfo_position_3;
    private int tableInfo_position_4;
    private int tableInfo_position_5;
    private int tableInfo_position_6;
    private int tableInfo_position_7;
    private int tableInfo_position_8;
    private int tableInfo_position_9;
    private int tableInfo_position_10;
    private int tableInfo_position_11;
    private int tableInfo_position_12;
    private int tableInfo_position_13;
    private int tableInfo_position_14;
    private int tableInfo_position_15;
    private int tableInfo_position_16;
    private int tableInfo_position_17;
    private int tableInfo_position_18;
    private int tableInfo_position_19;
    private int tableInfo_position_20;
    private int tableInfo_position_21;
    private int tableInfo_position_22;
    private int tableInfo_position_23;
    private int tableInfo_position_24;
    private int tableInfo_position_25;
    private int tableInfo_position_26;
    private int tableInfo_position_27;
    private int tableInfo_position_28;
    private int tableInfo_position_29;
    private int tableInfo_position_30;
    private int tableInfo_position_31;
    private int tableInfo_position_32;
    private int tableInfo_position_33;
    private int tableInfo_position_34;
    private int tableInfo_position_35;

    /**
     * For type 30 only, walks the list once and records the index of each formula row by id, using
     * the mapping for the current standard. It then pushes every row through setAddTableInfo.
     * Under standards 2 and 22, ids 101 to 104 map to 1 to 4, 105 to 110 map to 5 to 10, 201 to
     * 212 map to 11 to 22, and 301 to 309 map to 23 to 31. The copies of 400 and 500 map to 32 and
     * 33, 501 to 34, and the copy of 600 to 35. An id found more than once keeps its last index.
     */
    private void getTableInfoPosition(List<QueryCreateTableData_.TableInfo_> tableinfoList) {
        Log.d(TAG, "获取数据位置tableinfoList size:" + tableinfoList.size());
        // Only the cash flow statement has formulas. For other types, nothing is cached and the
        // recalculation pass below is skipped.
        if (table_type != 30) {
            return;
        }

        for (int i = 0; i < tableinfoList.size(); i++) {
            QueryCreateTableData_.TableInfo_ tableInfo_ = tableinfoList.get(i);
            // The standard is fixed by the time this runs. The same position fields stand for
            // different rows under each standard.
            if (accountingstandard == 1) {
                if (tableInfo_.getId().equals("101")) {
                    tableInfo_position_1 = i;
                } else if (tableInfo_.getId().equals("102")) {
                    tableInfo_position_2 = i;
                } else if (tableInfo_.getId().equals("103")) {
                    tableInfo_position_3 = i;
                } else if (tableInfo_.getId().equals("104")) {
                    tableInfo_position_4 = i;
                } else if (tableInfo_.getId().equals("105")) {
                    tableInfo_position_5 = i;
                } else if (tableInfo_.getId().equals("106")) {
                    tableInfo_position_6 = i;
                } else if (tableInfo_.getId().equals("107")) {
                    tableInfo_position_7 = i;
                } else if (tableInfo_.getId().equals("201")) {
                    tableInfo_position_8 = i;
                } else if (tableInfo_.getId().equals("202")) {
                    tableInfo_position_9 = i;
                } else if (tableInfo_.getId().equals("203")) {
                    tableInfo_position_10 = i;
                } else if (tableInfo_.getId().equals("204")) {
                    tableInfo_position_11 = i;
                } else if (tableInfo_.getId().equals("205")) {
                    tableInfo_position_12 = i;
                } else if (tableInfo_.getId().equals("206")) {
                    tableInfo_position_13 = i;
                }

                if (tableInfo_.getId().equals("301")) {
                    tableInfo_position_14 = i;
                } else if (tableInfo_.getId().equals("302")) {
                    tableInfo_position_15 = i;
                } else if (tableInfo_.getId().equals("303")) {
                    tableInfo_position_16 = i;
                } else if (tableInfo_.getId().equals("304")) {
                    tableInfo_position_17 = i;
                } else if (tableInfo_.getId().equals("305")) {
                    tableInfo_position_18 = i;
                } else if (tableInfo_.getId().equals("306")) {
                    tableInfo_position_19 = i;
                }
                // When a copy from initCreateTable shares id 400 or 500 with its header, only the
                // copy's name lacks 、. So a header named "四、X" is passed over and its copy "X" is
                // recorded.
                if (tableInfo_.getId().equals("400") && !tableInfo_.getName().contains("、")) {
                    tableInfo_position_20 = i;
                } else if (tableInfo_.getId().equals("401")) {
                    tableInfo_position_21 = i;
                } else if (tableInfo_.getId().equals("500") && !tableInfo_.getName().contains("、")) {
                    tableInfo_position_22 = i;
                }
            } else if (accountingstandard == 2 || accountingstandard == 22) {
                if (tableInfo_.getId().equals("101")) {
                    tableInfo_position_1 = i;
                } else if (tableInfo_.getId().equals("102")) {
                    tableInfo_position_2 = i;
                } else if (tableInfo_.getId().equals("103")) {
                    tableInfo_position_3 = i;
                } else if (tableInfo_.getId().equals("104")) {
                    tableInfo_position_4 = i;
                }

                if (tableInfo_.getId().equals("105")) {
                    tableInfo_position_5 = i;
                } else if (tableInfo_.getId().equals("106")) {
                    tableInfo_position_6 = i;
                } else if (tableInfo_.getId().equals("107")) {
                    tableInfo_position_7 = i;
                } else if (tableInfo_.getId().equals("108")) {
                    tableInfo_position_8 = i;
                } else if (tableInfo_.getId().equals("109")) {
                    tableInfo_position_9 = i;
                } else if (tableInfo_.getId().equals("110")) {
                    tableInfo_position_10 = i;
                } else if (tableInfo_.getId().equals("201")) {
                    tableInfo_position_11 = i;
                } else if (tableInfo_.getId().equals("202")) {
                    tableInfo_position_12 = i;
                } else if (tableInfo_.getId().equals("203")) {
                    tableInfo_position_13 = i;
                } else if (tableInfo_.getId().equals("204")) {
                    tableInfo_position_14 = i;
                } else if (tableInfo_.getId().equals("205")) {
                    tableInfo_position_15 = i;
                } else if (tableInfo_.getId().equals("206")) {
                    tableInfo_position_16 = i;
                } else if (tableInfo_.getId().equals("207")) {
                    tableInfo_position_17 = i;
                } else if (tableInfo_.getId().equals("208")) {
                    tableInfo_position_18 = i;
                } else if (tableInfo_.getId().equals("209")) {
                    tableInfo_position_19 = i;
                } else if (tableInfo_.getId().equals("210")) {
                    tableInfo_position_20 = i;
                } else if (tableInfo_.getId().equals("211")) {
                    tableInfo_position_21 = i;
                } else if (tableInfo_.getId().equals("212")) {
                    tableInfo_position_22 = i;
                }

                if (tableInfo_.getId().equals("301")) {
                    tableInfo_position_23 = i;
                } else if (tableInfo_.getId().equals("302")) {
                    tableInfo_position_24 = i;
                } else if (tableInfo_.getId().equals("303")) {
                    tableInfo_position_25 = i;
                } else if (tableInfo_.getId().equals("304")) {
                    tableInfo_position_26 = i;
                } else if (tableInfo_.getId().equals("305")) {
                    tableInfo_position_27 = i;
                } else if (tableInfo_.getId().equals("306")) {
                    tableInfo_position_28 = i;
                } else if (tableInfo_.getId().equals("307")) {
                    tableInfo_position_29 = i;
                } else if (tableInfo_.getId().equals("308")) {
                    tableInfo_position_30 = i;
                } else if (tableInfo_.getId().equals("309")) {
                    tableInfo_position_31 = i;
                }
                // The same 、 test picks the copies of 400, 500 and 600 under these standards.
                if (tableInfo_.getId().equals("400") && !tableInfo_.getName().contains("、")) {
                    tableInfo_position_32 = i;
                } else if (tableInfo_.getId().equals("500") && !tableInfo_.getName().contains("、")) {
                    tableInfo_position_33 = i;
                } else if (tableInfo_.getId().equals("501")) {
                    tableInfo_position_34 = i;
                } else if (tableInfo_.getId().equals("600") && !tableInfo_.getName().contains("、")) {
                    tableInfo_position_35 = i;
                }
            }
        }
        // Once every position is known, each row is pushed through setAddTableInfo, so the totals
        // are recomputed from the merged stored amounts before the adapter is built. A row whose
        // amounts are not numbers, such as "", "-" or none, leaves those totals unchanged.
        for (int i = 0; i < tableinfoList.size(); i++) {
            // Rows are handled in list order, so a total such as 20 is computed after the
            // subtotals 7, 13 and 19 that appear earlier in the template.
            try {
                setAddTableInfo(tableinfoList.get(i), i);
            } catch (NumberFormatException | NullPointerException e) {
                // amounts that are not numbers are skipped
            }
        }
    }

    /**
     * Recalculates the dependent total rows of the cash flow table after a row has changed.
     */
    private void setAddTableInfo(QueryCreateTableData_.TableInfo_ tableInfo, int position) {
        // position is only checked against the list size. The formula rows are read through the
        // cached indexes, so the row passed in only decides, by its id, which blocks run.
        if (table_type != 30 || tableinfoList.size() < position + 1) {
            Log.d(TAG, "不是现金流量表:" + tableinfoList.size() + "," + (position + 1));
            return;
        }
        Log.d(TAG, "tableInfo: " + tableInfo.getName());
        // Formulas for standard 1. Each input goes through new BigDecimal(String), which throws
        // NumberFormatException for text such as "", "-" or "1,000". So one non-numeric input
        // stops this call at the block that reads it.
        if (accountingstandard == 1) {
            // Example: with 1=100, 2=20, 3=30, 4=10, 5=5 and 6=15, the month amount of 7 is 100 +
            // (20 - 30 - 10 - 5 - 15) = 60. Id 107 is the total itself, so editing it triggers a
            // recomputation that writes the formula result back over the edit.
            if (tableInfo.getId().equals("101") || tableInfo.getId().equals("102") || tableInfo.getId().equals("103") || tableInfo.getId().equals("104") || tableInfo.getId().equals("105")
                    || tableInfo.getId().equals("106") || tableInfo.getId().equals("107")) {
                //7=1+(2-3-4-5-6)
                BigDecimal ma = new BigDecimal(tableinfoList.get(tableInfo_position_1).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_2).getMonthAmount()).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_3).getMonthAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_4).getMonthAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_5).getMonthAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_6).getMonthAmount())
                        ));
                // The year column repeats the formula on year amounts. BigDecimal keeps the larger
                // input scale, so "100.50" plus "20" gives "120.50".
                BigDecimal ya = new BigDecimal(tableinfoList.get(tableInfo_position_1).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_2).getYearAmount()).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_3).getYearAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_4).getYearAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_5).getYearAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_6).getYearAmount())
                        ));
                Log.d(TAG, "ya.toString(): " + ya.toString());
                Log.d(TAG, "ma.toString(): " + ma.toString());
                // Both columns are written before notifyPosition, so the refreshed row shows a
                // matching pair.
                tableinfoList.get(tableInfo_position_7).setMonthAmount(ma.toString());
                tableinfoList.get(tableInfo_position_7).setYearAmount(ya.toString());
                notifyPosition(tableInfo_position_7);
            }

            /*
            13=8+9+10-11-12
             */
            if (tableInfo.getId().equals("201") || tableInfo.getId().equals("202") || tableInfo.getId().equals("203") || tableInfo.getId().equals("204") || tableInfo.getId().equals("205")
                    || tableInfo.getId().equals("206")) {
                // 13 = 8 + 9 + 10 - 11 - 12. Example: 40 + 10 + 5 - 20 - 15 = 20.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_8).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_9).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_10).getMonthAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_11).getMonthAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_12).getMonthAmount())
                        ).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_8).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_9).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_10).getYearAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_11).getYearAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_12).getYearAmount())
                        ).toString();

                // 13 is written only after both strings are built, so a failure in the year
                // formula leaves the row untouched.
                tableinfoList.get(tableInfo_position_13).setMonthAmount(ma);
                tableinfoList.get(tableInfo_position_13).setYearAmount(ya);
                notifyPosition(tableInfo_position_13);
            }
            if (tableInfo.getId().equals("301") || tableInfo.getId().equals("302") || tableInfo.getId().equals("303") || tableInfo.getId().equals("304") || tableInfo.getId().equals("305")
                    || tableInfo.getId().equals("306")) {
                // 19 = 14 + 15 - 16 - 17 - 18. Example: 50 + 30 - 10 - 20 - 5 = 45.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_14).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_15).getMonthAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_16).getMonthAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_17).getMonthAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_18).getMonthAmount())
                        ).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_14).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_15).getYearAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_16).getYearAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_17).getYearAmount())
                        ).subtract(
                                new BigDecimal(tableinfoList.get(tableInfo_position_18).getYearAmount())
                        ).toString();
                tableinfoList.get(tableInfo_position_19).setMonthAmount(ma);
                tableinfoList.get(tableInfo_position_19).setYearAmount(ya);
                notifyPosition(tableInfo_position_19);
            }

            // 20 = 7 + 13 + 19, run when one of the three subtotals or row 400 is passed in. It
            // reads 7, 13 and 19 as they stand, so it must stay after the blocks above. With the
            // earlier examples: 60 + 20 + 45 = 125.
            if (tableInfo.getId().equals("107") || tableInfo.getId().equals("206") || tableInfo.getId().equals("306") || tableInfo.getId().equals("400")) {
                Log.d(TAG, "20=7+13+19: " + tableInfo.getId());
                Log.d(TAG, "20=7+13+19 tableInfo_position_19: " + tableinfoList.get(tableInfo_position_19).getName());
                Log.d(TAG, "20=7+13+19 tableInfo_position_19: " + tableinfoList.get(tableInfo_position_19).getMonthAmount());
                Log.d(TAG, "20=7+13+19 tableInfo_position_19: " + tableinfoList.get(tableInfo_position_19).getYearAmount());

                String ma_400 = new BigDecimal(tableinfoList.get(tableInfo_position_7).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_13).getMonthAmount())
                        )
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_19).getMonthAmount())
                        ).toString();

                String ya_400 = new BigDecimal(tableinfoList.get(tableInfo_position_7).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_13).getYearAmount())
                        ).add(new BigDecimal(tableinfoList.get(tableInfo_position_19).getYearAmount())
                        ).toString();
                tableinfoList.get(tableInfo_position_20).setMonthAmount(ma_400 + "");
                tableinfoList.get(tableInfo_position_20).setYearAmount(ya_400 + "");
                notifyPosition(tableInfo_position_20);
            }
            /*
             22=20+21
             */
            if (tableInfo.getId().equals("400") || tableInfo.getId().equals("401") || tableInfo.getId().equals("500")) {
                // 22 = 20 + 21, run for rows 400, 401 and 500. Example: 125 + 75 = 200. Since it
                // reads 20, it must stay after the block above.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_20).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_21).getMonthAmount())).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_20).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_21).getYearAmount())).toString();
                // Unlike the other writes, this one checks that index 22 lies inside the list.
                // When it does not, a toast showing index 20 appears instead of the write.
                if (tableInfo_position_22 > tableinfoList.size() - 1) {
                    Toast.makeText(this, "22=20+21越界:" + tableInfo_position_20, Toast.LENGTH_SHORT).show();
                } else {
                    tableinfoList.get(tableInfo_position_22).setMonthAmount(ma + "");
                    tableinfoList.get(tableInfo_position_22).setYearAmount(ya + "");
                    notifyPosition(tableInfo_position_22);
                }
            }

        } else if (accountingstandard == 2 || accountingstandard == 22) {
            //4=1+2+3
            if (tableInfo.getId().equals("101") || tableInfo.getId().equals("102") || tableInfo.getId().equals("103") || tableInfo.getId().equals("104")) {
                // Standards 2 and 22 share one set of formulas and the second numbering of the
                // position fields. Here 4 = 1 + 2 + 3, and then 10 = 4 - 9 is redone with the new
                // 4. Example: 50 + 30 + 20 = 100, and with 9 at 40, row 10 becomes 60.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_1).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_2).getMonthAmount())
                        )
                        .add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_3).getMonthAmount())
                        ).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_1).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_2).getYearAmount())
                        )
                        .add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_3).getYearAmount())
                        ).toString();
                tableinfoList.get(tableInfo_position_4).setMonthAmount(ma + "");
                tableinfoList.get(tableInfo_position_4).setYearAmount(ya + "");
                // 10 is recomputed right after 4 because it depends on 4, and it reads the value
                // just written.
                notifyPosition(tableInfo_position_4);
                //10=4-9
                String ma_10 = new BigDecimal(tableinfoList.get(tableInfo_position_4).getMonthAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_9).getMonthAmount()))
                        .toString();
                String ya_10 = new BigDecimal(tableinfoList.get(tableInfo_position_4).getYearAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_9).getYearAmount()))
                        .toString();
                tableinfoList.get(tableInfo_position_10).setMonthAmount(ma_10 + "");
                tableinfoList.get(tableInfo_position_10).setYearAmount(ya_10 + "");
                notifyPosition(tableInfo_position_10);
            }

            //9=5+6+7+8
            if (tableInfo.getId().equals("105") || tableInfo.getId().equals("106") || tableInfo.getId().equals("107") || tableInfo.getId().equals("108")
                    || tableInfo.getId().equals("109")) {
                // 9 = 5 + 6 + 7 + 8, also triggered by 109, the total itself, and followed by 10 =
                // 4 - 9. Example: 10 + 10 + 15 + 5 = 40.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_5).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_6).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_7).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_8).getMonthAmount())
                        ).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_5).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_6).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_7).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_8).getYearAmount())
                        ).toString();
                tableinfoList.get(tableInfo_position_9).setMonthAmount(ma + "");
                tableinfoList.get(tableInfo_position_9).setYearAmount(ya + "");
                notifyPosition(tableInfo_position_9);
                //10=4-9
                String ma_10 = new BigDecimal(tableinfoList.get(tableInfo_position_4).getMonthAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_9).getMonthAmount()))
                        .toString();
                String ya_10 = new BigDecimal(tableinfoList.get(tableInfo_position_4).getYearAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_9).getYearAmount()))
                        .toString();
                tableinfoList.get(tableInfo_position_10).setMonthAmount(ma_10 + "");
                tableinfoList.get(tableInfo_position_10).setYearAmount(ya_10 + "");
                notifyPosition(tableInfo_position_10);
            }

            if (tableInfo.getId().equals("104") || tableInfo.getId().equals("109") || tableInfo.getId().equals("110")) {
                //10=4-9
                String ma_10 = new BigDecimal(tableinfoList.get(tableInfo_position_4).getMonthAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_9).getMonthAmount()))
                        .toString();
                String ya_10 = new BigDecimal(tableinfoList.get(tableInfo_position_4).getYearAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_9).getYearAmount()))
                        .toString();
                tableinfoList.get(tableInfo_position_10).setMonthAmount(ma_10 + "");
                tableinfoList.get(tableInfo_position_10).setYearAmount(ya_10 + "");
                notifyPosition(tableInfo_position_10);
            }

            //16=11+12+13+14+15
            if (tableInfo.getId().equals("201") || tableInfo.getId().equals("202") || tableInfo.getId().equals("203") || tableInfo.getId().equals("204") || tableInfo.getId().equals("205")
                    || tableInfo.getId().equals("206")) {
                // 16 = 11 + 12 + 13 + 14 + 15, followed by 22 = 16 - 21 using the new 16. Example:
                // 100 + 50 + 60 + 40 + 50 = 300.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_11).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_12).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_13).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_14).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_15).getMonthAmount())
                        ).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_11).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_12).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_13).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_14).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_15).getYearAmount())
                        ).toString();
                tableinfoList.get(tableInfo_position_16).setMonthAmount(ma + "");
                tableinfoList.get(tableInfo_position_16).setYearAmount(ya + "");
                notifyPosition(tableInfo_position_16);
                //22=16-21
                String ma_22 = new BigDecimal(tableinfoList.get(tableInfo_position_16).getMonthAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_21).getMonthAmount()))
                        .toString();
                String ya_22 = new BigDecimal(tableinfoList.get(tableInfo_position_16).getYearAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_21).getYearAmount()))
                        .toString();
                tableinfoList.get(tableInfo_position_22).setMonthAmount(ma_22 + "");
                tableinfoList.get(tableInfo_position_22).setYearAmount(ya_22 + "");
                notifyPosition(tableInfo_position_22);
            }
            //21=17+18+19+20
            if (tableInfo.getId().equals("207") || tableInfo.getId().equals("208") || tableInfo.getId().equals("209") || tableInfo.getId().equals("210")
                    || tableInfo.getId().equals("211")) {
                // 21 = 17 + 18 + 19 + 20, followed by 22 = 16 - 21. Example: with 16 at 300 and 21
                // at 120, row 22 becomes 180.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_17).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_18).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_19).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_20).getMonthAmount())
                        ).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_17).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_18).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_19).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_20).getYearAmount())
                        ).toString();
                tableinfoList.get(tableInfo_position_21).setMonthAmount(ma + "");
                tableinfoList.get(tableInfo_position_21).setYearAmount(ya + "");
                notifyPosition(tableInfo_position_21);
                //22=16-21
                String ma_22 = new BigDecimal(tableinfoList.get(tableInfo_position_16).getMonthAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_21).getMonthAmount()))
                        .toString();
                String ya_22 = new BigDecimal(tableinfoList.get(tableInfo_position_16).getYearAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_21).getYearAmount()))
                        .toString();
                tableinfoList.get(tableInfo_position_22).setMonthAmount(ma_22 + "");
                tableinfoList.get(tableInfo_position_22).setYearAmount(ya_22 + "");
                notifyPosition(tableInfo_position_22);
            }
            //22=16-21
            if (tableInfo.getId().equals("206") || tableInfo.getId().equals("211") || tableInfo.getId().equals("212")) {
                // Stand-alone 22 = 16 - 21 for rows 206, 211 and 212. For 206 and 211 it repeats
                // the value written above.
                String ma_22 = new BigDecimal(tableinfoList.get(tableInfo_position_16).getMonthAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_21).getMonthAmount()))
                        .toString();
                String ya_22 = new BigDecimal(tableinfoList.get(tableInfo_position_16).getYearAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_21).getYearAmount()))
                        .toString();
                tableinfoList.get(tableInfo_position_22).setMonthAmount(ma_22 + "");
                tableinfoList.get(tableInfo_position_22).setYearAmount(ya_22 + "");
                notifyPosition(tableInfo_position_22);
            }

            //26=23+24+25
            if (tableInfo.getId().equals("301") || tableInfo.getId().equals("302") || tableInfo.getId().equals("303") || tableInfo.getId().equals("304")) {
                // 26 = 23 + 24 + 25, followed by 31 = 26 - 30. Example: 40 + 30 + 20 = 90.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_23).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_24).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_25).getMonthAmount())
                        ).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_23).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_24).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_25).getYearAmount())
                        ).toString();
                tableinfoList.get(tableInfo_position_26).setMonthAmount(ma + "");
                tableinfoList.get(tableInfo_position_26).setYearAmount(ya + "");
                notifyPosition(tableInfo_position_26);
                //31=26-30
                String ma_31 = new BigDecimal(tableinfoList.get(tableInfo_position_26).getMonthAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_30).getMonthAmount()))
                        .toString();
                String ya_31 = new BigDecimal(tableinfoList.get(tableInfo_position_26).getYearAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_30).getYearAmount()))
                        .toString();
                tableinfoList.get(tableInfo_position_31).setMonthAmount(ma_31 + "");
                tableinfoList.get(tableInfo_position_31).setYearAmount(ya_31 + "");
                notifyPosition(tableInfo_position_31);
            }
            //30=27+28+29
            if (tableInfo.getId().equals("305") || tableInfo.getId().equals("306") || tableInfo.getId().equals("307") || tableInfo.getId().equals("308")) {
                // 30 = 27 + 28 + 29, followed by 31 = 26 - 30. Example: with 26 at 90 and 30 at
                // 35, row 31 becomes 55.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_27).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_28).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_29).getMonthAmount())
                        ).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_27).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_28).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_29).getYearAmount())
                        ).toString();
                tableinfoList.get(tableInfo_position_30).setMonthAmount(ma + "");
                tableinfoList.get(tableInfo_position_30).setYearAmount(ya + "");
                notifyPosition(tableInfo_position_30);
                //31=26-30
                String ma_31 = new BigDecimal(tableinfoList.get(tableInfo_position_26).getMonthAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_30).getMonthAmount()))
                        .toString();
                String ya_31 = new BigDecimal(tableinfoList.get(tableInfo_position_26).getYearAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_30).getYearAmount()))
                        .toString();
                tableinfoList.get(tableInfo_position_31).setMonthAmount(ma_31 + "");
                tableinfoList.get(tableInfo_position_31).setYearAmount(ya_31 + "");
                notifyPosition(tableInfo_position_31);
            }
            //31=26-30
            if (tableInfo.getId().equals("304") || tableInfo.getId().equals("308") || tableInfo.getId().equals("309")) {
                // Stand-alone 31 = 26 - 30 for rows 304, 308 and 309. For 304 and 308 it repeats
                // the value written above.
                String ma_31 = new BigDecimal(tableinfoList.get(tableInfo_position_26).getMonthAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_30).getMonthAmount()))
                        .toString();
                String ya_31 = new BigDecimal(tableinfoList.get(tableInfo_position_26).getYearAmount())
                        .subtract(new BigDecimal(tableinfoList.get(tableInfo_position_30).getYearAmount()))
                        .toString();
                tableinfoList.get(tableInfo_position_31).setMonthAmount(ma_31 + "");
                tableinfoList.get(tableInfo_position_31).setYearAmount(ya_31 + "");
                notifyPosition(tableInfo_position_31);
            }
            //33=10+22+31
            if (tableInfo.getId().equals("500") || tableInfo.getId().equals("110") || tableInfo.getId().equals("212") || tableInfo.getId().equals("309")) {
                // 33 = 10 + 22 + 31, the sum of the three section results. It runs for the totals
                // 110, 212 and 309, and for 500. With the examples above: 60 + 180 + 55 = 295.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_10).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_22).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_31).getMonthAmount())
                        ).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_10).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_22).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_31).getYearAmount())
                        ).toString();

                tableinfoList.get(tableInfo_position_33).setMonthAmount(ma + "");
                tableinfoList.get(tableInfo_position_33).setYearAmount(ya + "");
                notifyPosition(tableInfo_position_33);
            }
            //35=32+33+34
            if (tableInfo.getId().equals("600") || tableInfo.getId().equals("400") || tableInfo.getId().equals("500") || tableInfo.getId().equals("501")) {
                // 35 = 32 + 33 + 34, run for 400, 500, 501 and 600. Example: 1000 + 295 + 0 =
                // 1295.
                String ma = new BigDecimal(tableinfoList.get(tableInfo_position_32).getMonthAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_33).getMonthAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_34).getMonthAmount())
                        ).toString();
                String ya = new BigDecimal(tableinfoList.get(tableInfo_position_32).getYearAmount())
                        .add(new BigDecimal(tableinfoList.get(tableInfo_position_33).getYearAmount())
                        ).add(
                                new BigDecimal(tableinfoList.get(tableInfo_position_34).getYearAmount())
                        ).toString();
                // An index past the end of the list skips the write without any message.
                if (tableInfo_position_35 <= tableinfoList.size() - 1) {
                    tableinfoList.get(tableInfo_position_35).setMonthAmount(ma + "");
                    tableinfoList.get(tableInfo_position_35).setYearAmount(ya + "");
                    notifyPosition(tableInfo_position_35);
                }
            }
        }
    }

    /**
     * Refreshes one row of the list. The adapter check matters during the recalculation pass in
     * getTableInfoPosition, which runs before refreshUI creates the adapter. RecyclerView throws
     * IllegalStateException when told of a change while it computes layout, so such calls are
     * dropped; the new amounts are still in the list.
     */
    private void notifyPosition(int position) {
        if (!input_liability_recycler.isComputingLayout() && inputLiabilityAdapter != null) {
            inputLiabilityAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Wraps the row list, the enterprise id and the date string from
     * DateUtils_.getYearAndLastMonth in the request object for the current type. It serialises
     * that object with Gson and posts it to the path Url_ picks for the standard and type. The
     * list is sent as shown, including copies and title rows added by initCreateTable and
     * refreshUI. A reply with code 0 shows a success toast; otherwise the server message, if any,
     * is shown.
     */
    private void postTableData(int accountStandard, List<QueryCreateTableData_.TableInfo_> list) {
        String json = null;
        String url = Url_.getInputTableUrl(accountStandard, table_type);
        String enterpriseId = SharedPreferenceUtils.getEnterpriseId(this);
        String date = DateUtils_.getYearAndLastMonth();
        // Types 10, 20 and 30 differ only in the wrapper class that carries the rows.
        if (table_type == 10) {
            PostLiabilityTaxTable_ postTaxTable_ = new PostLiabilityTaxTable_();
            postTaxTable_.setRecordDate(date);
            postTaxTable_.setAssetliabilityList(list);
            postTaxTable_.setEnterpriseId(enterpriseId);
            json = new Gson().toJson(postTaxTable_);
        } else if (table_type == 20) {
            PostProfitTaxTable_ postProfitTaxTable_ = new PostProfitTaxTable_();
            postProfitTaxTable_.setEnterpriseId(enterpriseId);
            postProfitTaxTable_.setRecordDate(date);
            postProfitTaxTable_.setProfitVoList(list);
            json = new Gson().toJson(postProfitTaxTable_);
        } else if (table_type == 30) {
            PostCashTaxTable_ postCashTaxTable_ = new PostCashTaxTable_();
            postCashTaxTable_.setRecordDate(date);
            postCashTaxTable_.setEnterpriseId(enterpriseId);
            postCashTaxTable_.setCashFlowVoList(list);
            json = new Gson().toJson(postCashTaxTable_);
        }
        Log.d(TAG, "postTableData: " + json);
        MyOkhttpUtils_.startBodyPostString(this, json, "https://api.ledger.example/manager" + url,
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        // Parsed on the callback thread; the toast is posted to the UI thread.
                        Result_ result_ = (Result_) new MyOkhttpUtils_().getGsonClass(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_ != null && result_.getCode() == 0) {
                                    Toast.makeText(InputLiabilityActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    // A reply that did not parse shows the failure text with an
                                    // empty message.
                                    Toast.makeText(InputLiabilityActivity.this, "请求失败:" + (result_ != null ? result_.getMsg() : ""), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    private void initCashTable() {
        inputTableList.add(new InputTable_().setName("一、经营活动产生的现金流量").setBigTitle(true));
        for (int i = 0; i < cash_string.length; i++) {
            inputTableList.add(new InputTable_().setName(cash_string[i]));
        }
        inputTableList.add(new InputTable_().setName("二、投资活动产生的现金流量").setBigTitle(true));
        for (int i = 0; i < cash_string_1.length; i++) {
            inputTableList.add(new InputTable_().setName(cash_string_1[i]));
        }
        inputTableList.add(new InputTable_().setName("三、筹资活动产生的现金流量").setBigTitle(true));
        for (int i = 0; i < cash_string_2.length; i++) {
            inputTableList.add(new InputTable_().setName(cash_string_2[i]));
        }
        for (int i = 0; i < cash_string_3.length; i++) {
            inputTableList.add(new InputTable_().setName(cash_string_3[i]));
        }
    }

    private void initProfitsData() {
        inputTableList.add(new InputTable_().setName("一、营业收入").setBigTitle(true));
        for (int i = 0; i < profits_string.length; i++) {
            inputTableList.add(new InputTable_().setName(profits_string[i]));
        }
        inputTableList.add(new InputTable_().setName("二、营业利润").setBigTitle(true));
        for (int i = 0; i < profits_string_1.length; i++) {
            inputTableList.add(new InputTable_().setName(profits_string_1[i]));
        }
        inputTableList.add(new InputTable_().setName("三、利润总额").setBigTitle(true));
        for (int i = 0; i < profits_string_2.length; i++) {
            inputTableList.add(new InputTable_().setName(profits_string_2[i]));
        }
        inputTableList.add(new InputTable_().setName("四、净利润").setBigTitle(true));
        for (int i = 0; i < profits_string_3.length; i++) {
            inputTableList.add(new InputTable_().setName(profits_string_3[i]));
        }
    }

    private void initProPertyData() {
        inputTableList.add(new InputTable_().setName("资产").setBigTitle(true));
        inputTableList.add(new InputTable_().setName("流动资产：").setSmallTitle(true));
        for (int i = 0; i < property_string.length; i++) {
            inputTableList.add(new InputTable_().setName(property_string[i]));
        }
        inputTableList.add(new InputTable_().setName("非流动资产：").setSmallTitle(true));
        for (int i = 0; i < property_string_1.length; i++) {
            inputTableList.add(new InputTable_().setName(property_string_1[i]));
        }
        inputTableList.add(new InputTable_().setName("负债和所有者权益").setBigTitle(true));
        inputTableList.add(new InputTable_().setName("流动负债：").setSmallTitle(true));
        for (int i = 0; i < property_string_2.length; i++) {
            inputTableList.add(new InputTable_().setName(property_string_2[i]));
        }
        inputTableList.add(new InputTable_().setName("非流动负债：").setSmallTitle(true));
        for (int i = 0; i < property_string_3.length; i++) {
            inputTableList.add(new InputTable_().setName(property_string_3[i]));
        }
        inputTableList.add(new InputTable_().setName("所有者权益(或股东权益)").setSmallTitle(true));
        for (int i = 0; i < property_string_4.length; i++) {
            inputTableList.add(new InputTable_().setName(property_string_4[i]));
        }
        Log.d(TAG, "initProPertyData: " + inputTableList.size());
    }

    /**
     * Finds the views, installs the custom keyboard, and sets the screen title and column headings
     * from table_type, which initData has already read.
     */
    private void initUI() {
        findViewById(R.id.input_liability_back).setOnClickListener(this);

        input_table_container = (InterceptTouchConstrainLayout) findViewById(R.id.input_table_container);

        input_liability_recycler = (RecyclerView) findViewById(R.id.input_liability_recycler);
        input_liability_recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                safeKeyboard.isShow();
            }
        });

        LinearLayout keyboardContainer = (LinearLayout) findViewById(R.id.keyboardPlace);
        // The keyboard is given both the container and the RecyclerView. refreshUI later hands the
        // same keyboard to the adapter.
        safeKeyboard = new SafeKeyboard(getApplicationContext(), keyboardContainer, R.layout.layout_keyboard_containor,
                R.id.safeKeyboardLetter, input_table_container, input_liability_recycler, new SafeKeyboard.GetKeyListener() {
            @Override
            public void getKey(int keyCode) {
                // Key code -6 hides the keyboard; every other code is ignored here.
                if (keyCode == -6) {
                    safeKeyboard.hideKeyboard();
                }
            }
        });
        alt2_progress_group = findViewById(R.id.alt2_progress_group);
        // Links the container back to this activity before any rows exist.
        input_table_container.setActivity(this);

        input_liability_top = (TextView) findViewById(R.id.input_liability_top);
        // Type 10 keeps the layout's column headings. Types 20 and 30 set the centre heading to
        // "本年累计" and the right one to "本期金额".
        if (table_type == 10) {
            input_liability_top.setText("资产负债表");
        } else if (table_type == 20) {
            input_liability_top.setText("利润表");
            input_liability_title_center = (TextView) findViewById(R.id.input_liability_title_center);
            input_liability_title_center.setText("本年累计");
            input_liability_title_right = (TextView) findViewById(R.id.input_liability_title_right);
            input_liability_title_right.setText("本期金额");
        } else if (table_type == 30) {
            input_liability_top.setText("现金流量表");
            input_liability_title_center = (TextView) findViewById(R.id.input_liability_title_center);
            input_liability_title_center.setText("本年累计");
            input_liability_title_right = (TextView) findViewById(R.id.input_liability_title_right);
            input_liability_title_right.setText("本期金额");
        }
    }

    /**
     * Passed to RecyclerAdapter as its second argument in refreshUI.
     */
    public final static int InputLiabilityActivity_51 = 51;

    /**
     * The post case only becomes reachable after refreshUI has set the button's listener. It sends
     * the current standard and the shared list, including any totals setAddTableInfo has written.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_liability_back:
                finish();
                break;
            case R.id.alt2_post:
                postTableData(accountingstandard, tableinfoList);
                break;
        }
    }

    ExecutorService executorService = Executors.newSingleThreadExecutor();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Closes the helper and the database opened in initDataBase. The database field is static, so
     * this also closes the handle that insert writes through.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (zichanDataBaseHelper != null) {
            zichanDataBaseHelper.close();
        }
        if (zichanWritableDatabase != null) {
            zichanWritableDatabase.close();
        }
    }
}
