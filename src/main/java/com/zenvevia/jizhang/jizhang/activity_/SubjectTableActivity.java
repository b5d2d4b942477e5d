/*
 * Shows a month's subject balance report for the current enterprise in a tabbed pager whose four
 * tabs are opening balance, current period, year to date and closing balance. onCreate builds the
 * tabs and pager first, then asks the enterprise service for the company's accounting standard.
 * Only when that reply succeeds does it pick the current month and call initNetData. initNetData
 * posts the month to a report path chosen by that standard and passes the result to the pager
 * adapter. The date button reloads the report for a picked month, and the search button opens a
 * bottom dialog with a text field.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.SubjectPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateInputSubjectData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubject_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.InterceptViewPager;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;
import com.zenvevia.jizhang.jizhang.utils_.Url_;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 科目余额表
 */
public class SubjectTableActivity extends BaseActivity implements View.OnClickListener {

    public static final int SubjectTableActivity_76 = 76;
    public static final int SubjectTableActivity_77 = 77;
    public static final int SubjectTableActivity_78 = 78;

    private SubjectPagerAdapter isbPagerAdapter;
    private InterceptTouchConstrainLayout input_subject_container;
    private InterceptViewPager input_subject_viewpager;
    private TabLayout input_subject_tab;
    private List<View> viewList;
    private RecyclerAdapter titleAdapter;
    private RecyclerView input_subject_recycler;
    private SwipeRefreshLayout subject_table_refresh;
    private RecyclerAdapter chooseSubjectAdapter;

    private String[] input_subject_table_type_strings = {
            "资产", "负债", "权益", "成本", "损益",
            "共同", "净资产", "收入费用",
    };

    private String subjectName, subjectCode;
    private int subjectId;
    private QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ firstSubjectItem, secondSubjectItem, thirdSubjectItem;
    private boolean haveFirst, haveSecond, haveThird;
    private int firstParentPosition, secondParentPosition, thirdParentPosition;

    private String fatherCode, searchName, dateString;


    private RecyclerAdapter minusSubjectAdapter;

    private AlertDialog chooseSubjectDialog, searchDialog, dateDialog;

    private List<QuerySubject_.QuerySubjectData_> reportList;

    private int pageSize = 30;
    private int pageNum = 1;
    private int subjectType = 1;
    /**
     * Accounting standard code from the company info reply. It stays 0 until that reply succeeds,
     * and it selects the report path in initNetData, so a month picked before then is queried with
     * 0.
     */
    private int accountingstandard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI must run before initCompanyAccountingStandard, because that request's callback
        // ends in initNetData, which writes into isbPagerAdapter, and initUI is what creates that
        // adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_table);
        initUI();

        initCompanyAccountingStandard();

    }

    private String TAG = "jyl_InputSubjectBalanceActivity";


    private void initUI() {
        findViewById(R.id.input_subject_back).setOnClickListener(this);
        input_subject_container = findViewById(R.id.input_subject_container);
        findViewById(R.id.isb_date_btn).setOnClickListener(this);
        findViewById(R.id.isb_search_btn).setOnClickListener(this);


        // The dimension resource is in pixels as a float and is truncated to an int for TabUtils.
        tabTextSize = (int) (getResources().getDimension(R.dimen.x12));
        input_subject_viewpager = findViewById(R.id.input_subject_viewpager);
        // The adapter gets the same four titles that label the tabs.
        isbPagerAdapter = new SubjectPagerAdapter(this, tab_string);
        // With four pages there are at most three besides the current one, so a limit of 4 keeps
        // every created page alive while the user switches tabs.
        input_subject_viewpager.setOffscreenPageLimit(4);
        input_subject_viewpager.setAdapter(isbPagerAdapter);
        input_subject_viewpager.setParentView(input_subject_container, this);

        input_subject_tab = findViewById(R.id.input_subject_tab);
        // Every tab is first drawn in the unselected colour. Tab 0 is restyled just below because
        // addTab selects it before the selection listener is registered.
        for (int i = 0; i < tab_string.length; i++) {
            input_subject_tab.addTab(input_subject_tab.newTab().setText(tab_string[i]));
            TabUtils.modifyTextView(input_subject_tab.getTabAt(i), this, tab_string[i], tabTextSize, "#262626");
        }

        TabUtils.modifyTextView(input_subject_tab.getTabAt(0), this, tab_string[0], tabTextSize, "#4C8AFC");

        input_subject_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                TabLayout.Tab tabAt = input_subject_tab.getTabAt(position);
                TabUtils.modifyTextView(tabAt, SubjectTableActivity.this, tab_string[position], tabTextSize, "#4C8AFC");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tabs are recoloured to #000000, while tabs added in the loop start at
                // #262626.
                TabUtils.modifyTextViewUnSelect(tab, tabTextSize, "#000000");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Ties tab selection and pager swiping together so that each one drives the other.
        input_subject_tab.setupWithViewPager(input_subject_viewpager);

        input_subject_container.setActivity(this);

        // On the first page the container may always scroll. On the other pages its scrolling is
        // turned off for the length of one touch, from down to up or cancel. Returning false still
        // lets the pager handle the event itself.
        input_subject_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (input_subject_viewpager.getCurrentItem() == 0) {
                    input_subject_container.setScrollable(true);
                } else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        input_subject_container.setScrollable(false);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        input_subject_container.setScrollable(true);
                    }
                }
                return false;
            }
        });


        input_subject_recycler = findViewById(R.id.input_subject_recycler);


    }

    List<QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_> subjectList;
    private int clickPosition = -1;
    private String[] tab_string = {"期初余额", "本期发生", "本年累计", "期末余额"};
    private int tabTextSize;

    /**
     * The same year-month string goes in as both beginDate and endDate, so each request covers
     * exactly one month.
     */
    private void initNetData(String date) {
        Map<String, String> querySubjectMap = new HashMap<>();
        querySubjectMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        querySubjectMap.put("beginDate", date);
        querySubjectMap.put("endDate", date);
        // Report code 40 together with the accounting standard picks the path. An empty path means
        // the standard has no such report, so a toast says so and no request is sent.
        if (Url_.getQueryTaxTableUrl(accountingstandard, 40).isEmpty()) {
            Toast.makeText(this, "该会计制度暂无此报表", Toast.LENGTH_SHORT).show();
            return;
        }
        // The full URL is a fixed host prefix plus the path from Url_.
        MyOkhttpUtils_.startBodyPost(this, querySubjectMap, "https://api.ledger.example/manager" + Url_.getQueryTaxTableUrl(accountingstandard, 40), new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<QuerySubject_> myOkhttpUtils_ = new MyOkhttpUtils_<>();
                QuerySubject_ querySubject_ = myOkhttpUtils_.getGsonClass(response, QuerySubject_.class);
                // A reply that fails to parse, or one with no data, is dropped without a message,
                // and the pages keep what they showed before.
                if (querySubject_ == null) return;
                if (querySubject_.getData() == null) return;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (querySubject_ == null) return;
                        // Only code 0 counts as success; any other code leaves the adapter
                        // unchanged.
                        if (querySubject_.getCode() == 0) {

                            isbPagerAdapter.setSubjectDataList(querySubject_.getData());
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.input_subject_back:
                finish();
                break;
            case R.id.isb_date_btn:
                // Picking a time formats it to year-month, stores it in dateString, reloads the
                // report and then closes the picker. The listener reads dateDialog when it fires,
                // so it closes the dialog returned here.
                dateDialog = PickViewUtils_.initDate_YH_TimePicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        dateString = DateUtils_.dateToString(date, "yyyy-MM");
                        initNetData(dateString);
                        PopWindowUtils.dismissAlertDialog(dateDialog);
                    }
                });
                break;
            case R.id.isb_search_btn:
                View pop_search = PopWindowUtils.inflatePopView(this, R.layout.pop_search);
                final EditText popSearchEdit = pop_search.findViewById(R.id.pop_search_edit);
                // The Done key only closes the dialog. Returning false lets the editor's default
                // Done handling carry on.
                popSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        switch (actionId) {
                            case EditorInfo.IME_ACTION_DONE:
                                PopWindowUtils.dismissAlertDialog(searchDialog);
                                break;
                        }
                        return false;
                    }
                });
                pop_search.findViewById(R.id.pop_search_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(searchDialog);
                    }
                });
                // The listeners above read searchDialog only when they fire, so assigning it after
                // they are set up is enough.
                searchDialog = PopWindowUtils.createBottomDialog(this, pop_search);
                searchDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog, for example with back or an outside tap, closes
                        // the keyboard that was forced open below.
                        PopWindowUtils.closeKeyboard(SubjectTableActivity.this);

                    }
                });
                // The keyboard is forced open 250 ms after the dialog is created, which gives the
                // dialog time to appear before the edit field asks for input.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.showForceKeyword(SubjectTableActivity.this, popSearchEdit);
                    }
                }, 250);


                break;
        }
    }

    /**
     * Sends the user and enterprise ids as a JSON body to the enterprise info service. This reply
     * is the only place accountingstandard is set and where the first report load starts.
     */
    private void initCompanyAccountingStandard() {
        Map<String, String> companyInfoMap = new HashMap<>();
        companyInfoMap.put("userId", SharedPreferenceUtils.getUserId(this));
        companyInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, companyInfoMap, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                // The failure is logged, and the toast is posted to the UI thread because it is
                // shown from inside the network callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SubjectTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyOkhttpUtils_<QueryMyCompanyInfo> okhttpUtils_ = new MyOkhttpUtils_<>();
                QueryMyCompanyInfo queryCompanyInfo_ = okhttpUtils_.getGsonClass(response, QueryMyCompanyInfo.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On code 0 the standard is stored before initNetData runs, since the URL
                        // lookup reads it. getData() is used without a null check.
                        if (queryCompanyInfo_ != null && queryCompanyInfo_.getCode() == 0) {
                            accountingstandard = queryCompanyInfo_.getData().getAccountingstandard();
                            // The default period is the current month, formatted as yyyy-MM like
                            // the picker's output.
                            dateString = DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM");
                            initNetData(dateString);
                        } else {
                            Toast.makeText(SubjectTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
