/*
 * Collects a company's profile in a long form, submits it to the bookkeeping server, and then
 * decides which screen to open next. initData picks one of three starting modes from the intent
 * extras: fill from a JSON extra, query the server first, or start blank and create a new company.
 * Popups and pickers write a label into a TextView, and some also write a hidden code field
 * (industryCode, accountStandard, incomeTaxCode, addTaxCode, province/city/area) that
 * saveCompanyInfo later sends. Saving validates, builds a CompleteCompanyInfo_, and runs either
 * create → token refresh → modify or just modify. After that, queryWhetherCreateTable uses the
 * report-initialisation state to choose the next screen. Network callbacks run off the main thread
 * and touch views only through runOnUiThread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.TaxClickRecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CompleteCompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CreateCompany_;
import com.zenvevia.jizhang.jizhang.bean_.DepartmentList_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryAccountStandard_;
import com.zenvevia.jizhang.jizhang.bean_.QueryIndustryNature_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SearchBankData_;
import com.zenvevia.jizhang.jizhang.bean_.TaxItem_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Holds all form state in mutable fields shared between the click handlers, popup listeners and
 * network callbacks. View fields stay null until initUI runs, which in post-tax mode happens only
 * after the first server response arrives.
 */
public class CompleteCompanyInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to RecyclerAdapter as its type argument when the department list is shown in the
     * develop-for popup.
     */
    public static final int CompleteCompanyInfoActivity_DevelopFor_44 = 44;
    /**
     * Passed to RecyclerAdapter as the type for the bank search results in the branch-bank popup.
     */
    public static final int CompleteCompanyInfoActivity_chooseBank_40 = 40;
    /**
     * Passed to RecyclerAdapter as the type for the extra bank account rows under the basic
     * account.
     */
    public static int CompleteCompanyInfoActivity_banklist_41 = 41;
    private String TAG = "jyl_CompleteCompanyInfoActivity";
    /**
     * Passed to RecyclerAdapter as the type for the industry list popup.
     */
    public static final int CompleteCompanyInfoActivity_industryN_102 = 102;
    private AlertDialog showSureImgDialog;
    /**
     * Holds the "是否建账" confirm dialog so that its own button listeners can dismiss it.
     */
    private AlertDialog showSureCancelDialog;
    /**
     * Response of the report-initialisation query. It is kept in a field so the UI-thread runnable
     * can read the code after the network thread has parsed it.
     */
    private IsCreateTaxTableData isCreateTaxTableData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_company_info);
        // Must come after setContentView, because the initUI call inside initData looks views up
        // by id.
        initData();

    }

    private TextView cci_location;
    private TextView cci_develop_for_btn;
    private TextView cci_industry_type_btn;
    private EditText cci_company_name;
    private EditText cci_creditCode;
    private TextView cci_base_name;
    private EditText cci_bank_account;
    private RecyclerView cci_banks_recycler;
    private RecyclerAdapter bankListAdapter;
    private TextView cci_taxpayer_nature_btn;
    private TextView cci_post_way_btn;
    private TextView cci_get_tax_btn;
    private TextView cci_add_tax_btn;
    private TextView cci_accounting_standard_btn;
    private DataTagUtils_ dataTagUtils_;
    /**
     * Extra bank accounts shown in cci_banks_recycler. The list object is shared with
     * bankListAdapter, so it is changed in place and then the adapter is notified.
     */
    private List<BankListDetail_> bankListDetail_list;
    private ScrollView cci_scrollview;
    private String[] title_strings = {"会计准则"};
    /**
     * Code of the industry picked in the industry popup. It is sent as industrytype on save.
     */
    private String industryCode;
    private final int[] btn_id = {
            R.id.cci_accounting_standard_btn,
    };
    private TextView complete_company_top;
    /**
     * Serialized CompanyDetailInfo_ received from the caller. When it is empty, the screen runs in
     * create mode.
     */
    private String jsonString;
    private RecyclerAdapter chooseBankAdapter;

    /**
     * Reads three intent inputs: post_tax, noCompanyMessage and jsonString. They decide whether
     * the form is filled from the server, left blank, or filled from the JSON. The region lists
     * for the location picker are always loaded in the background at the end.
     */
    private void initData() {
        dataTagUtils_ = new DataTagUtils_();
        bankListDetail_list = new ArrayList<>();
        Intent intent = getIntent();
        jsonString = intent.getStringExtra("jsonString");
        isPostTax = intent.getBooleanExtra("post_tax", false);
        noCompanyMessage = intent.getBooleanExtra("noCompanyMessage", false);
        Log.d(TAG, "jsonString: " + jsonString);
        // post_tax is checked first. If post_tax and noCompanyMessage are both true, the server
        // query path still wins.
        if (isPostTax) {
            // 提交报税走这个页面的时候，要先到进行网络请求
            initCompanyNetData();
        } else {
            if (noCompanyMessage) {
                //修改公司页面跳转，不加载任何的信息
                initUI();
            } else {
                //是否是 添加公司，如果是，没有必要进行网络请求
                if (TextUtils.isEmpty(jsonString)) {
                    // Create mode. saveCompanyInfo later routes through createCompany instead of
                    // going straight to modifyCompany.
                    isCreateCompany = true;
                    initUI();
                } else {
                    companyDetailInfo_ = new Gson().fromJson(jsonString, CompanyDetailInfo_.class);
                    // Copies the saved banks into the editable list. The basic account among them
                    // is removed next, because it is shown in its own name and number fields
                    // instead of as a row.
                    bankListDetail_list.addAll(companyDetailInfo_.getBankList());
                    // Removes an entry only when both the card number and the bank name match the
                    // basic account. The i-- keeps the index on the element that shifted into
                    // place. For [A, B(basic), C], i=1 removes B, i drops to 0 and then rises to
                    // 1, so C is checked next.
                    for (int i = 0; i < bankListDetail_list.size(); i++) {
                        BankListDetail_ bankListDetail_ = bankListDetail_list.get(i);
                        if (bankListDetail_.getBankCardNum().equals(companyDetailInfo_.getBankNumber()) && bankListDetail_.getBankName().equals(companyDetailInfo_.getBankName())) {
                            bankListDetail_list.remove(i);
                            i--;
                        }
                    }
                    for (int i = 0; i < bankListDetail_list.size(); i++) {
                        Log.d(TAG, "bankListDetail_list.get(i).getBankName():" + bankListDetail_list.get(i).getBankName());
                    }
                    // initUI must run before refreshUI, because refreshUI writes into the views
                    // that initUI looks up.
                    initUI();
                    refreshUI();
                }
            }
        }

        // The three picker lists are created empty here and filled later on the UI thread. A
        // location picker opened before that fill has no entries to show.
        if (options1Items == null || options2Items == null || options3Items == null) {
            options1Items = new ArrayList<>();
            options2Items = new ArrayList<>();
            options3Items = new ArrayList<>();
        }
        // PickViewUtils_.initJsonData parses the region data into local lists on a worker thread.
        // The shared lists are only appended to inside runOnUiThread, so the picker sees them
        // change on the main thread alone.
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<JsonBean> items1 = new ArrayList<>();
                ArrayList<ArrayList<String>> items2 = new ArrayList<>();
                ArrayList<ArrayList<ArrayList<String>>> items3 = new ArrayList<>();
                PickViewUtils_.initJsonData(CompleteCompanyInfoActivity.this, items1, items2, items3);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        options1Items.addAll(items1);
                        options2Items.addAll(items2);
                        options3Items.addAll(items3);
                    }
                });
            }
        }.start();
    }

    /**
     * Copies companyDetailInfo_ into the bound views. Numeric tags such as company nature, declare
     * type and accounting standard are turned back into labels through DataTagUtils_. Only runs
     * after initUI.
     */
    private void refreshUI() {
        // Location is shown as "province-city-area" and only when a province is present. For
        // example, the parts P, C and A become "P-C-A".
        if (!TextUtils.isEmpty(companyDetailInfo_.getEnterpriseProvince())) {
            TextViewUtils_.setText(cci_location, companyDetailInfo_.getEnterpriseProvince() + "-" + companyDetailInfo_.getEnterpriseCity() + "-" + companyDetailInfo_.getEnterpriseArea());
        }
        TextViewUtils_.setTextNotEmpty(cci_detail_loc_edit, companyDetailInfo_.getEnterpriseAddress());
        if (!TextUtils.isEmpty(companyDetailInfo_.getCompanyNature())) {
            // Company nature is stored as a numeric string. It is parsed to an int before being
            // mapped to its label, and an empty value leaves the button text unchanged.
            TextViewUtils_.setTextNotEmpty(cci_taxpayer_nature_btn, dataTagUtils_.getCompanyNatureString(Integer.parseInt(companyDetailInfo_.getCompanyNature())));
        }
        cci_company_name.setText(companyDetailInfo_.getCompany());
        cci_creditCode.setText(companyDetailInfo_.getCreditCode());
        TextViewUtils_.setText(cci_base_name, companyDetailInfo_.getBankName());
        cci_bank_account.setText(companyDetailInfo_.getBankNumber());
        String declareType = companyDetailInfo_.getDeclareType();
        if (!TextUtils.isEmpty(declareType)) {
            TextViewUtils_.setTextNotEmpty(cci_post_way_btn, dataTagUtils_.getPostWayString(Integer.parseInt(declareType)));
        }
        // The numeric rates are kept as string codes. If the user never opens a tax popup, save
        // sends these loaded codes back.
        incomeTaxCode = companyDetailInfo_.getSuodetaxRate() + "";
        addTaxCode = companyDetailInfo_.getTaxTate() + "";
        cci_get_tax_btn.setText(companyDetailInfo_.getSuodetaxRateString());
        Log.d(TAG, "companyDetailInfo_.getSuodetaxRateString():" + companyDetailInfo_.getSuodetaxRateString() + incomeTaxCode);
        cci_add_tax_btn.setText(companyDetailInfo_.getTaxTateString());
        Log.d(TAG, "companyDetailInfo_.getTaxTateString():" + companyDetailInfo_.getTaxTateString() + addTaxCode);
        // Stored as the string form of the integer so that save and go2DirectoryTableActivity can
        // parse it back with Integer.parseInt.
        accountStandard = companyDetailInfo_.getAccountingstandard() + "";
        TextViewUtils_.setTextNotEmpty(cci_accounting_standard_btn, dataTagUtils_.getAccountStandardString(Integer.parseInt(accountStandard)));
        TextViewUtils_.setTextNotEmpty(cci_industry_type_btn, dataTagUtils_.getIndustryTpyeString(companyDetailInfo_.getIndustrytype()));
        // A construction type of 0 is treated as unset and leaves the button label alone. Any
        // other value is shown with a percent sign, so 7 becomes "7%".
        if (companyDetailInfo_.getConstructionType() != 0) {
            TextViewUtils_.setTextNotEmpty(cci_construction_tax_btn, companyDetailInfo_.getConstructionType() + "%");
        }
    }

    /**
     * Post-tax mode: asks the server for the current user's company, using the userId and
     * enterpriseId stored in preferences. Views are bound and filled only after a code 0 answer.
     * Unlike the JSON path, this path does not add anything to bankListDetail_list.
     */
    private void initCompanyNetData() {
        Map<String, String> companyInfoMap = new HashMap<>();
        companyInfoMap.put("userId", SharedPreferenceUtils.getUserId(this));
        companyInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, companyInfoMap, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CompleteCompanyInfoActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed on the network thread. The decision and all view work then
                // move to the UI thread.
                QueryMyCompanyInfo queryCompanyInfo_ = new MyOkhttpUtils_<QueryMyCompanyInfo>().getGsonClass(response, QueryMyCompanyInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryCompanyInfo_.getCode() == 0) {
                            companyDetailInfo_ = queryCompanyInfo_.getData();
                            initUI();
                            refreshUI();
                        } else {
                            Toast.makeText(CompleteCompanyInfoActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private TextView cci_construction_tax_btn;
    private TextView cci_detail_loc_edit;
    private String bankBranchName;


    /**
     * Looks up every form view, sets the post-tax labels, and routes the plain buttons to onClick.
     * Bank rows get their own delete and click listeners through bankListAdapter, which wraps the
     * shared bankListDetail_list.
     */
    private void initUI() {
        cci_save = findViewById(R.id.cci_save);
        cci_save.setOnClickListener(this);
        cci_scrollview = findViewById(R.id.cci_scrollview);
        complete_company_top = findViewById(R.id.complete_company_top);
        // In post-tax mode the title and save button get different texts. The save action itself
        // is the same.
        if (isPostTax) {
            complete_company_top.setText("公司信息");
            cci_save.setText("提 交");
        }
        complete_company_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        complete_company_container = findViewById(R.id.complete_company_container);
        complete_company_container.setActivity(this);
        cci_detail_loc_edit = findViewById(R.id.cci_detail_loc_edit);
        cci_banks_recycler = findViewById(R.id.cci_banks_recycler);
        cci_location = findViewById(R.id.cci_location);
        // The adapter holds the same list that the add, delete, search and save code mutate. Every
        // change therefore needs a notify call on this adapter.
        bankListAdapter = new RecyclerAdapter(bankListDetail_list, CompleteCompanyInfoActivity_banklist_41);
        cci_industry_type_btn = findViewById(R.id.cci_industry_type_btn);
        cci_company_name = findViewById(R.id.cci_company_name);
        cci_creditCode = findViewById(R.id.cci_creditCode);
        cci_base_name = findViewById(R.id.cci_base_name);
        cci_bank_account = findViewById(R.id.cci_bank_account);
        cci_taxpayer_nature_btn = findViewById(R.id.cci_taxpayer_nature_btn);
        cci_post_way_btn = findViewById(R.id.cci_post_way_btn);
        cci_get_tax_btn = findViewById(R.id.cci_get_tax_btn);
        cci_add_tax_btn = findViewById(R.id.cci_add_tax_btn);
        cci_accounting_standard_btn = findViewById(R.id.cci_accounting_standard_btn);
        cci_develop_for_btn = findViewById(R.id.cci_develop_for_btn);
        cci_construction_tax_btn = findViewById(R.id.cci_construction_tax_btn);
        // A row without a bankcardId was only added locally, so it is dropped at once. A row with
        // an id exists on the server, so it is removed only after the server delete succeeds.
        bankListAdapter.setOnItemDeleteClickListener(new RecyclerAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                String bankcardId = bankListDetail_list.get(position).getBankcardId();
                if (TextUtils.isEmpty(bankcardId)) {
                    bankListDetail_list.remove(position);
                    bankListAdapter.notifyDataSetChanged();
                } else {
                    deleteBank(position, bankcardId);
                }
            }
        });
        // Tapping a row opens the branch-bank search. The row position and its TextView are passed
        // along so the chosen name is written back into this row.
        bankListAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                initPopChooseBankView(position, (TextView) view);
            }
        });
        cci_banks_recycler.setAdapter(bankListAdapter);
        findViewById(R.id.cci_cci_base_name_set).setOnClickListener(this);
        findViewById(R.id.complete_company_back).setOnClickListener(this);
        cci_industry_type_btn.setOnClickListener(this);
        cci_location.setOnClickListener(this);
        cci_taxpayer_nature_btn.setOnClickListener(this);
        cci_post_way_btn.setOnClickListener(this);
        cci_get_tax_btn.setOnClickListener(this);
        cci_add_tax_btn.setOnClickListener(this);
        cci_accounting_standard_btn.setOnClickListener(this);
        cci_develop_for_btn.setOnClickListener(this);
        cci_construction_tax_btn.setOnClickListener(this);

    }

    /**
     * Asks the server to delete one saved bank card. The row at the captured position leaves the
     * list only when both code is 0 and state is 200. On a network failure the row stays and a
     * toast is shown.
     */
    private void deleteBank(int position, String bankcardId) {
        Map<String, String> deleteBankMap = new HashMap<>();
        deleteBankMap.put("userId", SharedPreferenceUtils.getUserId(this));
        deleteBankMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        deleteBankMap.put("bankId", bankcardId);
        MyOkhttpUtils_.start_body(this, deleteBankMap, "https://api.bookkeeping.example/usermanager/enterprise-service/deleteEnterpriseBank", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CompleteCompanyInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0 && result_.getState() == 200) {
                            bankListDetail_list.remove(position);
                            bankListAdapter.notifyDataSetChanged();
                            Toast.makeText(CompleteCompanyInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Raw option list from the last accounting-standard response, including the entries that are
     * filtered out for display.
     */
    private List<QueryAccountStandard_.AccountStandardData_.OptionsBean> optionsBeanList;


    /**
     * Single click handler for the form buttons, and for popup back buttons that register this
     * activity as their listener. The keyboard is closed first, and the click is handled only when
     * FastClick.isFastClick() returns true.
     */
    @Override
    public void onClick(View v) {
        PopWindowUtils.closeKeyboard(this);
        if (!FastClick.isFastClick()) {
            return;
        }
        // Falls back to the shared DataTagUtils_ instance if onClick runs before initData has
        // created the field.
        if (dataTagUtils_ == null) {
            dataTagUtils_ = DataTagUtils_.getInstance();
        }
        switch (v.getId()) {
            case R.id.cci_industry_type_btn:
                queryIndustryNature();
                break;
            case R.id.complete_company_back:
                finish();
                break;
            case R.id.cci_cci_base_name_set:
                // Appends an empty row. It has no bankcardId, so deleting it stays local. The
                // scroll is posted so it runs after layout has made room for the new row.
                bankListDetail_list.add(new BankListDetail_());
                bankListAdapter.notifyItemInserted(bankListDetail_list.size() - 1);
                cci_scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        cci_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.cci_location:
                PopWindowUtils.closeKeyboard(this);
                // The three selected indices all count from the chosen province. Picking indices
                // 0, 1, 2 reads options2Items[0][1] as the city and options3Items[0][1][2] as the
                // area. These stored parts are what save sends as province, city and area.
                cityDialog = PickViewUtils_.showPickerView(this, options1Items, options2Items, options3Items, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        province = options1Items.get(options1).getPickerViewText();
                        city = options2Items.get(options1).get(options2);
                        area = options3Items.get(options1).get(options2).get(options3);
                        TextViewUtils_.setTextNotEmpty(cci_location, province + "-" + city + "-" + area);
                        PopWindowUtils.dismissAlertDialog(cityDialog);
                    }
                });
                break;
            case R.id.cci_taxpayer_nature_btn:
                //纳税人性质
                List<String> taxpayerList = new DataTagUtils_().getTaxpayerList();
                VerticalScrollConstrainLayout taxPayerNatureView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(CompleteCompanyInfoActivity.this, R.layout.pop_tax_long_click);
                RecyclerView taxPayerNature_recycler = taxPayerNatureView.findViewById(R.id.tax_record_recycler);
                RecyclerAdapter taxPayerNature_adapter = new RecyclerAdapter(taxpayerList, 69);
                taxPayerNature_recycler.setAdapter(taxPayerNature_adapter);
                taxPayerNature_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only the label is stored. saveCompanyInfo turns it back into a tag with
                        // getCompanyNatureTag.
                        TextViewUtils_.setText(cci_taxpayer_nature_btn, taxpayerList.get(position));
                        PopWindowUtils.dismissAlertDialog(taxPayerNature_dialog);
                    }
                });
                // The dialog is created after the listener is attached. The listener reads
                // taxPayerNature_dialog at tap time, so it dismisses the dialog created here.
                taxPayerNature_dialog = PopWindowUtils.createBottomDialog(CompleteCompanyInfoActivity.this, taxPayerNatureView);
                taxPayerNatureView.setAlertDialog(taxPayerNature_dialog);
                break;
            case R.id.cci_post_way_btn:
                //申报周期
                List<String> post_WayList = dataTagUtils_.getPostWayList();
                VerticalScrollConstrainLayout post_WayView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(CompleteCompanyInfoActivity.this, R.layout.pop_tax_long_click);
                RecyclerView post_Way_recycler = post_WayView.findViewById(R.id.tax_record_recycler);
                RecyclerAdapter post_Way_adapter = new RecyclerAdapter(post_WayList, 69);
                post_Way_recycler.setAdapter(post_Way_adapter);
                post_Way_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextViewUtils_.setText(cci_post_way_btn, post_WayList.get(position));
                        PopWindowUtils.dismissAlertDialog(post_WayView_dialog);
                    }
                });
                post_WayView_dialog = PopWindowUtils.createBottomDialog(CompleteCompanyInfoActivity.this, post_WayView);
                post_WayView.setAlertDialog(post_WayView_dialog);
                break;
            case R.id.cci_accounting_standard_btn:
                // 获取会计准则
                initAccountStrandardData();
                break;
            case R.id.cci_get_tax_btn:
                // showItemPopWindow picks its branch by the TextView id, not by the file name.
                // This pairing of button and file therefore decides which tax table each button
                // shows.
                showItemPopWindow("income_tax.json", cci_get_tax_btn);
                break;
            case R.id.cci_add_tax_btn:
                showItemPopWindow("value_add_tax.json", cci_add_tax_btn);
                break;
            case R.id.cci_construction_tax_btn:
                //打开城建税的pop
                List<String> constructionTaxList = dataTagUtils_.getConstructionTaxList();
                VerticalScrollConstrainLayout constructionTaxView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(CompleteCompanyInfoActivity.this, R.layout.pop_tax_long_click);
                RecyclerView constructionTax_recycler = constructionTaxView.findViewById(R.id.tax_record_recycler);
                RecyclerAdapter constructionTax_adapter = new RecyclerAdapter(constructionTaxList, 69);
                constructionTax_recycler.setAdapter(constructionTax_adapter);
                constructionTax_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextViewUtils_.setText(cci_construction_tax_btn, constructionTaxList.get(position));
                        PopWindowUtils.dismissAlertDialog(constructionTaxView_dialog);
                    }
                });
                constructionTaxView_dialog = PopWindowUtils.createBottomDialog(CompleteCompanyInfoActivity.this, constructionTaxView);
                constructionTaxView.setAlertDialog(constructionTaxView_dialog);
                break;
            case R.id.cci_develop_for_btn:
                // The full-screen popup is shown first, and its department list is filled once the
                // department query answers.
                InterceptTouchConstrainLayout popDevelopForView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(CompleteCompanyInfoActivity.this, R.layout.pop_developfor);
                popDevelopForView.findViewById(R.id.pop_df_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissPopWindow(popDevelopForWindow);
                    }
                });
                popDevelopForWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(CompleteCompanyInfoActivity.this, popDevelopForView);
                popDevelopForView.setPopWindow(popDevelopForWindow);
                Map<String, String> mapDF = new HashMap<>();
                mapDF.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
                mapDF.put("userId", SharedPreferenceUtils.getUserId(this));
                MyOkhttpUtils_.start_body(CompleteCompanyInfoActivity.this, mapDF, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CompleteCompanyInfoActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        DepartmentList_ departmentList_ = new MyOkhttpUtils_<DepartmentList_>().getGsonClass(response, DepartmentList_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (departmentList_.getCode() == 0) {
                                    List<Department_> data = departmentList_.getData();
                                    List<Department_> departmentList = new ArrayList<>();
                                    for (Department_ department_ : data) {
                                        // Keeps only departments whose function type equals 12.
                                        // Each response builds a fresh adapter over this filtered
                                        // list.
                                        if (department_.getDepartmentFuncitonType() == 12) {
                                            departmentList.add(department_);
                                        }
                                    }
                                    RecyclerView pop_df_recycler = popDevelopForView.findViewById(R.id.pop_df_recycler);
                                    RecyclerAdapter popDFAdapter = new RecyclerAdapter(departmentList, CompleteCompanyInfoActivity_DevelopFor_44);
                                    pop_df_recycler.setAdapter(popDFAdapter);
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.cci_save:
                saveCompanyInfo();
                break;
            // These ids belong to popup layouts whose back buttons are wired to this activity, so
            // they arrive here instead of at an inline listener.
            case R.id.pop_choose_bank_back:
                PopWindowUtils.dismissPopWindow(popChooseBankWindow);
                break;
            case R.id.choose_branch_bank_back:
                PopWindowUtils.dismissPopWindow(popChooseBranchBank);
                break;
        }
    }

    /**
     * Fills a bottom-sheet list with the industries from the server. Tapping one shows its name on
     * the button and stores its code in industryCode.
     */
    private void showIndustryWindow(List<QueryIndustryNature_.DataBean> itemList) {
        VerticalScrollConstrainLayout industryTypeView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(CompleteCompanyInfoActivity.this, R.layout.pop_tax_long_click);
        RecyclerView industryTypeView_recycler = industryTypeView.findViewById(R.id.tax_record_recycler);
        RecyclerAdapter industryType_adapter = new RecyclerAdapter(itemList, CompleteCompanyInfoActivity_industryN_102);
        industryTypeView_recycler.setAdapter(industryType_adapter);
        industryType_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TextViewUtils_.setText(cci_industry_type_btn, itemList.get(position).getIndustryName());
                industryCode = itemList.get(position).getIndustryCode();
                PopWindowUtils.dismissAlertDialog(industryTypeView_dialog);
            }
        });
        industryTypeView_dialog = PopWindowUtils.createBottomDialog(CompleteCompanyInfoActivity.this, industryTypeView);
        industryTypeView.setAlertDialog(industryTypeView_dialog);

    }

    /**
     * Value-added tax code, either loaded in refreshUI or taken from the value_add_tax.json popup.
     */
    private String addTaxCode;
    /**
     * Income tax code, either loaded in refreshUI or taken from the income_tax.json popup.
     */
    private String incomeTaxCode;
    private String area;
    private String city;
    /**
     * province, city and area are written only by the location picker and are sent unchanged on
     * save.
     */
    private String province;
    private TextView cci_save;
    private AlertDialog cityDialog;
    private View pop_choose_branch_bank;
    private PopupWindow popChooseBranchBank;
    /**
     * Search results for the branch-bank popup. The list is cleared and refilled in place, because
     * chooseBankAdapter holds this same object.
     */
    private List<SearchBankData_.SearchBank_> bankList;
    private InterceptTouchConstrainLayout complete_company_container;


    /**
     * Reads every field, checks the required ones in a fixed order and stops at the first missing
     * one with its toast. It then builds a CompanyDetailInfo_, merges the bank rows with the basic
     * account, and runs one last collective check. Finally it hands off to createCompany or
     * modifyCompany depending on the mode.
     */
    private void saveCompanyInfo() {
        String companyName = cci_company_name.getText().toString();
        // Gathers the raw values for the final TextViewUtils_.StringListIsEmpty check. The picker
        // labels pass through QingXuanZe2NullString before being added.
        List<String> stringList = new ArrayList<>();
        String enterpriseAddress = this.cci_detail_loc_edit.getText().toString();
        String location = this.cci_location.getText().toString();
        String taxPayerNature = this.cci_taxpayer_nature_btn.getText().toString();
        String accountingstandard = this.cci_accounting_standard_btn.getText().toString();
        String industryType = this.cci_industry_type_btn.getText().toString();
        String constructionTax = this.cci_construction_tax_btn.getText().toString();
        String postWay = this.cci_post_way_btn.getText().toString();
        String developFor = this.cci_develop_for_btn.getText().toString();
        // The button texts overwrite the incomeTax and addValueTax fields, so values set earlier
        // by the popups are replaced on each save.
        incomeTax = this.cci_get_tax_btn.getText().toString();
        addValueTax = this.cci_add_tax_btn.getText().toString();
        String cci_base_name_text = this.cci_base_name.getText().toString();
        String cci_bank_account_text = this.cci_bank_account.getText().toString();
        stringList.add(companyName);
        stringList.add(location);
        stringList.add(enterpriseAddress);
        stringList.add(TextViewUtils_.QingXuanZe2NullString(taxPayerNature));
        stringList.add(TextViewUtils_.QingXuanZe2NullString(accountingstandard));
        stringList.add(TextViewUtils_.QingXuanZe2NullString(industryType));
        stringList.add(TextViewUtils_.QingXuanZe2NullString(constructionTax));
        stringList.add(TextViewUtils_.QingXuanZe2NullString(postWay));
        stringList.add(TextViewUtils_.QingXuanZe2NullString(cci_base_name_text));
        stringList.add(TextViewUtils_.QingXuanZe2NullString(cci_bank_account_text));
        // A fresh wrapper on every save. A save that fails validation leaves nothing from an
        // earlier attempt behind.
        completeCompanyInfo_ = new CompleteCompanyInfo_();
        if (!TextViewUtils_.checkEmptyToast(this, companyName, "公司名称未完善"))
            return;
        if (!TextViewUtils_.checkEmptyToast(this, cci_location.getText().toString(), "公司地址未完善"))
            return;
        if (!TextViewUtils_.checkEmptyToast(this, enterpriseAddress, "公司具体地址未完善"))
            return;
        if (!TextViewUtils_.checkEmptyToast(this, taxPayerNature, "纳税人性质未完善"))
            return;
        // Checks the stored accountStandard code instead of the button label, so a label with no
        // picked or loaded code stops here.
        if (!TextViewUtils_.checkEmptyToast(this, accountStandard, "会计准则未完善"))
            return;
        if (!TextViewUtils_.checkEmptyToast(this, industryType, "行业类别未完善"))
            return;
        if (!TextViewUtils_.checkEmptyToast(this, constructionTax, "城建税比例未完善"))
            return;
        if (!TextViewUtils_.checkEmptyToast(this, postWay, "申报周期未完善"))
            return;
        if (!TextViewUtils_.checkEmptyToast(this, cci_base_name_text, "银行基本户未完善"))
            return;
        if (!TextViewUtils_.checkEmptyToast(this, cci_bank_account_text, "银行卡号未完善"))
            return;
        // The id comes from preferences. In create mode createCompany later replaces it with the
        // id the server assigns.
        info = new CompanyDetailInfo_();
        info.setId(SharedPreferenceUtils.getEnterpriseId(this));
        info.setCompany(companyName);
        info.setEnterpriseProvince(province);
        info.setEnterpriseCity(city);
        info.setEnterpriseArea(area);
        info.setEnterpriseAddress(enterpriseAddress);
        info.setBankName(cci_base_name_text);
        info.setBankNumber(cci_bank_account_text);
        // accountStandard has passed the emptiness check above, so it is parsed to the integer the
        // server expects.
        info.setAccountingstandard(Integer.parseInt(accountStandard));
        info.setIndustrytype(industryCode);
        info.setCompanyNature(dataTagUtils_.getCompanyNatureTag(taxPayerNature) + "");
        info.setConstructionType(DataTagUtils_.getConstructionTypy(constructionTax));
        // The same filing-period tag is written to both postWay and declareType. refreshUI reads
        // declareType when the form is loaded again.
        info.setPostWay(dataTagUtils_.getPostWayTag(postWay) + "");
        info.setDevelopfor(TextViewUtils_.QingXuanZe2NullString(developFor));
        info.setDeclareType(dataTagUtils_.getPostWayTag(postWay) + "");
        info.setSuodetaxRate(TextViewUtils_.getEmptyStringReturnZero(incomeTaxCode));
        info.setTaxTate(TextViewUtils_.getEmptyStringReturnZero(addTaxCode));
        info.setAddress(enterpriseAddress);


        // Copies each row's typed card number from the on-screen EditText into its list item.
        // Child views are matched to items by index i, and an item whose row has no attached view
        // keeps the number it already had.
        for (int i = 0; i < bankListDetail_list.size(); i++) {
            BankListDetail_ bankListDetail_ = bankListDetail_list.get(i);
            String bankName = bankListDetail_.getBankName();
            String bankCardNum = bankListDetail_.getBankCardNum();
            if (!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankCardNum)) {

            } else {

            }
            View childAt = cci_banks_recycler.getChildAt(i);
            if (childAt != null) {
                EditText bank_list_item_num = childAt.findViewById(R.id.bank_list_item_num);
                String bankCode = bank_list_item_num.getText().toString();
                bankListDetail_.setBankCode(bankCode);
                // The typed number is stored both as bankCode and as bankCardNum.
                bankListDetail_.setBankCardNum(bankCode);
            }

        }

        // The basic account is added for a moment so it passes through the same filtering and ends
        // up in the list that is sent.
        BankListDetail_ baseAccountBank = new BankListDetail_();
        baseAccountBank.setBankName(cci_base_name_text);
        baseAccountBank.setBankCardNum(cci_bank_account_text);
        bankListDetail_list.add(baseAccountBank);

        // 去掉已保存过的银行卡、基本户以及未填写完整的银行卡
        if (companyDetailInfo_ != null) {
            List<BankListDetail_> bankList = companyDetailInfo_.getBankList();
            for (int i = 0; i < bankListDetail_list.size(); i++) {
                BankListDetail_ bankListDetail = bankListDetail_list.get(i);
                for (int j = 0; j < bankList.size(); j++) {
                    BankListDetail_ oldBankListDetail_ = bankList.get(j);
                    if (oldBankListDetail_.getBankCardNum().equals(bankListDetail.getBankCardNum())) {
                        bankListDetail_list.remove(bankListDetail);
                        Log.d(TAG, "remove: " + bankListDetail.getBankName());
                        i--;
                    }
                }

            }
            for (int i = 0; i < bankListDetail_list.size(); i++) {
                BankListDetail_ bankListDetail = bankListDetail_list.get(i);
                if (TextUtils.equals(companyDetailInfo_.getBankNumber(), bankListDetail.getBankCardNum()) || TextUtils.isEmpty(bankListDetail.getBankCardNum()) || TextUtils.isEmpty(bankListDetail.getBankName())) {
                    bankListDetail_list.remove(bankListDetail);
                    Log.d(TAG, "remove: " + bankListDetail.getBankName());
                    i--;
                }
            }
        }

        // A copy is sent, so taking the basic account back out of the shared list does not change
        // the request.
        info.setBankList(new ArrayList<>(bankListDetail_list));
        // Restores the on-screen list so the basic account does not show up as an extra row if the
        // save is tried again.
        bankListDetail_list.remove(baseAccountBank);
        String userId = SharedPreferenceUtils.getUserId(this);
        completeCompanyInfo_.setUserId(userId);
        completeCompanyInfo_.setEnterpriseInfo(info);
        // Runs after all per-field checks. When TextViewUtils_.StringListIsEmpty returns true for
        // the collected values, the stored list entries are logged and the submit stops with a
        // generic toast.
        if (TextViewUtils_.StringListIsEmpty(stringList)) {
            for (int i = 0; i < stringList.size(); i++) {
                Log.d(TAG, "stringlist:" + stringList.get(i));
            }
            Toast.makeText(this, "未完善信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isCreateCompany) { // 创建公司走这一条线
            createCompany(completeCompanyInfo_);
        } else {
            modifyCompany(completeCompanyInfo_);
        }
    }

    /**
     * Fetches the accounting standards and shows them in a bottom sheet. accountStandardList (the
     * beans) and accountStandardValueList (the labels) are built in step, so a tapped position
     * finds its key at the same index. The lists are reused when they exist and always cleared
     * first.
     */
    private void initAccountStrandardData() {
        if (accountStandardList != null) {
            accountStandardList.clear();
            accountStandardValueList.clear();
        } else {
            accountStandardList = new ArrayList<>();
            accountStandardValueList = new ArrayList<>();
        }

        MyOkhttpUtils_.startBodyPost(this, new HashMap<String, String>(), "https://api.bookkeeping.example/systemset/query-service/getAccountingCriterion",
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        QueryAccountStandard_ queryAccountStandard_ = new MyOkhttpUtils_<QueryAccountStandard_>().getGsonClass(response, QueryAccountStandard_.class);
                        if (queryAccountStandard_.getCode() == 0) {
                            optionsBeanList = queryAccountStandard_.getData().getOptions();
                            for (int i = 0; i < optionsBeanList.size(); i++) {
                                // The "请选择" entry is skipped in both lists, which keeps their
                                // indices aligned. With options [请选择, X, Y], the labels become [X,
                                // Y], and tapping position 1 stores Y's key.
                                if (!optionsBeanList.get(i).getValue().equals("请选择")) {
                                    accountStandardList.add(optionsBeanList.get(i));
                                    accountStandardValueList.add(optionsBeanList.get(i).getValue());
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //弹窗
                                    VerticalScrollConstrainLayout taxPayerNatureView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(CompleteCompanyInfoActivity.this, R.layout.pop_tax_long_click);
                                    RecyclerView taxPayerNature_recycler = taxPayerNatureView.findViewById(R.id.tax_record_recycler);
                                    RecyclerAdapter taxPayerNature_adapter = new RecyclerAdapter(accountStandardValueList, 69);
                                    taxPayerNature_recycler.setAdapter(taxPayerNature_adapter);
                                    taxPayerNature_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            TextViewUtils_.setText(cci_accounting_standard_btn, accountStandardList.get(position).getValue());
                                            // The dialog lives in post_WayView_dialog, the same
                                            // field the filing-period popup uses. The listener
                                            // dismisses whichever dialog that field holds when it
                                            // is tapped.
                                            PopWindowUtils.dismissAlertDialog(post_WayView_dialog);
                                            // The key, not the label, becomes accountStandard.
                                            // This is the value later parsed as an int for save
                                            // and for DirectoryTableActivity.
                                            accountStandard = accountStandardList.get(position).getKey();
                                        }
                                    });
                                    post_WayView_dialog = PopWindowUtils.createBottomDialog(CompleteCompanyInfoActivity.this, taxPayerNatureView);
                                    taxPayerNatureView.setAlertDialog(post_WayView_dialog);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Posts the whole wrapper as JSON to the enterprise-completion endpoint. On code 0 it updates
     * cached company data, always runs checkCreateTax and broadcasts a main-screen refresh. On a
     * non-zero code it toasts the server message and stays on the form.
     */
    private void modifyCompany(CompleteCompanyInfo_ completeCompanyInfo_) {
        String jsonString = new Gson().toJson(completeCompanyInfo_);
        MyOkhttpUtils_.start_jsonString(this, jsonString, "https://api.bookkeeping.example/usermanager/enterprise-service/perfectEnterpriseInfo", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CompleteCompanyInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            String company = completeCompanyInfo_.getEnterpriseInfo().getCompany();
                            Log.d(TAG, "isCreateCompany2:" + completeCompanyInfo_.getEnterpriseInfo().getCompany());
                            // The company name in preferences is rewritten only when it differs
                            // from the submitted name.
                            if (!SharedPreferenceUtils.getCompanyName(CompleteCompanyInfoActivity.this).equals(company)) {
                                SharedPreferenceUtils.saveCompanyName(CompleteCompanyInfoActivity.this, company);
                            }
                            // In create mode the new enterprise id goes into preferences before
                            // checkCreateTax runs. queryWhetherCreateTable reads the enterprise id
                            // from preferences, so this order matters.
                            if (isCreateCompany) {
                                // companyNature was written as a tag plus "" during save, so it
                                // parses as an int here.
                                SharedPreferenceUtils.saveCompanyNature(CompleteCompanyInfoActivity.this, Integer.parseInt(completeCompanyInfo_.getEnterpriseInfo().getCompanyNature()));
                                SharedPreferenceUtils.saveCompanyName(CompleteCompanyInfoActivity.this, completeCompanyInfo_.getEnterpriseInfo().getCompany());
                                SharedPreferenceUtils.saveEnterpriseId(CompleteCompanyInfoActivity.this, completeCompanyInfo_.getEnterpriseInfo().getId() + "");
                                Log.d(TAG, "缓存token: " + !TextUtils.isEmpty(SharedPreferenceUtils.getToken(CompleteCompanyInfoActivity.this)));
                                checkCreateTax();
                            } else if (isPostTax) {
                                checkCreateTax();
                            } else {
                                checkCreateTax();
                            }
                            //修改公司的推送
                            Intent sendBroadcast_intent = new Intent("refresh_main_ui.action");
                            sendBroadcast_intent.putExtra("refresh_tag", 5);
                            sendBroadcast(sendBroadcast_intent);
                        } else {
                            Toast.makeText(CompleteCompanyInfoActivity.this, "请求失败:" + result_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens DirectoryTableActivity with the accounting standard as an int under the key
     * "accouting_standard" and the basic account name and number from the fields, then finishes
     * this screen.
     */
    private void go2DirectoryTableActivity() {
        Intent intent = new Intent(this, DirectoryTableActivity.class);
        intent.putExtra("accouting_standard", Integer.parseInt(accountStandard));
        intent.putExtra("bankName", cci_base_name.getText().toString());
        intent.putExtra("bankNum", cci_bank_account.getText().toString());
        ActivityUtils.startActivityWithIntent(intent, this);
        finish();
    }

    private void checkCreateTax() {
        queryWhetherCreateTable();
    }


    /**
     * 查询是否已经创建 账簿
     */
    private void queryWhetherCreateTable() {
        // Asks whether books have been set up for the enterprise in preferences. A missing body or
        // missing data returns quietly. In post-tax mode with report states present, flag "y" plus
        // checkStatus "n" opens the review web page, and any other combination opens the directory
        // table. Every other case, including post-tax with null report states, goes to the second
        // branch.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.startBodyPost(this, queryMap, "https://api.bookkeeping.example/manager/report-pastdetails/reportInitQuery", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                isCreateTaxTableData = new MyOkhttpUtils_<IsCreateTaxTableData>().getGsonClass(response, IsCreateTaxTableData.class);
                IsCreateTaxTableData.CreateTableData_ data_ = isCreateTaxTableData == null ? null : isCreateTaxTableData.getData();
                if (isCreateTaxTableData == null || data_ == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCreateTaxTableData.getCode() == 0) {

                            List<IsCreateTaxTableData.ReportStates> reportStates = data_.getReportStates();
                            if (isPostTax && reportStates != null) {
                                if (data_.getFlag().equals("y") && data_.getCheckStatus().equals("n")) {
                                    PopWindowUtils.CenterToast(CompleteCompanyInfoActivity.this, "已提交建账，审核中");
                                    PopWindowUtils.goPayWebView(CompleteCompanyInfoActivity.this, com.zenvevia.jizhang.jizhang.activity_.StrategyWebViewActivity.class);
                                } else {
                                    go2DirectoryTableActivity();
                                }

                            } else {//不是提交建账
                                // Flag "n" asks the user whether to set up books. Flag "y" with
                                // checkStatus "n" opens the review web page and finishes. Anything
                                // else, including null report states, simply finishes.
                                if (reportStates != null && data_.getFlag().equals("n")) {
                                    showSureCancelDialog = PopWindowUtils.showSureCancelDialog(CompleteCompanyInfoActivity.this, "是否建账", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // In create mode this first listener opens
                                                    // MainActivity with the new company name and
                                                    // show_tax set to true, then finishes this screen.
                                                    PopWindowUtils.dismissDialog(showSureCancelDialog);
                                                    if (isCreateCompany) {
                                                        Intent intent = new Intent(CompleteCompanyInfoActivity.this, MainActivity.class);
                                                        intent.putExtra("companyName", completeCompanyInfo_.getEnterpriseInfo().getCompany());
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                        intent.putExtra("show_tax", true);
                                                        ActivityUtils.startActivityWithIntent(intent, CompleteCompanyInfoActivity.this);
                                                    }
                                                    finish();
                                                }
                                            },
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Does the same as the first listener in create
                                                    // mode, and then also opens the directory table
                                                    // before finishing.
                                                    PopWindowUtils.dismissDialog(showSureCancelDialog);
                                                    if (isCreateCompany) {
                                                        Log.d(TAG, "isCreateCompany4:" + completeCompanyInfo_.getEnterpriseInfo().getCompany());
                                                        Intent intent = new Intent(CompleteCompanyInfoActivity.this, MainActivity.class);
                                                        intent.putExtra("companyName", completeCompanyInfo_.getEnterpriseInfo().getCompany());
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                        intent.putExtra("show_tax", true);
                                                        ActivityUtils.startActivityWithIntent(intent, CompleteCompanyInfoActivity.this);
                                                    }
                                                    go2DirectoryTableActivity();
                                                    finish();
                                                }
                                            });
                                } else {
                                    if (reportStates != null && data_.getFlag().equals("y") && data_.getCheckStatus().equals("n")) {
                                        PopWindowUtils.goPayWebView(CompleteCompanyInfoActivity.this, com.zenvevia.jizhang.jizhang.activity_.StrategyWebViewActivity.class);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(CompleteCompanyInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });
    }

    private static final int ACCOUNTSTANDARD_0 = 0;
    /**
     * Labels of the accounting standards, index-aligned with accountStandardList.
     */
    private List<String> accountStandardValueList;
    private String addValueTax;
    private String accountStandard;
    /**
     * The dialog fields let each list popup's item listener dismiss its own dialog after a choice.
     */
    private AlertDialog taxPayerNature_dialog;
    private AlertDialog constructionTaxView_dialog;
    private AlertDialog post_WayView_dialog;
    private PopupWindow pop_tax_way_popWindow;
    private AlertDialog industryTypeView_dialog;

    /**
     * Shows a full-screen choice between two checkboxes, each with a background view that acts as
     * a larger tap target. Checking one unchecks the other and turns the other's border gray
     * through its listener. Checking the first option opens DirectoryTableActivity, dismisses the
     * popup and finishes. Checking the second opens DirectoryTableActivity and leaves this screen
     * open.
     */
    private void showPopPostWay() {
        InterceptTouchConstrainLayout pop_tax_way = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(CompleteCompanyInfoActivity.this, R.layout.pop_tax_way);
        CheckBox tax_way_byself_check = pop_tax_way.findViewById(R.id.tax_way_byself_check);
        View byselfBg = pop_tax_way.findViewById(R.id.tax_way_byself_bg);
        View tax_way_trust_bg = pop_tax_way.findViewById(R.id.tax_way_trust_bg);
        CheckBox tax_way_trust_check = pop_tax_way.findViewById(R.id.tax_way_trust_check);
        tax_way_byself_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d(TAG, "自主选中");
                    // Calling setChecked(true) on a box that is already checked does not fire the
                    // listener again. The setChecked(false) on the other box fires its listener
                    // with false, which turns its background gray.
                    tax_way_byself_check.setChecked(true);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    tax_way_trust_check.setChecked(false);
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                    Intent intent = new Intent(CompleteCompanyInfoActivity.this, DirectoryTableActivity.class);
                    intent.putExtra("accouting_standard", Integer.parseInt(accountStandard));
                    Log.d(TAG, "accouting_standard: " + accountStandard);
                    startActivity(intent);
                    PopWindowUtils.dismissPopWindow(pop_tax_way_popWindow);
                    finish();
                } else {
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });
        // A tap on the background toggles the checkbox, so navigation still happens through the
        // checkbox listener.
        byselfBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tax_way_byself_check.isChecked()) {
                    tax_way_byself_check.setChecked(false);
                } else {
                    tax_way_byself_check.setChecked(true);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    tax_way_trust_check.setChecked(false);
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });
        tax_way_trust_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d(TAG, "委托选中");
                    tax_way_trust_check.setChecked(true);
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    tax_way_byself_check.setChecked(false);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                    Intent intent = new Intent(CompleteCompanyInfoActivity.this, DirectoryTableActivity.class);
                    intent.putExtra("accouting_standard", Integer.parseInt(accountStandard));
                    Log.d(TAG, "accouting_standard: " + accountStandard);
                    startActivity(intent);
                } else {
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });
        tax_way_trust_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tax_way_trust_check.isChecked()) {
                    tax_way_trust_check.setChecked(false);
                } else {
                    tax_way_trust_check.setChecked(true);
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    tax_way_byself_check.setChecked(false);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });
        pop_tax_way_popWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, pop_tax_way);
        pop_tax_way.setPopWindow(pop_tax_way_popWindow);
    }

    /**
     * Creates the enterprise with only the user id and company name. On code 0 the server's id and
     * name are copied into the pending wrapper before the token refresh and full submit run. A
     * network failure is only logged.
     */
    private void createCompany(CompleteCompanyInfo_ completePostMessage_) {
        HashMap<String, String> createComMap = new HashMap<>();
        createComMap.put("userId", SharedPreferenceUtils.getUserId(this));
        String company_name = completePostMessage_.getEnterpriseInfo().getCompany();
        createComMap.put("company", company_name);
        MyOkhttpUtils_.start_body(this, createComMap, "https://api.bookkeeping.example/usermanager/enterprise-service/creatEnterpriseInfo", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CreateCompany_ createCompany_ = new MyOkhttpUtils_<CreateCompany_>().getGsonClass(response, CreateCompany_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (createCompany_ == null) {
                            Toast.makeText(CompleteCompanyInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        } else {
                            if (createCompany_.getCode() == 0) {
                                CompanyDetailInfo_ enterpriseInfo = createCompany_.getData().getEnterpriseInfo();
                                // The server-assigned id replaces the preference id that
                                // saveCompanyInfo put in. modifyCompany later stores this id in
                                // preferences.
                                completePostMessage_.getEnterpriseInfo().setId(enterpriseInfo.getId());//公司的id
                                completePostMessage_.getEnterpriseInfo().setCompany(enterpriseInfo.getCompany());
                                Log.d(TAG, "isCreateCompany1:" + completePostMessage_.getEnterpriseInfo().getCompany());
                                // 纳税人性质保留表单中所选的
                                refreshTokenAndCompany(completePostMessage_, enterpriseInfo.getId());
                            } else {
                                Toast.makeText(CompleteCompanyInfoActivity.this, "请求失败:" + createCompany_.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the new enterprise id and the user id to the token refresh, then submits the full
     * profile through modifyCompany whatever the response contains.
     */
    private void refreshTokenAndCompany(CompleteCompanyInfo_ completePostMessage_, String enterpriseId) {
        Map<String, String> refreshTokenMap = new HashMap<>();
        refreshTokenMap.put("enterpriseId", enterpriseId);
        refreshTokenMap.put("userId", SharedPreferenceUtils.getUserId(this));
        MyOkhttpUtils_.startBodyPost(this, refreshTokenMap, "https://api.bookkeeping.example/usermanager/login/flashToken", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                //在这里可能 还需要一个 判断请求的数据 是否成功
                modifyCompany(completePostMessage_);
            }
        });
    }

    /**
     * Runs the same enterprise query as initCompanyNetData, but on success it only binds the views
     * without filling them. A network failure is only logged.
     */
    private void initNetData() {
        Map<String, String> companyInfoMap = new HashMap<>();
        companyInfoMap.put("userId", SharedPreferenceUtils.getUserId(this));
        companyInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, companyInfoMap, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryMyCompanyInfo queryCompanyInfo_ = new MyOkhttpUtils_<QueryMyCompanyInfo>().getGsonClass(response, QueryMyCompanyInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryCompanyInfo_.getCode() == 0) {
                            companyDetailInfo_ = queryCompanyInfo_.getData();
                            initUI();
                        } else {
                            Toast.makeText(CompleteCompanyInfoActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the full-screen branch-bank search. Typing at least two characters queries the
     * server. Tapping a result writes its address into the search box, into the clicked row's
     * BankListDetail_ and into that row's TextView, then closes the popup.
     */
    private void initPopChooseBankView(int clickPosition, TextView textview) {
        pop_choose_branch_bank = PopWindowUtils.inflatePopView(this, R.layout.pop_choose_branch_bank);
        pop_choose_branch_bank.findViewById(R.id.choose_branch_bank_back).setOnClickListener(this);
        EditText choose_bank_branch_edit = pop_choose_branch_bank.findViewById(R.id.choose_bank_branch_edit);
        RecyclerView choose_branch_bank_recycler = pop_choose_branch_bank.findViewById(R.id.choose_branch_bank_recycler);
        if (bankList == null) {
            bankList = new ArrayList<>();
        } else {
            // Clears the shared result list, so results from an earlier search are not shown.
            bankList.removeAll(bankList);
        }
        chooseBankAdapter = new RecyclerAdapter(bankList, CompleteCompanyInfoActivity_chooseBank_40);
        chooseBankAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d(TAG, "bankList: " + bankList.size());

                SearchBankData_.SearchBank_ searchBank_ = bankList.get(position);
                bankBranchName = searchBank_.getBankAddress();
                choose_bank_branch_edit.setText(bankBranchName);
                // The write to the row's item is skipped when the bank list is empty. Otherwise
                // clickPosition must still be a valid index.
                if (bankListDetail_list.size() > 0) {
                    BankListDetail_ bankListDetail_ = bankListDetail_list.get(clickPosition);
                    bankListDetail_.setBankName(bankBranchName);
                }
                TextViewUtils_.setText(textview, bankBranchName);

                PopWindowUtils.dismissPopWindow(popChooseBranchBank);
            }
        });
        pop_choose_branch_bank.requestFocus();
        choose_bank_branch_edit.requestFocus();
        choose_branch_bank_recycler.setAdapter(chooseBankAdapter);
        popChooseBranchBank = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, pop_choose_branch_bank);
        // Focusable so the search EditText can take keyboard input inside the popup.
        popChooseBranchBank.setFocusable(true);
        choose_bank_branch_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String bankName = choose_bank_branch_edit.getText().toString();
                // A single character is ignored. Every edit that leaves two or more characters
                // sends a new query for page 1 with up to 2000 results.
                if (TextUtils.isEmpty(bankName) || bankName.length() < 2) {
                    return;
                }
                int pageNum = 1;
                int pageSize = 2000;
                QueryBankList(bankName, pageNum, pageSize);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends bankName, pageNum and pageSize as strings. Only a response with code 0 and state 200
     * replaces the results, and it replaces them in place so chooseBankAdapter, which holds the
     * same list, redraws them after notifyDataSetChanged.
     */
    private void QueryBankList(String bankName, int pageNum, int pageSize) {
        Map<String, String> bankListMap = new HashMap<>();
        bankListMap.put("bankName", bankName);
        bankListMap.put("pageNum", pageNum + "");
        bankListMap.put("pageSize", pageSize + "");
        MyOkhttpUtils_.start_body(this, bankListMap, "https://api.bookkeeping.example/systemset/bank-service/serchBank", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CompleteCompanyInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                SearchBankData_ searchBankData_ = new MyOkhttpUtils_<SearchBankData_>().getGsonClass(response, SearchBankData_.class);
                runOnUiThread(new Runnable() {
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

    private TaxItem_ taxAddItem_;
    /**
     * Cache of the parsed value_add_tax.json, used by the add-tax button. taxAddItem_ holds the
     * parsed income_tax.json, used by the get-tax button.
     */
    private TaxItem_ taxGetItem_;
    /**
     * Points to whichever tax table is open. The item listener reads it when tapped.
     */
    private TaxItem_ taxItem_;
    private RecyclerView popTaxTitleRecyclerView;
    private InterceptTouchConstrainLayout popValueAddTaxClickView;
    private TaxClickRecyclerAdapter titleAdapter;
    private RecyclerView popTaxItemRecyclerView;
    private TaxClickRecyclerAdapter taxItemAdapter;
    private InterceptTouchConstrainLayout popIncomeTaxClickView;
    /**
     * taxAddContent and taxIncomeContent keep the last item picked in the get-tax and add-tax
     * popups respectively.
     */
    private TaxItem_.TaxContent taxAddContent;
    private TaxItem_.TaxContent taxIncomeContent;
    private String incomeTax;
    private PopupWindow incomeTaxPopWindow;
    private PopupWindow valueAddTaxPopWindow;
    private PopupWindow popChooseBankWindow;
    private RecyclerView pop_choose_bank_recycler;
    private View popChooseBankView;
    private boolean isPostTax;
    private PopupWindow popDevelopForWindow;
    private boolean isCreateCompany; //增加公司信息标志
    private CompanyDetailInfo_ info;
    private CompanyDetailInfo_ companyDetailInfo_;
    private boolean noCompanyMessage;
    private CompleteCompanyInfo_ completeCompanyInfo_;
    // 获取会计准则的列表
    private List<QueryAccountStandard_.AccountStandardData_.OptionsBean> accountStandardList;
    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;

    /**
     * Shows a two-column picker over one tax table, parsed from the assets JSON on first use and
     * cached. Titles (adapter type 44) choose a group, and items (type 33) choose an entry within
     * it. Picking an item stores its code, shows only the group title on the button and closes the
     * popup.
     */
    private void showItemPopWindow(String fileName, TextView textView) {
        // Every opening starts on the first title, so an item tap before any title tap reads group
        // 0.
        titlePosition = 0;
        if (textView.getId() == R.id.cci_get_tax_btn) {
            Log.d(TAG, "taxAddItem_: ");
            if (taxAddItem_ == null) {
                String taxJsonString = PickViewUtils_.getJson(this, fileName);
                taxAddItem_ = new Gson().fromJson(taxJsonString, TaxItem_.class);
            }
            // From here the get-tax branch works on the income_tax.json data. Its chosen code goes
            // into incomeTaxCode.
            taxItem_ = taxAddItem_;
            popValueAddTaxClickView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(CompleteCompanyInfoActivity.this, R.layout.pop_tax_recycler);
            popValueAddTaxClickView.findViewById(R.id.pop_tax_r_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopWindowUtils.dismissPopWindow(valueAddTaxPopWindow);
                }
            });
            popValueAddTaxClickView.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            popTaxTitleRecyclerView = popValueAddTaxClickView.findViewById(R.id.pop_tax_r_title_r);
            List<TaxItem_.Item_> data = taxItem_.getData();
            titleAdapter = new TaxClickRecyclerAdapter(data, 44);
            titleAdapter.setOnClickPostionChangeListener(new TaxClickRecyclerAdapter.onClickPostionChangeListener() {
                @Override
                public void getClickPost(int position, View view) {
                    Log.d(TAG, "getClickPost: " + position);
                    // The title change is skipped while the item list is computing layout, because
                    // RecyclerView throws if notified during that phase. A skipped tap leaves
                    // titlePosition unchanged.
                    if (!popTaxItemRecyclerView.isComputingLayout()) {
                        titlePosition = position;
                        taxItemAdapter.setClick_position(position);
                        taxItemAdapter.nofitifyData();
                        itemPosition = 0;
                    }
                }
            });
            popTaxTitleRecyclerView.setAdapter(titleAdapter);
            popTaxItemRecyclerView = popValueAddTaxClickView.findViewById(R.id.pop_tax_r_item_r);
            taxItemAdapter = new TaxClickRecyclerAdapter(data, 33);
            taxItemAdapter.setOnTaxItemClickListner(new TaxClickRecyclerAdapter.onTaxItemClickListner() {
                @Override
                public void getTaxItemPosition(int position, View view) {
                    itemPosition = position;
                    List<TaxItem_.Item_> data = taxItem_.getData();
                    TaxItem_.Item_ item_ = data.get(titlePosition);
                    //拿到 item中的list得到其中的数据
                    taxAddContent = item_.getItemList().get(itemPosition);
                    incomeTaxCode = taxAddContent.getCode();
                    incomeTax = taxAddContent.getContent();
                    TextViewUtils_.setText(textView, item_.getTitle());
                    PopWindowUtils.dismissPopWindow(valueAddTaxPopWindow);
                }
            });
            popTaxItemRecyclerView.setAdapter(taxItemAdapter);
            valueAddTaxPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(CompleteCompanyInfoActivity.this, popValueAddTaxClickView);
            popValueAddTaxClickView.setPopWindow(valueAddTaxPopWindow);
        } else if (textView.getId() == R.id.cci_add_tax_btn) {
            Log.d(TAG, "taxGetItem_: ");
            if (taxGetItem_ == null) {
                String taxJsonString = PickViewUtils_.getJson(this, fileName);
                taxGetItem_ = new Gson().fromJson(taxJsonString, TaxItem_.class);
            }
            // From here the add-tax branch works on the value_add_tax.json data. Its chosen code
            // goes into addTaxCode.
            taxItem_ = taxGetItem_;
            popIncomeTaxClickView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(CompleteCompanyInfoActivity.this, R.layout.pop_tax_recycler);
            TextView pop_tax_r_top = popIncomeTaxClickView.findViewById(R.id.pop_tax_r_top);
            pop_tax_r_top.setText("增值税减免");
            popIncomeTaxClickView.findViewById(R.id.pop_tax_r_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopWindowUtils.dismissPopWindow(incomeTaxPopWindow);
                }
            });
            popIncomeTaxClickView.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            popTaxTitleRecyclerView = popIncomeTaxClickView.findViewById(R.id.pop_tax_r_title_r);
            List<TaxItem_.Item_> data = taxItem_.getData();
            titleAdapter = new TaxClickRecyclerAdapter(data, 44);
            titleAdapter.setOnClickPostionChangeListener(new TaxClickRecyclerAdapter.onClickPostionChangeListener() {
                @Override
                public void getClickPost(int position, View view) {
                    Log.d(TAG, "getClickPost: " + position);
                    if (!popTaxItemRecyclerView.isComputingLayout()) {
                        titlePosition = position;
                        taxItemAdapter.setClick_position(position);
                        taxItemAdapter.nofitifyData();
                        itemPosition = 0;
                    }
                }
            });
            popTaxTitleRecyclerView.setAdapter(titleAdapter);
            popTaxItemRecyclerView = popIncomeTaxClickView.findViewById(R.id.pop_tax_r_item_r);
            taxItemAdapter = new TaxClickRecyclerAdapter(data, 33);
            taxItemAdapter.setOnTaxItemClickListner(new TaxClickRecyclerAdapter.onTaxItemClickListner() {
                @Override
                public void getTaxItemPosition(int position, View view) {
                    itemPosition = position;
                    List<TaxItem_.Item_> data = taxItem_.getData();
                    TaxItem_.Item_ item_ = data.get(titlePosition);
                    taxIncomeContent = item_.getItemList().get(itemPosition);
                    // The same lookup as the other branch, but the code goes into addTaxCode,
                    // which save sends as the tax rate.
                    addTaxCode = taxIncomeContent.getCode();
                    incomeTax = taxIncomeContent.getContent();
                    TextViewUtils_.setText(textView, item_.getTitle()); //只设置了标题
                    incomeTaxPopWindow.dismiss();
                }
            });
            popTaxItemRecyclerView.setAdapter(taxItemAdapter);
            incomeTaxPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(CompleteCompanyInfoActivity.this, popIncomeTaxClickView);
            popIncomeTaxClickView.setPopWindow(incomeTaxPopWindow);
        }
    }

    /**
     * Enter dismisses the bank search popup while it is showing. Back closes the first open popup
     * among develop-for, choose-bank, get-tax and add-tax, in that order, and is consumed when
     * dismissPopWindow returns true. Any other key, or Back with none of those popups open, goes
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && popChooseBranchBank != null && popChooseBranchBank.isShowing()) {
            PopWindowUtils.dismissPopWindow(popChooseBranchBank);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PopWindowUtils.dismissPopWindow(popDevelopForWindow)) {
                return true;
            }
            if (PopWindowUtils.dismissPopWindow(popChooseBankWindow)) {
                return true;
            }
            if (PopWindowUtils.dismissPopWindow(valueAddTaxPopWindow)) {
                return true;
            }
            if (PopWindowUtils.dismissPopWindow(incomeTaxPopWindow)) {
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Selected group and item in the tax picker. They are shared by both tax popups and reset each
     * time one opens.
     */
    private int titlePosition = 0;
    private int itemPosition = 0;
    private int bankBranchPageNum = 1;
    private List<QueryIndustryNature_.DataBean> industryNatureData;

    /**
     * Fetches the industry list with an empty body. On code 0 it keeps the data and opens the
     * industry popup on the UI thread. Any other code leaves the screen unchanged with no message.
     */
    private void queryIndustryNature() {
        Map<String, String> qinMap = new HashMap<>();
        MyOkhttpUtils_.startBodyPost(this, qinMap, "https://api.bookkeeping.example/systemset/query-service/getIndustryNature",
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        QueryIndustryNature_ queryIndustryNature_ = new MyOkhttpUtils_<QueryIndustryNature_>().getGsonClass(response, QueryIndustryNature_.class);
                        if (queryIndustryNature_.getCode() == 0) {
                            industryNatureData = queryIndustryNature_.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showIndustryWindow(industryNatureData);
                                }
                            });
                        }
                    }
                });

    }
}
