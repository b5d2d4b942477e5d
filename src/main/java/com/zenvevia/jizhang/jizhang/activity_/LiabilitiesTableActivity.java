/*
 * An Android screen showing one financial report chosen by the `table_type` intent extra: per the
 * title mapping, 10 is the balance sheet, 20 the profit statement and 30 the cash flow statement.
 * onCreate reads the type first, then builds the views and the adapter, then requests the
 * enterprise info. A successful info reply stores the accounting standard and starts the report
 * query for the current month. The query resolves its endpoint from the standard and the type,
 * parses the reply into a type-specific bean, and reshapes it into `subjectGroupList` or
 * `cashGroupList`. Both are list instances owned by `TExpandableAdapter`, so they are only cleared
 * and refilled. The date picker and swipe refresh re-run the query with the stored standard and
 * `currentMonth`.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.TExpandableAdapter;
import com.zenvevia.jizhang.jizhang.bean_.QueryCashTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QueryTaxTableData_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.Url_;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LiabilitiesTableActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "jyl_LiabilitiesTableActivity";
    private AlertDialog dateDialog;
    private TextView liabilities_title_left;
    private SwipeRefreshLayout liabilities_refresh;
    private TextView liabilities_table_top;
    private InterceptTouchConstrainLayout alt2_container;
    private ExpandableListView query_tax_table_list;
    private TExpandableAdapter adapter;

    private View zi_chan_he_ji_content;
    private View fu_zhai_he_ji_content;

    /**
     * Group data for type 10; it is the list instance passed to the adapter, so it is cleared and
     * refilled rather than replaced.
     */
    private List<QueryTaxTableData_.SubjectGroupData> subjectGroupList;
    private List<QueryCreateTableData_.TableInfo_> childList;
    /**
     * Stays 0 until the enterprise info request succeeds, so a refresh or date pick made earlier
     * queries with standard 0.
     */
    private int accountingstandard;
    /**
     * Read from the intent, -1 when absent; it chooses the parsing branch, the adapter's list, the
     * title and the group click rules.
     */
    private int table_type;
    /**
     * Month in "yyyy-MM" form, sent as the "month" parameter; set in initUI and replaced by the
     * date picker.
     */
    private String currentMonth;
    /**
     * Group data for types 20 and 30, shared with the adapter in the same way as
     * `subjectGroupList`.
     */
    private List<QueryCashTableData.CashData> cashGroupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liabilities_table_2);
        // initData must run before initUI, because initUI reads `table_type` to pick the title,
        // the adapter list and the click rules.
        initData();
        initUI();
        initCompanyAccountingStandard();
    }

    private void initData() {
        // Defaults to -1 when the extra is missing, which matches none of the 10/20/30 branches.
        table_type = getIntent().getIntExtra("table_type", -1);
        if (10 == table_type)
            setContentView(R.layout.activity_liabilities_table_2);
        else
            setContentView(R.layout.activity_liabilities_table_2);
    }

    /**
     * The callback posts its work to the UI thread with runOnUiThread before touching fields or
     * views. A failure or a non-zero code only shows a toast, and then no report is loaded.
     */
    private void initCompanyAccountingStandard() {
        Map<String, String> queryCompanyInfo = new HashMap<>();
        queryCompanyInfo.put("userId", SharedPreferenceUtils.getUserId(this));
        queryCompanyInfo.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this,
                queryCompanyInfo,
                "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                        LiabilitiesTableActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LiabilitiesTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final QueryMyCompanyInfo queryCompanyInfo_ = new MyOkhttpUtils_<QueryMyCompanyInfo>().getGsonClass(response, QueryMyCompanyInfo.class);
                        LiabilitiesTableActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a parsed reply with code 0 proceeds; `getData()` is then
                                // used without a null check.
                                if (queryCompanyInfo_ != null && queryCompanyInfo_.getCode() == 0) {
                                    accountingstandard = queryCompanyInfo_.getData().getAccountingstandard();
                                    // The first report load is for the current month, formatted
                                    // the same way as `currentMonth`.
                                    initQueryTableData(accountingstandard, DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM"));
                                } else {
                                    Toast.makeText(LiabilitiesTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });

    }

    /**
     * An empty path from `Url_.getQueryTaxTableUrl` means this standard and type have no report. A
     * toast is shown and the method returns before any network call.
     */
    private void initQueryTableData(int accountingstandard, String month) {
        Map<String, String> quertCashDataMap = new HashMap<>();
        quertCashDataMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        quertCashDataMap.put("month", month);
        if (Url_.getQueryTaxTableUrl(accountingstandard, table_type).isEmpty()) {
            Toast.makeText(this, "该会计制度暂无此报表", Toast.LENGTH_SHORT).show();
            return;
        }

        // The resolved path is appended to the manager base address and posted with the enterprise
        // id and month.
        MyOkhttpUtils_.startBodyPost(this, quertCashDataMap, "https://api.ledger.example/manager" + Url_.getQueryTaxTableUrl(accountingstandard, table_type),
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        // Type 10 replies are parsed as `QueryTaxTableData_`; every other type is
                        // parsed as `QueryCashTableData`.
                        if (table_type == 10) {
                            final QueryTaxTableData_ queryTaxTableData_ = new MyOkhttpUtils_<QueryTaxTableData_>().getGsonClass(response, QueryTaxTableData_.class);
                            LiabilitiesTableActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The balance sheet is shown only for a non-null reply with
                                    // non-empty data and code 0; otherwise a toast is shown.
                                    if (queryTaxTableData_ != null &&
                                            queryTaxTableData_.getData() != null &&
                                            queryTaxTableData_.getData().size() > 0 &&
                                            queryTaxTableData_.getCode() == 0) {
                                        if (table_type == 10) {//资产负债表
                                            resortLiabilityData(queryTaxTableData_);
                                        }
                                    } else {
                                        Toast.makeText(LiabilitiesTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            final QueryCashTableData queryTaxTableData_ = new MyOkhttpUtils_<QueryCashTableData>().getGsonClass(response, QueryCashTableData.class);
                            // Unlike type 10, a null reply or null data returns silently, and the
                            // code field is not checked here.
                            if (queryTaxTableData_ == null || queryTaxTableData_.getData() == null) return;
                            // Types other than 20 and 30 reach this branch but their parsed data
                            // is dropped.
                            if (table_type == 30) {//现金流量
                                resortCashData(queryTaxTableData_);
                            } else if (table_type == 20) {//利润表
                                refreshUI(queryTaxTableData_);
                            }
                        }
                    }
                });
    }

    /**
     * Inserts a header row at index 0 of the first three groups' lists, then copies all groups
     * into `cashGroupList`. For example, a group list [a, b] becomes [header, a, b]. The reply
     * must have at least three groups with non-null lists, or `data.get(i)` or `getList()` throws.
     * Each call works on freshly parsed data, so headers do not pile up across refreshes.
     */
    private void resortCashData(QueryCashTableData queryTaxTableData_) {
        LiabilitiesTableActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                List<QueryCashTableData.CashData> data = queryTaxTableData_.getData();
                for (int i = 0; i < 3; i++) {
                    QueryCreateTableData_.TableInfo_ tableInfo_ = new QueryCreateTableData_.TableInfo_();
                    tableInfo_.setMonthAmount("本期金额");
                    tableInfo_.setYearAmount("本年累计");
                    tableInfo_.setName("项目");
                    data.get(i).getList().add(0, tableInfo_);
                }
                // Clear-then-add keeps the adapter's list instance while replacing its contents.
                cashGroupList.clear();
                cashGroupList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void resortProfitData(QueryTaxTableData_ queryTaxTableData_) {
    }

    /**
     * Called on the UI thread from the type 10 branch. Each group ends up with a flat `listvol`: a
     * group with no title entries but with rows gets one title entry named after the group that
     * wraps those rows. Then each title is followed by its rows converted to `TaxTitleTableData_`.
     * For example, [T1(a, b), T2(c)] becomes [T1, a', b', T2, c'].
     */
    private void resortLiabilityData(QueryTaxTableData_ queryTaxTableData_) {
        List<QueryTaxTableData_.SubjectGroupData> subjectGroupDataList = queryTaxTableData_.getData();
        subjectGroupList.clear();
        subjectGroupList.addAll(subjectGroupDataList);
        // 特殊处理
        if (table_type == 10) {//资产负债表
            for (int index = 0; index < subjectGroupList.size(); index++) {
                QueryTaxTableData_.SubjectGroupData subjectGroupData = subjectGroupList.get(index);
                List<QueryTaxTableData_.TaxTitleTableData_> listvol = subjectGroupData.getListvol();
                if (listvol == null || listvol.size() == 0) {
                    // Assumes `getList()` is non-null; a group with neither title entries nor rows
                    // is skipped.
                    List<QueryCreateTableData_.TableInfo_> list = subjectGroupList.get(index).getList();
                    if (list.size() == 0) {
                        continue;//do nothing
                    } else {
                        // 把原来的 TableInfo_ 包装成一个 TaxTitleTableData_
                        listvol = new ArrayList<>();
                        QueryTaxTableData_.TaxTitleTableData_ taxTitleTableData_ = new QueryTaxTableData_.TaxTitleTableData_();
                        taxTitleTableData_.setList(list);
                        taxTitleTableData_.setName(subjectGroupList.get(index).getName());
                        listvol.add(taxTitleTableData_);
                        subjectGroupData.setListvo1(listvol);
                    }
                }
                // Re-checked because the wrapping step may have left `listvol` empty for skipped
                // groups.
                if (listvol == null || listvol.size() == 0) continue;

                // The first entry's amount fields are overwritten with column labels, so the first
                // row of each group reads as a header.
                QueryTaxTableData_.TaxTitleTableData_ taxTitleTableData_ = listvol.get(0);//标题
                taxTitleTableData_.setYearAmountTotal("年初余额");
                taxTitleTableData_.setMonthAmountTotal("期末余额");
                // 将每个标题及其子项展平成一个列表
                List<QueryTaxTableData_.TaxTitleTableData_> tableDatas = new ArrayList<>();
                for (int i = 0; i < listvol.size(); i++) {
                    QueryTaxTableData_.TaxTitleTableData_ titleTableData_ = listvol.get(i);
                    tableDatas.add(titleTableData_);
                    List<QueryCreateTableData_.TableInfo_> infoList = titleTableData_.getList();
                    if (null == infoList || infoList.size() == 0) continue;
                    for (int index1 = 0; index1 < infoList.size(); index1++) {
                        QueryCreateTableData_.TableInfo_ tableInfo_ = infoList.get(index1);
                        // Each child row is copied into a new title-type object carrying its
                        // amounts, name, id, first type and father id, so the adapter sees one row
                        // type.
                        QueryTaxTableData_.TaxTitleTableData_ titleTableData1 = new QueryTaxTableData_.TaxTitleTableData_();
                        titleTableData1.setYearAmountTotal(tableInfo_.getYearAmount());
                        titleTableData1.setMonthAmountTotal(tableInfo_.getMonthAmount());
                        titleTableData1.setName(tableInfo_.getName());
                        titleTableData1.setId(tableInfo_.getId());
                        titleTableData1.setFirstType(tableInfo_.getFirstType());
                        titleTableData1.setFatherId(tableInfo_.getFatherId());
                        tableDatas.add(titleTableData1);
                    }
                }
                // Replaced in place so the group object itself now holds the flattened rows.
                listvol.clear();
                listvol.addAll(tableDatas);
            }
        }
        // One notify after all groups are reshaped.
        adapter.notifyDataSetChanged();
    }

    /**
     * The profit statement (type 20) is copied as-is, with no header rows added.
     */
    private void refreshUI(QueryCashTableData queryTaxTableData_) {
        LiabilitiesTableActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cashGroupList.clear();
                cashGroupList.addAll(queryTaxTableData_.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private String title;

    private void initUI() {
        findViewById(R.id.liabilities_table_back).setOnClickListener(this);
        currentMonth = DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM");
        liabilities_refresh = findViewById(R.id.liabilities_refresh);
        // Re-queries with the stored standard and month and stops the spinner at once, without
        // waiting for the reply.
        liabilities_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initQueryTableData(accountingstandard, currentMonth);
                liabilities_refresh.setRefreshing(false);
            }
        });
        liabilities_title_left = findViewById(R.id.liabilities_title_left);
        liabilities_table_top = findViewById(R.id.liabilities_table_top);
        // For any type outside 10/20/30, `title` stays null.
        if (table_type == 20) title = "利润表";
        else if (table_type == 30) title = "现金流量表";
        else if (table_type == 10) title = "资产负债表";
        liabilities_table_top.setText(DateUtils_.getMonth() + "月 " + title);

        findViewById(R.id.alt2_date).setOnClickListener(this);
        alt2_container = findViewById(R.id.alt2_container);
        alt2_container.setActivity(this);
        findViewById(R.id.alt2_property_btn).setOnClickListener(this);
        findViewById(R.id.alt_liabilities_btn).setOnClickListener(this);

        zi_chan_he_ji_content = findViewById(R.id.zi_chan_he_ji_content);
        fu_zhai_he_ji_content = findViewById(R.id.fu_zhai_he_ji_content);

        query_tax_table_list = findViewById(R.id.query_tax_table_list);
        subjectGroupList = new ArrayList<>();
        cashGroupList = new ArrayList<>();
        // The balance sheet binds the adapter to `subjectGroupList`; every other type binds it to
        // `cashGroupList`.
        if (table_type == 10) {
            adapter = new TExpandableAdapter(subjectGroupList, childList,table_type, this);
        } else {
            adapter = new TExpandableAdapter(cashGroupList, childList,table_type, this);
        }
        query_tax_table_list.setDivider(null);//去掉分割线
        query_tax_table_list.setAdapter(adapter);
        // Returning true consumes the click, so that group does not expand or collapse. With 5
        // groups, only group 4 is fixed.
        if (table_type == 10) {//资产负债表: 最后一组不响应展开/收起
            query_tax_table_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return groupPosition == subjectGroupList.size() - 1;
                }
            });
        }
        // For cash flow, groups at index 3 and above are fixed; only groups 0–2 toggle.
        if (table_type == 30) {//现金流量表: 前3组之后的组不响应展开/收起
            query_tax_table_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return groupPosition > 2;
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alt2_date:
                // Choosing a date updates the title, stores the new month, re-queries and then
                // dismisses the picker dialog held in `dateDialog`.
                dateDialog = PickViewUtils_.initDate_YH_TimePicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        date.getTime();
                        // `Date.getMonth()` is zero-based and the numeric addition runs before
                        // string concatenation, so January gives 0 + 1 = 1, shown as "1月".
                        liabilities_table_top.setText(date.getMonth() + 1 + "月 " + title);
                        currentMonth = DateUtils_.MillToString(date.getTime(), "yyyy-MM");
                        initQueryTableData(accountingstandard, currentMonth);
                        PopWindowUtils.dismissAlertDialog(dateDialog);
                    }
                });
                break;
            case R.id.liabilities_table_back:
                finish();
                break;
            case R.id.alt2_property_btn:
                // Toggles between GONE and VISIBLE; a view that is INVISIBLE counts as not GONE
                // and is hidden.
                if (zi_chan_he_ji_content.getVisibility() == View.GONE) {
                    zi_chan_he_ji_content.setVisibility(View.VISIBLE);
                } else {
                    zi_chan_he_ji_content.setVisibility(View.GONE);
                }
                break;
            case R.id.alt_liabilities_btn:
                // Same toggle for the liabilities total section.
                if (fu_zhai_he_ji_content.getVisibility() == View.GONE) {
                    fu_zhai_he_ji_content.setVisibility(View.VISIBLE);
                } else {
                    fu_zhai_he_ji_content.setVisibility(View.GONE);
                }
                break;

        }
    }
}
